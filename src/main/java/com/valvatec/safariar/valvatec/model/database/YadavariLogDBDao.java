/*
 * Persists Transfer objects in the four-column YADAVARI_LOG_DB table through greenDAO's
 * AbstractDao, keyed by the nullable Long from getFromId. CHECK_SERVER_ID is the only column
 * declared NOT NULL; TARIKH_YADAVARI and SAAT_YADAVARI may hold NULL. Writes use either bindValues
 * overload, and reads use readEntity or readKey. The row id from an insert is written back with
 * setFromId.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.Transfer;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class YadavariLogDBDao extends AbstractDao<Transfer, Long> {

    public static final String TABLENAME = "YADAVARI_LOG_DB";

    /**
     * Properties of entity Transfer.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n binds at index n + 1 and reads at offset + n; SaatYadavari, ordinal 3, binds
         * at 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CheckServerId = new Property(1, Long.class, "checkServerId", false, "CHECK_SERVER_ID");
        public final static Property TarikhYadavari = new Property(2, String.class, "tarikhYadavari", false, "TARIKH_YADAVARI");
        public final static Property SaatYadavari = new Property(3, Long.class, "saatYadavari", false, "SAAT_YADAVARI");
    }


    public YadavariLogDBDao(DaoConfig config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so calling again on an existing table does nothing; false makes
        // SQLite fail when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"YADAVARI_LOG_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHECK_SERVER_ID\" INTEGER NOT NULL ," + // 1: checkServerId
                "\"TARIKH_YADAVARI\" TEXT," + // 2: tarikhYadavari
                "\"SAAT_YADAVARI\" INTEGER);"); // 3: saatYadavari
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Transfer entity) {
        // Clears the reused statement so that parameters 1, 3 and 4, each skipped when null, go in
        // as NULL instead of keeping the last Transfer's values.
        stmt.clearBindings();
 
        Long id = entity.getFromId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // CHECK_SERVER_ID is NOT NULL, so getToId is bound with no check.
        stmt.bindLong(2, entity.getToId());
 
        String tarikhYadavari = entity.getLabel();
        if (tarikhYadavari != null) {
            stmt.bindString(3, tarikhYadavari);
        }
 
        Long saatYadavari = entity.getAmount();
        if (saatYadavari != null) {
            stmt.bindLong(4, saatYadavari);
        }

    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Transfer entity) {
        // Mirrors the SQLiteStatement overload for the DatabaseStatement wrapper; keep the two
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getFromId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getToId());
 
        String tarikhYadavari = entity.getLabel();
        if (tarikhYadavari != null) {
            stmt.bindString(3, tarikhYadavari);
        }
 
        Long saatYadavari = entity.getAmount();
        if (saatYadavari != null) {
            stmt.bindLong(4, saatYadavari);
        }

    }

    @Override
    public Long getKey(Transfer entity) {
        // A null entity yields a null key, which hasKey treats as unkeyed.
        if(entity != null) {
            return entity.getFromId();
        } else {
            return null;
        }
    }

    @Override
    public Transfer readEntity(Cursor cursor, int offset) {
        // Only offset + 1 is read without an isNull check, matching the one NOT NULL column.
        Transfer entity = new Transfer(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // checkServerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tarikhYadavari
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // saatYadavari
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Transfer entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it through setFromId gives a Transfer
        // inserted with a null key its new id.
        entity.setFromId(rowId);
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, Transfer entity, int offset) {
        // Refills an existing Transfer with the same offsets and null handling as the constructor
        // path.
        entity.setFromId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToId(cursor.getLong(offset + 1));
        entity.setLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAmount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected boolean hasKey(Transfer entity) {
        // Keyed exactly when getFromId is non-null.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
