/*
 * Stores and queries MemberRecord entries through SaireMozoDaryaftDBDao, keyed by project id and,
 * for single lookups, by server id. Write methods catch and print their own exceptions, so batch
 * loops keep going, and list queries return an empty list on failure.
 */
package app.data2;

import app.database.gen.MemberRecord;
import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.SaireMozoDaryaftDBDao;

import java.util.ArrayList;
import java.util.List;

public abstract class OtherIncomeHelper {
    private static SaireMozoDaryaftDBDao getDao() {
        return MyApplication.getApiClient().getSaireMozoDaryaftDao();
    }

    public static void deleteEntry(MemberRecord toBeDeleted) {
        try {
            getDao().delete(toBeDeleted);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static MemberRecord findByProjectAndServerId(Long projectDB_id, Long serverId) {
        try {
            // unique() returns null when nothing matches and throws when several rows match; the
            // catch maps the second case to null as well.
            MemberRecord result = (MemberRecord) getDao().queryBuilder().where(SaireMozoDaryaftDBDao.Properties.ProjectId.eq(projectDB_id),
                    SaireMozoDaryaftDBDao.Properties.ServerId.eq(serverId))
                    .unique();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void applyUpdatesAndDeletes(List toBeUpdated, List toBeDeleted) {
        // Updates are applied before deletes, so an item in both lists is removed in the end.
        for (int i = 0; i < toBeUpdated.size(); i++) {
            OtherIncomeHelper.updateEntry((MemberRecord) toBeUpdated.get(i));
        }
        for (int i = 0; i < toBeDeleted.size(); i++) {
            OtherIncomeHelper.deleteEntry((MemberRecord) toBeDeleted.get(i));
        }
    }

    public static void updateEntry(MemberRecord item) {
        try {
            // insertOrReplace overwrites the row with the same key or inserts a new one.
            getDao().insertOrReplace(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteProjectEntries(Long projectDB_id) {
        List<MemberRecord> records = getProjectEntries(projectDB_id);
        for (int i = 0; i < records.size(); i++) {
            MemberRecord rec = (MemberRecord) records.get(i);
            deleteEntry(rec);
        }
    }

    public static List getProjectEntries(Long projectDB_id) {
        try {
            // Results are sorted ascending by Naam. deleteProjectEntries reuses this list, so a
            // failed query leaves all of the project's entries in place.
            List<MemberRecord> result = getDao().queryBuilder().where(SaireMozoDaryaftDBDao.Properties.ProjectId.eq(projectDB_id))
                    .orderAsc(SaireMozoDaryaftDBDao.Properties.Naam)
                    .list();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }
}
