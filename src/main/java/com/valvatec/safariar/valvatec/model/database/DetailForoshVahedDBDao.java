package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import data.VahedDetail;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import f8.a_2;

import g8.c_2;

/**
 * Maps VahedDetail to DETAIL_FOROSH_VAHED_DB. Its key lives in itemId, not in a field named
 * serverId. Entry n is parameter n + 1 and cursor column offset + n.
 */
public class DetailForoshVahedDBDao extends a_2 {
    public static final String TABLENAME = "DETAIL_FOROSH_VAHED_DB";

    public static class Properties {
        /**
         * Type is declared Integer.class, but its column is NOT NULL and it is always bound. Only
         * Metrazh may be null.
         */
        public static final f8.g_2 ServerId = new f8.g_2(0, Long.class, "serverId", true, "_id");
        public static final f8.g_2 ProjectId = new f8.g_2(1, Long.class, "projectId", false, "PROJECT_ID");
        public static final f8.g_2 DaryaftId = new f8.g_2(2, Long.class, "daryaftId", false, "DARYAFT_ID");
        public static final f8.g_2 Type = new f8.g_2(3, Integer.class, "type", false, "TYPE");
        public static final f8.g_2 Metrazh = new f8.g_2(4, Integer.class, "metrazh", false, "METRAZH");
    }


    public DetailForoshVahedDBDao(i8.a_2 config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }

    /**
     * The trailing space in "IF NOT EXISTS " keeps the SQL valid. Without the constraint, creating
     * an existing table fails.
     */
    public static void createTable(g8.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.d("CREATE TABLE " + constraint + "\"DETAIL_FOROSH_VAHED_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: serverId
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: projectId
                "\"DARYAFT_ID\" INTEGER NOT NULL ," + // 2: daryaftId
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"METRAZH\" INTEGER);"); // 4: metrazh
    }

    protected final void bindEntityToStatement(SQLiteStatement stmt, VahedDetail entity) {
        // Metrazh and a null id are skipped rather than bound. Clearing first makes those
        // parameters NULL, not leftovers from the previous entity.
        stmt.clearBindings();

        // A null itemId leaves _id NULL, so SQLite assigns the row id. setEntityKey stores it in
        // itemId.
        Long serverId = entity.getItemId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        stmt.bindLong(2, entity.getProjectId());
        stmt.bindLong(3, entity.getDaryaftId());
        stmt.bindLong(4, entity.getType());

        Integer metrazh = entity.getMetrazh();
        if (metrazh != null) {
            stmt.bindLong(5, metrazh);
        }
    }
    /**
     * Binds the same values to the same parameter numbers as bindEntityToStatement.
     */
    protected final void bindEntityToDatabaseStatement(c_2 stmt, VahedDetail entity) {
        stmt.p();

        Long serverId = entity.getItemId();
        if (serverId != null) {
            stmt.a(1, serverId);
        }
        stmt.a(2, entity.getProjectId());
        stmt.a(3, entity.getDaryaftId());
        stmt.a(4, entity.getType());

        Integer metrazh = entity.getMetrazh();
        if (metrazh != null) {
            stmt.a(5, metrazh);
        }
    }

    @Override
    public Long A(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads columns offset to offset + 4. Only _id and METRAZH are checked for NULL.
     */
    @Override
    public VahedDetail z(Cursor cursor, int offset) {
        VahedDetail entity = new VahedDetail(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
                cursor.getLong(offset + 1), // projectId
                cursor.getLong(offset + 2), // daryaftId
                cursor.getInt(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // metrazh
        );
        return entity;
    }

    protected final Long setEntityKey(VahedDetail entity, long rowId) {
        entity.setItemId(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key.
     */
    public Long getEntityKey(VahedDetail entity) {
        if(entity != null) {
            return entity.getItemId();
        } else {
            return null;
        }
    }

    @Override
    protected void d(SQLiteStatement stmt, Object entity) {
        bindEntityToStatement(stmt, (VahedDetail) entity);
    }

    @Override
    protected void e(c_2 stmt, Object entity) {
        bindEntityToDatabaseStatement(stmt,(VahedDetail) entity);
    }

    @Override
    protected Object B(Object entity, long rowId) {
        return setEntityKey((VahedDetail) entity, rowId);
    }


    @Override
    public Object l(Object entity) {
        return getEntityKey((VahedDetail) entity);
    }


}
