/*
 * Runs the startup sync screen: it shows a progress bar and an ad cover image while SyncPresenter
 * runs the sync jobs, then opens whichever screen the presenter picks. onCreate builds the
 * presenter, binds the views and listeners, and passes the device id, the launching deep link and
 * the "is_new_user" extra to startSync. The presenter calls back through the MainView methods to
 * move the progress bar, fill in the cover and its button, show dialogs, or start the main,
 * auto-start, help-slider or register screen. Holding the cover image and the onStart and finish
 * lifecycle calls feed back into the presenter's navigation gate.
 */
package com.valvatec.safariar.valvatec.login_register.sync_mvp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;

import com.bumptech.glide.Glide;

import app.data.BaseActivity;
import app.dialog.denied.AccessDeniedDialog;
import com.valvatec.safariar.valvatec.R;
import app.util.KeyboardUtils;

import com.valvatec.safariar.valvatec.dialog.access_denided_share.CallBackAccessDeniedShare;
import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.login_register.check_aotu_start.CheckAutoStartActivity;
import com.valvatec.safariar.valvatec.login_register.register.RegisterActivity;
import com.valvatec.safariar.valvatec.login_register.slider_help_new_user.SliderHelpNewUserActivity;
import com.valvatec.safariar.valvatec.main.main.MainActivity;

import ir.valvatec.dcfontview.DCButton;

import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import forceupdate.ForceUpdateDialog;

public class SyncActivity extends BaseActivity implements SyncInterface.MainView {
    private ImageView coverAd;

    private DCButton button;

    private ImageView coverAdPlaceHolder;

    private ProgressBar progressBar;

    private SyncPresenter presenter;

    /**
     * The empty body ignores the back press, so the user cannot leave mid-sync; the screen ends
     * only through finish.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void removeFromCurrentProject() {
        showErrorMessage(getString(R.string.application_base_common_message_projectremoveuser));
    }

    @Override
    public void setCoverImage(String url) {
        try {
            // Any exception from building the Glide request is logged, so a failed ad image never
            // stops the sync flow.
            Glide.with(this).load(url).into(coverAd);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The size from the presenter is ignored; the image view keeps its layout size.
     */
    @Override
    public void setCoverImageSize(int width, int height) {
    }

    @Override
    public void setMaxValueProgress(int maxValueProgress) {

        // The presenter passes 100 and maps every sync phase into the 0–100 range.
        progressBar.setMax(maxValueProgress);
    }

    @Override
    public void setNameButton(String name) {
        button.setText(name);
    }

