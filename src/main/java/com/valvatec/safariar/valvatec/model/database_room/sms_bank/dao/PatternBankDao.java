/*
 * Stores BankSource rows in bank_pattern, deletes them by id, and lists them all in priority
 * order.
 */
package com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import entity.BankSource;

import java.util.List;

@Dao
public interface PatternBankDao {
    @Insert
    long insert(BankSource bankSource);

    @Query("DELETE FROM bank_pattern WHERE id = :id")
    void deleteById(Long id);

    /**
     * Rows come back with the highest priority first. Rows that share a priority have no
     * guaranteed order among themselves.
     */
    @Query(
            "SELECT * FROM bank_pattern\n" +
                    "ORDER BY priority DESC"
    )
    List<BankSource> getAll();
}
