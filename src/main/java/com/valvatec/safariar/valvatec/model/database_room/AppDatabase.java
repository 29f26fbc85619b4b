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

import o0.A_2;

/**
 * There is one abstract accessor per DAO, and any concrete subclass must implement every one of
 * them. A new DAO is reachable through this database only once a getter for it is declared here.
 */
public abstract class AppDatabase extends A_2 {

    public abstract BankDao getBankDao();

    public abstract PatternBankDao getPatternBankDao();

    public abstract BankAccountDao getBankAccountDao();

    public abstract BankAccountProjectUserDao getBankAccountProjectUserDao();

    public abstract BankAccountDefaultSourceDao getBankAccountDefaultSourceDao();

    public abstract LogReadSMSDao getLogReadSMSDao();

    public abstract StartLogSMSDao getStartLogSMSDao();

    public abstract SettingSMSDao getSettingSMSDao();

    public abstract SMSTransactionDao getSMSTransactionDao();

    public abstract SyncBankPatternDao getSyncBankPatternDao();

}
