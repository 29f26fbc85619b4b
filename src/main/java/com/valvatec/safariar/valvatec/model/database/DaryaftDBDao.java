package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import data.DaryaftRecord;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import f8.a_2;

import g8.c_2;

/**
 * Maps DaryaftRecord to the DARYAFT_DB table. The 18 columns keep one order across Properties,
 * createTable, both bind methods and z. Entry n is parameter n + 1 and cursor column offset + n.
 * For example, CreateAt at 17 is parameter 18.
 */
public class DaryaftDBDao extends a_2 {
    public static final String TABLENAME = "DARYAFT_DB";

    /**
     * ServerId is the only entry with true and maps to _id. Integer and Long entries are the
     * nullable columns. Primitive entries, such as Mablagh and NoeDaryaft, back NOT NULL columns.
     */
    public static class Properties {
        public static final f8.g_2 ServerId = new f8.g_2(0, Long.class, "serverId", true, "_id");
        public static final f8.g_2 ProjectId = new f8.g_2(1, Long.class, "projectId", false, "PROJECT_ID");
        public static final f8.g_2 UserCreatorId = new f8.g_2(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public static final f8.g_2 ContactId = new f8.g_2(3, Long.class, "contactId", false, "CONTACT_ID");
        public static final f8.g_2 TankhahId = new f8.g_2(4, Long.class, "tankhahId", false, "TANKHAH_ID");
        public static final f8.g_2 MahalDaryaft = new f8.g_2(5, Integer.class, "mahalDaryaft", false, "MAHAL_DARYAFT");
        public static final f8.g_2 MahalDaryaftId = new f8.g_2(6, Long.class, "mahalDaryaftId", false, "MAHAL_DARYAFT_ID");
        public static final f8.g_2 Mablagh = new f8.g_2(7, long.class, "mablagh", false, "MABLAGH");
        public static final f8.g_2 Sharh = new f8.g_2(8, String.class, "sharh", false, "SHARH");
        public static final f8.g_2 Tarikh = new f8.g_2(9, String.class, "tarikh", false, "TARIKH");
        public static final f8.g_2 NoeDaryaft = new f8.g_2(10, int.class, "noeDaryaft", false, "NOE_DARYAFT");
        public static final f8.g_2 MozoeDaryaft = new f8.g_2(11, int.class, "mozoeDaryaft", false, "MOZOE_DARYAFT");
        public static final f8.g_2 MozoForosh = new f8.g_2(12, Integer.class, "mozoForosh", false, "MOZO_FOROSH");
        public static final f8.g_2 SaireMozoDaryaftId = new f8.g_2(13, Long.class, "saireMozoDaryaftId", false, "SAIRE_MOZO_DARYAFT_ID");
        public static final f8.g_2 IsTabagheBandiNashode = new f8.g_2(14, boolean.class, "isTabagheBandiNashode", false, "IS_TABAGHE_BANDI_NASHODE");
        public static final f8.g_2 IsTabagheBandiNashodeAbzar = new f8.g_2(15, boolean.class, "isTabagheBandiNashodeAbzar", false, "IS_TABAGHE_BANDI_NASHODE_ABZAR");
        public static final f8.g_2 IsImage = new f8.g_2(16, boolean.class, "isImage", false, "IS_IMAGE");
        public static final f8.g_2 CreateAt = new f8.g_2(17, String.class, "createAt", false, "CREATE_AT");
    }


    public DaryaftDBDao(i8.a_2 config,DaoContainer container) {
        super(config,container);
    }

