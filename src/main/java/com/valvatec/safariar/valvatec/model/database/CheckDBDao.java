/*
 * A greenDAO data access object that keeps Member objects in the ten-column CHECK_DB table, keyed
 * by _id. Properties lists each column's ordinal, Java type and name, and createTable builds the
 * table. bindValues fills statement parameters 1 to 10 from getters, and readKey and the
 * readEntity methods read offsets 0 to 9 back. MODEL_TYPE and VAZIAT are NOT NULL and map to
 * primitive int, so they are bound and read without null checks, while the other eight columns may
 * hold NULL. The column, bind, offset and constructor orders must stay aligned.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.Member;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Member to the CHECK_DB table (cheques), in the order of its constructor.
 */
public class CheckDBDao extends AbstractDao<Member, Long> {

    /**
     * This name must equal the one used in createTable's SQL.
     */
    public static final String TABLENAME = "CHECK_DB";

    public static class Properties {
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "_id");
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property UserCreatorId = new Property(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        /**
         * int.class, not Integer, matches the NOT NULL column: the value is always bound and never
         * read back as null. Vaziat at ordinal 7 works the same way.
         */
        public final static Property ModelType = new Property(3, int.class, "modelType", false, "MODEL_TYPE");
        public final static Property ModelId = new Property(4, Long.class, "modelId", false, "MODEL_ID");
        public final static Property TarikhSarresid = new Property(5, String.class, "tarikhSarresid", false, "TARIKH_SARRESID");
        public final static Property ShomareCheck = new Property(6, String.class, "shomareCheck", false, "SHOMARE_CHECK");
        public final static Property Vaziat = new Property(7, int.class, "vaziat", false, "VAZIAT");
        public final static Property TarikheYadavari = new Property(8, String.class, "tarikheYadavari", false, "TARIKHE_YADAVARI");
        public final static Property SaatYadavari = new Property(9, Long.class, "saatYadavari", false, "SAAT_YADAVARI");
    }

    public CheckDBDao(DaoConfig config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL on MODEL_TYPE and VAZIAT makes SQLite reject a row without them, and bindValues
        // always supplies both. The whole string becomes one CREATE TABLE statement.
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: serverId
                "\"PROJECT_ID\" INTEGER ," + // 1: projectId
                "\"USER_CREATOR_ID\" INTEGER ," + // 2: userCreatorId
                "\"MODEL_TYPE\" INTEGER NOT NULL ," + // 3: modelType
                "\"MODEL_ID\" INTEGER ," + // 4: modelId
                "\"TARIKH_SARRESID\" TEXT ," + // 5: tarikhSarresid
                "\"SHOMARE_CHECK\" TEXT ," + // 6: shomareCheck
                "\"VAZIAT\" INTEGER NOT NULL ," + // 7: vaziat
                "\"TARIKHE_YADAVARI\" TEXT ," + // 8: tarikheYadavari
                "\"SAAT_YADAVARI\" INTEGER);"); // 9: saatYadavari
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Member entity) {
        // Clearing first ensures a null field skipped below binds as NULL, not as the last
        // entity's value.
        stmt.clearBindings();
        Long serverId = entity.getId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        // Values are bound by position: PROJECT_ID takes getUserId, USER_CREATOR_ID takes
        // getTeamId, MODEL_ID takes getAmount, and the name fields fill TARIKH_SARRESID and
        // SHOMARE_CHECK.
        Long projectId = entity.getUserId();
        if (projectId != null) {
            stmt.bindLong(2, projectId);
        }
        Long userCreatorId = entity.getTeamId();
        if (userCreatorId != null) {
            stmt.bindLong(3, userCreatorId);
        }
        // getCount is bound to MODEL_TYPE without a null check, matching its NOT NULL column.
        stmt.bindLong(4, entity.getCount());
        Long modelId = entity.getAmount();
        if (modelId != null) {
            stmt.bindLong(5, modelId);
        }
        String tarikhSarresid = entity.getFirstName();
        if (tarikhSarresid != null) {
            stmt.bindString(6, tarikhSarresid);
        }
        String shomareCheck = entity.getLastName();
        if (shomareCheck != null) {
            stmt.bindString(7, shomareCheck);
        }
        // getRank fills VAZIAT the same unconditional way. getPhone and getUpdatedAt then fill the
        // two YADAVARI columns.
        stmt.bindLong(8, entity.getRank());
        String tarikheYadavari = entity.getPhone();
        if (tarikheYadavari != null) {
            stmt.bindString(9, tarikheYadavari);
        }
        Long saatYadavari = entity.getUpdatedAt();
        if (saatYadavari != null) {
            stmt.bindLong(10, saatYadavari);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Member entity) {
        // These binds mirror the DatabaseStatement overload for the plain Android statement type;
        // both must change together.
        stmt.clearBindings();
        Long serverId = entity.getId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        Long projectId = entity.getUserId();
        if (projectId != null) {
            stmt.bindLong(2, projectId);
        }
        Long userCreatorId = entity.getTeamId();
        if (userCreatorId != null) {
            stmt.bindLong(3, userCreatorId);
        }
        stmt.bindLong(4, entity.getCount());
        Long modelId = entity.getAmount();
        if (modelId != null) {
            stmt.bindLong(5, modelId);
        }
        String tarikhSarresid = entity.getFirstName();
        if (tarikhSarresid != null) {
            stmt.bindString(6, tarikhSarresid);
        }
        String shomareCheck = entity.getLastName();
        if (shomareCheck != null) {
            stmt.bindString(7, shomareCheck);
        }
        stmt.bindLong(8, entity.getRank());
        String tarikheYadavari = entity.getPhone();
        if (tarikheYadavari != null) {
            stmt.bindString(9, tarikheYadavari);
        }
        Long saatYadavari = entity.getUpdatedAt();
        if (saatYadavari != null) {
            stmt.bindLong(10, saatYadavari);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key always sits at offset + 0. The offset lets this entity's columns start later in
        // a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Member readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull because Cursor getters return 0 for NULL. Offsets 3
        // and 7 skip the check, since the table forbids NULL there.
        return new Member(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // projectId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userCreatorId
                cursor.getInt(offset + 3), // modelType
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // modelId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tarikhSarresid
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shomareCheck
                cursor.getInt(offset + 7), // vaziat
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tarikheYadavari
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // saatYadavari
        );
    }

    @Override
    public void readEntity(Cursor cursor, Member entity, int offset) {
        // Refills an existing Member in place, using the same offsets and positional mapping as
        // the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTeamId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        // Read directly as int: the NOT NULL column guarantees a value, and a NULL here would read
        // as 0.
        entity.setCount(cursor.getInt(offset + 3));
        entity.setAmount(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setFirstName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRank(cursor.getInt(offset + 7));
        entity.setPhone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdatedAt(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(Member entity, long rowId) {
        // SQLite's assigned row id becomes the entity's id, so later calls can use it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Member entity) {
        // A null entity returns null instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Member entity) {
        // The entity is dereferenced directly, so null throws NullPointerException, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class refresh and update Member objects in place.
        return true;
    }
}
