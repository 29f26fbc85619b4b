/*
 * Maps ConnectionRecord objects to and from rows of the PARDAKHT_DB SQLite table through
 * greenDAO's AbstractDao. createTable defines sixteen columns whose positions match the ordinals
 * in Properties. bindValues writes an entity's getters into statement parameters at ordinal plus
 * one, and both readEntity methods read the same columns back at cursor offset plus ordinal. The
 * _id column holds the key: the entity's ownerId is bound there, returned by getKey, and
 * overwritten by assignKey with the row id SQLite reports after an insert. A column added or moved
 * must be changed in the table SQL, Properties, both bindValues bodies and both readEntity methods
 * together, or values land in the wrong columns.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.ConnectionRecord;
import app.database.gen.DaoContainer;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PARDAKHT_DB".
 */
public class PardakhtDBDao extends AbstractDao {

    /**
     * Must stay equal to the table name written into the CREATE TABLE statement in createTable.
     */
    public static final String TABLENAME = "PARDAKHT_DB";

    /**
     * Properties of entity ConnectionRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a property name, a primary-key flag and a
         * column name. The ordinal is the column's position, so Mablagh at 7 is bind parameter 8
         * and cursor column offset+7. ServerId is the only one flagged as primary key, stored in
         * _id.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "_id");
        /**
         * ProjectId and UserCreatorId are declared Long, yet their columns are NOT NULL and
         * bindValues binds them without a null check, so the wrapper type does not make them
         * optional.
         */
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property UserCreatorId = new Property(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public final static Property ContactId = new Property(3, Long.class, "contactId", false, "CONTACT_ID");
        public final static Property TankhahId = new Property(4, Long.class, "tankhahId", false, "TANKHAH_ID");
        public final static Property MahalPardakht = new Property(5, Integer.class, "mahalPardakht", false, "MAHAL_PARDAKHT");
        public final static Property MahalPardakhtId = new Property(6, Long.class, "mahalPardakhtId", false, "MAHAL_PARDAKHT_ID");
        public final static Property Mablagh = new Property(7, long.class, "mablagh", false, "MABLAGH");
        public final static Property Sharh = new Property(8, String.class, "sharh", false, "SHARH");
        public final static Property Tarikh = new Property(9, String.class, "tarikh", false, "TARIKH");
        public final static Property NoePardakht = new Property(10, int.class, "noePardakht", false, "NOE_PARDAKHT");
        public final static Property MozoePardakht = new Property(11, Integer.class, "mozoePardakht", false, "MOZOE_PARDAKHT");
        /**
         * The three boolean properties are stored in SQLite as INTEGER 0 or 1.
         */
        public final static Property IsTabagheBandiNashode = new Property(12, boolean.class, "isTabagheBandiNashode", false, "IS_TABAGHE_BANDI_NASHODE");
        public final static Property IsTabagheBandiNashodeAbzar = new Property(13, boolean.class, "isTabagheBandiNashodeAbzar", false, "IS_TABAGHE_BANDI_NASHODE_ABZAR");
        public final static Property IsImage = new Property(14, boolean.class, "isImage", false, "IS_IMAGE");
        public final static Property CreateAt = new Property(15, String.class, "createAt", false, "CREATE_AT");
    }


