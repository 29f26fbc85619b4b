/*
 * Handles the alarm broadcast. When the check id under "server_id_check" passes AlarmNotifier's
 * checks, it opens the alarm screen at once and, 60000 ms later, posts one sounding notification
 * for the same alarm.
 */
package com.valvatec.safariar.valvatec.miscellanies.alarm.receiver_and_worker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmNotifier locationService = new AlarmNotifier(context);
        long Id = intent.getLongExtra("server_id_check", -1);
        if (locationService.isValidAlarm(Id)) {
            locationService.openAlarmScreen();
            new Handler().postDelayed(() -> repeatNotification(locationService), 60000);
        }
    }

    private static void repeatNotification(AlarmNotifier notifier) {
        notifier.showNotification(true);
    }

}
