/*
 * Maps SessionInfo objects to rows of the eight-column MARAHEL_SAKHT_DB table for greenDAO's
 * AbstractDao. The entity's getters and setters are matched to columns by position, not by name:
 * getStartTime holds the _id key, getEndTime goes to PROJECT_ID, and so on down to getActive for
 * IS_FAVORITE. Binding, cursor reading and the Properties list all follow the column order in
 * createTable. After an insert, updateKeyAfterInsert writes the row id into the start time, and
 * getKey and hasKey read it back from there.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.SessionInfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class MarahelSakhtDBDao extends AbstractDao {

    public static final String TABLENAME = "MARAHEL_SAKHT_DB";

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists
                ? "IF NOT EXISTS "
                : "";
        // PROJECT_ID, USER_CREATOR_ID and IS_FAVORITE are NOT NULL; the parent id and the three
        // text columns may be NULL.
        db.execSQL("CREATE TABLE " +
                constraint +
                "\"MARAHEL_SAKHT_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"PROJECT_ID\" INTEGER NOT NULL ," +
                "\"USER_CREATOR_ID\" INTEGER NOT NULL ," +
                "\"PARENT_ID\" INTEGER," +
                "\"NAME\" TEXT," +
                "\"SHARH\" TEXT," +
                "\"CODE\" TEXT," +
                "\"IS_FAVORITE\" INTEGER NOT NULL );");
    }

    public MarahelSakhtDBDao(DaoConfig context, DaoContainer daoContainer) {
        super(context, daoContainer);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object source) {
        bindSqliteValues(stmt, (SessionInfo) source);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object source) {
        bindWrapperValues(stmt, (SessionInfo) source);
    }

    /**
     * Slots: getStartTime goes to _id, getEndTime to PROJECT_ID, getCreatedAt to USER_CREATOR_ID
     * and getUpdatedAt to PARENT_ID; getTitle, getLabel and getNote go to NAME, SHARH and CODE;
     * getActive goes to IS_FAVORITE.
     */
    protected final void bindSqliteValues(SQLiteStatement stmt, SessionInfo source) {
        stmt.clearBindings();

        // A null start time leaves slot 1 unbound, so an insert lets SQLite choose the _id, and
        // that id then returns to the entity through applyRowId.
        Long startTime = source.getStartTime();
        if (startTime != null) {
            stmt.bindLong(1, startTime);
        }
        // Slots 2 and 3 feed NOT NULL columns and are bound without a null check.
        stmt.bindLong(2, source.getEndTime());
        stmt.bindLong(3, source.getCreatedAt());

        Long updatedAt = source.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(4, updatedAt);
        }

        // Each text field is bound only when non-null; otherwise the cleared slot stores NULL.
        String name = source.getTitle();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String sharh = source.getLabel();
        if (sharh != null) {
            stmt.bindString(6, sharh);
        }

        String code = source.getNote();
        if (code != null) {
            stmt.bindString(7, code);
        }
        // IS_FAVORITE is stored as 1 for true and 0 for false.
        stmt.bindLong(8, source.getActive() ? (long) 1 : (long) 0);
    }

    /**
     * Mirrors bindSqliteValues slot for slot through the DatabaseStatement wrapper, so the two
     * methods must stay identical in mapping.
     */
    protected final void bindWrapperValues(DatabaseStatement stmt, SessionInfo source) {
        stmt.clearBindings();

        Long startTime = source.getStartTime();
        if (startTime != null) {
            stmt.bindLong(1, startTime);
        }
        stmt.bindLong(2, source.getEndTime());
        stmt.bindLong(3, source.getCreatedAt());

        Long updatedAt = source.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(4, updatedAt);
        }

        String name = source.getTitle();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String sharh = source.getLabel();
        if (sharh != null) {
            stmt.bindString(6, sharh);
        }

        String code = source.getNote();
        if (code != null) {
            stmt.bindString(7, code);
        }
        stmt.bindLong(8, source.getActive() ? (long) 1 : (long) 0);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    @Override
    public SessionInfo readEntity(Cursor cursor, int offset) {
        // The trailing comments name the columns; the constructor takes them in column order,
        // starting with the _id value.
        SessionInfo entity = new SessionInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
                cursor.getLong(offset + 1), // projectId
                cursor.getLong(offset + 2), // userCreatorId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // parentId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sharh
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // code
                cursor.getShort(offset + 7) != 0 // isFavorite
        );
        return entity;
    }


    /**
     * The row id goes into the start time, which is the field getEntityKey uses as the key.
     */
    protected final Long applyRowId(SessionInfo entity, long rowId) {
        entity.setStartTime(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity and for an entity whose start time is null, so hasKey is
     * false in both cases.
     */
    public Long getEntityKey(SessionInfo entity) {
        if (entity != null) {
            return entity.getStartTime();
        } else {
            return null;
        }
    }


    public static class Properties {
        /**
         * ServerId, at ordinal 0 on _id, is the only primary-key property; each ordinal is one
         * less than its bind slot.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "_id");
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property UserCreatorId = new Property(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public final static Property ParentId = new Property(3, Long.class, "parentId", false, "PARENT_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Sharh = new Property(5, String.class, "sharh", false, "SHARH");
        public final static Property Code = new Property(6, String.class, "code", false, "CODE");
        public final static Property IsFavorite = new Property(7, boolean.class, "isFavorite", false, "IS_FAVORITE");
    }

    ;


    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return applyRowId((SessionInfo) entity, rowId);
    }

    @Override
    public Object getKey(Object entity) {
        return getEntityKey((SessionInfo) entity);
    }

    /**
     * Refills an existing entity in place through setters; setter order matches the bind order.
     */
    @Override
    protected void readEntity(Cursor cursor, Object object, int offset) {
        SessionInfo entity = (SessionInfo) object;
        // A row whose _id is 7, for example, leaves getStartTime returning 7.
        entity.setStartTime(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEndTime(cursor.getLong(offset + 1));
        entity.setCreatedAt(cursor.getLong(offset + 2));
        entity.setUpdatedAt(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLabel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNote(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setActive(cursor.getShort(offset + 7) != 0);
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
