/*
 * Looks up pay rate rows for a contact by rate type and start date, and saves or deletes them.
 * Start dates are compared as the stored strings, so before, after and newest follow the strings'
 * order. The daily and hourly lookups pick the newest rate starting on or before a date. The
 * monthly lookup returns every rate starting inside a range plus the one already in force when the
 * range begins, which the monthly pay calculation in ProjectLogStore walks through.
 */
package app.data2;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.NerkhDastmozdDBDao;

import app.accounting.PeriodUnit;
import app.database.gen.QueryRecord;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public abstract class PayRateStore {

    // Monthly rates starting in the range, preceded by the latest rate that started before it
    public static List findMonthlyRates(Long partnerId, String startTime, String endTime) {
        // Example: monthly rates starting at "2", "5" and "8", with the range "3" to "6", give
        // list ["5"] and list2 ["2"], so the result is ["2", "5"] in ascending order.
        QueryBuilder query = getPayRateDao().queryBuilder();
        List<QueryRecord> list =
                query.where(NerkhDastmozdDBDao.Properties.ContactId.eq(partnerId),
                        NerkhDastmozdDBDao.Properties.Type.eq(PeriodUnit.MAHANE.getCode()),
                        NerkhDastmozdDBDao.Properties.TarikhShoro.ge(startTime),
                        NerkhDastmozdDBDao.Properties.TarikhShoro.le(endTime))
                        .orderAsc(NerkhDastmozdDBDao.Properties.TarikhShoro)
                        .list();

        List<QueryRecord> list2 =
                getPayRateDao().queryBuilder()
                        .where(NerkhDastmozdDBDao.Properties.ContactId.eq(partnerId), NerkhDastmozdDBDao.Properties.Type.eq(PeriodUnit.MAHANE.getCode()),
                                NerkhDastmozdDBDao.Properties.TarikhShoro.lt(startTime)).orderDesc(NerkhDastmozdDBDao.Properties.TarikhShoro).list();

        // Only the newest earlier rate is put in front, so the first element is the rate already
        // running at startTime. When there is none, the list begins inside the range, and it is
        // empty if no rate starts there either.
        if (list2.size() != 0) {
            list.add(0, list2.get(0));
        }

        return list;
    }

    public static long findDailyRate(Long partnerId, String startTime) {
        QueryBuilder dailyQuery = getPayRateDao().queryBuilder();
        List<QueryRecord> list = dailyQuery.where(NerkhDastmozdDBDao.Properties.ContactId.eq(partnerId),
                NerkhDastmozdDBDao.Properties.Type.eq(PeriodUnit.ROOZANE.getCode()),
                NerkhDastmozdDBDao.Properties.TarikhShoro.le(startTime))
                .orderDesc(NerkhDastmozdDBDao.Properties.TarikhShoro)
                .list();
        // When no daily rate starts on or before startTime, the pay is 0. Otherwise the newest
        // such rate's getTimeout value is the amount.
        if (list.size() == 0) {
            return 0;
        }

        return list.get(0).getTimeout();
    }

    public static long findHourlyRate(Long partnerId, String startTime) {
        QueryBuilder hourlyQuery = getPayRateDao().queryBuilder();
        List<QueryRecord> list =
                hourlyQuery.where(NerkhDastmozdDBDao.Properties.ContactId.eq(partnerId),
                        NerkhDastmozdDBDao.Properties.Type.eq(PeriodUnit.SAATI.getCode()),
                        NerkhDastmozdDBDao.Properties.TarikhShoro.le(startTime))
                        .orderDesc(NerkhDastmozdDBDao.Properties.TarikhShoro)
                        .list();
        // Same lookup as the daily rate but for hourly rows, giving 0 when none applies.
        if (list.size() == 0) {
            return 0;
        }

        return list.get(0).getTimeout();
    }

    /**
     * Returns every rate of the given type for the contact, newest start first. Unlike most
     * methods here, query failures are not caught.
     */
    public static List findRatesByType(Long partnerId, PeriodUnit type) {
        QueryBuilder query =
                getPayRateDao().queryBuilder();
        return query.where(NerkhDastmozdDBDao.Properties.ContactId.eq(partnerId), NerkhDastmozdDBDao.Properties.Type.eq(type.getCode()))
                .orderDesc(NerkhDastmozdDBDao.Properties.TarikhShoro)
                .list();
    }

    public static QueryRecord findEffectiveRate(QueryRecord payRate) {
        try {
            QueryBuilder query =
                    getPayRateDao().queryBuilder();
            // The given rate's parent id is used as the contact, its level as the type and its
            // kind as the start date. Because of the descending order, the result is the newest
            // rate starting strictly after it, not the one that follows it directly.
            List<QueryRecord> list =
                    query.where(NerkhDastmozdDBDao.Properties.ContactId.eq(payRate.getParentId()),
                            NerkhDastmozdDBDao.Properties.Type.eq(payRate.getLevel()),
                            NerkhDastmozdDBDao.Properties.TarikhShoro.gt(payRate.getKind()))
                            .orderDesc(NerkhDastmozdDBDao.Properties.TarikhShoro)
                            .list();

            if (list.size() == 0) {
                return null;
            } else {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void savePayRate(QueryRecord payRate) {
        try {
            getPayRateDao().insertOrReplace(payRate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void savePayRates(List<QueryRecord> list) {
        try {
            // A failure stops the loop, leaving earlier items saved and later ones unsaved.
            for (QueryRecord item : list) {
                getPayRateDao().insertOrReplace(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deletePayRate(QueryRecord item) {
        try {
            getPayRateDao().delete(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deletePayRatesByContact(Long partnerId) {
        try {
            // A lookup failure returns an empty list, so nothing is deleted. A delete failure
            // stops removal of the remaining rows.
            List<QueryRecord> removeList = getPayRatesByContact(partnerId);
            for (QueryRecord item : removeList) {
                getPayRateDao().delete(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static NerkhDastmozdDBDao getPayRateDao() {
        return MyApplication.getApiClient().getNerkhDastmozdDao();
    }

    private static List getPayRatesByContact(Long partnerId) {
        try {
            return getPayRateDao().queryBuilder()
                    .where(NerkhDastmozdDBDao.Properties.ContactId.eq(partnerId))
                    .orderDesc(NerkhDastmozdDBDao.Properties.TarikhShoro).list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
}
