/*
 * Stores, looks up and deletes the phase rows of a project, finding them by parent id or by server
 * id. Lookups that catch failures return an empty list or null instead of throwing. The
 * project-wide delete uses a helper without that catch, so its query errors reach the caller. Two
 * of the lists put rows flagged as favorite first and then sort by name.
 */
package app.data2;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.MarahelSakhtDBDao;

import app.database.gen.SessionInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class PhaseStore {

    public static void syncPhases(List<SessionInfo> saveList, List<SessionInfo> deleteList) {
        // Saves run before deletes, so an item present in both lists ends up deleted.
        for (SessionInfo item : saveList) {
            savePhase(item);
        }
        for (SessionInfo item : deleteList) {
            deletePhase(item);
        }
    }

    public static void deletePhase(SessionInfo item) {
        try {
            getPhaseDao().delete(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<SessionInfo> findPhasesByParent(Long projectId, Long parentId) {
        try {
            // Descending order on IsFavorite puts favorite phases ahead of the rest, and names
            // sort ascending within each group.
            return getPhaseDao().queryBuilder()
                    .where(MarahelSakhtDBDao.Properties.ProjectId.eq(projectId),
                            MarahelSakhtDBDao.Properties.ParentId.eq(parentId))
                    .orderDesc(MarahelSakhtDBDao.Properties.IsFavorite)
                    .orderAsc(MarahelSakhtDBDao.Properties.Name)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * Has no try block, so a query failure propagates to deletePhasesByProject.
     */
    private static List<SessionInfo> getPhasesByProject(Long projectId) {
        return getPhaseDao().queryBuilder()
                .where(MarahelSakhtDBDao.Properties.ProjectId.eq(projectId)).list();
    }

    public static List<SessionInfo> findRootPhases(Long projectId) {
        try {
            // Selects phases whose parent id is set, sorted by name only.
            return getPhaseDao().queryBuilder()
                    .where(MarahelSakhtDBDao.Properties.ProjectId.eq(projectId),
                            MarahelSakhtDBDao.Properties.ParentId.isNotNull())
                    .orderAsc(MarahelSakhtDBDao.Properties.Name)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public static List<SessionInfo> findFavoritePhases(Long projectId) {
        try {
            // Selects phases with no parent id. Favorites are listed first, but non-favorites are
            // not filtered out.
            return getPhaseDao().queryBuilder()
                    .where(MarahelSakhtDBDao.Properties.ProjectId.eq(projectId),
                            MarahelSakhtDBDao.Properties.ParentId.isNull())
                    .orderDesc(MarahelSakhtDBDao.Properties.IsFavorite)
                    .orderAsc(MarahelSakhtDBDao.Properties.Name)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    private static MarahelSakhtDBDao getPhaseDao() {
        return MyApplication.getApiClient().getMarahelSakhtDao();
    }

    public static String getPhaseDisplayName(SessionInfo marahel) {
        try {
            String phaseName = marahel.getTitle();
            // Example: title "Floor" with label "2" gives "Floor 2". A null label leaves the title
            // alone, and a null phase is caught and gives the empty string.
            if (marahel.getLabel() != null) {
                phaseName += " " + marahel.getLabel();
            }

            return phaseName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static SessionInfo findPhaseByServerId(Long projectId, Long serverId) {
        try {
            // The server id lookup is filtered by project, so it cannot return a row of another
            // project.
            return (SessionInfo) getPhaseDao().queryBuilder()
                    .where(MarahelSakhtDBDao.Properties.ProjectId.eq(projectId),
                            MarahelSakhtDBDao.Properties.ServerId.eq(serverId)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static SessionInfo findRootPhaseByServerId(Long projectId, Long serverId) {
        try {
            // Same as findPhaseByServerId, but it only matches a phase that has a parent id and
            // returns null otherwise.
            return (SessionInfo) getPhaseDao().queryBuilder()
                    .where(MarahelSakhtDBDao.Properties.ProjectId.eq(projectId),
                            MarahelSakhtDBDao.Properties.ServerId.eq(serverId),
                            MarahelSakhtDBDao.Properties.ParentId.isNotNull())
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void savePhase(SessionInfo phase) {
        try {
            getPhaseDao().insertOrReplace(phase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deletePhasesByProject(Long projectId) {
        // Rows are deleted one at a time, and each delete catches its own failure.
        List<SessionInfo> removeList = getPhasesByProject(projectId);
        for (SessionInfo item : removeList) {
            deletePhase(item);
        }
    }
}
