/*
 * Maps ScheduleEntry objects to rows of the ENTEGHALI_TARAKONESH_DB SQLite table through
 * greenDAO's AbstractDao, which calls these hooks when it inserts, updates, loads and refreshes
 * entities. createTable defines twelve columns, both bindValues overloads write entity getters
 * into statement parameters 1 to 12 in that same order, and both readEntity methods read the
 * columns back at offset+0 to offset+11. The column order in createTable, the bind indexes, the
 * cursor offsets and the Properties ordinals must stay aligned, because a shift in any one of them
 * silently stores or reads a value in the wrong column. The _id column is the key and is filled in
 * from the SQLite row id after an insert when the entity has none.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.ScheduleEntry;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class EnteghaliTarakoneshDBDao extends AbstractDao<ScheduleEntry, Long> {

    public static final String TABLENAME = "ENTEGHALI_TARAKONESH_DB";

    public EnteghaliTarakoneshDBDao(DaoConfig config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }

    /**
     * Creates the table. With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS,
     * so a repeated call leaves an existing table alone; with false, a second call fails because
     * the table already exists. Because _id is INTEGER PRIMARY KEY, it is SQLite's row id, so an
     * insert that leaves it unbound lets SQLite choose the value.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ENTEGHALI_TARAKONESH_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: serverId
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: projectId
                "\"USER_CREATOR_ID\" INTEGER NOT NULL ," + // 2: userCreatorId
                "\"MABLAGH\" INTEGER NOT NULL ," + // 3: mablagh
                "\"TARIKH\" TEXT," + // 4: tarikh
                "\"SHARH\" TEXT," + // 5: sharh
                "\"AZ_MODEL_TYPE\" INTEGER NOT NULL ," + // 6: azModelType
                "\"AZ_MODEL_ID\" INTEGER," + // 7: azModelId
                "\"BE_MODEL_TYPE\" INTEGER NOT NULL ," + // 8: beModelType
                "\"BE_MODEL_ID\" INTEGER," + // 9: beModelId
                "\"IS_IMAGE\" INTEGER NOT NULL ," + // 10: isImage
                "\"CREATE_AT\" TEXT);"); // 11: createAt
    }

    /**
     * Fills an insert or update statement from the entity. Parameter n holds the column at
     * position n-1 in createTable; for example, getNoteText goes to parameter 12, the CREATE_AT
     * column.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ScheduleEntry entity) {
        // Statements are reused across calls, so clearing first makes each parameter skipped below
        // for a null value bind as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, and so NULL, so SQLite assigns the row id and
        // updateKeyAfterInsert copies it back into the entity.
        Long serverId = entity.getFirstId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        // These getters feed NOT NULL columns and are bound without a null check.
        stmt.bindLong(2, entity.getSecondId());
        stmt.bindLong(3, entity.getThirdId());
        stmt.bindLong(4, entity.getDurationMs());
 
        String tarikh = entity.getNameText();
        if (tarikh != null) {
            stmt.bindString(5, tarikh);
        }
 
        String sharh = entity.getCodeText();
        if (sharh != null) {
            stmt.bindString(6, sharh);
        }
        stmt.bindLong(7, entity.getDepthLevel());
 
        Long azModelId = entity.getParentRef();
        if (azModelId != null) {
            stmt.bindLong(8, azModelId);
        }
        stmt.bindLong(9, entity.getRankNo());
 
        Long beModelId = entity.getExtraRef();
        if (beModelId != null) {
            stmt.bindLong(10, beModelId);
        }
        // The boolean is stored as 1 or 0 in the INTEGER column IS_IMAGE.
        stmt.bindLong(11, entity.isEnabled() ? 1L: 0L);
 
        String createAt = entity.getNoteText();
        if (createAt != null) {
            stmt.bindString(12, createAt);
        }
    }

    /**
     * Does the same binding as the SQLiteStatement overload, but through greenDAO's
     * DatabaseStatement wrapper; any change to one overload has to be made to the other as well.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ScheduleEntry entity) {
        stmt.clearBindings();
 
        Long serverId = entity.getFirstId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        stmt.bindLong(2, entity.getSecondId());
        stmt.bindLong(3, entity.getThirdId());
        stmt.bindLong(4, entity.getDurationMs());
 
        String tarikh = entity.getNameText();
        if (tarikh != null) {
            stmt.bindString(5, tarikh);
        }
 
        String sharh = entity.getCodeText();
        if (sharh != null) {
            stmt.bindString(6, sharh);
        }
        stmt.bindLong(7, entity.getDepthLevel());
 
        Long azModelId = entity.getParentRef();
        if (azModelId != null) {
            stmt.bindLong(8, azModelId);
        }
        stmt.bindLong(9, entity.getRankNo());
 
        Long beModelId = entity.getExtraRef();
        if (beModelId != null) {
            stmt.bindLong(10, beModelId);
        }
        stmt.bindLong(11, entity.isEnabled() ? 1L: 0L);
 
        String createAt = entity.getNoteText();
        if (createAt != null) {
            stmt.bindString(12, createAt);
        }
    }

    /**
     * Returns null both for a null entity and for an entity that has no id yet.
     */
    @Override
    public Long getKey(ScheduleEntry entity) {
        return entity != null? entity.getFirstId(): null;
    }

    /**
     * Builds a new entity from one cursor row whose columns start at offset, so with offset 3 the
     * _id comes from column 3 and CREATE_AT from column 14. Nullable columns are tested with
     * isNull first, so that SQL NULL becomes Java null.
     */
    @Override
    public ScheduleEntry readEntity(Cursor cursor, int offset) {
        ScheduleEntry entity = new ScheduleEntry(
                cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0), // serverId
                cursor.getLong(offset + 1), // projectId
                cursor.getLong(offset + 2), // userCreatorId
                cursor.getLong(offset + 3), // mablagh
                cursor.isNull(offset + 4)? null: cursor.getString(offset + 4), // tarikh
                cursor.isNull(offset + 5)? null: cursor.getString(offset + 5), // sharh
                cursor.getInt(offset + 6), // azModelType
                cursor.isNull(offset + 7)? null: cursor.getLong(offset + 7), // azModelId
                cursor.getInt(offset + 8), // beModelType
                cursor.isNull(offset + 9)? null: cursor.getLong(offset + 9), // beModelId
                cursor.getShort(offset + 10) != 0, // isImage
                cursor.isNull(offset + 11)? null: cursor.getString(offset + 11) // createAt
        );
        return entity;
    }

    /**
     * Reads only the key column and returns null when the row has no _id value.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0);
    }

    /**
     * greenDAO calls this after an insert with the row id SQLite returned. Writing that id into
     * the entity lets later updates and deletes find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(ScheduleEntry entity, long rowId) {
        entity.setFirstId(rowId);
        return rowId;
    }

    /**
     * Column metadata used to build queries. Each Property's ordinal is its column position, and
     * only ServerId is flagged as the primary key, mapped to _id.
     */
    public static class Properties {

        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "_id");
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property UserCreatorId = new Property(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public final static Property Mablagh = new Property(3, long.class, "mablagh", false, "MABLAGH");
        public final static Property Tarikh = new Property(4, String.class, "tarikh", false, "TARIKH");
        public final static Property Sharh = new Property(5, String.class, "sharh", false, "SHARH");
        public final static Property AzModelType = new Property(6, int.class, "azModelType", false, "AZ_MODEL_TYPE");
        public final static Property AzModelId = new Property(7, Long.class, "azModelId", false, "AZ_MODEL_ID");
        public final static Property BeModelType = new Property(8, int.class, "beModelType", false, "BE_MODEL_TYPE");
        public final static Property BeModelId = new Property(9, Long.class, "beModelId", false, "BE_MODEL_ID");
        public final static Property IsImage = new Property(10, boolean.class, "isImage", false, "IS_IMAGE");
        public final static Property CreateAt = new Property(11, String.class, "createAt", false, "CREATE_AT");
    }

    /**
     * Overwrites the fields of an existing entity from the row at offset, in the same column order
     * as the constructor-based readEntity; greenDAO uses this when it refreshes an entity instead
     * of creating a new one.
     */
    @Override
    protected void readEntity(Cursor cursor, ScheduleEntry entity, int offset) {
        entity.setFirstId(cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0));
        entity.setSecondId(cursor.getLong(offset + 1));
        entity.setThirdId(cursor.getLong(offset + 2));
        entity.setDurationMs(cursor.getLong(offset + 3));
        entity.setNameText(cursor.isNull(offset + 4)? null: cursor.getString(offset + 4));
        entity.setCodeText(cursor.isNull(offset + 5)? null: cursor.getString(offset + 5));
        entity.setDepthLevel(cursor.getInt(offset + 6));
        entity.setParentRef(cursor.isNull(offset + 7)? null: cursor.getLong(offset + 7));
        entity.setRankNo(cursor.getInt(offset + 8));
        entity.setExtraRef(cursor.isNull(offset + 9)? null: cursor.getLong(offset + 9));
        // Any non-zero value in IS_IMAGE reads as true, which matches the 1 or 0 that bindValues
        // writes.
        entity.setEnabled(cursor.getShort(offset + 10) != 0);
        entity.setNoteText(cursor.isNull(offset + 11)? null: cursor.getString(offset + 11));
    }

    /**
     * True once the entity has an id, whether the caller set it or updateKeyAfterInsert did.
     */
    @Override
    protected boolean hasKey(ScheduleEntry entity) {
        return getKey(entity) != null;
    }

    /**
     * Returning true lets greenDAO rewrite this entity's fields in place, which the three-argument
     * readEntity depends on.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }


}
