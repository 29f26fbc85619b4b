/*
 * Stores and looks up StartLogSMS rows, each an id with a nullable numeric start time, as
 * StartLogSms objects. insert goes through an insert adapter that the constructor builds once, and
 * it runs in a write transaction. getOne runs in a read transaction. Both methods block the caller
 * through DBUtil.performBlocking on the given RoomDatabase.
 */
package app.bank.dao;

import com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao.StartLogSMSDao;

import entity.StartLogSms;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;

/**
 * Room dao implementation
 *
 * @see StartLogSMSDao
 */
@SuppressWarnings({"unchecked", "checkstyle:all"})
public final class StartLogSmsDaoImpl implements StartLogSMSDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<StartLogSms> __insertionAdapterOfStartLogSms;

  public StartLogSmsDaoImpl(final RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfStartLogSms = new EntityInsertAdapter<StartLogSms>() {
      @Override
      protected String createQuery() {
        // OR REPLACE overwrites the existing row when the id collides, so re-inserting an id
        // replaces its timeStart.
        return "INSERT OR REPLACE INTO `StartLogSMS` (`id`,`timeStart`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final StartLogSms entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // timeStart is bound as an integer, and a null start time is stored as NULL.
        if (entity.getTimeStart() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getTimeStart());
        }
      }
    };
  }

  // Returns no converter classes, because both columns map directly to Long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final StartLogSms startLogSMS) {
    return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Returns the rowid that SQLite reports for the inserted or replacing row.
      return __insertionAdapterOfStartLogSms.insertAndReturnId(_connection, startLogSMS);
    });
  }

  @Override
  public StartLogSms getOne(final Long id) {
    return DBUtil.performBlocking(this.__db, true, true, (_connection) -> {
      final String _sql = "SELECT * FROM StartLogSMS where id=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, which matches no row, so getOne then returns null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTimeStart = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStart");
        final StartLogSms _result;
        // Only the first matching row is read; with no match the result is null rather than an
        // exception.
        if (_stmt.step()) {
          _result = new StartLogSms();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          _result.setId(_tmpId);
          final Long _tmpTimeStart;
          if (_stmt.isNull(_columnIndexOfTimeStart)) {
            _tmpTimeStart = null;
          } else {
            _tmpTimeStart = _stmt.getLong(_columnIndexOfTimeStart);
          }
          _result.setTimeStart(_tmpTimeStart);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
