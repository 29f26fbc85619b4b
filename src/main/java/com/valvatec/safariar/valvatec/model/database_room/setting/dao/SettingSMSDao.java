/*
 * Room data access for ItemRef rows in the settinsms table: inserting returns the new row id, and
 * rows can be looked up by id or deleted.
 */
package com.valvatec.safariar.valvatec.model.database_room.setting.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import model.ItemRef;

@Dao
public interface SettingSMSDao {
    @Insert
    long insert(ItemRef itemRef);

    @Query("SELECT * FROM settinsms WHERE id = :id LIMIT 1")
    ItemRef getOne(long id);

    @Delete
    void delete(ItemRef smsTransaction);
}
