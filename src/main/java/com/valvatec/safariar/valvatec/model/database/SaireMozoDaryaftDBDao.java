package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import model.ItemTitle;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import f8.a_2;
import f8.g_2;

import g8.c_2;

/**
 * DAO for SAIRE_MOZO_DARYAFT_DB, mapping rows to ItemTitle; the _id column holds the key.
 */
public class SaireMozoDaryaftDBDao extends a_2 {
    public static final String TABLENAME = "SAIRE_MOZO_DARYAFT_DB";

    /**
     * Ordinals match the column order of createTable and the cursor offsets in z; each bind index
     * is the ordinal plus one.
     */
    public static class Properties {
        public final static g_2 ServerId = new g_2(0, Long.class, "serverId", true, "_id");
        public final static g_2 ProjectId = new g_2(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static g_2 UserCreatorId = new g_2(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public final static g_2 Naam = new g_2(3, String.class, "naam", false, "NAAM");
        public final static g_2 Type = new g_2(4, int.class, "type", false, "TYPE");
    }


    public SaireMozoDaryaftDBDao(i8.a_2 daoSession, DaoContainer daoContainer) {
        super(daoSession, daoContainer);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(g8.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.d("CREATE TABLE " + constraint + "\"SAIRE_MOZO_DARYAFT_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"PROJECT_ID\" INTEGER NOT NULL ," +
                "\"USER_CREATOR_ID\" INTEGER NOT NULL ," +
                "\"NAAM\" TEXT," +
                "\"TYPE\" INTEGER NOT NULL );");
    }

    @Override
    protected Object B(Object entity, long rowId) {
        return updateKey((ItemTitle) entity, rowId);
    }

    /**
     * A null title is left unbound after clearBindings, so NAAM is stored as NULL. TYPE is always
     * bound because it is NOT NULL.
     */
    protected final void bindValues(SQLiteStatement stmt, ItemTitle entity) {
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

    /**
     * Must keep the same indexes and null checks as the SQLiteStatement overload.
     */
    protected final void bindValues(c_2 stmt, ItemTitle entity) {
        stmt.p();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.a(1, userId);
        }
        stmt.a(2, entity.getTeamId());
        stmt.a(3, entity.getOrgId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.e(4, title);
        }
        stmt.a(5, entity.getRank());
    }

    public Long getKey(ItemTitle entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /**
     * Column offset holds _id, and every other value is read relative to it; with offset 0, NAAM
     * comes from column 3. Apart from the key, NAAM is the only value checked for NULL.
     */
    @Override
    public ItemTitle z(Cursor cursor, int offset) {
        ItemTitle entity = new ItemTitle(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.getInt(offset + 4)
        );
        return entity;
    }

    @Override
    public Long A(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Stores the rowid SQLite picked for a NULL _id on insert.
     */
    protected final Long updateKey(ItemTitle entity, long rowId) {
        entity.setUserId(rowId);
        return rowId;
    }

    // Untyped entry points of the base DAO, forwarding to the typed methods above.
    @Override
    protected void d(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (ItemTitle) entity);
    }

    @Override
    protected void e(c_2 stmt, Object entity) {
        bindValues(stmt, (ItemTitle) entity);
    }

    @Override
    public Object l(Object entity) {
        return getKey((ItemTitle) entity);
    }
}
