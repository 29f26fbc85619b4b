/*
 * Stores NodeLink objects in TARAKONESH_EVLAVO_DB through greenDAO's AbstractDao, keyed by the
 * nullable Long returned by getSourceId. The eight columns appear in one order across createTable,
 * Properties, the bind indices (ordinal + 1) and the cursor indices (offset + ordinal). Inserts
 * bind through either bindValues overload, and reads come back through readEntity or readKey.
 * updateKeyAfterInsert writes the generated row id back with setSourceId.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.NodeLink;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps NodeLink to TARAKONESH_EVLAVO_DB. Only _id may be null; the other seven columns are NOT NULL
 * and are always bound.
 */
public class TarakoneshEvlavoDBDao extends AbstractDao<NodeLink, Long> {

    public static final String TABLENAME = "TARAKONESH_EVLAVO_DB";

    /**
     * Properties of entity NodeLink.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals double as positions: Mablagh, ordinal 7, is bound at index 8 and read at offset
         * + 7.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "_id");
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property UserCreatorId = new Property(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public final static Property EvlavoId = new Property(3, Long.class, "evlavoId", false, "EVLAVO_ID");
        /**
         * Model is the only int-typed property; it is bound with bindLong like the rest and read
         * back with getInt.
         */
        public final static Property Model = new Property(4, int.class, "model", false, "MODEL");
        public final static Property ModelId = new Property(5, Long.class, "modelId", false, "MODEL_ID");
        public final static Property Tedad = new Property(6, long.class, "tedad", false, "TEDAD");
        public final static Property Mablagh = new Property(7, long.class, "mablagh", false, "MABLAGH");
    }


    public TarakoneshEvlavoDBDao(DaoConfig config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so a second call on an existing table has no effect; false lets
        // SQLite fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TARAKONESH_EVLAVO_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: serverId
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: projectId
                "\"USER_CREATOR_ID\" INTEGER NOT NULL ," + // 2: userCreatorId
                "\"EVLAVO_ID\" INTEGER NOT NULL ," + // 3: evlavoId
                "\"MODEL\" INTEGER NOT NULL ," + // 4: model
                "\"MODEL_ID\" INTEGER NOT NULL ," + // 5: modelId
                "\"TEDAD\" INTEGER NOT NULL ," + // 6: tedad
                "\"MABLAGH\" INTEGER NOT NULL );"); // 7: mablagh
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NodeLink entity) {
        // Clearing matters for parameter 1: when the key is null it is not bound, and without the
        // clear the previous entity's id would remain on the reused statement.
        stmt.clearBindings();
 
        Long serverId = entity.getSourceId();
        // An unbound key goes in as NULL, and SQLite fills an INTEGER PRIMARY KEY with a fresh row
        // id.
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        stmt.bindLong(2, entity.getTargetId());
        stmt.bindLong(3, entity.getRegionId());
        stmt.bindLong(4, entity.getGroupId());
        stmt.bindLong(5, entity.getLevel());
        stmt.bindLong(6, entity.getParentId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());

    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NodeLink entity) {
        // Mirrors the SQLiteStatement overload for the DatabaseStatement wrapper; any change to
        // one must be made to the other.
        stmt.clearBindings();
 
        Long serverId = entity.getSourceId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        stmt.bindLong(2, entity.getTargetId());
        stmt.bindLong(3, entity.getRegionId());
        stmt.bindLong(4, entity.getGroupId());
        stmt.bindLong(5, entity.getLevel());
        stmt.bindLong(6, entity.getParentId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());

    }

    @Override
    public Long getKey(NodeLink entity) {
        if(entity != null) {
            return entity.getSourceId();
        } else {
            return null;
        }
    }

    @Override
    public NodeLink readEntity(Cursor cursor, int offset) {
        // Only offset + 0 is null-checked. The rest are NOT NULL in the schema and are read
        // directly as long, except MODEL at offset + 4, which is read with getInt.
        NodeLink entity = new NodeLink(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
            cursor.getLong(offset + 1), // projectId
            cursor.getLong(offset + 2), // userCreatorId
            cursor.getLong(offset + 3), // evlavoId
            cursor.getInt(offset + 4), // model
            cursor.getLong(offset + 5), // modelId
            cursor.getLong(offset + 6), // tedad
            cursor.getLong(offset + 7) // mablagh
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column at the given offset, returning null when the row has no key
        // value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(NodeLink entity, long rowId) {
        // Copies the row id from the insert into the entity, so a NodeLink inserted with a null
        // key carries its new id afterwards.
        entity.setSourceId(rowId);
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, NodeLink entity, int offset) {
        // Overwrites every field of an existing NodeLink from the cursor, in the same order and
        // with the same null handling as the constructor path.
        entity.setSourceId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTargetId(cursor.getLong(offset + 1));
        entity.setRegionId(cursor.getLong(offset + 2));
        entity.setGroupId(cursor.getLong(offset + 3));
        entity.setLevel(cursor.getInt(offset + 4));
        entity.setParentId(cursor.getLong(offset + 5));
        entity.setCreatedAt(cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
    }

    @Override
    protected boolean hasKey(NodeLink entity) {
        // Keyed exactly when getSourceId is non-null.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
