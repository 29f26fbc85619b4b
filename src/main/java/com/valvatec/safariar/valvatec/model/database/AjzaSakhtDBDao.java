/*
 * A greenDAO data access object that stores Task objects in the eleven-column AJZA_SAKHT_DB table,
 * keyed by _id. Properties gives each column's ordinal, Java type and name for queries, and
 * createTable builds the table. The two bindValues overloads write an entity's getters into
 * statement parameters 1 to 11. readKey and the readEntity methods read the row back at cursor
 * offsets 0 to 10. The column order, bind indexes, cursor offsets and Task constructor order must
 * stay aligned, because nothing matches them by name.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.Task;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Task to the AJZA_SAKHT_DB table (construction components), in the order of its constructor.
 */
public class AjzaSakhtDBDao extends AbstractDao<Task, Long> {

    /**
     * greenDAO uses this name in the SQL it generates; it must equal the name in createTable.
     */
    public static final String TABLENAME = "AJZA_SAKHT_DB";

    public static class Properties {
        /**
         * Ordinal 0 is the primary key on _id. Each Property's ordinal is the cursor offset that
         * readEntity uses for that column.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "_id");
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property UserCreatorId = new Property(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public final static Property ParentId = new Property(3, Long.class, "parentId", false, "PARENT_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Sharh = new Property(5, String.class, "sharh", false, "SHARH");
        public final static Property Code = new Property(6, String.class, "code", false, "CODE");
        public final static Property Type = new Property(7, Integer.class, "type", false, "TYPE");
        public final static Property UnitId = new Property(8, Long.class, "unitId", false, "UNIT_ID");
        public final static Property UnitName = new Property(9, String.class, "unitName", false, "UNIT_NAME");
        public final static Property UnitSymbol = new Property(10, String.class, "unitSymbol", false, "UNIT_SYMBOL");
    }

    public AjzaSakhtDBDao(DaoConfig config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing. With false, SQLite reports an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AJZA_SAKHT_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: serverId
                "\"PROJECT_ID\" INTEGER ," + // 1: projectId
                "\"USER_CREATOR_ID\" INTEGER ," + // 2: userCreatorId
                "\"PARENT_ID\" INTEGER ," + // 3: parentId
                "\"NAME\" TEXT ," + // 4: name
                "\"SHARH\" TEXT ," + // 5: sharh
                "\"CODE\" TEXT ," + // 6: code
                "\"TYPE\" INTEGER ," + // 7: type
                "\"UNIT_ID\" INTEGER ," + // 8: unitId
                "\"UNIT_NAME\" TEXT ," + // 9: unitName
                "\"UNIT_SYMBOL\" TEXT);"); // 10: unitSymbol
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Task entity) {
        // Statements are reused, and a null field skips its bind. Without clearing first, a
        // skipped parameter would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        // A null id leaves parameter 1 unbound. For an INTEGER PRIMARY KEY, SQLite then assigns
        // the row id, which updateKeyAfterInsert copies back.
        Long serverId = entity.getId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(2, projectId);
        }
        // Values are bound by position, not by name. Column 3, USER_CREATOR_ID, takes
        // getBuildingId, and column 4, PARENT_ID, takes getUserId.
        Long userCreatorId = entity.getBuildingId();
        if (userCreatorId != null) {
            stmt.bindLong(3, userCreatorId);
        }
        Long parentId = entity.getUserId();
        if (parentId != null) {
            stmt.bindLong(4, parentId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        String sharh = entity.getDescription();
        if (sharh != null) {
            stmt.bindString(6, sharh);
        }
        // Parameter 7 (CODE) takes getStatus. The next values follow the same pattern: getLevel
        // goes to TYPE, getCreatedAt to UNIT_ID, getRemark to UNIT_NAME and getToken to
        // UNIT_SYMBOL.
        String code = entity.getStatus();
        if (code != null) {
            stmt.bindString(7, code);
        }
        // The Integer is widened to long for bindLong. A null value leaves TYPE as NULL.
        Integer type = entity.getLevel();
        if (type != null) {
            stmt.bindLong(8, type);
        }
        Long unitId = entity.getCreatedAt();
        if (unitId != null) {
            stmt.bindLong(9, unitId);
        }
        String unitName = entity.getRemark();
        if (unitName != null) {
            stmt.bindString(10, unitName);
        }
        String unitSymbol = entity.getToken();
        if (unitSymbol != null) {
            stmt.bindString(11, unitSymbol);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Task entity) {
        stmt.clearBindings();
        Long serverId = entity.getId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        Long projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindLong(2, projectId);
        }
        Long userCreatorId = entity.getBuildingId();
        if (userCreatorId != null) {
            stmt.bindLong(3, userCreatorId);
        }
        Long parentId = entity.getUserId();
        if (parentId != null) {
            stmt.bindLong(4, parentId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        String sharh = entity.getDescription();
        if (sharh != null) {
            stmt.bindString(6, sharh);
        }
        String code = entity.getStatus();
        if (code != null) {
            stmt.bindString(7, code);
        }
        Integer type = entity.getLevel();
        if (type != null) {
            stmt.bindLong(8, type);
        }
        Long unitId = entity.getCreatedAt();
        if (unitId != null) {
            stmt.bindLong(9, unitId);
        }
        String unitName = entity.getRemark();
        if (unitName != null) {
            stmt.bindString(10, unitName);
        }
        String unitSymbol = entity.getToken();
        if (unitSymbol != null) {
            stmt.bindString(11, unitSymbol);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets a cursor carry other columns before this entity's, as in joined queries. The
        // key always sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Task readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because Cursor getters return 0 for NULL
        // instead of null. Arguments follow the constructor order, offsets 0 to 10.
        return new Task(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // projectId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userCreatorId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // parentId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sharh
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // code
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // type
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // unitId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // unitName
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // unitSymbol
        );
    }

    @Override
    public void readEntity(Cursor cursor, Task entity, int offset) {
        // This refills an existing object instead of creating one, using the same offsets and
        // positional mapping as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProjectId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBuildingId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLevel(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCreatedAt(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setToken(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(Task entity, long rowId) {
        // SQLite's row id is copied into the entity so later updates and deletes can find it by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Task entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Task entity) {
        // Unlike getKey, this dereferences entity directly, so a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true tells the base class that entities of this type may be refreshed and updated in
        // place.
        return true;
    }
}
