/*
 * Stores ProjectRecord entities in the 18-column SQLite table DARYAFT_DB using greenDAO's
 * AbstractDao. Writes go from the entity through a bind method into statement parameters. Reads go
 * from a cursor row through readEntity. The key travels through the entity's projectId accessors:
 * getEntityKey reads it, and setEntityKey fills it with the rowid after an insert. The untyped
 * overrides cast their Object argument to ProjectRecord and call the typed methods.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.ProjectRecord;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Maps ProjectRecord to the DARYAFT_DB table. The 18 columns keep one order across Properties,
 * createTable, both bind methods and z. Entry n is parameter n + 1 and cursor column offset + n.
 * For example, CreateAt at 17 is parameter 18.
 */
public class DaryaftDBDao extends AbstractDao {
    /**
     * Must equal the table name spelled inside createTable's SQL.
     */
    public static final String TABLENAME = "DARYAFT_DB";

    /**
     * Holds the ordinal, Java type, field name, key flag and column name of each column; ServerId
     * alone is the key and maps to _id. Primitive types (long, int, boolean) appear only for NOT
     * NULL columns.
     */
    public static class Properties {
        public static final org.greenrobot.greendao.Property ServerId = new org.greenrobot.greendao.Property(0, Long.class, "serverId", true, "_id");
        public static final org.greenrobot.greendao.Property ProjectId = new org.greenrobot.greendao.Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public static final org.greenrobot.greendao.Property UserCreatorId = new org.greenrobot.greendao.Property(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public static final org.greenrobot.greendao.Property ContactId = new org.greenrobot.greendao.Property(3, Long.class, "contactId", false, "CONTACT_ID");
        public static final org.greenrobot.greendao.Property TankhahId = new org.greenrobot.greendao.Property(4, Long.class, "tankhahId", false, "TANKHAH_ID");
        /**
         * MahalDaryaft and MozoForosh are Integer, so on read a NULL stays distinct from 0.
         */
        public static final org.greenrobot.greendao.Property MahalDaryaft = new org.greenrobot.greendao.Property(5, Integer.class, "mahalDaryaft", false, "MAHAL_DARYAFT");
        public static final org.greenrobot.greendao.Property MahalDaryaftId = new org.greenrobot.greendao.Property(6, Long.class, "mahalDaryaftId", false, "MAHAL_DARYAFT_ID");
        /**
         * Mablagh is a primitive long over a NOT NULL column and is always bound.
         */
        public static final org.greenrobot.greendao.Property Mablagh = new org.greenrobot.greendao.Property(7, long.class, "mablagh", false, "MABLAGH");
        public static final org.greenrobot.greendao.Property Sharh = new org.greenrobot.greendao.Property(8, String.class, "sharh", false, "SHARH");
        public static final org.greenrobot.greendao.Property Tarikh = new org.greenrobot.greendao.Property(9, String.class, "tarikh", false, "TARIKH");
        public static final org.greenrobot.greendao.Property NoeDaryaft = new org.greenrobot.greendao.Property(10, int.class, "noeDaryaft", false, "NOE_DARYAFT");
        public static final org.greenrobot.greendao.Property MozoeDaryaft = new org.greenrobot.greendao.Property(11, int.class, "mozoeDaryaft", false, "MOZOE_DARYAFT");
        public static final org.greenrobot.greendao.Property MozoForosh = new org.greenrobot.greendao.Property(12, Integer.class, "mozoForosh", false, "MOZO_FOROSH");
        public static final org.greenrobot.greendao.Property SaireMozoDaryaftId = new org.greenrobot.greendao.Property(13, Long.class, "saireMozoDaryaftId", false, "SAIRE_MOZO_DARYAFT_ID");
        /**
         * The three boolean flags, entries 14 to 16, are stored as INTEGER 0 or 1.
         */
        public static final org.greenrobot.greendao.Property IsTabagheBandiNashode = new org.greenrobot.greendao.Property(14, boolean.class, "isTabagheBandiNashode", false, "IS_TABAGHE_BANDI_NASHODE");
        public static final org.greenrobot.greendao.Property IsTabagheBandiNashodeAbzar = new org.greenrobot.greendao.Property(15, boolean.class, "isTabagheBandiNashodeAbzar", false, "IS_TABAGHE_BANDI_NASHODE_ABZAR");
        public static final org.greenrobot.greendao.Property IsImage = new org.greenrobot.greendao.Property(16, boolean.class, "isImage", false, "IS_IMAGE");
        public static final org.greenrobot.greendao.Property CreateAt = new org.greenrobot.greendao.Property(17, String.class, "createAt", false, "CREATE_AT");
    }


    /**
     * Both arguments go unchanged to AbstractDao's constructor.
     */
    public DaryaftDBDao(org.greenrobot.greendao.internal.DaoConfig config,DaoContainer container) {
        super(config,container);
    }

