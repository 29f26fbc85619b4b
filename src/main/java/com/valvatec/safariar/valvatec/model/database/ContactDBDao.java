/*
 * Persists Property entities (from app.database.gen) in the SQLite table CONTACT_DB through
 * greenDAO's AbstractDao. createTable builds the 15-column schema. The two bind methods copy an
 * entity's fields into statement parameters, and the two readEntity methods turn a cursor row back
 * into an entity. The row key travels through the entity's id: readKey and getEntityKey expose it,
 * and after an insert updateKeyAfterInsert stores the rowid SQLite assigned. The Object-typed
 * overrides are what AbstractDao calls; each one casts and delegates to a typed method.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.Property;
import app.database.gen.DaoContainer;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Maps Property to the CONTACT_DB table. Properties, createTable, both bind methods and z must
 * list the columns in the same order. Entry n is SQL parameter n + 1 and cursor column offset + n.
 */
public class ContactDBDao extends AbstractDao {
    /**
     * Must stay equal to the table name written out inside createTable's SQL, which does not use
     * this constant.
     */
    public static final String TABLENAME = "CONTACT_DB";

    /**
     * Each entry is greenDAO's Property(ordinal, Java type, field name, primary-key flag, column
     * name). It is written fully qualified because the simple name Property already refers to the
     * imported entity class. Only ServerId is the primary key, held in the _id column.
     */
    public static class Properties {
        public static final org.greenrobot.greendao.Property ServerId = new org.greenrobot.greendao.Property(0, Long.class, "serverId", true, "_id");
        public static final org.greenrobot.greendao.Property ProjectId = new org.greenrobot.greendao.Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public static final org.greenrobot.greendao.Property UserCreatorId = new org.greenrobot.greendao.Property(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public static final org.greenrobot.greendao.Property FirstName = new org.greenrobot.greendao.Property(3, String.class, "firstName", false, "FIRST_NAME");
        public static final org.greenrobot.greendao.Property LastName = new org.greenrobot.greendao.Property(4, String.class, "lastName", false, "LAST_NAME");
        public static final org.greenrobot.greendao.Property Sherkat = new org.greenrobot.greendao.Property(5, String.class, "sherkat", false, "SHERKAT");
        public static final org.greenrobot.greendao.Property Mobail = new org.greenrobot.greendao.Property(6, String.class, "mobail", false, "MOBAIL");
        public static final org.greenrobot.greendao.Property Email = new org.greenrobot.greendao.Property(7, String.class, "email", false, "EMAIL");
        public static final org.greenrobot.greendao.Property MozoHamkari = new org.greenrobot.greendao.Property(8, String.class, "mozoHamkari", false, "MOZO_HAMKARI");
        public static final org.greenrobot.greendao.Property Telephone = new org.greenrobot.greendao.Property(9, String.class, "telephone", false, "TELEPHONE");
        public static final org.greenrobot.greendao.Property Fax = new org.greenrobot.greendao.Property(10, String.class, "fax", false, "FAX");
        public static final org.greenrobot.greendao.Property Address = new org.greenrobot.greendao.Property(11, String.class, "address", false, "ADDRESS");
        public static final org.greenrobot.greendao.Property Sharh = new org.greenrobot.greendao.Property(12, String.class, "sharh", false, "SHARH");
        public static final org.greenrobot.greendao.Property TypeHamkari = new org.greenrobot.greendao.Property(13, int.class, "typeHamkari", false, "TYPE_HAMKARI");
        /**
         * SQLite has no boolean type, so this flag lives in an INTEGER column as 0 or 1.
         */
        public static final org.greenrobot.greendao.Property IsFavorite = new org.greenrobot.greendao.Property(14, boolean.class, "isFavorite", false, "IS_FAVORITE");
    }


    /**
     * Both arguments go unchanged to AbstractDao's constructor.
     */
    public ContactDBDao(org.greenrobot.greendao.internal.DaoConfig config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }

