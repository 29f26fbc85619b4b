/*
 * Stores BankAccountDefaultSource rows and reads them back paired with the BankAccount row that
 * their bankAccountId refers to. Each public method runs inside DBUtil.performBlocking on the
 * connection it supplies. Reads make two passes over one statement. The first gathers distinct
 * bankAccountIds into a LongSparseArray, and loadBankAccounts fills it from the BankAccount table.
 * After a reset, the second pass builds BankAccountDefaultSourceDetail objects that take their
 * account from that map by key. The AccountType field travels as text through two private switch
 * methods, one used when binding and one when reading.
 */
package app.bank.dao;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao.BankAccountDefaultSourceDao;

import entity.BankAccount;
import entity.BankAccountDefaultSource;

import enums.AccountType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import relation.BankAccountDefaultSourceDetail;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BankAccountDefaultSourceDaoImpl implements BankAccountDefaultSourceDao {
  // Database given by the caller; every method passes it to performBlocking rather than keeping a
  // connection.
  private final RoomDatabase __db;

  // Created once in the constructor and shared by every insert; its SQL and bind order decide
  // which field lands in which of the six columns.
  private final EntityInsertAdapter<BankAccountDefaultSource> __insertionAdapterOfBankAccountDefaultSource;

  public BankAccountDefaultSourceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBankAccountDefaultSource = new EntityInsertAdapter<BankAccountDefaultSource>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row that collides with an existing one on a UNIQUE or PRIMARY KEY
        // constraint replace that row instead of failing.
        return "INSERT OR REPLACE INTO `BankAccountDefaultSource` (`id`,`bankAccountId`,`projectUserId`,`typeDefaultSource`,`idDefaultSource`,`textDefaultSource`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BankAccountDefaultSource entity) {
        // Boxed fields are checked for null first and bound as SQL NULL, since unboxing a null
        // Long would throw.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getBankAccountId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getBankAccountId());
        }
        if (entity.getProjectUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getProjectUserId());
        }
        // The type is written to typeDefaultSource as the constant's name, so FUND is stored as
        // the text FUND. A null type is bound as NULL without calling the converter, whose switch
        // cannot take null.
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          final String _tmp = __AccountType_enumToString(entity.getType());
          statement.bindText(4, _tmp);
        }
        if (entity.getIdDefaultSource() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getIdDefaultSource());
        }
        if (entity.getTextDefaultSource() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getTextDefaultSource());
        }
      }
    };
  }

  @Override
  public long insert(final BankAccountDefaultSource bankAccountDefaultSource) {
    return DBUtil.<Long>performBlocking(__db, false, true, (_connection) -> {
      // insertAndReturnId returns the row id SQLite reports for the written row; false marks the
      // call as a write and true wraps it in a transaction.
      return __insertionAdapterOfBankAccountDefaultSource.insertAndReturnId(_connection, bankAccountDefaultSource);
    });
  }

  @Override
  public List<BankAccountDefaultSourceDetail> getAll(final Long bankAccountId) {
    return DBUtil.<List<BankAccountDefaultSourceDetail>>performBlocking(__db, true, true, (_connection) -> {
      final String _sql = "SELECT * FROM BankAccountDefaultSource where bankAccountId=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null bankAccountId is bound as NULL, and since = never matches NULL the result is an
        // empty list.
        if (bankAccountId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, bankAccountId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBankAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bankAccountId");
        final int _columnIndexOfProjectUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "projectUserId");
        // The entity's type field lives in the typeDefaultSource column, so its index is looked up
        // under that name.
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeDefaultSource");
        final int _columnIndexOfIdDefaultSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idDefaultSource");
        final int _columnIndexOfTextDefaultSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textDefaultSource");
        // The WHERE clause fixes bankAccountId, so every row carries the same key and this map
        // ends up with at most one entry, however many sources the account has.
        final LongSparseArray<BankAccount> _collectionBankAccount = new LongSparseArray<BankAccount>();
        while (_stmt.step()) {
          final Long _tmpKey;
          if (_stmt.isNull(_columnIndexOfBankAccountId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfBankAccountId);
          }
          if (_tmpKey != null) {
            _collectionBankAccount.put(_tmpKey, null);
          }
        }
        // reset rewinds to the first row and keeps the bound argument, so the second loop reads
        // the same rows again.
        _stmt.reset();
        // Runs before the second pass so each detail can take its BankAccount straight from the
        // map; a key with no BankAccount row keeps its null value.
        loadBankAccounts(_connection, _collectionBankAccount);
        final List<BankAccountDefaultSourceDetail> _result = new ArrayList<BankAccountDefaultSourceDetail>();
        while (_stmt.step()) {
          final BankAccountDefaultSourceDetail _item;
          final BankAccountDefaultSource _tmpSource;
          // A row whose columns are all NULL still yields a detail, but with a null source rather
          // than an empty entity.
          if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfBankAccountId) && _stmt.isNull(_columnIndexOfProjectUserId) && _stmt.isNull(_columnIndexOfType) && _stmt.isNull(_columnIndexOfIdDefaultSource) && _stmt.isNull(_columnIndexOfTextDefaultSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = new BankAccountDefaultSource();
            final Long _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getLong(_columnIndexOfId);
            }
            _tmpSource.setId(_tmpId);
            final Long _tmpBankAccountId;
            if (_stmt.isNull(_columnIndexOfBankAccountId)) {
              _tmpBankAccountId = null;
            } else {
              _tmpBankAccountId = _stmt.getLong(_columnIndexOfBankAccountId);
            }
            _tmpSource.setBankAccountId(_tmpBankAccountId);
            final Long _tmpProjectUserId;
            if (_stmt.isNull(_columnIndexOfProjectUserId)) {
              _tmpProjectUserId = null;
            } else {
              _tmpProjectUserId = _stmt.getLong(_columnIndexOfProjectUserId);
            }
            _tmpSource.setProjectUserId(_tmpProjectUserId);
            final AccountType _tmpType;
            final String _tmp;
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(_columnIndexOfType);
            }
            // Text is turned back into AccountType only when present; an unlisted text makes the
            // converter throw, which aborts the whole query rather than skipping the row.
            _tmpType = _tmp == null ? null : __AccountType_stringToEnum(_tmp);
            _tmpSource.setType(_tmpType);
            final Long _tmpIdDefaultSource;
            if (_stmt.isNull(_columnIndexOfIdDefaultSource)) {
              _tmpIdDefaultSource = null;
            } else {
              _tmpIdDefaultSource = _stmt.getLong(_columnIndexOfIdDefaultSource);
            }
            _tmpSource.setIdDefaultSource(_tmpIdDefaultSource);
            final String _tmpTextDefaultSource;
            if (_stmt.isNull(_columnIndexOfTextDefaultSource)) {
              _tmpTextDefaultSource = null;
            } else {
              _tmpTextDefaultSource = _stmt.getText(_columnIndexOfTextDefaultSource);
            }
            _tmpSource.setTextDefaultSource(_tmpTextDefaultSource);
          }
          final BankAccount _tmpBankAccount;
          final Long _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfBankAccountId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfBankAccountId);
          }
          if (_tmpKey_1 != null) {
            // Gives the account loaded for this key, or null when no BankAccount row had that id.
            _tmpBankAccount = _collectionBankAccount.get(_tmpKey_1);
          } else {
            _tmpBankAccount = null;
          }
          _item = new BankAccountDefaultSourceDetail();
          _item.source = _tmpSource;
          _item.bankAccount = _tmpBankAccount;
          _result.add(_item);
        }
        // One detail per matching row in query order; no match gives an empty list, never null.
        return _result;
      } finally {
        // The finally block closes the statement even if a converter, a column lookup or
        // loadBankAccounts throws.
        _stmt.close();
      }
    });
  }

  @Override
  public BankAccountDefaultSourceDetail getOne(final Long bankAccountId, final Long projectUserId) {
    return DBUtil.<BankAccountDefaultSourceDetail>performBlocking(__db, true, true, (_connection) -> {
      // Both ids are compared with =, so a null for either one is bound as NULL, matches nothing,
      // and the method returns null.
      final String _sql = "SELECT * FROM BankAccountDefaultSource where bankAccountId=? and projectUserId=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (bankAccountId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, bankAccountId);
        }
        _argIndex = 2;
        if (projectUserId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, projectUserId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBankAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bankAccountId");
        final int _columnIndexOfProjectUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "projectUserId");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeDefaultSource");
        final int _columnIndexOfIdDefaultSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idDefaultSource");
        final int _columnIndexOfTextDefaultSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textDefaultSource");
        final LongSparseArray<BankAccount> _collectionBankAccount = new LongSparseArray<BankAccount>();
        // At most one key is collected here as well, because every row shares the bound
        // bankAccountId.
        while (_stmt.step()) {
          final Long _tmpKey;
          if (_stmt.isNull(_columnIndexOfBankAccountId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfBankAccountId);
          }
          if (_tmpKey != null) {
            _collectionBankAccount.put(_tmpKey, null);
          }
        }
        _stmt.reset();
        loadBankAccounts(_connection, _collectionBankAccount);
        final BankAccountDefaultSourceDetail _result;
        // Only the first matching row becomes the result; further rows for the same pair are not
        // read into it, and no rows gives null.
        if (_stmt.step()) {
          final BankAccountDefaultSource _tmpSource;
          if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfBankAccountId) && _stmt.isNull(_columnIndexOfProjectUserId) && _stmt.isNull(_columnIndexOfType) && _stmt.isNull(_columnIndexOfIdDefaultSource) && _stmt.isNull(_columnIndexOfTextDefaultSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = new BankAccountDefaultSource();
            final Long _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getLong(_columnIndexOfId);
            }
            _tmpSource.setId(_tmpId);
            final Long _tmpBankAccountId;
            if (_stmt.isNull(_columnIndexOfBankAccountId)) {
              _tmpBankAccountId = null;
            } else {
              _tmpBankAccountId = _stmt.getLong(_columnIndexOfBankAccountId);
            }
            _tmpSource.setBankAccountId(_tmpBankAccountId);
            final Long _tmpProjectUserId;
            if (_stmt.isNull(_columnIndexOfProjectUserId)) {
              _tmpProjectUserId = null;
            } else {
              _tmpProjectUserId = _stmt.getLong(_columnIndexOfProjectUserId);
            }
            _tmpSource.setProjectUserId(_tmpProjectUserId);
            final AccountType _tmpType;
            final String _tmp;
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(_columnIndexOfType);
            }
            _tmpType = _tmp == null ? null : __AccountType_stringToEnum(_tmp);
            _tmpSource.setType(_tmpType);
            final Long _tmpIdDefaultSource;
            if (_stmt.isNull(_columnIndexOfIdDefaultSource)) {
              _tmpIdDefaultSource = null;
            } else {
              _tmpIdDefaultSource = _stmt.getLong(_columnIndexOfIdDefaultSource);
            }
            _tmpSource.setIdDefaultSource(_tmpIdDefaultSource);
            final String _tmpTextDefaultSource;
            if (_stmt.isNull(_columnIndexOfTextDefaultSource)) {
              _tmpTextDefaultSource = null;
            } else {
              _tmpTextDefaultSource = _stmt.getText(_columnIndexOfTextDefaultSource);
            }
            _tmpSource.setTextDefaultSource(_tmpTextDefaultSource);
          }
          final BankAccount _tmpBankAccount;
          final Long _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfBankAccountId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfBankAccountId);
          }
          if (_tmpKey_1 != null) {
            _tmpBankAccount = _collectionBankAccount.get(_tmpKey_1);
          } else {
            _tmpBankAccount = null;
          }
          _result = new BankAccountDefaultSourceDetail();
          _result.source = _tmpSource;
          _result.bankAccount = _tmpBankAccount;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list: AccountType is handled by the private methods below, so no converter
  // class is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the map with the bank accounts whose ids are its keys.
  private void loadBankAccounts(final SQLiteConnection _connection,
      final LongSparseArray<BankAccount> _map) {
    // An empty map means no row had a non-null bankAccountId; returning here avoids an IN clause
    // with no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: load them in batches.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk stays within the bind limit and is loaded by a recursive call; because the flag
      // is false, the filled chunk values are copied back into _map.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        loadBankAccounts(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The column list is spelled out so that the fixed positions 0 to 6 below line up with it.
    _stringBuilder.append("SELECT `id`,`bankId`,`accountNumber`,`isActive`,`isShowNotification`,`isPlaySound`,`createAt` FROM `BankAccount` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key: for keys 4, 9 and 12 this yields IN (?,?,?), bound in that
    // ascending key order starting at index 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
      // With no id column, rows cannot be matched to keys, so every value stays null and each
      // detail gets a null bankAccount.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfBankId = 1;
      final int _cursorIndexOfAccountNumber = 2;
      final int _cursorIndexOfIsActive = 3;
      final int _cursorIndexOfIsShowNotification = 4;
      final int _cursorIndexOfIsPlaySound = 5;
      final int _cursorIndexOfCreateAt = 6;
      while (_stmt.step()) {
        final Long _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getLong(_itemKeyIndex);
        }
        // Rows are kept only for requested ids; each BankAccount replaces the null placeholder
        // under its key.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final BankAccount _item_1;
          _item_1 = new BankAccount();
          final Long _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_cursorIndexOfId);
          }
          _item_1.setId(_tmpId);
          final Long _tmpBankId;
          if (_stmt.isNull(_cursorIndexOfBankId)) {
            _tmpBankId = null;
          } else {
            _tmpBankId = _stmt.getLong(_cursorIndexOfBankId);
          }
          _item_1.setBankId(_tmpBankId);
          final String _tmpAccountNumber;
          if (_stmt.isNull(_cursorIndexOfAccountNumber)) {
            _tmpAccountNumber = null;
          } else {
            _tmpAccountNumber = _stmt.getText(_cursorIndexOfAccountNumber);
          }
          _item_1.setAccountNumber(_tmpAccountNumber);
          final boolean _tmpIsActive;
          final int _tmp;
          // Flags are stored as integers and read as true for any non-zero value; a stored 1 gives
          // true and 0 gives false.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsActive));
          _tmpIsActive = _tmp != 0;
          _item_1.setActive(_tmpIsActive);
          final boolean _tmpIsShowNotification;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsShowNotification));
          _tmpIsShowNotification = _tmp_1 != 0;
          _item_1.setShowNotification(_tmpIsShowNotification);
          final boolean _tmpIsPlaySound;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsPlaySound));
          _tmpIsPlaySound = _tmp_2 != 0;
          _item_1.setPlaySound(_tmpIsPlaySound);
          final String _tmpCreateAt;
          if (_stmt.isNull(_cursorIndexOfCreateAt)) {
            _tmpCreateAt = null;
          } else {
            _tmpCreateAt = _stmt.getText(_cursorIndexOfCreateAt);
          }
          _item_1.setCreateAt(_tmpCreateAt);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Maps each AccountType constant to the text stored in typeDefaultSource. Any constant other
  // than BANK_ACCOUNT and FUND throws, so binding such a value fails the insert.
  private String __AccountType_enumToString(@NonNull final AccountType _value) {
    switch (_value) {
      case BANK_ACCOUNT: return "BANK_ACCOUNT";
      case FUND: return "FUND";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the method above. The match uses String equality, so it is exact and
  // case-sensitive: stored text such as fund, or any unlisted name, throws
  // IllegalArgumentException.
  private AccountType __AccountType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "BANK_ACCOUNT": return AccountType.BANK_ACCOUNT;
      case "FUND": return AccountType.FUND;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
