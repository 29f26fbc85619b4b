/*
 * Maps SYNC_DB rows to Assignment objects for greenDAO. The Id property, on _id, is the key, read
 * and written through the entity's id getter and setter. Every column except TYPE_SYNC and the key
 * may be NULL, so bindValues checks all the boxed values, and readEntity tests isNull on positions
 * offset+1 to offset+3 as well as on the key. Bind slots 1 to 5 and cursor positions offset+0 to
 * offset+4 follow the createTable column order, and the Object overloads at the end cast and
 * forward to the typed methods.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.Assignment;
import app.database.gen.DaoContainer;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

public class SyncDBDao extends AbstractDao {
    public static final String TABLENAME = "SYNC_DB";

    /**
     * Ordinals match cursor positions relative to offset; the bind slot is the ordinal plus one.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserServerId = new Property(1, Long.class, "userServerId", false, "USER_SERVER_ID");
        public final static Property ProjectId = new Property(2, Long.class, "ProjectId", false, "PROJECT_ID");
        public final static Property TimeSync = new Property(3, String.class, "timeSync", false, "TIME_SYNC");
        public final static Property TypeSync = new Property(4, int.class, "typeSync", false, "TYPE_SYNC");
    }


    public SyncDBDao(org.greenrobot.greendao.internal.DaoConfig daoSession, DaoContainer daoContainer) {
        super(daoSession, daoContainer);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIME_SYNC is stored as TEXT, and only TYPE_SYNC is declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SYNC_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"USER_SERVER_ID\" INTEGER," +
                "\"PROJECT_ID\" INTEGER," +
                "\"TIME_SYNC\" TEXT," +
                "\"TYPE_SYNC\" INTEGER NOT NULL );");
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Passes the rowid from the insert to updateKey, which writes it into the id.
        return updateKey((Assignment) entity, rowId);
    }

    protected final void bindValues(SQLiteStatement stmt, Assignment entity) {
        // Clearing first keeps null fields, which are skipped below, from inheriting the previous
        // entity's bound values.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL so SQLite assigns the rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Slot 2 takes the project id getter and slot 3 the user id getter. These match readEntity
        // positions offset+1 and offset+2, which feed the same setters.
        Long taskId = entity.getProjectId();
        if (taskId != null) {
            stmt.bindLong(2, taskId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        // Slot 4 is the TEXT column and is bound with bindString only when non-null.
        String text = entity.getTitle();
        if (text != null) {
            stmt.bindString(4, text);
        }
        // Slot 5 maps to the NOT NULL column and is always bound.
        stmt.bindLong(5, entity.getStatus());
    }

    /**
     * Identical slots and null checks to the SQLiteStatement overload.
     */
    protected final void bindValues(DatabaseStatement stmt, Assignment entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long taskId = entity.getProjectId();
        if (taskId != null) {
            stmt.bindLong(2, taskId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        String text = entity.getTitle();
        if (text != null) {
            stmt.bindString(4, text);
        }
        stmt.bindLong(5, entity.getStatus());
    }

    /**
     * Returns the id, or null when the entity is null or has no id yet.
     */
    public Long getKey(Assignment entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Assignment readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order from offset. The four nullable positions use
        // isNull so that NULL stays null instead of becoming 0.
        Assignment entity = new Assignment(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.getInt(offset + 4)
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    protected final Long updateKey(Assignment entity, long rowId) {
        // The rowid becomes the entity's id and is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    // Untyped entry points of the base DAO, forwarding to the typed methods above.
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (Assignment) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (Assignment) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((Assignment) entity);
    }

    @Override
    protected void readEntity(Cursor cursor, Object object, int offset) {
        // Refreshes an existing Assignment from the same positions, in the same order, as the
        // constructor path.
        Assignment entity = (Assignment) object;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
    }

    @Override
    protected boolean hasKey(Object entity) {
        // An entity has a key exactly when its id is non-null.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base DAO treat these entities as updateable.
        return true;
    }
}
