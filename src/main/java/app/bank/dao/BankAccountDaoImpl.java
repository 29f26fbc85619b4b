/*
 * Reads and writes rows of the BankAccount table and pairs each account with the Bank row its
 * bankId points to. Every public method runs its work through DBUtil.performBlocking, which
 * supplies the connection the statements run on. The three queries follow one pattern. A first
 * pass over the result collects the distinct bankIds into a LongSparseArray, and the statement is
 * reset. loadBanks then fills that map from the Bank table with one IN query, and a second pass
 * builds AccountInfo objects that look their bank up by key. Inserts go through a single adapter
 * built once in the constructor.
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

import com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao.BankAccountDao;

import entity.Bank;
import entity.BankAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import relation.AccountInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BankAccountDaoImpl implements BankAccountDao {
  // Database given by the caller; each method passes it to performBlocking instead of holding a
  // connection of its own.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert; its SQL and its bind order together
  // fix which value goes to which of the seven columns.
  private final EntityInsertAdapter<BankAccount> __insertionAdapterOfBankAccount;

  public BankAccountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs the INSERT text below with bind(), which must fill the seven placeholders
    // in the same order as the column list.
    this.__insertionAdapterOfBankAccount = new EntityInsertAdapter<BankAccount>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row that collides with an existing one on a UNIQUE or PRIMARY KEY
        // constraint replace that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `BankAccount` (`id`,`bankId`,`accountNumber`,`isActive`,`isShowNotification`,`isPlaySound`,`createAt`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BankAccount entity) {
        // Nullable boxed fields are bound as SQL NULL rather than unboxed, since unboxing a null
        // Long would throw; index 1 is the id column.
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
        if (entity.getAccountNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getAccountNumber());
        }
        // The three flags are plain booleans stored as integers, 1 for true and 0 for false; the
        // readers below turn any non-zero value back into true.
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isShowNotification() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2 = entity.isPlaySound() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        // createAt is bound as text exactly as the entity holds it; no date parsing or formatting
        // happens here.
        if (entity.getCreateAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCreateAt());
        }
      }
    };
  }

  @Override
  public long insert(final BankAccount bankAccount) {
    // false marks the call as a write and true runs it in a transaction; insertAndReturnId hands
    // back the row id SQLite reports for the inserted row.
    return DBUtil.<Long>performBlocking(__db, false, true, (_connection) -> {
      return __insertionAdapterOfBankAccount.insertAndReturnId(_connection, bankAccount);
    });
  }

  @Override
  public List<AccountInfo> getAll() {
    // Runs read-only inside one transaction, so the Bank lookup in loadBanks happens in the same
    // transaction as both passes over this statement.
    return DBUtil.<List<AccountInfo>>performBlocking(__db, true, true, (_connection) -> {
      final String _sql = "SELECT * FROM BankAccount";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are resolved by name once, before any step; getColumnIndexOrThrow fails the
        // whole call if one is missing, so the indexes stay valid for both passes.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBankId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bankId");
        final int _columnIndexOfAccountNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountNumber");
        final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isActive");
        final int _columnIndexOfIsShowNotification = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isShowNotification");
        final int _columnIndexOfIsPlaySound = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPlaySound");
        final int _columnIndexOfCreateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createAt");
        // Keys are the distinct bankIds of the result and values start as null placeholders; a
        // repeated bankId is put on the same key, so two accounts of bank 5 give one key 5 and one
        // lookup.
        final LongSparseArray<Bank> _collectionBank = new LongSparseArray<Bank>();
        while (_stmt.step()) {
          final Long _tmpKey;
          if (_stmt.isNull(_columnIndexOfBankId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfBankId);
          }
          // A row with a NULL bankId adds no key and later gets a null bank.
          if (_tmpKey != null) {
            _collectionBank.put(_tmpKey, null);
          }
        }
        // reset rewinds the statement to its first row and keeps the bound arguments, so the
        // second pass sees the same rows the first pass collected keys from.
        _stmt.reset();
        // Must run between the two passes: afterwards each key maps to its Bank, or stays null
        // when no Bank row has that id.
        loadBanks(_connection, _collectionBank);
        final List<AccountInfo> _result = new ArrayList<AccountInfo>();
        while (_stmt.step()) {
          final AccountInfo _item;
          final BankAccount _tmpBankAccount;
          // An AccountInfo is still added when every column is NULL, but it carries a null
          // bankAccount rather than an empty BankAccount.
          if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfBankId) && _stmt.isNull(_columnIndexOfAccountNumber) && _stmt.isNull(_columnIndexOfIsActive) && _stmt.isNull(_columnIndexOfIsShowNotification) && _stmt.isNull(_columnIndexOfIsPlaySound) && _stmt.isNull(_columnIndexOfCreateAt)) {
            _tmpBankAccount = null;
          } else {
            _tmpBankAccount = new BankAccount();
            final Long _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getLong(_columnIndexOfId);
            }
            _tmpBankAccount.setId(_tmpId);
            final Long _tmpBankId;
            if (_stmt.isNull(_columnIndexOfBankId)) {
              _tmpBankId = null;
            } else {
              _tmpBankId = _stmt.getLong(_columnIndexOfBankId);
            }
            _tmpBankAccount.setBankId(_tmpBankId);
            final String _tmpAccountNumber;
            if (_stmt.isNull(_columnIndexOfAccountNumber)) {
              _tmpAccountNumber = null;
            } else {
              _tmpAccountNumber = _stmt.getText(_columnIndexOfAccountNumber);
            }
            _tmpBankAccount.setAccountNumber(_tmpAccountNumber);
            final boolean _tmpIsActive;
            final int _tmp;
            // The flag columns are read without a NULL check; a stored 1 becomes true and 0
            // becomes false.
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsActive));
            _tmpIsActive = _tmp != 0;
            _tmpBankAccount.setActive(_tmpIsActive);
            final boolean _tmpIsShowNotification;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsShowNotification));
            _tmpIsShowNotification = _tmp_1 != 0;
            _tmpBankAccount.setShowNotification(_tmpIsShowNotification);
            final boolean _tmpIsPlaySound;
            final int _tmp_2;
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsPlaySound));
            _tmpIsPlaySound = _tmp_2 != 0;
            _tmpBankAccount.setPlaySound(_tmpIsPlaySound);
            final String _tmpCreateAt;
            if (_stmt.isNull(_columnIndexOfCreateAt)) {
              _tmpCreateAt = null;
            } else {
              _tmpCreateAt = _stmt.getText(_columnIndexOfCreateAt);
            }
            _tmpBankAccount.setCreateAt(_tmpCreateAt);
          }
          final Bank _tmpBank;
          final Long _tmpKey_1;
          // The bankId is read again for this row because the first pass kept only keys, not row
          // positions; get returns null for a key that loadBanks left unfilled.
          if (_stmt.isNull(_columnIndexOfBankId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfBankId);
          }
          if (_tmpKey_1 != null) {
            _tmpBank = _collectionBank.get(_tmpKey_1);
          } else {
            _tmpBank = null;
          }
          _item = new AccountInfo();
          _item.bankAccount = _tmpBankAccount;
          _item.bank = _tmpBank;
          _result.add(_item);
        }
        // One AccountInfo per row, in the order the query returns them; an empty table gives an
        // empty list, not null.
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup, a step or
        // loadBanks throws.
        _stmt.close();
      }
    });
  }

  // Finds the account with this bank and account number together with its Bank, using the same two
  // passes as getAll but turning only the first row into a result.
  @Override
  public AccountInfo getOneBankAccount(final Long bankId, final String accountNumber) {
    return DBUtil.<AccountInfo>performBlocking(__db, true, true, (_connection) -> {
      final String _sql = "SELECT * FROM BankAccount where bankId=? and accountNumber=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Both arguments are compared with =, and = never matches NULL, so a null bankId or
        // accountNumber finds no row and the method returns null.
        if (bankId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, bankId);
        }
        _argIndex = 2;
        if (accountNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, accountNumber);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBankId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bankId");
        final int _columnIndexOfAccountNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountNumber");
        final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isActive");
        final int _columnIndexOfIsShowNotification = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isShowNotification");
        final int _columnIndexOfIsPlaySound = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPlaySound");
        final int _columnIndexOfCreateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createAt");
        final LongSparseArray<Bank> _collectionBank = new LongSparseArray<Bank>();
        // Every returned row has the bound bankId, so this loop collects at most one key and
        // loadBanks queries for at most one id.
        while (_stmt.step()) {
          final Long _tmpKey;
          if (_stmt.isNull(_columnIndexOfBankId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfBankId);
          }
          if (_tmpKey != null) {
            _collectionBank.put(_tmpKey, null);
          }
        }
        _stmt.reset();
        loadBanks(_connection, _collectionBank);
        final AccountInfo _result;
        // Only the first row becomes the result; further rows with the same bankId and
        // accountNumber are ignored, and an empty result gives null.
        if (_stmt.step()) {
          final BankAccount _tmpBankAccount;
          if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfBankId) && _stmt.isNull(_columnIndexOfAccountNumber) && _stmt.isNull(_columnIndexOfIsActive) && _stmt.isNull(_columnIndexOfIsShowNotification) && _stmt.isNull(_columnIndexOfIsPlaySound) && _stmt.isNull(_columnIndexOfCreateAt)) {
            _tmpBankAccount = null;
          } else {
            _tmpBankAccount = new BankAccount();
            final Long _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getLong(_columnIndexOfId);
            }
            _tmpBankAccount.setId(_tmpId);
            final Long _tmpBankId;
            if (_stmt.isNull(_columnIndexOfBankId)) {
              _tmpBankId = null;
            } else {
              _tmpBankId = _stmt.getLong(_columnIndexOfBankId);
            }
            _tmpBankAccount.setBankId(_tmpBankId);
            final String _tmpAccountNumber;
            if (_stmt.isNull(_columnIndexOfAccountNumber)) {
              _tmpAccountNumber = null;
            } else {
              _tmpAccountNumber = _stmt.getText(_columnIndexOfAccountNumber);
            }
            _tmpBankAccount.setAccountNumber(_tmpAccountNumber);
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsActive));
            _tmpIsActive = _tmp != 0;
            _tmpBankAccount.setActive(_tmpIsActive);
            final boolean _tmpIsShowNotification;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsShowNotification));
            _tmpIsShowNotification = _tmp_1 != 0;
            _tmpBankAccount.setShowNotification(_tmpIsShowNotification);
            final boolean _tmpIsPlaySound;
            final int _tmp_2;
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsPlaySound));
            _tmpIsPlaySound = _tmp_2 != 0;
            _tmpBankAccount.setPlaySound(_tmpIsPlaySound);
            final String _tmpCreateAt;
            if (_stmt.isNull(_columnIndexOfCreateAt)) {
              _tmpCreateAt = null;
            } else {
              _tmpCreateAt = _stmt.getText(_columnIndexOfCreateAt);
            }
            _tmpBankAccount.setCreateAt(_tmpCreateAt);
          }
          final Bank _tmpBank;
          final Long _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfBankId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfBankId);
          }
          if (_tmpKey_1 != null) {
            _tmpBank = _collectionBank.get(_tmpKey_1);
          } else {
            _tmpBank = null;
          }
          _result = new AccountInfo();
          _result.bankAccount = _tmpBankAccount;
          _result.bank = _tmpBank;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same lookup keyed by the account's own id; a null id is bound as NULL, matches nothing and
  // yields null.
  @Override
  public AccountInfo getOneBankAccount(final Long id) {
    return DBUtil.<AccountInfo>performBlocking(__db, true, true, (_connection) -> {
      final String _sql = "SELECT * FROM BankAccount where BankAccount.id=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBankId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bankId");
        final int _columnIndexOfAccountNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountNumber");
        final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isActive");
        final int _columnIndexOfIsShowNotification = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isShowNotification");
        final int _columnIndexOfIsPlaySound = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPlaySound");
        final int _columnIndexOfCreateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createAt");
        final LongSparseArray<Bank> _collectionBank = new LongSparseArray<Bank>();
        // This pass still steps over every returned row, so the bankIds of all matches are loaded
        // even though only the first row becomes the result.
        while (_stmt.step()) {
          final Long _tmpKey;
          if (_stmt.isNull(_columnIndexOfBankId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfBankId);
          }
          if (_tmpKey != null) {
            _collectionBank.put(_tmpKey, null);
          }
        }
        _stmt.reset();
        loadBanks(_connection, _collectionBank);
        final AccountInfo _result;
        if (_stmt.step()) {
          final BankAccount _tmpBankAccount;
          if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfBankId) && _stmt.isNull(_columnIndexOfAccountNumber) && _stmt.isNull(_columnIndexOfIsActive) && _stmt.isNull(_columnIndexOfIsShowNotification) && _stmt.isNull(_columnIndexOfIsPlaySound) && _stmt.isNull(_columnIndexOfCreateAt)) {
            _tmpBankAccount = null;
          } else {
            _tmpBankAccount = new BankAccount();
            final Long _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getLong(_columnIndexOfId);
            }
            _tmpBankAccount.setId(_tmpId);
            final Long _tmpBankId;
            if (_stmt.isNull(_columnIndexOfBankId)) {
              _tmpBankId = null;
            } else {
              _tmpBankId = _stmt.getLong(_columnIndexOfBankId);
            }
            _tmpBankAccount.setBankId(_tmpBankId);
            final String _tmpAccountNumber;
            if (_stmt.isNull(_columnIndexOfAccountNumber)) {
              _tmpAccountNumber = null;
            } else {
              _tmpAccountNumber = _stmt.getText(_columnIndexOfAccountNumber);
            }
            _tmpBankAccount.setAccountNumber(_tmpAccountNumber);
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsActive));
            _tmpIsActive = _tmp != 0;
            _tmpBankAccount.setActive(_tmpIsActive);
            final boolean _tmpIsShowNotification;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsShowNotification));
            _tmpIsShowNotification = _tmp_1 != 0;
            _tmpBankAccount.setShowNotification(_tmpIsShowNotification);
            final boolean _tmpIsPlaySound;
            final int _tmp_2;
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsPlaySound));
            _tmpIsPlaySound = _tmp_2 != 0;
            _tmpBankAccount.setPlaySound(_tmpIsPlaySound);
            final String _tmpCreateAt;
            if (_stmt.isNull(_columnIndexOfCreateAt)) {
              _tmpCreateAt = null;
            } else {
              _tmpCreateAt = _stmt.getText(_columnIndexOfCreateAt);
            }
            _tmpBankAccount.setCreateAt(_tmpCreateAt);
          }
          final Bank _tmpBank;
          final Long _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfBankId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfBankId);
          }
          if (_tmpKey_1 != null) {
            _tmpBank = _collectionBank.get(_tmpKey_1);
          } else {
            _tmpBank = null;
          }
          _result = new AccountInfo();
          _result.bankAccount = _tmpBankAccount;
          _result.bank = _tmpBank;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list: every column is converted inline in this class, so no type converter
  // class has to be supplied for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the map with the banks whose ids are its keys.
  private void loadBanks(final SQLiteConnection _connection,
      final LongSparseArray<Bank> _map) {
    // Nothing to load when the result had no non-null bankIds; returning early also avoids
    // building an IN clause with no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: load them in batches.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits the keys into chunks within the bind limit and calls this method on each chunk.
      // Because the second argument is false, each chunk's loaded values are copied back into
      // _map; with a limit of 999, 2000 keys give chunks of 999, 999 and 2.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        loadBanks(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`pathIcon` FROM `Bank` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Writes one ? per key, separated by commas. For keys 3 and 7 the SQL ends in IN (?,?), and
    // the loop binds 3 to index 1 and 7 to index 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      // keyAt walks the keys in ascending order, and SQL parameters count from 1, so _argIndex
      // starts at 1 and advances with i.
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
      // Without an id column no row could be matched to a key, so every value stays null and each
      // AccountInfo gets a null bank.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions hold because the SELECT list above names id, name and pathIcon in that
      // order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfPathIcon = 2;
      while (_stmt.step()) {
        final Long _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getLong(_itemKeyIndex);
        }
        // Only requested ids are stored; put replaces the null placeholder with the loaded Bank,
        // and keys with no Bank row keep null.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final Bank _item_1;
          _item_1 = new Bank();
          final Long _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_cursorIndexOfId);
          }
          _item_1.setId(_tmpId);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          _item_1.setName(_tmpName);
          final String _tmpPathIcon;
          if (_stmt.isNull(_cursorIndexOfPathIcon)) {
            _tmpPathIcon = null;
          } else {
            _tmpPathIcon = _stmt.getText(_cursorIndexOfPathIcon);
          }
          _item_1.setPathIcon(_tmpPathIcon);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // Releases the statement whether the loop ends normally, throws, or returns early on a
      // missing id column.
      _stmt.close();
    }
  }
}
