/*
 * Checks a stored check record against its reminder log and its active project, then either posts
 * a status-bar notification for it or opens the full-screen alarm activity. isValidAlarm has to
 * run first, because it loads the Member into the shared alarm field that the notify and open
 * methods read, and it deletes the reminder log when the record no longer qualifies.
 * showNotification fills the text, tap intent, sound and light colour into fields, then hands them
 * to a sounding or a silent variant. Both variants post on channel "mapsa". Each step prints its
 * own exceptions instead of passing them on.
 */
package com.valvatec.safariar.valvatec.miscellanies.alarm.receiver_and_worker;

import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.ResourceIds2;

import app.util.PersianNumbers;

import app.calendar.PersianDateUtils;

import app.database.gen.Member;
import app.database.gen.Transfer;
import app.database.gen.UserProfile;

import app.accounting.TransferType;


import app.data2.CheckRepository;
import app.data2.YadavariLogRepository;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import com.valvatec.safariar.valvatec.miscellanies.alarm.show_alarm.ShowAlaramActivity;
import com.valvatec.safariar.valvatec.miscellanies.alarm.yadavari.YadavaryActivity;

import app.data2.ProjectRepository;
import app.data2.UserSession;

import androidx.core.app.NotificationCompat;

import androidx.core.content.ContextCompat;

class AlarmNotifier {

    private Context context;
    private Uri soundUri;
    /**
     * Set only by isValidAlarm, and null until it runs.
     */
    private Member alarm;
    private int ledColor;
    /**
     * Current time in milliseconds as text, rebuilt for each notification. Posts that share an id
     * but carry different tags are separate entries, so a repeated alarm adds a notification
     * rather than replacing the earlier one.
     */
    private String notificationTag;
    private PendingIntent contentIntent;
    private String contentText;

    AlarmNotifier(Context context) {
        this.context = context;
    }

    /**
     * Fills every field the two notify methods read: the tag, the tap intent, the sound URI, the
     * message text and the LED colour.
     */
    private void buildNotificationContent() {
        notificationTag = String.valueOf(System.currentTimeMillis());

        Intent intent = new Intent(context, YadavaryActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);

        // All notifications from here use request code 100 and an intent with no extras, so
        // FLAG_UPDATE_CURRENT keeps reusing one PendingIntent rather than making one per alarm.
        contentIntent = stackBuilder.getPendingIntent(
                100, PendingIntent.FLAG_UPDATE_CURRENT);

        soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/sound_notif");

        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append(context.getString(ResourceIds2.alarmTextPrefix)).append(" ");
        // The check-number part appears only when getLastName is neither null nor empty. For "123"
        // it adds the label followed by those digits in Persian; the date part after it is always
        // added.
        if (alarm.getLastName() != null && !alarm.getLastName().equals("")) {
            textBuilder.append(context.getString(ResourceIds2.checkNumberLabel)).append(" ")
                    .append(PersianNumbers.toPersianDigitsString(alarm.getLastName())).append(" ");
        }
        textBuilder.append(context.getString(ResourceIds2.dateLabel)).append(" ")
                .append(PersianDateUtils.formatDateString(context, alarm.getFirstName())).append(" ")
                .append(context.getString(ResourceIds2.alarmTextSuffix));

        contentText = textBuilder.toString();
        ledColor = ContextCompat.getColor(context, ColorRes.notificationLight);
    }

