package app.data.repository;

import app.calendar2.PersianDateFormatter;
import app.util.ImageUtils;
import sms.parser.BankSmsConfig;

import com.valvatec.safariar.valvatec.base.MyApplication;

import entity.Bank;
import entity.BankAccount;
import relation.AccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository for bank related operations
 */
public abstract class BankAccountRepository {
    
    /**
     * Insert a bank and an account for it
     * @param bank Bank to insert
     * @param accountName Account name
     * @return Account details or null
     */
    public static AccountInfo createBankAccount(Bank bank, String accountName) {
        // If the account insert fails, the bank inserted just before stays stored, and null is
        // returned.
        try {
            // Insert bank
            long bankId = MyApplication.getDatabase().bankDao().insert(bank);
            
            // Create account for the new bank
            BankAccount account = new BankAccount();
            // The new account is tied to the generated bank id and starts active, visible and
            // default.
            account.setBankId(bankId);
            account.setAccountNumber(accountName);
            account.setActive(true);
            account.setShowNotification(true);
            account.setPlaySound(true);
            account.setCreateAt(PersianDateFormatter.currentTimeString());
            
            // Save account
            MyApplication.getDatabase().bankAccountDao().insert(account);
            
            // Return with details
            return MyApplication.getDatabase().bankAccountDao().getOneBankAccount(Long.valueOf(bankId), accountName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Get all bank accounts with details
     * @return List of account details, empty on failure
     */
    public static List getAllBankAccounts() {
        try {
            // On failure an empty list is returned, which looks the same as having no accounts.
            return MyApplication.getDatabase().bankAccountDao().getAll();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }
    
    /**
     * Extract the last path segment
     * @param uri Path
     * @return Last segment, or the default bank image name on failure
     */
    public static String extractFileName(String uri) {
        try {
            // "a/b/logo.png" gives "logo.png", a string with no slash comes back whole, and "a/b/"
            // gives "b" because trailing empty parts are dropped.
            String[] parts = uri.split("/");
            return parts[parts.length - 1];
        } catch (Exception e) {
            e.printStackTrace();
            // A null uri, or one made only of slashes (empty split result), ends here.
            return "default_bank.jpg";
        }
    }
    
    /**
     * Find account by ID with details
     * @param accountId Account ID
     * @return Account details or null
     */
    public static AccountInfo findById(Long accountId) {
        try {
            return MyApplication.getDatabase().bankAccountDao().getOneBankAccount(accountId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Find account by ID and name
     * @param accountId Account ID
     * @param name Account name
     * @return Account details or null
     */
    public static AccountInfo findByIdAndName(Long accountId, String name) {
        try {
            return MyApplication.getDatabase().bankAccountDao().getOneBankAccount(accountId, name);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Pass the last path segment through ImageUtils.getInternalFilePath
     * @param uri Path
     * @return Resulting path, empty on failure
     */
    public static String extractDecodedFileName(String uri) {
        try {
            // Splits the same way as extractFileName, but failure yields "" instead of the default
            // name.
            String[] parts = uri.split("/");
            String encoded = parts[parts.length - 1];
            return ImageUtils.getInternalFilePath(encoded);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    /**
     * Save bank account
     * @param account Account to save
     * @return Inserted id or null
     */
    public static Long saveBankAccount(BankAccount account) {
        try {
            // A failed insert returns null; check before unboxing.
            return MyApplication.getDatabase().bankAccountDao().insert(account);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Update stored banks from the first matching config entry
     * @param configs List of sms configuration entries
     */
    public static void updateBankNames(List configs) {
        try {
            // Each bank takes only the first config whose bank id matches; break skips later matches.
            List banks = MyApplication.getDatabase().bankDao().getAll();
            for (Bank bank : (List<Bank>) banks) {
                for (BankSmsConfig config : (List<BankSmsConfig>) configs) {
                    // If an exception is thrown here, the outer catch stops the whole loop. Banks
                    // written so far keep their changes, and the rest stay unchanged.
                    if (config.getAccount().getId().equals(bank.getId())) {
                        bank.setPathIcon(config.getAccount().getPathIcon());
                        bank.setName(config.getAccount().getName());
                        MyApplication.getDatabase().bankDao().insert(bank);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
