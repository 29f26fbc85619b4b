package app.data2;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.KarkardDBDao;

import app.accounting.PeriodUnit;
import app.calendar.PersianDateUtils;
import app.database.gen.LocationRecord;
import app.database.gen.Property;
import app.database.gen.QueryRecord;
import app.database.gen.UserProfile;

import j8.e_2;

import java.util.ArrayList;
import java.util.List;

public abstract class ProjectLogStore {

    /**
     * Saves run before deletes. Nothing is caught, so an exception leaves the remaining items
     * unprocessed.
     */
    public static void syncLogs(List<LocationRecord> saveList, List<LocationRecord> deleteList) {
        for (LocationRecord item : saveList) {
            saveLog(item);
        }
        for (LocationRecord item : deleteList) {
            deleteLog(item);
        }
    }

    /**
     * A rank level matching none of the three codes pays 0.
     */
    public static long calculatePay(LocationRecord log) {
        if (log.getRankLevel() == PeriodUnit.SAATI.getCode()) {
            return calculateHourlyPay(log);
        } else if (log.getRankLevel() == PeriodUnit.ROOZANE.getCode()) {
            return calculateDailyPay(log);
        } else if (log.getRankLevel() == PeriodUnit.MAHANE.getCode()) {
            return calculateMonthlyPay(log);
        }
        return 0;
    }

    // Sums each monthly rate weighted by the share of the month it covers
    public static long calculateMonthlyPay(LocationRecord log) {
        // An empty payRates list gives 0.
        List<QueryRecord> payRates =
                PayRateStore.findMonthlyRates(log.getStartTime(), log.getShortName(), log.getLongName());
        double totalPay = 0;
        for (int i = 0; i < payRates.size(); i++) {
            double coefficient = 0;
            long baseAmount = 0;
            // The last rate runs to log.getLongName(); each earlier one stops one day before the
            // next rate's start. Example: if daysInMonthOf gives 30, a 10-day segment at 3,000,000
            // adds 10 / 30 × 3,000,000 = 1,000,000.
            if (i + 1 == payRates.size()) {
                int days = PersianDateUtils.countDaysInRange(log.getLongName(),
                        PersianDateUtils.minDate(log.getShortName(),
                                payRates.get(i).getKind()));
                coefficient = (double) days / PersianDateUtils.daysInMonthOf(log.getShortName());
                baseAmount = payRates.get(i).getTimeout();
            } else {
                int days = PersianDateUtils.countDaysInRange(payRates.get(i + 1).getKind(),
                        PersianDateUtils.minDate(log.getShortName(), payRates.get(i).getKind())) - 1;
                coefficient = (double) days / PersianDateUtils.daysInMonthOf(log.getShortName());
                baseAmount = payRates.get(i).getTimeout();
            }
            totalPay += coefficient * baseAmount;
        }

        // Rounding happens once on the sum, so segment fractions are not rounded separately.
        return Math.round(totalPay);
    }

    public static long calculateDailyPay(LocationRecord log) {
        // The daily rate is returned as is; the log's length plays no part.
        long perDiem = PayRateStore.findDailyRate(log.getStartTime(), log.getShortName());
        return perDiem;
    }

    public static long calculateHourlyPay(LocationRecord log) {
        long perHour = PayRateStore.findHourlyRate(log.getStartTime(), log.getShortName());
        // getUpdatedAt is divided by 60 before the hourly rate is applied: 90 at 40,000 gives 1.5
        // × 40,000 = 60,000. No rate found gives 0.
        return Math.round(log.getUpdatedAt() / 60.0 * perHour);
    }

    private static void deleteLog(LocationRecord log) {
        getLogDao().f(log);
    }

    private static List<LocationRecord> getLogsByProject(Long projectId) {
        // A null project id returns an empty list without touching the store.
        if (projectId == null) {
            return new ArrayList<>();
        }

        return getLogDao().y()
                .o(KarkardDBDao.Properties.ProjectId.a(projectId)).j();
    }

    public static KarkardDBDao getLogDao() {
        return MyApplication.getApiClient().getKarkardDBDao();
    }

