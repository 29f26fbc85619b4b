package app.data.repository;

import com.valvatec.safariar.valvatec.base.MyApplication;

import entity.BankAccountDefaultSource;
import relation.BankAccountDefaultSourceDetail;

/**
 * Repository for account related operations
 */
public abstract class AccountRepository {
    
    /**
     * Find one entry by two ids
     * @param bankId First id
     * @param bankAccountId Second id
     * @return Entry details or null
     */
    public static BankAccountDefaultSourceDetail findByIds(Long bankId, Long bankAccountId) {
        try {
            // Any exception is logged and becomes null, so null means either no match or a failed
            // query.
            return MyApplication.getDatabase().bankAccountDefaultSourceDao().getOne(bankId, bankAccountId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Save entry
     * @param account Entry to save
     * @return Inserted id or null
     */
    public static Long saveEntry(BankAccountDefaultSource account) {
        try {
            // A failed insert returns null instead of throwing; check before unboxing.
            return MyApplication.getDatabase().bankAccountDefaultSourceDao().insert(account);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
