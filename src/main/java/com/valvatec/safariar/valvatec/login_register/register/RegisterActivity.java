/*
 * Drives the registration screen: it reads a phone number, password, optional reference code and a
 * pishShomare country choice, validates them, and sends a RegisterService request. The reference
 * code is checked separately through CheckReferenceCodeService. Three flags track that check:
 * ReferenceCheckListener writes them and updateReferenceUi renders them. countryCode decides both
 * the phone length filter and whether the local number format check runs. It is filled from the
 * launching intent or from the PishShomareActivity result. On success the phone and country are
 * forwarded to StartCodeVerificationActivity.
 */
package com.valvatec.safariar.valvatec.login_register.register;

import app.data.BaseActivity;
import app.data2.UserSession;
import resources.IntegerIds;
import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;
import app.ui.LoadingDialog;
import app.util.KeyboardUtils;
import app.util.PersianNumbers;
import app.util.TextValidator;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import com.valvatec.safariar.valvatec.login_register.login.LoginActivity;
import com.valvatec.safariar.valvatec.login_register.pish_shomare.PishShomareActivity;
import com.valvatec.safariar.valvatec.login_register.start_page.StartPageActivity;
import com.valvatec.safariar.valvatec.login_register.verification_code.StartCodeVerificationActivity;
import com.valvatec.safariar.valvatec.model.server.login_register.CheckReferenceCodeService;
import com.valvatec.safariar.valvatec.model.server.login_register.RegisterService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import model2.RecordHolder;

import context.ActivityContext;

import app.dialog.ErrorDialog;

import toast.ToastUtils;

import ir.valvatec.dcfontview.DCCheckBox;
import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.List;
import java.util.Objects;

public class RegisterActivity extends BaseActivity {

    private RelativeLayout pishShomareLayout;
    private DCTextView pishShomareText;
    private DCEditText phoneEdit;
    private DCEditText passwordEdit;
    private DCTextView errorText;
    private DCTextView registerButton;
    private DCTextView loginLink;
    private DCTextView termsLink;
    private DCCheckBox termsCheckBox;

    private DCTextView referenceButton;
    private DCEditText referenceEdit;
    private DCTextView referenceErrorText;
    /**
     * Each writer sets at most one of these three flags true. updateReferenceUi tests them in the
     * order checking, verified, failed, and all false means idle.
     */
    private boolean referenceChecking;
    private boolean referenceVerified;
    private boolean referenceFailed;

    /**
     * Null until a country id above zero arrives by intent or a country is picked. Null takes the
     * local path in both the filter and validation.
     */
    private RecordHolder countryCode;

    /**
     * Maximum digit counts for local and foreign numbers, read from integer resources.
     * updatePhoneFilter depends on them.
     */
    private int localPhoneLength;
    private int foreignPhoneLength;

    // Accessors used by ReferenceCheckListener
    static void setReferenceFailed(RegisterActivity activity, boolean failed) {
        // These setters change no views, so showReferenceMessage has to be called after them to
        // refresh the screen.
        activity.referenceFailed = failed;
    }

    static void setReferenceChecking(RegisterActivity activity, boolean checking) {
        activity.referenceChecking = checking;
    }

    static void setReferenceVerified(RegisterActivity activity, boolean verified) {
        activity.referenceVerified = verified;
    }

    static void showReferenceMessage(RegisterActivity activity, String message) {
        activity.updateReferenceUi(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. Views must be found first, and the lengths loaded before readIntentExtras
        // applies the phone filter. Listeners are bound only after the intent text is set.
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_register);
        findViews();
        loadPhoneLengths();
        readIntentExtras();
        bindListeners();
        initReferenceButton();
        KeyboardUtils.attachKeyboardDismiss(this, phoneEdit);
    }

