/*
 * Maps rows of the RIZE_AGHLAM_DB table to ProjectRecord2 objects and back for greenDAO.
 * createTable defines twelve columns, and their order fixes every index used elsewhere: bind slots
 * 1 to 12 on write and cursor positions offset+0 to offset+11 on read. The _id column is the key.
 * It travels through the entity's user id getter and setter, updateKey fills it after an insert,
 * and hasKey tests it. The typed methods do the work, and the Object overloads near the end cast
 * to ProjectRecord2 and forward to the typed bind and key methods.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.ProjectRecord2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

public class RizeAghlamDBDao extends AbstractDao {
    public static final String TABLENAME = "RIZE_AGHLAM_DB";

    /**
     * Property descriptors in column order. Each ordinal equals the cursor position relative to
     * offset and is one less than the bind slot. The true flag on ServerId marks _id as the
     * primary-key property.
     */
    public static class Properties {
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "_id");
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property UserCreatorId = new Property(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public final static Property ModelType = new Property(3, int.class, "modelType", false, "MODEL_TYPE");
        public final static Property ModelId = new Property(4, Long.class, "modelId", false, "MODEL_ID");
        public final static Property MarahelSakht1Id = new Property(5, Long.class, "marahelSakht1Id", false, "MARAHEL_SAKHT1_ID");
        public final static Property MarahelSakht2Id = new Property(6, Long.class, "marahelSakht2Id", false, "MARAHEL_SAKHT2_ID");
        public final static Property AjzaSakht1Id = new Property(7, Long.class, "ajzaSakht1Id", false, "AJZA_SAKHT1_ID");
        public final static Property AjzaSakht2Id = new Property(8, Long.class, "ajzaSakht2Id", false, "AJZA_SAKHT2_ID");
        public final static Property Mablagh = new Property(9, long.class, "mablagh", false, "MABLAGH");
        public final static Property Meghdar = new Property(10, Long.class, "meghdar", false, "MEGHDAR");
        public final static Property Sharh = new Property(11, String.class, "sharh", false, "SHARH");
    }


    public RizeAghlamDBDao(org.greenrobot.greendao.internal.DaoConfig daoSession, DaoContainer daoContainer) {
        super(daoSession, daoContainer);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is true, IF NOT EXISTS is added, so calling this on an existing table
        // does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The NOT NULL columns are the ones bindValues binds without a null check; nullable ones
        // are bound only when the getter returns non-null. _id INTEGER PRIMARY KEY aliases
        // SQLite's rowid, so an insert with no bound key gets a generated id.
        db.execSQL("CREATE TABLE " + constraint + "\"RIZE_AGHLAM_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"PROJECT_ID\" INTEGER NOT NULL ," +
                "\"USER_CREATOR_ID\" INTEGER NOT NULL ," +
                "\"MODEL_TYPE\" INTEGER NOT NULL ," +
                "\"MODEL_ID\" INTEGER NOT NULL ," +
                "\"MARAHEL_SAKHT1_ID\" INTEGER," +
                "\"MARAHEL_SAKHT2_ID\" INTEGER," +
                "\"AJZA_SAKHT1_ID\" INTEGER," +
                "\"AJZA_SAKHT2_ID\" INTEGER," +
                "\"MABLAGH\" INTEGER NOT NULL ," +
                "\"MEGHDAR\" INTEGER," +
                "\"SHARH\" TEXT);");
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Receives the rowid SQLite reported for the insert; any entity that is not a
        // ProjectRecord2 fails the cast with ClassCastException.
        return updateKey((ProjectRecord2) entity, rowId);
    }

    protected final void bindValues(SQLiteStatement stmt, ProjectRecord2 entity) {
        // SQLite keeps bindings on a statement until they are cleared, so clearing first makes
        // every slot skipped below NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        // Slot 1 is _id; leaving it unbound when the id is null lets SQLite assign the key on
        // insert.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
        // Slots 2 to 5 map to NOT NULL columns and are bound without a check.
        stmt.bindLong(2, entity.getTeamId());
        stmt.bindLong(3, entity.getOrgId());
        stmt.bindLong(4, entity.getPriority());
        stmt.bindLong(5, entity.getStartedAt());
 
        Long endedAt = entity.getEndedAt();
        if (endedAt != null) {
            stmt.bindLong(6, endedAt);
        }
 
        Long closedAt = entity.getClosedAt();
        if (closedAt != null) {
            stmt.bindLong(7, closedAt);
        }
 
        Long openedAt = entity.getOpenedAt();
        if (openedAt != null) {
            stmt.bindLong(8, openedAt);
        }
 
        Long dueAt = entity.getDueAt();
        if (dueAt != null) {
            stmt.bindLong(9, dueAt);
        }
        // Slot 10 is MABLAGH, also NOT NULL, so it is bound unconditionally.
        stmt.bindLong(10, entity.getBudget());
 
        Long cost = entity.getCost();
        if (cost != null) {
            stmt.bindLong(11, cost);
        }
 
        // Slot 12 is SHARH, the only TEXT column, which is why it uses bindString.
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(12, reason);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, against greenDAO's DatabaseStatement wrapper.
     * The two must stay in step so that both paths write identical rows.
     */
    protected final void bindValues(DatabaseStatement stmt, ProjectRecord2 entity) {
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
        stmt.bindLong(2, entity.getTeamId());
        stmt.bindLong(3, entity.getOrgId());
        stmt.bindLong(4, entity.getPriority());
        stmt.bindLong(5, entity.getStartedAt());
 
        Long endedAt = entity.getEndedAt();
        if (endedAt != null) {
            stmt.bindLong(6, endedAt);
        }
 
        Long closedAt = entity.getClosedAt();
        if (closedAt != null) {
            stmt.bindLong(7, closedAt);
        }
 
        Long openedAt = entity.getOpenedAt();
        if (openedAt != null) {
            stmt.bindLong(8, openedAt);
        }
 
        Long dueAt = entity.getDueAt();
        if (dueAt != null) {
            stmt.bindLong(9, dueAt);
        }
        stmt.bindLong(10, entity.getBudget());
 
        Long cost = entity.getCost();
        if (cost != null) {
            stmt.bindLong(11, cost);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(12, reason);
        }
    }

    /**
     * Returns null for a null entity or for one whose id is unset, and hasKey reads either case as
     * having no key.
     */
    public Long getKey(ProjectRecord2 entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public ProjectRecord2 readEntity(Cursor cursor, int offset) {
        // Positions are relative to offset, so the row can be read where this table's columns do
        // not start at zero. For offset 3, _id comes from column 3 and SHARH from column 14.
        // Nullable columns are tested with isNull first, because reading NULL with getLong does
        // not give null.
        ProjectRecord2 entity = new ProjectRecord2(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.getLong(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getLong(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8),
            cursor.getLong(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11)
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0 and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    protected final Long updateKey(ProjectRecord2 entity, long rowId) {
        // Writes the generated rowid into the key field so the in-memory entity matches its stored
        // row, then returns it as the key.
        entity.setUserId(rowId);
        return rowId;
    }

    // Untyped entry points of the base DAO, forwarding to the typed methods above.
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (ProjectRecord2) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (ProjectRecord2) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((ProjectRecord2) entity);
    }

    @Override
    protected void readEntity(Cursor cursor, Object object, int offset) {
        // Refills an existing object from the same positions that the constructing readEntity
        // uses; each setter must read the position that matches its column.
        ProjectRecord2 entity = (ProjectRecord2) object;
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamId(cursor.getLong(offset + 1));
        entity.setOrgId(cursor.getLong(offset + 2));
        entity.setPriority(cursor.getInt(offset + 3));
        entity.setStartedAt(cursor.getLong(offset + 4));
        entity.setEndedAt(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setClosedAt(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setOpenedAt(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setDueAt(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setBudget(cursor.getLong(offset + 9));
        entity.setCost(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setReason(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected boolean hasKey(Object entity) {
        // True once the key getter returns non-null; an entity inserted through this DAO gets its
        // key from updateKey and then reports true.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base DAO that entities of this type can be changed in place, as
        // this readEntity overload does with an existing object.
        return true;
    }
}
