/*
 * Keeps sync tokens as the title of Assignment rows in SyncDBDao. There is one BASE-level row per
 * current user and one DETAIL-level row per user and project, with the user taken from
 * UserSession. Getters return an empty string when the row is missing or the lookup fails. Setters
 * update the title of the row they find. When the lookup throws, including when no row exists and
 * unique() returns null, they insert a new row instead through the DaoContainer's insertOrReplace.
 */
package app.data2;

import app.accounting.ViewLevel;
import app.database.gen.Assignment;
import app.database.gen.DaoContainer;
import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.SyncDBDao;

public abstract class SyncHelper {
    public static DaoContainer getApp() {
        return MyApplication.getApiClient();
    }

    private static SyncDBDao getDao() {
        return getApp().getSyncDao();
    }

    public static String getBaseSyncToken() {
        try {
            // unique() throws if several rows match, which also ends in the empty string.
            Assignment item = (Assignment) getDao().queryBuilder().where(SyncDBDao.Properties.UserServerId.eq(UserSession.getUserId()), SyncDBDao.Properties.TypeSync.eq(ViewLevel.BASE.getValue())).unique();
            return item.getTitle();
        } catch (Exception e) {
            e.printStackTrace();
            return "";

        }

    }

    public static String getDetailSyncToken(Long projectId) {
        try {
            Assignment item = (Assignment) getDao().queryBuilder().where(SyncDBDao.Properties.UserServerId.eq(UserSession.getUserId()), SyncDBDao.Properties.ProjectId.eq(projectId), SyncDBDao.Properties.TypeSync.eq(ViewLevel.DETAIL.getValue())).unique();
            // A null item from a missing row throws on getTitle, and the method returns the empty
            // string.
            return item.getTitle();
        } catch (Exception e) {
            e.printStackTrace();
            return "";

        }

    }

    public static void resetBaseSyncToken() {
        try {
            Assignment item = (Assignment) getDao().queryBuilder().where(SyncDBDao.Properties.UserServerId.eq(UserSession.getUserId()), SyncDBDao.Properties.TypeSync.eq(ViewLevel.BASE.getValue())).unique();
            // An empty title makes getBaseSyncToken return "", just as it does for a missing row.
            item.setTitle("");
            getApp().insertOrReplace(item);
        } catch (Exception e) {
            e.printStackTrace();
            // The new row gets an empty title, a null user id, the BASE value as its status and
            // the current user id as its project id.
            Assignment newSync = new Assignment();
            newSync.setTitle("");
            newSync.setUserId(null);
            newSync.setStatus(ViewLevel.BASE.getValue());
            newSync.setProjectId(UserSession.getUserId());
            getApp().insertOrReplace(newSync);

        }

    }

    public static void setBaseSyncToken(String value) {
        try {
            Assignment item = (Assignment) getDao().queryBuilder().where(SyncDBDao.Properties.UserServerId.eq(UserSession.getUserId()), SyncDBDao.Properties.TypeSync.eq(ViewLevel.BASE.getValue())).unique();
            item.setTitle(value);
            getApp().insertOrReplace(item);
        } catch (Exception e) {
            e.printStackTrace();
            Assignment newSync = new Assignment();
            newSync.setTitle(value);
            newSync.setUserId(null);
            newSync.setStatus(ViewLevel.BASE.getValue());
            newSync.setProjectId(UserSession.getUserId());
            getApp().insertOrReplace(newSync);

        }

    }

    public static void setDetailSyncToken(Long projectId, String value) {
        try {
            Assignment item = (Assignment) getDao().queryBuilder().where(SyncDBDao.Properties.UserServerId.eq(UserSession.getUserId()), SyncDBDao.Properties.ProjectId.eq(projectId), SyncDBDao.Properties.TypeSync.eq(ViewLevel.DETAIL.getValue())).unique();
            item.setTitle(value);
            getApp().insertOrReplace(item);
        } catch (Exception e) {
            e.printStackTrace();
            Assignment newSync = new Assignment();
            newSync.setTitle(value);
            // For the detail row, the project id goes into setUserId, the current user id into
            // setProjectId, and the status is the DETAIL value.
            newSync.setUserId(projectId);
            newSync.setStatus(ViewLevel.DETAIL.getValue());
            newSync.setProjectId(UserSession.getUserId());
            getApp().insertOrReplace(newSync);

        }

    }
}
