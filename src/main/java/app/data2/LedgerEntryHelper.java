/*
 * Reads and writes ProjectRecord2 entries through RizeAghlamDBDao and sums them into signed
 * totals. Entries are found either by model type code and model id, or by project id plus four
 * optional filters. Each filter's Long argument may hold one of the sentinel values below instead
 * of a real id. The two sum methods count an entry as positive when its priority equals the
 * PARDAKHT code and as negative otherwise. Unlike the lookups, the bulk update and delete loops
 * have no try, so an exception stops the loop with the earlier items already written.
 */
package app.data2;

import app.accounting.ChequePaymentDirection;
import app.database.gen.ProjectRecord2;
import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.RizeAghlamDBDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public abstract class LedgerEntryHelper {

    // Sentinel IDs
    public static final Long ANY_ID = -1L;      // Match records where this field is empty
    public static final Long NOTHING_ID = -3L;  // Nothing selected: no records match
    public static final Long SKIP_ID = -4L;     // Skip filtering by this field
    private static RizeAghlamDBDao getDao() {
        return MyApplication.getApiClient().getRizeAghlamDao();
    }

    // ========== CRUD Operations ==========

    public static void deleteEntries(List toBeDeleted) {
        for (int i = 0; i < toBeDeleted.size(); i++) {
            ProjectRecord2 rizeAghlamDB = (ProjectRecord2) toBeDeleted.get(i);
            getDao().delete(rizeAghlamDB);
        }
    }

    public static void updateEntries(List toBeUpdated) {
        for (int i = 0; i < toBeUpdated.size(); i++) {
            ProjectRecord2 rizeAghlamDB = (ProjectRecord2) toBeUpdated.get(i);
            getDao().insertOrReplace(rizeAghlamDB);
        }
    }

    public static List findByModelAndId(ChequePaymentDirection modelType, Long modelIdString) {

        try {

            // A null modelType throws on getCode, and the catch turns that into an empty list.
            List<ProjectRecord2> ledgerEntries = getDao().queryBuilder().where(RizeAghlamDBDao.Properties.ModelType.eq(modelType.getCode()),
                    RizeAghlamDBDao.Properties.ModelId.eq(modelIdString)).list();
            return ledgerEntries;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }

    }



    public static long calculateAmountBalance(List entries) {
        long balance = 0;

        for (int i = 0; i < entries.size(); i++) {
            ProjectRecord2 model = (ProjectRecord2) entries.get(i);
            // Example: a budget of 100 with the PARDAKHT code and a budget of 30 with any other
            // priority give 100 - 30 = 70.
            if (model.getPriority() == ChequePaymentDirection.PARDAKHT.getCode()) {
                balance += model.getBudget();
            } else {
                balance -= model.getBudget();
            }
        }
        return balance;
    }

    public static long calculateNetAmount(List entries) {
        long balance = 0;

        for (int i = 0; i < entries.size(); i++) {
            ProjectRecord2 model = (ProjectRecord2) entries.get(i);
            // Entries with a null cost are skipped rather than counted as zero; for example, costs
            // of 50 (PARDAKHT), null and 20 (other) give 30.
            if (model.getCost() != null) {
                if (model.getPriority() == ChequePaymentDirection.PARDAKHT.getCode()) {
                    balance += model.getCost();
                } else {
                    balance -= model.getCost();
                }
            }
        }
        return balance;
    }

    public static List findFilteredEntries(Long jenisId, Long objectId, Long moujudiyatId, Long scopeId, Long entityId) {
        try {
            QueryBuilder queryBuilder = getDao().queryBuilder();
            // The project condition is always plain equality; the sentinels are read only for the
            // four fields below.
            queryBuilder.where(RizeAghlamDBDao.Properties.ProjectId.eq(jenisId));

            // For each field, ANY_ID adds an IS NULL condition, SKIP_ID adds nothing, NOTHING_ID
            // returns an empty list without running the query, and any other value adds an
            // equality condition. A null argument throws at equals, and the catch returns an empty
            // list.
            if (objectId.equals(ANY_ID)) {
                queryBuilder.where(RizeAghlamDBDao.Properties.AjzaSakht1Id.isNull());
            } else if (!objectId.equals(SKIP_ID) && !objectId.equals(NOTHING_ID)) {
                queryBuilder.where(RizeAghlamDBDao.Properties.AjzaSakht1Id.eq(objectId));
            } else if (objectId.equals(NOTHING_ID)) {
                return new ArrayList();
            }

            if (moujudiyatId.equals(ANY_ID)) {
                queryBuilder.where(RizeAghlamDBDao.Properties.AjzaSakht2Id.isNull());
            } else if (!moujudiyatId.equals(SKIP_ID) && !moujudiyatId.equals(NOTHING_ID)) {
                queryBuilder.where(RizeAghlamDBDao.Properties.AjzaSakht2Id.eq(moujudiyatId));
            } else if (moujudiyatId.equals(NOTHING_ID)) {
                return new ArrayList();
            }

            if (scopeId.equals(ANY_ID)) {
                queryBuilder.where(RizeAghlamDBDao.Properties.MarahelSakht1Id.isNull());
            } else if (!scopeId.equals(SKIP_ID) && !scopeId.equals(NOTHING_ID)) {
                queryBuilder.where(RizeAghlamDBDao.Properties.MarahelSakht1Id.eq(scopeId));
            } else if (scopeId.equals(NOTHING_ID)) {
                return new ArrayList();
            }

            if (entityId.equals(ANY_ID)) {
                queryBuilder.where(RizeAghlamDBDao.Properties.MarahelSakht2Id.isNull());
            } else if (!entityId.equals(SKIP_ID) && !entityId.equals(NOTHING_ID)) {
                queryBuilder.where(RizeAghlamDBDao.Properties.MarahelSakht2Id.eq(entityId));
            } else if (entityId.equals(NOTHING_ID)) {
                return new ArrayList();
            }

            // Every where call on the same builder is combined with AND. For example, objectId 7
            // with moujudiyatId ANY_ID and the rest SKIP_ID returns the project's entries that
            // have AjzaSakht1Id 7 and a null AjzaSakht2Id.
            List<ProjectRecord2> filteredRecords = queryBuilder.list();
            return filteredRecords;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }
}
