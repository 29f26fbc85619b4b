/*
 * Keeps Transfer log rows keyed by a cheque's server id and sets an alarm for a Member's reminder.
 * insertLog builds a row from the member's id and from its phone and updatedAt values, which are
 * used as the date and the minute. It saves the row, then schedules the alarm through
 * AlarmManager. upsertLog and deleteLog look rows up by server id; lookup errors are logged and
 * treated as no row.
 */
package app.data2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.calendar.PersianDateUtils;
import app.database.gen.Member;
import app.database.gen.Transfer;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.database.YadavariLogDBDao;

public abstract class YadavariLogRepository {
    private static YadavariLogDBDao getDao(){
        return MyApplication.getApiClient().getYadavariLogDao();
    }

    public static void upsertLog(final Long id) {
        Transfer memberLog = null;
        try {
            memberLog = findLogByServerId(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When no row is found, or the lookup failed, a new row with only toId set is created. An
        // existing row is written back unchanged.
        if (memberLog == null) {
            memberLog = new Transfer();
            memberLog.setToId(id);
        }
        // Not inside a try, so a save failure reaches the caller.
        getDao().insertOrReplace(memberLog);
    }

    public static void deleteLog(Long id) {
        try {
            Transfer ml = findLogByServerId(id);
            getDao().delete(ml);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Transfer findLogByServerId(Long id) {
        try {
            // Matches on the CheckServerId column; several matches make unique throw, which is
            // caught, and null is returned.
            return getDao().queryBuilder().where(YadavariLogDBDao.Properties.CheckServerId.eq(id)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void insertLog(final Member member) {
        try {
            Transfer ml = new Transfer();
            ml.setToId(member.getId());
            ml.setLabel(member.getPhone());
            ml.setAmount(member.getUpdatedAt());
            getDao().insertOrReplace(ml);
            // The alarm is set only after the save succeeds; an exception from either step is
            // logged and swallowed.
            scheduleAlarm(MyApplication.getAppContext(), member);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the cheque's reminder (its date and minute of day) to reach the manifest's
     * NotificationReceiver; a new reminder for the same cheque replaces the old one.
     */
    private static void scheduleAlarm(Context context, Member member) {
        Intent intent = new Intent().setClassName(context,
                "com.valvatec.safariar.valvatec.miscellanies.alarm.receiver_and_worker.NotificationReceiver")
                .putExtra("server_id_check", member.getId());
        // The request code is the member id cast to int, so each id has its own PendingIntent
        // slot.
        PendingIntent pending = PendingIntent.getBroadcast(context, (int) member.getId().longValue(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The date string comes from the phone field and the minute of day from updatedAt.
        long at = PersianDateUtils.toCalendar(member.getPhone(), String.valueOf(member.getUpdatedAt())).getTimeInMillis();
        context.getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP, at, pending);
    }
}
