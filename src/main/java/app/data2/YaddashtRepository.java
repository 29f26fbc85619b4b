/*
 * Saves, deletes and looks up Catalog notes through the note DAO, filtered by project with server
 * id or a date string. updateNote and deleteNote return true on success and log failures with
 * false; syncNotes and deleteNotesByProject ignore those results. getNotesByProject has no catch,
 * so its failures reach callers. The other lookups return null or an empty list on error.
 */
package app.data2;

import app.database.gen.Catalog;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.YaddashtDBDao;

import java.util.ArrayList;
import java.util.List;

public abstract class YaddashtRepository {

    private static YaddashtDBDao getDao(){
        return MyApplication.getApiClient().getYaddashtDao();
    }

    public static boolean updateNote(final Catalog note) {
        try {
            // insertOrReplace both inserts new notes and overwrites existing ones with the same
            // key.
            getDao().insertOrReplace(note);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Updates run before deletes. Each helper catches its own errors, so one bad note does not
     * stop the rest.
     */
    public static void syncNotes(final List<Catalog> updates, final List<Catalog> deletes) {
        updates.forEach(YaddashtRepository::updateNote);
        deletes.forEach(YaddashtRepository::deleteNote);
    }

    /**
     * A query failure propagates. Each found note goes through deleteNote.
     */
    public static void deleteNotesByProject(final Long id) {
        final var notes = getNotesByProject(id);
        notes.forEach(YaddashtRepository::deleteNote);
    }

    public static boolean deleteNote(final Catalog note) {
        try {
            getDao().delete(note);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Catalog findNote(final Long projectId, final Long serverId) {
        try {
            // Several matches make unique throw; that is caught, and null is returned, the same as
            // no match.
            return (Catalog) getDao().queryBuilder().where(YaddashtDBDao.Properties.ProjectId.eq(projectId),
                    YaddashtDBDao.Properties.ServerId.eq(serverId)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<Catalog> getNotesByProject(Long id) {
        // No ordering is applied, unlike the name-sorted queries in the other repositories.
        return getDao().queryBuilder().where(YaddashtDBDao.Properties.ProjectId.eq(id)).list();
    }

    public static List<Catalog> getNotesByDate(final Long projectId, final String date) {
        try {
            // Tarikh is compared by exact string equality, so date must use the same text format
            // as the stored value.
            return getDao().queryBuilder().where(YaddashtDBDao.Properties.ProjectId.eq(projectId), YaddashtDBDao.Properties.Tarikh.eq(date)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
