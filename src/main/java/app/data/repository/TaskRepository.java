package app.data.repository;

import app.database.gen.UserProfile;

import com.valvatec.safariar.valvatec.base.MyApplication;

import entity.ParsedTransaction;
import relation.AccountDetail;
import relation.AccountInfo;
import relation.BankAccountProjectUserDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository for task related operations
 */
public abstract class TaskRepository {
    
    /**
     * Get tasks for user's accessible accounts
     * @param user User profile
     * @return List of task details, empty on failure
     */
    public static List getTasksForAccount(UserProfile user) {
        try {
            // getAllBankAccounts returns an empty list on failure, so the query then runs with no
            // account ids.
            List accounts = BankAccountRepository.getAllBankAccounts();


            List accountIds = new ArrayList();
            for (AccountInfo account : (List<AccountInfo>) accounts) {
                BankAccountProjectUserDetail record = RecordRepository.findByIds(
                    account.getBankAccount().getId(),
                    user.getOwnerId()
                );

                // An account counts as accessible when the user has no record for it or its lookup
                // failed, because findByIds returns null either way. Only a record marked not
                // accessible excludes the account.
                if (record == null || record.bankAccountProjectUser.isShow()) {
                    accountIds.add(account.getBankAccount().getId());
                }
            }
            
            return MyApplication.getDatabase().sMSTransactionDao().getAll(accountIds);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, for example from a null user, yields an empty list.
            return new ArrayList();
        }
    }
    
    /**
     * Delete task
     * @param task Task to delete
     */
    public static void deleteTask(ParsedTransaction task) {
        try {
            MyApplication.getDatabase().sMSTransactionDao().delete(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Save task
     * @param task Task to save
     * @return Inserted id or null
     */
    public static Long saveTask(ParsedTransaction task) {
        try {
            // A failed insert returns null; check before unboxing.
            return MyApplication.getDatabase().sMSTransactionDao().insert(task);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Find task by ID
     * @param taskId Task ID
     * @return Task details or null
     */
    public static AccountDetail findById(Long taskId) {
        try {
            // Null covers both an unknown id and a failed query.
            return MyApplication.getDatabase().sMSTransactionDao().getOne(taskId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
