/*
 * Starts the password-reset flow by collecting a phone number and an optional country code.
 * onCreate binds the views, fills them, attaches listeners, then reads the launch extras and fills
 * the views again. countryCodeInfo holds the country choice shared by the label and the request;
 * it comes from the extras or from PishShomareActivity through onActivityResult. Next runs
 * validatePhone and then submitForgetRequest. A FINAL_SUCCESS result forwards the number and any
 * country code to StartCodeVerificationActivity and finishes this screen.
 */
package com.valvatec.safariar.valvatec.login_register.forget_password;

import app.resources.ResourceIds2;
import app.resources.IdRes;
import app.resources.ResourceIds;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.RelativeLayout;

import app.data.BaseActivity;
import app.data2.UserSession;
import app.ui.LoadingDialog;
import app.util.KeyboardUtils;
import app.util.PersianNumbers;
import model2.RecordHolder;
import toast.ToastUtils;

import com.valvatec.safariar.valvatec.login_register.login.LoginActivity;
import com.valvatec.safariar.valvatec.login_register.pish_shomare.PishShomareActivity;
import com.valvatec.safariar.valvatec.login_register.verification_code.StartCodeVerificationActivity;
import com.valvatec.safariar.valvatec.model.server.login_register.ForgetService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.List;
import java.util.Objects;

/**
 * Starts the password-reset flow by collecting the user's phone number.
 * A country-code picker is available. The phone number and the chosen country code
 * are submitted to the server, and on success the user is navigated to
 * {@link StartCodeVerificationActivity}.
 */
public class SendNumberActivity extends BaseActivity {

    /**
     * Used only to prefill the field; the request reads the number back from phoneInput via
     * getNumberString.
     */
    private String phoneNumber;
    /**
     * Null means no country was chosen: the default_country_code label is shown and null is passed
     * to ForgetService.
     */
    private RecordHolder countryCodeInfo;
    private RelativeLayout countryLayout;
    private DCTextView countryCodeText;
    private DCEditText phoneInput;
    private DCTextView submitButton;

    private void setupListeners() {
        submitButton.setOnClickListener(this::onNextClick);
        countryLayout.setOnClickListener(this::openCountryPicker);
        phoneInput.setOnChangeText(this::onPhoneChanged);
    }

    /**
     * Uses the same extra keys that submitForgetRequest writes for the next screen.
     */
    private void readIntentExtras() {
        phoneNumber = getIntent().getStringExtra("shomare_telephone_key");
        String countryLabel = getIntent().getStringExtra("pish_shomare_telephone_key");
        long countryCodeId = getIntent().getLongExtra("id_pish_shomare_telephone_key", 0L);

        // A missing id defaults to 0 and leaves countryCodeInfo null, so only a positive id builds
        // a holder with the passed label.
        if (countryCodeId > 0) {
            countryCodeInfo = new RecordHolder();
            countryCodeInfo.setAmount(countryCodeId);
            countryCodeInfo.setLabel(countryLabel);
        }
        // Runs initViews again now that the fields are set, because the first call from onCreate
        // ran with both still null.
        initViews();
    }

    private void bindViews() {
        phoneInput = findViewById(IdRes.edit_phone_number);
        submitButton = findViewById(IdRes.btn_submit);
        countryLayout = findViewById(IdRes.layout_country_code);
        countryCodeText = findViewById(IdRes.text_country_code);
    }

    private void initViews() {
        // A null or empty number leaves the field untouched; otherwise the digits are converted
        // with toPersianDigitsString before display.
        if (phoneNumber != null && !phoneNumber.equals("")) {
            phoneInput.setText(PersianNumbers.toPersianDigitsString(phoneNumber));
        }
        updateCountryText();
    }

    private void onNextClick(View view) {
        if (validatePhone()) {
            submitForgetRequest();
        }
    }

