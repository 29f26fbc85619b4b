/*
 * Maps Building objects to the 22-column USER_DB table through greenDAO's AbstractDao, with the
 * nullable Long from getId as the _id key. Most columns are nullable and are bound only when their
 * getter returns non-null. VALID_USER and the three counters at ordinals 14 to 16 are NOT NULL and
 * are always bound. The Properties ordinals, bind indices (ordinal + 1) and cursor indices (offset
 * + ordinal) share the one column order defined in createTable. updateKeyAfterInsert stores the
 * generated row id back through setId.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.Building;
import app.database.gen.DaoContainer;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class UserDBDao extends AbstractDao<Building, Long> {

    /**
     * Matches the table name quoted in createTable; the two must change together.
     */
    public static final String TABLENAME = "USER_DB";

    /**
     * Properties of entity Building.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals fix positions everywhere: CountryCodeName, ordinal 21, is bound at
         * index 22 and read at offset + 21.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerIdUser = new Property(1, Long.class, "serverIdUser", false, "SERVER_ID_USER");
        public final static Property ProjectServerId = new Property(2, Long.class, "projectServerId", false, "PROJECT_SERVER_ID");
        public final static Property Naam = new Property(3, String.class, "naam", false, "NAAM");
        public final static Property NaamKhanevadegi = new Property(4, String.class, "naamKhanevadegi", false, "NAAM_KHANEVADEGI");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property NaamSherkat = new Property(6, String.class, "naamSherkat", false, "NAAM_SHERKAT");
        public final static Property Shomare = new Property(7, String.class, "shomare", false, "SHOMARE");
        /**
         * Stored as an INTEGER column. bindValues writes 1 or 0, and readEntity maps any non-zero
         * value to true.
         */
        public final static Property ValidUser = new Property(8, boolean.class, "validUser", false, "VALID_USER");
        public final static Property AccesToken = new Property(9, String.class, "accesToken", false, "ACCES_TOKEN");
        public final static Property RefreshToken = new Property(10, String.class, "refreshToken", false, "REFRESH_TOKEN");
        public final static Property ExpiresInAccessToken = new Property(11, Long.class, "expiresInAccessToken", false, "EXPIRES_IN_ACCESS_TOKEN");
        public final static Property TimeStampAccessToken = new Property(12, Long.class, "timeStampAccessToken", false, "TIME_STAMP_ACCESS_TOKEN");
        public final static Property TokenType = new Property(13, String.class, "tokenType", false, "TOKEN_TYPE");
        /**
         * The three int counters, ordinals 14 to 16, are the only NOT NULL columns besides
         * VALID_USER.
         */
        public final static Property TedadBazkhord = new Property(14, int.class, "tedadBazkhord", false, "TEDAD_BAZKHORD");
        public final static Property TedadNotif = new Property(15, int.class, "tedadNotif", false, "TEDAD_NOTIF");
        public final static Property TedadFirebase = new Property(16, int.class, "tedadFirebase", false, "TEDAD_FIREBASE");
        public final static Property LinkHelp = new Property(17, String.class, "linkHelp", false, "LINK_HELP");
        public final static Property LinkInvite = new Property(18, String.class, "linkInvite", false, "LINK_INVITE");
        public final static Property CountryCodeId = new Property(19, Long.class, "countryCodeId", false, "COUNTRY_CODE_ID");
        public final static Property CountryCode = new Property(20, String.class, "countryCode", false, "COUNTRY_CODE");
        public final static Property CountryCodeName = new Property(21, String.class, "countryCodeName", false, "COUNTRY_CODE_NAME");
    }


    /**
     * The DaoConfig carries the table and column metadata; both it and the DaoContainer are handed
     * straight to the base class.
     */
    public UserDBDao(DaoConfig config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so repeating the call on an existing table does nothing; false
        // lets SQLite raise an error when USER_DB already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only VALID_USER and the three counter columns carry NOT NULL. Every other non-key column
        // accepts NULL, which is why the bind and read methods null-check them.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SERVER_ID_USER\" INTEGER," + // 1: serverIdUser
                "\"PROJECT_SERVER_ID\" INTEGER," + // 2: projectServerId
                "\"NAAM\" TEXT," + // 3: naam
                "\"NAAM_KHANEVADEGI\" TEXT," + // 4: naamKhanevadegi
                "\"EMAIL\" TEXT," + // 5: email
                "\"NAAM_SHERKAT\" TEXT," + // 6: naamSherkat
                "\"SHOMARE\" TEXT," + // 7: shomare
                "\"VALID_USER\" INTEGER NOT NULL ," + // 8: validUser
                "\"ACCES_TOKEN\" TEXT," + // 9: accesToken
                "\"REFRESH_TOKEN\" TEXT," + // 10: refreshToken
                "\"EXPIRES_IN_ACCESS_TOKEN\" INTEGER," + // 11: expiresInAccessToken
                "\"TIME_STAMP_ACCESS_TOKEN\" INTEGER," + // 12: timeStampAccessToken
                "\"TOKEN_TYPE\" TEXT," + // 13: tokenType
                "\"TEDAD_BAZKHORD\" INTEGER NOT NULL ," + // 14: tedadBazkhord
                "\"TEDAD_NOTIF\" INTEGER NOT NULL ," + // 15: tedadNotif
                "\"TEDAD_FIREBASE\" INTEGER NOT NULL ," + // 16: tedadFirebase
                "\"LINK_HELP\" TEXT," + // 17: linkHelp
                "\"LINK_INVITE\" TEXT," + // 18: linkInvite
                "\"COUNTRY_CODE_ID\" INTEGER," + // 19: countryCodeId
                "\"COUNTRY_CODE\" TEXT," + // 20: countryCode
                "\"COUNTRY_CODE_NAME\" TEXT);"); // 21: countryCodeName
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Building entity) {
        // Many of the 22 parameters are skipped when their value is null. Clearing first makes
        // each skipped one NULL instead of a value left on the reused statement by the previous
        // Building. For example, a Building with a null getNotes written after one with notes
        // would otherwise keep the old ACCES_TOKEN text.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the next row id to the INTEGER
        // PRIMARY KEY column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Nullable Long columns follow this pattern: bind only when non-null, so the column reads
        // back as NULL and the read methods return null for it.
        Long serverIdUser = entity.getOwnerId();
        if (serverIdUser != null) {
            stmt.bindLong(2, serverIdUser);
        }
 
        Long projectServerId = entity.getParentId();
        if (projectServerId != null) {
            stmt.bindLong(3, projectServerId);
        }
 
        // Text parameters 4 to 8 use the same skip-if-null rule with bindString.
        String naam = entity.getTitle();
        if (naam != null) {
            stmt.bindString(4, naam);
        }
 
        String naamKhanevadegi = entity.getDescription();
        if (naamKhanevadegi != null) {
            stmt.bindString(5, naamKhanevadegi);
        }
 
        String email = entity.getAddress();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String naamSherkat = entity.getCity();
        if (naamSherkat != null) {
            stmt.bindString(7, naamSherkat);
        }
 
        String shomare = entity.getZipCode();
        if (shomare != null) {
            stmt.bindString(8, shomare);
        }
        // Booleans are written as 1 or 0; for example, isActive() true stores 1, which readEntity
        // turns back into true via getShort != 0.
        stmt.bindLong(9, entity.isActive() ? 1L: 0L);
 
        String accesToken = entity.getNotes();
        if (accesToken != null) {
            stmt.bindString(10, accesToken);
        }
 
        String refreshToken = entity.getReference();
        if (refreshToken != null) {
            stmt.bindString(11, refreshToken);
        }
 
        // Parameters 12 and 13 are nullable Long values from getStartTime and getEndTime, bound
        // only when present.
        Long expiresInAccessToken = entity.getStartTime();
        if (expiresInAccessToken != null) {
            stmt.bindLong(12, expiresInAccessToken);
        }
 
        Long timeStampAccessToken = entity.getEndTime();
        if (timeStampAccessToken != null) {
            stmt.bindLong(13, timeStampAccessToken);
        }
 
        String tokenType = entity.getPhone();
        if (tokenType != null) {
            stmt.bindString(14, tokenType);
        }
        // Parameters 15 to 17 go to NOT NULL columns, so they are bound unconditionally.
        stmt.bindLong(15, entity.getFloors());
        stmt.bindLong(16, entity.getRooms());
        stmt.bindLong(17, entity.getUnits());
 
        String linkHelp = entity.getEmail();
        if (linkHelp != null) {
            stmt.bindString(18, linkHelp);
        }
 
        String linkInvite = entity.getWebsite();
        if (linkInvite != null) {
            stmt.bindString(19, linkInvite);
        }
 
        // Parameter 20 is the only nullable Long after the counters; parameters 18, 19, 21 and 22
        // are nullable strings.
        Long countryCodeId = entity.getDeadline();
        if (countryCodeId != null) {
            stmt.bindLong(20, countryCodeId);
        }
 
        String countryCode = entity.getFileName();
        if (countryCode != null) {
            stmt.bindString(21, countryCode);
        }
 
        String countryCodeName = entity.getImagePath();
        if (countryCodeName != null) {
            stmt.bindString(22, countryCodeName);
        }

    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Building entity) {
        // Identical bindings for greenDAO's DatabaseStatement wrapper. Keep this overload in step
        // with the SQLiteStatement one, since either may be used to write rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long serverIdUser = entity.getOwnerId();
        if (serverIdUser != null) {
            stmt.bindLong(2, serverIdUser);
        }
 
        Long projectServerId = entity.getParentId();
        if (projectServerId != null) {
            stmt.bindLong(3, projectServerId);
        }
 
        String naam = entity.getTitle();
        if (naam != null) {
            stmt.bindString(4, naam);
        }
 
        String naamKhanevadegi = entity.getDescription();
        if (naamKhanevadegi != null) {
            stmt.bindString(5, naamKhanevadegi);
        }
 
        String email = entity.getAddress();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String naamSherkat = entity.getCity();
        if (naamSherkat != null) {
            stmt.bindString(7, naamSherkat);
        }
 
        String shomare = entity.getZipCode();
        if (shomare != null) {
            stmt.bindString(8, shomare);
        }
        // Same 1 or 0 encoding as in the other overload.
        stmt.bindLong(9, entity.isActive() ? 1L: 0L);
 
        String accesToken = entity.getNotes();
        if (accesToken != null) {
            stmt.bindString(10, accesToken);
        }
 
        String refreshToken = entity.getReference();
        if (refreshToken != null) {
            stmt.bindString(11, refreshToken);
        }
 
        Long expiresInAccessToken = entity.getStartTime();
        if (expiresInAccessToken != null) {
            stmt.bindLong(12, expiresInAccessToken);
        }
 
        Long timeStampAccessToken = entity.getEndTime();
        if (timeStampAccessToken != null) {
            stmt.bindLong(13, timeStampAccessToken);
        }
 
        String tokenType = entity.getPhone();
        if (tokenType != null) {
            stmt.bindString(14, tokenType);
        }
        // Same unconditional binding of the three NOT NULL counters.
        stmt.bindLong(15, entity.getFloors());
        stmt.bindLong(16, entity.getRooms());
        stmt.bindLong(17, entity.getUnits());
 
        String linkHelp = entity.getEmail();
        if (linkHelp != null) {
            stmt.bindString(18, linkHelp);
        }
 
        String linkInvite = entity.getWebsite();
        if (linkInvite != null) {
            stmt.bindString(19, linkInvite);
        }
 
        Long countryCodeId = entity.getDeadline();
        if (countryCodeId != null) {
            stmt.bindLong(20, countryCodeId);
        }
 
        String countryCode = entity.getFileName();
        if (countryCode != null) {
            stmt.bindString(21, countryCode);
        }
 
        String countryCodeName = entity.getImagePath();
        if (countryCodeName != null) {
            stmt.bindString(22, countryCodeName);
        }

    }

    @Override
    public Long getKey(Building entity) {
        // Returns null for a null entity or for one whose getId is null; hasKey relies on this.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Building readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull, so SQL NULL reaches the constructor as Java
        // null. VALID_USER and the counters at offsets 14 to 16 are read without a check because
        // the schema forbids NULL there. The arguments must stay in the order of the Building
        // constructor's parameters.
        Building entity = new Building(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverIdUser
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // projectServerId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // naam
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // naamKhanevadegi
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // naamSherkat
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shomare
            cursor.getShort(offset + 8) != 0, // validUser
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // accesToken
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // refreshToken
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // expiresInAccessToken
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // timeStampAccessToken
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // tokenType
            cursor.getInt(offset + 14), // tedadBazkhord
            cursor.getInt(offset + 15), // tedadNotif
            cursor.getInt(offset + 16), // tedadFirebase
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // linkHelp
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // linkInvite
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // countryCodeId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // countryCode
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // countryCodeName
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset, returning null when it holds NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Building entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it through setId means a Building
        // inserted with a null id carries its key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, Building entity, int offset) {
        // Refills an existing Building field by field, with the same offsets as the constructor
        // call; a stored NULL resets the matching field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setParentId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setZipCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any non-zero value reads as true, so 1 gives true and 0 gives false.
        entity.setActive(cursor.getShort(offset + 8) != 0);
        entity.setNotes(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReference(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStartTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setEndTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setPhone(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Counters are read straight with getInt, without null checks, since their columns are NOT
        // NULL.
        entity.setFloors(cursor.getInt(offset + 14));
        entity.setRooms(cursor.getInt(offset + 15));
        entity.setUnits(cursor.getInt(offset + 16));
        entity.setEmail(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWebsite(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDeadline(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setFileName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setImagePath(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    @Override
    protected boolean hasKey(Building entity) {
        // Keyed exactly when getKey, and so getId, is non-null.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