    /**
     * Issues one CREATE TABLE statement. With ifNotExists true, IF NOT EXISTS is added, so
     * repeated calls leave an existing table alone. Otherwise SQLite reports an error if the table
     * is already there.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DARYAFT_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: serverId
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: projectId
                "\"USER_CREATOR_ID\" INTEGER NOT NULL ," + // 2: userCreatorId
                "\"CONTACT_ID\" INTEGER," + // 3: contactId
                "\"TANKHAH_ID\" INTEGER," + // 4: tankhahId
                "\"MAHAL_DARYAFT\" INTEGER," + // 5: mahalDaryaft
                "\"MAHAL_DARYAFT_ID\" INTEGER," + // 6: mahalDaryaftId
                "\"MABLAGH\" INTEGER NOT NULL ," + // 7: mablagh
                "\"SHARH\" TEXT," + // 8: sharh
                "\"TARIKH\" TEXT," + // 9: tarikh
                "\"NOE_DARYAFT\" INTEGER NOT NULL ," + // 10: noeDaryaft
                "\"MOZOE_DARYAFT\" INTEGER NOT NULL ," + // 11: mozoeDaryaft
                "\"MOZO_FOROSH\" INTEGER," + // 12: mozoForosh
                "\"SAIRE_MOZO_DARYAFT_ID\" INTEGER," + // 13: saireMozoDaryaftId
                "\"IS_TABAGHE_BANDI_NASHODE\" INTEGER NOT NULL ," + // 14: isTabagheBandiNashode
                "\"IS_TABAGHE_BANDI_NASHODE_ABZAR\" INTEGER NOT NULL ," + // 15: isTabagheBandiNashodeAbzar
                "\"IS_IMAGE\" INTEGER NOT NULL ," + // 16: isImage
                "\"CREATE_AT\" TEXT);"); // 17: createAt

    }

    /**
     * Writes one entity into parameters 1 to 18. NOT NULL columns are bound unconditionally. Each
     * nullable column is bound only when its getter returns non-null, and otherwise stays NULL.
     */
    protected final void bindEntityToStatement(SQLiteStatement stmt, ProjectRecord entity) {
        // Clearing matters because the statement may be reused: a skipped nullable parameter would
        // otherwise keep the earlier entity's value.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 NULL, so the insert receives a new rowid.
        Long serverId = entity.getProjectId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        stmt.bindLong(2, entity.getParentId());
        stmt.bindLong(3, entity.getOwnerId());
 
        Long contactId = entity.getSourceId();
        if (contactId != null) {
            stmt.bindLong(4, contactId);
        }
 
        Long tankhahId = entity.getUnitId();
        if (tankhahId != null) {
            stmt.bindLong(5, tankhahId);
        }
 
        // The Integer is widened to long for bindLong; SQLite stores it as INTEGER either way.
        Integer mahalDaryaft = entity.getStatusCode();
        if (mahalDaryaft != null) {
            stmt.bindLong(6, mahalDaryaft);
        }
 
        Long mahalDaryaftId = entity.getAreaValue();
        if (mahalDaryaftId != null) {
            stmt.bindLong(7, mahalDaryaftId);
        }
        // Parameter 8 is MABLAGH, entry 7, a NOT NULL column.
        stmt.bindLong(8, entity.getTimestamp());
 
        String sharh = entity.getTitle();
        if (sharh != null) {
            stmt.bindString(9, sharh);
        }
 
        String tarikh = entity.getDescription();
        if (tarikh != null) {
            stmt.bindString(10, tarikh);
        }
        // Parameters 11 and 12 fill NOE_DARYAFT and MOZOE_DARYAFT, both NOT NULL.
        stmt.bindLong(11, entity.getTypeCode());
        stmt.bindLong(12, entity.getLevelNumber());
 
        Integer mozoForosh = entity.getCountValue();
        if (mozoForosh != null) {
            stmt.bindLong(13, mozoForosh);
        }
 
        Long saireMozoDaryaftId = entity.getAmountValue();
        if (saireMozoDaryaftId != null) {
            stmt.bindLong(14, saireMozoDaryaftId);
        }
        // The booleans go in as 1 or 0 for parameters 15 to 17, entries 14 to 16.
        stmt.bindLong(15, entity.isActive() ? 1L: 0L);
        stmt.bindLong(16, entity.isArchived() ? 1L: 0L);
        stmt.bindLong(17, entity.isSynced() ? 1L: 0L);

        // A null value here stores NULL in CREATE_AT, the only text column after the flags.
        String createAt = entity.getNote();
        if (createAt != null) {
            stmt.bindString(18, createAt);
        }
    }
    /**
     * Mirrors bindEntityToStatement for greenDAO's DatabaseStatement. AbstractDao calls whichever
     * bindValues overload fits its statement, so any column change goes into both.
     */
    protected final void bindEntityToDatabaseStatement(DatabaseStatement stmt, ProjectRecord entity) {
        stmt.clearBindings();
 
        Long serverId = entity.getProjectId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        stmt.bindLong(2, entity.getParentId());
        stmt.bindLong(3, entity.getOwnerId());
 
        Long contactId = entity.getSourceId();
        if (contactId != null) {
            stmt.bindLong(4, contactId);
        }
 
        Long tankhahId = entity.getUnitId();
        if (tankhahId != null) {
            stmt.bindLong(5, tankhahId);
        }
 
        Integer mahalDaryaft = entity.getStatusCode();
        if (mahalDaryaft != null) {
            stmt.bindLong(6, mahalDaryaft);
        }
 
        Long mahalDaryaftId = entity.getAreaValue();
        if (mahalDaryaftId != null) {
            stmt.bindLong(7, mahalDaryaftId);
        }
        stmt.bindLong(8, entity.getTimestamp());
 
        String sharh = entity.getTitle();
        if (sharh != null) {
            stmt.bindString(9, sharh);
        }
 
        String tarikh = entity.getDescription();
        if (tarikh != null) {
            stmt.bindString(10, tarikh);
        }
        stmt.bindLong(11, entity.getTypeCode());
        stmt.bindLong(12, entity.getLevelNumber());
 
        Integer mozoForosh = entity.getCountValue();
        if (mozoForosh != null) {
            stmt.bindLong(13, mozoForosh);
        }
 
        Long saireMozoDaryaftId = entity.getAmountValue();
        if (saireMozoDaryaftId != null) {
            stmt.bindLong(14, saireMozoDaryaftId);
        }
        stmt.bindLong(15, entity.isActive() ? 1L: 0L);
        stmt.bindLong(16, entity.isArchived() ? 1L: 0L);
        stmt.bindLong(17, entity.isSynced() ? 1L: 0L);

        String createAt = entity.getNote();
        if (createAt != null) {
            stmt.bindString(18, createAt);
        }

    }

