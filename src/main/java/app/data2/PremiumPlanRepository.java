/*
 * Stores plan records through the premium-plan DAO. Saving is insert-or-replace per plan, loading
 * returns every plan in ascending id order, and refreshAllPlans removes them one by one. DAO
 * errors are logged and swallowed, so a failed read falls back to an empty list and a failed write
 * does nothing visible.
 */
package app.data2;

import app.database.gen.TaskRecord;
import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.PremiumPlanDBDao;

import java.util.ArrayList;
import java.util.List;

public abstract class PremiumPlanRepository {
    /**
     * Each element must be a TaskRecord. A failed save is logged inside savePlan and the loop
     * continues.
     */
    public static void saveAllPlans(List plans) {
        for (Object plan : plans) {
            savePlan((TaskRecord) plan);
        }
    }

    // Deletes every stored plan.
    public static void refreshAllPlans() {
        // Deletes row by row from loadAllPlans. If that load fails it returns an empty list, and
        // nothing is deleted.
        try {
            List<TaskRecord> premiumPlans = loadAllPlans();
            for (TaskRecord premiumPlan : premiumPlans) {
                planDao().delete(premiumPlan);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List loadAllPlans() {
        try {
            return planDao().queryBuilder().orderAsc(PremiumPlanDBDao.Properties.Id).list();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    private static PremiumPlanDBDao planDao() { return MyApplication.getApiClient().getPremiumPlanDao(); }
    public static void savePlan(TaskRecord plan) {
        try {
            planDao().insertOrReplace(plan);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
