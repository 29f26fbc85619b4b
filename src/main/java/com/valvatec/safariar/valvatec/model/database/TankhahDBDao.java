/*
 * Persists Schedule objects in the SQLite table TANKHAH_DB through greenDAO's AbstractDao, keyed
 * by the nullable Long from getStartId. The seven columns in createTable share one order with the
 * Properties ordinals, the bind indices (ordinal + 1) and the cursor indices (offset + ordinal),
 * so a column change must be made in all of them. Rows are written through either bindValues
 * overload and read back through readEntity or readKey. After an insert, updateKeyAfterInsert
 * copies the new row id into the entity.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.Schedule;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class TankhahDBDao extends AbstractDao<Schedule, Long> {

    public static final String TABLENAME = "TANKHAH_DB";

    /**
     * Properties of entity Schedule.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Every other ordinal n is bound at statement index n + 1
         * and read at cursor index offset + n; for example, ShomareTankhah (3) binds at 4 and
         * reads at offset + 3.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "_id");
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property UserCreatorId = new Property(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public final static Property ShomareTankhah = new Property(3, int.class, "shomareTankhah", false, "SHOMARE_TANKHAH");
        public final static Property TarikhShoro = new Property(4, String.class, "tarikhShoro", false, "TARIKH_SHORO");
        public final static Property TarikhPayan = new Property(5, String.class, "tarikhPayan", false, "TARIKH_PAYAN");
        public final static Property Sharh = new Property(6, String.class, "sharh", false, "SHARH");
    }


    public TankhahDBDao(DaoConfig config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing; with false, SQLite raises an error if the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TANKHAH_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: serverId
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: projectId
                "\"USER_CREATOR_ID\" INTEGER NOT NULL ," + // 2: userCreatorId
                "\"SHOMARE_TANKHAH\" INTEGER NOT NULL ," + // 3: shomareTankhah
                "\"TARIKH_SHORO\" TEXT," + // 4: tarikhShoro
                "\"TARIKH_PAYAN\" TEXT," + // 5: tarikhPayan
                "\"SHARH\" TEXT);"); // 6: sharh
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Schedule entity) {
        // The compiled statement is reused across entities, so old bindings are cleared first. Any
        // parameter skipped below because its value is null is then written as NULL rather than
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 NULL, and because _id is an INTEGER PRIMARY KEY, SQLite
        // then assigns a new row id on insert.
        Long serverId = entity.getStartId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        // Parameters 2 to 4 feed NOT NULL columns, so they are bound with no null check.
        stmt.bindLong(2, entity.getEndId());
        stmt.bindLong(3, entity.getCategoryId());
        stmt.bindLong(4, entity.getPriority());
 
        String tarikhShoro = entity.getLabel();
        if (tarikhShoro != null) {
            stmt.bindString(5, tarikhShoro);
        }
 
        String tarikhPayan = entity.getNote();
        if (tarikhPayan != null) {
            stmt.bindString(6, tarikhPayan);
        }
 
        String sharh = entity.getCode();
        if (sharh != null) {
            stmt.bindString(7, sharh);
        }

    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Schedule entity) {
        // Same bindings as the SQLiteStatement overload, but for greenDAO's DatabaseStatement
        // wrapper; the two must stay identical.
        stmt.clearBindings();
 
        Long serverId = entity.getStartId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        stmt.bindLong(2, entity.getEndId());
        stmt.bindLong(3, entity.getCategoryId());
        stmt.bindLong(4, entity.getPriority());
 
        String tarikhShoro = entity.getLabel();
        if (tarikhShoro != null) {
            stmt.bindString(5, tarikhShoro);
        }
 
        String tarikhPayan = entity.getNote();
        if (tarikhPayan != null) {
            stmt.bindString(6, tarikhPayan);
        }
 
        String sharh = entity.getCode();
        if (sharh != null) {
            stmt.bindString(7, sharh);
        }

    }

    @Override
    public Long getKey(Schedule entity) {
        // A null entity gives a null key, so hasKey reports false for it.
        if(entity != null) {
            return entity.getStartId();
        } else {
            return null;
        }
    }

    @Override
    public Schedule readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull, so SQL NULL reaches the constructor as Java
        // null; the NOT NULL columns at offsets 1 to 3 are read directly. The offset lets the same
        // code read the entity's columns when they sit after other columns in a cursor.
        Schedule entity = new Schedule(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
            cursor.getLong(offset + 1), // projectId
            cursor.getLong(offset + 2), // userCreatorId
            cursor.getInt(offset + 3), // shomareTankhah
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tarikhShoro
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tarikhPayan
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // sharh
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so the base class can get the key without building a
        // Schedule.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Schedule entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; storing it supplies the key the entity
        // lacked when _id was bound as NULL.
        entity.setStartId(rowId);
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, Schedule entity, int offset) {
        // Refills an existing Schedule in place, using the same offsets and null rules as the
        // constructor form above.
        entity.setStartId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEndId(cursor.getLong(offset + 1));
        entity.setCategoryId(cursor.getLong(offset + 2));
        entity.setPriority(cursor.getInt(offset + 3));
        entity.setLabel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNote(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected boolean hasKey(Schedule entity) {
        // Delegates to getKey, so an entity counts as keyed exactly when getStartId is non-null.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
