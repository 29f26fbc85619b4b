/*
 * Keeps one premium reminder per user, project and reminder type, holding a start time and an
 * expiry time in epoch milliseconds, and answers whether that reminder has expired.
 * scheduleReminder reuses the stored row when one is found, so scheduling again restarts the
 * window rather than adding a second row.
 */
package app.data2;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.LogReminderPremiumDao;

import app.accounting.PremiumReminderType;
import app.database.gen.PeriodRecord;

import java.sql.Timestamp;
import java.util.Calendar;

public abstract class ReminderStore {

    public static void scheduleReminder(Long userId, Long projectId,
                                        PremiumReminderType reminderType) {
        try {
            PeriodRecord reminder = findReminder(userId, projectId, reminderType);
            // A new reminder gets its project, user and type code set once. An existing one keeps
            // them and only has its times reset.
            if (reminder == null) {
                reminder = new PeriodRecord();
                reminder.setOwnerKey(projectId);
                reminder.setRefId(userId);
                reminder.setQuantity(reminderType.getCode());
            }

            Timestamp currentTimeStamp = new Timestamp(System.currentTimeMillis());
            reminder.setStartStamp(currentTimeStamp.getTime());
            int daysLeft = PremiumReminderType.leadDays(reminderType);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentTimeStamp);
            // Adding to DAY_OF_WEEK moves the date forward by whole days and rolls over into later
            // months, so a lead of 7 days puts the expiry one week after now.
            calendar.add(Calendar.DAY_OF_WEEK, daysLeft);
            Timestamp expiredTimeStamp = new Timestamp(calendar.getTime().getTime());
            reminder.setEndStamp(expiredTimeStamp.getTime());
            saveReminder(reminder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveReminder(PeriodRecord reminder) {
        try {
            getReminderDao().insertOrReplace(reminder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PeriodRecord findReminder(Long userId, Long projectId,
                                            PremiumReminderType reminderType) {
        try {
            return (PeriodRecord) getReminderDao().queryBuilder()
                    .where(LogReminderPremiumDao.Properties.ProjectId.eq(projectId),
                            LogReminderPremiumDao.Properties.UserId.eq(userId),
                            LogReminderPremiumDao.Properties.TypeReminder
                                    .eq(reminderType.getCode()))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean isReminderExpired(Long userId, Long projectId,
                                            PremiumReminderType reminderType) {
        try {
            PeriodRecord reminder = findReminder(userId, projectId, reminderType);
            // A missing reminder counts as expired, so a reminder that was never scheduled is
            // reported as due.
            if (reminder == null) {
                return true;
            }

            Timestamp currTimestamp = new Timestamp(System.currentTimeMillis());
            // The reminder is expired only once the current time is strictly past the end stamp. A
            // failure returns false below, treating the reminder as not expired.
            boolean isExpired = currTimestamp.getTime() > reminder.getEndStamp();
            return isExpired;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static LogReminderPremiumDao getReminderDao() {
        return MyApplication.getApiClient().getLogReminderPremiumDao();
    }

}
