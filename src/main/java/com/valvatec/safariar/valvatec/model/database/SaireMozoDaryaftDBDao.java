/*
 * Reads and writes five-column rows of SAIRE_MOZO_DARYAFT_DB through MemberRecord. The column
 * order in createTable fixes bind slots 1 to 5 and cursor positions offset+0 to offset+4, and the
 * typed bind, read and key methods all rely on it. The Object overloads near the end cast to
 * MemberRecord and forward to those typed methods. The key lives in the entity's user id field,
 * which updateKey fills after an insert.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.MemberRecord;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for SAIRE_MOZO_DARYAFT_DB, mapping rows to MemberRecord; the _id column holds the key.
 */
public class SaireMozoDaryaftDBDao extends AbstractDao {
    public static final String TABLENAME = "SAIRE_MOZO_DARYAFT_DB";

    /**
     * Ordinals equal cursor positions relative to offset; adding one gives the bind slot.
     */
    public static class Properties {
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "_id");
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property UserCreatorId = new Property(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public final static Property Naam = new Property(3, String.class, "naam", false, "NAAM");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
    }


    public SaireMozoDaryaftDBDao(org.greenrobot.greendao.internal.DaoConfig daoSession, DaoContainer daoContainer) {
        super(daoSession, daoContainer);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NAAM is the only nullable column besides _id; the remaining columns are NOT NULL and are
        // bound unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"SAIRE_MOZO_DARYAFT_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"PROJECT_ID\" INTEGER NOT NULL ," +
                "\"USER_CREATOR_ID\" INTEGER NOT NULL ," +
                "\"NAAM\" TEXT," +
                "\"TYPE\" INTEGER NOT NULL );");
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Hands the inserted rowid to updateKey, which stores it on the entity.
        return updateKey((MemberRecord) entity, rowId);
    }

    protected final void bindValues(SQLiteStatement stmt, MemberRecord entity) {
        // Resets all five slots to NULL so nothing carries over from the last entity bound to a
        // reused statement.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so SQLite generates the rowid on insert.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
        stmt.bindLong(2, entity.getTeamId());
        stmt.bindLong(3, entity.getOrgId());
 
        // Slot 4 is the TEXT column NAAM; a null title is left unbound and stored as NULL.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        // Slot 5, TYPE, is NOT NULL and is written from the rank getter without a check.
        stmt.bindLong(5, entity.getRank());
    }

    /**
     * Mirrors the SQLiteStatement overload slot for slot; change both together.
     */
    protected final void bindValues(DatabaseStatement stmt, MemberRecord entity) {
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
        stmt.bindLong(2, entity.getTeamId());
        stmt.bindLong(3, entity.getOrgId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getRank());
    }

    public Long getKey(MemberRecord entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public MemberRecord readEntity(Cursor cursor, int offset) {
        // Positions are offset-relative. Nullable columns are tested with isNull so that NULL maps
        // to null rather than to a default value.
        MemberRecord entity = new MemberRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.getInt(offset + 4)
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; NULL yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    protected final Long updateKey(MemberRecord entity, long rowId) {
        // Stores the rowid from the insert as the entity's key and returns it.
        entity.setUserId(rowId);
        return rowId;
    }

    // Untyped entry points of the base DAO, forwarding to the typed methods above.
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (MemberRecord) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (MemberRecord) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((MemberRecord) entity);
    }

    @Override
    protected void readEntity(Cursor cursor, Object object, int offset) {
        // Updates an existing object from the same positions the constructor path reads.
        MemberRecord entity = (MemberRecord) object;
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamId(cursor.getLong(offset + 1));
        entity.setOrgId(cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRank(cursor.getInt(offset + 4));
    }

    @Override
    protected boolean hasKey(Object entity) {
        // True only when getKey returns a non-null id.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
