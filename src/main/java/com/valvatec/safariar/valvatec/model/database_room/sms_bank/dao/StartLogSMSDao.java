package com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import entity.StartLogSms;

@Dao
public interface StartLogSMSDao {
    /**
     * Matches on the row's own id, not on a bank id as LogReadSMSDao does. Null when absent.
     */
    String query =
            "SELECT * FROM start_log_sms \n" +
                    "WHERE id = :startLogId \n" +
                    "ORDER BY id DESC \n" +
                    "LIMIT 1";

    @Query(query)
    StartLogSms getOne(Long startLogId);

    @Insert
    long insert(StartLogSms startLogSms);
}
