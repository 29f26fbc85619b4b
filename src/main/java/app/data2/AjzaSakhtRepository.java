/*
 * Reads, saves and deletes the Task parts of a project through a DAO fetched from the app's DAO
 * container. Queries filter by project id, and some also by parent id; lists are sorted by name.
 * Every query catches any exception, logs it and returns an empty list or null instead. The save
 * and delete helpers also log and swallow errors, so syncParts and deletePartsByProject carry on
 * past a failed part.
 */
package app.data2;

import app.database.gen.Task;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.AjzaSakhtDBDao;

import java.util.ArrayList;
import java.util.List;

public abstract class AjzaSakhtRepository {
    /**
     * Fetched again on each call rather than cached in a field.
     */
    private static AjzaSakhtDBDao getDao(){
        return MyApplication.getApiClient().getAjzaSakhtDao();
    }

    /**
     * Updates run before deletes. Both helpers catch errors, so one failing part does not stop the
     * others.
     */
    public static void syncParts(List<Task> updates, List<Task> deletes) {
        for (Task d : updates) {
            updatePart(d);
        }
        for (Task d : deletes) {
            deletePart(d);
        }
    }

    /**
     * The query returns an empty list on failure, so nothing is deleted then.
     */
    public static void deletePartsByProject(Long id) {
        List<Task> partsByProject = getPartsByProject(id);
        for (Task d : partsByProject) {
            deletePart(d);
        }
    }

    public static void deletePart(Task part) {
        try {
            getDao().delete(part);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static List<Task> getPartsByProject(Long id) {
        try {
            return getDao().queryBuilder().where(AjzaSakhtDBDao.Properties.ProjectId.eq(id)).orderAsc(AjzaSakhtDBDao.Properties.Name).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static List<Task> getRootParts(final Long projectId) {
        try {
            // A root part is one whose ParentId is null.
            return getDao().queryBuilder().where(AjzaSakhtDBDao.Properties.ProjectId.eq(projectId), AjzaSakhtDBDao.Properties.ParentId.isNull()).orderAsc(AjzaSakhtDBDao.Properties.Name).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static List<Task> getNonRootParts(final Long projectId) {
        try {
            // Returns every part that has a parent, under any parent, in one name-sorted list.
            return getDao().queryBuilder().where(AjzaSakhtDBDao.Properties.ProjectId.eq(projectId), AjzaSakhtDBDao.Properties.ParentId.isNotNull()).orderAsc(AjzaSakhtDBDao.Properties.Name).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<Task>();
    }

    public static List<Task> getChildParts(final Long projectId, final Long parentId) {
        try {
            // Returns only the direct children of parentId, not deeper descendants.
            return getDao().queryBuilder().where(AjzaSakhtDBDao.Properties.ProjectId.eq(projectId), AjzaSakhtDBDao.Properties.ParentId.eq(parentId)).orderAsc(AjzaSakhtDBDao.Properties.Name).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<Task>();
    }

    public static String formatPartTitle(Task part) {
        try {
            // Example: name "Wall" and description "North" give "Wall North"; a null description
            // gives just "Wall". A null part throws here, and that is caught, so "" is returned.
            var name = part.getName();
            if (part.getDescription() != null) {
                name += " " + part.getDescription();
            }
            return name;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static Task findPart(Long id, Long serverId) {
        try {
            // Matches on project and server id. If more than one row matches, unique throws; that
            // is caught, so the result is null, the same as when nothing matches.
            return getDao().queryBuilder().where(AjzaSakhtDBDao.Properties.ProjectId.eq(id), AjzaSakhtDBDao.Properties.ServerId.eq(serverId)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void updatePart(Task part) {
        try {
            // insertOrReplace overwrites any existing row with the same key, so this serves both
            // insert and update.
            getDao().insertOrReplace(part);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
