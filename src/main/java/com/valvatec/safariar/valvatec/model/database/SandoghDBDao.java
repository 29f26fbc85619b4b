/*
 * Persists ItemRecord objects as six-column rows of SANDOGH_DB. The column order in createTable
 * sets bind slots 1 to 6 and cursor positions offset+0 to offset+5, and both bindValues overloads
 * and both readEntity methods follow it. The boolean column is kept as an integer: true is written
 * as 1, and any non-zero value reads back as true. The typed methods hold the logic; the Object
 * overloads at the end cast and delegate to them.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.ItemRecord;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for SANDOGH_DB, mapping rows to ItemRecord. The owner id getter and setter carry the _id
 * key.
 */
public class SandoghDBDao extends AbstractDao {
    public static final String TABLENAME = "SANDOGH_DB";

    /**
     * Ordinals match cursor positions relative to offset and, plus one, the bind slots. ServerId
     * is the primary-key property mapped to _id.
     */
    public static class Properties {
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "_id");
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property UserCreatorId = new Property(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public final static Property Naam = new Property(3, String.class, "naam", false, "NAAM");
        public final static Property Sharh = new Property(4, String.class, "sharh", false, "SHARH");
        public final static Property IsDefult = new Property(5, boolean.class, "isDefult", false, "IS_DEFULT");
    }


    public SandoghDBDao(org.greenrobot.greendao.internal.DaoConfig daoSession, DaoContainer daoContainer) {
        super(daoSession, daoContainer);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IS_DEFULT is declared INTEGER NOT NULL because SQLite has no separate boolean type. NAAM
        // and SHARH are the nullable TEXT columns.
        db.execSQL("CREATE TABLE " + constraint + "\"SANDOGH_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"PROJECT_ID\" INTEGER NOT NULL ," +
                "\"USER_CREATOR_ID\" INTEGER NOT NULL ," +
                "\"NAAM\" TEXT," +
                "\"SHARH\" TEXT," +
                "\"IS_DEFULT\" INTEGER NOT NULL );");
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Receives the rowid of the insert and passes it to updateKey to set the owner id.
        return updateKey((ItemRecord) entity, rowId);
    }

    protected final void bindValues(SQLiteStatement stmt, ItemRecord entity) {
        // Clearing first means slots skipped below for null values end up NULL instead of keeping
        // values from an earlier bind.
        stmt.clearBindings();
 
        // Slot 1 holds the key; when it is null, SQLite assigns a rowid on insert.
        Long userId = entity.getOwnerId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
        stmt.bindLong(2, entity.getParentId());
        stmt.bindLong(3, entity.getGroupId());
 
        // Slot 4 is NAAM; a null name is left unbound and stored as NULL.
        String title = entity.getName();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        // Slot 5 is SHARH; a null description is left unbound and stored as NULL.
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        // Encodes the flag as 1 or 0 because slot 6 is an integer column that must not be NULL.
        stmt.bindLong(6, entity.getEnabled() ? 1L: 0L);
    }

    /**
     * Uses the same slots and null handling as the SQLiteStatement overload.
     */
    protected final void bindValues(DatabaseStatement stmt, ItemRecord entity) {
        stmt.clearBindings();
 
        Long userId = entity.getOwnerId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
        stmt.bindLong(2, entity.getParentId());
        stmt.bindLong(3, entity.getGroupId());
 
        String title = entity.getName();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        stmt.bindLong(6, entity.getEnabled() ? 1L: 0L);
    }

    /**
     * The key is the owner id, or null for a null entity or an unset id.
     */
    public Long getKey(ItemRecord entity) {
        if(entity != null) {
            return entity.getOwnerId();
        } else {
            return null;
        }
    }

    @Override
    public ItemRecord readEntity(Cursor cursor, int offset) {
        // getShort(offset + 5) != 0 turns the stored integer back into a boolean, so 1 gives true
        // and 0 gives false. The string and key positions use isNull so that NULL becomes null.
        ItemRecord entity = new ItemRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.getShort(offset + 5) != 0
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    protected final Long updateKey(ItemRecord entity, long rowId) {
        // After an insert, the rowid becomes the owner id, so getKey and hasKey then report it.
        entity.setOwnerId(rowId);
        return rowId;
    }

    // Untyped entry points of the base DAO, forwarding to the typed methods above.
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (ItemRecord) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (ItemRecord) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((ItemRecord) entity);
    }

    @Override
    protected void readEntity(Cursor cursor, Object object, int offset) {
        // Overwrites every field of an existing ItemRecord from the same offset-relative positions
        // and decoding as the constructor path.
        ItemRecord entity = (ItemRecord) object;
        entity.setOwnerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentId(cursor.getLong(offset + 1));
        entity.setGroupId(cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnabled(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // Goes through the Object getKey, so only a non-null owner id counts as having a key.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
