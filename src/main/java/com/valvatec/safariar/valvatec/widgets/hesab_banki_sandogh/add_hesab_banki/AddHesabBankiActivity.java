/*
 * Shows a form for adding or editing one bank account and keeps no copy of its fields, leaving the
 * record to AddHesabBankiPresenter. It reads the record id from the intent. It passes each edit,
 * click and bank-picker reply to the presenter. It then renders what the presenter pushes back
 * through the MainView methods. A successful save closes the screen with RESULT_OK and the saved
 * id, while confirming cancel closes it without setting a result.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.add_hesab_banki;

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
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.bank.BankActivity;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class AddHesabBankiActivity extends BaseActivity implements AddHesabBankiInterface.MainView {

    // <editor-fold defaultstate="collapsed" desc="Views">
    private DCEditText shobeEditText;
    private DCEditText accountNumberEditText;
    private DCEditText shabaEditText;
    private DCEditText cartEditText;
    private DCTextView titleText;
    private DCTextView bankNameText;
    private SwitchCompat defaultSwitch;
    private View saveButton;
    private View cancelButton;
    private View defaultButton;
    private View bankPickButton;
    // </editor-fold>


    private AddHesabBankiPresenter presenter;
    private LoadingDialog progressDialog;

    /**
     * Request code used both to start BankActivity and to recognise its reply in onActivityResult;
     * being static, it is shared by every instance.
     */
    public static int bankRequestCode = 1373;



    /**
     * The presenter and loading dialog are created before listeners that call them are bound, and
     * loadData runs last so the presenter's record exists before any view setter or text callback
     * reaches it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hesab_banki);

        presenter = new AddHesabBankiPresenter(this);
        progressDialog = new LoadingDialog(this);

        findViews();
        bindListeners();

        // A missing extra yields 0; the presenter switches to add mode whenever the lookup for the
        // given id returns null.
        long requestId = getIntent().getLongExtra("id_hesab_banki", 0);
        presenter.loadData(requestId);
    }

    // <editor-fold defaultstate="collapsed" desc="Initialization">
    private void findViews() {
        // The branch field is bound to the view id nameEditText.
        shobeEditText         = findViewById(R.id.nameEditText);
        accountNumberEditText = findViewById(R.id.accountNumberEditText);
        shabaEditText         = findViewById(R.id.shabaEditText);
        cartEditText          = findViewById(R.id.cartEditText);
        titleText             = findViewById(R.id.titleText);
        bankNameText          = findViewById(R.id.bankNameText);
        defaultSwitch         = findViewById(R.id.defaultHesabSwitch);
        saveButton            = findViewById(R.id.saveButton);
        cancelButton          = findViewById(R.id.cancelButton);
        defaultButton         = findViewById(R.id.defaultButton);
        bankPickButton        = findViewById(R.id.bankPickButton);
    }

    private void bindListeners() {
        saveButton.setOnClickListener(this::onSaveClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        defaultButton.setOnClickListener(this::onDefaultClick);
        bankPickButton.setOnClickListener(this::onBankPickClick);

        // Branch text reaches the presenter exactly as typed, so a cleared field is stored as an
        // empty string rather than null.
        shobeEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                presenter.onShobeChanged(s.toString());
            }
        });

        // The numeric fields use the widget's own change callback and hand getNumberString() to
        // the presenter, not the raw text.
        accountNumberEditText.setOnChangeText(this::onAccountNumberChanged);
        cartEditText.setOnChangeText(this::onCartNumberChanged);
        shabaEditText.setOnChangeText(this::onShabaChanged);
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

    private void onBankPickClick(View v) {
        presenter.onBankPick();
    }

    private void onAccountNumberChanged() {
        presenter.onAccountNumberChanged(accountNumberEditText.getNumberString());
    }

    private void onCartNumberChanged() {
        presenter.onCartNumberChanged(cartEditText.getNumberString());
    }

    private void onShabaChanged() {
        presenter.onShabaChanged(shabaEditText.getNumberString());
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="MainView Implementation">
    @Override
    public void setIsHesabBankiDefault(boolean isDefault) {
        // The switch only mirrors the presenter's flag; toggling goes through defaultButton and
        // onDefaultToggle.
        defaultSwitch.setChecked(isDefault);
    }

    @Override
    public void setNameBank(String name) {
        bankNameText.setText(name);
    }

    @Override
    public void setNameShobe(String name) {
        shobeEditText.setText(name);
    }

    @Override
    public void setShomareCart(String number) {
        cartEditText.setText(number);
    }

    @Override
    public void setShomareHesab(String number) {
        accountNumberEditText.setText(number);
    }

    @Override
    public void setShomareShaba(String number) {
        shabaEditText.setText(number);
    }

    @Override
    public void setTitleAdd() {
        titleText.setText(R.string.hesab_banki_add);
    }

    @Override
    public void setTitleEdit() {
        titleText.setText(getString(R.string.hesab_banki_edit));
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
    public void showErorrCode(ValidationError error) {
        // Error toasts pass 3 as the last argument and success toasts pass 1, both with
        // ToastUtils.DURATION.
        ToastUtils.show(this, error.getMessage(this), ToastUtils.DURATION, 3);
    }



    @Override
    public void showErrorMessage(OnErrorCodeEnum error) {
        ToastUtils.show(this, error.getMessage(AddHesabBankiActivity.this), ToastUtils.DURATION, 3);

    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.show(this, message, ToastUtils.DURATION, 3);
    }

    @Override
    public void showSuccessMessage(String message) {
        ToastUtils.show(this, message, ToastUtils.DURATION, 1);
    }

    @Override
    public void finishActivity(long idHesabBanki) {
        // The saved id is returned under id_hesab_banki_create together with RESULT_OK before the
        // screen closes.
        Intent intent = new Intent();
        intent.putExtra("id_hesab_banki_create", idHesabBanki);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void startDefultBankActivity() {
        // The reply arrives in onActivityResult, matched by bankRequestCode.
        startActivityForResult(new Intent(this, BankActivity.class), bankRequestCode);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Activity Result">
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK reply to this screen's bank request is used; the id is stored before the name
        // so the record holds both, and a missing bankId becomes 0.
        if (requestCode == bankRequestCode && resultCode == RESULT_OK) {
            presenter.setBankId(data.getLongExtra("bankId", 0));
            presenter.onBankNameSelected(data.getStringExtra("bankName"));
        }
    }
    // </editor-fold>
}
