/*
 * Maps rows of the 29-column PROJECT_USER_DB SQLite table to UserProfile objects and back, as a
 * greenDAO AbstractDao keyed by a Long row id. createTable builds the schema. The bindValues
 * overloads copy the entity's getters into slots 1 to 29 in column order, and leave nullable
 * values unbound when null. The readEntity overloads read the same columns back from a cursor
 * offset, either into a new object or into an existing one. Schema order, Properties ordinals,
 * bind slots and cursor offsets are matched only by position, so inserting or removing a column
 * means shifting all four together.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.UserProfile;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PROJECT_USER_DB".
 */
public class ProjectUserDBDao extends AbstractDao<UserProfile, Long> {

    /**
     * createTable repeats this name as a literal rather than using the constant, so a rename must
     * change both places.
     */
    public static final String TABLENAME = "PROJECT_USER_DB";

    /**
     * Properties of the table's columns, for building queries and referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, which equals the cursor offset and the bind slot minus
         * one, along with its Java type, field name, key flag and column name. ServerId is the
         * only primary key, and it maps to _id.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "_id");
        /**
         * The PROJECT_ID and USER_ID columns are NOT NULL, and bindValues and readEntity handle
         * them as plain longs with no null check.
         */
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property NaamUser = new Property(3, String.class, "naamUser", false, "NAAM_USER");
        public final static Property NaamKhanvadegiUser = new Property(4, String.class, "naamKhanvadegiUser", false, "NAAM_KHANVADEGI_USER");
        public final static Property ShomareUser = new Property(5, String.class, "shomareUser", false, "SHOMARE_USER");
        public final static Property PishShomareUser = new Property(6, String.class, "pishShomareUser", false, "PISH_SHOMARE_USER");
        /**
         * IsOwner, IsArchive and IsGift are booleans kept in NOT NULL INTEGER columns as 1 or 0.
         */
        public final static Property IsOwner = new Property(7, boolean.class, "isOwner", false, "IS_OWNER");
        /**
         * State and StateMoneyProject are primitive ints in NOT NULL columns, while Type and
         * UserCountTarh are Integer and may be NULL.
         */
        public final static Property State = new Property(8, int.class, "state", false, "STATE");
        public final static Property Naam = new Property(9, String.class, "naam", false, "NAAM");
        public final static Property Sharh = new Property(10, String.class, "sharh", false, "SHARH");
        public final static Property OstanId = new Property(11, Long.class, "ostanId", false, "OSTAN_ID");
        public final static Property Ostan = new Property(12, String.class, "ostan", false, "OSTAN");
        public final static Property ShahrId = new Property(13, Long.class, "shahrId", false, "SHAHR_ID");
        public final static Property Shahr = new Property(14, String.class, "shahr", false, "SHAHR");
        public final static Property Type = new Property(15, Integer.class, "type", false, "TYPE");
        public final static Property TarikhShoro = new Property(16, String.class, "tarikhShoro", false, "TARIKH_SHORO");
        public final static Property StateMoneyProject = new Property(17, int.class, "stateMoneyProject", false, "STATE_MONEY_PROJECT");
        public final static Property IdTarh = new Property(18, Long.class, "idTarh", false, "ID_TARH");
        public final static Property TarikhShoroTarh = new Property(19, String.class, "tarikhShoroTarh", false, "TARIKH_SHORO_TARH");
        public final static Property TarikhEnghezaTarh = new Property(20, String.class, "tarikhEnghezaTarh", false, "TARIKH_ENGHEZA_TARH");
        public final static Property VolumeSizeTarh = new Property(21, Long.class, "volumeSizeTarh", false, "VOLUME_SIZE_TARH");
        public final static Property UserCountTarh = new Property(22, Integer.class, "userCountTarh", false, "USER_COUNT_TARH");
        public final static Property TitleTarh = new Property(23, String.class, "titleTarh", false, "TITLE_TARH");
        public final static Property TitleParentTarh = new Property(24, String.class, "titleParentTarh", false, "TITLE_PARENT_TARH");
        public final static Property IsArchive = new Property(25, boolean.class, "isArchive", false, "IS_ARCHIVE");
        public final static Property IdUnit = new Property(26, Long.class, "idUnit", false, "ID_UNIT");
        public final static Property NameUnit = new Property(27, String.class, "nameUnit", false, "NAME_UNIT");
        public final static Property IsGift = new Property(28, boolean.class, "isGift", false, "IS_GIFT");
    }


    public ProjectUserDBDao(DaoConfig config, DaoContainer daoSession) {
        super(config, daoSession);
    }


    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is. With it false, SQLite fails
        // the statement if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so SQLite treats it as the rowid and fills it when an insert
        // binds NULL. Seven columns are NOT NULL: PROJECT_ID, USER_ID, IS_OWNER, STATE,
        // STATE_MONEY_PROJECT, IS_ARCHIVE and IS_GIFT. Every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT_USER_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: serverId
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: projectId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"NAAM_USER\" TEXT," + // 3: naamUser
                "\"NAAM_KHANVADEGI_USER\" TEXT," + // 4: naamKhanvadegiUser
                "\"SHOMARE_USER\" TEXT," + // 5: shomareUser
                "\"PISH_SHOMARE_USER\" TEXT," + // 6: pishShomareUser
                "\"IS_OWNER\" INTEGER NOT NULL ," + // 7: isOwner
                "\"STATE\" INTEGER NOT NULL ," + // 8: state
                "\"NAAM\" TEXT," + // 9: naam
                "\"SHARH\" TEXT," + // 10: sharh
                "\"OSTAN_ID\" INTEGER," + // 11: ostanId
                "\"OSTAN\" TEXT," + // 12: ostan
                "\"SHAHR_ID\" INTEGER," + // 13: shahrId
                "\"SHAHR\" TEXT," + // 14: shahr
                "\"TYPE\" INTEGER," + // 15: type
                "\"TARIKH_SHORO\" TEXT," + // 16: tarikhShoro
                "\"STATE_MONEY_PROJECT\" INTEGER NOT NULL ," + // 17: stateMoneyProject
                "\"ID_TARH\" INTEGER," + // 18: idTarh
                "\"TARIKH_SHORO_TARH\" TEXT," + // 19: tarikhShoroTarh
                "\"TARIKH_ENGHEZA_TARH\" TEXT," + // 20: tarikhEnghezaTarh
                "\"VOLUME_SIZE_TARH\" INTEGER," + // 21: volumeSizeTarh
                "\"USER_COUNT_TARH\" INTEGER," + // 22: userCountTarh
                "\"TITLE_TARH\" TEXT," + // 23: titleTarh
                "\"TITLE_PARENT_TARH\" TEXT," + // 24: titleParentTarh
                "\"IS_ARCHIVE\" INTEGER NOT NULL ," + // 25: isArchive
                "\"ID_UNIT\" INTEGER," + // 26: idUnit
                "\"NAME_UNIT\" TEXT," + // 27: nameUnit
                "\"IS_GIFT\" INTEGER NOT NULL );"); // 28: isGift
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserProfile entity) {
        // greenDAO reuses statements and this method skips null values, so clearing first keeps a
        // slot left over from the previous entity from being written again.
        stmt.clearBindings();

        // When the owner id is null, slot 1 stays NULL and SQLite assigns the _id during insert.
        Long id = entity.getOwnerId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Slots 2 and 3 go to the NOT NULL PROJECT_ID and USER_ID columns, so they are bound with
        // no null test.
        stmt.bindLong(2, entity.getParentId());
        stmt.bindLong(3, entity.getGroupId());

        // Slots 4 to 7 take getName, getEmail, getPhone and getNickname, filling NAAM_USER,
        // NAAM_KHANVADEGI_USER, SHOMARE_USER and PISH_SHOMARE_USER. Any of them that is null
        // leaves its column NULL.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(7, nickname);
        }
        // getVerified fills IS_OWNER as 1 or 0, and getAge fills the NOT NULL STATE column.
        stmt.bindLong(8, entity.getVerified() ? 1L : 0L);
        stmt.bindLong(9, entity.getAge());

        // getCity goes to NAAM in slot 10 and getCountry to SHARH in slot 11.
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(10, city);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(11, country);
        }

        // getPostalCode fills OSTAN_ID as an integer, and getStreet then fills OSTAN in slot 13.
        Long postal = entity.getPostalCode();
        if (postal != null) {
            stmt.bindLong(12, postal);
        }

        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(13, street);
        }

        // getAccountId fills SHAHR_ID and getStatus fills SHAHR, in slots 14 and 15.
        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(14, accountId);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(15, status);
        }

        // The Integer level is widened to long for the TYPE column; a null level leaves TYPE NULL.
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(16, level);
        }

        // getToken fills TARIKH_SHORO. getScore, which is bound next without a check, fills the
        // NOT NULL STATE_MONEY_PROJECT column in slot 18.
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(17, token);
        }
        stmt.bindLong(18, entity.getScore());

        // Slots 19 to 21 take getLastSeen for ID_TARH, getSessionKey for TARIKH_SHORO_TARH and
        // getIp for TARIKH_ENGHEZA_TARH.
        Long lastSeen = entity.getLastSeen();
        if (lastSeen != null) {
            stmt.bindLong(19, lastSeen);
        }

        String session = entity.getSessionKey();
        if (session != null) {
            stmt.bindString(20, session);
        }

        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(21, ip);
        }

        // getCreatedAt fills VOLUME_SIZE_TARH, and the Integer tier is widened to long for
        // USER_COUNT_TARH.
        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(22, createdAt);
        }

        Integer tier = entity.getTier();
        if (tier != null) {
            stmt.bindLong(23, tier);
        }

        // getGrade goes to TITLE_TARH in slot 24 and getAvatar to TITLE_PARENT_TARH in slot 25.
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(24, grade);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(25, avatar);
        }
        // getActive fills the NOT NULL IS_ARCHIVE column as 1 or 0.
        stmt.bindLong(26, entity.getActive() ? 1L : 0L);

        // getDeletedAt fills ID_UNIT and getNote fills NAME_UNIT, in slots 27 and 28.
        Long deletedAt = entity.getDeletedAt();
        if (deletedAt != null) {
            stmt.bindLong(27, deletedAt);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(28, note);
        }
        // Slot 29 is the last one and matches the 29 columns: getLocked fills IS_GIFT.
        stmt.bindLong(29, entity.getLocked() ? 1L : 0L);
    }

    /**
     * Binds exactly what the SQLiteStatement overload binds, but through greenDAO's
     * DatabaseStatement wrapper.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserProfile entity) {
        // Slot numbers here must match the other overload one for one, or rows written through the
        // two paths would differ. For example, getNote goes to slot 28 in both.
        stmt.clearBindings();

        Long id = entity.getOwnerId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getParentId());
        stmt.bindLong(3, entity.getGroupId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(7, nickname);
        }
        stmt.bindLong(8, entity.getVerified() ? 1L : 0L);
        stmt.bindLong(9, entity.getAge());

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(10, city);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(11, country);
        }

        Long postal = entity.getPostalCode();
        if (postal != null) {
            stmt.bindLong(12, postal);
        }

        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(13, street);
        }

        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(14, accountId);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(15, status);
        }

        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(16, level);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(17, token);
        }
        stmt.bindLong(18, entity.getScore());

        Long lastSeen = entity.getLastSeen();
        if (lastSeen != null) {
            stmt.bindLong(19, lastSeen);
        }

        String session = entity.getSessionKey();
        if (session != null) {
            stmt.bindString(20, session);
        }

        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(21, ip);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(22, createdAt);
        }

        Integer tier = entity.getTier();
        if (tier != null) {
            stmt.bindLong(23, tier);
        }

        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(24, grade);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(25, avatar);
        }
        stmt.bindLong(26, entity.getActive() ? 1L : 0L);

        Long deletedAt = entity.getDeletedAt();
        if (deletedAt != null) {
            stmt.bindLong(27, deletedAt);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(28, note);
        }
        stmt.bindLong(29, entity.getLocked() ? 1L : 0L);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(UserProfile entity) {
        // A null entity returns a null key rather than throwing, which hasKey then reads as not
        // stored.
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
    public UserProfile readEntity(Cursor cursor, int offset) {
        // Creates a new UserProfile from 29 consecutive columns starting at offset. For example,
        // with offset 5, _id is read from cursor column 5 and IS_GIFT from column 33.
        UserProfile entity = new UserProfile(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
                cursor.getLong(offset + 1), // projectId
                cursor.getLong(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // naamUser
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // naamKhanvadegiUser
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // shomareUser
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pishShomareUser
                cursor.getShort(offset + 7) != 0, // isOwner
                cursor.getInt(offset + 8), // state
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // naam
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sharh
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // ostanId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ostan
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // shahrId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // shahr
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // type
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // tarikhShoro
                cursor.getInt(offset + 17), // stateMoneyProject
                cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // idTarh
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // tarikhShoroTarh
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // tarikhEnghezaTarh
                cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // volumeSizeTarh
                cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // userCountTarh
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // titleTarh
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // titleParentTarh
                cursor.getShort(offset + 25) != 0, // isArchive
                cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // idUnit
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // nameUnit
                cursor.getShort(offset + 28) != 0 // isGift
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, and returns null when the row has no id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(UserProfile entity, long rowId) {
        // The rowid that SQLite assigned on insert is copied back into the entity, so getKey and
        // hasKey see the saved row from then on.
        entity.setOwnerId(rowId);
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, UserProfile entity, int offset) {
        // Overwrites every field of an existing entity, in the same order as bindValues. Each
        // setter therefore receives the column its getter was written to; for example, setAge
        // reads STATE and setCity reads NAAM.
        entity.setOwnerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentId(cursor.getLong(offset + 1));
        entity.setGroupId(cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNickname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVerified(cursor.getShort(offset + 7) != 0);
        entity.setAge(cursor.getInt(offset + 8));
        entity.setCity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCountry(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPostalCode(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setStreet(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAccountId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setStatus(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLevel(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setToken(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // setScore reads the NOT NULL STATE_MONEY_PROJECT column with getInt, with no null check.
        entity.setScore(cursor.getInt(offset + 17));
        entity.setLastSeen(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setSessionKey(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIp(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCreatedAt(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setTier(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setGrade(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAvatar(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setActive(cursor.getShort(offset + 25) != 0);
        entity.setDeletedAt(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setNote(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // setLocked reads IS_GIFT, the last column, at offset + 28.
        entity.setLocked(cursor.getShort(offset + 28) != 0);
    }

    @Override
    protected boolean hasKey(UserProfile entity) {
        // An entity counts as stored only when getKey returns a non-null owner id.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
