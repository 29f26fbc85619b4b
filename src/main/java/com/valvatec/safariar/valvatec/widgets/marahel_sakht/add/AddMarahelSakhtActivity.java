/*
 * Screen that adds or edits one record through AddMarahelSakhtPresenter. onCreate reads two ids
 * from the launching intent and hands them to the presenter. From then on, each text field
 * forwards every edit to the presenter. The presenter calls back through the MainView methods to
 * fill the fields, pick the add or edit title, show or hide the code section, show progress and
 * toasts, and close the screen. A successful save returns the saved id to the caller in the result
 * intent, while cancelling asks for confirmation and finishes without setting a result.
 */
package com.valvatec.safariar.valvatec.widgets.marahel_sakht.add;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.data.BaseActivity;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import app.util.KeyboardUtils;
import app.ui.LoadingDialog;
import com.valvatec.safariar.valvatec.R;
import toast.ToastUtils;
import ui.validation.ValidationError;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class AddMarahelSakhtActivity extends BaseActivity
        implements AddMarahelSakhtInterface.MainView {

    private DCTextView titleView;
    private ImageButton submitButton;
    private ImageButton cancelButton;
    private DCEditText nameInput;
    private DCEditText descriptionInput;
    private DCEditText codeInput;
    /**
     * Wraps the code input so the presenter's coding setting can show or hide the whole section at
     * once.
     */
    private LinearLayout codingLayout;

    /**
     * Created in onCreate and used by every listener and click handler, so it must exist before
     * bindListeners runs.
     */
    private AddMarahelSakhtPresenter presenter;
    /**
     * One progress dialog reused for every save, shown by showDialog and dismissed by hideDialog.
     */
    private LoadingDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_marahel_sakht);

        // The presenter is built before the listeners are bound because the listeners call
        // straight into it.
        presenter = new AddMarahelSakhtPresenter(this);
        progressDialog = new LoadingDialog(this);

        bindViews();
        bindListeners();

        // Both extras default to 0 when absent. The first picks the record to edit; when no record
        // matches it, the presenter starts a new one under the parent found by the second id.
        presenter.initialize(
                getIntent().getLongExtra("id_marahel_sakht1", 0),
                getIntent().getLongExtra("id_parent_marahel_sakht", 0)
        );
    }

    private void bindViews() {

        titleView = findViewById(R.id.titleTextView);

        submitButton = findViewById(R.id.addMarahelSubmitButton);
        cancelButton = findViewById(R.id.addMarahelCancelButton);

        nameInput = findViewById(R.id.addMarahelNameInput);
        descriptionInput = findViewById(R.id.addMarahelDescriptionInput);

        codeInput = findViewById(R.id.addMarahelCodeInput);
        codingLayout = findViewById(R.id.addMarahelCodingLayout);
    }

    private void bindListeners() {

        submitButton.setOnClickListener(v -> onSaveClicked(v));

        cancelButton.setOnClickListener(v -> onCancelClicked(v));

        nameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is written into the presenter's record at once, which needs initialize
                // to have created that record first.
                presenter.onNameChanged(s.toString());
            }
        });

        descriptionInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                presenter.onDescriptionChanged(s.toString());
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Sends codeInput.getNumberString() rather than the raw editable text s, so the
                // presenter stores that form of the code.
                presenter.onCodeChanged(codeInput.getNumberString());
            }
        });
    }

    private void onSaveClicked(View view) {

        // Any exception from validation or sending is printed and swallowed, so a failed save
        // leaves the screen open instead of crashing it.
        try {
            presenter.onSave();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCancelClicked(View view) {
        presenter.onCancel();
    }

    @Override
    public void finishActivity() {
    }

    @Override
    public void hideDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void hideLayoutCoding() {
        // GONE also removes the section from the layout, so it takes no space when coding is off.
        codingLayout.setVisibility(View.GONE);
    }

    @Override
    public void setCode(String code) {
        codeInput.setText(code);
    }

    @Override
    public void setName(String name) {
        nameInput.setText(name);
    }

    @Override
    public void setSharh(String sharh) {
        descriptionInput.setText(sharh);
    }

    @Override
    public void setTitleAdd() {
        titleView.setText(R.string.add_marahel_sakht_title);
    }

    @Override
    public void setTitleEdit() {
        titleView.setText(getString(R.string.edit_marahel_sakht_title));
    }

    /**
     * Yes finishes without setResult, so the caller gets the platform's default canceled result;
     * no leaves the form as it was.
     */
    @Override
    public void showCancelDialog() {

        ConfirmDialog cancelDialog =
                new ConfirmDialog(this, getString(R.string.cancel_dialog_message));

        cancelDialog.setCancelItem(new CancelItem() {

            @Override
            public void yes() {
                AddMarahelSakhtActivity.this.finish();
            }

            @Override
            public void no() {}
        });

        cancelDialog.show();
    }

    @Override
    public void showDialog() {
        progressDialog.show();
    }

    @Override
    public void showErorrCode(OnErrorCodeEnum onErrorCode) {
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.showToast(this, message,
                ToastUtils.toastType, 3);
    }

    @Override
    public void showLayoutCoding() {
        codingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuccessMessage(String message) {
        ToastUtils.showToast(this, message,
                ToastUtils.toastType, 1);
    }

    /**
     * Ends a successful save by returning the id the presenter read from the saved record.
     */
    @Override
    public void finishActivity(long id_marahel_sakht_create) {

        Intent resultIntent = new Intent();
        // The caller must read the same key "id_marahel_sakht_create" to get the id back.
        resultIntent.putExtra("id_marahel_sakht_create", id_marahel_sakht_create);
        // RESULT_OK is set before finish so the caller's result callback sees it.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Receives any validation result other than SUCCESSFULL; the message text is resolved against
     * this activity's resources.
     */
    @Override
    public void showErorrCode(ValidationError onErrorCode) {

        ToastUtils.showToast(this,
                onErrorCode.getMessage(this),
                ToastUtils.toastType,
                3);
    }

    /**
     * Used when the send reports an error code rather than a plain message string.
     */
    @Override
    public void showErrorMessage(OnErrorCodeEnum onErrorCode) {

        ToastUtils.showToast(this,
                onErrorCode.getMessage(this),
                ToastUtils.toastType,
                3);
    }
}
