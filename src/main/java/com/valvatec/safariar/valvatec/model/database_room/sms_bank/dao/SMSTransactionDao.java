/*
 * Reads parsed SMS transactions joined with the log entries they came from. Each result row is an
 * AccountDetail that combines transaction columns with three log columns. The three queries share
 * one projection and differ only in their filters. Inserting returns the new row id, and deleting
 * uses the entity's primary key.
 */
package com.valvatec.safariar.valvatec.model.database_room.sms_bank.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import entity.ParsedTransaction;

import relation.AccountDetail;

import java.util.List;

@Dao
public interface SMSTransactionDao {
    @Insert
    long insert(ParsedTransaction parsedTransaction);

    @Delete
    void delete(ParsedTransaction parsedTransaction);

    /**
     * The INNER JOIN drops any transaction whose id_log_read_sms has no matching log row. The log
     * columns are aliased with a log_ prefix so they don't clash with the transaction's own id and
     * date. Room expands the list into one bind parameter per element, so an empty list matches
     * nothing. Only the 100 rows with the largest milliSecond values are returned.
     */
    @Query(
            "SELECT sms_transaction.id, sms_transaction.refCode, sms_transaction.hesab, sms_transaction.amount, sms_transaction.type,  sms_transaction.percent, sms_transaction.milliSecond, sms_transaction.date, sms_transaction.createdAt,\n" +
                    "log_read_sms.id_bank AS log_id_bank, log_read_sms.dateTime AS log_date, log_read_sms.isSignature AS log_signature\n" +
                    "FROM sms_transaction " +
                    "INNER JOIN log_read_sms ON sms_transaction.id_log_read_sms = log_read_sms.id\n" +
                    "WHERE hesab IN (:selectedAccountIds)\n" +
                    "ORDER BY sms_transaction.milliSecond DESC\n" +
                    "LIMIT 100"
    )
    List<AccountDetail> getAll(List<Long> selectedAccountIds);

    /**
     * This is the same joined projection with no account filter: it returns the 100 most recent
     * transactions by milliSecond across all accounts.
     */
    @Query(
            "SELECT sms_transaction.id, sms_transaction.refCode, sms_transaction.hesab, sms_transaction.amount, sms_transaction.type,  sms_transaction.percent, sms_transaction.milliSecond, sms_transaction.date, sms_transaction.createdAt,\n" +
                    "log_read_sms.id_bank AS log_id_bank, log_read_sms.dateTime AS log_date, log_read_sms.isSignature AS log_signature\n" +
                    "FROM sms_transaction " +
                    "INNER JOIN log_read_sms ON sms_transaction.id_log_read_sms = log_read_sms.id\n" +
                    "ORDER BY sms_transaction.milliSecond DESC\n" +
                    "LIMIT 100"
    )
    List<AccountDetail> getAll();

    /**
     * There is no LIMIT here because the id filter yields at most one row. The result is null when
     * the id is unknown or when its log row is missing, since the inner join drops that row.
     */
    @Query(
            "SELECT sms_transaction.id, sms_transaction.refCode, sms_transaction.hesab, sms_transaction.amount, sms_transaction.type,  sms_transaction.percent, sms_transaction.milliSecond, sms_transaction.date, sms_transaction.createdAt,\n" +
                    "log_read_sms.id_bank AS log_id_bank, log_read_sms.dateTime AS log_date, log_read_sms.isSignature AS log_signature\n" +
                    "FROM sms_transaction " +
                    "INNER JOIN log_read_sms ON sms_transaction.id_log_read_sms = log_read_sms.id\n" +
                    "WHERE sms_transaction.id = :id "
    )
    AccountDetail getOne(Long id);
}
