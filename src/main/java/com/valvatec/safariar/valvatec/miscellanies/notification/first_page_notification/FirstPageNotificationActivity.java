/*
 * Shows a menu of four entries, each with a count badge, and opens a different activity for each
 * entry. The presenter loads the counts on a background thread and tells this view to show or hide
 * each badge. On creation it may show a confirmation dialog when isPrerequisiteMet reports false.
 * The counts are reloaded each time the activity starts, so returning from an opened screen
 * refreshes the badges.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.first_page_notification;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.miscellanies.alarm.yadavari.YadavaryActivity;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.bazkhord_mvp.BazkhrdActivity;
import com.valvatec.safariar.valvatec.miscellanies.firebase.list.ListFirebaseActivity;
import com.valvatec.safariar.valvatec.miscellanies.notification.notification_mvp.NotificationActivity;

import ir.valvatec.dcfontview.DCTextView;

public class FirstPageNotificationActivity
        extends BaseActivity
        implements FirstPageNotificationInterface.MainView {

    // ===================== VIEW =====================

    private DCTextView titleText;
    private DCTextView notifCheckText;
    private DCTextView notifText;
    private DCTextView bazkhordText;
    private DCTextView firebaseText;

    private LinearLayout closeLayout;

    private RelativeLayout notifCheckLayout;
    private RelativeLayout notifLayout;
    private RelativeLayout bazkhordLayout;
    private RelativeLayout firebaseLayout;

    /**
     * Created in onCreate. Every click handler forwards to it, and it calls back through the
     * MainView methods below.
     */
    private FirstPagePresenter presenter;

    // ===================== LIFECYCLE =====================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_first_page_notification);

        presenter = new FirstPagePresenter(this);

        // Views are bound before initialize runs, because initialize sets the title and hides all
        // four badges straight away.
        bindViews();
        setupClickListeners();
        showExitDialog();
        presenter.initialize();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate on first launch and again each time the activity comes back to the
        // foreground, starting a new count load each time.
        presenter.refresh();
    }

    // ===================== INIT =====================

    private void bindViews() {
        titleText        = findViewById(IdRes.title_text);

        notifCheckText   = findViewById(IdRes.notif_check_count_text);
        notifText        = findViewById(IdRes.notif_count_text);
        bazkhordText     = findViewById(IdRes.bazkhord_count_text);
        firebaseText     = findViewById(IdRes.firebase_count_text);

        closeLayout      = findViewById(IdRes.back_layout);

        notifCheckLayout = findViewById(IdRes.notif_check_layout);
        notifLayout      = findViewById(IdRes.notif_layout);
        bazkhordLayout   = findViewById(IdRes.bazkhord_layout);
        firebaseLayout   = findViewById(IdRes.firebase_layout);
    }

    // ===================== CLICKS =====================

    private void setupClickListeners() {
        // Each entry forwards to the presenter, which calls back the matching start method, so the
        // choice of destination stays in the presenter.
        closeLayout.setOnClickListener(this::onCloseClicked);
        notifCheckLayout.setOnClickListener(this::onNotifCheckClicked);
        notifLayout.setOnClickListener(this::onNotifClicked);
        bazkhordLayout.setOnClickListener(this::onBazkhordClicked);
        firebaseLayout.setOnClickListener(this::onFirebaseClicked);
    }

    private void onCloseClicked(View v) {
        presenter.onCloseClicked();
    }

    private void onNotifCheckClicked(View v) {
        presenter.onNotifCheckClicked();
    }

    private void onNotifClicked(View v) {
        presenter.onNotifClicked();
    }

    private void onBazkhordClicked(View v) {
        presenter.onBazkhordClicked();
    }

    private void onFirebaseClicked(View v) {
        presenter.onFirebaseClicked();
    }

    // ===================== DIALOG =====================

    private void showExitDialog() {
        // Shows the prompt only when isPrerequisiteMet returns false. Choosing yes calls
        // requestPrerequisite, and choosing no does nothing more. Any exception while building or
        // showing the dialog is printed and the screen carries on.
        try {
            if (!isPrerequisiteMet()) {
                ConfirmDialog d =
                        new ConfirmDialog(this,
                                getString(ResourceIds2.prompt_message));

                d.setCancelItem(new CancelItem() {
                    @Override
                    public void no() {
                    }

                    @Override
                    public void yes() {
                        try {
                            requestPrerequisite();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                d.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ===================== View Interface =====================

    @Override
    public void setTitle() {
        titleText.setText(getString(ResourceIds2.notification_title));
    }

    // ---------- NOTIF CHECK ----------
    @Override
    public void setTedadNotifCheck(String s) {
        // Badges start hidden from initialize, so each setter makes its view visible before
        // setting the count text.
        notifCheckText.setVisibility(View.VISIBLE);
        notifCheckText.setText(s);
    }

    @Override
    public void hideTedadNotifCheck() {
        notifCheckText.setVisibility(View.GONE);
    }

    @Override
    public void startActivityNotifCheck() {
        Intent i = new Intent(this, YadavaryActivity.class);
        // Opens YadavaryActivity with an int extra key_call set to 0.
        i.putExtra("key_call", 0);
        startActivity(i);
    }

    // ---------- NOTIF ----------
    @Override
    public void setTedadNotif(String s) {
        notifText.setVisibility(View.VISIBLE);
        notifText.setText(s);
    }

    @Override
    public void hideTedadNotif() {
        notifText.setVisibility(View.GONE);
    }

    @Override
    public void startActivityNotif() {
        startActivity(new Intent(this, NotificationActivity.class));
    }

    // ---------- BAZKHORD ----------
    @Override
    public void setTedadBazkhord(String s) {
        bazkhordText.setVisibility(View.VISIBLE);
        bazkhordText.setText(s);
    }

    @Override
    public void hideTedadBazkhord() {
        bazkhordText.setVisibility(View.GONE);
    }

    @Override
    public void startActivityBazkhord() {
        startActivity(new Intent(this, BazkhrdActivity.class));
    }

    // ---------- FIREBASE ----------
    @Override
    public void setTedadFirbase(String s) {
        firebaseText.setVisibility(View.VISIBLE);
        firebaseText.setText(s);
    }

    @Override
    public void hideTedadFirebase() {
        firebaseText.setVisibility(View.GONE);
    }

    @Override
    public void startNotifFirebase() {
        startActivity(new Intent(this, ListFirebaseActivity.class));
    }
}
