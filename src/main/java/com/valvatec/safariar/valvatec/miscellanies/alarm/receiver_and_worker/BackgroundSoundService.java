/*
 * Plays one sound resource in a loop while the service is started. The player is created in
 * onCreate, started by every start command, and stopped and released in onDestroy.
 */
package com.valvatec.safariar.valvatec.miscellanies.alarm.receiver_and_worker;

import app.resources.StyleResourceIds;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class BackgroundSoundService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    MediaPlayer mediaPlayer ;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = MediaPlayer.create(this, StyleResourceIds.soundResId);
        mediaPlayer.setLooping(true);
        mediaPlayer.setVolume(100, 100);
    }
    @Override
    public void onDestroy() {
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mediaPlayer.start();
        // 1 is the value of START_STICKY, so the system may recreate the service after killing it.
        return 1;
    }
}
