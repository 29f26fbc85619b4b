/*
 * Maps ItemSlot entities to the five-column SQLite table DETAIL_FOROSH_VAHED_DB via greenDAO's
 * AbstractDao. The bind methods copy fields into parameters 1 to 5, and the readers rebuild or
 * refill an ItemSlot from a cursor row. The key moves in and out through setItemId and getItemId,
 * with updateKeyAfterInsert storing the rowid of each insert.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.ItemSlot;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Maps ItemSlot to DETAIL_FOROSH_VAHED_DB. Its key lives in itemId, not in a field named
 * serverId. Entry n is parameter n + 1 and cursor column offset + n.
 */
public class DetailForoshVahedDBDao extends AbstractDao {
    public static final String TABLENAME = "DETAIL_FOROSH_VAHED_DB";

    /**
     * Holds the ordinal, type, field name, key flag and column of each column; only ServerId is
     * the key, held in _id. Type and Metrazh are both Integer, but only METRAZH may be NULL.
     */
    public static class Properties {
        public static final org.greenrobot.greendao.Property ServerId = new org.greenrobot.greendao.Property(0, Long.class, "serverId", true, "_id");
        public static final org.greenrobot.greendao.Property ProjectId = new org.greenrobot.greendao.Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public static final org.greenrobot.greendao.Property DaryaftId = new org.greenrobot.greendao.Property(2, Long.class, "daryaftId", false, "DARYAFT_ID");
        public static final org.greenrobot.greendao.Property Type = new org.greenrobot.greendao.Property(3, Integer.class, "type", false, "TYPE");
        public static final org.greenrobot.greendao.Property Metrazh = new org.greenrobot.greendao.Property(4, Integer.class, "metrazh", false, "METRAZH");
    }


    public DetailForoshVahedDBDao(org.greenrobot.greendao.internal.DaoConfig config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }

    /**
     * With ifNotExists false, the CREATE TABLE fails on a database that already has this table.
     * With true, IF NOT EXISTS is added and the call does nothing in that case.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DETAIL_FOROSH_VAHED_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: serverId
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: projectId
                "\"DARYAFT_ID\" INTEGER NOT NULL ," + // 2: daryaftId
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"METRAZH\" INTEGER);"); // 4: metrazh
    }

    /**
     * Parameters 1 and 5 are bound only when non-null; parameters 2 to 4 feed NOT NULL columns and
     * are bound every time.
     */
    protected final void bindEntityToStatement(SQLiteStatement stmt, ItemSlot entity) {
        // Clears the values from the last entity, so a skipped parameter becomes NULL rather than
        // stale.
        stmt.clearBindings();

        Long serverId = entity.getItemId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getRatingId());
        stmt.bindLong(4, entity.getStartCode());

        // A null end code leaves METRAZH NULL, which readEntity turns back into null.
        Integer metrazh = entity.getEndCode();
        if (metrazh != null) {
            stmt.bindLong(5, metrazh);
        }
    }
    /**
     * Same binding for greenDAO's DatabaseStatement; keep it in step with the SQLiteStatement
     * version.
     */
    protected final void bindEntityToDatabaseStatement(DatabaseStatement stmt, ItemSlot entity) {
        stmt.clearBindings();

        Long serverId = entity.getItemId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getRatingId());
        stmt.bindLong(4, entity.getStartCode());

        Integer metrazh = entity.getEndCode();
        if (metrazh != null) {
            stmt.bindLong(5, metrazh);
        }
    }

    /**
     * offset is where this table's columns begin in the cursor; with offset 2, the key is column
     * 2.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new ItemSlot. The TYPE column is read with getInt directly, since it cannot be
     * NULL.
     */
    @Override
    public ItemSlot readEntity(Cursor cursor, int offset) {
        ItemSlot entity = new ItemSlot(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
                cursor.getLong(offset + 1), // projectId
                cursor.getLong(offset + 2), // daryaftId
                cursor.getInt(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // metrazh
        );
        return entity;
    }

    /**
     * Puts the insert's rowid into itemId and returns it as the new key.
     */
    protected final Long setEntityKey(ItemSlot entity, long rowId) {
        entity.setItemId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity or for one whose itemId is still unset.
     */
    public Long getEntityKey(ItemSlot entity) {
        if(entity != null) {
            return entity.getItemId();
        } else {
            return null;
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindEntityToStatement(stmt, (ItemSlot) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindEntityToDatabaseStatement(stmt,(ItemSlot) entity);
    }

    /**
     * Runs after an insert to copy the new rowid into the entity.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return setEntityKey((ItemSlot) entity, rowId);
    }


    @Override
    public Object getKey(Object entity) {
        return getEntityKey((ItemSlot) entity);
    }

    /**
     * Refills an existing ItemSlot from the row, in constructor order, instead of creating one.
     */
    @Override
    protected void readEntity(Cursor cursor, Object object, int offset) {
        ItemSlot entity = (ItemSlot) object;
        entity.setItemId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.getLong(offset + 1));
        entity.setRatingId(cursor.getLong(offset + 2));
        entity.setStartCode(cursor.getInt(offset + 3));
        entity.setEndCode(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    /**
     * True once itemId is non-null.
     */
    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /**
     * Returning true lets AbstractDao write the key back into ItemSlot objects after insert.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }


}
