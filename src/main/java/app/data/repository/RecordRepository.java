package app.data.repository;

import com.valvatec.safariar.valvatec.base.MyApplication;

import entity.BankAccountProjectUser;
import relation.BankAccountProjectUserDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository for account-project-user records
 */
public abstract class RecordRepository {
    
    /**
     * Get all records for an account
     * @param bankAccountId Account ID
     * @return List of records, empty on failure
     */
    public static List getAllByParent(long bankAccountId) {
        try {
            // On failure an empty list is returned, the same result as an account with no records.
            return MyApplication.getDatabase().bankAccountProjectUserDao().getAll(bankAccountId);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }
    
    /**
     * Find one record by account ID and second id
     * @param bankAccountId Account ID
     * @param sourceId Second id
     * @return Record or null
     */
    public static BankAccountProjectUserDetail findByIds(Long bankAccountId, Long sourceId) {
        try {
            // Null covers both no matching record and a failed query; getTasksForAccount treats
            // either as access allowed.
            return MyApplication.getDatabase().bankAccountProjectUserDao().getOne(bankAccountId, sourceId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Save record
     * @param record Record to save
     * @return Inserted id or null
     */
    public static Long saveRecord(BankAccountProjectUser record) {
        try {
            // A failed insert yields null, so unboxing the result without a check throws.
            return MyApplication.getDatabase().bankAccountProjectUserDao().insert(record);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
