/*
 * Maps QueryRecord objects to rows of the five-column NERKH_DASTMOZD_DB table for greenDAO's
 * AbstractDao. The entity's accessors are matched to columns by position: getOwnerId holds the _id
 * key, and getParentId, getLevel, getTimeout and getKind fill CONTACT_ID, TYPE, NERKH and
 * TARIKH_SHORO. The bind slots, cursor offsets and Properties ordinals all share the column order
 * set by createTable. After an insert, updateKeyAfterInsert stores the new row id as the owner id,
 * and getKey and hasKey read it.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.QueryRecord;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class NerkhDastmozdDBDao extends AbstractDao {

    public static final String TABLENAME = "NERKH_DASTMOZD_DB";

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists
                ? "IF NOT EXISTS "
                : "";
        // CONTACT_ID, TYPE and NERKH are NOT NULL; TARIKH_SHORO is the only nullable data column.
        db.execSQL("CREATE TABLE " +
                constraint +
                "\"NERKH_DASTMOZD_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"CONTACT_ID\" INTEGER NOT NULL ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"NERKH\" INTEGER NOT NULL ," +
                "\"TARIKH_SHORO\" TEXT);");
    }

    public NerkhDastmozdDBDao(DaoConfig context, DaoContainer daoContainer) {
        super(context, daoContainer);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object source) {
        bindSqliteValues(stmt, (QueryRecord) source);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object source) {
        bindWrapperValues(stmt, (QueryRecord) source);
    }

    protected final void bindSqliteValues(SQLiteStatement stmt, QueryRecord source) {
        // Clearing first lets a null owner id or kind leave its slot NULL rather than a value left
        // over from an earlier bind.
        stmt.clearBindings();

        // With a null owner id slot 1 stays unbound, so SQLite assigns the _id on insert.
        Long ownerId = source.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(1, ownerId);
        }
        // Slots 2 to 4 feed NOT NULL columns and are bound on every call.
        stmt.bindLong(2, source.getParentId());
        stmt.bindLong(3, source.getLevel());
        stmt.bindLong(4, source.getTimeout());

        // The local name follows the column; the value comes from getKind.
        String tarikhShoro = source.getKind();
        if (tarikhShoro != null) {
            stmt.bindString(5, tarikhShoro);
        }
    }

    /**
     * Same slots as bindSqliteValues, through the DatabaseStatement wrapper; the two must be
     * changed together.
     */
    protected final void bindWrapperValues(DatabaseStatement stmt, QueryRecord source) {
        stmt.clearBindings();

        Long ownerId = source.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(1, ownerId);
        }
        stmt.bindLong(2, source.getParentId());
        stmt.bindLong(3, source.getLevel());
        stmt.bindLong(4, source.getTimeout());

        String tarikhShoro = source.getKind();
        if (tarikhShoro != null) {
            stmt.bindString(5, tarikhShoro);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QueryRecord readEntity(Cursor cursor, int offset) {
        // TYPE is read with getInt and CONTACT_ID and NERKH with getLong, matching int and long in
        // Properties.
        QueryRecord entity = new QueryRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
                cursor.getLong(offset + 1), // contactId
                cursor.getInt(offset + 2), // type
                cursor.getLong(offset + 3), // nerkh
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // tarikhShoro
        );
        return entity;
    }


    /**
     * The row id becomes the owner id, which getEntityKey treats as the key.
     */
    protected final Long applyRowId(QueryRecord entity, long rowId) {
        entity.setOwnerId(rowId);
        return rowId;
    }

    public Long getEntityKey(QueryRecord entity) {
        if (entity != null) {
            return entity.getOwnerId();
        } else {
            return null;
        }
    }


    public static class Properties {
        /**
         * The ordinal equals the cursor offset; for example, Nerkh at ordinal 3 is read at offset
         * + 3 and bound to slot 4.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "_id");
        public final static Property ContactId = new Property(1, Long.class, "contactId", false, "CONTACT_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Nerkh = new Property(3, long.class, "nerkh", false, "NERKH");
        public final static Property TarikhShoro = new Property(4, String.class, "tarikhShoro", false, "TARIKH_SHORO");
    }

    ;


    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return applyRowId((QueryRecord) entity, rowId);
    }

    @Override
    public Object getKey(Object entity) {
        return getEntityKey((QueryRecord) entity);
    }

    @Override
    protected void readEntity(Cursor cursor, Object object, int offset) {
        // Refills an existing entity through setters at the same offsets the constructor path
        // uses.
        QueryRecord entity = (QueryRecord) object;
        entity.setOwnerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentId(cursor.getLong(offset + 1));
        entity.setLevel(cursor.getInt(offset + 2));
        entity.setTimeout(cursor.getLong(offset + 3));
        entity.setKind(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected boolean hasKey(Object entity) {
        // A null owner id means the entity has no key.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
