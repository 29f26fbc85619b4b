/*
 * Stores and queries fund records (ItemRecord) through the SandoghDBDao, which is taken fresh from
 * the application's DAO container on every call. Lookups filter by project id, and optionally by
 * the IsDefult flag or a server id. Any exception becomes an empty list or null, so callers cannot
 * tell a failure from "no rows". Writes go through insertOrReplace and delete, one record at a
 * time and each in its own try, so one failing record does not stop the rest of a batch.
 */
package app.data2;

import app.database.gen.ItemRecord;
import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.SandoghDBDao;

import java.util.ArrayList;
import java.util.List;

public abstract class FundHelper {
    public static void applyUpdatesAndDeletes(List toBeUpdated, List toBeDeleted) {
        // Updates run before deletes, so a record that appears in both lists ends up deleted.
        for (int i = 0; i < toBeUpdated.size(); i++) {
            FundHelper.updateFund((ItemRecord) toBeUpdated.get(i));
        }
        for (int i = 0; i < toBeDeleted.size(); i++) {
            FundHelper.deleteFund((ItemRecord) toBeDeleted.get(i));
        }
    }

    public static void deleteProjectFunds(Long projectDB_id) {
        // If the query fails it returns an empty list, and then nothing is deleted.
        List<ItemRecord> records = getFundsByProject(projectDB_id);
        for (int i = 0; i < records.size(); i++) {
            ItemRecord rec = (ItemRecord) records.get(i);
            deleteFund(rec);
        }

    }
    private static SandoghDBDao getDao() {
        return MyApplication.getApiClient().getSandoghDao();
    }
    public static void deleteFund(ItemRecord toBeDeleted) {
        try {
            getDao().delete(toBeDeleted);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static List getFundsByProject(Long projectId) {
        try {
            List<ItemRecord> sanadHazineDBS = getDao().queryBuilder().where(SandoghDBDao.Properties.ProjectId.eq(projectId)).list();
            return sanadHazineDBS;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }
    public static List getDefaultFunds(Long projectId) {
        try {
            List<ItemRecord> sanadHazineDBS = getDao().queryBuilder().where(SandoghDBDao.Properties.ProjectId.eq(projectId),
                    SandoghDBDao.Properties.IsDefult.eq(true)).list();
            return sanadHazineDBS;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public static ItemRecord findByProjectAndServerId(Long projectDb_Id, long remoteId) {
        try {
            // greenDAO's unique() returns null when no row matches and throws when several rows
            // match; both cases end as null here.
            ItemRecord fund = (ItemRecord) getDao().queryBuilder().where(SandoghDBDao.Properties.ProjectId.eq(projectDb_Id),
                    SandoghDBDao.Properties.ServerId.eq(remoteId)).unique();
            return fund;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static ItemRecord getDefaultFund(Long projectId) {
        try {
            ItemRecord sanadHazineDB = (ItemRecord) getDao().queryBuilder().where(SandoghDBDao.Properties.ProjectId.eq(projectId),
                    SandoghDBDao.Properties.IsDefult.eq(true)).list().get(0);
            return sanadHazineDB;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static void updateFund(ItemRecord record) {
        try {
            // insertOrReplace writes a new row or overwrites the row with the same key, so this
            // one call serves both create and edit.
            getDao().insertOrReplace(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
