/*
 * Maps ReferenceBundle objects to the ten-column HESAB_BANKI_DB table for greenDAO's AbstractDao.
 * greenDAO calls bindValues to write an entity into an insert or update statement, calls
 * readEntity to turn a cursor row back into an entity, and calls updateKeyAfterInsert to store the
 * generated _id. Parameter index n, cursor position offset+n-1 and Properties ordinal n-1 all
 * refer to the same column, so these must change together. Besides the key, PROJECT_ID,
 * USER_CREATOR_ID and IS_DEFAULT are NOT NULL; every other column may hold NULL.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.ReferenceBundle;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HESAB_BANKI_DB".
*/
public class HesabBankiDBDao extends AbstractDao<ReferenceBundle, Long> {

    public static final String TABLENAME = "HESAB_BANKI_DB";

    public HesabBankiDBDao(DaoConfig config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }

    /**
     * Creates the table, adding IF NOT EXISTS when ifNotExists is true so that running it against
     * an existing table does not fail. _id is INTEGER PRIMARY KEY, so SQLite fills it with the row
     * id when an insert leaves it NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HESAB_BANKI_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: serverId
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: projectId
                "\"USER_CREATOR_ID\" INTEGER NOT NULL ," + // 2: userCreatorId
                "\"NAAM_BANK_ID\" INTEGER," + // 3: naamBankId
                "\"NAAM_BANK\" TEXT," + // 4: naamBank
                "\"SHOMARE_HESAB\" TEXT," + // 5: shomareHesab
                "\"NAAM_SHOBE\" TEXT," + // 6: naamShobe
                "\"SHOMARE_CART\" TEXT," + // 7: shomareCart
                "\"SHOMARE_SHABA\" TEXT," + // 8: shomareShaba
                "\"IS_DEFAULT\" INTEGER NOT NULL );"); // 9: isDefault
    }

    /**
     * Writes the entity into parameters 1 to 10 in column order; for example, getFifthLabel goes
     * to parameter 9, the SHOMARE_SHABA column, and isFlagged goes to parameter 10, IS_DEFAULT.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReferenceBundle entity) {
        // The statement is reused, so earlier values are cleared first; otherwise a null field
        // skipped below would keep the value bound for the previous entity instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // Leaving the id unbound when it is null makes SQLite assign a new row id on insert.
        Long serverId = entity.getFirstRef();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        // Bound unconditionally because these feed the NOT NULL columns PROJECT_ID and
        // USER_CREATOR_ID.
        stmt.bindLong(2, entity.getSecondRef());
        stmt.bindLong(3, entity.getThirdRef());
 
        // NAAM_BANK_ID is a nullable integer column, so it is bound only when present.
        Long naamBankId = entity.getFourthRef();
        if (naamBankId != null) {
            stmt.bindLong(4, naamBankId);
        }
 
        String naamBank = entity.getFirstLabel();
        if (naamBank != null) {
            stmt.bindString(5, naamBank);
        }
 
        String shomareHesab = entity.getSecondLabel();
        if (shomareHesab != null) {
            stmt.bindString(6, shomareHesab);
        }
 
        String naamShobe = entity.getThirdLabel();
        if (naamShobe != null) {
            stmt.bindString(7, naamShobe);
        }
 
        String shomareCart = entity.getFourthLabel();
        if (shomareCart != null) {
            stmt.bindString(8, shomareCart);
        }
 
        String shomareShaba = entity.getFifthLabel();
        if (shomareShaba != null) {
            stmt.bindString(9, shomareShaba);
        }
        // Stores the boolean as 1 or 0 in IS_DEFAULT.
        stmt.bindLong(10, entity.isFlagged() ? 1L: 0L);
    }

    /**
     * Mirrors the SQLiteStatement overload for greenDAO's DatabaseStatement type; the two
     * overloads must bind identical indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReferenceBundle entity) {
        stmt.clearBindings();
 
        Long serverId = entity.getFirstRef();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        stmt.bindLong(2, entity.getSecondRef());
        stmt.bindLong(3, entity.getThirdRef());
 
        Long naamBankId = entity.getFourthRef();
        if (naamBankId != null) {
            stmt.bindLong(4, naamBankId);
        }
 
        String naamBank = entity.getFirstLabel();
        if (naamBank != null) {
            stmt.bindString(5, naamBank);
        }
 
        String shomareHesab = entity.getSecondLabel();
        if (shomareHesab != null) {
            stmt.bindString(6, shomareHesab);
        }
 
        String naamShobe = entity.getThirdLabel();
        if (naamShobe != null) {
            stmt.bindString(7, naamShobe);
        }
 
        String shomareCart = entity.getFourthLabel();
        if (shomareCart != null) {
            stmt.bindString(8, shomareCart);
        }
 
        String shomareShaba = entity.getFifthLabel();
        if (shomareShaba != null) {
            stmt.bindString(9, shomareShaba);
        }
        stmt.bindLong(10, entity.isFlagged() ? 1L: 0L);
    }

    /**
     * Gives null for a null entity and for an entity whose id is still unset.
     */
    @Override
    public Long getKey(ReferenceBundle entity) {
        return entity != null? entity.getFirstRef(): null;
    }

