/*
 * Full-screen alarm activity that implements ShowAlarmInterface.MainView for AlarmPresenter.
 * onCreate sets window flags so the activity shows over the lock screen and wakes the display,
 * binds the views, and has the presenter load the alarm whose id arrives under "key_id_check".
 * Sound comes from starting BackgroundSoundService and vibration from the system Vibrator. finish
 * stops both, so every path that closes the screen also silences it. Button clicks and the time
 * picker's result are passed on to the presenter.
 */
package com.valvatec.safariar.valvatec.miscellanies.alarm.show_alarm;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import calendar.TimePickerDialogFragment;

import app.dates.CalendarDay;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.valvatec.safariar.valvatec.miscellanies.alarm.receiver_and_worker.BackgroundSoundService;

import ir.valvatec.dcfontview.DCTextView;

public class ShowAlaramActivity extends androidx.appcompat.app.AppCompatActivity implements ShowAlarmInterface.MainView {

    private RelativeLayout layoutShomareCheckNameContact, layoutShowShomareCheck;
    private DCTextView textContactName, textShomareCheck, textTarikhYadavari, textNameMonthAndSaat, textDayYadavari, textNameProject, textSharh;
    private LinearLayout btnSetAgain, btnDismiss;
    private View btnSetAgainDivider;
    private AlarmPresenter presenter;
    private Vibrator vibrator;
    private PowerManager powerManager;
    /**
     * onStart runs again each time the activity returns to the foreground. This flag stops the
     * sound and vibration from restarting then.
     */
    private boolean isFirstStart = true;
    /**
     * Null until playMusic runs, and kept so that stopPlayMusic can stop the same service.
     */
    private Intent serviceIntent;

    private void onAlarmTimeSet(CalendarDay day, String hour, String minute) {
        presenter.onAlarmTimeSet(day, hour, minute);
    }

    private void setClickListeners() {
        btnDismiss.setOnClickListener(this::onDismissClicked);
        btnSetAgain.setOnClickListener(this::onSetAgainClicked);
    }

    private void bindViews() {
        textContactName = (DCTextView) findViewById(IdRes.textContactName);
        layoutShowShomareCheck = (RelativeLayout) findViewById(IdRes.layoutShowShomareCheck);
        textShomareCheck = (DCTextView) findViewById(IdRes.textShomareCheck);
        textDayYadavari = (DCTextView) findViewById(IdRes.textDayYadavari);
        textNameMonthAndSaat = (DCTextView) findViewById(IdRes.textNameMonthAndSaat);
        textTarikhYadavari = (DCTextView) findViewById(IdRes.textTarikhYadavari);
        textNameProject = (DCTextView) findViewById(IdRes.textNameProject);
        textSharh = (DCTextView) findViewById(IdRes.textSharh);
        btnDismiss = (LinearLayout) findViewById(IdRes.btnDismiss);
        btnSetAgain = (LinearLayout) findViewById(IdRes.btnSetAgain);
        btnSetAgainDivider = (View) findViewById(IdRes.btnSetAgainDivider);
        layoutShomareCheckNameContact = (RelativeLayout) findViewById(IdRes.layoutShomareCheckNameContact);
    }

    private void onDismissClicked(View view) {
        presenter.onDismiss();
    }

    private void onSetAgainClicked(View view) {
        presenter.onSetAgain();
    }

    /**
     * Stopping vibration and sound here covers every way the screen closes, including the
     * presenter's timer.
     */
    @Override public void finish() {
        stopVibrate();
        stopPlayMusic();
        super.finish();
    }

    @Override public void finishActivity() {
        finish();
    }

    @Override public void hideBtnSetAgain() {
        btnSetAgain.setVisibility(View.GONE);
        btnSetAgainDivider.setVisibility(View.GONE);
    }

    @Override public void hideLayoutContactName() {
        textContactName.setVisibility(View.GONE);
    }

    @Override public void hideLayoutShomareCheckNameContact() {
        layoutShomareCheckNameContact.setVisibility(View.GONE);
    }

    @Override public void hideLayoutShowShomareCheck() {
        layoutShowShomareCheck.setVisibility(View.GONE);
    }

