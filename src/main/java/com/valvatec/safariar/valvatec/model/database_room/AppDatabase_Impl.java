/*
 * Supplies the concrete Room database behind AppDatabase: it creates, drops, validates and tracks
 * ten tables, and hands out one data-access object for each DAO interface. Each DAO getter builds
 * its implementation lazily on its first call, passing this database, and caches it in a volatile
 * field guarded by a lock on this object. createOpenDelegate returns the callbacks Room's opening
 * logic runs: createAllTables for a fresh file, dropAllTables and onPreMigrate around migrations,
 * onValidateSchema to compare the live schema with the expected one, and onOpen to start change
 * tracking. The list of table names is repeated in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so a table change has to be made
 * in all five places.
 */
package com.valvatec.safariar.valvatec.model.database_room;

import app.database.dao.SyncBankPatternDaoImpl;

import com.valvatec.safariar.valvatec.model.database_room.setting.dao.SettingSMSDao;
import com.valvatec.safariar.valvatec.model.database_room.setting.dao.SyncBankPatternDao;
import com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao.BankAccountDao;
import com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao.BankAccountDefaultSourceDao;
import com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao.BankAccountProjectUserDao;
import com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao.BankDao;
import com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao.LogReadSMSDao;
import com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao.PatternBankDao;
import com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao.SMSTransactionDao;
import com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao.StartLogSMSDao;

import app.bank.dao.PatternBankDaoImpl;
import app.bank.dao.SmsTransactionDaoImpl;
import app.bank.dao.StartLogSmsDaoImpl;
import app.bank.dao.BankAccountDaoImpl;
import app.bank.dao.BankAccountDefaultSourceDaoImpl;
import app.bank.dao.BankAccountProjectUserDaoImpl;
import app.bank.dao.BankDaoImpl;
import app.bank.dao.LogReadSMSDaoImpl;
import app.database.dao.SettingSmsDaoImpl;

import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.RoomOpenDelegate;

import androidx.room.util.TableInfo;

