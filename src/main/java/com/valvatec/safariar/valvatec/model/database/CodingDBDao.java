/*
 * Defines the greenDAO mapping between Measurement objects and rows of CODING_DB. The column order
 * set by the Properties ordinals is shared by createTable, both bindValues methods and both
 * readEntity methods, so all five must change together. Getter names differ from column names:
 * getQuantity fills MODEL_TYPE, getProductId fills MODEL_ID, getWeight fills TYPE, getHeight fills
 * LEVEL and getLabel fills CODE. The greenDAO base class drives the methods: it binds values for
 * writes, reads the key and entity from cursors for queries, and writes the new row id back after
 * an insert.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.Measurement;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Measurement to the CODING_DB table (accounting codes), in the order of its constructor.
 */
public class CodingDBDao extends AbstractDao<Measurement, Long> {

    /**
     * Table name used by the greenDAO base class.
     */
    public static final String TABLENAME = "CODING_DB";

    /**
     * Each ordinal is the column's position: a statement binds it at ordinal + 1 and a cursor
     * reads it at offset + ordinal. For example, Level has ordinal 4, so it is bound at index 5
     * and read at offset + 4.
     */
    public static class Properties {
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "_id");
        public final static Property ModelType = new Property(1, int.class, "modelType", false, "MODEL_TYPE");
        public final static Property ModelId = new Property(2, Long.class, "modelId", false, "MODEL_ID");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Level = new Property(4, int.class, "level", false, "LEVEL");
        public final static Property Code = new Property(5, String.class, "code", false, "CODE");
    }

    public CodingDBDao(DaoConfig config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }

    /**
     * The ifNotExists flag only adds "IF NOT EXISTS", which lets the call run again on an existing
     * database without failing. The three int-backed columns are NOT NULL, and the Long and String
     * columns accept NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CODING_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: serverId
                "\"MODEL_TYPE\" INTEGER NOT NULL ," + // 1: modelType
                "\"MODEL_ID\" INTEGER ," + // 2: modelId
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"LEVEL\" INTEGER NOT NULL ," + // 4: level
                "\"CODE\" TEXT);"); // 5: code
    }

    /**
     * Binds the entity for insert or update on greenDAO's statement wrapper; the SQLiteStatement
     * overload below must bind the same columns.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Measurement entity) {
        // The statement is reused between rows, so this clears values left from the previous
        // entity; any column skipped below is then sent as NULL.
        stmt.clearBindings();
        // A null id is left unbound, so the INTEGER PRIMARY KEY column gets a row id from SQLite.
        Long serverId = entity.getId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        // Primitive values are always bound, which matches the NOT NULL columns MODEL_TYPE, TYPE
        // and LEVEL.
        stmt.bindLong(2, entity.getQuantity());
        Long modelId = entity.getProductId();
        if (modelId != null) {
            stmt.bindLong(3, modelId);
        }
        stmt.bindLong(4, entity.getWeight());
        stmt.bindLong(5, entity.getHeight());
        String code = entity.getLabel();
        if (code != null) {
            stmt.bindString(6, code);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Measurement entity) {
        stmt.clearBindings();
        Long serverId = entity.getId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        stmt.bindLong(2, entity.getQuantity());
        Long modelId = entity.getProductId();
        if (modelId != null) {
            stmt.bindLong(3, modelId);
        }
        stmt.bindLong(4, entity.getWeight());
        stmt.bindLong(5, entity.getHeight());
        String code = entity.getLabel();
        if (code != null) {
            stmt.bindString(6, code);
        }
    }

    /**
     * Reads the key from the first selected column and gives null when the column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new Measurement from the row, reading columns 0 to 5 at offset, in the
     * constructor's argument order. Only the nullable columns are checked with isNull.
     */
    @Override
    public Measurement readEntity(Cursor cursor, int offset) {
        return new Measurement(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
                cursor.getInt(offset + 1), // modelType
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // modelId
                cursor.getInt(offset + 3), // type
                cursor.getInt(offset + 4), // level
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // code
        );
    }

    /**
     * Overwrites every field of an existing entity from the row, using the same offsets as the
     * constructor version.
     */
    @Override
    public void readEntity(Cursor cursor, Measurement entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuantity(cursor.getInt(offset + 1));
        entity.setProductId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setWeight(cursor.getInt(offset + 3));
        entity.setHeight(cursor.getInt(offset + 4));
        entity.setLabel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * Writes the row id from an insert back into the entity so later updates and key lookups find
     * it.
     */
    @Override
    protected final Long updateKeyAfterInsert(Measurement entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Gives null for a null entity instead of failing.
     */
    @Override
    public Long getKey(Measurement entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Expects a non-null entity, unlike getKey.
     */
    @Override
    public boolean hasKey(Measurement entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
