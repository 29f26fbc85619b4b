/*
 * Declares the Room database that hands out the app's data access objects, one abstract accessor
 * per DAO type, covering banks, bank patterns, bank accounts and their project-user and
 * default-source links, SMS read and start logs, SMS settings, SMS transactions and bank pattern
 * sync. The class is abstract, so a concrete subclass supplies each DAO instance.
 */
package com.valvatec.safariar.valvatec.model.database_room;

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

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Callers reach these tables through the accessors on a built database instance rather than
     * constructing DAOs themselves.
     */
    public abstract BankDao bankDao();

    public abstract PatternBankDao patternBankDao();

    public abstract BankAccountDao bankAccountDao();

    public abstract BankAccountProjectUserDao bankAccountProjectUserDao();

    public abstract BankAccountDefaultSourceDao bankAccountDefaultSourceDao();

    public abstract LogReadSMSDao logReadSMSDao();

    public abstract StartLogSMSDao startLogSMSDao();

    public abstract SettingSMSDao settingSMSDao();

    /**
     * The accessor name starts with a lower-case s, unlike the type name; callers must use it as
     * written.
     */
    public abstract SMSTransactionDao sMSTransactionDao();

    public abstract SyncBankPatternDao syncBankPatternDao();

}
