/*
 * Screen for choosing two level settings, Marahel and Ajza, each set to one or two levels, and
 * then sending them to the server. Views forward their clicks to SathHesabPresenter, and the
 * presenter calls back through MainView methods to change labels, default hints and dialogs. The
 * presenter is built only after the views are bound, because its loadSettings immediately writes
 * the title and labels. The hardware back press and the back button both go through a confirm
 * dialog, and a successful send marks the result OK before the screen finishes.
 */
package com.valvatec.safariar.valvatec.project.tanzimat_sath_hesab;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.ui.choice.ChoiceDialog;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import app.ui.LoadingDialog;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;

import context.OptionItem;

import ir.valvatec.dcfontview.DCTextView;

import java.util.List;

public class SathHesabActivity extends BaseActivity implements SathHesabInterface.MainView {

    /**
     * Created in onCreate and kept for the activity's life; every click handler delegates to it.
     */
    private SathHesabPresenter presenter;
    // ---- views ----
    private ImageButton sendButton;
    private ImageButton backButton;
    private DCTextView titleText;
    private RelativeLayout marahelLayout;
    private DCTextView marahelText;
    private DCTextView marahelDefaultView;
    private RelativeLayout ajzaLayout;
    private DCTextView ajzaText;
    private DCTextView ajzaDefaultView;
    /**
     * Created once and shown or hidden by the presenter around the upload, so repeated sends reuse
     * one dialog.
     */
    private LoadingDialog sendDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activitySathHesab);

        // Binding has to run first, because the listeners and the presenter's first callbacks
        // dereference these fields.
        bindViews();
        setupClickListeners();

        sendDialog = new LoadingDialog(SathHesabActivity.this);

        presenter = new SathHesabPresenter(this);
        // Reads the stored settings or builds defaults, then calls setTitle and the label setters,
        // which replaces the placeholder title set during listener setup.
        presenter.loadSettings();
    }

    private void setupClickListeners() {
        // Placeholder title; loadSettings replaces it with sathHesabTitle right after.
        titleText.setText(getString(ResourceIds2.defaultTitle));
        sendButton.setOnClickListener(view -> onSendClicked(view));
        backButton.setOnClickListener(view -> onBackClicked(view));
        marahelLayout.setOnClickListener(view -> onMarahelClicked(view));
        ajzaLayout.setOnClickListener(view -> onAjzaClicked(view));
    }

    private void bindViews() {
        sendButton = (ImageButton) findViewById(IdRes.buttonSend);
        backButton = (ImageButton) findViewById(IdRes.buttonBack);
        titleText = (DCTextView) findViewById(IdRes.textToolbarTitle);
        marahelLayout = (RelativeLayout) findViewById(IdRes.layoutSathMarahel);
        marahelText = (DCTextView) findViewById(IdRes.textSathMarahel);
        marahelDefaultView = (DCTextView) findViewById(IdRes.textDefaultMarahel);
        ajzaLayout = (RelativeLayout) findViewById(IdRes.layoutSathAjza);
        ajzaText = (DCTextView) findViewById(IdRes.textSathAjza);
        ajzaDefaultView = (DCTextView) findViewById(IdRes.textDefaultAjza);
    }

    private void onSendClicked(View view) {
        presenter.sendDataToServer();
    }

    private void onBackClicked(View view) {
        presenter.confirmBack();
    }

    private void onMarahelClicked(View view) {
        presenter.selectSathMarahel();
    }

    private void onAjzaClicked(View view) {
        presenter.selectSathAjza();
    }

    @Override
    public void onBackPressed() {
        presenter.confirmBack();
    }

    @Override
    public void startConfirmBack() {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(ResourceIds2.confirmExitMessage));
        dialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                // Only a positive answer closes the screen, through presenter.finishView, which
                // calls finishActivity.
                presenter.finishView();
            }

            // Declining leaves the screen open with the current unsent choices.
            @Override
            public void no() {

            }
        });
        dialog.show();
    }

    @Override
    public void setTitle() {
        titleText.setText(getString(ResourceIds2.sathHesabTitle));
    }

    @Override
    public void startSelectSathMarahel(List items) {
        // The items are the two options built by the presenter, with ids 1 and 2; the choice comes
        // back through onMarahelSelected.
        ChoiceDialog dialog = new ChoiceDialog(this, items, getString(ResourceIds2.selectSathMarahel));
        // The lambda captures the local dialog so the handler can dismiss it before passing the
        // choice on.
        dialog.setOnItemSelected(item -> onMarahelSelected(dialog, item));
        dialog.show();
    }

    @Override
    public void startSelectSathAjza(List items) {
        ChoiceDialog dialog = new ChoiceDialog(this, items, getString(ResourceIds2.selectSathAjza));
        dialog.setOnItemSelected(item -> onAjzaSelected(dialog, item));
        dialog.show();
    }

    /**
     * Dismisses first, then lets the presenter store the option id as the depth and redraw both
     * labels.
     */
    private void onAjzaSelected(ChoiceDialog dialog, OptionItem item) {
        dialog.dismiss();
        presenter.selectAjzaItem(item);
    }

    private void onMarahelSelected(ChoiceDialog dialog, OptionItem item) {
        dialog.dismiss();
        presenter.selectMarahelItem(item);
    }

    @Override
    public void dismissDialogSendToServer() {
        sendDialog.dismiss();
    }

    @Override
    public void showDialogSendToserver() {
        sendDialog.show();
    }

    @Override
    public void setYekSathiAjza() {
        ajzaText.setText(getString(ResourceIds2.yekSathi));
    }

    @Override
    public void setDowSathiAjza() {
        ajzaText.setText(getString(ResourceIds2.dowSathi));
    }

    @Override
    public void setYekSathiMarahel() {
        marahelText.setText(getString(ResourceIds2.yekSathi));
    }

    @Override
    public void setDowSathiMarahel() {
        marahelText.setText(getString(ResourceIds2.dowSathi));
    }

    @Override
    public void setResult() {
        // RESULT_OK tells the caller the settings were saved; it is set before finishActivity so
        // that it is delivered.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void showDefaultAjza() {
        // The default hint is shown while a level is one-level and hidden for two-level, as
        // decided in updateSathLabels.
        ajzaDefaultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDefaultMarahel() {
        marahelDefaultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDefaultMarahel() {
        marahelDefaultView.setVisibility(View.GONE);
    }

    @Override
    public void hideDefaultAjza() {
        ajzaDefaultView.setVisibility(View.GONE);
    }
}
