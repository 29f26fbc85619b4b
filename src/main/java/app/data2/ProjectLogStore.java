/*
 * Manages the work log rows of a project: saving and deleting them, searching them by contact,
 * type, date range, phase or creator, and working out the pay a log earns. Pay is chosen by the
 * log's type code. Hourly and daily logs use the newest matching rate from PayRateStore, while
 * monthly logs split the log's date range across the monthly rates in force. The pay methods pass
 * the log's getStartTime, getShortName and getLongName to PayRateStore as the contact id, start
 * date and end date.
 */
package app.data2;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.KarkardDBDao;

import app.accounting.PeriodUnit;
import app.calendar.PersianDateUtils;
import app.database.gen.LocationRecord;
import app.database.gen.Property;
import app.database.gen.QueryRecord;
import app.database.gen.UserProfile;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public abstract class ProjectLogStore {

    /**
     * Saves run first, then deletes. Neither step catches failures, so an exception stops the sync
     * partway.
     */
    public static void syncLogs(List<LocationRecord> saveList, List<LocationRecord> deleteList) {
        for (LocationRecord item : saveList) {
            saveLog(item);
        }
        for (LocationRecord item : deleteList) {
            deleteLog(item);
        }
    }

    public static long calculatePay(LocationRecord log) {
        // A type code other than hourly, daily or monthly earns 0.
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
        // Rates come back in ascending order, with the rate already in force at the log's start
        // first, so each rate runs until the next one starts.
        List<QueryRecord> payRates =
                PayRateStore.findMonthlyRates(log.getStartTime(), log.getShortName(), log.getLongName());
        double totalPay = 0;
        for (int i = 0; i < payRates.size(); i++) {
            double coefficient = 0;
            long baseAmount = 0;
            // The last rate runs to the log's end date, and each earlier rate runs to the next
            // rate's start, less one day. Each span begins at the later of the log's start and the
            // rate's start, which clips a rate that began before the log.
            if (i + 1 == payRates.size()) {
                int days = PersianDateUtils.countDaysInRange(log.getLongName(),
                        PersianDateUtils.maxDate(log.getShortName(),
                                payRates.get(i).getKind()));
                // The divisor is the day count of the month holding the log's start date, even
                // when the range reaches into another month. Example: in a 30 day month, a rate of
                // 3000 over 10 days followed by 6000 over 20 days gives 1000 plus 4000, so 5000.
                // With no rates the sum stays 0.
                coefficient = (double) days / PersianDateUtils.daysInMonthOf(log.getShortName());
                baseAmount = payRates.get(i).getTimeout();
            } else {
                int days = PersianDateUtils.countDaysInRange(payRates.get(i + 1).getKind(),
                        PersianDateUtils.maxDate(log.getShortName(), payRates.get(i).getKind())) - 1;
                coefficient = (double) days / PersianDateUtils.daysInMonthOf(log.getShortName());
                baseAmount = payRates.get(i).getTimeout();
            }
            totalPay += coefficient * baseAmount;
        }

        return Math.round(totalPay);
    }

    public static long calculateDailyPay(LocationRecord log) {
        // Daily pay is just the daily rate in force at the log's start, with no multiplier, and 0
        // if none applies.
        long perDiem = PayRateStore.findDailyRate(log.getStartTime(), log.getShortName());
        return perDiem;
    }

    public static long calculateHourlyPay(LocationRecord log) {
        long perHour = PayRateStore.findHourlyRate(log.getStartTime(), log.getShortName());
        // getUpdatedAt is divided by 60.0, so a value of 90 at a rate of 1000 gives 1.5 times
        // 1000, which is 1500. The floating division keeps the half hour that integer division
        // would drop.
        return Math.round(log.getUpdatedAt() / 60.0 * perHour);
    }

    private static void deleteLog(LocationRecord log) {
        getLogDao().delete(log);
    }

    private static List<LocationRecord> getLogsByProject(Long projectId) {
        // A null project id returns an empty list at once instead of running a query.
        if (projectId == null) {
            return new ArrayList<>();
        }

        return getLogDao().queryBuilder()
                .where(KarkardDBDao.Properties.ProjectId.eq(projectId)).list();
    }

    public static KarkardDBDao getLogDao() {
        return MyApplication.getApiClient().getKarkardDao();
    }

    public static List<LocationRecord> findLogs(Long projectId, PeriodUnit logType, Long partnerId) {
        try {
            // All three of project, contact and type code must match. A query failure yields an
            // empty list rather than null.
            return getLogDao().queryBuilder()
                    .where(KarkardDBDao.Properties.ProjectId.eq(projectId),
                            KarkardDBDao.Properties.ContactId.eq(partnerId),
                            KarkardDBDao.Properties.Type.eq(logType.getCode()))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public static LocationRecord findHourlyLog(Long projectId, Long partnerId, String startTime) {
        try {
            // Matches the hourly log with exactly this start date, returning null when there is
            // none or the query fails.
            return (LocationRecord) getLogDao().queryBuilder()
                    .where(KarkardDBDao.Properties.ProjectId.eq(projectId),
                            KarkardDBDao.Properties.ContactId.eq(partnerId),
                            KarkardDBDao.Properties.Type.eq(PeriodUnit.SAATI.getCode()),
                            KarkardDBDao.Properties.TarikhShoro.eq(startTime))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static LocationRecord findLogByProjectAndServerId(long projectId, long serverId) {
        try {
            return (LocationRecord) getLogDao().queryBuilder()
                    .where(KarkardDBDao.Properties.ProjectId.eq(projectId),
                            KarkardDBDao.Properties.ServerId.eq(serverId))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static LocationRecord getLogByServerId(Long serverId) {
        try {
            return (LocationRecord) getLogDao().queryBuilder()
                    .where(KarkardDBDao.Properties.ServerId.eq(serverId)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static void saveLog(LocationRecord log) {
        getLogDao().insertOrReplace(log);
    }

    public static void saveLogsAndDeleteIds(List<LocationRecord> saveList, List<Long> deleteIds) {
        for (LocationRecord item : saveList) {
            saveLog(item);
        }
        for (Long id : deleteIds) {
            // Each server id is looked up and that row is deleted. Nothing here catches a failure,
            // so one failure stops the remaining deletes.
            LocationRecord log = getLogByServerId(id);
            deleteLog(log);
        }
    }

    public static List<LocationRecord> searchLogs(long projectId, PeriodUnit logType,
                                                  long partnerId, String startTime, String endTime, UserProfile user) {
        try {
            QueryBuilder query = getLogDao().queryBuilder();
            // Each where call on a greenDAO QueryBuilder adds an AND condition, so the filters
            // below all narrow the same query.
            query.where(KarkardDBDao.Properties.ProjectId.eq(projectId));

            // An in condition with a single value matches just that type code or contact id.
            query.where(KarkardDBDao.Properties.Type.in(logType.getCode()));
            query.where(KarkardDBDao.Properties.ContactId.in(partnerId));
            if (user != null) {
                // The user's group id is compared with the creator id column.
                query.where(KarkardDBDao.Properties.UserCreatorId.eq(user.getGroupId()));
            }

            // For monthly logs, the start bound applies to the start date and the end bound to the
            // end date column, so the whole log must sit inside the range. Other types bound only
            // the start date. Null or empty bounds are left out.
            if (logType == PeriodUnit.MAHANE) {
                if (startTime != null && !startTime.equals("")) {
                    query.where(KarkardDBDao.Properties.TarikhShoro.ge(startTime));
                }
                if (endTime != null && !endTime.equals("")) {
                    query.where(KarkardDBDao.Properties.TarikhPayan.le(endTime));
                }
            } else {
                if (startTime != null && !startTime.equals("")) {
                    query.where(KarkardDBDao.Properties.TarikhShoro.ge(startTime));
                }
                if (endTime != null && !endTime.equals("")) {
                    query.where(KarkardDBDao.Properties.TarikhShoro.le(endTime));
                }
            }

            return query.list();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    // Only the filter combinations supported for work logs return results; others give an empty list
    public static List<LocationRecord> findLogsByMarahel(Long projectId, Long partnerId,
                                                         Long partnerType, Long marahelId, Long userGroupId) {
        try {
            // Results come only when the partner id and the partner type are each SKIP_ID or
            // NOTHING_ID, and the user group is either SKIP_ID or ANY_ID with a phase other than
            // NOTHING_ID. A null argument throws, is caught, and gives an empty list.
            if (partnerId.equals(LedgerEntryHelper.SKIP_ID)
                    || partnerId.equals(LedgerEntryHelper.NOTHING_ID)) {
                if (partnerType.equals(LedgerEntryHelper.SKIP_ID)
                        || partnerType.equals(LedgerEntryHelper.NOTHING_ID)) {
                    if (userGroupId.equals(LedgerEntryHelper.SKIP_ID) ||
                            ((userGroupId.equals(LedgerEntryHelper.ANY_ID)
                                    && !marahelId.equals(LedgerEntryHelper.NOTHING_ID)))) {
                        QueryBuilder query = getLogDao().queryBuilder();
                        query.where(KarkardDBDao.Properties.ProjectId.eq(projectId));
                        // ANY_ID selects logs with no phase and SKIP_ID applies no phase filter.
                        // Any other value must equal the log's phase id.
                        if (marahelId.equals(LedgerEntryHelper.ANY_ID)) {
                            query.where(KarkardDBDao.Properties.MarahelSakht1Id.isNull());
                        } else if (!marahelId.equals(LedgerEntryHelper.SKIP_ID)) {
                            query.where(KarkardDBDao.Properties.MarahelSakht1Id.eq(marahelId));
                        }
                        return query.list();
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
        // Collects each contact's id so that one in condition matches logs of any of them.
        Long[] partnerIds = new Long[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            partnerIds[i] = objects.get(i).getId();
        }

        try {
            QueryBuilder query = getLogDao().queryBuilder();
            // Both date bounds apply to the start date column and are inclusive.
            return query.where(KarkardDBDao.Properties.ProjectId.eq(projectId),
                    KarkardDBDao.Properties.Type.eq(logType.getCode()),
                    KarkardDBDao.Properties.TarikhShoro.ge(startDate),
                    KarkardDBDao.Properties.TarikhShoro.le(endDate),
                    KarkardDBDao.Properties.ContactId.in(partnerIds)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public static void deleteLogsByProject(Long projectId) {
        // Deletes are not caught, so a failure stops removal of the remaining logs.
        List<LocationRecord> removeList = getLogsByProject(projectId);
        for (LocationRecord item : removeList) {
            deleteLog(item);
        }
    }
}
