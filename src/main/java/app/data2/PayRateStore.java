package app.data2;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.NerkhDastmozdDBDao;

import app.accounting.PeriodUnit;
import app.database.gen.QueryRecord;

import j8.e_2;

import java.util.ArrayList;
import java.util.List;

public abstract class PayRateStore {

    // Monthly rates starting in the range, preceded by the latest rate that started before it
    public static List findMonthlyRates(Long partnerId, String startTime, String endTime) {
        // Nothing in this method is caught, so a query failure propagates through
        // calculateMonthlyPay to calculatePay.
        e_2 query = getPayRateDao().y();
        List<QueryRecord> list =
                query.o(NerkhDastmozdDBDao.Properties.ContactId.a(partnerId),
                        NerkhDastmozdDBDao.Properties.Type.a(PeriodUnit.MAHANE.getCode()),
                        NerkhDastmozdDBDao.Properties.TarikhShoro.b(startTime),
                        NerkhDastmozdDBDao.Properties.TarikhShoro.h(endTime))
                        .k(NerkhDastmozdDBDao.Properties.TarikhShoro)
                        .j();

        List<QueryRecord> list2 =
                getPayRateDao().y()
                        .o(NerkhDastmozdDBDao.Properties.ContactId.a(partnerId), NerkhDastmozdDBDao.Properties.Type.a(PeriodUnit.MAHANE.getCode()),
                                NerkhDastmozdDBDao.Properties.TarikhShoro.i(startTime)).m(NerkhDastmozdDBDao.Properties.TarikhShoro).j();

        // Only the first element of list2 is used. With no earlier rate, the list starts at the
        // first rate inside the range, and calculateMonthlyPay counts from that rate.
        if (list2.size() != 0) {
            list.add(0, list2.get(0));
        }

        return list;
    }

    public static long findDailyRate(Long partnerId, String startTime) {
        e_2 dailyQuery = getPayRateDao().y();
        List<QueryRecord> list = dailyQuery.o(NerkhDastmozdDBDao.Properties.ContactId.a(partnerId),
                NerkhDastmozdDBDao.Properties.Type.a(PeriodUnit.ROOZANE.getCode()),
                NerkhDastmozdDBDao.Properties.TarikhShoro.h(startTime))
                .m(NerkhDastmozdDBDao.Properties.TarikhShoro)
                .j();
        // No matching rate gives 0, which makes the caller's pay 0 as well.
        if (list.size() == 0) {
            return 0;
        }

        // Only the first row of the ordered result is used.
        return list.get(0).getTimeout();
    }

    public static long findHourlyRate(Long partnerId, String startTime) {
        e_2 hourlyQuery = getPayRateDao().y();
        List<QueryRecord> list =
                hourlyQuery.o(NerkhDastmozdDBDao.Properties.ContactId.a(partnerId),
                        NerkhDastmozdDBDao.Properties.Type.a(PeriodUnit.SAATI.getCode()),
                        NerkhDastmozdDBDao.Properties.TarikhShoro.h(startTime))
                        .m(NerkhDastmozdDBDao.Properties.TarikhShoro)
                        .j();
        if (list.size() == 0) {
            return 0;
        }

        return list.get(0).getTimeout();
    }

    public static List findRatesByType(Long partnerId, PeriodUnit type) {
        e_2 query =
                getPayRateDao().y();
        return query.o(NerkhDastmozdDBDao.Properties.ContactId.a(partnerId), NerkhDastmozdDBDao.Properties.Type.a(type.getCode()))
                .m(NerkhDastmozdDBDao.Properties.TarikhShoro)
                .j();
    }

    /**
     * The contact comes from payRate.getParentId(), the type from getLevel() and the date from
     * getKind(). No match or any failure gives null.
     */
    public static QueryRecord findEffectiveRate(QueryRecord payRate) {
        try {
            e_2 query =
                    getPayRateDao().y();
            List<QueryRecord> list =
                    query.o(NerkhDastmozdDBDao.Properties.ContactId.a(payRate.getParentId()),
                            NerkhDastmozdDBDao.Properties.Type.a(payRate.getLevel()),
                            NerkhDastmozdDBDao.Properties.TarikhShoro.c(payRate.getKind()))
                            .m(NerkhDastmozdDBDao.Properties.TarikhShoro)
                            .j();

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
            getPayRateDao().q(payRate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void savePayRates(List<QueryRecord> list) {
        // One try wraps the whole loop, so a failure stops the remaining items.
        try {
            for (QueryRecord item : list) {
                getPayRateDao().q(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deletePayRate(QueryRecord item) {
        try {
            getPayRateDao().f(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deletePayRatesByContact(Long partnerId) {
        // A failed delete leaves the rest in place. getPayRatesByContact returns an empty list on
        // failure, in which case nothing is deleted.
        try {
            List<QueryRecord> removeList = getPayRatesByContact(partnerId);
            for (QueryRecord item : removeList) {
                getPayRateDao().f(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static NerkhDastmozdDBDao getPayRateDao() {
        return MyApplication.getApiClient().getNerkhDastmozdDBDao();
    }

    private static List getPayRatesByContact(Long partnerId) {
        try {
            return getPayRateDao().y()
                    .o(NerkhDastmozdDBDao.Properties.ContactId.a(partnerId))
                    .m(NerkhDastmozdDBDao.Properties.TarikhShoro).j();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
}