    /**
     * "IF NOT EXISTS " needs its trailing space for the concatenation. Without it, creating an
     * existing table fails.
     */
    public static void createTable(g8.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.d("CREATE TABLE " + constraint + "\"DARYAFT_DB\" (" +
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

    protected final void bindEntityToStatement(SQLiteStatement stmt, DaryaftRecord entity) {
        // Nullable fields are skipped rather than bound. Clearing first leaves every skipped
        // parameter NULL instead of holding a value from the previous entity.
        stmt.clearBindings();
 
        // A null id leaves _id NULL, so SQLite assigns the row id. setEntityKey copies it back.
        Long serverId = entity.getId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        stmt.bindLong(2, entity.getProjectId());
        stmt.bindLong(3, entity.getUserCreatorId());
 
        Long contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindLong(4, contactId);
        }
 
        Long tankhahId = entity.getTankhahId();
        if (tankhahId != null) {
            stmt.bindLong(5, tankhahId);
        }
 
        // The Integer widens to long for binding. z reads this column back with getInt, so values
        // must fit in an int.
        Integer mahalDaryaft = entity.getMahalDaryaft();
        if (mahalDaryaft != null) {
            stmt.bindLong(6, mahalDaryaft);
        }
 
        Long mahalDaryaftId = entity.getMahalDaryaftId();
        if (mahalDaryaftId != null) {
            stmt.bindLong(7, mahalDaryaftId);
        }
        // Mablagh is a NOT NULL column and is always bound.
        stmt.bindLong(8, entity.getMablagh());
 
        String sharh = entity.getSharh();
        if (sharh != null) {
            stmt.bindString(9, sharh);
        }
 
        String tarikh = entity.getTarikh();
        if (tarikh != null) {
            stmt.bindString(10, tarikh);
        }
        // NoeDaryaft and MozoeDaryaft back NOT NULL columns and are always bound.
        stmt.bindLong(11, entity.getNoeDaryaft());
        stmt.bindLong(12, entity.getMozoeDaryaft());
 
        Integer mozoForosh = entity.getMozoForosh();
        if (mozoForosh != null) {
            stmt.bindLong(13, mozoForosh);
        }
 
        Long saireMozoDaryaftId = entity.getSaireMozoDaryaftId();
        if (saireMozoDaryaftId != null) {
            stmt.bindLong(14, saireMozoDaryaftId);
        }
        // Each boolean is stored as 1 or 0. z reads it with getShort, and any nonzero value means
        // true.
        stmt.bindLong(15, entity.getIsTabagheBandiNashode() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsTabagheBandiNashodeAbzar() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsImage() ? 1L: 0L);

        // CreateAt is the last column, parameter 18. Adding a column after it must continue at 19.
        String createAt = entity.getCreateAt();
        if (createAt != null) {
            stmt.bindString(18, createAt);
        }
    }
    /**
     * Binds the same values to the same parameter numbers as bindEntityToStatement. Keep the two
     * methods in step.
     */
    protected final void bindEntityToDatabaseStatement(c_2 stmt, DaryaftRecord entity) {
        stmt.p();
 
        Long serverId = entity.getId();
        if (serverId != null) {
            stmt.a(1, serverId);
        }
        stmt.a(2, entity.getProjectId());
        stmt.a(3, entity.getUserCreatorId());
 
        Long contactId = entity.getContactId();
        if (contactId != null) {
            stmt.a(4, contactId);
        }
 
        Long tankhahId = entity.getTankhahId();
        if (tankhahId != null) {
            stmt.a(5, tankhahId);
        }
 
        Integer mahalDaryaft = entity.getMahalDaryaft();
        if (mahalDaryaft != null) {
            stmt.a(6, mahalDaryaft);
        }
 
        Long mahalDaryaftId = entity.getMahalDaryaftId();
        if (mahalDaryaftId != null) {
            stmt.a(7, mahalDaryaftId);
        }
        stmt.a(8, entity.getMablagh());
 
        String sharh = entity.getSharh();
        if (sharh != null) {
            stmt.e(9, sharh);
        }
 
        String tarikh = entity.getTarikh();
        if (tarikh != null) {
            stmt.e(10, tarikh);
        }
        stmt.a(11, entity.getNoeDaryaft());
        stmt.a(12, entity.getMozoeDaryaft());
 
        Integer mozoForosh = entity.getMozoForosh();
        if (mozoForosh != null) {
            stmt.a(13, mozoForosh);
        }
 
        Long saireMozoDaryaftId = entity.getSaireMozoDaryaftId();
        if (saireMozoDaryaftId != null) {
            stmt.a(14, saireMozoDaryaftId);
        }
        stmt.a(15, entity.getIsTabagheBandiNashode() ? 1L: 0L);
        stmt.a(16, entity.getIsTabagheBandiNashodeAbzar() ? 1L: 0L);
        stmt.a(17, entity.getIsImage() ? 1L: 0L);

        String createAt = entity.getCreateAt();
        if (createAt != null) {
            stmt.e(18, createAt);
        }

    }

    /**
     * Reads only the key column. A NULL _id gives null rather than 0.
     */
    @Override
    public Long A(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads columns offset to offset + 17 in Properties order. Nullable columns are checked with
     * isNull so null stays null. NOT NULL columns, including the three booleans, are read
     * directly.
     */
    @Override
    public DaryaftRecord z(Cursor cursor, int offset) {
        DaryaftRecord entity = new DaryaftRecord(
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
     * Writes the row id into the entity and returns it boxed.
     */
    protected final Long setEntityKey(DaryaftRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key.
     */
    public Long getEntityKey(DaryaftRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The cast throws ClassCastException for anything that is not a DaryaftRecord.
     */
    @Override
    protected void d(SQLiteStatement stmt, Object entity) {
        bindEntityToStatement(stmt, (DaryaftRecord) entity);
    }

    @Override
    protected void e(c_2 stmt, Object entity) {
        bindEntityToDatabaseStatement(stmt,(DaryaftRecord) entity);
    }

    @Override
    protected Object B(Object entity, long rowId) {
        return setEntityKey((DaryaftRecord) entity, rowId);
    }

    
    @Override
    public Object l(Object entity) {
        return getEntityKey((DaryaftRecord) entity);
    }

}
