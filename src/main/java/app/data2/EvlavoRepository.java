package app.data2;

import app.accounting.SettingsCategory;
import app.database.gen.Memo;
import context.AmvalPair;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.EvlavoDBDao;

import java.util.ArrayList;
import java.util.List;

public abstract class EvlavoRepository {
    private static EvlavoDBDao getDao(){
        return MyApplication.getApiClient().getEvlavoDao();
    }

    /**
     * Updates also save the pair's codings, while deletes also delete existing codings.
     */
    public static void syncAmvals(List<AmvalPair> updates, List<AmvalPair> deletes) {
        for (var d : updates) {
            updateEvlavo(d.getModel(), d.getCodingModels());
        }
        for (var d : deletes) {
            deleteEvlavo(d.getModel());
        }
    }

    /**
     * EVLAVO codings for this id are deleted before the DAO call. If the deletion throws, the DAO
     * call is skipped.
     */
    public static void deleteEvlavo(Memo evlavo) {
        try {
            CodingRepository.deleteCodingsByModel(SettingsCategory.EVLAVO, evlavo.getId());
            getDao().delete(evlavo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each evlavo goes through deleteEvlavo, so its codings are deleted as well.
     */
    public static void deleteAmvalsByProject(Long projectId) {
        var amvals = EvlavoRepository.getAmvalsByProject(projectId);
        amvals.forEach(EvlavoRepository::deleteEvlavo);
    }

    public static List<Memo> getAmvalsByProject(Long id) {
        try {
            return getDao().queryBuilder().where(EvlavoDBDao.Properties.ProjectId.eq(id)).orderAsc(EvlavoDBDao.Properties.Name).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * The note is appended with no separator: title "A" and note "1" give "A1". A null evlavo gives
     * "".
     */
    public static String getEvlavoTitle(Memo evlavo) {
        try {
            if (evlavo.getNote() != null) {
                return evlavo.getTitle() + evlavo.getNote();
            }
            return evlavo.getTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * serverId is a primitive long, so a null server id cannot be passed.
     */
    public static Memo findEvlavo(Long projectId, long serverId) {
        try {
            return getDao().queryBuilder().where(EvlavoDBDao.Properties.ProjectId.eq(projectId), EvlavoDBDao.Properties.ServerId.eq(serverId)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Order: delete old codings, then the DAO call, then save new codings. A failure midway leaves
     * the old codings deleted and the new ones unsaved.
     */
    public static void updateEvlavo(final Memo evlavo, final List codings) {
        try {
            CodingRepository.deleteCodingsByModel(SettingsCategory.EVLAVO, evlavo.getId());
            getDao().insertOrReplace(evlavo);
            CodingRepository.saveCodings(codings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
