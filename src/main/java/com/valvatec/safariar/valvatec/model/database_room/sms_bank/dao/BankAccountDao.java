/*
 * Room queries over banks_account that return AccountInfo results. A caller can insert a
 * BankAccount, fetch one account for a bank, optionally narrowed by satr_khata, or list every
 * account.
 */
package com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import entity.BankAccount;
import relation.AccountInfo;

import java.util.List;

@Dao
public interface BankAccountDao {
    @Insert
    long insert(BankAccount bankAccount);

    /**
     * Matches on id_bank only, so when a bank has several accounts this returns just one of them,
     * and it returns null when the bank has none.
     */
    @Query("SELECT * FROM banks_account WHERE id_bank = :bankId LIMIT 1")
    AccountInfo getOneBankAccount(Long bankId);

    String query = "SELECT * FROM banks_account\n" +
            "WHERE id_bank = :bankId AND satr_khata = :satrKhata\n" +
            "LIMIT 1";

    @Query(query)
    AccountInfo getOneBankAccount(Long bankId, String satrKhata);

    @Query("SELECT * FROM banks_account")
    List<AccountInfo> getAll();
}
