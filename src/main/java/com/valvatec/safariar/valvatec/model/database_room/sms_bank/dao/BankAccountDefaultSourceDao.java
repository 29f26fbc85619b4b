/*
 * Room access to bank_account_default_source. Inserting returns the new row id, and rows come back
 * as BankAccountDefaultSourceDetail results, either one row per bank and bId pair or every row for
 * one bank account.
 */
package com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import entity.BankAccountDefaultSource;

import relation.BankAccountDefaultSourceDetail;

import java.util.List;

@Dao
public interface BankAccountDefaultSourceDao {
    @Insert
    long insert(BankAccountDefaultSource item);

    /**
     * Both id_bank and bId must match, and the query returns null when no row does.
     */
    @Query("SELECT * FROM bank_account_default_source WHERE id_bank = :bank AND bId = :bId LIMIT 1")
    BankAccountDefaultSourceDetail getOne(Long bank, Long bId);

    /**
     * This filters on the id_bank_account column; the parameter's name bId does not refer to the
     * bId column here.
     */
    @Query("SELECT * FROM bank_account_default_source WHERE id_bank_account = :bId")
    List<BankAccountDefaultSourceDetail> getAll(Long bId);

}
