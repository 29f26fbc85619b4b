/*
 * Defines the greenDAO mapping between Memo objects and rows of EVLAVO_DB. createTable, the two
 * bindValues methods and the two readEntity methods share one column order, given by the
 * Properties ordinals, and must be edited together. Getter names differ from column names:
 * getParentId fills USER_CREATOR_ID, getTitle fills NAME and getNote fills SHARH. The greenDAO
 * base class calls the bind methods for writes, the read methods for queries and
 * updateKeyAfterInsert after an insert.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.Memo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Memo to the EVLAVO_DB table (tools), in the order of its constructor.
 */
public class EvlavoDBDao extends AbstractDao<Memo, Long> {

    /**
     * Table name used by the greenDAO base class.
     */
    public static final String TABLENAME = "EVLAVO_DB";

    /**
     * The ordinal is the column index: a statement binds it at ordinal + 1 and a cursor reads it
     * at offset + ordinal. For example, Name with ordinal 3 is bound at index 4 and read at offset
     * + 3.
     */
    public static class Properties {
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "_id");
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property UserCreatorId = new Property(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Sharh = new Property(4, String.class, "sharh", false, "SHARH");
    }

    public EvlavoDBDao(DaoConfig config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }

    /**
     * The ifNotExists flag adds "IF NOT EXISTS" so a repeated call does not fail. No column is NOT
     * NULL, so every field of a Memo may be null.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EVLAVO_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: serverId
                "\"PROJECT_ID\" INTEGER ," + // 1: projectId
                "\"USER_CREATOR_ID\" INTEGER ," + // 2: userCreatorId
                "\"NAME\" TEXT ," + // 3: name
                "\"SHARH\" TEXT);"); // 4: sharh
    }

    /**
     * Binds the entity for insert or update on greenDAO's statement wrapper, and must stay in step
     * with the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Memo entity) {
        // Clears the previous row's values from the reused statement, so each skipped null field
        // below is stored as NULL instead of the old value.
        stmt.clearBindings();
        // A null id stays unbound, so the INTEGER PRIMARY KEY column gets a row id from SQLite.
        Long serverId = entity.getId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        // Every field is a nullable object, so each one is bound only when it is present.
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(2, projectId);
        }
        Long userCreatorId = entity.getParentId();
        if (userCreatorId != null) {
            stmt.bindLong(3, userCreatorId);
        }
        String name = entity.getTitle();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String sharh = entity.getNote();
        if (sharh != null) {
            stmt.bindString(5, sharh);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Memo entity) {
        stmt.clearBindings();
        Long serverId = entity.getId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(2, projectId);
        }
        Long userCreatorId = entity.getParentId();
        if (userCreatorId != null) {
            stmt.bindLong(3, userCreatorId);
        }
        String name = entity.getTitle();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String sharh = entity.getNote();
        if (sharh != null) {
            stmt.bindString(5, sharh);
        }
    }

    /**
     * Reads the key from the first selected column and gives null for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new Memo from five columns starting at offset, in the constructor's argument order.
     * Each column is checked for NULL, because none of them is declared NOT NULL.
     */
    @Override
    public Memo readEntity(Cursor cursor, int offset) {
        return new Memo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // projectId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userCreatorId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // sharh
        );
    }

    /**
     * Refills an existing Memo from the row, with the same offsets as the constructor version.
     */
    @Override
    public void readEntity(Cursor cursor, Memo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setParentId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNote(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * Writes the row id from the insert back into the entity, so it is keyed from then on.
     */
    @Override
    protected final Long updateKeyAfterInsert(Memo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Gives null for a null entity.
     */
    @Override
    public Long getKey(Memo entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Expects a non-null entity, unlike getKey.
     */
    @Override
    public boolean hasKey(Memo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
