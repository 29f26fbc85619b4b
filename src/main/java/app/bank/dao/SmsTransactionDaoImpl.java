/*
 * Writes, deletes and reads SMSTransaction rows as ParsedTransaction objects, and returns them
 * paired with their BankAccount in AccountDetail wrappers. The constructor builds two adapters
 * once: one for INSERT OR REPLACE and one for delete by id. Each read runs its query twice over
 * the same statement. The first pass gathers the distinct bankAccountId keys, readBankAccounts
 * loads those accounts with one IN query on the same connection, and the second pass builds the
 * results and attaches each account by key. Every public method blocks through
 * DBUtil.performBlocking and runs inside a transaction.
 */
package app.bank.dao;

import converter.Converters;

import com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao.SMSTransactionDao;

import entity.BankAccount;
import entity.ParsedTransaction;

import relation.AccountDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.collection.LongSparseArray;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

/**
 * Room dao implementation
 *
 * @see SMSTransactionDao
 */
@SuppressWarnings({"unchecked", "checkstyle:all"})
public final class SmsTransactionDaoImpl implements SMSTransactionDao {
  private final RoomDatabase __db;

  // Used by insert, this adapter binds all six columns in the order of its column list.
  private final EntityInsertAdapter<ParsedTransaction> __insertionAdapterOfParsedTransaction;

  // Used by delete, this adapter binds only the entity's id, so the other fields of the passed
  // object do not affect which row is removed.
  private final EntityDeleteOrUpdateAdapter<ParsedTransaction> __deletionAdapterOfParsedTransaction;