    public PardakhtDBDao(DaoConfig config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table in place. With false, SQLite raises an error if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PARDAKHT_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: serverId
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: projectId
                "\"USER_CREATOR_ID\" INTEGER NOT NULL ," + // 2: userCreatorId
                "\"CONTACT_ID\" INTEGER," + // 3: contactId
                "\"TANKHAH_ID\" INTEGER," + // 4: tankhahId
                "\"MAHAL_PARDAKHT\" INTEGER," + // 5: mahalPardakht
                "\"MAHAL_PARDAKHT_ID\" INTEGER," + // 6: mahalPardakhtId
                "\"MABLAGH\" INTEGER NOT NULL ," + // 7: mablagh
                "\"SHARH\" TEXT," + // 8: sharh
                "\"TARIKH\" TEXT," + // 9: tarikh
                "\"NOE_PARDAKHT\" INTEGER NOT NULL ," + // 10: noePardakht
                "\"MOZOE_PARDAKHT\" INTEGER," + // 11: mozoePardakht
                "\"IS_TABAGHE_BANDI_NASHODE\" INTEGER NOT NULL ," + // 12: isTabagheBandiNashode
                "\"IS_TABAGHE_BANDI_NASHODE_ABZAR\" INTEGER NOT NULL ," + // 13: isTabagheBandiNashodeAbzar
                "\"IS_IMAGE\" INTEGER NOT NULL ," + // 14: isImage
                "\"CREATE_AT\" TEXT);"); // 15: createAt
    }

    /**
     * Called after an insert with the row id SQLite assigned. Because _id is declared INTEGER
     * PRIMARY KEY it aliases SQLite's rowid, so this value is the new key and is written onto the
     * entity through assignKey.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return assignKey((ConnectionRecord) entity, rowId);
    }

    protected final void bindValues(SQLiteStatement stmt, ConnectionRecord entity) {
        // Clearing first resets every parameter to NULL. A nullable getter that returns null
        // therefore leaves its column NULL instead of keeping a value bound for an earlier entity
        // on the same statement.
        stmt.clearBindings();

        // The key comes from getOwnerId. When it is null, parameter 1 stays NULL and SQLite picks
        // a new rowid on insert, for example 5, which updateKeyAfterInsert then stores back.
        Long serverId = entity.getOwnerId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        // Parameter indexes run one above the Properties ordinals: getParentId fills PROJECT_ID
        // (ordinal 1, index 2) and getGroupId fills USER_CREATOR_ID.
        stmt.bindLong(2, entity.getParentId());
        stmt.bindLong(3, entity.getGroupId());

        // The nullable columns CONTACT_ID through MAHAL_PARDAKHT_ID are filled from getSizeLimit,
        // getRank, getCount and getVersion, each bound only when non-null. bindLong widens the
        // Integer from getCount to long.
        Long contactId = entity.getSizeLimit();
        if (contactId != null) {
            stmt.bindLong(4, contactId);
        }

        Long tankhahId = entity.getRank();
        if (tankhahId != null) {
            stmt.bindLong(5, tankhahId);
        }

        Integer mahalPardakht = entity.getCount();
        if (mahalPardakht != null) {
            stmt.bindLong(6, mahalPardakht);
        }

        Long mahalPardakhtId = entity.getVersion();
        if (mahalPardakhtId != null) {
            stmt.bindLong(7, mahalPardakhtId);
        }
        // getStamp feeds MABLAGH, getHost SHARH, getPath TARIKH and getPort NOE_PARDAKHT. The
        // primitives are bound without checks because their columns are NOT NULL.
        stmt.bindLong(8, entity.getStamp());

        String sharh = entity.getHost();
        if (sharh != null) {
            stmt.bindString(9, sharh);
        }

        String tarikh = entity.getPath();
        if (tarikh != null) {
            stmt.bindString(10, tarikh);
        }
        stmt.bindLong(11, entity.getPort());

        Integer mozoePardakht = entity.getRetries();
        if (mozoePardakht != null) {
            stmt.bindLong(12, mozoePardakht);
        }
        // getSecure, getEnabled and getHidden feed the three IS_ columns as 1 or 0; for example,
        // getEnabled true binds 1 at index 14.
        stmt.bindLong(13, entity.getSecure() ? 1L : 0L);
        stmt.bindLong(14, entity.getEnabled() ? 1L : 0L);
        stmt.bindLong(15, entity.getHidden() ? 1L : 0L);

        String createAt = entity.getRegion();
        if (createAt != null) {
            stmt.bindString(16, createAt);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, but through greenDAO's DatabaseStatement
     * wrapper, so both bodies must be kept in step.
     */
    protected final void bindValues(DatabaseStatement stmt, ConnectionRecord entity) {
        stmt.clearBindings();

        Long serverId = entity.getOwnerId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        stmt.bindLong(2, entity.getParentId());
        stmt.bindLong(3, entity.getGroupId());

        Long contactId = entity.getSizeLimit();
        if (contactId != null) {
            stmt.bindLong(4, contactId);
        }

        Long tankhahId = entity.getRank();
        if (tankhahId != null) {
            stmt.bindLong(5, tankhahId);
        }

        Integer mahalPardakht = entity.getCount();
        if (mahalPardakht != null) {
            stmt.bindLong(6, mahalPardakht);
        }

        Long mahalPardakhtId = entity.getVersion();
        if (mahalPardakhtId != null) {
            stmt.bindLong(7, mahalPardakhtId);
        }
        stmt.bindLong(8, entity.getStamp());

        String sharh = entity.getHost();
        if (sharh != null) {
            stmt.bindString(9, sharh);
        }

        String tarikh = entity.getPath();
        if (tarikh != null) {
            stmt.bindString(10, tarikh);
        }
        stmt.bindLong(11, entity.getPort());

        Integer mozoePardakht = entity.getRetries();
        if (mozoePardakht != null) {
            stmt.bindLong(12, mozoePardakht);
        }
        stmt.bindLong(13, entity.getSecure() ? 1L : 0L);
        stmt.bindLong(14, entity.getEnabled() ? 1L : 0L);
        stmt.bindLong(15, entity.getHidden() ? 1L : 0L);

        String createAt = entity.getRegion();
        if (createAt != null) {
            stmt.bindString(16, createAt);
        }
    }

    /**
     * Returns the ownerId value held in _id, or null for a null entity or one whose key is still
     * unset.
     */
    public Long getKey(ConnectionRecord entity) {
        if (entity != null) {
            return entity.getOwnerId();
        } else {
            return null;
        }
    }

    /**
     * Builds a new ConnectionRecord from one cursor row whose columns start at offset, passing
     * values to the constructor in ordinal order. With offset 3, serverId comes from column 3 and
     * createAt from column 18.
     */
    @Override
    public ConnectionRecord readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull so that SQL NULL becomes Java null, while NOT
        // NULL columns are read directly. Booleans are read as getShort != 0, so any nonzero
        // stored value becomes true.
        ConnectionRecord entity = new ConnectionRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
                cursor.getLong(offset + 1), // projectId
                cursor.getLong(offset + 2), // userCreatorId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // contactId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // tankhahId
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // mahalPardakht
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // mahalPardakhtId
                cursor.getLong(offset + 7), // mablagh
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sharh
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tarikh
                cursor.getInt(offset + 10), // noePardakht
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // mozoePardakht
                cursor.getShort(offset + 12) != 0, // isTabagheBandiNashode
                cursor.getShort(offset + 13) != 0, // isTabagheBandiNashodeAbzar
                cursor.getShort(offset + 14) != 0, // isImage
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // createAt
        );
        return entity;
    }

    /**
     * Reads only the key column at offset and returns null when it is SQL NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Overwrites the entity's ownerId with rowId and returns the same value boxed as Long.
     */
    protected final Long assignKey(ConnectionRecord entity, long rowId) {
        entity.setOwnerId(rowId);
        return rowId;
    }

    /**
     * AbstractDao is extended here without a type argument, so these overrides take Object and
     * cast it. Passing anything other than a ConnectionRecord throws ClassCastException.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (ConnectionRecord) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (ConnectionRecord) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((ConnectionRecord) entity);
    }

    /**
     * Refreshes an existing ConnectionRecord in place from the row at offset, using the same
     * column-to-accessor pairing as bindValues; for example, column offset+7 goes to setStamp.
     */
    @Override
    protected void readEntity(Cursor cursor, Object object, int offset) {
        ConnectionRecord entity = (ConnectionRecord) object;
        entity.setOwnerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentId(cursor.getLong(offset + 1));
        entity.setGroupId(cursor.getLong(offset + 2));
        entity.setSizeLimit(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setRank(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setVersion(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setStamp(cursor.getLong(offset + 7));
        entity.setHost(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPort(cursor.getInt(offset + 10));
        entity.setRetries(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setSecure(cursor.getShort(offset + 12) != 0);
        entity.setEnabled(cursor.getShort(offset + 13) != 0);
        entity.setHidden(cursor.getShort(offset + 14) != 0);
        entity.setRegion(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    /**
     * True when getKey finds a non-null ownerId, so an entity that has neither been inserted nor
     * given a key reports false.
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