    private void notifyWithSound() {
        // On Android 8 and later the channel's sound and light settings govern, so the builder
        // sound and the led fields below take effect only on older versions.
        Notification notification = new NotificationCompat.Builder(context, "mapsa")
                .setContentTitle(context.getString(ResourceIds2.notificationTitle))
                .setContentText(contentText)
                .setTicker(context.getString(ResourceIds2.notificationTicker))
                .setAutoCancel(true)
                .setSmallIcon(DrawableRes.notificationIcon)
                .setSound(soundUri)
                .setShowWhen(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(contentIntent)
                .build();

        // FLAG_SHOW_LIGHTS is added to the flags the builder set.
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.ledARGB = ledColor;
        // The light blinks 1000 ms on and 300 ms off.
        notification.ledOnMS = 1000;
        notification.ledOffMS = 300;

        NotificationManager notificationManager = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Creating a channel whose id already exists only updates its name and
                // description. The sound set below therefore applies only if this call is the one
                // that first creates "mapsa".
                NotificationChannel channel = new NotificationChannel("mapsa", "vireo", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("channel vireo");

                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .build();

                channel.setSound(soundUri, audioAttributes);
                channel.enableLights(true);
                channel.enableVibration(false);
                channel.setLightColor(ledColor);

                notificationManager = context.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            } else {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The narrowing cast keeps only the low 32 bits of the id. Two ids that differ only above
        // bit 31 get the same notification id, and only the time-based tag keeps them apart.
        int notificationId = (int) alarm.getId().longValue();
        notificationManager.notify("mapsa " + notificationTag, notificationId, notification);

        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

            // Wake the screen and CPU briefly when the alarm fires on a dark screen
            if (!powerManager.isScreenOn()) {
                // When the screen is off, ACQUIRE_CAUSES_WAKEUP with FULL_WAKE_LOCK turns it on.
                // Both locks have a 10000 ms timeout and release themselves, and ON_AFTER_RELEASE
                // keeps the screen lit a little longer afterwards.
                PowerManager.WakeLock lock = powerManager
                        .newWakeLock((PowerManager.FULL_WAKE_LOCK |
                                PowerManager.ACQUIRE_CAUSES_WAKEUP |
                                PowerManager.ON_AFTER_RELEASE), "Vireo:MyLockNotification");
                lock.acquire(10000);

                PowerManager.WakeLock cpuLock = powerManager
                        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Vireo:MyCpuLockNotification");
                cpuLock.acquire(10000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like notifyWithSound, but uses the silent icon, sets no sound on the builder or the
     * channel, and takes no wake locks.
     */
    private void notifySilently() {
        Notification notification = new NotificationCompat.Builder(context, "mapsa")
                .setContentTitle(context.getString(ResourceIds2.notificationTitle))
                .setContentText(contentText)
                .setTicker(context.getString(ResourceIds2.notificationTicker))
                .setAutoCancel(true)
                .setSmallIcon(DrawableRes.notificationIconSilent)
                .setShowWhen(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(contentIntent)
                .build();

        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.ledARGB = ledColor;
        notification.ledOnMS = 1000;
        notification.ledOffMS = 300;

        NotificationManager notificationManager = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel channel = new NotificationChannel("mapsa", "vireo", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("channel vireo");

                channel.enableLights(true);
                channel.enableVibration(false);
                channel.setLightColor(ledColor);

                notificationManager = context.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            } else {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int notificationId = (int) alarm.getId().longValue();
        notificationManager.notify("mapsa " + notificationTag, notificationId, notification);
    }

    /**
     * Expects isValidAlarm to have loaded alarm already. Any failure, including a null alarm, is
     * printed and no notification is posted.
     */
    void showNotification(boolean withSound) {
        try {
            buildNotificationContent();

            if (withSound) {
                notifyWithSound();
            } else {
                notifySilently();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id goes under "key_id_check", the extra that ShowAlaramActivity reads.
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a non-activity
     * context.
     */
    void openAlarmScreen() {
        try {
            Intent intent = new Intent(context, ShowAlaramActivity.class);
            intent.putExtra("key_id_check", alarm.getId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Context appContext = context.getApplicationContext();
            appContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the record into alarm and runs the checks in order, returning false at the first one
     * that fails. A missing date or time, a passed status, or a mismatch with the log also deletes
     * the log. A missing record, missing log or missing active project returns false and keeps the
     * log.
     */
    boolean isValidAlarm(long Id) {
        try {
            alarm = CheckRepository.findCheckByServerId(Id);
            if (alarm == null) {
                return false;
            }

            if (alarm.getPhone() == null || alarm.getPhone().equals("") || alarm.getUpdatedAt() == null) {
                YadavariLogRepository.deleteLog(alarm.getId());
                return false;
            }

            // A record whose rank equals the PASS_SHODE code no longer needs a reminder, so its
            // log is removed.
            if (alarm.getRank() == TransferType.PASS_SHODE.getCode()) {
                YadavariLogRepository.deleteLog(alarm.getId());
                return false;
            }

            Transfer log = YadavariLogRepository.findLogByServerId(alarm.getId());
            if (log == null) {
                return false;
            }

            // The stored reminder no longer matches the record, so it is stale
            if (!alarm.getPhone().equals(log.getLabel()) || !alarm.getUpdatedAt().equals(log.getAmount())) {
                YadavariLogRepository.deleteLog(alarm.getId());
                return false;
            }

            // The project is looked up by the signed-in user's id and the record's getUserId.
            // Without an active match, nothing is shown.
            UserProfile project = ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), alarm.getUserId());
            if (project == null) {
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
