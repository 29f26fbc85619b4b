/*
 * Room access to bank_account_project_user. Inserting returns the new row id, and reads return
 * BankAccountProjectUserDetail results, either for one account and user pair or for every row of
 * one user.
 */
package com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import entity.BankAccountProjectUser;

import relation.BankAccountProjectUserDetail;

import java.util.List;

@Dao
public interface BankAccountProjectUserDao {
    @Insert
    long insert(BankAccountProjectUser item);

    /**
     * Both the account id and the user id must match; the query returns null when there is no such
     * row.
     */
    @Query("SELECT * FROM bank_account_project_user WHERE id_bank_account = :bId AND id_user = :uId LIMIT 1")
    BankAccountProjectUserDetail getOne(Long bId, Long uId);

    /**
     * Lists every account row linked to the user, and the list is empty if there are none.
     */
    @Query("SELECT * FROM bank_account_project_user WHERE id_user = :uId")
    List<BankAccountProjectUserDetail> getAll(Long uId);

}