    /**
     * Runs one CREATE TABLE statement. With ifNotExists true, the text gains IF NOT EXISTS, so a
     * call on a database that already has the table does nothing. With false, SQLite reports an
     * error in that case.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_DB\" (" +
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

    /**
     * Fills the 15 parameters of a prepared statement from one entity.
     */
    protected final void bindEntityToStatement(SQLiteStatement stmt, Property entity) {
        // Statements are reused from row to row, and null fields below are skipped rather than
        // bound. Clearing first makes each skipped parameter NULL instead of the value left from
        // the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets SQLite pick the rowid on insert.
        Long serverId = entity.getId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        // The project and creator ids fill NOT NULL columns, so they are bound every time.
        stmt.bindLong(2, entity.getProjectId());
        stmt.bindLong(3, entity.getOwnerId());
 
        // Every text column follows the same rule: a null getter result leaves its parameter
        // unbound, which stores NULL.
        String firstName = entity.getTitle();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
 
        String lastName = entity.getAddress();
        if (lastName != null) {
            stmt.bindString(5, lastName);
        }
 
        String sherkat = entity.getCity();
        if (sherkat != null) {
            stmt.bindString(6, sherkat);
        }
 
        String mobail = entity.getProvince();
        if (mobail != null) {
            stmt.bindString(7, mobail);
        }
 
        String email = entity.getPostalCode();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String mozoHamkari = entity.getPhone();
        if (mozoHamkari != null) {
            stmt.bindString(9, mozoHamkari);
        }
 
        String telephone = entity.getEmail();
        if (telephone != null) {
            stmt.bindString(10, telephone);
        }
 
        String fax = entity.getWebsite();
        if (fax != null) {
            stmt.bindString(11, fax);
        }
 
        String address = entity.getNotes();
        if (address != null) {
            stmt.bindString(12, address);
        }
 
        String sharh = entity.getFileName();
        if (sharh != null) {
            stmt.bindString(13, sharh);
        }
        // Parameter 14 goes to TYPE_HAMKARI, Properties entry 13, a NOT NULL column.
        stmt.bindLong(14, entity.getFloors());
        // The flag is written as 1 or 0; both readEntity methods turn any nonzero value back into
        // true.
        stmt.bindLong(15, entity.isActive() ? 1L: 0L);
    }
    /**
     * Same binding as bindEntityToStatement, but against greenDAO's DatabaseStatement wrapper.
     * AbstractDao calls whichever bindValues overload matches the statement it holds, so a column
     * change must go into both methods.
     */
    protected final void bindEntityToDatabaseStatement(DatabaseStatement stmt, Property entity) {
        stmt.clearBindings();
 
        Long serverId = entity.getId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        stmt.bindLong(2, entity.getProjectId());
        stmt.bindLong(3, entity.getOwnerId());
 
        String firstName = entity.getTitle();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
 
        String lastName = entity.getAddress();
        if (lastName != null) {
            stmt.bindString(5, lastName);
        }
 
        String sherkat = entity.getCity();
        if (sherkat != null) {
            stmt.bindString(6, sherkat);
        }
 
        String mobail = entity.getProvince();
        if (mobail != null) {
            stmt.bindString(7, mobail);
        }
 
        String email = entity.getPostalCode();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String mozoHamkari = entity.getPhone();
        if (mozoHamkari != null) {
            stmt.bindString(9, mozoHamkari);
        }
 
        String telephone = entity.getEmail();
        if (telephone != null) {
            stmt.bindString(10, telephone);
        }
 
        String fax = entity.getWebsite();
        if (fax != null) {
            stmt.bindString(11, fax);
        }
 
        String address = entity.getNotes();
        if (address != null) {
            stmt.bindString(12, address);
        }
 
        String sharh = entity.getFileName();
        if (sharh != null) {
            stmt.bindString(13, sharh);
        }
        stmt.bindLong(14, entity.getFloors());
        stmt.bindLong(15, entity.isActive() ? 1L: 0L);
    }

    /**
     * offset is the index of this table's first column in the cursor, which can be past zero when
     * other columns come first. With offset 3, _id is read from column 3.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one row, passing columns to the constructor in Properties order.
     * Nullable columns become null on SQL NULL; NOT NULL columns are read directly with getLong,
     * getInt or getShort.
     */
    @Override
    public Property readEntity(Cursor cursor, int offset) {
        Property entity = new Property(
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
     * Writes the rowid returned by an insert into the entity and hands it back, so a new object
     * carries its key without a reload.
     */
    protected final Long setEntityKey(Property entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one whose id is still unset.
     */
    public Long getEntityKey(Property entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The cast throws ClassCastException for anything that is not a Property.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindEntityToStatement(stmt, (Property) entity);
    }

    /**
     * Delegates exactly like the SQLiteStatement overload above, with the same cast.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindEntityToDatabaseStatement(stmt,(Property) entity);
    }

    /**
     * Called after an insert with the new rowid. For example, inserting an entity with a null id
     * into an empty table gives rowid 1, which ends up in its id.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return setEntityKey((Property) entity, rowId);
    }

    
    /**
     * A null argument passes the cast and yields null.
     */
    @Override
    public Object getKey(Object entity) {
        return getEntityKey((Property) entity);
    }

    /**
     * Refreshes an existing entity in place from a row, so the caller's object is changed rather
     * than a new one made. Fields are set in the same column order as the constructor-based
     * readEntity.
     */
    @Override
    protected void readEntity(Cursor cursor, Object object, int offset) {
        Property entity = (Property) object;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.getLong(offset + 1));
        entity.setOwnerId(cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCity(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProvince(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPostalCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWebsite(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNotes(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFileName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFloors(cursor.getInt(offset + 13));
        // getShort(...) != 0 maps 0 to false and 1, or any other nonzero value, to true.
        entity.setActive(cursor.getShort(offset + 14) != 0);
    }

    /**
     * An entity counts as keyed once its id is non-null, which happens after setEntityKey or after
     * a read from the table.
     */
    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /**
     * Returning true marks the entity as changeable by AbstractDao, which lets it write keys back
     * through updateKeyAfterInsert.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }


}