    @Override
    public void setValueProgress(int progress) {

        // The animated setProgress(int, boolean) overload exists only from API 24; older devices
        // jump to the value without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true);
        } else {
            progressBar.setProgress(progress);
        }


    }

    @Override
    public void hideAdButton() {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the screen does
        // not shift when the ad arrives.
        button.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showAdButton() {
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public void startAutoStartActivity(boolean isNewVersion, String updateUrl, boolean isSuccessUpdate, String subjectUpdate) {

        // Uses the same four extra keys as startMainActivity and startSliderHelpActivity, so every
        // next screen gets the update and sync results under one set of names.
        Intent intent = new Intent(SyncActivity.this, CheckAutoStartActivity.class);

        // Always true here, because the presenter picks this route only for new users.
        intent.putExtra("is_new_user", true);


        intent.putExtra("is_update_available", isNewVersion);
        intent.putExtra("link_update", updateUrl);

        intent.putExtra("done_sync", isSuccessUpdate);
        intent.putExtra("message_update", subjectUpdate);


        startActivity(intent);
    }

    @Override
    public void startDialogAccessDenied() {
        AccessDeniedDialog dialog = new AccessDeniedDialog(this);
        dialog.setCallback(new CallBackAccessDeniedShare() {
            @Override
            public void clickIKhow() {

                presenter.onLearnMoreClicked();
            }

            @Override
            public void clickSendRequsetToManager() {

                presenter.sendOwnerWarning();
            }
        });
        dialog.show();
    }

    @Override
    public void startDialogUpdateApp(String newVersionUrl, String subjectUpdate) {

        // This dialog does not hold the screen: right after calling this, the presenter marks the
        // version check done, so the next screen can open while it is still showing.
        try {


            ConfirmDialog confirmDialog = new ConfirmDialog(this, subjectUpdate
            );


            confirmDialog.setCancelItem(new CancelItem() {
                @Override
                public void yes() {

                    startUrl(newVersionUrl);

                }

                @Override
                public void no() {

                }
            });
            confirmDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startMainActivity(boolean isNewVersion, String updateUrl, boolean isSuccessUpdate, String subjectUpdate) {

        Intent intent = new Intent(SyncActivity.this, MainActivity.class);


        intent.putExtra("is_update_available", isNewVersion);
        intent.putExtra("link_update", updateUrl);

        intent.putExtra("done_sync", isSuccessUpdate);
        intent.putExtra("message_update", subjectUpdate);


        startActivity(intent);
    }

    @Override
    public void startPageForceUpdate(String updateLink, String updateMessage) {

        try {



            // For a forced update the presenter never marks the version check done, so the screen
            // stays here behind this dialog.
            ForceUpdateDialog d = new ForceUpdateDialog(this, updateMessage

            );

            d.setOnUpdateListener(() -> startUrl(updateLink));

            d.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void startRegister(String referenceCode) {
        Intent intent = new Intent(SyncActivity.this, RegisterActivity.class);
        // Passes the referral code from the deep link on to registration.
        intent.putExtra("reference_code", referenceCode);
        startActivity(intent);
    }

    @Override
    public void startSliderHelpActivity(boolean isNewVersion, String updateUrl, boolean isSuccessUpdate, String subjectUpdate) {

        Intent intent = new Intent(SyncActivity.this, SliderHelpNewUserActivity.class);



        intent.putExtra("is_update_available", isNewVersion);
        intent.putExtra("link_update", updateUrl);

        intent.putExtra("done_sync", isSuccessUpdate);
        intent.putExtra("message_update", subjectUpdate);


        startActivity(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ActivityResultLauncher getActivityResult() {
        // Exposes BaseActivity's result launcher through the view contract.
        return getActivityResultHandler();
    }

    private void findViews() {

        // setContentView must run before these lookups, or every view here is null.
        progressBar = findViewById(R.id.activity_sync_progressbar);
        coverAd = findViewById(R.id.activity_sync_ad);
        coverAdPlaceHolder = findViewById(R.id.activity_sync_placeholder);
        button = findViewById(R.id.activity_sync_button);
        try {
            // The placeholder is loaded at once, so the cover area shows something before any ad
            // arrives, or if none does.
            Glide
                    .with(this)
                    .load(R.drawable.placeholder)
                    .into(coverAdPlaceHolder);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setListeners() {
        // The image and the button share one handler; the presenter does nothing when the ad has
        // no URL.
        coverAd.setOnClickListener(v -> presenter.openAdUrl());
        button.setOnClickListener(v -> presenter.openAdUrl());

        coverAd.setOnClickListener(v -> presenter.openAdUrl());

        // Holding the cover image keeps the screen from moving on until it is released
        coverAd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                presenter.blockNavigation();


                // Returning true consumes the long press, so lifting the finger does not also fire
                // a click that would open the ad URL.
                return true;
            }
        });
        coverAd.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent ev) {
                final int action = ev.getAction();

                // ACTION_CANCEL also counts as a release, so sliding off the image or having the
                // gesture taken by a parent lets navigation go ahead.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    presenter.allowNavigation();

                }

                // Returning false leaves the event to the view, so its click and long-click
                // listeners still fire.
                return false;
            }

        });
    }

    @Override
    public void finish() {

        // Stops the 3-second timer first, so its onFinish cannot try to navigate again after this
        // screen is closed.
        presenter.cancelSyncTimer();

        super.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);

        // The presenter must exist before startSync below, and before any listener fires.
        presenter = new SyncPresenter(this);

        findViews();

        setListeners();

        // The intent data is non-null only when the app was opened through a link; on a normal
        // launch it is null.
        final Uri deepLink = getIntent().getData();

        // A missing "is_new_user" extra counts as an existing user.
        presenter.startSync(KeyboardUtils.getDeviceId(this), deepLink, getIntent().getBooleanExtra("is_new_user", false));
    }

    @Override
    protected void onDestroy() {

        try {
            // Errors from release are logged so that super.onDestroy still runs.
            presenter.release();
        } catch (Exception ex

        ) {
            ex.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Coming back, for example from the ad URL opened in another app, re-arms the isStart gate
        // and retries navigation.
        presenter.onActivityStarted();
    }
}
