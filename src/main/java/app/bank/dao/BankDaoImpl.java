package app.bank.dao;

import com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao.BankDao;

import entity.Bank;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import o0.A_2;
import o0.i_2;

import u0.l_2;

import app.sqlite.b_2;
import app.sqlite.e_2;

/**
 * Data access for Bank rows: list all, look one up by id, and insert or replace.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BankDaoImpl implements BankDao {
  private final A_2 __db;

  private final i_2 __insertionAdapterOfBank;

  public BankDaoImpl(final A_2 db) {
    this.__db = db;
    this.__insertionAdapterOfBank = new i_2() {
      // Untyped entry point of the adapter: casts and forwards to bind.
      @Override
      protected void a(final e_2 statement, final Object entity) {
        bind(statement, (Bank) entity);
      }

      // INSERT OR REPLACE means an insert whose key matches an existing row replaces that row
      // rather than failing.
      @Override
      protected String b() {
        return "INSERT OR REPLACE INTO `Bank` (`id`,`name`,`pathIcon`) VALUES (?,?,?)";
      }

      // Values are bound in the column order of b: id at 1, name at 2, pathIcon at 3. Both lists
      // must change together.
      protected void bind(final e_2 statement, final Bank entity) {
        if (entity.getId() == null) {
          statement.l(1);
        } else {
          statement.a(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.l(2);
        } else {
          statement.J(2, entity.getName());
        }
        if (entity.getPathIcon() == null) {
          statement.l(3);
        } else {
          statement.J(3, entity.getPathIcon());
        }
      }
    };
  }

  // Collections.emptyList is immutable, so callers must not add to the returned list.
  public static List getEmptyList() {
    return Collections.emptyList();
  }

  // Returns every Bank row, or an empty list when the table is empty. The query has no ORDER BY,
  // so row order is not fixed.
  private static List<Bank> __query(final b_2 _connection) {
    final String _sql = "SELECT * FROM Bank";
    final e_2 _stmt = _connection.y0(_sql);
    try {
      final int _cursorIndexOfId = l_2.d(_stmt, "id");
      final int _cursorIndexOfName = l_2.d(_stmt, "name");
      final int _cursorIndexOfPathIcon = l_2.d(_stmt, "pathIcon");
      final List<Bank> _result = new ArrayList<Bank>();
      while (_stmt.t0()) {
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
          _tmpName = _stmt.a0(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpPathIcon;
        if (_stmt.isNull(_cursorIndexOfPathIcon)) {
          _tmpPathIcon = null;
        } else {
          _tmpPathIcon = _stmt.a0(_cursorIndexOfPathIcon);
        }
        _item.setPathIcon(_tmpPathIcon);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Returns the Bank with the given id, or null when no row matches.
  private static Bank __query_1(final Long id, final b_2 _connection) {
    final String _sql = "SELECT * FROM Bank where id=?";
    final e_2 _stmt = _connection.y0(_sql);
    try {
      int _argIndex = 1;
      if (id == null) {
        _stmt.l(_argIndex);
      } else {
        _stmt.a(_argIndex, id);
      }
      final int _cursorIndexOfId = l_2.d(_stmt, "id");
      final int _cursorIndexOfName = l_2.d(_stmt, "name");
      final int _cursorIndexOfPathIcon = l_2.d(_stmt, "pathIcon");
      final Bank _result;
      if (_stmt.t0()) {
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
          _tmpName = _stmt.a0(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpPathIcon;
        if (_stmt.isNull(_cursorIndexOfPathIcon)) {
          _tmpPathIcon = null;
        } else {
          _tmpPathIcon = _stmt.a0(_cursorIndexOfPathIcon);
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

  private Long __insertAdapterOfBank(final b_2 _connection,
      final Bank entity) {
    final Long _result = __insertionAdapterOfBank.c(_connection, entity);
    return _result;
  }

  @Override
  public List<Bank> getAll() {
    return (List<Bank>) u0.b_2.d(__db, true, true, (_connection) -> {
      return __query((b_2) _connection);
    });
  }

  @Override
  public Bank getOne(final Long id) {
    return (Bank) u0.b_2.d(__db, true, true, (_connection) -> {
      return __query_1(id, (b_2) _connection);
    });
  }

  @Override
  public long insert(final Bank entity) {
    return (Long) u0.b_2.d(__db, false, true, (_connection) -> {
      return __insertAdapterOfBank((b_2) _connection, entity);
    });
  }
}
