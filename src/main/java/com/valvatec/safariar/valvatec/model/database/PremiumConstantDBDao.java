/*
 * Maps PremiumConstantRecord objects to the PREMIUM_CONSTANT_DB SQLite table through greenDAO's
 * AbstractDao, using seven integer columns of which only _id may be null. bindValues writes the
 * getters to statement parameters at ordinal plus one, and readEntity reads them back at cursor
 * offset plus ordinal. After an insert, assignKey stores the row id SQLite returns into the
 * record's id. The table SQL, Properties and the bind and read methods share one column order and
 * must change together.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.PremiumConstantRecord;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PREMIUM_CONSTANT_DB".
 */
public class PremiumConstantDBDao extends AbstractDao {

    public static final String TABLENAME = "PREMIUM_CONSTANT_DB";

    /**
     * Properties of entity PremiumConstantRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the primary key and the only nullable property. The six min, max and step values
         * use primitive types and map to NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserCountMin = new Property(1, int.class, "userCountMin", false, "USER_COUNT_MIN");
        public final static Property UserCountMax = new Property(2, int.class, "userCountMax", false, "USER_COUNT_MAX");
        public final static Property UserCountStep = new Property(3, int.class, "userCountStep", false, "USER_COUNT_STEP");
        public final static Property VolumeSizeMin = new Property(4, long.class, "volumeSizeMin", false, "VOLUME_SIZE_MIN");
        public final static Property VolumeSizeMax = new Property(5, long.class, "volumeSizeMax", false, "VOLUME_SIZE_MAX");
        public final static Property VolumeSizeStep = new Property(6, long.class, "volumeSizeStep", false, "VOLUME_SIZE_STEP");
    }


    public PremiumConstantDBDao(DaoConfig config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here matches the Properties ordinals that bindValues and readEntity index
        // by. Passing ifNotExists true adds IF NOT EXISTS, so an existing table is left in place.
        db.execSQL("CREATE TABLE " + constraint + "\"PREMIUM_CONSTANT_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_COUNT_MIN\" INTEGER NOT NULL ," + // 1: userCountMin
                "\"USER_COUNT_MAX\" INTEGER NOT NULL ," + // 2: userCountMax
                "\"USER_COUNT_STEP\" INTEGER NOT NULL ," + // 3: userCountStep
                "\"VOLUME_SIZE_MIN\" INTEGER NOT NULL ," + // 4: volumeSizeMin
                "\"VOLUME_SIZE_MAX\" INTEGER NOT NULL ," + // 5: volumeSizeMax
                "\"VOLUME_SIZE_STEP\" INTEGER NOT NULL );"); // 6: volumeSizeStep
    }

    /**
     * Stores the rowid SQLite assigned on insert into the record through assignKey. Since _id is
     * INTEGER PRIMARY KEY, that rowid is the key.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return assignKey((PremiumConstantRecord) entity, rowId);
    }

    protected final void bindValues(SQLiteStatement stmt, PremiumConstantRecord entity) {
        // Bindings are reset to NULL first, so a null id leaves parameter 1 NULL and lets SQLite
        // assign the key on insert rather than reuse an id bound earlier.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // bindLong widens the int getters to long. The index is ordinal plus one, so userCountMin
        // (ordinal 1) goes to index 2 and volumeSizeStep (ordinal 6) to index 7.
        stmt.bindLong(2, entity.getUserCountMin());
        stmt.bindLong(3, entity.getUserCountMax());
        stmt.bindLong(4, entity.getUserCountStep());
        stmt.bindLong(5, entity.getVolumeSizeMin());
        stmt.bindLong(6, entity.getVolumeSizeMax());
        stmt.bindLong(7, entity.getVolumeSizeStep());
    }

    /**
     * Same as the SQLiteStatement overload, but through greenDAO's DatabaseStatement; keep both in
     * step.
     */
    protected final void bindValues(DatabaseStatement stmt, PremiumConstantRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserCountMin());
        stmt.bindLong(3, entity.getUserCountMax());
        stmt.bindLong(4, entity.getUserCountStep());
        stmt.bindLong(5, entity.getVolumeSizeMin());
        stmt.bindLong(6, entity.getVolumeSizeMax());
        stmt.bindLong(7, entity.getVolumeSizeStep());
    }

    /**
     * Returns null for a null record or for one whose id is still unset.
     */
    public Long getKey(PremiumConstantRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * With offset 0, columns 0 to 6 are passed to the constructor in Properties order. Only column
     * 0 is checked for NULL, since the rest are NOT NULL.
     */
    @Override
    public PremiumConstantRecord readEntity(Cursor cursor, int offset) {
        PremiumConstantRecord entity = new PremiumConstantRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // userCountMin
                cursor.getInt(offset + 2), // userCountMax
                cursor.getInt(offset + 3), // userCountStep
                cursor.getLong(offset + 4), // volumeSizeMin
                cursor.getLong(offset + 5), // volumeSizeMax
                cursor.getLong(offset + 6) // volumeSizeStep
        );
        return entity;
    }

    /**
     * Reads only the key column at offset, as a Long or null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    protected final Long assignKey(PremiumConstantRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Object-typed bridges required by the untyped AbstractDao. Each casts to
     * PremiumConstantRecord and throws ClassCastException for any other type.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (PremiumConstantRecord) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (PremiumConstantRecord) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((PremiumConstantRecord) entity);
    }

    /**
     * Fills an existing record in place from the row at offset, in the same column order as the
     * constructor call in readEntity.
     */
    @Override
    protected void readEntity(Cursor cursor, Object object, int offset) {
        PremiumConstantRecord entity = (PremiumConstantRecord) object;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserCountMin(cursor.getInt(offset + 1));
        entity.setUserCountMax(cursor.getInt(offset + 2));
        entity.setUserCountStep(cursor.getInt(offset + 3));
        entity.setVolumeSizeMin(cursor.getLong(offset + 4));
        entity.setVolumeSizeMax(cursor.getLong(offset + 5));
        entity.setVolumeSizeStep(cursor.getLong(offset + 6));
    }

    /**
     * False until the record has an id, whether set by the caller or written by assignKey after an
     * insert.
     */
    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
