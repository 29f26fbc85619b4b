/*
 * Maps LocationRecord objects to the ten-column KARKARD_DB table for greenDAO's AbstractDao.
 * bindValues copies entity getters into statement parameters 1 to 10, readEntity copies cursor
 * columns offset+0 to offset+9 back into an entity, and updateKeyAfterInsert stores the generated
 * _id. Those indexes, the column order in createTable and the Properties ordinals all describe the
 * same layout, so a change to one needs the same change in the others.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.LocationRecord;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class KarkardDBDao extends AbstractDao<LocationRecord, Long> {

    public static final String TABLENAME = "KARKARD_DB";

    public KarkardDBDao(DaoConfig config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }

    /**
     * Creates the table; ifNotExists true adds IF NOT EXISTS so the call is harmless when the
     * table exists. _id is INTEGER PRIMARY KEY, so it takes the SQLite row id when an insert
     * leaves it NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"KARKARD_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: serverId
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: projectId
                "\"USER_CREATOR_ID\" INTEGER NOT NULL ," + // 2: userCreatorId
                "\"CONTACT_ID\" INTEGER NOT NULL ," + // 3: contactId
                "\"MARAHEL_SAKHT1_ID\" INTEGER," + // 4: marahelSakht1Id
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"MODAT_ZAMAN\" INTEGER NOT NULL ," + // 6: modatZaman
                "\"TARIKH_SHORO\" TEXT," + // 7: tarikhShoro
                "\"TARIKH_PAYAN\" TEXT," + // 8: tarikhPayan
                "\"CREATE_AT\" TEXT);"); // 9: createAt
    }

    /**
     * Writes the entity into parameters 1 to 10 in column order; for example, getUpdatedAt goes to
     * parameter 7, MODAT_ZAMAN, and getIconPath goes to parameter 10, CREATE_AT.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocationRecord entity) {
        // The statement is reused, so clearing first keeps a previous entity's value from staying
        // in a parameter skipped for null below.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite assigns the row id on insert.
        Long serverId = entity.getRegionId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        // These three feed NOT NULL columns and are bound without a null check.
        stmt.bindLong(2, entity.getDistrictId());
        stmt.bindLong(3, entity.getCityId());
        stmt.bindLong(4, entity.getStartTime());
 
        // MARAHEL_SAKHT1_ID is the only nullable integer column apart from _id, so it is bound
        // only when the value is present.
        Long marahelSakht1Id = entity.getEndTime();
        if (marahelSakht1Id != null) {
            stmt.bindLong(5, marahelSakht1Id);
        }
        stmt.bindLong(6, entity.getRankLevel());
        stmt.bindLong(7, entity.getUpdatedAt());
 
        String tarikhShoro = entity.getShortName();
        if (tarikhShoro != null) {
            stmt.bindString(8, tarikhShoro);
        }
 
        String tarikhPayan = entity.getLongName();
        if (tarikhPayan != null) {
            stmt.bindString(9, tarikhPayan);
        }
 
        String createAt = entity.getIconPath();
        if (createAt != null) {
            stmt.bindString(10, createAt);
        }
    }

    /**
     * Repeats the SQLiteStatement binding for greenDAO's DatabaseStatement; both overloads must
     * use the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LocationRecord entity) {
        stmt.clearBindings();
 
        Long serverId = entity.getRegionId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        stmt.bindLong(2, entity.getDistrictId());
        stmt.bindLong(3, entity.getCityId());
        stmt.bindLong(4, entity.getStartTime());
 
        Long marahelSakht1Id = entity.getEndTime();
        if (marahelSakht1Id != null) {
            stmt.bindLong(5, marahelSakht1Id);
        }
        stmt.bindLong(6, entity.getRankLevel());
        stmt.bindLong(7, entity.getUpdatedAt());
 
        String tarikhShoro = entity.getShortName();
        if (tarikhShoro != null) {
            stmt.bindString(8, tarikhShoro);
        }
 
        String tarikhPayan = entity.getLongName();
        if (tarikhPayan != null) {
            stmt.bindString(9, tarikhPayan);
        }
 
        String createAt = entity.getIconPath();
        if (createAt != null) {
            stmt.bindString(10, createAt);
        }
    }

    /**
     * Null for a null entity and for one without an id yet.
     */
    @Override
    public Long getKey(LocationRecord entity) {
        return entity != null? entity.getRegionId(): null;
    }

    /**
     * Creates an entity from the row beginning at offset; with offset 1, _id is read at column 1
     * and CREATE_AT at column 10. Nullable columns go through isNull, so SQL NULL becomes Java
     * null, while TYPE is read as an int and MODAT_ZAMAN as a long.
     */
    @Override
    public LocationRecord readEntity(Cursor cursor, int offset) {
        LocationRecord entity = new LocationRecord(
                cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0), // serverId
                cursor.getLong(offset + 1), // projectId
                cursor.getLong(offset + 2), // userCreatorId
                cursor.getLong(offset + 3), // contactId
                cursor.isNull(offset + 4)? null: cursor.getLong(offset + 4), // marahelSakht1Id
                cursor.getInt(offset + 5), // type
                cursor.getLong(offset + 6), // modatZaman
                cursor.isNull(offset + 7)? null: cursor.getString(offset + 7), // tarikhShoro
                cursor.isNull(offset + 8)? null: cursor.getString(offset + 8), // tarikhPayan
                cursor.isNull(offset + 9)? null: cursor.getString(offset + 9) // createAt
        );
        return entity;
    }
    
    /**
     * Reads only the _id column, returning null when it is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0);
    }

    /**
     * Puts the row id from the insert into the entity so later updates and deletes target that
     * row.
     */
    @Override
    protected final Long updateKeyAfterInsert(LocationRecord entity, long rowId) {
        entity.setRegionId(rowId);
        return rowId;
    }

    public static class Properties {

        /**
         * Each ordinal equals the column's position in createTable, and ServerId, mapped to _id,
         * is the only primary-key property.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "_id");
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property UserCreatorId = new Property(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public final static Property ContactId = new Property(3, Long.class, "contactId", false, "CONTACT_ID");
        public final static Property MarahelSakht1Id = new Property(4, Long.class, "marahelSakht1Id", false, "MARAHEL_SAKHT1_ID");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property ModatZaman = new Property(6, long.class, "modatZaman", false, "MODAT_ZAMAN");
        public final static Property TarikhShoro = new Property(7, String.class, "tarikhShoro", false, "TARIKH_SHORO");
        public final static Property TarikhPayan = new Property(8, String.class, "tarikhPayan", false, "TARIKH_PAYAN");
        public final static Property CreateAt = new Property(9, String.class, "createAt", false, "CREATE_AT");
    }

    /**
     * Rewrites an existing entity's fields from the row at offset, in the same column order as the
     * constructor-based readEntity.
     */
    @Override
    protected void readEntity(Cursor cursor, LocationRecord entity, int offset) {
        entity.setRegionId(cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0));
        entity.setDistrictId(cursor.getLong(offset + 1));
        entity.setCityId(cursor.getLong(offset + 2));
        entity.setStartTime(cursor.getLong(offset + 3));
        entity.setEndTime(cursor.isNull(offset + 4)? null: cursor.getLong(offset + 4));
        entity.setRankLevel(cursor.getInt(offset + 5));
        entity.setUpdatedAt(cursor.getLong(offset + 6));
        entity.setShortName(cursor.isNull(offset + 7)? null: cursor.getString(offset + 7));
        entity.setLongName(cursor.isNull(offset + 8)? null: cursor.getString(offset + 8));
        entity.setIconPath(cursor.isNull(offset + 9)? null: cursor.getString(offset + 9));
    }

    /**
     * True once the entity holds an id, either from the caller or from updateKeyAfterInsert.
     */
    @Override
    protected boolean hasKey(LocationRecord entity) {
        return getKey(entity) != null;
    }

    /**
     * Returning true permits the in-place readEntity above for this entity type.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
