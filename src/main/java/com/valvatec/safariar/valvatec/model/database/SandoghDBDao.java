package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import model.SandoghInfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import f8.a_2;
import f8.g_2;

import g8.c_2;

/**
 * DAO for SANDOGH_DB, mapping rows to SandoghInfo. The owner id getter and setter carry the _id
 * key.
 */
public class SandoghDBDao extends a_2 {
    public static final String TABLENAME = "SANDOGH_DB";

    /**
     * Ordinals follow createTable's column order, and each bind index in bindValues is the ordinal
     * plus one.
     */
    public static class Properties {
        public final static g_2 ServerId = new g_2(0, Long.class, "serverId", true, "_id");
        public final static g_2 ProjectId = new g_2(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static g_2 UserCreatorId = new g_2(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public final static g_2 Naam = new g_2(3, String.class, "naam", false, "NAAM");
        public final static g_2 Sharh = new g_2(4, String.class, "sharh", false, "SHARH");
        public final static g_2 IsDefult = new g_2(5, boolean.class, "isDefult", false, "IS_DEFULT");
    }


    public SandoghDBDao(i8.a_2 daoSession, DaoContainer daoContainer) {
        super(daoSession, daoContainer);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(g8.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SQLite has no boolean type, so IS_DEFULT is a NOT NULL INTEGER holding 1 or 0.
        db.d("CREATE TABLE " + constraint + "\"SANDOGH_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"PROJECT_ID\" INTEGER NOT NULL ," +
                "\"USER_CREATOR_ID\" INTEGER NOT NULL ," +
                "\"NAAM\" TEXT," +
                "\"SHARH\" TEXT," +
                "\"IS_DEFULT\" INTEGER NOT NULL );");
    }

    @Override
    protected Object B(Object entity, long rowId) {
        return updateKey((SandoghInfo) entity, rowId);
    }

    /**
     * Skipped nulls stay NULL because clearBindings resets every parameter first. A null owner id
     * leaves _id NULL, so SQLite assigns the rowid.
     */
    protected final void bindValues(SQLiteStatement stmt, SandoghInfo entity) {
        stmt.clearBindings();
 
        Long userId = entity.getOwnerId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
        stmt.bindLong(2, entity.getParentId());
        stmt.bindLong(3, entity.getGroupId());
 
        String title = entity.getName();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        // The flag is written as 1 or 0.
        stmt.bindLong(6, entity.isEnabled() ? 1L: 0L);
    }

    protected final void bindValues(c_2 stmt, SandoghInfo entity) {
        stmt.p();
 
        Long userId = entity.getOwnerId();
        if (userId != null) {
            stmt.a(1, userId);
        }
        stmt.a(2, entity.getParentId());
        stmt.a(3, entity.getGroupId());
 
        String title = entity.getName();
        if (title != null) {
            stmt.e(4, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.e(5, description);
        }
        // Must match the SQLiteStatement overload index for index, including the 1/0 encoding.
        stmt.a(6, entity.isEnabled() ? 1L: 0L);
    }

    public Long getKey(SandoghInfo entity) {
        if(entity != null) {
            return entity.getOwnerId();
        } else {
            return null;
        }
    }

    /**
     * The flag reads true for any non-zero value, not just 1; a stored 2 also becomes true.
     */
    @Override
    public SandoghInfo z(Cursor cursor, int offset) {
        SandoghInfo entity = new SandoghInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.getShort(offset + 5) != 0
        );
        return entity;
    }

    @Override
    public Long A(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Puts the rowid assigned on insert into the owner id field, the same field getKey returns.
     */
    protected final Long updateKey(SandoghInfo entity, long rowId) {
        entity.setOwnerId(rowId);
        return rowId;
    }

    // Untyped entry points of the base DAO, forwarding to the typed methods above.
    @Override
    protected void d(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (SandoghInfo) entity);
    }

    @Override
    protected void e(c_2 stmt, Object entity) {
        bindValues(stmt, (SandoghInfo) entity);
    }

    @Override
    public Object l(Object entity) {
        return getKey((SandoghInfo) entity);
    }
}
