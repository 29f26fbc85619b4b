/*
 * Keeps one LayerRecord of settings per project in SettingProjectDBDao, along with coding rows
 * that CodingRepository stores under two SettingsCategory models keyed by the setting's owner id.
 * Saving replaces rather than merges. The codings of both models are deleted, the setting is
 * upserted, and the two given coding lists are saved, in that order inside one try. A failure
 * partway through therefore leaves the later steps undone. The getters read single fields of the
 * project's setting and fall back to 1 or false when the row is missing or the lookup fails.
 */
package app.data2;

import app.accounting.SettingsCategory;
import app.database.gen.LayerRecord;
import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.SettingProjectDBDao;

import context.ProjectSetting;

import java.util.List;

public abstract class ProjectSettingHelper {

    private static SettingProjectDBDao getDao() {
        return MyApplication.getApiClient().getSettingProjectDao();
    }

    public static LayerRecord findByProject(Long projectDB_id) {
        try {
            // unique() returns null when no row matches and throws when several rows match; both
            // cases give null here.
            LayerRecord tanzimat = (LayerRecord) getDao().queryBuilder().where(SettingProjectDBDao.Properties.ProjectId.eq(projectDB_id)).unique();
            return tanzimat;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void deleteSetting(LayerRecord tanzimat) {
        try {

            // A null tanzimat throws on getOwnerId, so nothing is deleted and the error is only
            // printed.
            CodingRepository.deleteCodingsByModel(SettingsCategory.TANZIMAT_PROJECT_DAR_JARYAN, tanzimat.getOwnerId());
            CodingRepository.deleteCodingsByModel(SettingsCategory.TANZIMAT_TANKHAH_DAR, tanzimat.getOwnerId());
            getDao().delete(tanzimat);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveSetting(LayerRecord tanzimat, List itemTanzimats, List objectTanzimats) {
        try {

            // Deleting first means codings left out of the new lists do not survive the save.
            CodingRepository.deleteCodingsByModel(SettingsCategory.TANZIMAT_PROJECT_DAR_JARYAN, tanzimat.getOwnerId());
            CodingRepository.deleteCodingsByModel(SettingsCategory.TANZIMAT_TANKHAH_DAR, tanzimat.getOwnerId());
            getDao().insertOrReplace(tanzimat);
            CodingRepository.saveCodings(itemTanzimats);
            CodingRepository.saveCodings(objectTanzimats);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applySettingChanges(List toBeUpdated, List toBeDeleted) {
        for (int i = 0; i < toBeUpdated.size(); i++) {
            // Each item carries the setting record plus its two coding lists; all updates run
            // before any deletes.
            ProjectSetting item = (ProjectSetting) toBeUpdated.get(i);

            ProjectSettingHelper.saveSetting(item.getProjectModel(), item.getProjectDarJaryanList(), item.getTankhahDarList());
        }
        for (int i = 0; i < toBeDeleted.size(); i++) {
            ProjectSetting item = (ProjectSetting) toBeDeleted.get(i);
            ProjectSettingHelper.deleteSetting(item.getProjectModel());
        }
    }


    public static int getSettingLevelA(Long projectDb_Id) {
        try {
            LayerRecord tanzimat = (LayerRecord) getDao().queryBuilder().where(SettingProjectDBDao.Properties.ProjectId.eq(projectDb_Id)).unique();
            // With no row, unique() gives null and getDepth throws, so the default of 1 is
            // returned; getSettingLevelB does the same with getRank.
            return tanzimat.getDepth();
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }

    }

    public static int getSettingLevelB(Long projectDb_Id) {
        try {
            LayerRecord tanzimat = (LayerRecord) getDao().queryBuilder().where(SettingProjectDBDao.Properties.ProjectId.eq(projectDb_Id)).unique();
            return tanzimat.getRank();
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }

    }

    public static boolean isSettingEnabledA(Long projectDb_Id) {
        try {

            LayerRecord tanzimat = (LayerRecord) getDao().queryBuilder().where(SettingProjectDBDao.Properties.ProjectId.eq(projectDb_Id)).unique();
            // Returns the record's archived flag; a missing row reads as false.
            return tanzimat.getArchived();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public static boolean isSettingEnabledB(Long projectDb_Id) {
        try {
            LayerRecord tanzimat = (LayerRecord) getDao().queryBuilder().where(SettingProjectDBDao.Properties.ProjectId.eq(projectDb_Id)).unique();
            // Returns the visible flag, or false when the row is missing or the lookup fails.
            return tanzimat.getVisible();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public static void deleteProjectSettings(Long projectDB_id) {
        List<LayerRecord> records = getSettingsByProject(projectDB_id);
        for (int i = 0; i < records.size(); i++) {
            LayerRecord rec = (LayerRecord) records.get(i);
            // First delete all related codings, then delete the setting
            ProjectSettingHelper.deleteSetting(rec);
        }

    }

    private static List getSettingsByProject(Long projectDB_id) {

        // This query has no try, so an exception propagates through deleteProjectSettings to its
        // caller. When one project has several rows, that loop deletes all of them.
        List<LayerRecord> result = getDao().queryBuilder().where(SettingProjectDBDao.Properties.ProjectId.eq(projectDB_id))
                .list();
        return result;
    }
}
