package app.bank.dao;

import com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao.LogReadSMSDao;

import entity.LogReadSMS;

import java.util.Collections;
import java.util.List;

import o0.A_2;
import o0.i_2;

import u0.l_2;

import app.sqlite.b_2;
import app.sqlite.e_2;

/**
 * Data access for LogReadSMS rows: read one log for a bank, and insert or replace.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogReadSMSDaoImpl implements LogReadSMSDao {
  private final A_2 __db;

  private final i_2 __insertionAdapterOfLogReadSMS;

  public LogReadSMSDaoImpl(final A_2 db) {
    this.__db = db;
    this.__insertionAdapterOfLogReadSMS = new i_2() {
      // Untyped entry point of the adapter: casts and forwards to bind.
      @Override
      protected void a(final e_2 statement, final Object entity) {
        bind(statement, (LogReadSMS) entity);
      }

      @Override
      protected String b() {
        // INSERT OR REPLACE means an insert whose key matches an existing row replaces that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `LogReadSMS` (`id`,`bankId`,`timeRead`,`body`) VALUES (?,?,?,?)";
      }

      // Binding follows the column list of b: id, bankId, timeRead and body at positions 1 to 4.
      protected void bind(final e_2 statement,
          final LogReadSMS entity) {
        if (entity.getId() == null) {
          statement.l(1);
        } else {
          statement.a(1, entity.getId());
        }
        if (entity.getBankId() == null) {
          statement.l(2);
        } else {
          statement.a(2, entity.getBankId());
        }
        if (entity.getTimeRead() == null) {
          statement.l(3);
        } else {
          statement.a(3, entity.getTimeRead());
        }
        if (entity.getBody() == null) {
          statement.l(4);
        } else {
          statement.J(4, entity.getBody());
        }
      }
    };
  }

  // Collections.emptyList is immutable, so callers must not add to the returned list.
  public static List getEmptyList() {
    return Collections.emptyList();
  }

  // Returns one log for bankId, or null when the bank has none. If several rows share the bankId,
  // only the first is read, and without ORDER BY which row that is is not fixed.
  private static LogReadSMS __query(final Long bankId, final b_2 _connection) {
    final String _sql = "SELECT * FROM LogReadSMS where bankId=?";
    final e_2 _stmt = _connection.y0(_sql);
    try {
      int _argIndex = 1;
      if (bankId == null) {
        _stmt.l(_argIndex);
      } else {
        _stmt.a(_argIndex, bankId);
      }
      final int _cursorIndexOfId = l_2.d(_stmt, "id");
      final int _cursorIndexOfBankId = l_2.d(_stmt, "bankId");
      final int _cursorIndexOfTimeRead = l_2.d(_stmt, "timeRead");
      final int _cursorIndexOfBody = l_2.d(_stmt, "body");
      final LogReadSMS _result;
      if (_stmt.t0()) {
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
          _tmpBody = _stmt.a0(_cursorIndexOfBody);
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

  private Long __insertAdapterOfLogReadSMS(final b_2 _connection,
      final LogReadSMS entity) {
    final Long _result = __insertionAdapterOfLogReadSMS.c(_connection, entity);
    return _result;
  }

  @Override
  public LogReadSMS getOne(final Long bankId) {
    return (LogReadSMS) u0.b_2.d(__db, true, true, (_connection) -> {
      return __query(bankId, (b_2) _connection);
    });
  }

  @Override
  public long insert(final LogReadSMS entity) {
    return (Long) u0.b_2.d(__db, false, true, (_connection) -> {
      return __insertAdapterOfLogReadSMS((b_2) _connection, entity);
    });
  }
}
