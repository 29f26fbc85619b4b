package app.data2;

import app.database.gen.Schedule;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.TankhahDBDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The petty cash periods (tankhah) of a project. A Schedule keeps the server id in startId, the
 * project in endId, the number in priority, the start and end dates in label and note. A payment
 * belongs to a tankhah through its rank, a receipt through its unitId.
 */
public abstract class TankhahRepository {

    private static TankhahDBDao getDao() {
        return MyApplication.getApiClient().getTankhahDao();
    }

    /**
     * All of the project's tankhahs, numbered order; an empty list when the query fails.
     */
    public static List getTankhahs(Long projectId) {
        try {
            return getDao().queryBuilder().where(TankhahDBDao.Properties.ProjectId.eq(projectId))
                    .orderAsc(TankhahDBDao.Properties.ShomareTankhah).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * Returns null when there is no match or the query fails.
     */
    public static Schedule findTankhah(Long projectId, Long serverId) {
        try {
            return getDao().queryBuilder().where(TankhahDBDao.Properties.ProjectId.eq(projectId),
                    TankhahDBDao.Properties.ServerId.eq(serverId)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The highest tankhah number of the project, 0 when it has none.
     */
    public static int getMaxNumber(Long projectId) {
        int max = 0;
        for (Schedule tankhah : (List<Schedule>) getTankhahs(projectId)) {
            max = Math.max(max, tankhah.getPriority());
        }
        return max;
    }

    /**
     * The tankhahs numbered before the given one, whose balances carry over into it.
     */
    public static List getPrevious(Long projectId, Schedule tankhah) {
        List result = new ArrayList();
        for (Schedule item : (List<Schedule>) getTankhahs(projectId)) {
            if (item.getPriority() < tankhah.getPriority()) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * A tankhah can be added only while some payment or receipt belongs to none yet.
     */
    public static boolean canAddTankhah(Long projectId) {
        return !PaymentRepository.loadTankhahPayments(projectId).isEmpty()
                || !ReceiptHelper.getCashAndPassedChecks(projectId).isEmpty();
    }

    /**
     * Stores the tankhah the server returned and makes the selected payments and receipts (the
     * AddTankhahData and DaryaftItem rows) its members instead of the ones it had.
     */
    public static void saveTankhah(Schedule tankhah, List pardakhts, List daryafts) {
        getDao().insertOrReplace(tankhah);
        PaymentRepository.unlinkPaymentsByCriteria(tankhah);
        ReceiptHelper.detachAndSaveReceipts(tankhah);
        PaymentRepository.attachTankhahToPayments(pardakhts, tankhah);
        ReceiptHelper.attachReceiptsToTankhah(daryafts, tankhah);
    }

    /**
     * Frees the tankhah's payments and receipts, then removes it.
     */
    public static void deleteTankhah(Schedule tankhah) {
        PaymentRepository.unlinkPaymentsByCriteria(tankhah);
        ReceiptHelper.detachAndSaveReceipts(tankhah);
        getDao().delete(tankhah);
    }

    /**
     * Applies a sync: the received tankhahs are stored, the removed ones deleted.
     */
    public static void syncTankhahs(List<Schedule> updates, List<Schedule> deletes) {
        for (Schedule tankhah : updates) {
            getDao().insertOrReplace(tankhah);
        }
        for (Schedule tankhah : deletes) {
            deleteTankhah(tankhah);
        }
    }

    public static void deleteTankhahsByProject(Long projectId) {
        for (Schedule tankhah : (List<Schedule>) getTankhahs(projectId)) {
            getDao().delete(tankhah);
        }
    }
}
