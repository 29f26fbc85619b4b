/*
 * Maps LogHelpRecord objects to rows of the three-column LOG_HELP_DB table for greenDAO's
 * AbstractDao. createTable builds the table. The two bindValues overrides copy an entity's fields
 * into statement slots 1 to 3 in column order. The two readEntity methods either build a new
 * entity or refill an existing one from a cursor row, starting at a given offset. After an insert,
 * updateKeyAfterInsert stores the new row id on the entity, so getKey and hasKey report it from
 * then on.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.LogHelpRecord;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class LogHelpDBDao extends AbstractDao {

    public static final String TABLENAME = "LOG_HELP_DB";

    /**
     * With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS and leaves an existing
     * table alone; with false, SQLite rejects the statement if the table already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists
                ? "IF NOT EXISTS "
                : "";
        db.execSQL("CREATE TABLE " +
                constraint +
                "\"LOG_HELP_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"USER_ID\" INTEGER," +
                "\"IS_SHOW\" INTEGER NOT NULL );");
    }

    public LogHelpDBDao(DaoConfig context, DaoContainer daoContainer) {
        super(context, daoContainer);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object source) {
        bindSqliteValues(stmt, (LogHelpRecord) source);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object source) {
        bindWrapperValues(stmt, (LogHelpRecord) source);
    }

    protected final void bindSqliteValues(SQLiteStatement stmt, LogHelpRecord source) {
        // Clearing first means a slot skipped for a null key or user id goes in as NULL rather
        // than keeping a value bound earlier on the same statement.
        stmt.clearBindings();

        Long keyId = source.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }

        Long userId = source.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
        // IS_SHOW is NOT NULL, so the flag is bound on every call, as 1 for true and 0 for false.
        stmt.bindLong(3, source.isShow() ? (long) 1 : (long) 0);
    }

    protected final void bindWrapperValues(DatabaseStatement stmt, LogHelpRecord source) {
        stmt.clearBindings();

        Long keyId = source.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }

        Long userId = source.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
        stmt.bindLong(3, source.isShow() ? (long) 1 : (long) 0);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 relative to the given offset is the _id column; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    @Override
    public LogHelpRecord readEntity(Cursor cursor, int offset) {
        // Any nonzero stored flag reads as true: a stored 1 gives true and a stored 0 gives false.
        LogHelpRecord entity = new LogHelpRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
                cursor.getShort(offset + 2) != 0 // isShow
        );
        return entity;
    }


    /**
     * Writes the row id SQLite assigned into the entity's key and returns that same id.
     */
    protected final Long applyRowId(LogHelpRecord entity, long rowId) {
        entity.setKeyId(rowId);
        return rowId;
    }

    public Long getEntityKey(LogHelpRecord entity) {
        if (entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }


    public static class Properties {
        /**
         * Each ordinal equals the cursor offset and is one less than the bind slot; Id is the only
         * property marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property IsShow = new Property(2, boolean.class, "isShow", false, "IS_SHOW");
    }

    ;


    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return applyRowId((LogHelpRecord) entity, rowId);
    }

    @Override
    public Object getKey(Object entity) {
        return getEntityKey((LogHelpRecord) entity);
    }

    @Override
    protected void readEntity(Cursor cursor, Object object, int offset) {
        LogHelpRecord entity = (LogHelpRecord) object;
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setShow(cursor.getShort(offset + 2) != 0);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // An entity whose key id is null counts as having no key.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
