/*
 * Room data access for NamedRecord rows in the bank_pattern table: inserting returns the new row
 * id, and one row can be looked up by id.
 */
package com.valvatec.safariar.valvatec.model.database_room.setting.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import model.NamedRecord;

@Dao
public interface SyncBankPatternDao {
    @Insert
    long insert(NamedRecord namedRecord);

    @Query("SELECT * FROM bank_pattern WHERE id = :id LIMIT 1")
    NamedRecord getOne(long id);
}
