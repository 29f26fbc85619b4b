/*
 * Maps LinkEntry objects to the six-column IMAGE_DB table for greenDAO's AbstractDao. bindValues
 * writes the entity into statement parameters 1 to 6, readEntity reads cursor columns offset+0 to
 * offset+5 back, and the Properties ordinals 0 to 5 name the same columns in the same order. The
 * nullable _id key is filled in from SQLite's row id after an insert when the entity has no id.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.LinkEntry;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IMAGE_DB".
*/
public class ImageDBDao extends AbstractDao<LinkEntry, Long> {

    public static final String TABLENAME = "IMAGE_DB";

    public ImageDBDao(DaoConfig config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }

    /**
     * Creates the table, or with ifNotExists true leaves an existing one untouched. MODEL_TYPE,
     * MODEL_ID and SIZE_IMAGE are NOT NULL, while the two TEXT columns accept NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: serverId
                "\"MODEL_TYPE\" INTEGER NOT NULL ," + // 1: modelType
                "\"MODEL_ID\" INTEGER NOT NULL ," + // 2: modelId
                "\"SIZE_IMAGE\" INTEGER NOT NULL ," + // 3: sizeImage
                "\"NAME_IMAGE\" TEXT," + // 4: nameImage
                "\"PATH_LOCAL\" TEXT);"); // 5: pathLocal
    }

    /**
     * Binds the entity in column order, with parameter n holding column n-1; for example,
     * getBodyText goes to parameter 6, PATH_LOCAL.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LinkEntry entity) {
        // Clearing the reused statement makes any parameter skipped for a null value bind as NULL
        // rather than a stale value.
        stmt.clearBindings();
 
        // With no id, parameter 1 stays NULL and SQLite assigns the row id, which
        // updateKeyAfterInsert then writes back.
        Long serverId = entity.getBaseId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        // Bound without null checks because they fill the NOT NULL columns.
        stmt.bindLong(2, entity.getKindCode());
        stmt.bindLong(3, entity.getLinkId());
        stmt.bindLong(4, entity.getSortOrder());
 
        String nameImage = entity.getTitleText();
        if (nameImage != null) {
            stmt.bindString(5, nameImage);
        }
 
        String pathLocal = entity.getBodyText();
        if (pathLocal != null) {
            stmt.bindString(6, pathLocal);
        }
    }

    /**
     * Performs the same binding through greenDAO's DatabaseStatement; keep its indexes identical
     * to the overload above.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LinkEntry entity) {
        stmt.clearBindings();
 
        Long serverId = entity.getBaseId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        stmt.bindLong(2, entity.getKindCode());
        stmt.bindLong(3, entity.getLinkId());
        stmt.bindLong(4, entity.getSortOrder());
 
        String nameImage = entity.getTitleText();
        if (nameImage != null) {
            stmt.bindString(5, nameImage);
        }
 
        String pathLocal = entity.getBodyText();
        if (pathLocal != null) {
            stmt.bindString(6, pathLocal);
        }
    }

    /**
     * Null for a null entity or for an entity without an id.
     */
    @Override
    public Long getKey(LinkEntry entity) {
        return entity != null? entity.getBaseId(): null;
    }

    /**
     * Builds an entity from the row starting at offset; with offset 4, MODEL_TYPE is read at
     * column 5 and PATH_LOCAL at column 9. The TEXT columns and _id pass through isNull so that
     * SQL NULL becomes Java null.
     */
    @Override
    public LinkEntry readEntity(Cursor cursor, int offset) {
        LinkEntry entity = new LinkEntry(
                cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0), // serverId
                cursor.getInt(offset + 1), // modelType
                cursor.getLong(offset + 2), // modelId
                cursor.getInt(offset + 3), // sizeImage
                cursor.isNull(offset + 4)? null: cursor.getString(offset + 4), // nameImage
                cursor.isNull(offset + 5)? null: cursor.getString(offset + 5) // pathLocal
        );
        return entity;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0);
    }

    /**
     * Stores the inserted row id in the entity so later operations can address the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(LinkEntry entity, long rowId) {
        entity.setBaseId(rowId);
        return rowId;
    }

    /** Column properties of the entity stored in this table. */
    public static class Properties {

        /**
         * Ordinal equals column position, and only ServerId, mapped to _id, is the primary key.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "_id");
        public final static Property ModelType = new Property(1, int.class, "modelType", false, "MODEL_TYPE");
        public final static Property ModelId = new Property(2, Long.class, "modelId", false, "MODEL_ID");
        public final static Property SizeImage = new Property(3, int.class, "sizeImage", false, "SIZE_IMAGE");
        public final static Property NameImage = new Property(4, String.class, "nameImage", false, "NAME_IMAGE");
        public final static Property PathLocal = new Property(5, String.class, "pathLocal", false, "PATH_LOCAL");
    }

    /**
     * Updates an existing entity in place from the row at offset, in the same order as the
     * constructor-based readEntity.
     */
    @Override
    protected void readEntity(Cursor cursor, LinkEntry entity, int offset) {
        entity.setBaseId(cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0));
        entity.setKindCode(cursor.getInt(offset + 1));
        entity.setLinkId(cursor.getLong(offset + 2));
        entity.setSortOrder(cursor.getInt(offset + 3));
        entity.setTitleText(cursor.isNull(offset + 4)? null: cursor.getString(offset + 4));
        entity.setBodyText(cursor.isNull(offset + 5)? null: cursor.getString(offset + 5));
    }

    @Override
    protected boolean hasKey(LinkEntry entity) {
        return getKey(entity) != null;
    }

    /**
     * Returning true allows the in-place readEntity above to be used.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }


}
