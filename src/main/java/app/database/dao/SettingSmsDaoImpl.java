/*
 * Stores and reads rows of the SettingSMS table, each pairing a numeric id with a SmsSettingType
 * kept as the constant's name in text. The constructor builds one insert adapter and one delete
 * adapter that bind an ItemRef's fields to their statements. The public methods run the private
 * *Internal helpers through DBUtil.performBlocking, which supplies the connection. Enum values
 * become text on write and come back through the string-to-enum switch on read, so both switches
 * must list the same names.
 */
package app.database.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.DBUtil;
import model.ItemRef;
import app.settings.SmsSettingType;

import com.valvatec.safariar.valvatec.model.database_room.setting.dao.SettingSMSDao;

import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingSmsDaoImpl implements SettingSMSDao {
  private final RoomDatabase database;

  private final EntityInsertAdapter insertionAdapter;

  private final EntityDeleteOrUpdateAdapter deletionAdapter;

  public SettingSmsDaoImpl(final RoomDatabase database) {
    this.database = database;
    // INSERT OR REPLACE overwrites a row whose id already exists instead of rejecting it, and a
    // null id is bound as SQL NULL.
    this.insertionAdapter = new EntityInsertAdapter() {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `SettingSMS` (`id`,`type`) VALUES (?,?)";
      }

      @Override
      protected void bind(SQLiteStatement statement, Object obj) {
        final ItemRef entity = (ItemRef) obj;
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // A null item is bound as NULL without reaching the converter, because a switch on a null
        // enum throws NullPointerException.
        if (entity.getItem() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, __SmsSettingType_enumToString(entity.getItem()));
        }
      }
    };
    this.deletionAdapter = new EntityDeleteOrUpdateAdapter() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `SettingSMS` WHERE `id` = ?";
      }

      @Override
      protected void bind(SQLiteStatement statement, Object obj) {
        final ItemRef entity = (ItemRef) obj;
        // A null id binds NULL, and `id = NULL` matches no row in SQL, so deleting an entity
        // without an id removes nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
  }

  // Each constant is written as its exact name, so a constant added to SmsSettingType without a
  // case here makes insert throw IllegalArgumentException for it.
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

  // Any stored text other than these three names, including a different letter case, throws
  // IllegalArgumentException during getOne.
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

  // The list is empty because the enum column is converted by this class's own private switches,
  // not by registered converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private Object deleteInternal(final ItemRef obj, SQLiteConnection _connection) {
    deletionAdapter.handle(_connection, obj);
    return null;
  }

  @Override
  public void delete(final ItemRef obj) {
    // The flags request a writable connection inside a transaction, and the lambda returns null
    // because delete has no result.
    DBUtil.performBlocking(database, false, true, _connection -> {
      deleteInternal(obj, (SQLiteConnection) _connection);
      return null;
    });
  }

  private ItemRef getOneInternal(final long id, SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM SettingSMS where id=?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // Columns are looked up by name in the SELECT * result, so the lookup throws if the table
      // lacks either column.
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final ItemRef _result;
      // Only the first row is read; when no row matches, the method returns null instead of
      // throwing.
      if (_stmt.step()) {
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
          _tmp = _stmt.getText(_cursorIndexOfType);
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
      // Closing in finally releases the statement even when reading or enum conversion throws.
      _stmt.close();
    }
  }

  private Long insertInternal(final ItemRef obj, SQLiteConnection _connection) {
    return insertionAdapter.insertAndReturnId(_connection, obj);
  }

  @Override
  public ItemRef getOne(final long id) {
    // The first flag set to true requests a read-only connection for this lookup.
    return (ItemRef) DBUtil.performBlocking(database, true, true, _connection -> getOneInternal(id, (SQLiteConnection) _connection));
  }

  @Override
  public long insert(final ItemRef obj) {
    // The new row id comes back as a Long and is unboxed to long for the caller.
    return (Long)DBUtil.performBlocking(database, false, true, _connection -> insertInternal(obj, (SQLiteConnection) _connection));
  }
}
