/*
 * Records each SMS read in log_read_sms and retrieves the latest entry for a bank.
 */
package com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import entity.LogReadSMS;

@Dao
public interface LogReadSMSDao {
    /**
     * Sorting by id in descending order means the single row returned is the one with the highest
     * id for that bank. The result is null if the bank has no log entries.
     */
    String query =
            "SELECT * FROM log_read_sms \n" +
                    "WHERE id_bank = :bankLogId \n" +
                    "ORDER BY id DESC \n" +
                    "LIMIT 1";

    @Query(query)
    LogReadSMS getOne(Long bankLogId);

    @Insert
    long insert(LogReadSMS logReadSMS);
}
