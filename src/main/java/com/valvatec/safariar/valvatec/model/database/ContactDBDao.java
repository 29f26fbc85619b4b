package com.valvatec.safariar.valvatec.model.database;

import data.ContactInfo;
import app.database.gen.DaoContainer;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import f8.a_2;

import g8.c_2;

/**
 * Maps ContactInfo to the CONTACT_DB table. Properties, createTable, both bind methods and z must
 * list the columns in the same order. Entry n is SQL parameter n + 1 and cursor column offset + n.
 */
public class ContactDBDao extends a_2 {
    public static final String TABLENAME = "CONTACT_DB";

    /**
     * The index here is the column position. For example, Sharh at 12 binds as parameter 13 and is
     * read from offset + 12. Only ServerId has true in fourth place, and it maps to the _id
     * primary key.
     */
    public static class Properties {
        public static final f8.g_2 ServerId = new f8.g_2(0, Long.class, "serverId", true, "_id");
        public static final f8.g_2 ProjectId = new f8.g_2(1, Long.class, "projectId", false, "PROJECT_ID");
        public static final f8.g_2 UserCreatorId = new f8.g_2(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public static final f8.g_2 FirstName = new f8.g_2(3, String.class, "firstName", false, "FIRST_NAME");
        public static final f8.g_2 LastName = new f8.g_2(4, String.class, "lastName", false, "LAST_NAME");
        public static final f8.g_2 Sherkat = new f8.g_2(5, String.class, "sherkat", false, "SHERKAT");
        public static final f8.g_2 Mobail = new f8.g_2(6, String.class, "mobail", false, "MOBAIL");
        public static final f8.g_2 Email = new f8.g_2(7, String.class, "email", false, "EMAIL");
        public static final f8.g_2 MozoHamkari = new f8.g_2(8, String.class, "mozoHamkari", false, "MOZO_HAMKARI");
        public static final f8.g_2 Telephone = new f8.g_2(9, String.class, "telephone", false, "TELEPHONE");
        public static final f8.g_2 Fax = new f8.g_2(10, String.class, "fax", false, "FAX");
        public static final f8.g_2 Address = new f8.g_2(11, String.class, "address", false, "ADDRESS");
        public static final f8.g_2 Sharh = new f8.g_2(12, String.class, "sharh", false, "SHARH");
        public static final f8.g_2 TypeHamkari = new f8.g_2(13, int.class, "typeHamkari", false, "TYPE_HAMKARI");
        public static final f8.g_2 IsFavorite = new f8.g_2(14, boolean.class, "isFavorite", false, "IS_FAVORITE");
    }


    public ContactDBDao(i8.a_2 config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }

    /**
     * "IF NOT EXISTS " keeps its trailing space so the concatenated SQL stays valid. With an empty
     * constraint, SQLite fails if the table already exists.
     */
    public static void createTable(g8.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.d("CREATE TABLE " + constraint + "\"CONTACT_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: serverId
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: projectId
                "\"USER_CREATOR_ID\" INTEGER NOT NULL ," + // 2: userCreatorId
                "\"FIRST_NAME\" TEXT," + // 3: firstName
                "\"LAST_NAME\" TEXT," + // 4: lastName
                "\"SHERKAT\" TEXT," + // 5: sherkat
                "\"MOBAIL\" TEXT," + // 6: mobail
                "\"EMAIL\" TEXT," + // 7: email
                "\"MOZO_HAMKARI\" TEXT," + // 8: mozoHamkari
                "\"TELEPHONE\" TEXT," + // 9: telephone
                "\"FAX\" TEXT," + // 10: fax
                "\"ADDRESS\" TEXT," + // 11: address
                "\"SHARH\" TEXT," + // 12: sharh
                "\"TYPE_HAMKARI\" INTEGER NOT NULL ," + // 13: typeHamkari
                "\"IS_FAVORITE\" INTEGER NOT NULL );"); // 14: isFavorite
    }

