/*
 * Static helpers that read and write bank-account rows of type ReferenceBundle through the
 * HesabBankiDBDao that getBankDao fetches from MyApplication's API client on every call. Queries
 * are scoped by project id and built with greenDAO's QueryBuilder, whose where conditions are
 * combined with AND. Methods that run a query, insert or delete catch their own exceptions, print
 * the stack trace and fall back to an empty list, null, an empty string or nothing, so callers see
 * a failure only as missing data.
 */
package app.data2;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.HesabBankiDBDao;

import app.database.gen.ReferenceBundle;

import java.util.ArrayList;
import java.util.List;

public abstract class BankAccountHelper {

    /**
     * All saves run before any delete, so an account that appears in both lists ends up deleted.
     * Each save or delete catches its own error, so one failure does not stop the loop, but an
     * element that is not a ReferenceBundle throws ClassCastException out of this method, which
     * has no catch.
     */
    public static void syncBankAccounts(List saves, List deletes) {
        for (ReferenceBundle account : (List<ReferenceBundle>) saves)
            saveBankAccount(account);
        for (ReferenceBundle account : (List<ReferenceBundle>) deletes)
            deleteBankAccount(account);
    }

    public static void deleteBankAccount(ReferenceBundle account) {
        try {
            getBankDao().delete(account);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every row of the project flagged IsDefault, which may be more than one, or an empty
     * list on failure.
     */
    public static List getDefaultBankAccounts(Long projectId) {
        try {
            return getBankDao().queryBuilder().where(HesabBankiDBDao.Properties.ProjectId.eq(projectId),
                    HesabBankiDBDao.Properties.IsDefault.eq(true)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public static List getBankAccountsSortedByName(Long projectId) {
        try {
            return getBankDao().queryBuilder().where(HesabBankiDBDao.Properties.ProjectId.eq(projectId)).orderAsc(
                    HesabBankiDBDao.Properties.NaamBank).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    private static HesabBankiDBDao getBankDao() {
        return (MyApplication.getApiClient().getHesabBankiDao());
    }

    /**
     * Takes the first IsDefault row in whatever order the query returns, since no ordering is
     * applied; with no default row get(0) throws IndexOutOfBoundsException, which is caught, so
     * the result is null.
     */
    public static ReferenceBundle getDefaultBankAccount(Long projectId) {
        try {
            return (ReferenceBundle) getBankDao().queryBuilder().where(
                    HesabBankiDBDao.Properties.ProjectId.eq(projectId),
                    HesabBankiDBDao.Properties.IsDefault.eq(true)).list().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Joins the labels with no separator and skips a null second or third label: "A", null, "C"
     * gives "AC". A null account throws inside the try and yields "".
     */
    public static String buildAccountLabel(ReferenceBundle account) {
        try {
            String output = account.getFirstLabel();
            if (account.getSecondLabel() != null)
                output += account.getSecondLabel();
            if (account.getThirdLabel() != null)
                output += account.getThirdLabel();
            return output;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * greenDAO's unique() returns null when no row matches and throws when more than one does;
     * both cases end in null here.
     */
    public static ReferenceBundle findBankAccountByServerId(Long projectId, long serverId) {
        try {
            return getBankDao().queryBuilder().where(HesabBankiDBDao.Properties.ProjectId.eq(projectId),
                    HesabBankiDBDao.Properties.ServerId.eq(serverId)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveBankAccount(ReferenceBundle account) {
        try {
            // the server id is the key: save() would only update a row that is not there yet
            getBankDao().insertOrReplace(account);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the name-sorted query, so a failed query deletes nothing, and each delete catches its
     * own error so the remaining accounts are still removed.
     */
    public static void deleteAllBankAccounts(Long projectId) {
        for (ReferenceBundle account : (List<ReferenceBundle>) BankAccountHelper.getBankAccountsSortedByName(projectId))
            BankAccountHelper.deleteBankAccount(account);
    }

}