    /**
     * Reads only the key column. offset shifts every read when this table's columns do not start
     * at cursor column 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates a fresh entity from the row at the cursor's current position. For example, with
     * offset 0, IS_IMAGE is column 16, and a stored 1 gives true, while a NULL in column 5 gives a
     * null mahalDaryaft.
     */
    @Override
    public ProjectRecord readEntity(Cursor cursor, int offset) {
        ProjectRecord entity = new ProjectRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
            cursor.getLong(offset + 1), // projectId
            cursor.getLong(offset + 2), // userCreatorId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // contactId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // tankhahId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // mahalDaryaft
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // mahalDaryaftId
            cursor.getLong(offset + 7), // mablagh
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sharh
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tarikh
            cursor.getInt(offset + 10), // noeDaryaft
            cursor.getInt(offset + 11), // mozoeDaryaft
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // mozoForosh
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // saireMozoDaryaftId
            cursor.getShort(offset + 14) != 0, // isTabagheBandiNashode
            cursor.getShort(offset + 15) != 0, // isTabagheBandiNashodeAbzar
            cursor.getShort(offset + 16) != 0, // isImage
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // createAt
        );
        return entity;
    }
    
    /**
     * Stores the rowid from an insert in the key field; the returned value is what
     * updateKeyAfterInsert passes back.
     */
    protected final Long setEntityKey(ProjectRecord entity, long rowId) {
        entity.setProjectId(rowId);
        return rowId;
    }

    /**
     * A null entity and an unsaved entity both give null.
     */
    public Long getEntityKey(ProjectRecord entity) {
        if(entity != null) {
            return entity.getProjectId();
        } else {
            return null;
        }
    }

    /**
     * The cast throws ClassCastException for anything that is not a ProjectRecord.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindEntityToStatement(stmt, (ProjectRecord) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindEntityToDatabaseStatement(stmt,(ProjectRecord) entity);
    }

    /**
     * Runs once an insert has produced a rowid, and writes that rowid into projectId through
     * setEntityKey.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return setEntityKey((ProjectRecord) entity, rowId);
    }

    
    /**
     * The cast accepts null, so getKey(null) returns null instead of throwing.
     */
    @Override
    public Object getKey(Object entity) {
        return getEntityKey((ProjectRecord) entity);
    }

    /**
     * Overwrites every field of an existing ProjectRecord from the row, in the same order as the
     * constructor call. This lets an object already held be reloaded in place instead of replaced.
     */
    @Override
    protected void readEntity(Cursor cursor, Object object, int offset) {
        ProjectRecord entity = (ProjectRecord) object;
        entity.setProjectId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentId(cursor.getLong(offset + 1));
        entity.setOwnerId(cursor.getLong(offset + 2));
        entity.setSourceId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUnitId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setStatusCode(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setAreaValue(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setTimestamp(cursor.getLong(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTypeCode(cursor.getInt(offset + 10));
        entity.setLevelNumber(cursor.getInt(offset + 11));
        entity.setCountValue(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setAmountValue(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        // For the three flags, a nonzero short becomes true.
        entity.setActive(cursor.getShort(offset + 14) != 0);
        entity.setArchived(cursor.getShort(offset + 15) != 0);
        entity.setSynced(cursor.getShort(offset + 16) != 0);
        entity.setNote(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    /**
     * True once projectId holds a value, either from setEntityKey or from a read.
     */
    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /**
     * Returning true lets AbstractDao change entities of this type, including writing keys back
     * after insert.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }


}