    public static List<LocationRecord> findLogs(Long projectId, PeriodUnit logType, Long partnerId) {
        try {
            return getLogDao().y()
                    .o(KarkardDBDao.Properties.ProjectId.a(projectId),
                            KarkardDBDao.Properties.ContactId.a(partnerId),
                            KarkardDBDao.Properties.Type.a(logType.getCode()))
                    .j();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public static LocationRecord findHourlyLog(Long projectId, Long partnerId, String startTime) {
        try {
            return (LocationRecord) getLogDao().y()
                    .o(KarkardDBDao.Properties.ProjectId.a(projectId),
                            KarkardDBDao.Properties.ContactId.a(partnerId),
                            KarkardDBDao.Properties.Type.a(PeriodUnit.SAATI.getCode()),
                            KarkardDBDao.Properties.TarikhShoro.a(startTime))
                    .n();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static LocationRecord findLogByProjectAndServerId(long projectId, long serverId) {
        try {
            return (LocationRecord) getLogDao().y()
                    .o(KarkardDBDao.Properties.ProjectId.a(projectId),
                            KarkardDBDao.Properties.ServerId.a(serverId))
                    .n();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static LocationRecord getLogByServerId(Long serverId) {
        try {
            return (LocationRecord) getLogDao().y()
                    .o(KarkardDBDao.Properties.ServerId.a(serverId)).n();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static void saveLog(LocationRecord log) {
        getLogDao().q(log);
    }

    /**
     * Each delete id is resolved through getLogByServerId. Nothing is caught here, so one failure
     * stops the loop.
     */
    public static void saveLogsAndDeleteIds(List<LocationRecord> saveList, List<Long> deleteIds) {
        for (LocationRecord item : saveList) {
            saveLog(item);
        }
        for (Long id : deleteIds) {
            LocationRecord log = getLogByServerId(id);
            deleteLog(log);
        }
    }

    public static List<LocationRecord> searchLogs(long projectId, PeriodUnit logType,
                                                  long partnerId, String startTime, String endTime, UserProfile user) {
        try {
            e_2 query = getLogDao().y();
            query.o(KarkardDBDao.Properties.ProjectId.a(projectId));

            query.o(KarkardDBDao.Properties.Type.e(logType.getCode()));
            query.o(KarkardDBDao.Properties.ContactId.e(partnerId));
            // With no user, logs of every creator are included.
            if (user != null) {
                query.o(KarkardDBDao.Properties.UserCreatorId.a(user.getGroupId()));
            }

            // Null or empty bounds are left out. For monthly logs the end bound applies to
            // TarikhPayan; for other types both bounds apply to TarikhShoro.
            if (logType == PeriodUnit.MAHANE) {
                if (startTime != null && !startTime.equals("")) {
                    query.o(KarkardDBDao.Properties.TarikhShoro.b(startTime));
                }
                if (endTime != null && !endTime.equals("")) {
                    query.o(KarkardDBDao.Properties.TarikhPayan.h(endTime));
                }
            } else {
                if (startTime != null && !startTime.equals("")) {
                    query.o(KarkardDBDao.Properties.TarikhShoro.b(startTime));
                }
                if (endTime != null && !endTime.equals("")) {
                    query.o(KarkardDBDao.Properties.TarikhShoro.h(endTime));
                }
            }

            return query.j();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    // Only the filter combinations supported for work logs return results; others give an empty list
    public static List<LocationRecord> findLogsByMarahel(Long projectId, Long partnerId,
                                                         Long partnerType, Long marahelId, Long userGroupId) {
        try {
            // A null partnerId, or a null later argument that gets compared, throws inside the try
            // and gives an empty list.
            if (partnerId.equals(LedgerEntryHelper.SKIP_ID)
                    || partnerId.equals(LedgerEntryHelper.NOTHING_ID)) {
                if (partnerType.equals(LedgerEntryHelper.SKIP_ID)
                        || partnerType.equals(LedgerEntryHelper.NOTHING_ID)) {
                    if (userGroupId.equals(LedgerEntryHelper.SKIP_ID) ||
                            ((userGroupId.equals(LedgerEntryHelper.ANY_ID)
                                    && !marahelId.equals(LedgerEntryHelper.NOTHING_ID)))) {
                        e_2 query = getLogDao().y();
                        query.o(KarkardDBDao.Properties.ProjectId.a(projectId));
                        // ANY_ID and a specific id each add a stage condition; SKIP_ID leaves
                        // stages unfiltered.
                        if (marahelId.equals(LedgerEntryHelper.ANY_ID)) {
                            query.o(KarkardDBDao.Properties.MarahelSakht1Id.g());
                        } else if (!marahelId.equals(LedgerEntryHelper.SKIP_ID)) {
                            query.o(KarkardDBDao.Properties.MarahelSakht1Id.a(marahelId));
                        }
                        return query.j();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public static List<LocationRecord> findLogsForContacts(Long projectId, List<Property> objects,
                                                           String startDate, String endDate, PeriodUnit logType) {
        // Contact ids follow the order of objects. An empty objects list still runs the query,
        // with an empty id array.
        Long[] partnerIds = new Long[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            partnerIds[i] = objects.get(i).getId();
        }

        try {
            e_2 query = getLogDao().y();
            return query.o(KarkardDBDao.Properties.ProjectId.a(projectId),
                    KarkardDBDao.Properties.Type.a(logType.getCode()),
                    KarkardDBDao.Properties.TarikhShoro.b(startDate),
                    KarkardDBDao.Properties.TarikhShoro.h(endDate),
                    KarkardDBDao.Properties.ContactId.e(partnerIds)).j();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * getLogsByProject is not wrapped in a try, so a failed query propagates to the caller.
     */
    public static void deleteLogsByProject(Long projectId) {
        List<LocationRecord> removeList = getLogsByProject(projectId);
        for (LocationRecord item : removeList) {
            deleteLog(item);
        }
    }
}