    protected final void bindEntityToStatement(SQLiteStatement stmt, ContactInfo entity) {
        // Null fields below are skipped instead of bound. Clearing first makes every skipped
        // parameter NULL, so a value from an earlier entity can never carry over when the
        // statement is reused.
        stmt.clearBindings();
 
        // A null id leaves _id NULL, and SQLite then assigns a new row id to the INTEGER PRIMARY
        // KEY. setEntityKey writes that id back to the entity.
        Long serverId = entity.getId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        // These columns are NOT NULL, so they are always bound, with no null check.
        stmt.bindLong(2, entity.getProjectId());
        stmt.bindLong(3, entity.getUserCreatorId());
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(5, lastName);
        }
 
        String sherkat = entity.getSherkat();
        if (sherkat != null) {
            stmt.bindString(6, sherkat);
        }
 
        String mobail = entity.getMobail();
        if (mobail != null) {
            stmt.bindString(7, mobail);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String mozoHamkari = entity.getMozoHamkari();
        if (mozoHamkari != null) {
            stmt.bindString(9, mozoHamkari);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(10, telephone);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(11, fax);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }
 
        String sharh = entity.getSharh();
        if (sharh != null) {
            stmt.bindString(13, sharh);
        }
        stmt.bindLong(14, entity.getTypeHamkari());
        // The boolean is stored as 1 or 0 in an INTEGER column. z turns any nonzero value back
        // into true.
        stmt.bindLong(15, entity.getIsFavorite() ? 1L: 0L);
    }
    /**
     * Binds the same values to the same parameter numbers as bindEntityToStatement. Change both
     * methods together.
     */
    protected final void bindEntityToDatabaseStatement(c_2 stmt, ContactInfo entity) {
        stmt.p();
 
        Long serverId = entity.getId();
        if (serverId != null) {
            stmt.a(1, serverId);
        }
        stmt.a(2, entity.getProjectId());
        stmt.a(3, entity.getUserCreatorId());
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.e(4, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.e(5, lastName);
        }
 
        String sherkat = entity.getSherkat();
        if (sherkat != null) {
            stmt.e(6, sherkat);
        }
 
        String mobail = entity.getMobail();
        if (mobail != null) {
            stmt.e(7, mobail);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.e(8, email);
        }
 
        String mozoHamkari = entity.getMozoHamkari();
        if (mozoHamkari != null) {
            stmt.e(9, mozoHamkari);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.e(10, telephone);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.e(11, fax);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.e(12, address);
        }
 
        String sharh = entity.getSharh();
        if (sharh != null) {
            stmt.e(13, sharh);
        }
        stmt.a(14, entity.getTypeHamkari());
        stmt.a(15, entity.getIsFavorite() ? 1L: 0L);
    }

    /**
     * Reads only the key column. A NULL _id gives null, not 0.
     */
    @Override
    public Long A(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds the entity from columns offset to offset + 14. Nullable columns go through isNull, so
     * a null survives the round trip. NOT NULL columns are read directly.
     */
    @Override
    public ContactInfo z(Cursor cursor, int offset) {
        ContactInfo entity = new ContactInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
            cursor.getLong(offset + 1), // projectId
            cursor.getLong(offset + 2), // userCreatorId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sherkat
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobail
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // email
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mozoHamkari
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // telephone
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fax
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // address
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sharh
            cursor.getInt(offset + 13), // typeHamkari
            cursor.getShort(offset + 14) != 0 // isFavorite
        );
        return entity;
    }
    
    /**
     * Stores the row id in the entity and returns the same value boxed.
     */
    protected final Long setEntityKey(ContactInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key instead of an exception.
     */
    public Long getEntityKey(ContactInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The cast throws ClassCastException for anything that is not a ContactInfo.
     */
    @Override
    protected void d(SQLiteStatement stmt, Object entity) {
        bindEntityToStatement(stmt, (ContactInfo) entity);
    }

    @Override
    protected void e(c_2 stmt, Object entity) {
        bindEntityToDatabaseStatement(stmt,(ContactInfo) entity);
    }

    @Override
    protected Object B(Object entity, long rowId) {
        return setEntityKey((ContactInfo) entity, rowId);
    }

    
    @Override
    public Object l(Object entity) {
        return getEntityKey((ContactInfo) entity);
    }

}
