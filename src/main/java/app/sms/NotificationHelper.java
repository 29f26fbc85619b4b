package app.sms;

import app.notification.NotificationChannelHelper;
import app.notification.NotificationChannelSetup;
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

import y.l_2;

/**
 * Static helper that posts bank SMS notifications on the "ReadSMSBank" channel. The channel is set
 * up before each post.
 */
public abstract class NotificationHelper {

    private static final String CHANNEL_ID = "ReadSMSBank";
    private static final String CHANNEL_NAME = "SMS Bank";

    public static void showNotification(Context context, String titleMessage, boolean withSound) {

        try {
            NotificationManager notificationManager;
            notificationManager = (NotificationManager) context.getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            l_2.e_2 builder = null;
            Intent intent = new Intent(context, SmsListActivity.class);
            intent.putExtra("from_notif", true);
            // The request code is always 0, so all these notifications share one PendingIntent.
            // FLAG_ONE_SHOT lets it fire only once.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
            String pck = context.getPackageName();
            Uri soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + pck + "/raw/sound_notif");

            // A random id gives each notification its own slot instead of replacing the previous
            // one. Collisions are possible but rare.
            int randomInt = randomId();
            createChannel(context, soundUri);
            if (withSound) {
                builder = new l_2.e_2(context,
                        CHANNEL_ID)
                        .A(2)
                        .G(new long[]{1000L, 1000L, 1000L})
                        .p(context.getResources().getString(ResourceIds2.notificationTitle))
                        .o(titleMessage)
                        .C(DrawableRes.notificationIcon)
                        .D(soundUri)
                        .n(contentIntent)
                        .k(true);

            } else {

                builder = new l_2.e_2(context,
                        CHANNEL_ID)
                        .p(context.getResources().getString(ResourceIds2.notificationTitle))
                        .o(titleMessage)
                        .C(DrawableRes.notificationIcon)
                        .n(contentIntent)
                        .k(true)
                        .A(2);

            }

            Notification notification = builder.b();
            notificationManager.notify(randomInt, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void createChannel(Context context,Uri uri) {


        try {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from API 26. Below that, nothing is created and the builder
            // alone applies. Re-creating an existing channel does not change its sound or
            // vibration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannelSetup.prepare();
                NotificationChannel notificationChannel = NotificationChannelHelper.create("ReadSMSBank",
                        CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);

                // Android reads this as a 1 s delay, 1 s of vibration, then a 1 s pause.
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
            // The id may be any int, including negatives and 0.
            return new Random().nextInt();
        }
        catch (Exception e){
            return 0;
        }
    }
}
