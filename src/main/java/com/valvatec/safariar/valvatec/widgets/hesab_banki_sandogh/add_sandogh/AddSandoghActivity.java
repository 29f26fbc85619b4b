/*
 * Shows a form for adding or editing one fund with a name, a description and a default switch. It
 * reads the fund id from the intent. It passes typed text and button clicks to
 * AddSandoghPresenter. It then displays what the presenter sets through the MainView methods. A
 * successful save returns the saved id with RESULT_OK, and confirming cancel closes without
 * setting a result.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.add_sandogh;

import com.valvatec.safariar.valvatec.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.data.BaseActivity;
import app.ui.LoadingDialog;
import app.util.KeyboardUtils;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import toast.ToastUtils;
import ui.validation.ValidationError;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class AddSandoghActivity extends BaseActivity implements AddSandoghInterface.MainView {

    // <editor-fold defaultstate="collapsed" desc="Views">
    private DCEditText nameEditText;
    private DCEditText shareEditText;
    private DCTextView titleText;
    private SwitchCompat defaultSwitch;
    private View saveButton;
    private View cancelButton;
    private View defaultButton;
    // </editor-fold>

    private AddSandoghPresenter presenter;
    private LoadingDialog progressDialog;


    /**
     * Listeners are bound before loadData, and loadData creates the presenter's record before
     * filling the fields, so any text callbacks raised by that filling find it set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sandogh);

        presenter = new AddSandoghPresenter(this);
        progressDialog = new LoadingDialog(this);

        findViews();
        bindListeners();

        // A missing extra gives 0; the presenter starts a new fund whenever the lookup for the id
        // returns null.
        long requestId = getIntent().getLongExtra("id_sandogh", 0);
        presenter.loadData(requestId);
    }

    // <editor-fold defaultstate="collapsed" desc="Initialization">
    private void findViews() {
        nameEditText    = findViewById(R.id.nameEditText);
        // The description field is bound to the view id cart.
        shareEditText   = findViewById(R.id.cart);
        titleText       = findViewById(R.id.titleText);
        defaultSwitch   = findViewById(R.id.defaultHesabSwitch);
        saveButton      = findViewById(R.id.saveButton);
        cancelButton    = findViewById(R.id.cancelButton);
        defaultButton   = findViewById(R.id.defaultButton);
    }

    private void bindListeners() {
        saveButton.setOnClickListener(this::onSaveClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        defaultButton.setOnClickListener(this::onDefaultClick);

        // Both fields send their full text after each change, so an emptied field is stored as an
        // empty string.
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { presenter.onNameChanged(s.toString()); }
        });

        shareEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // This text is stored as the record's description, not under a share field.
            @Override public void afterTextChanged(Editable s) { presenter.onShareChanged(s.toString()); }
        });
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Event Handlers">
    private void onSaveClick(View v) {
        // Exceptions thrown while validating or starting the upload are printed and not rethrown,
        // so the screen stays open.
        try {
            presenter.onSave();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCancelClick(View v) {
        presenter.onCancel();
    }

    private void onDefaultClick(View v) {
        presenter.onDefaultToggle();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="MainView Implementation">
    @Override
    public void setIsSandoghDefult(boolean isDefault) {
        // The switch mirrors the record's enabled flag; toggling goes through defaultButton and
        // onDefaultToggle.
        defaultSwitch.setChecked(isDefault);
    }

    @Override
    public void setNameSandogh(String name) {
        nameEditText.setText(name);
    }

    @Override
    public void setSharrh(String share) {
        shareEditText.setText(share);
    }

    @Override
    public void setTitleAdd() {
        titleText.setText(R.string.title_sandogh_add);
    }

    @Override
    public void setTitleEdit() {
        titleText.setText(R.string.title_sandogh_edit);
    }

    @Override
    public void showCancelDialog() {
        // Confirming calls finish() without setResult, so the caller gets the default cancelled
        // result; declining leaves the form as it was.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(R.string.messsage_for_cancel));
        confirmDialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                finish();
            }

            @Override
            public void no() {
                // intentionally empty — user cancelled dialog
            }
        });
        confirmDialog.show();
    }

    @Override
    public void showDialog() {
        progressDialog.show();
    }

    @Override
    public void hideDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void hideKeyboard() {

        KeyboardUtils.hide(this);
    }

    @Override
    public void showErorrCode(OnErrorCodeEnum erorrCodeEnum) {

    }

    @Override
    public void showErorrCode(ValidationError erorrCodeEnum) {

        // The validation error supplies its own message text for this context.
        ToastUtils.show(this, erorrCodeEnum.getMessage(this), ToastUtils.DURATION, 3);
    }

    @Override
    public void showErrorMessage(OnErrorCodeEnum error) {
        ToastUtils.show(this, error.getMessage(this), ToastUtils.DURATION, 3);
    }


    @Override
    public void showErrorMessage(String errorMessage) {
        ToastUtils.show(this, errorMessage, ToastUtils.DURATION, 3);
    }

    @Override
    public void showSuccessMessage(String successMessage) {
        ToastUtils.show(this, successMessage, ToastUtils.DURATION, 1);
    }

    @Override
    public void finishActivity(long idCreate) {
        // The saved id is returned under id_sandogh_create together with RESULT_OK before the
        // screen closes.
        Intent intent = new Intent();
        intent.putExtra("id_sandogh_create", idCreate);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finishActivity() {

    }
    // </editor-fold>
}
