/*
 * Maps AnimationRecord objects to rows of the PREMIUM_FLAGT_DB SQLite table through greenDAO's
 * AbstractDao. The table has nineteen columns: a nullable _id key, nullable PROJECT_ID and
 * USER_ID, and sixteen NOT NULL remain and total values. bindValues copies AnimationRecord getters
 * into statement parameters at ordinal plus one, and the readEntity methods copy columns back by
 * cursor offset plus ordinal, so the pairing of each accessor with a column is fixed purely by
 * position. After an insert, assignKey writes the row id SQLite reports into the record's ownerId,
 * which getKey and hasKey then read.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.AnimationRecord;
import app.database.gen.DaoContainer;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PREMIUM_FLAGT_DB".
 */
public class PremiumFlagtDBDao extends AbstractDao {

    public static final String TABLENAME = "PREMIUM_FLAGT_DB";

    /**
     * Properties of entity AnimationRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position: RemainSizeImage at 5 is bind index 6 and cursor
         * column offset+5. Id is the only primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        /**
         * Counters use int, while size and wallet values use long. All sixteen are primitives,
         * matching their NOT NULL columns.
         */
        public final static Property RemainCountImage = new Property(3, int.class, "remainCountImage", false, "REMAIN_COUNT_IMAGE");
        public final static Property TotalCountImage = new Property(4, int.class, "totalCountImage", false, "TOTAL_COUNT_IMAGE");
        public final static Property RemainSizeImage = new Property(5, long.class, "remainSizeImage", false, "REMAIN_SIZE_IMAGE");
        public final static Property TotalSizeImage = new Property(6, long.class, "totalSizeImage", false, "TOTAL_SIZE_IMAGE");
        public final static Property RemainCountActivity = new Property(7, int.class, "remainCountActivity", false, "REMAIN_COUNT_ACTIVITY");
        public final static Property TotalCountActivity = new Property(8, int.class, "totalCountActivity", false, "TOTAL_COUNT_ACTIVITY");
        public final static Property RemainCountUser = new Property(9, int.class, "remainCountUser", false, "REMAIN_COUNT_USER");
        public final static Property TotalCountUser = new Property(10, int.class, "totalCountUser", false, "TOTAL_COUNT_USER");
        public final static Property RemainCountPdf = new Property(11, int.class, "remainCountPdf", false, "REMAIN_COUNT_PDF");
        public final static Property TotalCountPdf = new Property(12, int.class, "totalCountPdf", false, "TOTAL_COUNT_PDF");
        public final static Property RemainCountProjectStandard = new Property(13, int.class, "remainCountProjectStandard", false, "REMAIN_COUNT_PROJECT_STANDARD");
        public final static Property TotalCountProjectStandard = new Property(14, int.class, "totalCountProjectStandard", false, "TOTAL_COUNT_PROJECT_STANDARD");
        public final static Property UserWallet = new Property(15, long.class, "userWallet", false, "USER_WALLET");
        public final static Property ChargingWallet = new Property(16, long.class, "chargingWallet", false, "CHARGING_WALLET");
        public final static Property RemainCountTransaction = new Property(17, int.class, "remainCountTransaction", false, "REMAIN_COUNT_TRANSACTION");
        public final static Property TotalCountTransaction = new Property(18, int.class, "totalCountTransaction", false, "TOTAL_COUNT_TRANSACTION");
    }


    public PremiumFlagtDBDao(DaoConfig config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Passing ifNotExists true adds IF NOT EXISTS so an existing table is kept; otherwise
        // SQLite raises an error if the table exists. Column order must match the Properties
        // ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"PREMIUM_FLAGT_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROJECT_ID\" INTEGER," + // 1: projectId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"REMAIN_COUNT_IMAGE\" INTEGER NOT NULL ," + // 3: remainCountImage
                "\"TOTAL_COUNT_IMAGE\" INTEGER NOT NULL ," + // 4: totalCountImage
                "\"REMAIN_SIZE_IMAGE\" INTEGER NOT NULL ," + // 5: remainSizeImage
                "\"TOTAL_SIZE_IMAGE\" INTEGER NOT NULL ," + // 6: totalSizeImage
                "\"REMAIN_COUNT_ACTIVITY\" INTEGER NOT NULL ," + // 7: remainCountActivity
                "\"TOTAL_COUNT_ACTIVITY\" INTEGER NOT NULL ," + // 8: totalCountActivity
                "\"REMAIN_COUNT_USER\" INTEGER NOT NULL ," + // 9: remainCountUser
                "\"TOTAL_COUNT_USER\" INTEGER NOT NULL ," + // 10: totalCountUser
                "\"REMAIN_COUNT_PDF\" INTEGER NOT NULL ," + // 11: remainCountPdf
                "\"TOTAL_COUNT_PDF\" INTEGER NOT NULL ," + // 12: totalCountPdf
                "\"REMAIN_COUNT_PROJECT_STANDARD\" INTEGER NOT NULL ," + // 13: remainCountProjectStandard
                "\"TOTAL_COUNT_PROJECT_STANDARD\" INTEGER NOT NULL ," + // 14: totalCountProjectStandard
                "\"USER_WALLET\" INTEGER NOT NULL ," + // 15: userWallet
                "\"CHARGING_WALLET\" INTEGER NOT NULL ," + // 16: chargingWallet
                "\"REMAIN_COUNT_TRANSACTION\" INTEGER NOT NULL ," + // 17: remainCountTransaction
                "\"TOTAL_COUNT_TRANSACTION\" INTEGER NOT NULL );"); // 18: totalCountTransaction
    }

    /**
     * _id is INTEGER PRIMARY KEY and so aliases the rowid. assignKey writes the value SQLite
     * returns for the inserted row into ownerId.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return assignKey((AnimationRecord) entity, rowId);
    }

    protected final void bindValues(SQLiteStatement stmt, AnimationRecord entity) {
        // Clearing resets every parameter to NULL, so any of the first three values that is null
        // leaves its column NULL instead of a value from an earlier bind.
        stmt.clearBindings();

        // ownerId feeds _id, parentId feeds PROJECT_ID and groupId feeds USER_ID, each only when
        // non-null. A null ownerId lets SQLite pick the key on insert.
        Long id = entity.getOwnerId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long projectId = entity.getParentId();
        if (projectId != null) {
            stmt.bindLong(2, projectId);
        }

        Long userId = entity.getGroupId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
        // Pairing is by position. getWidth and getHeight fill REMAIN_COUNT_IMAGE and
        // TOTAL_COUNT_IMAGE, getCreatedAt and getUpdatedAt the two image size columns, getDepth
        // and getX the activity counts, getY and getZ the user counts, getRotation and getScale
        // the PDF counts, and getOpacity and getZIndex the standard project counts.
        stmt.bindLong(4, entity.getWidth());
        stmt.bindLong(5, entity.getHeight());
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
        stmt.bindLong(8, entity.getDepth());
        stmt.bindLong(9, entity.getX());
        stmt.bindLong(10, entity.getY());
        stmt.bindLong(11, entity.getZ());
        stmt.bindLong(12, entity.getRotation());
        stmt.bindLong(13, entity.getScale());
        stmt.bindLong(14, entity.getOpacity());
        stmt.bindLong(15, entity.getZIndex());
        // getStartTime fills USER_WALLET and getEndTime fills CHARGING_WALLET. getFrames and
        // getFps fill the two transaction counts at indexes 18 and 19.
        stmt.bindLong(16, entity.getStartTime());
        stmt.bindLong(17, entity.getEndTime());
        stmt.bindLong(18, entity.getFrames());
        stmt.bindLong(19, entity.getFps());
    }

    /**
     * Same binding through greenDAO's DatabaseStatement wrapper; any change to the SQLiteStatement
     * version must be repeated here.
     */
    protected final void bindValues(DatabaseStatement stmt, AnimationRecord entity) {
        stmt.clearBindings();

        Long id = entity.getOwnerId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long projectId = entity.getParentId();
        if (projectId != null) {
            stmt.bindLong(2, projectId);
        }

        Long userId = entity.getGroupId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
        stmt.bindLong(4, entity.getWidth());
        stmt.bindLong(5, entity.getHeight());
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
        stmt.bindLong(8, entity.getDepth());
        stmt.bindLong(9, entity.getX());
        stmt.bindLong(10, entity.getY());
        stmt.bindLong(11, entity.getZ());
        stmt.bindLong(12, entity.getRotation());
        stmt.bindLong(13, entity.getScale());
        stmt.bindLong(14, entity.getOpacity());
        stmt.bindLong(15, entity.getZIndex());
        stmt.bindLong(16, entity.getStartTime());
        stmt.bindLong(17, entity.getEndTime());
        stmt.bindLong(18, entity.getFrames());
        stmt.bindLong(19, entity.getFps());
    }

    /**
     * Returns ownerId, which is the _id value, or null for a null record or one not yet keyed.
     */
    public Long getKey(AnimationRecord entity) {
        if (entity != null) {
            return entity.getOwnerId();
        } else {
            return null;
        }
    }

    /**
     * Constructs a new record from a row starting at offset, handing values to the constructor in
     * ordinal order. Only the first three columns are checked with isNull; the rest are read as
     * int or long according to their Properties type.
     */
    @Override
    public AnimationRecord readEntity(Cursor cursor, int offset) {
        AnimationRecord entity = new AnimationRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // projectId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
                cursor.getInt(offset + 3), // remainCountImage
                cursor.getInt(offset + 4), // totalCountImage
                cursor.getLong(offset + 5), // remainSizeImage
                cursor.getLong(offset + 6), // totalSizeImage
                cursor.getInt(offset + 7), // remainCountActivity
                cursor.getInt(offset + 8), // totalCountActivity
                cursor.getInt(offset + 9), // remainCountUser
                cursor.getInt(offset + 10), // totalCountUser
                cursor.getInt(offset + 11), // remainCountPdf
                cursor.getInt(offset + 12), // totalCountPdf
                cursor.getInt(offset + 13), // remainCountProjectStandard
                cursor.getInt(offset + 14), // totalCountProjectStandard
                cursor.getLong(offset + 15), // userWallet
                cursor.getLong(offset + 16), // chargingWallet
                cursor.getInt(offset + 17), // remainCountTransaction
                cursor.getInt(offset + 18) // totalCountTransaction
        );
        return entity;
    }

    /**
     * Reads just the key column at offset, as a Long or null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Sets ownerId to rowId and returns it boxed; for example, rowId 12 gives ownerId 12 and a
     * return value of 12L.
     */
    protected final Long assignKey(AnimationRecord entity, long rowId) {
        entity.setOwnerId(rowId);
        return rowId;
    }

    /**
     * Bridges for the untyped AbstractDao that cast to AnimationRecord, so any other type throws
     * ClassCastException.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (AnimationRecord) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (AnimationRecord) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((AnimationRecord) entity);
    }

    /**
     * Refreshes an existing record in place. The setter for cursor column offset+k matches the
     * getter bound at index k+1; for example, column offset+15 goes to setStartTime, just as
     * getStartTime was bound at index 16.
     */
    @Override
    protected void readEntity(Cursor cursor, Object object, int offset) {
        AnimationRecord entity = (AnimationRecord) object;
        entity.setOwnerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setWidth(cursor.getInt(offset + 3));
        entity.setHeight(cursor.getInt(offset + 4));
        entity.setCreatedAt(cursor.getLong(offset + 5));
        entity.setUpdatedAt(cursor.getLong(offset + 6));
        entity.setDepth(cursor.getInt(offset + 7));
        entity.setX(cursor.getInt(offset + 8));
        entity.setY(cursor.getInt(offset + 9));
        entity.setZ(cursor.getInt(offset + 10));
        entity.setRotation(cursor.getInt(offset + 11));
        entity.setScale(cursor.getInt(offset + 12));
        entity.setOpacity(cursor.getInt(offset + 13));
        entity.setZIndex(cursor.getInt(offset + 14));
        entity.setStartTime(cursor.getLong(offset + 15));
        entity.setEndTime(cursor.getLong(offset + 16));
        entity.setFrames(cursor.getInt(offset + 17));
        entity.setFps(cursor.getInt(offset + 18));
    }

    /**
     * True only once ownerId is non-null, through getKey.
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