/**
 * Final, so no subclass can alter the table wiring; all ten DAO getters below lock on the same
 * object, this instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO instance, null until the matching getter first runs; volatile so a thread that
     * reads a non-null value outside the lock also sees the fully constructed object.
     */
    private volatile BankDao _bankDao;

    private volatile BankAccountDao _bankAccountDao;

    private volatile SMSTransactionDao _sMSTransactionDao;

    private volatile LogReadSMSDao _logReadSMSDao;

    private volatile StartLogSMSDao _startLogSMSDao;

    private volatile PatternBankDao _patternBankDao;

    private volatile SettingSMSDao _settingSMSDao;

    private volatile BankAccountProjectUserDao _bankAccountProjectUserDao;

    private volatile BankAccountDefaultSourceDao _bankAccountDefaultSourceDao;

    /**
     * Last of the ten caches; each is written only inside synchronized(this), and no code here
     * resets any of them to null.
     */
    private volatile SyncBankPatternDao _syncBankPatternDao;

    /**
     * Returns a new empty set on every call, so Room is given no auto-migration specs; this pairs
     * with getAutoMigrations returning an empty list.
     */
    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports through its
     * static getRequiredConverters, so Room can match them against the type converters it was
     * given.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // A fresh map on every call; the keys are the interface classes, not the Impl classes, so
        // a lookup by the interface the app asks for finds its entry.
        final Map<Class<?>, List<Class<?>>> _daoMap = new HashMap<Class<?>, List<Class<?>>>();
        _daoMap.put(BankDao.class, BankDaoImpl.getRequiredConverters());
        _daoMap.put(BankAccountDao.class, BankAccountDaoImpl.getRequiredConverters());
        _daoMap.put(SMSTransactionDao.class, SmsTransactionDaoImpl.getRequiredConverters());
        _daoMap.put(LogReadSMSDao.class, LogReadSMSDaoImpl.getRequiredConverters());
        _daoMap.put(StartLogSMSDao.class, StartLogSmsDaoImpl.getRequiredConverters());
        _daoMap.put(PatternBankDao.class, PatternBankDaoImpl.getRequiredConverters());
        _daoMap.put(SettingSMSDao.class, SettingSmsDaoImpl.getRequiredConverters());
        _daoMap.put(BankAccountProjectUserDao.class, BankAccountProjectUserDaoImpl.getRequiredConverters());
        _daoMap.put(BankAccountDefaultSourceDao.class, BankAccountDefaultSourceDaoImpl.getRequiredConverters());
        _daoMap.put(SyncBankPatternDao.class, SyncBankPatternDaoImpl.getRequiredConverters());
        return _daoMap;
    }

    /**
     * Double-checked lazy creation: the unlocked read in the first test lets later calls return
     * the cached DAO without locking, so only the earliest callers ever take the lock.
     */
    @Override
    public BankAccountDao bankAccountDao() {
        if (_bankAccountDao != null) {
            return _bankAccountDao;
        } else {
            // Locking on this means the first calls of all ten getters serialize against each
            // other, not just calls for the same DAO.
            synchronized(this) {
                // The second null test inside the lock stops a duplicate. If two threads both saw
                // null above, the one that enters second finds the field already set by the first
                // and returns that same instance.
                if(_bankAccountDao == null) {
                    // Built with this database, so the DAO is tied to this instance; a second
                    // AppDatabase_Impl would get its own set of DAOs.
                    _bankAccountDao = new BankAccountDaoImpl(this);
                }
                return _bankAccountDao;
            }
        }
    }

    /**
     * Same locked lazy creation as bankAccountDao, caching a BankAccountDefaultSourceDaoImpl built
     * on this database.
     */
    @Override
    public BankAccountDefaultSourceDao bankAccountDefaultSourceDao() {
        if (_bankAccountDefaultSourceDao != null) {
            return _bankAccountDefaultSourceDao;
        } else {
            synchronized(this) {
                if(_bankAccountDefaultSourceDao == null) {
                    _bankAccountDefaultSourceDao = new BankAccountDefaultSourceDaoImpl(this);
                }
                return _bankAccountDefaultSourceDao;
            }
        }
    }

    /**
     * Same pattern, caching a BankAccountProjectUserDaoImpl on first call.
     */
    @Override
    public BankAccountProjectUserDao bankAccountProjectUserDao() {
        if (_bankAccountProjectUserDao != null) {
            return _bankAccountProjectUserDao;
        } else {
            synchronized(this) {
                if(_bankAccountProjectUserDao == null) {
                    _bankAccountProjectUserDao = new BankAccountProjectUserDaoImpl(this);
                }
                return _bankAccountProjectUserDao;
            }
        }
    }

    /**
     * Same pattern, caching a BankDaoImpl on first call.
     */
    @Override
    public BankDao bankDao() {
        if (_bankDao != null) {
            return _bankDao;
        } else {
            synchronized(this) {
                if(_bankDao == null) {
                    _bankDao = new BankDaoImpl(this);
                }
                return _bankDao;
            }
        }
    }

    /**
     * Same pattern, caching a LogReadSMSDaoImpl on first call.
     */
    @Override
    public LogReadSMSDao logReadSMSDao() {
        if (_logReadSMSDao != null) {
            return _logReadSMSDao;
        } else {
            synchronized(this) {
                if(_logReadSMSDao == null) {
                    _logReadSMSDao = new LogReadSMSDaoImpl(this);
                }
                return _logReadSMSDao;
            }
        }
    }

    /**
     * Same pattern, caching a PatternBankDaoImpl on first call.
     */
    @Override
    public PatternBankDao patternBankDao() {
        if (_patternBankDao != null) {
            return _patternBankDao;
        } else {
            synchronized(this) {
                if(_patternBankDao == null) {
                    _patternBankDao = new PatternBankDaoImpl(this);
                }
                return _patternBankDao;
            }
        }
    }

    /**
     * Same pattern, caching a SettingSmsDaoImpl on first call.
     */
    @Override
    public SettingSMSDao settingSMSDao() {
        if (_settingSMSDao != null) {
            return _settingSMSDao;
        } else {
            synchronized(this) {
                if(_settingSMSDao == null) {
                    _settingSMSDao = new SettingSmsDaoImpl(this);
                }
                return _settingSMSDao;
            }
        }
    }

    /**
     * Same pattern, caching a SmsTransactionDaoImpl on first call.
     */
    @Override
    public SMSTransactionDao sMSTransactionDao() {
        if (_sMSTransactionDao != null) {
            return _sMSTransactionDao;
        } else {
            synchronized(this) {
                if(_sMSTransactionDao == null) {
                    _sMSTransactionDao = new SmsTransactionDaoImpl(this);
                }
                return _sMSTransactionDao;
            }
        }
    }

    /**
     * Same pattern, caching a StartLogSmsDaoImpl on first call.
     */
    @Override
    public StartLogSMSDao startLogSMSDao() {
        if (_startLogSMSDao != null) {
            return _startLogSMSDao;
        } else {
            synchronized(this) {
                if(_startLogSMSDao == null) {
                    _startLogSMSDao = new StartLogSmsDaoImpl(this);
                }
                return _startLogSMSDao;
            }
        }
    }

    /**
     * Same pattern, caching a SyncBankPatternDaoImpl on first call.
     */
    @Override
    public SyncBankPatternDao syncBankPatternDao() {
        if (_syncBankPatternDao != null) {
            return _syncBankPatternDao;
        } else {
            synchronized(this) {
                if(_syncBankPatternDao == null) {
                    _syncBankPatternDao = new SyncBankPatternDaoImpl(this);
                }
                return _syncBankPatternDao;
            }
        }
    }

    /**
     * Builds the callback object that Room's open logic drives. Version 1 and the two hash strings
     * are handed to it; the first string is the same literal that createAllTables stores in
     * room_master_table, so the two must stay equal.
     */
    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "f9285e821707c1880c7f5f10cf4ae424", "8df2982e98dd5e1086fb28d368136349") {
            // Runs on a new database: creates each table with IF NOT EXISTS, so a table that is
            // already present is left untouched, then records the identity row.
            @Override
            public void createAllTables(androidx.sqlite.SQLiteConnection db) {
                // Every id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids and does
                // not reuse them after deletion. No table declares foreign keys, so columns such
                // as bankId hold plain integers with no constraint behind them.
                androidx.sqlite.SQLite.execSQL(db , "CREATE TABLE IF NOT EXISTS `Bank` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `pathIcon` TEXT)");
                // Only the three flag columns are NOT NULL; onValidateSchema expects exactly this
                // nullability, so changing it here without changing it there makes validation
                // fail.
                androidx.sqlite.SQLite.execSQL(db , "CREATE TABLE IF NOT EXISTS `BankAccount` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bankId` INTEGER, `accountNumber` TEXT, `isActive` INTEGER NOT NULL, `isShowNotification` INTEGER NOT NULL, `isPlaySound` INTEGER NOT NULL, `createAt` TEXT)");
                androidx.sqlite.SQLite.execSQL(db , "CREATE TABLE IF NOT EXISTS `SMSTransaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `amount` INTEGER NOT NULL, `date` TEXT, `transactionType` INTEGER, `bankAccountId` INTEGER, `createAt` TEXT)");
                androidx.sqlite.SQLite.execSQL(db , "CREATE TABLE IF NOT EXISTS `LogReadSMS` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bankId` INTEGER, `timeRead` INTEGER, `body` TEXT)");
                androidx.sqlite.SQLite.execSQL(db , "CREATE TABLE IF NOT EXISTS `StartLogSMS` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timeStart` INTEGER)");
                androidx.sqlite.SQLite.execSQL(db , "CREATE TABLE IF NOT EXISTS `PatternBank` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `jsonPattern` TEXT)");
                androidx.sqlite.SQLite.execSQL(db , "CREATE TABLE IF NOT EXISTS `SettingSMS` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT)");
                androidx.sqlite.SQLite.execSQL(db , "CREATE TABLE IF NOT EXISTS `BankAccountProjectUser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bankAccountId` INTEGER, `projectUserId` INTEGER, `isShow` INTEGER NOT NULL)");
                androidx.sqlite.SQLite.execSQL(db , "CREATE TABLE IF NOT EXISTS `BankAccountDefaultSource` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bankAccountId` INTEGER, `projectUserId` INTEGER, `typeDefaultSource` TEXT, `idDefaultSource` INTEGER, `textDefaultSource` TEXT)");
                androidx.sqlite.SQLite.execSQL(db , "CREATE TABLE IF NOT EXISTS `SyncBankPattern` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `lastSyncTime` TEXT)");
                // Room's bookkeeping table; it is kept out of dropAllTables, the tracker list and
                // clearAllTables.
                androidx.sqlite.SQLite.execSQL(db , "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed id keeps a single row, so running this again
                // overwrites the stored hash instead of adding a second row.
                androidx.sqlite.SQLite.execSQL(db , "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9285e821707c1880c7f5f10cf4ae424')");
            }

            // Called by Room when it discards the old schema instead of migrating it. IF EXISTS
            // means a table that is already missing does not make its statement fail.
            @Override
            public void dropAllTables(androidx.sqlite.SQLiteConnection db) {
                // room_master_table is not among these drops, so its identity row stays until
                // createAllTables replaces it.
                androidx.sqlite.SQLite.execSQL(db , "DROP TABLE IF EXISTS `Bank`");
                androidx.sqlite.SQLite.execSQL(db , "DROP TABLE IF EXISTS `BankAccount`");
                androidx.sqlite.SQLite.execSQL(db , "DROP TABLE IF EXISTS `SMSTransaction`");
                androidx.sqlite.SQLite.execSQL(db , "DROP TABLE IF EXISTS `LogReadSMS`");
                androidx.sqlite.SQLite.execSQL(db , "DROP TABLE IF EXISTS `StartLogSMS`");
                androidx.sqlite.SQLite.execSQL(db , "DROP TABLE IF EXISTS `PatternBank`");
                androidx.sqlite.SQLite.execSQL(db , "DROP TABLE IF EXISTS `SettingSMS`");
                androidx.sqlite.SQLite.execSQL(db , "DROP TABLE IF EXISTS `BankAccountProjectUser`");
                androidx.sqlite.SQLite.execSQL(db , "DROP TABLE IF EXISTS `BankAccountDefaultSource`");
                androidx.sqlite.SQLite.execSQL(db , "DROP TABLE IF EXISTS `SyncBankPattern`");
            }

            // No extra work after creation; the tables themselves are made by createAllTables.
            @Override
            public void onCreate(androidx.sqlite.SQLiteConnection db) {
            }

            // Starts invalidation tracking on the opened connection, which needs the tables listed
            // in createInvalidationTracker to exist by this point.
            @Override
            public void onOpen(androidx.sqlite.SQLiteConnection db) {
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            }

            // No work after a migration; onPreMigrate is the only migration hook here with a body.
            @Override
            public void onPostMigrate(androidx.sqlite.SQLiteConnection db) {
            }

            @Override
            public void onPreMigrate(androidx.sqlite.SQLiteConnection db) {
                // Removes any full-text-search sync triggers in the file before migration steps
                // run; none of the tables created here is an FTS table.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks the live schema table by table in a fixed order and returns at the first
            // mismatch, so the message names only one table even if several differ; success is
            // reported only after all ten match.
            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(androidx.sqlite.SQLiteConnection db) {
                // The capacity equals the column count. Map equality ignores insertion order, so
                // the order of the puts does not affect the comparison.
                final Map<String, TableInfo.Column> _columnsBank = new HashMap<String, TableInfo.Column>(3);
                // Column arguments are name, SQL type, not-null flag and primary key position: id
                // is position 1 of the key, other columns 0, and null is the expected default
                // value.
                _columnsBank.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsBank.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsBank.put("pathIcon", new TableInfo.Column("pathIcon", "TEXT", false, 0, null, 1));
                // Empty foreign key and index sets: the live table must also have none, or the
                // equality test fails.
                final Set _foreignKeysBank = new HashSet<>(0);
                final Set _indicesBank = new HashSet<>(0);
                final TableInfo _infoBank = new TableInfo("Bank", _columnsBank, _foreignKeysBank, _indicesBank);
                // Reads the actual columns, foreign keys and indices of the Bank table from SQLite
                // for the comparison.
                final TableInfo _existingBank = TableInfo.read(db, "Bank");
                // Example: if the file's Bank table lacked pathIcon, the found map would have two
                // columns against three expected, equals would be false, and the result would
                // carry both descriptions.
                if (!_infoBank.equals(_existingBank)) {
                    // The message gives the table name, the entity class in parentheses, then the
                    // expected and found TableInfo texts on separate lines, so a mismatch log
                    // shows both schemas side by side.
                    return new RoomOpenDelegate.ValidationResult(false, "Bank(com.valvatec.safariar.valvatec.model.database_room.sms_bank.db.Bank).\n"
                            + " Expected:\n" + _infoBank + "\n"
                            + " Found:\n" + _existingBank);
                }
                // BankAccount is checked second, and only after Bank matched.
                final Map<String, TableInfo.Column> _columnsBankAccount = new HashMap<String, TableInfo.Column>(7);
                _columnsBankAccount.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsBankAccount.put("bankId", new TableInfo.Column("bankId", "INTEGER", false, 0, null, 1));
                _columnsBankAccount.put("accountNumber", new TableInfo.Column("accountNumber", "TEXT", false, 0, null, 1));
                // isActive, isShowNotification and isPlaySound pass true as the not-null flag,
                // matching NOT NULL in createAllTables.
                _columnsBankAccount.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
                _columnsBankAccount.put("isShowNotification", new TableInfo.Column("isShowNotification", "INTEGER", true, 0, null, 1));
                _columnsBankAccount.put("isPlaySound", new TableInfo.Column("isPlaySound", "INTEGER", true, 0, null, 1));
                _columnsBankAccount.put("createAt", new TableInfo.Column("createAt", "TEXT", false, 0, null, 1));
                final Set _foreignKeysBankAccount = new HashSet<>(0);
                final Set _indicesBankAccount = new HashSet<>(0);
                final TableInfo _infoBankAccount = new TableInfo("BankAccount", _columnsBankAccount, _foreignKeysBankAccount, _indicesBankAccount);
                final TableInfo _existingBankAccount = TableInfo.read(db, "BankAccount");
                if (!_infoBankAccount.equals(_existingBankAccount)) {
                    return new RoomOpenDelegate.ValidationResult(false, "BankAccount(com.valvatec.safariar.valvatec.model.database_room.sms_bank.db.BankAccount).\n"
                            + " Expected:\n" + _infoBankAccount + "\n"
                            + " Found:\n" + _existingBankAccount);
                }
                // SMSTransaction expects six columns.
                final Map<String, TableInfo.Column> _columnsSMSTransaction = new HashMap<String, TableInfo.Column>(6);
                _columnsSMSTransaction.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                // amount is the only not-null column of SMSTransaction, again mirroring its CREATE
                // TABLE.
                _columnsSMSTransaction.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
                _columnsSMSTransaction.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsSMSTransaction.put("transactionType", new TableInfo.Column("transactionType", "INTEGER", false, 0, null, 1));
                _columnsSMSTransaction.put("bankAccountId", new TableInfo.Column("bankAccountId", "INTEGER", false, 0, null, 1));
                _columnsSMSTransaction.put("createAt", new TableInfo.Column("createAt", "TEXT", false, 0, null, 1));
                final Set _foreignKeysSMSTransaction = new HashSet<>(0);
                final Set _indicesSMSTransaction = new HashSet<>(0);
                final TableInfo _infoSMSTransaction = new TableInfo("SMSTransaction", _columnsSMSTransaction, _foreignKeysSMSTransaction, _indicesSMSTransaction);
                final TableInfo _existingSMSTransaction = TableInfo.read(db, "SMSTransaction");
                if (!_infoSMSTransaction.equals(_existingSMSTransaction)) {
                    return new RoomOpenDelegate.ValidationResult(false, "SMSTransaction(com.valvatec.safariar.valvatec.model.database_room.sms_bank.db.SMSTransaction).\n"
                            + " Expected:\n" + _infoSMSTransaction + "\n"
                            + " Found:\n" + _existingSMSTransaction);
                }
                // LogReadSMS follows the same pattern; all of its non-key columns are nullable.
                final Map<String, TableInfo.Column> _columnsLogReadSMS = new HashMap<String, TableInfo.Column>(4);
                _columnsLogReadSMS.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsLogReadSMS.put("bankId", new TableInfo.Column("bankId", "INTEGER", false, 0, null, 1));
                _columnsLogReadSMS.put("timeRead", new TableInfo.Column("timeRead", "INTEGER", false, 0, null, 1));
                _columnsLogReadSMS.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
                final Set _foreignKeysLogReadSMS = new HashSet<>(0);
                final Set _indicesLogReadSMS = new HashSet<>(0);
                final TableInfo _infoLogReadSMS = new TableInfo("LogReadSMS", _columnsLogReadSMS, _foreignKeysLogReadSMS, _indicesLogReadSMS);
                final TableInfo _existingLogReadSMS = TableInfo.read(db, "LogReadSMS");
                if (!_infoLogReadSMS.equals(_existingLogReadSMS)) {
                    return new RoomOpenDelegate.ValidationResult(false, "LogReadSMS(com.valvatec.safariar.valvatec.model.database_room.sms_bank.db.LogReadSMS).\n"
                            + " Expected:\n" + _infoLogReadSMS + "\n"
                            + " Found:\n" + _existingLogReadSMS);
                }
                // StartLogSMS has only the key and one nullable INTEGER column.
                final Map<String, TableInfo.Column> _columnsStartLogSMS = new HashMap<String, TableInfo.Column>(2);
                _columnsStartLogSMS.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsStartLogSMS.put("timeStart", new TableInfo.Column("timeStart", "INTEGER", false, 0, null, 1));
                final Set _foreignKeysStartLogSMS = new HashSet<>(0);
                final Set _indicesStartLogSMS = new HashSet<>(0);
                final TableInfo _infoStartLogSMS = new TableInfo("StartLogSMS", _columnsStartLogSMS, _foreignKeysStartLogSMS, _indicesStartLogSMS);
                final TableInfo _existingStartLogSMS = TableInfo.read(db, "StartLogSMS");
                if (!_infoStartLogSMS.equals(_existingStartLogSMS)) {
                    return new RoomOpenDelegate.ValidationResult(false, "StartLogSMS(com.valvatec.safariar.valvatec.model.database_room.sms_bank.db.StartLogSMS).\n"
                            + " Expected:\n" + _infoStartLogSMS + "\n"
                            + " Found:\n" + _existingStartLogSMS);
                }
                // PatternBank holds its pattern as a single nullable TEXT column.
                final Map<String, TableInfo.Column> _columnsPatternBank = new HashMap<String, TableInfo.Column>(2);
                _columnsPatternBank.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsPatternBank.put("jsonPattern", new TableInfo.Column("jsonPattern", "TEXT", false, 0, null, 1));
                final Set _foreignKeysPatternBank = new HashSet<>(0);
                final Set _indicesPatternBank = new HashSet<>(0);
                final TableInfo _infoPatternBank = new TableInfo("PatternBank", _columnsPatternBank, _foreignKeysPatternBank, _indicesPatternBank);
                final TableInfo _existingPatternBank = TableInfo.read(db, "PatternBank");
                if (!_infoPatternBank.equals(_existingPatternBank)) {
                    return new RoomOpenDelegate.ValidationResult(false, "PatternBank(com.valvatec.safariar.valvatec.model.database_room.sms_bank.db.PatternBank).\n"
                            + " Expected:\n" + _infoPatternBank + "\n"
                            + " Found:\n" + _existingPatternBank);
                }
                // SettingSMS is checked the same way; its one data column is nullable TEXT.
                final Map<String, TableInfo.Column> _columnsSettingSMS = new HashMap<String, TableInfo.Column>(2);
                _columnsSettingSMS.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsSettingSMS.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                final Set _foreignKeysSettingSMS = new HashSet<>(0);
                final Set _indicesSettingSMS = new HashSet<>(0);
                final TableInfo _infoSettingSMS = new TableInfo("SettingSMS", _columnsSettingSMS, _foreignKeysSettingSMS, _indicesSettingSMS);
                final TableInfo _existingSettingSMS = TableInfo.read(db, "SettingSMS");
                if (!_infoSettingSMS.equals(_existingSettingSMS)) {
                    // The entity named in this message is under setting.db, as is
                    // SyncBankPattern's; the other eight are under sms_bank.db.
                    return new RoomOpenDelegate.ValidationResult(false, "SettingSMS(com.valvatec.safariar.valvatec.model.database_room.setting.db.SettingSMS).\n"
                            + " Expected:\n" + _infoSettingSMS + "\n"
                            + " Found:\n" + _existingSettingSMS);
                }
                // BankAccountProjectUser expects four columns.
                final Map<String, TableInfo.Column> _columnsBankAccountProjectUser = new HashMap<String, TableInfo.Column>(4);
                _columnsBankAccountProjectUser.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsBankAccountProjectUser.put("bankAccountId", new TableInfo.Column("bankAccountId", "INTEGER", false, 0, null, 1));
                _columnsBankAccountProjectUser.put("projectUserId", new TableInfo.Column("projectUserId", "INTEGER", false, 0, null, 1));
                // isShow is the only not-null column of BankAccountProjectUser, matching its
                // CREATE TABLE.
                _columnsBankAccountProjectUser.put("isShow", new TableInfo.Column("isShow", "INTEGER", true, 0, null, 1));
                final Set _foreignKeysBankAccountProjectUser = new HashSet<>(0);
                final Set _indicesBankAccountProjectUser = new HashSet<>(0);
                final TableInfo _infoBankAccountProjectUser = new TableInfo("BankAccountProjectUser", _columnsBankAccountProjectUser, _foreignKeysBankAccountProjectUser, _indicesBankAccountProjectUser);
                final TableInfo _existingBankAccountProjectUser = TableInfo.read(db, "BankAccountProjectUser");
                if (!_infoBankAccountProjectUser.equals(_existingBankAccountProjectUser)) {
                    return new RoomOpenDelegate.ValidationResult(false, "BankAccountProjectUser(com.valvatec.safariar.valvatec.model.database_room.sms_bank.db.BankAccountProjectUser).\n"
                            + " Expected:\n" + _infoBankAccountProjectUser + "\n"
                            + " Found:\n" + _existingBankAccountProjectUser);
                }
                // BankAccountDefaultSource expects six columns, all nullable apart from how the
                // key is declared.
                final Map<String, TableInfo.Column> _columnsBankAccountDefaultSource = new HashMap<String, TableInfo.Column>(6);
                _columnsBankAccountDefaultSource.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsBankAccountDefaultSource.put("bankAccountId", new TableInfo.Column("bankAccountId", "INTEGER", false, 0, null, 1));
                _columnsBankAccountDefaultSource.put("projectUserId", new TableInfo.Column("projectUserId", "INTEGER", false, 0, null, 1));
                _columnsBankAccountDefaultSource.put("typeDefaultSource", new TableInfo.Column("typeDefaultSource", "TEXT", false, 0, null, 1));
                _columnsBankAccountDefaultSource.put("idDefaultSource", new TableInfo.Column("idDefaultSource", "INTEGER", false, 0, null, 1));
                _columnsBankAccountDefaultSource.put("textDefaultSource", new TableInfo.Column("textDefaultSource", "TEXT", false, 0, null, 1));
                final Set _foreignKeysBankAccountDefaultSource = new HashSet<>(0);
                final Set _indicesBankAccountDefaultSource = new HashSet<>(0);
                final TableInfo _infoBankAccountDefaultSource = new TableInfo("BankAccountDefaultSource", _columnsBankAccountDefaultSource, _foreignKeysBankAccountDefaultSource, _indicesBankAccountDefaultSource);
                final TableInfo _existingBankAccountDefaultSource = TableInfo.read(db, "BankAccountDefaultSource");
                if (!_infoBankAccountDefaultSource.equals(_existingBankAccountDefaultSource)) {
                    return new RoomOpenDelegate.ValidationResult(false, "BankAccountDefaultSource(com.valvatec.safariar.valvatec.model.database_room.sms_bank.db.BankAccountDefaultSource).\n"
                            + " Expected:\n" + _infoBankAccountDefaultSource + "\n"
                            + " Found:\n" + _existingBankAccountDefaultSource);
                }
                // SyncBankPattern is the last table checked.
                final Map<String, TableInfo.Column> _columnsSyncBankPattern = new HashMap<String, TableInfo.Column>(2);
                _columnsSyncBankPattern.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsSyncBankPattern.put("lastSyncTime", new TableInfo.Column("lastSyncTime", "TEXT", false, 0, null, 1));
                final Set _foreignKeysSyncBankPattern = new HashSet<>(0);
                final Set _indicesSyncBankPattern = new HashSet<>(0);
                final TableInfo _infoSyncBankPattern = new TableInfo("SyncBankPattern", _columnsSyncBankPattern, _foreignKeysSyncBankPattern, _indicesSyncBankPattern);
                final TableInfo _existingSyncBankPattern = TableInfo.read(db, "SyncBankPattern");
                if (!_infoSyncBankPattern.equals(_existingSyncBankPattern)) {
                    return new RoomOpenDelegate.ValidationResult(false, "SyncBankPattern(com.valvatec.safariar.valvatec.model.database_room.setting.db.SyncBankPattern).\n"
                            + " Expected:\n" + _infoSyncBankPattern + "\n"
                            + " Found:\n" + _existingSyncBankPattern);
                }
                // Reached only when all ten comparisons passed; a true result goes with a null
                // message.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openDelegate;
    }

    /**
     * Builds the tracker that notifies observers when listed tables change; both maps are empty
     * because no shadow tables or views are declared.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // A table left out of this list would not cause invalidation, so observers of it would not
        // be notified; the names must match createAllTables exactly.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Bank", "BankAccount", "SMSTransaction", "LogReadSMS", "StartLogSMS", "PatternBank", "SettingSMS", "BankAccountProjectUser", "BankAccountDefaultSource", "SyncBankPattern");
    }

    /**
     * Deletes all rows from the ten tables through the base class and keeps their schemas.
     */
    @Override
    public void clearAllTables() {
        // false tells performClear there are no foreign keys to handle, which matches the empty
        // foreign key sets in onValidateSchema. room_master_table is not listed, so the identity
        // row remains.
        super.performClear(false, "Bank", "BankAccount", "SMSTransaction", "LogReadSMS", "StartLogSMS", "PatternBank", "SettingSMS", "BankAccountProjectUser", "BankAccountDefaultSource", "SyncBankPattern");
    }

    /**
     * Returns a new empty list whatever map is passed in, so Room is offered no automatic
     * migration steps.
     */
    @Override
    public List getAutoMigrations(Map map) {
        return new ArrayList<>();
    }
}
