/*
 * Stores and reads Bank rows through a Room database: insert writes one bank with INSERT OR
 * REPLACE, getAll returns every row, and getOne looks one bank up by id. Each public method blocks
 * on DBUtil.performBlocking, which hands a connection to a private static helper. That helper
 * prepares the SQL, maps columns to Bank setters and closes the statement in a finally block.
 */
package app.bank.dao;

import androidx.room.util.DBUtil;
import com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao.BankDao;

import entity.Bank;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BankDaoImpl implements BankDao {
  private final RoomDatabase __db;

  // Binds id, name and pathIcon to the three INSERT parameters; a row that conflicts on a key is
  // replaced rather than rejected.
  private final EntityInsertAdapter __insertionAdapterOfBank;

  public BankDaoImpl(final RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfBank = new EntityInsertAdapter() {
      // Untyped entry point of the adapter: casts and forwards to bind.
      @Override
      protected void bind(final SQLiteStatement statement, final Object entity) {
        bind(statement, (Bank) entity);
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Bank` (`id`,`name`,`pathIcon`) VALUES (?,?,?)";
      }

      // A null field binds SQL NULL; name and pathIcon bind as text and id as a 64-bit integer.
      protected void bind(final SQLiteStatement statement, final Bank entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getPathIcon() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPathIcon());
        }
      }
    };
  }

  // Empty list: none of Bank's columns needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns every Bank row, or an empty list for an empty table; with no ORDER BY, the row order
  // is whatever SQLite yields.
  private static List<Bank> __query(final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM Bank";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Column indexes are resolved by name once before the loop, so the mapping holds whatever
      // order SELECT * returns the columns in.
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfPathIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pathIcon");
      final List<Bank> _result = new ArrayList<Bank>();
      while (_stmt.step()) {
        final Bank _item;
        _item = new Bank();
        final Long _tmpId;
        if (_stmt.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpPathIcon;
        if (_stmt.isNull(_cursorIndexOfPathIcon)) {
          _tmpPathIcon = null;
        } else {
          _tmpPathIcon = _stmt.getText(_cursorIndexOfPathIcon);
        }
        _item.setPathIcon(_tmpPathIcon);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Returns the bank with the given id, or null when none matches. A null id binds NULL, which
  // equals nothing in SQL, so it also returns null.
  private static Bank __query_1(final Long id, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM Bank where id=?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, id);
      }
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _cursorIndexOfPathIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pathIcon");
      final Bank _result;
      // Reads only the first row; any further rows are ignored.
      if (_stmt.step()) {
        _result = new Bank();
        final Long _tmpId;
        if (_stmt.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpPathIcon;
        if (_stmt.isNull(_cursorIndexOfPathIcon)) {
          _tmpPathIcon = null;
        } else {
          _tmpPathIcon = _stmt.getText(_cursorIndexOfPathIcon);
        }
        _result.setPathIcon(_tmpPathIcon);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Returns the row id that SQLite reports for the inserted or replacing row.
  private Long __insertAdapterOfBank(final SQLiteConnection _connection,
      final Bank entity) {
    final Long _result = __insertionAdapterOfBank.insertAndReturnId(_connection, entity);
    return _result;
  }

  @Override
  public List<Bank> getAll() {
    return (List<Bank>) DBUtil.performBlocking(__db, true, true, (_connection) -> {
      return __query((SQLiteConnection) _connection);
    });
  }

  @Override
  public Bank getOne(final Long id) {
    return (Bank) DBUtil.performBlocking(__db, true, true, (_connection) -> {
      return __query_1(id, (SQLiteConnection) _connection);
    });
  }

  @Override
  public long insert(final Bank entity) {
    // false requests a writable connection; the write still runs inside a transaction.
    return (Long) DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfBank((SQLiteConnection) _connection, entity);
    });
  }
}
