/*
 * Stores LayerRecord objects as eight-column rows of SETTING_PROJECT_DB for greenDAO. The
 * primary-key property is ProjectId, mapped to _id, so the table holds one row per key value. On
 * the entity side the key is the owner id: bindValues writes it to slot 1, getKey returns it, and
 * updateKey sets it after an insert. The column order in createTable fixes bind slots 1 to 8 and
 * cursor positions offset+0 to offset+7, and two of those positions hold booleans as 1 or 0. The
 * Object overloads at the end cast to LayerRecord and forward to the typed methods.
 */
package com.valvatec.safariar.valvatec.model.database;

import app.database.gen.DaoContainer;
import app.database.gen.LayerRecord;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

public class SettingProjectDBDao extends AbstractDao {
    public static final String TABLENAME = "SETTING_PROJECT_DB";

    /**
     * Descriptors in column order. Each ordinal equals the cursor position relative to offset and
     * is one less than the bind slot.
     */
    public static class Properties {
        public final static Property ProjectId = new Property(0, Long.class, "projectId", true, "_id");
        public final static Property UserCreatorId = new Property(1, Long.class, "userCreatorId", false, "USER_CREATOR_ID");
        public final static Property TedadMarahelSakht = new Property(2, int.class, "tedadMarahelSakht", false, "TEDAD_MARAHEL_SAKHT");
        public final static Property TedadAjzaSakht = new Property(3, int.class, "tedadAjzaSakht", false, "TEDAD_AJZA_SAKHT");
        public final static Property UseTankhah = new Property(4, boolean.class, "useTankhah", false, "USE_TANKHAH");
        public final static Property IsHesabdari = new Property(5, boolean.class, "isHesabdari", false, "IS_HESABDARI");
        public final static Property NaamNarmAfzahesabdari = new Property(6, String.class, "naamNarmAfzahesabdari", false, "NAAM_NARM_AFZAHESABDARI");
        public final static Property NaamNarmAfzarHesabdariId = new Property(7, Long.class, "naamNarmAfzarHesabdariId", false, "NAAM_NARM_AFZAR_HESABDARI_ID");
    }


    public SettingProjectDBDao(org.greenrobot.greendao.internal.DaoConfig daoSession, DaoContainer daoContainer) {
        super(daoSession, daoContainer);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Apart from _id, five columns are NOT NULL, including both flag columns.
        // NAAM_NARM_AFZAHESABDARI (TEXT) and NAAM_NARM_AFZAR_HESABDARI_ID (INTEGER) may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SETTING_PROJECT_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"USER_CREATOR_ID\" INTEGER NOT NULL ," +
                "\"TEDAD_MARAHEL_SAKHT\" INTEGER NOT NULL ," +
                "\"TEDAD_AJZA_SAKHT\" INTEGER NOT NULL ," +
                "\"USE_TANKHAH\" INTEGER NOT NULL ," +
                "\"IS_HESABDARI\" INTEGER NOT NULL ," +
                "\"NAAM_NARM_AFZAHESABDARI\" TEXT," +
                "\"NAAM_NARM_AFZAR_HESABDARI_ID\" INTEGER);");
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Receives the rowid SQLite assigned and records it on the entity through updateKey.
        return updateKey((LayerRecord) entity, rowId);
    }

    protected final void bindValues(SQLiteStatement stmt, LayerRecord entity) {
        // Clearing leaves any slot not bound below as NULL, so a reused statement cannot carry a
        // value from the previous entity.
        stmt.clearBindings();
 
        // An unset owner id leaves _id unbound, letting SQLite pick the rowid on insert.
        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(1, ownerId);
        }
        // Slots 2 to 4 are NOT NULL integer columns and are bound without checks.
        stmt.bindLong(2, entity.getParentId());
        stmt.bindLong(3, entity.getRank());
        stmt.bindLong(4, entity.getDepth());
        // The two flags go to slots 5 and 6 as 1 for true and 0 for false.
        stmt.bindLong(5, entity.getVisible() ? 1L: 0L);
        stmt.bindLong(6, entity.getArchived() ? 1L: 0L);
 
        // Slot 7 is the only TEXT column; a null label is stored as NULL.
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(7, label);
        }
 
        // Slot 8 is the nullable integer column and is bound only when present.
        Long revision = entity.getRevision();
        if (revision != null) {
            stmt.bindLong(8, revision);
        }
    }

    /**
     * Slot-for-slot copy of the SQLiteStatement overload for the DatabaseStatement wrapper; edit
     * both together.
     */
    protected final void bindValues(DatabaseStatement stmt, LayerRecord entity) {
        stmt.clearBindings();
 
        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(1, ownerId);
        }
        stmt.bindLong(2, entity.getParentId());
        stmt.bindLong(3, entity.getRank());
        stmt.bindLong(4, entity.getDepth());
        stmt.bindLong(5, entity.getVisible() ? 1L: 0L);
        stmt.bindLong(6, entity.getArchived() ? 1L: 0L);
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(7, label);
        }
 
        Long revision = entity.getRevision();
        if (revision != null) {
            stmt.bindLong(8, revision);
        }
    }

    /**
     * Returns the owner id, which is the value bound to _id, or null for a null entity.
     */
    public Long getKey(LayerRecord entity) {
        if(entity != null) {
            return entity.getOwnerId();
        } else {
            return null;
        }
    }

    @Override
    public LayerRecord readEntity(Cursor cursor, int offset) {
        // Reads positions offset through offset+7 in column order. The flags decode as
        // getShort(...) != 0, so a stored 0 gives false and 1 gives true. Nullable columns go
        // through isNull so that NULL becomes null.
        LayerRecord entity = new LayerRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.getInt(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getShort(offset + 4) != 0,
            cursor.getShort(offset + 5) != 0,
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7)
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read; NULL yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    protected final Long updateKey(LayerRecord entity, long rowId) {
        // Copies the rowid from the insert into the owner id, so the object now carries its stored
        // key.
        entity.setOwnerId(rowId);
        return rowId;
    }

    // Untyped entry points of the base DAO, forwarding to the typed methods above.
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (LayerRecord) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (LayerRecord) entity);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((LayerRecord) entity);
    }

    @Override
    protected void readEntity(Cursor cursor, Object object, int offset) {
        // Applies the same positions and decoding as the constructor path to an existing object
        // through its setters.
        LayerRecord entity = (LayerRecord) object;
        entity.setOwnerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentId(cursor.getLong(offset + 1));
        entity.setRank(cursor.getInt(offset + 2));
        entity.setDepth(cursor.getInt(offset + 3));
        entity.setVisible(cursor.getShort(offset + 4) != 0);
        entity.setArchived(cursor.getShort(offset + 5) != 0);
        entity.setLabel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRevision(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    protected boolean hasKey(Object entity) {
        // True when the owner id is set.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base DAO treat these entities as updateable in place.
        return true;
    }
}
