/*
 * Maps Catalog objects to rows of the YADDASHT_DB SQLite table through greenDAO's AbstractDao
 * hooks. Writes go through bindValues or bindStatementValues, which fill positional parameters 1
 * to 6 in the column order set by createTable and Properties. Reads go through readKey and the two
 * readEntity forms, which take columns offset+0 to offset+5. The _id column is the key: getKey and
 * hasKey test the entity's id, and updateKeyAfterInsert stores the new row id back into the entity
 * after an insert.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.Catalog;
import app.database.gen.DaoContainer;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

public class YaddashtDBDao extends AbstractDao {

    public static final String TABLENAME = "YADDASHT_DB";

    /**
     * Properties of entity Catalog, mapping its fields to column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 5 match cursor positions offset+0 to offset+5 and bind indexes 1
         * to 6; ServerId is the only primary-key property and maps to _id.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "_id");
        public final static Property ProjectId = new Property(1, Long.class, "projectId", false, "PROJECT_ID");
        public final static Property UserCreatorId = new Property(2, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public final static Property ContactId = new Property(3, Long.class, "contactId", false, "CONTACT_ID");
        public final static Property Sharh = new Property(4, String.class, "sharh", false, "SHARH");
        public final static Property Tarikh = new Property(5, String.class, "tarikh", false, "TARIKH");
    }


    public YaddashtDBDao(org.greenrobot.greendao.internal.DaoConfig config, DaoContainer daoContainer) {
        super(config, daoContainer);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so a repeated
        // call does nothing once the table exists; with false a second call fails. PROJECT_ID and
        // USER_CREATOR_ID are NOT NULL, which is why they are bound and read without null checks.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"YADDASHT_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: serverId
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 1: projectId
                "\"USER_CREATOR_ID\" INTEGER NOT NULL ," + // 2: userCreatorId
                "\"CONTACT_ID\" INTEGER," + // 3: contactId
                "\"SHARH\" TEXT," + // 4: sharh
                "\"TARIKH\" TEXT);"); // 5: tarikh
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so the row id returned by the
        // insert is the entity's key.
        return assignKey((Catalog) entity, rowId);
    }

    protected final void bindValues(SQLiteStatement stmt, Catalog entity) {
        // Clearing first makes each skipped index bind as NULL; a reused statement would otherwise
        // keep the previous entity's value, such as an old SHARH text for an entity whose name is
        // null.
        stmt.clearBindings();

        Long serverId = entity.getId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        // Indexes 2 and 3 are bound unconditionally, matching the NOT NULL columns.
        stmt.bindLong(2, entity.getCategoryId());
        stmt.bindLong(3, entity.getSortOrder());

        Long contactId = entity.getUnitId();
        if (contactId != null) {
            stmt.bindLong(4, contactId);
        }

        String sharh = entity.getName();
        if (sharh != null) {
            stmt.bindString(5, sharh);
        }

        String tarikh = entity.getCode();
        if (tarikh != null) {
            stmt.bindString(6, tarikh);
        }
    }

    protected final void bindStatementValues(DatabaseStatement stmt, Catalog entity) {
        // Same binding as bindValues above, for greenDAO's DatabaseStatement wrapper; its index
        // order must stay in step with that method and with createTable.
        stmt.clearBindings();

        Long serverId = entity.getId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }
        stmt.bindLong(2, entity.getCategoryId());
        stmt.bindLong(3, entity.getSortOrder());

        Long contactId = entity.getUnitId();
        if (contactId != null) {
            stmt.bindLong(4, contactId);
        }

        String sharh = entity.getName();
        if (sharh != null) {
            stmt.bindString(5, sharh);
        }

        String tarikh = entity.getCode();
        if (tarikh != null) {
            stmt.bindString(6, tarikh);
        }
    }


    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor; with offset 3 the key comes from
        // column 3 and tarikh from column 8.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Catalog readEntity(Cursor cursor, int offset) {
        // Passes null for any nullable column holding SQL NULL; the second and third values are
        // read directly because those columns cannot be NULL.
        Catalog entity = new Catalog(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
                Long.valueOf(cursor.getLong(offset + 1)), // projectId
                Long.valueOf(cursor.getLong(offset + 2)), // userCreatorId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // contactId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sharh
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // tarikh
        );
        return entity;
    }

    public Long getKey(Catalog entity) {
        if (entity != null) {
            // Null for a null entity or one whose id is unset, which hasKey treats as having no
            // key.
            return entity.getId();
        } else {
            return null;
        }
    }


    protected final Long assignKey(Catalog entity, long rowId) {
        // Storing rowId in the entity lets later updates and deletes find the row by _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        // A non-Catalog entity makes this cast throw ClassCastException.
        bindValues(stmt, (Catalog) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindStatementValues(stmt, (Catalog) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((Catalog) entity);
    }

    @Override
    protected void readEntity(Cursor cursor, Object object, int offset) {
        // Fills an existing Catalog in place instead of allocating one, using the same column
        // order as the constructing readEntity.
        Catalog entity = (Catalog) object;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(Long.valueOf(cursor.getLong(offset + 1)));
        entity.setSortOrder(Long.valueOf(cursor.getLong(offset + 2)));
        entity.setUnitId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected boolean hasKey(Object entity) {
        // False when the entity's id is null.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table.
        return true;
    }
}
