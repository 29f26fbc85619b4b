/*
 * Persists LogReadSMS rows and reads back one row per bank through a Room database. insert binds
 * the entity's id, bankId, timeRead and body into an INSERT OR REPLACE statement, and getOne
 * selects rows by bankId and turns only the first into an object. Both go through
 * DBUtil.performBlocking, which supplies the connection and runs the work inside a transaction.
 */
package app.bank.dao;

import androidx.room.util.DBUtil;
import com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao.LogReadSMSDao;

import entity.LogReadSMS;

import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogReadSMSDaoImpl implements LogReadSMSDao {
  private final RoomDatabase __db;

  // Reused adapter that owns the insert statement text and binds one LogReadSMS to its four
  // parameters in column order.
  private final EntityInsertAdapter __insertionAdapterOfLogReadSMS;

  public LogReadSMSDaoImpl(final RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfLogReadSMS = new EntityInsertAdapter() {
      // Untyped entry point of the adapter: casts and forwards to bind.
      @Override
      protected void bind(final SQLiteStatement statement, final Object entity) {
        bind(statement, (LogReadSMS) entity);
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `LogReadSMS` (`id`,`bankId`,`timeRead`,`body`) VALUES (?,?,?,?)";
      }

      // timeRead binds as a 64-bit integer and body as text; each null field becomes SQL NULL.
      protected void bind(final SQLiteStatement statement,
          final LogReadSMS entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getBankId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getBankId());
        }
        if (entity.getTimeRead() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getTimeRead());
        }
        if (entity.getBody() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getBody());
        }
      }
    };
  }

  // Empty list: no column of LogReadSMS needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns the first row whose bankId equals the argument, or null when none matches or when
  // bankId is null. With no ORDER BY, SQLite decides which row comes first when several share the
  // same bank.
  private static LogReadSMS __query(final Long bankId, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM LogReadSMS where bankId=?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (bankId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, bankId);
      }
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfBankId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bankId");
      final int _cursorIndexOfTimeRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeRead");
      final int _cursorIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
      final LogReadSMS _result;
      if (_stmt.step()) {
        _result = new LogReadSMS();
        final Long _tmpId;
        if (_stmt.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpBankId;
        if (_stmt.isNull(_cursorIndexOfBankId)) {
          _tmpBankId = null;
        } else {
          _tmpBankId = _stmt.getLong(_cursorIndexOfBankId);
        }
        _result.setBankId(_tmpBankId);
        final Long _tmpTimeRead;
        if (_stmt.isNull(_cursorIndexOfTimeRead)) {
          _tmpTimeRead = null;
        } else {
          _tmpTimeRead = _stmt.getLong(_cursorIndexOfTimeRead);
        }
        _result.setTimeRead(_tmpTimeRead);
        final String _tmpBody;
        if (_stmt.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _stmt.getText(_cursorIndexOfBody);
        }
        _result.setBody(_tmpBody);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Returns the row id of the written row as SQLite reports it.
  private Long __insertAdapterOfLogReadSMS(final SQLiteConnection _connection,
      final LogReadSMS entity) {
    final Long _result = __insertionAdapterOfLogReadSMS.insertAndReturnId(_connection, entity);
    return _result;
  }

  @Override
  public LogReadSMS getOne(final Long bankId) {
    // Read-only connection inside a transaction; the helper closes its statement before the result
    // comes back.
    return (LogReadSMS) DBUtil.performBlocking(__db, true, true, (_connection) -> {
      return __query(bankId, (SQLiteConnection) _connection);
    });
  }

  @Override
  public long insert(final LogReadSMS entity) {
    return (Long) DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfLogReadSMS((SQLiteConnection) _connection, entity);
    });
  }
}
