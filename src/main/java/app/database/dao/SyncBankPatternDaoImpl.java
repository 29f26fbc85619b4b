/*
 * Keeps rows of the SyncBankPattern table, each an id plus a lastSyncTime text column, and maps
 * them to and from NamedRecord objects. The insert adapter built in the constructor binds a
 * record's id and name. getOne and insert run their private helpers through
 * DBUtil.performBlocking, which supplies the connection. On both write and read, the record's name
 * field holds the lastSyncTime column.
 */
package app.database.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.DBUtil;
import model.NamedRecord;

import com.valvatec.safariar.valvatec.model.database_room.setting.dao.SyncBankPatternDao;

import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncBankPatternDaoImpl implements SyncBankPatternDao {
  private final RoomDatabase database;

  private final EntityInsertAdapter insertionAdapter;

  public SyncBankPatternDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertAdapter() {
      @Override
      protected String createQuery() {
        // OR REPLACE overwrites an existing row with the same id instead of failing, and a null id
        // is bound as SQL NULL.
        return "INSERT OR REPLACE INTO `SyncBankPattern` (`id`,`lastSyncTime`) VALUES (?,?)";
      }

      @Override
      protected void bind(SQLiteStatement statement, Object obj) {
        final NamedRecord entity = (NamedRecord) obj;
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // The record's name is written into the lastSyncTime column, and a null name stays NULL.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
      }
    };
  }

  // The list is empty because both columns map to plain long and text values.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private static NamedRecord getOneInternal(final long id, SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM SyncBankPattern where id=?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // Columns are looked up by name in the SELECT * result, so the lookup throws if either
      // column is missing.
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfLastSyncTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastSyncTime");
      final NamedRecord _result;
      // Only the first matching row is read; an unknown id returns null.
      if (_stmt.step()) {
        _result = new NamedRecord();
        final Long _tmpId;
        if (_stmt.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpName;
        // The lastSyncTime text is read back into the record's name, mirroring the insert binding.
        if (_stmt.isNull(_cursorIndexOfLastSyncTime)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfLastSyncTime);
        }
        _result.setName(_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally releases the statement whether or not reading throws.
      _stmt.close();
    }
  }

  private Long insertInternal(final NamedRecord obj, SQLiteConnection _connection) {
    return insertionAdapter.insertAndReturnId(_connection, obj);
  }

  @Override
  public NamedRecord getOne(final long id) {
    return (NamedRecord) DBUtil.performBlocking(database, true, true, _connection -> getOneInternal(id, (SQLiteConnection) _connection));
  }

  @Override
  public long insert(final NamedRecord obj) {
    // The call runs on a writable connection inside a transaction, and the returned row id is
    // unboxed from Long.
    return (Long)DBUtil.performBlocking(database, false, true, _connection -> insertInternal(obj, (SQLiteConnection) _connection));
  }
}