    private void findViews() {
        pishShomareLayout = (RelativeLayout) findViewById(ViewIds.pishShomareLayout);
        pishShomareText = (DCTextView) findViewById(ViewIds.pishShomareText);
        phoneEdit = (DCEditText) findViewById(ViewIds.phoneEdit);
        passwordEdit = (DCEditText) findViewById(ViewIds.passwordEdit);
        errorText = (DCTextView) findViewById(ViewIds.errorText);
        registerButton = (DCTextView) findViewById(ViewIds.registerButton);
        loginLink = (DCTextView) findViewById(ViewIds.loginLink);
        referenceButton = (DCTextView) findViewById(ViewIds.referenceButton);
        referenceEdit = (DCEditText) findViewById(ViewIds.referenceEdit);
        referenceErrorText = (DCTextView) findViewById(ViewIds.referenceErrorText);
        termsLink = (DCTextView) findViewById(ViewIds.termsLink);
        termsCheckBox = (DCCheckBox) findViewById(ViewIds.termsCheckBox);
    }

    private void loadPhoneLengths() {
        localPhoneLength = getResources().getInteger(IntegerIds.localPhoneLength);
        foreignPhoneLength = getResources().getInteger(IntegerIds.foreignPhoneLength);
    }

    private void readIntentExtras() {
        long countryId = getIntent().getLongExtra("id_pish_shomare_telephone_key", 0);
        // A missing id extra yields 0, so no countryCode is built and the label extra is ignored.
        // The filter below is still applied, for the local case.
        if (countryId > 0) {
            countryCode = new RecordHolder();
            countryCode.setAmount(countryId);
            countryCode.setLabel(getIntent().getStringExtra("pish_shomare_telephone_key"));
            updatePishShomareText();
        }
        updatePhoneFilter();

        String incomingPhone = getIntent().getStringExtra("shomare_telephone_key");
        if (incomingPhone != null && incomingPhone.length() != 0) {
            // The incoming digits are shown as Persian digits. formatField is called directly
            // because the phone change listener is not bound yet.
            phoneEdit.setText(PersianNumbers.toPersianDigitsString(incomingPhone));
            KeyboardUtils.formatField(phoneEdit);
        }

        String incomingRef = getIntent().getStringExtra("reference_code");
        if (incomingRef != null && incomingRef.length() != 0) {
            // A prefilled reference code is not checked automatically; it only counts once the
            // user presses the reference button.
            referenceEdit.setText(PersianNumbers.toPersianDigitsString(incomingRef));
        }
    }