    /**
     * Does not call super, so back closes the screen only through the presenter, which cancels its
     * timer first.
     */
    @Override public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("DEVLOG", "onCreate: activity");
        setContentView(ResourceIds.activityShowAlarm);
        // These flags let the alarm appear above the keyguard, switch the screen on and keep it on
        // while the activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        presenter = new AlarmPresenter(this);
        bindViews();
        setClickListeners();
        // The id is -1 when the extra is missing.
        presenter.loadAlarm(getIntent().getLongExtra("key_id_check", -1));
        // A picker that the fragment manager restored after a rotation gets its listener here, as
        // showDialogSetAlaram gives it to a new one.
        TimePickerDialogFragment restoredPicker = (TimePickerDialogFragment) getSupportFragmentManager().findFragmentByTag("dialog_day_with_time_set_new");
        if (restoredPicker != null) {
            restoredPicker.setListener(this::onAlarmTimeSet);
        }
    }

    @Override protected void onStart() {
        super.onStart();
        // The presenter's showAlarmScreen starts the sound too. Starting the service again while
        // it runs only repeats onStartCommand.
        if (isFirstStart) {
            playMusic();
            startVibrate(5 * 60 * 1000);
            isFirstStart = false;
        }
    }

    @Override public void playMusic() {
        serviceIntent = new Intent(ShowAlaramActivity.this, BackgroundSoundService.class);
        startService(serviceIntent);
    }

    @Override public void setContactName(String name) {
        textContactName.setText(name);
    }

    @Override public void setNameProjectDaryaft(String projectCity) {
        textNameProject.setText(projectCity + " - " + getString(ResourceIds2.daryaftLabel));
    }

    @Override public void setNameProjectPardakht(String projectCity) {
        textNameProject.setText(projectCity + " - " + getString(ResourceIds2.pardakhtLabel));
    }

    @Override public void setSharh(String description) {
        textSharh.setText(description);
    }

    @Override public void setTextDayYadavari(String day) {
        textDayYadavari.setText(day);
    }

    @Override public void setTextNameMonthAndSaat(String monthName, String time) {
        textNameMonthAndSaat.setText(monthName + " " + time);
    }

    @Override public void setTextShomareCheck(String checkNumber) {
        textShomareCheck.setText(getString(ResourceIds2.shomareCheckLabel) + " " + checkNumber);
    }

    @Override public void setTextTarikhYadavari(String persianDate) {
        textTarikhYadavari.setText(persianDate);
    }

    @Override public void showBtnSetAgain() {
        btnSetAgain.setVisibility(View.VISIBLE);
        btnSetAgainDivider.setVisibility(View.VISIBLE);
    }

    /**
     * setDateTime is static and receives hour, minute and date in that order before the fragment
     * exists. The tag matches the one onCreate searches for when reattaching the listener.
     */
    @Override public void showDialogSetAlaram(String date, String hour, String minute) {
        TimePickerDialogFragment.setDateTime(hour, minute, date);
        FragmentManager fm = this.getSupportFragmentManager();
        TimePickerDialogFragment timePickerDialogFragment = new TimePickerDialogFragment();
        timePickerDialogFragment.show(fm, "dialog_day_with_time_set_new");
        timePickerDialogFragment.setListener((day, persianDate, time) -> onAlarmTimeSet(day, persianDate, time));
    }

    @Override public void showLayoutContactName() {
        textContactName.setVisibility(View.VISIBLE);
    }

    @Override public void showLayoutShomareCheckNameContact() {
        layoutShomareCheckNameContact.setVisibility(View.VISIBLE);
    }

    @Override public void showLayoutShowShomareCheck() {
        layoutShowShomareCheck.setVisibility(View.VISIBLE);
    }

    /**
     * Android 8 and later use a one-shot VibrationEffect, while older versions use the millisecond
     * overload. Failures are printed.
     */
    @Override public void startVibrate(long milliseconds) {

        try {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(milliseconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override public void stopPlayMusic() {
        try {
            stopService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before startVibrate has run the field is null, and the resulting exception is caught and
     * printed.
     */
    @Override public void stopVibrate() {
        try {
            vibrator.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the screen is off. Both wake locks are timed to the given milliseconds and
     * release themselves.
     */
    @Override public void turnOnScreen(long milliseconds) {
        try {
            powerManager = (PowerManager) getSystemService(POWER_SERVICE);

            if (!powerManager.isScreenOn()) {
                PowerManager.WakeLock wl = powerManager.newWakeLock((PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE), "Vireo:MyLock");
                wl.acquire(milliseconds);
                PowerManager.WakeLock wc = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Vireo:MyCpuLock");
                wc.acquire(milliseconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The presenter uses this context for month names and date formatting.
     */
    @Override public Context getContext() {
        return this;
    }
}
