/*
 * Persists and reads PatternBank rows, each an id plus a JSON pattern string, and maps them to and
 * from BankSource objects. The constructor builds one insert adapter, which insert then reuses.
 * insert and deleteById run as write transactions and getAll runs as a read transaction, each
 * through DBUtil.performBlocking on the RoomDatabase passed in, so every call blocks the calling
 * thread until SQLite finishes.
 */
package app.bank.dao;

import com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao.PatternBankDao;

import entity.BankSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.SQLiteStatement;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

/**
 * Room dao implementation
 *
 * @see PatternBankDao
 */
@SuppressWarnings({"unchecked", "checkstyle:all"})
public final class PatternBankDaoImpl implements PatternBankDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<BankSource> __insertionAdapterOfBankSource;

  public PatternBankDaoImpl(final RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfBankSource = new EntityInsertAdapter<BankSource>() {
      @Override
      protected String createQuery() {
        // OR REPLACE makes an insert whose id already exists overwrite that row instead of failing
        // on the conflict.
        return "INSERT OR REPLACE INTO `PatternBank` (`id`,`jsonPattern`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final BankSource entity) {
        // Null fields are bound as SQL NULL; a null id leaves key assignment to the table
        // definition.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getJsonPattern() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getJsonPattern());
        }
      }
    };
  }

  // Returns no converter classes, because both columns map directly to Long and String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final BankSource reg) {
    return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Returns the rowid that SQLite reports for the inserted or replacing row.
      return __insertionAdapterOfBankSource.insertAndReturnId(_connection, reg);
    });
  }

  @Override
  public void deleteById(final Long id) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM PatternBank WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, and NULL = NULL is never true in SQL, so the delete then removes
        // nothing.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        // One step executes the DELETE, which produces no result rows.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<BankSource> getAll() {
    return DBUtil.performBlocking(this.__db, true, true, (_connection) -> {
      final String _sql = "SELECT * FROM PatternBank";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name, so SELECT * works whatever the column order; a missing
        // column throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfJsonPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jsonPattern");
        final List<BankSource> _result = new ArrayList<BankSource>();
        // An empty table yields an empty list, never null.
        while (_stmt.step()) {
          final BankSource _item;
          _item = new BankSource();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          final String _tmpJsonPattern;
          if (_stmt.isNull(_columnIndexOfJsonPattern)) {
            _tmpJsonPattern = null;
          } else {
            _tmpJsonPattern = _stmt.getText(_columnIndexOfJsonPattern);
          }
          _item.setJsonPattern(_tmpJsonPattern);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
