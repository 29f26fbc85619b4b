/*
 * Shows a screen for editing the current user's name, family name, email and company, and leaves
 * all data work to EditUserPresenter. onCreate builds the presenter and loading dialog, binds the
 * views, attaches listeners and then asks the presenter to fill the screen, which it does by
 * calling back through the MainView methods below. Every text change pushes that field's full text
 * into the presenter, so submit validates and sends whatever was last typed. Both the cancel
 * button and the back key go through a confirmation dialog, and a successful save sets RESULT_OK
 * before the presenter closes the screen.
 */
package com.valvatec.safariar.valvatec.user_account.edit_user;

import app.data.BaseActivity;
import app.ui.LoadingDialog;
import com.valvatec.safariar.valvatec.R;
import toast.ToastUtils;
import ui.validation.ValidationError;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;

public class EditUserActivity extends BaseActivity implements EditUserInterface.MainView  {

    private EditUserPresenter presenter;

    private LoadingDialog dialog;

    private LinearLayout submitLayout;

    private LinearLayout cancelLayout;

    private DCTextView titleText;

    private DCTextView tedadProjectShakhsiText;

    private DCTextView tedadProjectEshterakiText;

    private DCTextView shomareText;

    private DCEditText naamInput;

    private DCEditText naamKhanvadegiInput;

    private DCEditText emailInput;

    private DCEditText companyInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_user);

        // The presenter is created first because setListeners and loadUserData both reach it.
        presenter = new EditUserPresenter(this);

        dialog = new LoadingDialog(this);

        // Views must be bound before setListeners, which calls methods on them.
        bindViews();

        setListeners();

        // Runs last because the presenter's callbacks write straight into the bound views.
        presenter.loadUserData();
    }

    private void setListeners() {

        submitLayout.setOnClickListener(this::onSubmitClick);

        cancelLayout.setOnClickListener(this::onCancelClick);

        // Each change handler copies the field's whole current text into the matching presenter
        // field, keeping the presenter in step with the inputs.
        naamInput.setOnChangeText(this::onNameChanged);

        naamKhanvadegiInput.setOnChangeText(this::onFamilyNameChanged);

        emailInput.setOnChangeText(this::onEmailChanged);

        companyInput.setOnChangeText(this::onCompanyNameChanged);
    }

    private void bindViews() {

        this.submitLayout = findViewById(R.id.BtSubmit);

        this.cancelLayout = findViewById(R.id.KEditUserCancel);

        this.titleText = findViewById(R.id.ETitle);

        this.tedadProjectShakhsiText = findViewById(R.id.ETedadProjectShakhsi);

        this.shomareText = findViewById(R.id.EShenaseKarbar);

        this.tedadProjectEshterakiText = findViewById(R.id.ETedadProjectEshteraki);

        this.naamInput = findViewById(R.id.ENaam);

        this.naamKhanvadegiInput = findViewById(R.id.ENaamKhanvadegi);

        this.emailInput = findViewById(R.id.EEmai);

        this.companyInput = findViewById(R.id.ENaamSherkat);
    }

    private void onSubmitClick(View view) {
        // Any exception thrown while validating or starting the send is printed and swallowed, so
        // the screen stays open and shows no message.
        try {
            this.presenter.submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCancelClick(View view) {
        this.showCancelDialog();
    }

    private void onNameChanged() {
        this.presenter.setName(this.naamInput.getText().toString());
    }

    private void onFamilyNameChanged() {
        this.presenter.setFamilyName(this.naamKhanvadegiInput.getText().toString());
    }

    private void onEmailChanged() {
        this.presenter.setEmail(this.emailInput.getText().toString());
    }

    private void onCompanyNameChanged() {
        this.presenter.setCompanyName(this.companyInput.getText().toString());
    }

    /**
     * Asks before leaving; yes closes the screen, and no does nothing here, leaving the dialog to
     * handle itself.
     */
    private void showCancelDialog() {

        ConfirmDialog confirmDialog = new ConfirmDialog(this, this.getString(R.string.edit_user_cancel_question));

        confirmDialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                // Finishing here sets no result, so the caller gets the default RESULT_CANCELED,
                // because the only setResult call is in onChangeEditUser.
                finish();
            }

            @Override
            public void no() {

            }
        });

        confirmDialog.show();
    }

    @Override
    public void setTitle() {

        this.titleText.setText(R.string.edit_user_title);
    }

    @Override
    public void setTedadProjectShakhsi(String tedadProjectShakhsi) {

        this.tedadProjectShakhsiText.setText(tedadProjectShakhsi);
    }

    @Override
    public void setTedadProjectEshteraki(String tedadProjectEshteraki) {

        this.tedadProjectEshterakiText.setText(tedadProjectEshteraki);
    }

    @Override
    public void setShomare(String shomare) {

        this.shomareText.setText(shomare);
    }

    @Override
    public void setNaam(String name) {

        this.naamInput.setText(name);
    }

    @Override
    public void setNaamKhanvadegi(String naamKhanvadegi) {

        this.naamKhanvadegiInput.setText(naamKhanvadegi);
    }

    @Override
    public void setNaamSherkat(String companyName) {

        this.companyInput.setText(companyName);
    }

    @Override
    public void setEmail(String email) {

        this.emailInput.setText(email);
    }

    @Override
    public void showDialogSendToserver() {

        this.dialog.show();
    }

    @Override
    public void hideDialogSendToServer() {

        this.dialog.dismiss();
    }

    @Override
    public void showErrorCode(OnErrorCodeEnum onErrorCodeEnum) {

        // The error's message is resolved against this activity as a Context and shown as a toast.
        ToastUtils.show(this, onErrorCodeEnum.getMessage(this), ToastUtils.STYLE, 3);
    }

    @Override
    public void showErrorCodeValidation(ValidationError validationError) {

        ToastUtils.show(this, validationError.getMessage(this), ToastUtils.STYLE, 3);
    }

    @Override
    public void showErrorMessage(String errorMessage) {

        ToastUtils.show(this, errorMessage, ToastUtils.STYLE, 3);
    }

    @Override
    public void showMessageSuccess(String messageSuccess) {

        // Success uses the same toast style as the error methods, with a different last argument.
        ToastUtils.show(this, messageSuccess, ToastUtils.STYLE, 1);
    }

    @Override
    public void onBackPressed() {
        // Back is routed to the confirmation dialog and super is not called, so the back key never
        // closes the screen directly.
        showCancelDialog();
    }

    @Override
    public void finishActivity() {
        this.finish();
    }

    @Override
    public void onChangeEditUser() {

        // The presenter calls this before finishActivity, so RESULT_OK is already set when the
        // screen closes.
        this.setResult(Activity.RESULT_OK);
    }
}
