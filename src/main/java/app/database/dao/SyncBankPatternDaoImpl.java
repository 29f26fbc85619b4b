package app.database.dao;

import model.NamedRecord;

import com.valvatec.safariar.valvatec.model.database_room.setting.dao.SyncBankPatternDao;

import java.util.Collections;
import java.util.List;

import o0.A_2;
import o0.i_2;

import app.sqlite.b_2;
import app.sqlite.e_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncBankPatternDaoImpl implements SyncBankPatternDao {
  private final A_2 database;

  private final i_2 insertionAdapter;

  public SyncBankPatternDaoImpl(final A_2 database) {
    this.database = database;
    this.insertionAdapter = new i_2() {
      @Override
      protected String b() {
        // OR REPLACE overwrites an existing row with the same id, so inserting again with a known
        // id updates it.
        return "INSERT OR REPLACE INTO `SyncBankPattern` (`id`,`lastSyncTime`) VALUES (?,?)";
      }

      @Override
      protected void a(e_2 statement, Object obj) {
        final NamedRecord entity = (NamedRecord) obj;
        if (entity.getId() == null) {
          statement.l(1);
        } else {
          statement.a(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.l(2);
        } else {
          // The name is bound as text, so lastSyncTime holds whatever string the record carries,
          // unparsed.
          statement.J(2, entity.getName());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed because both columns map straight to Long and String.
    return Collections.emptyList();
  }

  // Returns null when no row has this id. It is static because it touches no instance state.
  private static NamedRecord getOneInternal(final long id, b_2 _connection) {
    final String _sql = "SELECT * FROM SyncBankPattern where id=?";
    final e_2 _stmt = _connection.y0(_sql);
    try {
      int _argIndex = 1;
      _stmt.a(_argIndex, id);
      final int _cursorIndexOfId = u0.l_2.d(_stmt, "id");
      final int _cursorIndexOfLastSyncTime = u0.l_2.d(_stmt, "lastSyncTime");
      final NamedRecord _result;
      if (_stmt.t0()) {
        _result = new NamedRecord();
        final Long _tmpId;
        if (_stmt.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpName;
        if (_stmt.isNull(_cursorIndexOfLastSyncTime)) {
          _tmpName = null;
        } else {
          // Read back as text, so the string round-trips exactly as inserted.
          _tmpName = _stmt.a0(_cursorIndexOfLastSyncTime);
        }
        _result.setName(_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The statement is closed even if a read throws.
      _stmt.close();
    }
  }

  private Long insertInternal(final NamedRecord obj, b_2 _connection) {
    return insertionAdapter.c(_connection, obj);
  }

  @Override
  public NamedRecord getOne(final long id) {
    return (NamedRecord) u0.b_2.d(database, true, true, _connection -> getOneInternal(id, (b_2) _connection));
  }

  @Override
  public long insert(final NamedRecord obj) {
    return (Long)u0.b_2.d(database, false, true, _connection -> insertInternal(obj, (b_2) _connection));
  }
}
