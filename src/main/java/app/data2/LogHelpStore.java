/*
 * Records, per user, whether a help item has been shown, matching rows by the help item's value
 * and the current session user id.
 */
package app.data2;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.LogHelpDBDao;

import app.accounting.CheckSetting;
import app.database.gen.LogHelpRecord;

public abstract class LogHelpStore {

    public static void markHelpShown(CheckSetting helpItem) {
        try {
            // Stores a row with the help item's value, the current user id and a shown flag of
            // true.
            LogHelpRecord helpEntry =
                    new LogHelpRecord(helpItem.getValue(), UserSession.getUserId(), true);
            getLogHelpDao().insertOrReplace(helpEntry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isHelpShown(CheckSetting helpItem) {
        try {
            LogHelpRecord helpEntry = (LogHelpRecord) getLogHelpDao().queryBuilder()
                    .where(LogHelpDBDao.Properties.Id.eq(helpItem.getValue()),
                            LogHelpDBDao.Properties.UserId.eq(UserSession.getUserId()))
                    .unique();
            // With no matching row, unique gives null and this call throws. The exception is
            // caught below, so an unseen help item reads as false.
            return helpEntry.isShow();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static LogHelpDBDao getLogHelpDao() {
        return MyApplication.getApiClient().getLogHelpDao();
    }

}
