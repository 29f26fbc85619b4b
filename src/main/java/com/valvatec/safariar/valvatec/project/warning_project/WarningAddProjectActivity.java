/*
 * Shows a warning screen with the user's wallet amount and three actions: cancel, start a new
 * project purchase, or invite. Each click is forwarded to WarningAddProjectPresenter, which
 * answers through the MainView methods to set the wallet text, open another screen or finish this
 * one. onCreate has to inflate the layout and bind the views before it asks the presenter for the
 * wallet, because that call writes straight into walletText.
 */
package com.valvatec.safariar.valvatec.project.warning_project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.util.KeyboardUtils;

import com.valvatec.safariar.valvatec.user_account.invitation.InviteMapsaActivity;

import ir.valvatec.dcfontview.DCTextView;

public class WarningAddProjectActivity extends BaseActivity implements WarningAddProjectInterface.MainView {
    private RelativeLayout cancelLayout;
    private DCTextView newProjectButton;
    private DCTextView inviteButton;
    private DCTextView walletText;
    private WarningAddProjectPresenter presenter;

    private void onCancelClick(View v) {
        presenter.onCancelClicked();
    }

    private void onNewProjectClick(View v) {
        presenter.onNewProjectClicked();
    }

    private void onInviteClick(View v) {
        presenter.onInviteClicked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activityWarningAddProject);
        // The presenter is created before the listeners are bound, since every listener calls into
        // it.
        presenter = new WarningAddProjectPresenter(this);

        KeyboardUtils.setup(this);
        bindViews();
        bindListeners();
        // This runs last because it sets walletText, which is null until bindViews has run.
        presenter.loadUserWallet();
    }

    private void bindViews() {
        cancelLayout = findViewById(IdRes.cancelLayout);
        walletText = findViewById(IdRes.walletText);
        newProjectButton = findViewById(IdRes.newProjectButton);
        inviteButton = findViewById(IdRes.inviteButton);
    }

    private void bindListeners() {
        // Each listener only delegates to the presenter, so the decision about what happens on a
        // click stays out of the activity.
        cancelLayout.setOnClickListener(view -> onCancelClick(view));
        inviteButton.setOnClickListener(view -> onInviteClick(view));
        newProjectButton.setOnClickListener(view -> onNewProjectClick(view));
    }

    /**
     * The presenter passes the wallet already formatted, so this only displays the string.
     */
    @Override
    public void setUserWaller(String wallet) {
        walletText.setText(wallet);
    }

    @Override
    public void startInviteMapsa() {
        // The presenter finishes this activity right after this call, so going back from the
        // invite screen skips the warning.
        startActivity(new Intent(this, InviteMapsaActivity.class));
    }

}
