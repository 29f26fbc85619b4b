/*
 * Reads and writes rows of the BankAccountProjectUser table through a Room database, and pairs
 * each row with the BankAccount that its bankAccountId points at. The public methods getAll,
 * getOne and insert each run their work on a connection from DBUtil.performBlocking and hand it to
 * a private helper. Both queries step through their result twice. The first pass gathers
 * bankAccountId keys into a LongSparseArray, __fetchRelationshipBankAccountAsBankAccount fills
 * that array with BankAccount objects using one IN query, and the second pass builds each
 * BankAccountProjectUserDetail from the row and the account looked up. Writes go through an insert
 * adapter whose statement replaces a conflicting row.
 */
package app.bank.dao;

import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao.BankAccountProjectUserDao;

import entity.BankAccount;
import entity.BankAccountProjectUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.collection.LongSparseArray;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;

import relation.BankAccountProjectUserDetail;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BankAccountProjectUserDaoImpl implements BankAccountProjectUserDao {
  // Database whose connections every public method borrows through DBUtil.performBlocking.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement text and binds one BankAccountProjectUser to its four
  // parameters; it is built once in the constructor and reused by every insert.
  private final EntityInsertAdapter __insertionAdapterOfBankAccountProjectUser;

  public BankAccountProjectUserDaoImpl(final RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfBankAccountProjectUser = new EntityInsertAdapter() {
      // Untyped entry point of the adapter: casts and forwards to bind.
      @Override
      protected void bind(final SQLiteStatement statement, final Object entity) {
        bind(statement, (BankAccountProjectUser) entity);
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `BankAccountProjectUser` (`id`,`bankAccountId`,`projectUserId`,`isShow`) VALUES (?,?,?,?)";
      }

      // Parameter indexes are 1-based and follow the column list in createQuery. Each of the three
      // Long fields binds NULL when unset, while isShow is always stored as an integer, 1 for true
      // and 0 for false.
      protected void bind(final SQLiteStatement statement,
          final BankAccountProjectUser entity) {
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
        final int _tmp = entity.isShow() ? 1 : 0;
        statement.bindLong(4, (long) _tmp);
      }
    };
  }

  // Replaces each key's value in _map with the BankAccount whose id equals that key, and reads all
  // requested accounts with one statement. A key with no matching row keeps the value it had,
  // which is null when called from the queries below, so callers see a missing account as null.
  private void __fetchRelationshipBankAccountAsBankAccount(
      final SQLiteConnection _connection,
      final LongSparseArray _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch the map in smaller chunks.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipBankAccountAsBankAccount(_connection, (LongSparseArray) map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    // Builds one placeholder per key, so three keys give WHERE `id` IN (?,?,?), then binds the
    // keys in map order starting at index 1.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`bankId`,`accountNumber`,`isActive`,`isShowNotification`,`isPlaySound`,`createAt` FROM `BankAccount` WHERE `id` IN (");
    final int _inputSize = _map.size();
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
      // Without an id column nothing can be matched, so the method returns and every entry in _map
      // stays as it was; the finally block still closes the statement.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_stmt.step()) {
        final Long _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getLong(_itemKeyIndex);
        }
        // Rows whose id is NULL or was not requested are skipped, so only keys already in _map
        // receive a value.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final BankAccount _item_1;
          _item_1 = new BankAccount();
          final Long _tmp_1;
          // Columns here are read by position 0 to 6, matching the order of the SELECT list above,
          // not by name.
          if (_stmt.isNull(0)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(0);
          }
          _item_1.setId(_tmp_1);
          final Long _tmp_2;
          if (_stmt.isNull(1)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(1);
          }
          _item_1.setBankId(_tmp_2);
          final String _tmp_3;
          if (_stmt.isNull(2)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(2);
          }
          _item_1.setAccountNumber(_tmp_3);
          final boolean _tmp_4;
          final int _tmp_5;
          // Boolean columns are read as integers with no null check; any nonzero value is true,
          // and a NULL column reads as 0 and becomes false.
          _tmp_5 = (int) (_stmt.getLong(3));
          _tmp_4 = _tmp_5 != 0;
          _item_1.setActive(_tmp_4);
          final boolean _tmp_6;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(4));
          _tmp_6 = _tmp_7 != 0;
          _item_1.setShowNotification(_tmp_6);
          final boolean _tmp_8;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(5));
          _tmp_8 = _tmp_9 != 0;
          _item_1.setPlaySound(_tmp_8);
          final String _tmp_10;
          if (_stmt.isNull(6)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getText(6);
          }
          _item_1.setCreateAt(_tmp_10);
          // Overwrites the null placeholder for this key.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Empty list: none of the mapped columns needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns one detail per BankAccountProjectUser row whose bankAccountId equals the argument, in
  // the order SQLite yields them, or an empty list if none match.
  private List<BankAccountProjectUserDetail> __query(final Long bankAccountId,
      final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM BankAccountProjectUser where bankAccountId=?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null argument binds NULL, and `bankAccountId=NULL` is never true in SQL, so a null id
      // yields an empty list.
      if (bankAccountId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, bankAccountId);
      }
      // getColumnIndexOrThrow makes a missing column fail here rather than let a wrong index be
      // read later.
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfBankAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bankAccountId");
      final int _cursorIndexOfProjectUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "projectUserId");
      final int _cursorIndexOfIsShow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isShow");
      // First pass collects the bank account ids, second pass builds the results.
      final LongSparseArray _collectionBankAccount = new LongSparseArray();
      while (_stmt.step()) {
        final Long _tmpKey;
        if (_stmt.isNull(_cursorIndexOfBankAccountId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getLong(_cursorIndexOfBankAccountId);
        }
        if (_tmpKey != null) {
          // The value is a null placeholder. Duplicate ids collapse into one key, so each account
          // is fetched once however many rows refer to it.
          _collectionBankAccount.put(_tmpKey, null);
        }
      }
      // Rewinds the statement for the second pass; the bound argument is kept across a reset, so
      // the same rows are read again.
      _stmt.reset();
      // Must run after the first pass and before the second, because the second pass reads the
      // accounts out of this map.
      __fetchRelationshipBankAccountAsBankAccount(_connection, _collectionBankAccount);
      final List<BankAccountProjectUserDetail> _result = new ArrayList<BankAccountProjectUserDetail>();
      while (_stmt.step()) {
        final BankAccountProjectUser _tmpParentObj;
        // The parent object is null only when all four columns are NULL.
        if (_stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfBankAccountId) && _stmt.isNull(_cursorIndexOfProjectUserId) && _stmt.isNull(_cursorIndexOfIsShow)) {
          _tmpParentObj = null;
        } else {
          _tmpParentObj = new BankAccountProjectUser();
          final Long _tmp;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfId);
          }
          _tmpParentObj.setId(_tmp);
          final Long _tmp_1;
          if (_stmt.isNull(_cursorIndexOfBankAccountId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_cursorIndexOfBankAccountId);
          }
          _tmpParentObj.setBankAccountId(_tmp_1);
          final Long _tmp_2;
          if (_stmt.isNull(_cursorIndexOfProjectUserId)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_cursorIndexOfProjectUserId);
          }
          _tmpParentObj.setProjectUserId(_tmp_2);
          final boolean _tmp_3;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfIsShow));
          _tmp_3 = _tmp_4 != 0;
          _tmpParentObj.setIsShow(_tmp_3);
        }
        final BankAccount _tmpChildObj;
        final Long _tmpKey_1;
        if (_stmt.isNull(_cursorIndexOfBankAccountId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _stmt.getLong(_cursorIndexOfBankAccountId);
        }
        // A row with a NULL bankAccountId, or whose account was not found, gets a null
        // bankAccount.
        if (_tmpKey_1 != null) {
          _tmpChildObj = (BankAccount) _collectionBankAccount.get(_tmpKey_1.longValue());
        } else {
          _tmpChildObj = null;
        }
        final BankAccountProjectUserDetail _item = new BankAccountProjectUserDetail();
        _item.bankAccountProjectUser = _tmpParentObj;
        _item.bankAccount = _tmpChildObj;
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Uses the same two-pass lookup as __query, but filters by both ids and keeps only the first
  // matching row; returns null when nothing matches. The first pass still walks every matching
  // row, so accounts are fetched for all of them.
  private BankAccountProjectUserDetail __query_1(final Long bankAccountId, final Long projectUserId,
      final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM BankAccountProjectUser where bankAccountId=? and projectUserId=?";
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
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfBankAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bankAccountId");
      final int _cursorIndexOfProjectUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "projectUserId");
      final int _cursorIndexOfIsShow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isShow");
      // First pass collects the bank account ids, second pass builds the result.
      final LongSparseArray _collectionBankAccount = new LongSparseArray();
      while (_stmt.step()) {
        final Long _tmpKey;
        if (_stmt.isNull(_cursorIndexOfBankAccountId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getLong(_cursorIndexOfBankAccountId);
        }
        if (_tmpKey != null) {
          _collectionBankAccount.put(_tmpKey, null);
        }
      }
      _stmt.reset();
      __fetchRelationshipBankAccountAsBankAccount(_connection, _collectionBankAccount);
      final BankAccountProjectUserDetail _result;
      // Only the first row becomes the result; any further matching rows are ignored.
      if (_stmt.step()) {
        final BankAccountProjectUser _tmpParentObj;
        if (_stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfBankAccountId) && _stmt.isNull(_cursorIndexOfProjectUserId) && _stmt.isNull(_cursorIndexOfIsShow)) {
          _tmpParentObj = null;
        } else {
          _tmpParentObj = new BankAccountProjectUser();
          final Long _tmp;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfId);
          }
          _tmpParentObj.setId(_tmp);
          final Long _tmp_1;
          if (_stmt.isNull(_cursorIndexOfBankAccountId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_cursorIndexOfBankAccountId);
          }
          _tmpParentObj.setBankAccountId(_tmp_1);
          final Long _tmp_2;
          if (_stmt.isNull(_cursorIndexOfProjectUserId)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getLong(_cursorIndexOfProjectUserId);
          }
          _tmpParentObj.setProjectUserId(_tmp_2);
          final boolean _tmp_3;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfIsShow));
          _tmp_3 = _tmp_4 != 0;
          _tmpParentObj.setIsShow(_tmp_3);
        }
        final BankAccount _tmpChildObj;
        final Long _tmpKey_1;
        if (_stmt.isNull(_cursorIndexOfBankAccountId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _stmt.getLong(_cursorIndexOfBankAccountId);
        }
        if (_tmpKey_1 != null) {
          _tmpChildObj = (BankAccount) _collectionBankAccount.get(_tmpKey_1.longValue());
        } else {
          _tmpChildObj = null;
        }
        _result = new BankAccountProjectUserDetail();
        _result.bankAccountProjectUser = _tmpParentObj;
        _result.bankAccount = _tmpChildObj;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Runs the adapter's statement for one entity and returns the row id that SQLite reports for it.
  private Long __insertAdapterOfBankAccountProjectUser(final SQLiteConnection _connection,
      final BankAccountProjectUser entity) {
    final Long _result = __insertionAdapterOfBankAccountProjectUser.insertAndReturnId(_connection, entity);
    return _result;
  }

  @Override
  public List<BankAccountProjectUserDetail> getAll(final Long bankAccountId) {
    // The flags ask for a read-only connection inside a transaction, so both passes of __query and
    // the account lookup read the same data.
    return (List<BankAccountProjectUserDetail>) DBUtil.performBlocking(__db, true, true, (_connection) -> {
      return __query(bankAccountId, (SQLiteConnection) _connection);
    });
  }

  @Override
  public BankAccountProjectUserDetail getOne(final Long bankAccountId, final Long projectUserId) {
    return (BankAccountProjectUserDetail) DBUtil.performBlocking(__db, true, true, (_connection) -> {
      return __query_1(bankAccountId, projectUserId, (SQLiteConnection) _connection);
    });
  }

  @Override
  public long insert(final BankAccountProjectUser entity) {
    // A write needs a writable connection, so the read-only flag is false; the Long from the
    // helper is unboxed to the primitive return type.
    return (Long) DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfBankAccountProjectUser((SQLiteConnection) _connection, entity);
    });
  }
}
