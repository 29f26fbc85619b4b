package app.data.repository;

import com.valvatec.safariar.valvatec.base.MyApplication;

import entity.LogReadSMS;

/**
 * Repository for balance related operations
 */
public abstract class BalanceRepository {
    
    /**
     * Get log for source
     * @param sourceId Source ID
     * @return Log or null
     */
    public static LogReadSMS findById(Long sourceId) {
        try {
            return MyApplication.getDatabase().logReadSMSDao().getOne(sourceId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Check a value against the one stored for the source
     * @param balance Value to check
     * @param sourceId Source ID
     * @return true if nothing is stored or the value is greater than the stored one
     */
    public static boolean isBalanceAllowed(long balance, Long sourceId) {
        // The check is strict: with 500 stored, 500 gives false and 501 gives true. Any exception
        // returns true, so a failed read lets the value through.
        try {
            LogReadSMS log = findById(sourceId);
            Long minBalance = (log == null) ? null : log.getTimeRead();
            return minBalance == null || balance > minBalance;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
    
    /**
     * Save balance
     * @param sourceId Source ID
     * @param balance Balance value
     * @param balanceText Balance text
     */
    public static void saveBalance(Long sourceId, long balance, String balanceText) {
        try {
            // An existing log for the source is reused so that only the balance fields change.
            // Otherwise a new log keyed by sourceId is created.
            LogReadSMS log = MyApplication.getDatabase().logReadSMSDao().getOne(sourceId);
            if (log == null) {
                log = new LogReadSMS();
                log.setBankId(sourceId);
            }
            
            log.setTimeRead(balance);
            log.setBody(balanceText);
            
            MyApplication.getDatabase().logReadSMSDao().insert(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