    private void bindListeners() {
        registerButton.setOnClickListener(this::onRegisterClick);
        termsLink.setOnClickListener(this::onTermsClick);
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Revalidates on every edit so errorText always reflects the current password,
                // then reformats the field.
                updatePasswordError();
                KeyboardUtils.formatField(passwordEdit);
            }
        });
        loginLink.setOnClickListener(this::onLoginClick);
        pishShomareLayout.setOnClickListener(this::onPishShomareClick);
        phoneEdit.setOnChangeText(this::onPhoneChanged);
        referenceEdit.setOnChangeText(this::onReferenceChanged);
    }

    private void updatePasswordError() {
        String message = TextValidator.validateInput(Objects.requireNonNull(passwordEdit.getText()).toString());
        // TextValidator returns the literal "SUCCESS" for valid input and otherwise the message to
        // display.
        if (!message.equals("SUCCESS")) {
            errorText.setText(message);
        } else {
            errorText.setText("");
        }
    }

    private void initReferenceButton() {
        // All flags are still false here, so this renders the idle state: message hidden, field
        // enabled, button reading submit.
        updateReferenceUi("");
        referenceButton.setOnClickListener(this::onReferenceButtonClick);
    }

    private void updateReferenceUi(String message) {
        if (referenceChecking) {
            referenceErrorText.setVisibility(View.GONE);
            referenceEdit.setEnabled(false);
            referenceButton.setText(getString(StringIds.wait_a_moment2));
        } else if (referenceVerified) {
            referenceErrorText.setVisibility(View.VISIBLE);
            referenceErrorText.setText(message);
            referenceEdit.setEnabled(false);
            referenceButton.setText(getString(StringIds.cancel));
        } else if (referenceFailed) {
            referenceErrorText.setVisibility(View.GONE);
            ToastUtils.showToast(this, message, ToastUtils.style, 3);
            referenceEdit.setEnabled(true);
            referenceButton.setText(getString(StringIds.submit));
        } else {
            referenceErrorText.setVisibility(View.GONE);
            referenceEdit.setEnabled(true);
            referenceButton.setText(getString(StringIds.submit));
        }
    }

    private void onRegisterClick(View view) {
        if (validateInputs()) {
            submitRegistration();
        }
    }

    private void onTermsClick(View view) {
        startUrl("https://company.example/terms/");
    }

    private void onLoginClick(View view) {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void onPishShomareClick(View view) {
        // 434 is the request code that onActivityResult matches to accept the chosen country.
        startActivityForResult(new Intent(this, PishShomareActivity.class), 434);
    }

    private void onPhoneChanged() {
        KeyboardUtils.formatField(phoneEdit);
    }

    private void onReferenceChanged() {
        KeyboardUtils.formatField(referenceEdit);
    }

    private void onReferenceButtonClick(View view) {
        // The button acts by state. While checking, it only asks the user to wait. When verified,
        // it cancels by clearing the code and all flags. Otherwise it starts a check, but only if
        // at least 10 digits are entered.
        if (referenceChecking) {
            ToastUtils.showToast(this, getString(StringIds.wait_a_moment), ToastUtils.style, 3);
        } else if (referenceVerified) {
            referenceEdit.setText("");
            referenceVerified = false;
            referenceChecking = false;
            referenceFailed = false;
            updateReferenceUi("");
        } else if (referenceEdit.getNumberString().length() < 10) {
            showErrorMessage(getString(StringIds.recommended_code_error));
        } else {
            // Flags are set and the field locked before sending. A second press during the request
            // then hits the waiting branch instead of sending again.
            referenceChecking = true;
            referenceVerified = false;
            referenceFailed = false;
            updateReferenceUi("");
            SendDataHandeler sendDataHandeler = new CheckReferenceCodeService(referenceEdit.getNumberString());
            // The listener holds this activity and reports the outcome through the static setters
            // above.
            sendDataHandeler.setOnMessageResultServer(new ReferenceCheckListener(this));
            sendDataHandeler.startSending();
        }
    }

    private void updatePishShomareText() {
        if (countryCode == null) {
            // With no country chosen, the label falls back to the iran string.
            pishShomareText.setText(PersianNumbers.toPersianDigitsString(getString(StringIds.iran)));
        } else {
            pishShomareText.setText(PersianNumbers.toPersianDigitsString(countryCode.getLabel()));
        }
    }

    private void submitRegistration() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        String phoneNumber = phoneEdit.getNumberString();
        String password = Objects.requireNonNull(passwordEdit.getText()).toString();
        ActivityContext activityContext = new ActivityContext(this);
        // Only a verified code is sent. A code that was typed but never checked, or that failed,
        // becomes an empty string.
        String referenceCode = referenceVerified ? referenceEdit.getNumberString() : "";

        SendDataHandeler sendDataHandeler = new RegisterService(
                phoneNumber, null, null, password, activityContext, referenceCode, countryCode);
        sendDataHandeler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onInvalidUser() {
            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                // The loading dialog is dismissed on any onFinish call and on an error code, so
                // both paths end the blocking state.
                loadingDialog.dismiss();
                if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    ToastUtils.showToast(RegisterActivity.this, message, ToastUtils.style, 1);
                    Intent intent = new Intent(RegisterActivity.this, StartCodeVerificationActivity.class);
                    // The verification screen receives mode 1 and the phone. It also receives the
                    // country label and id when one was chosen. This screen then finishes, so Back
                    // does not return to it.
                    intent.putExtra("mode_key", 1);
                    intent.putExtra("shomare_telephone_key", phoneEdit.getNumberString());
                    if (countryCode != null) {
                        intent.putExtra("pish_shomare_telephone_key", countryCode.getLabel());
                        intent.putExtra("id_pish_shomare_telephone_key", countryCode.getAmount());
                    }
                    startActivity(intent);
                    finish();
                } else if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    ToastUtils.showToast(RegisterActivity.this, message, ToastUtils.style, 3);
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum error) {
                loadingDialog.dismiss();
                ToastUtils.showToast(RegisterActivity.this, error.getMessage(RegisterActivity.this), ToastUtils.style, 3);
            }

            @Override
            public void onChangeStateSendData(List messages) {
            }
        });
        sendDataHandeler.startSending();
    }

    private void updatePhoneFilter() {
        // Foreign numbers get the foreign length limit. Existing text is left as it is.
        if (countryCode != null && !UserSession.isIranCountryCode(countryCode.getLabel())) {
            phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(foreignPhoneLength)});
            return;
        }
        // A LengthFilter only limits later input, so the existing digits are trimmed first when
        // switching to the local limit. For example, with a local length of 11, a 12-digit entry
        // keeps its first 11 digits.
        if (phoneEdit.getNumberString().length() > localPhoneLength) {
            phoneEdit.setText(phoneEdit.getNumberString().substring(0, localPhoneLength));
        }
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(localPhoneLength)});
    }

    private boolean validateInputs() {
        String phoneNumber = phoneEdit.getNumberString();
        // Checks run in order: phone present, local format, password, terms. The first failure
        // shows its message and stops registration.
        if (phoneNumber == null || phoneNumber.length() < 1) {
            ToastUtils.showToast(this, getString(StringIds.login_error), ToastUtils.style, 3);
            return false;
        }
        if (countryCode != null && !UserSession.isIranCountryCode(countryCode.getLabel())) {
            // Foreign numbers skip the local format check
        } else {
            // Local numbers must be either 10 digits not starting with 0, or 11 digits starting
            // with 0. For example, 9123456789 and 09123456789 pass. 0912345678 fails as a 10-digit
            // number with a leading 0, and 91234567890 fails as an 11-digit number without one.
            boolean validLength = phoneNumber.length() == 10 || phoneNumber.length() == 11;
            boolean startsWithZero = phoneNumber.length() == 10 && phoneNumber.charAt(0) == '0';
            boolean startsWithNotZero = phoneNumber.length() == 11 && phoneNumber.charAt(0) != '0';
            if (!validLength || startsWithZero || startsWithNotZero) {
                ToastUtils.showToast(this, getString(StringIds.shomare_telphone_error), ToastUtils.style, 3);
                return false;
            }
        }
        // Uses the same validator as the live password check, so the same "SUCCESS" rule decides
        // here.
        String passwordMessage = TextValidator.validateInput(Objects.requireNonNull(passwordEdit.getText()).toString());
        if (!passwordMessage.equals("SUCCESS")) {
            ToastUtils.showToast(this, passwordMessage, ToastUtils.style, 3);
            return false;
        }
        if (!termsCheckBox.isChecked()) {
            // An unchecked terms box is reported with a dialog rather than a toast.
            new ErrorDialog(this, getString(StringIds.confirm_terms_error2)).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the country under different extra keys from those of the launching
        // intent. The new id and name replace countryCode, and then the label and phone filter are
        // refreshed for it.
        if (requestCode == 434 && resultCode == RESULT_OK) {
            try {
                countryCode = new RecordHolder();
                countryCode.setAmount(data.getLongExtra("id_countery_codde", 0));
                countryCode.setLabel(data.getStringExtra("name_countery_code"));
                updatePishShomareText();
                updatePhoneFilter();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back persists the current user session, opens StartPageActivity and finishes this
        // screen, replacing the default back behaviour.
        UserSession.persistCurrentUser();
        startActivity(new Intent(this, StartPageActivity.class));
        finish();
    }
}