  public SmsTransactionDaoImpl(final RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfParsedTransaction = new EntityInsertAdapter<ParsedTransaction>() {
      @Override
      protected String createQuery() {
        // OR REPLACE turns an insert with an existing id into an overwrite of that row.
        // Placeholder positions 1 to 6 follow this column list, and bind uses the same order.
        return "INSERT OR REPLACE INTO `SMSTransaction` (`id`,`amount`,`date`,`transactionType`,`bankAccountId`,`createAt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final ParsedTransaction entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // amount is a primitive long, so it is always bound as an integer and never as NULL.
        statement.bindLong(2, entity.getAmount());
        if (entity.getDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDate());
        }
        // The transaction type is stored as the integer that Converters.fromTransactionType
        // returns, and the read paths turn it back with Converters.toTransactionType. A value read
        // back matches what was written only if the two converters agree.
        statement.bindLong(4, Converters.fromTransactionType(entity.getTransactionType()));
        if (entity.getBankAccountId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getBankAccountId());
        }
        if (entity.getCreateAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getCreateAt());
        }
      }
    };
    this.__deletionAdapterOfParsedTransaction = new EntityDeleteOrUpdateAdapter<ParsedTransaction>() {
      @Override
      protected String createQuery() {
        // Matches the row by id alone.
        return "DELETE FROM `SMSTransaction` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final ParsedTransaction entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
  }

  // Returns no converter classes, because Converters is called through static methods and needs no
  // instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final ParsedTransaction registration) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // handle binds the entity's id and runs the DELETE; a null id binds NULL, which matches no
      // row.
      __deletionAdapterOfParsedTransaction.handle(_connection, registration);
      // The block has a result type, so this void operation returns null.
      return null;
    });
  }

  @Override
  public long insert(final ParsedTransaction registration) {
    return DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Returns the rowid that SQLite reports for the written row.
      return __insertionAdapterOfParsedTransaction.insertAndReturnId(_connection, registration);
    });
  }

  @Override
  public List<AccountDetail> getAll() {
    // The read runs read-only and in a transaction, so the account lookup in readBankAccounts sees
    // the same data as the transaction rows.
    return DBUtil.performBlocking(this.__db, true, true, (_connection) -> {
      final String _sql = "SELECT * FROM SMSTransaction";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name, so SELECT * may return them in any order; a missing column
        // throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfTransactionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transactionType");
        final int _columnIndexOfBankAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bankAccountId");
        final int _columnIndexOfCreateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createAt");
        // Keys are the distinct bankAccountId values. Each value starts as null, and
        // readBankAccounts replaces it when a matching account is found.
        final LongSparseArray<BankAccount> _collectionBankAccount = new LongSparseArray<BankAccount>();
        // The first pass only collects keys, and rows with a NULL bankAccountId add none. Example:
        // account ids 4, 4, NULL, 9 leave keys 4 and 9.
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
        // Rewinds the statement so the second loop walks the same rows again.
        _stmt.reset();
        // Must run between the two passes, so that every key already holds its account, or null,
        // before the results are built.
        readBankAccounts(_connection, _collectionBankAccount);
        final List<AccountDetail> _result = new ArrayList<AccountDetail>();
        while (_stmt.step()) {
          final AccountDetail _item;
          final BankAccount _tmpBankAccount;
          final Long _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfBankAccountId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfBankAccountId);
          }
          if (_tmpKey_1 != null) {
            // Yields null when no BankAccount row had this id, because the initial null for that
            // key stays in place.
            _tmpBankAccount = _collectionBankAccount.get(_tmpKey_1);
          } else {
            _tmpBankAccount = null;
          }
          final ParsedTransaction _tmpParsedTransaction;
          // The ParsedTransaction is null only when every selected column is NULL; any non-null
          // column produces a full object.
          if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfAmount) && _stmt.isNull(_columnIndexOfDate) && _stmt.isNull(_columnIndexOfTransactionType) && _stmt.isNull(_columnIndexOfBankAccountId) && _stmt.isNull(_columnIndexOfCreateAt)) {
            _tmpParsedTransaction = null;
          } else {
            _tmpParsedTransaction = new ParsedTransaction();
            final Long _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getLong(_columnIndexOfId);
            }
            _tmpParsedTransaction.setId(_tmpId);
            final long _tmpAmount;
            // Read without a NULL check; SQLite returns 0 for a NULL integer column.
            _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
            _tmpParsedTransaction.setAmount(_tmpAmount);
            final String _tmpDate;
            if (_stmt.isNull(_columnIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _stmt.getText(_columnIndexOfDate);
            }
            _tmpParsedTransaction.setDate(_tmpDate);
            // The stored integer is narrowed to int before conversion, and a stored NULL reads as
            // 0.
            _tmpParsedTransaction.setTransactionType(Converters.toTransactionType((int) _stmt.getLong(_columnIndexOfTransactionType)));
            final Long _tmpBankAccountId;
            if (_stmt.isNull(_columnIndexOfBankAccountId)) {
              _tmpBankAccountId = null;
            } else {
              _tmpBankAccountId = _stmt.getLong(_columnIndexOfBankAccountId);
            }
            _tmpParsedTransaction.setBankAccountId(_tmpBankAccountId);
            final String _tmpCreateAt;
            if (_stmt.isNull(_columnIndexOfCreateAt)) {
              _tmpCreateAt = null;
            } else {
              _tmpCreateAt = _stmt.getText(_columnIndexOfCreateAt);
            }
            _tmpParsedTransaction.setCreateAt(_tmpCreateAt);
          }
          // Each row produces one AccountDetail even when its account or transaction is null, so
          // the list has exactly one entry per row.
          _item = new AccountDetail();
          _item.setTransaction(_tmpParsedTransaction);
          _item.setBankAccount(_tmpBankAccount);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<AccountDetail> getAll(final List<Long> bankAccountId) {
    // The SQL is built before the transaction because only the number of placeholders varies.
    // Example: ids [3, 7] give in (?,?), with 3 bound at index 1 and 7 at index 2.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM SMSTransaction where bankAccountId in (");
    // A null list still gets one placeholder, bound to NULL, so the IN test matches no row and the
    // result is empty. An empty list appends no placeholders.
    final int _inputSize = bankAccountId == null ? 1 : bankAccountId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(this.__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (bankAccountId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (Long _item_1 : bankAccountId) {
            // A null element binds NULL and matches nothing, but it still uses up a position, so
            // later ids stay aligned with their placeholders.
            if (_item_1 == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item_1);
            }
            _argIndex++;
          }
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfTransactionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transactionType");
        final int _columnIndexOfBankAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bankAccountId");
        final int _columnIndexOfCreateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createAt");
        final LongSparseArray<BankAccount> _collectionBankAccount = new LongSparseArray<BankAccount>();
        // Uses the same two-pass scheme as the unfiltered getAll, limited to the requested
        // accounts.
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
        // SQLite's reset keeps the bindings made above, so the second pass reruns the same
        // filtered query.
        _stmt.reset();
        readBankAccounts(_connection, _collectionBankAccount);
        final List<AccountDetail> _result = new ArrayList<AccountDetail>();
        while (_stmt.step()) {
          final AccountDetail _item_2;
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
          final ParsedTransaction _tmpParsedTransaction;
          // As in getAll, the ParsedTransaction is null only when all six columns are NULL.
          if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfAmount) && _stmt.isNull(_columnIndexOfDate) && _stmt.isNull(_columnIndexOfTransactionType) && _stmt.isNull(_columnIndexOfBankAccountId) && _stmt.isNull(_columnIndexOfCreateAt)) {
            _tmpParsedTransaction = null;
          } else {
            _tmpParsedTransaction = new ParsedTransaction();
            final Long _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getLong(_columnIndexOfId);
            }
            _tmpParsedTransaction.setId(_tmpId);
            final long _tmpAmount;
            _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
            _tmpParsedTransaction.setAmount(_tmpAmount);
            final String _tmpDate;
            if (_stmt.isNull(_columnIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _stmt.getText(_columnIndexOfDate);
            }
            _tmpParsedTransaction.setDate(_tmpDate);
            _tmpParsedTransaction.setTransactionType(Converters.toTransactionType((int) _stmt.getLong(_columnIndexOfTransactionType)));
            final Long _tmpBankAccountId;
            if (_stmt.isNull(_columnIndexOfBankAccountId)) {
              _tmpBankAccountId = null;
            } else {
              _tmpBankAccountId = _stmt.getLong(_columnIndexOfBankAccountId);
            }
            _tmpParsedTransaction.setBankAccountId(_tmpBankAccountId);
            final String _tmpCreateAt;
            if (_stmt.isNull(_columnIndexOfCreateAt)) {
              _tmpCreateAt = null;
            } else {
              _tmpCreateAt = _stmt.getText(_columnIndexOfCreateAt);
            }
            _tmpParsedTransaction.setCreateAt(_tmpCreateAt);
          }
          // Each matching row yields exactly one entry, in the order the query returns the rows.
          _item_2 = new AccountDetail();
          _item_2.setTransaction(_tmpParsedTransaction);
          _item_2.setBankAccount(_tmpBankAccount);
          _result.add(_item_2);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public AccountDetail getOne(final Long id) {
    return DBUtil.performBlocking(this.__db, true, true, (_connection) -> {
      final String _sql = "SELECT * FROM SMSTransaction where id=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, which matches no row, so the method then returns null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfTransactionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transactionType");
        final int _columnIndexOfBankAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bankAccountId");
        final int _columnIndexOfCreateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createAt");
        final LongSparseArray<BankAccount> _collectionBankAccount = new LongSparseArray<BankAccount>();
        // The key pass walks every matching row, although only the first row becomes the result.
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
        readBankAccounts(_connection, _collectionBankAccount);
        final AccountDetail _result;
        // Only the first row is mapped; with no row the result is null rather than an exception.
        if (_stmt.step()) {
          final AccountDetail _item;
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
          final ParsedTransaction _tmpParsedTransaction;
          if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfAmount) && _stmt.isNull(_columnIndexOfDate) && _stmt.isNull(_columnIndexOfTransactionType) && _stmt.isNull(_columnIndexOfBankAccountId) && _stmt.isNull(_columnIndexOfCreateAt)) {
            _tmpParsedTransaction = null;
          } else {
            _tmpParsedTransaction = new ParsedTransaction();
            final Long _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getLong(_columnIndexOfId);
            }
            _tmpParsedTransaction.setId(_tmpId);
            final long _tmpAmount;
            _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
            _tmpParsedTransaction.setAmount(_tmpAmount);
            final String _tmpDate;
            if (_stmt.isNull(_columnIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _stmt.getText(_columnIndexOfDate);
            }
            _tmpParsedTransaction.setDate(_tmpDate);
            _tmpParsedTransaction.setTransactionType(Converters.toTransactionType((int) _stmt.getLong(_columnIndexOfTransactionType)));
            final Long _tmpBankAccountId;
            if (_stmt.isNull(_columnIndexOfBankAccountId)) {
              _tmpBankAccountId = null;
            } else {
              _tmpBankAccountId = _stmt.getLong(_columnIndexOfBankAccountId);
            }
            _tmpParsedTransaction.setBankAccountId(_tmpBankAccountId);
            final String _tmpCreateAt;
            if (_stmt.isNull(_columnIndexOfCreateAt)) {
              _tmpCreateAt = null;
            } else {
              _tmpCreateAt = _stmt.getText(_columnIndexOfCreateAt);
            }
            _tmpParsedTransaction.setCreateAt(_tmpCreateAt);
          }
          _item = new AccountDetail();
          _item.setTransaction(_tmpParsedTransaction);
          _item.setBankAccount(_tmpBankAccount);
          _result = _item;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Fills each key of _map with the BankAccount whose id equals that key, and leaves null where no
  // account exists. The results are written back into _map, since the method returns nothing. It
  // runs on the caller's connection, so it shares the caller's transaction.
  private void readBankAccounts(final SQLiteConnection _connection,
      final LongSparseArray<BankAccount> _map) {
    // With no keys, no query is run.
    if (_map.isEmpty()) {
      return;
    }
    // Above 999 keys, RelationUtil splits the lookup: it passes this method smaller maps in turn
    // and brings their loaded values back into _map. This keeps each query within SQLite's
    // traditional limit of 999 bound parameters.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        readBankAccounts(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Naming the columns explicitly fixes their positions, so the constant indexes below can read
    // them without a lookup.
    _stringBuilder.append("SELECT `id`,`bankId`,`accountNumber`,`isActive`,`isShowNotification`,`isPlaySound`,`createAt` FROM `BankAccount` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // The loop walks the keys by index with keyAt, and each key takes the next placeholder, so
    // position i+1 holds key i.
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
      // If no id column is found, the method returns with every value left null; the finally block
      // still closes the statement.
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
        // Only requested keys are filled, and put replaces the initial null with the loaded
        // account.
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
          // Booleans are stored as integers: any nonzero value, such as 2, reads as true, and 0
          // reads as false. A NULL reads as 0, so it becomes false.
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
}
