/*
 * Maps PeriodRecord objects to rows of the six-column LOG_REMINDER_PREMIUM table for greenDAO's
 * AbstractDao. Both bindValues overrides send an entity's getters into statement slots 1 to 6,
 * which follow the column order in createTable. The readEntity pair reads the same columns back by
 * cursor offset. The entity's key id is the row key: after an insert, updateKeyAfterInsert writes
 * the new row id into it, and getKey and hasKey read it. The Properties ordinals, bind slots and
 * cursor offsets all share one column order, so a column change has to touch each of them.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.PeriodRecord;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class LogReminderPremiumDao extends AbstractDao {

    public static final String TABLENAME = "LOG_REMINDER_PREMIUM";

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists
                ? "IF NOT EXISTS "
                : "";
        // The first three columns accept NULL; TYPE_REMINDER, TIME_SHOW and TIME_EXPIRE are NOT
        // NULL.
        db.execSQL("CREATE TABLE " +
                constraint +
                "\"LOG_REMINDER_PREMIUM\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"USER_ID\" INTEGER," +
                "\"PROJECT_ID\" INTEGER," +
                "\"TYPE_REMINDER\" INTEGER NOT NULL ," +
                "\"TIME_SHOW\" INTEGER NOT NULL ," +
                "\"TIME_EXPIRE\" INTEGER NOT NULL );");
    }

    public LogReminderPremiumDao(DaoConfig context, DaoContainer daoContainer) {
        super(context, daoContainer);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object source) {
        bindSqliteValues(stmt, (PeriodRecord) source);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object source) {
        bindWrapperValues(stmt, (PeriodRecord) source);
    }

    /**
     * Slot mapping: getKeyId goes to _id, getRefId to USER_ID and getOwnerKey to PROJECT_ID;
     * getQuantity, getStartStamp and getEndStamp go to TYPE_REMINDER, TIME_SHOW and TIME_EXPIRE.
     */
    protected final void bindSqliteValues(SQLiteStatement stmt, PeriodRecord source) {
        // A nullable field that is null is skipped, and clearing first makes its slot NULL instead
        // of a value left over from an earlier bind on this statement.
        stmt.clearBindings();

        Long keyId = source.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }

        // The local name follows the USER_ID column, but the value comes from getRefId.
        Long userId = source.getRefId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long projectId = source.getOwnerKey();
        if (projectId != null) {
            stmt.bindLong(3, projectId);
        }
        // These three columns are NOT NULL, so they are bound on every call with no null check.
        stmt.bindLong(4, source.getQuantity());
        stmt.bindLong(5, source.getStartStamp());
        stmt.bindLong(6, source.getEndStamp());
    }

    /**
     * Binds the same slots as bindSqliteValues, but through greenDAO's DatabaseStatement wrapper;
     * any change to one method must also be made in the other.
     */
    protected final void bindWrapperValues(DatabaseStatement stmt, PeriodRecord source) {
        stmt.clearBindings();

        Long keyId = source.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }

        Long userId = source.getRefId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long projectId = source.getOwnerKey();
        if (projectId != null) {
            stmt.bindLong(3, projectId);
        }
        stmt.bindLong(4, source.getQuantity());
        stmt.bindLong(5, source.getStartStamp());
        stmt.bindLong(6, source.getEndStamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    @Override
    public PeriodRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; the trailing comments name the columns, not the
        // PeriodRecord getters.
        PeriodRecord entity = new PeriodRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // projectId
                cursor.getInt(offset + 3),
                cursor.getLong(offset + 4),
                cursor.getLong(offset + 5)
        );
        return entity;
    }


    /**
     * Gives the entity the row id SQLite assigned, so a later hasKey returns true for it.
     */
    protected final Long applyRowId(PeriodRecord entity, long rowId) {
        entity.setKeyId(rowId);
        return rowId;
    }

    public Long getEntityKey(PeriodRecord entity) {
        if (entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }


    public static class Properties {
        /**
         * The ordinal equals the cursor offset, and the bind slot is the ordinal plus one; for
         * example, TimeShow at ordinal 4 is read at offset + 4 and bound to slot 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property ProjectId = new Property(2, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property TypeReminder = new Property(3, int.class, "typeReminder", false, "TYPE_REMINDER");
        public final static Property TimeShow = new Property(4, long.class, "timeShow", false, "TIME_SHOW");
        public final static Property TimeExpire = new Property(5, long.class, "timeExpire", false, "TIME_EXPIRE");
    }

    ;


    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return applyRowId((PeriodRecord) entity, rowId);
    }

    @Override
    public Object getKey(Object entity) {
        return getEntityKey((PeriodRecord) entity);
    }

    @Override
    protected void readEntity(Cursor cursor, Object object, int offset) {
        // Refills an existing entity through setters at the same offsets the constructor path
        // uses.
        PeriodRecord entity = (PeriodRecord) object;
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRefId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOwnerKey(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setQuantity(cursor.getInt(offset + 3));
        entity.setStartStamp(cursor.getLong(offset + 4));
        entity.setEndStamp(cursor.getLong(offset + 5));
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
