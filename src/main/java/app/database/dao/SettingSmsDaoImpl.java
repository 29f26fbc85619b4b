package app.database.dao;

import model.ItemRef;
import app.settings.SmsSettingType;

import com.valvatec.safariar.valvatec.model.database_room.setting.dao.SettingSMSDao;

import java.util.Collections;
import java.util.List;

import o0.A_2;
import o0.g_2;
import o0.i_2;

import app.sqlite.b_2;
import app.sqlite.e_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingSmsDaoImpl implements SettingSMSDao {
  private final A_2 database;

  private final i_2 insertionAdapter;

  private final g_2 deletionAdapter;

  public SettingSmsDaoImpl(final A_2 database) {
    this.database = database;
    this.insertionAdapter = new i_2() {
      @Override
      protected String b() {
        // OR REPLACE overwrites an existing row with the same id instead of failing on conflict.
        return "INSERT OR REPLACE INTO `SettingSMS` (`id`,`type`) VALUES (?,?)";
      }

      @Override
      protected void a(e_2 statement, Object obj) {
        final ItemRef entity = (ItemRef) obj;
        // A null field binds SQL NULL, so both placeholders are always bound.
        if (entity.getId() == null) {
          statement.l(1);
        } else {
          statement.a(1, entity.getId());
        }
        if (entity.getItem() == null) {
          statement.l(2);
        } else {
          statement.J(2, __SmsSettingType_enumToString(entity.getItem()));
        }
      }
    };
    this.deletionAdapter = new g_2() {
      @Override
      protected String b() {
        return "DELETE FROM `SettingSMS` WHERE `id` = ?";
      }

      @Override
      protected void a(e_2 statement, Object obj) {
        final ItemRef entity = (ItemRef) obj;
        if (entity.getId() == null) {
          statement.l(1);
        } else {
          statement.a(1, entity.getId());
        }
      }
    };
  }

  // These strings are the stored form. Renaming a constant without keeping its string breaks
  // reading existing rows. A constant with no case here throws on insert.
  private String __SmsSettingType_enumToString(final SmsSettingType _value) {
    switch (_value) {
      case NONE: {
        return "NONE";
      }
      case WANT: {
        return "WANT";
      }
      case NOTWANT: {
        return "NOTWANT";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Stored text that matches no case throws instead of yielding null. Only a SQL NULL in type
  // gives a null item.
  private SmsSettingType __SmsSettingType_stringToEnum(final String _value) {
    switch (_value) {
      case "NONE": {
        return SmsSettingType.NONE;
      }
      case "WANT": {
        return SmsSettingType.WANT;
      }
      case "NOTWANT": {
        return SmsSettingType.NOTWANT;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private Object deleteInternal(final ItemRef obj, b_2 _connection) {
    deletionAdapter.c(_connection, obj);
    return null;
  }

  @Override
  public void delete(final ItemRef obj) {
    u0.b_2.d(database, false, true, _connection -> {
      deleteInternal(obj, (b_2) _connection);
      return null;
    });
  }

  // Returns null when no row has this id. Only the first row is read.
  private ItemRef getOneInternal(final long id, b_2 _connection) {
    final String _sql = "SELECT * FROM SettingSMS where id=?";
    final e_2 _stmt = _connection.y0(_sql);
    try {
      int _argIndex = 1;
      _stmt.a(_argIndex, id);
      final int _cursorIndexOfId = u0.l_2.d(_stmt, "id");
      final int _cursorIndexOfType = u0.l_2.d(_stmt, "type");
      final ItemRef _result;
      if (_stmt.t0()) {
        _result = new ItemRef();
        final Long _tmpId;
        if (_stmt.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final SmsSettingType _tmpItem;
        final String _tmp;
        if (_stmt.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _stmt.a0(_cursorIndexOfType);
        }
        if (_tmp == null) {
          _tmpItem = null;
        } else {
          _tmpItem = __SmsSettingType_stringToEnum(_tmp);
        }
        _result.setItem(_tmpItem);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The statement is closed even when the enum conversion throws.
      _stmt.close();
    }
  }

  private Long insertInternal(final ItemRef obj, b_2 _connection) {
    return insertionAdapter.c(_connection, obj);
  }

  @Override
  public ItemRef getOne(final long id) {
    return (ItemRef) u0.b_2.d(database, true, true, _connection -> getOneInternal(id, (b_2) _connection));
  }

  @Override
  public long insert(final ItemRef obj) {
    return (Long)u0.b_2.d(database, false, true, _connection -> insertInternal(obj, (b_2) _connection));
  }
}
