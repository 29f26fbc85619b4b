/*
 * Room access to the banks table: inserting returns the new row id, and banks can be read one at a
 * time by bId or all together.
 */
package com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import entity.Bank;

import java.util.List;

@Dao
public interface BankDao {
    @Insert
    long insert(Bank bank);

    /**
     * Looks up by the bId column, not by a row id, and returns null when nothing matches.
     */
    @Query("SELECT * FROM banks WHERE bId = :bId LIMIT 1")
    Bank getOne(Long bId);

    @Query("SELECT * FROM banks")
    List<Bank> getAll();
}