    /**
     * Creates an entity from the row whose first column is at offset; with offset 2, for example,
     * _id is read at column 2 and IS_DEFAULT at column 11. Each nullable column goes through
     * isNull, so SQL NULL turns into Java null.
     */
    @Override
    public ReferenceBundle readEntity(Cursor cursor, int offset) {
        ReferenceBundle entity = new ReferenceBundle(
                cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0), // serverId
                cursor.getLong(offset + 1), // projectId
                cursor.getLong(offset + 2), // userCreatorId
                cursor.isNull(offset + 3)? null: cursor.getLong(offset + 3), // naamBankId
                cursor.isNull(offset + 4)? null: cursor.getString(offset + 4), // naamBank
                cursor.isNull(offset + 5)? null: cursor.getString(offset + 5), // shomareHesab
                cursor.isNull(offset + 6)? null: cursor.getString(offset + 6), // naamShobe
                cursor.isNull(offset + 7)? null: cursor.getString(offset + 7), // shomareCart
                cursor.isNull(offset + 8)? null: cursor.getString(offset + 8), // shomareShaba
                cursor.getShort(offset + 9) != 0 // isDefault
        );
        return entity;
    }
    
    /**
     * Reads only the _id column and gives null when it is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0);
    }

    /**
     * Copies the row id returned by the insert into the entity, so that greenDAO and later update
     * calls see the stored key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ReferenceBundle entity, long rowId) {
        entity.setFirstRef(rowId);
        return rowId;
    }

    /** Column properties of the entity stored in this table. */
    public static class Properties {

        /**
         * The ordinals 0 to 9 here equal the column positions in createTable; ServerId is the only
         * primary-key property and maps to _id.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "_id");
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property UserCreatorId = new Property(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public final static Property NaamBankId = new Property(3, Long.class, "naamBankId", false, "NAAM_BANK_ID");
        public final static Property NaamBank = new Property(4, String.class, "naamBank", false, "NAAM_BANK");
        public final static Property ShomareHesab = new Property(5, String.class, "shomareHesab", false, "SHOMARE_HESAB");
        public final static Property NaamShobe = new Property(6, String.class, "naamShobe", false, "NAAM_SHOBE");
        public final static Property ShomareCart = new Property(7, String.class, "shomareCart", false, "SHOMARE_CART");
        public final static Property ShomareShaba = new Property(8, String.class, "shomareShaba", false, "SHOMARE_SHABA");
        public final static Property IsDefault = new Property(9, boolean.class, "isDefault", false, "IS_DEFAULT");
    }

    /**
     * Refreshes an existing entity in place from the row at offset, using the same column order as
     * the constructor-based readEntity.
     */
    @Override
    protected void readEntity(Cursor cursor, ReferenceBundle entity, int offset) {
        entity.setFirstRef(cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0));
        entity.setSecondRef(cursor.getLong(offset + 1));
        entity.setThirdRef(cursor.getLong(offset + 2));
        entity.setFourthRef(cursor.isNull(offset + 3)? null: cursor.getLong(offset + 3));
        entity.setFirstLabel(cursor.isNull(offset + 4)? null: cursor.getString(offset + 4));
        entity.setSecondLabel(cursor.isNull(offset + 5)? null: cursor.getString(offset + 5));
        entity.setThirdLabel(cursor.isNull(offset + 6)? null: cursor.getString(offset + 6));
        entity.setFourthLabel(cursor.isNull(offset + 7)? null: cursor.getString(offset + 7));
        entity.setFifthLabel(cursor.isNull(offset + 8)? null: cursor.getString(offset + 8));
        // Any non-zero IS_DEFAULT reads as true, which matches the 1 or 0 that bindValues writes.
        entity.setFlagged(cursor.getShort(offset + 9) != 0);
    }

    /**
     * True once the entity has an id, whether the caller supplied it or updateKeyAfterInsert set
     * it.
     */
    @Override
    protected boolean hasKey(ReferenceBundle entity) {
        return getKey(entity) != null;
    }

    /**
     * Returning true allows the in-place readEntity above to be used on this entity type.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }


}
