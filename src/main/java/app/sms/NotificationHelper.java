/*
 * Posts a notification that, when tapped, opens SmsListActivity with the extra from_notif set to
 * true. showNotification first makes sure the ReadSMSBank channel exists. It then builds either a
 * loud variant with a custom raw sound and vibration or a quiet one, and posts it under a random
 * id. Every failure is caught and printed, so callers never see an exception.
 */
package app.sms;

import app.resources.DrawableRes;
import app.resources.ResourceIds2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.valvatec.safariar.valvatec.pardakht_daryaft.sms.sms_mvp.list.SmsListActivity;

import java.util.Random;

import androidx.core.app.NotificationCompat;

public abstract class NotificationHelper {

    private static final String CHANNEL_ID = "ReadSMSBank";
    private static final String CHANNEL_NAME = "SMS Bank";

    public static void showNotification(Context context, String titleMessage, boolean withSound) {

        try {
            NotificationManager notificationManager;
            notificationManager = (NotificationManager) context.getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = null;
            Intent intent = new Intent(context, SmsListActivity.class);
            intent.putExtra("from_notif", true);
            // Request code 0 with FLAG_ONE_SHOT lets the pending intent be sent only once.
            // FLAG_MUTABLE is the explicit mutability flag that Android 12 and later require.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
            String pck = context.getPackageName();
            // Builds an android.resource URI for the raw resource sound_notif in this app's
            // package, used for both the channel and the loud builder.
            Uri soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + pck + "/raw/sound_notif");

            // A random id keeps each notification from replacing the previous one; nextInt spans
            // the whole int range, negatives included.
            int randomInt = randomId();
            // From Android 8 on, the channel's sound, vibration and importance decide how the
            // notification behaves, and re-creating an existing channel leaves its sound and
            // vibration unchanged. The builder's sound, vibrate and priority calls matter only on
            // older versions.
            createChannel(context, soundUri);
            if (withSound) {
                // Priority 2 is the maximum level. In the vibration pattern the first value is the
                // delay before vibrating, then on and off times alternate: wait 1 s, vibrate 1 s,
                // pause 1 s.
                builder = new NotificationCompat.Builder(context,
                        CHANNEL_ID)
                        .setPriority(2)
                        .setVibrate(new long[]{1000L, 1000L, 1000L})
                        .setContentTitle(context.getResources().getString(ResourceIds2.notificationTitle))
                        .setContentText(titleMessage)
                        .setSmallIcon(DrawableRes.notificationIcon)
                        .setSound(soundUri)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true);

            } else {

                builder = new NotificationCompat.Builder(context,
                        CHANNEL_ID)
                        .setContentTitle(context.getResources().getString(ResourceIds2.notificationTitle))
                        .setContentText(titleMessage)
                        .setSmallIcon(DrawableRes.notificationIcon)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .setPriority(2);

            }

            Notification notification = builder.build();
            notificationManager.notify(randomInt, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void createChannel(Context context,Uri uri) {


        try {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("ReadSMSBank",
                        CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);

                notificationChannel
                        .setVibrationPattern(new long[]{1000, 1000, 1000});
                notificationChannel.setSound(uri, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        catch (Exception e){e.printStackTrace();}
    }

    private static int randomId() {
        try{
            return new Random().nextInt();
        }
        catch (Exception e){
            return 0;
        }
    }
}