    /** Opens {@link PishShomareActivity} so the user can select their country code. */
    private void openCountryPicker(View view) {
        Intent intent = new Intent(this, PishShomareActivity.class);
        // Request code 43 is matched in onActivityResult to recognise this picker's result.
        startActivityForResult(intent, 43);
    }

    private void onPhoneChanged() {
        KeyboardUtils.clearErrorState(phoneInput);
    }

    private void updateCountryText() {
        if (countryCodeInfo == null) {
            // The default resource string goes through the same digit conversion as a chosen
            // label.
            countryCodeText.setText(PersianNumbers.toPersianDigitsString(getString(ResourceIds2.default_country_code)));
        } else {
            countryCodeText.setText(PersianNumbers.toPersianDigitsString(countryCodeInfo.getLabel()));
        }
    }

    /**
     * Sends a forget-password request with the phone number and selected country code.
     * On success, navigates to {@link StartCodeVerificationActivity}
     * with the phone number and country code.
     */
    private void submitForgetRequest() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();

        // The number comes from getNumberString, not the raw text that validatePhone checks.
        SendDataHandeler sender = new ForgetService(
                phoneInput.getNumberString(),
                countryCodeInfo
        );

        sender.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                dialog.dismiss();
                if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    ToastUtils.show(
                            SendNumberActivity.this,
                            message,
                            ToastUtils.STYLE_DEFAULT,
                            1
                    );
                    Intent intent = new Intent(SendNumberActivity.this, StartCodeVerificationActivity.class);
                    // The country extras are added only when a country is set, so with no
                    // selection the next screen gets just the mode and the number.
                    intent.putExtra("mode_key", 0);
                    intent.putExtra("shomare_telephone_key", phoneInput.getNumberString());
                    if (countryCodeInfo != null) {
                        intent.putExtra("pish_shomare_telephone_key", countryCodeInfo.getLabel());
                        intent.putExtra("id_pish_shomare_telephone_key", countryCodeInfo.getAmount());
                    }
                    startActivity(intent);
                    finish();
                } else if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    ToastUtils.show(
                            SendNumberActivity.this,
                            message,
                            ToastUtils.STYLE_DEFAULT,
                            3
                    );
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                dialog.dismiss();
                ToastUtils.show(
                        SendNumberActivity.this,
                        errorCode.getMessage(SendNumberActivity.this),
                        ToastUtils.STYLE_DEFAULT,
                        3
                );
            }

            @Override
            public void onInvalidUser() {
                dialog.dismiss();
                SendNumberActivity.this.onInvalidUser();
            }

            @Override
            public void onChangeStateSendData(List paths) {
            }
        });
        sender.startSending();
    }

    private boolean validatePhone() {
        String number = Objects.requireNonNull(phoneInput.getText()).toString();
        // Both conditions test for empty text, so any non-empty input, even spaces only, passes.
        if (number.equals("") && phoneInput.getText().length() < 1) {
            ToastUtils.show(
                    this,
                    getString(ResourceIds2.enter_phone_number),
                    ToastUtils.STYLE_DEFAULT,
                    3
            );
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 43 replaces the selection; a cancelled picker keeps the
        // previous country.
        if (requestCode == 43 && resultCode == RESULT_OK) {
            try {
                // A new holder replaces any earlier choice even if the extras are missing (id 0,
                // null label); a null data Intent throws and is caught, leaving an empty holder.
                countryCodeInfo = new RecordHolder();
                countryCodeInfo.setAmount(data.getLongExtra("id_countery_codde", 0L));
                countryCodeInfo.setLabel(data.getStringExtra("name_countery_code"));
                updateCountryText();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back calls UserSession.persistCurrentUser, then reopens LoginActivity and finishes this
        // screen.
        UserSession.persistCurrentUser();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_send_number);
        // Binding must come before initViews and setupListeners, and readIntentExtras runs last so
        // its extras can override the defaults those calls showed.
        bindViews();
        initViews();
        setupListeners();
        readIntentExtras();
        KeyboardUtils.setupHideOnTouch(this, phoneInput);
    }
}
