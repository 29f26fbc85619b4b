/*
 * Maps rows of the PREMIUM_PLAN_DB SQLite table to TaskRecord objects and back, as a greenDAO
 * AbstractDao keyed by a Long row id. createTable builds the nine-column schema. The two
 * bindValues overloads write an entity's values into statement slots 1 to 9 in column order. The
 * two readEntity overloads read them back from a cursor, starting at a column offset. Column order
 * in createTable, the Properties ordinals, the bind slots and the cursor offsets are matched only
 * by position, so all four must stay aligned.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.TaskRecord;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PREMIUM_PLAN_DB".
 */
public class PremiumPlanDBDao extends AbstractDao<TaskRecord, Long> {

    /**
     * createTable repeats this name as a literal, so a rename must change both places.
     */
    public static final String TABLENAME = "PREMIUM_PLAN_DB";

    /**
     * Properties of the table's columns, for building queries and referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal (the cursor offset and the bind slot minus one), its
         * Java type, its field name, its primary-key flag and its column name. Id is the only key,
         * and it maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property TitleParent = new Property(2, String.class, "titleParent", false, "TITLE_PARENT");
        public final static Property VolumePrice = new Property(3, long.class, "volumePrice", false, "VOLUME_PRICE");
        public final static Property UserPrice = new Property(4, long.class, "userPrice", false, "USER_PRICE");
        public final static Property DiscountPercent = new Property(5, long.class, "discountPercent", false, "DISCOUNT_PERCENT");
        public final static Property TedadMonth = new Property(6, float.class, "tedadMonth", false, "TEDAD_MONTH");
        /**
         * The boolean is kept as an INTEGER column holding 1 or 0.
         */
        public final static Property IsGift = new Property(7, boolean.class, "isGift", false, "IS_GIFT");
        public final static Property ConstantPrice = new Property(8, long.class, "constantPrice", false, "CONSTANT_PRICE");
    }


    public PremiumPlanDBDao(DaoConfig config, DaoContainer daoSession) {
        super(config, daoSession);
    }


    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the prefix makes the call do nothing if the table already
        // exists. When it is false, creating a table that already exists makes SQLite fail the
        // statement.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY, SQLite treats it as the rowid and assigns one when
        // an insert leaves it NULL. TITLE and TITLE_PARENT may hold NULL, while every other column
        // except _id is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PREMIUM_PLAN_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"TITLE_PARENT\" TEXT," + // 2: titleParent
                "\"VOLUME_PRICE\" INTEGER NOT NULL ," + // 3: volumePrice
                "\"USER_PRICE\" INTEGER NOT NULL ," + // 4: userPrice
                "\"DISCOUNT_PERCENT\" INTEGER NOT NULL ," + // 5: discountPercent
                "\"TEDAD_MONTH\" REAL NOT NULL ," + // 6: tedadMonth
                "\"IS_GIFT\" INTEGER NOT NULL ," + // 7: isGift
                "\"CONSTANT_PRICE\" INTEGER NOT NULL );"); // 8: constantPrice
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskRecord entity) {
        // Nullable slots are skipped below, and greenDAO reuses statements, so without this clear
        // a skipped slot would keep the value bound for the previous entity.
        stmt.clearBindings();

        // A null owner id leaves slot 1 as NULL, so SQLite chooses the _id on insert.
        Long id = entity.getOwnerId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String titleParent = entity.getLabel();
        if (titleParent != null) {
            stmt.bindString(3, titleParent);
        }
        // Slots 4 to 9 are bound without null checks, in column order: getCreatedAt to
        // VOLUME_PRICE, getModifiedAt to USER_PRICE, getDueAt to DISCOUNT_PERCENT, getRatio to
        // TEDAD_MONTH, getDone to IS_GIFT and getRemindAt to CONSTANT_PRICE.
        stmt.bindLong(4, entity.getCreatedAt());
        stmt.bindLong(5, entity.getModifiedAt());
        stmt.bindLong(6, entity.getDueAt());
        stmt.bindDouble(7, entity.getRatio());
        // True is stored as 1 and false as 0, which matches the != 0 test on read.
        stmt.bindLong(8, entity.getDone() ? 1L : 0L);
        stmt.bindLong(9, entity.getRemindAt());
    }

    /**
     * Binds the same values as the SQLiteStatement overload, but through greenDAO's
     * DatabaseStatement wrapper, so a change to one overload must be made to the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskRecord entity) {
        stmt.clearBindings();

        Long id = entity.getOwnerId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String titleParent = entity.getLabel();
        if (titleParent != null) {
            stmt.bindString(3, titleParent);
        }
        stmt.bindLong(4, entity.getCreatedAt());
        stmt.bindLong(5, entity.getModifiedAt());
        stmt.bindLong(6, entity.getDueAt());
        stmt.bindDouble(7, entity.getRatio());
        stmt.bindLong(8, entity.getDone() ? 1L : 0L);
        stmt.bindLong(9, entity.getRemindAt());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(TaskRecord entity) {
        // A null entity yields a null key instead of throwing, so hasKey reports it as not stored.
        if (entity != null) {
            return entity.getOwnerId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public TaskRecord readEntity(Cursor cursor, int offset) {
        // Builds a new TaskRecord from nine consecutive columns that begin at offset. The offset
        // is nonzero when these columns follow others in a joined query: with offset 3, _id is
        // read from cursor column 3 and CONSTANT_PRICE from column 11.
        TaskRecord entity = new TaskRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // titleParent
                cursor.getLong(offset + 3), // volumePrice
                cursor.getLong(offset + 4), // userPrice
                cursor.getLong(offset + 5), // discountPercent
                cursor.getFloat(offset + 6), // tedadMonth
                cursor.getShort(offset + 7) != 0, // isGift
                cursor.getLong(offset + 8) // constantPrice
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, and returns null when it is unset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(TaskRecord entity, long rowId) {
        // After an insert, the generated rowid is written back into the entity, so later updates
        // and deletes by key find that row.
        entity.setOwnerId(rowId);
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, TaskRecord entity, int offset) {
        // Refreshes an existing TaskRecord in place from the same columns the constructor form
        // reads. The setter order mirrors the getters in bindValues, so each field reads back the
        // column it was written to.
        entity.setOwnerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedAt(cursor.getLong(offset + 3));
        entity.setModifiedAt(cursor.getLong(offset + 4));
        entity.setDueAt(cursor.getLong(offset + 5));
        // TEDAD_MONTH is written with bindDouble but read with getFloat, so the value returns with
        // float precision.
        entity.setRatio(cursor.getFloat(offset + 6));
        entity.setDone(cursor.getShort(offset + 7) != 0);
        entity.setRemindAt(cursor.getLong(offset + 8));
    }

    @Override
    protected boolean hasKey(TaskRecord entity) {
        // An entity counts as stored when its owner id is non-null, and a null entity gives false
        // through getKey.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
