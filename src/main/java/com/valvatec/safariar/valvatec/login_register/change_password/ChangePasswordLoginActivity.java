/*
 * Lets a user set a new password after sign-in. onCreate binds the views, reads the phone number,
 * token and optional country code from the launching Intent, and attaches watchers to both
 * password fields. Each edit re-runs validatePasswordText, which shows one inline error. The
 * submit click runs the separate validateForm check and only then sends a ChangePasswordService
 * request. A FINAL_SUCCESS result opens ProjectActivity and finishes this screen, while failures
 * show a toast and keep the user here.
 */
package com.valvatec.safariar.valvatec.login_register.change_password;

import app.resources.ResourceIds2;
import app.resources.IdRes;
import app.resources.ResourceIds;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.data.BaseActivity;
import app.data.SelectMode;
import app.data2.UserSession;
import app.ui.LoadingDialog;
import app.util.KeyboardUtils;
import app.util.TextValidator;
import model2.RecordHolder;
import toast.ToastUtils;

import com.valvatec.safariar.valvatec.login_register.login.LoginActivity;
import com.valvatec.safariar.valvatec.model.server.login_register.ChangePasswordService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.project.list_project.ProjectActivity;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.List;
import java.util.Objects;

/**
 * Allows the user to set a new password.
 * Receives a session token and the user's phone number from the previous screen,
 * validates the new password, and calls the change-password service.
 * On success, navigates to ProjectActivity.
 */
public class ChangePasswordLoginActivity extends BaseActivity {

    /** The user's phone number. */
    private String phoneNumber;
    /** Session token sent with the change-password request. */
    private String token;
    /** Country-code selection for the phone number. */
    private RecordHolder countryCodeInfo;
    /**
     * Resolved in bindViews, so onCreate must call bindViews before setupListeners and
     * setupHideOnTouch, which dereference these fields.
     */
    private DCEditText passwordInput;
    private DCEditText confirmPasswordInput;
    private DCTextView errorText;
    private DCTextView submitButton;

    /**
     * Validates both password fields against strength and equality constraints.
     * Displays the most specific error message; clears the error if all checks pass.
     */
    private void validatePasswordText() {
        // requireNonNull throws NullPointerException if a field returns no Editable, so this may
        // only run after the views are bound.
        String password = Objects.requireNonNull(passwordInput.getText()).toString();
        String confirmPassword = Objects.requireNonNull(confirmPasswordInput.getText()).toString();
        // Computed up front but consulted only when the length and equality checks both pass.
        String errorMessage = TextValidator.validateInput(password);

        // Check order sets precedence: a too-short password reports the invalid error even if the
        // fields differ, and a long-enough one with an empty confirm field reports the mismatch;
        // the validator's own message appears only once both fields match.
        if (!TextValidator.isLongEnough(password)) {
            errorText.setText(ResourceIds2.error_password_invalid);
        } else if (!password.equals(confirmPassword)) {
            errorText.setText(ResourceIds2.error_password_mismatch);
        } else if (!errorMessage.equals("SUCCESS")) {
            errorText.setText(errorMessage);
        } else {
            // An empty string clears any earlier error.
            errorText.setText("");
        }
    }

    private void setupListeners() {
        submitButton.setOnClickListener(this::onSubmitClick);

        // Each watcher runs the full two-field check, so typing in either field refreshes the
        // shared error line for the pair.
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Validation runs first, then clearErrorState is called on the field being edited.
                validatePasswordText();
                KeyboardUtils.clearErrorState(passwordInput);
            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                validatePasswordText();
                KeyboardUtils.clearErrorState(confirmPasswordInput);
            }
        });
    }

    private void readIntentExtras() {
        // Missing extras leave these null, and they are passed to the service unchanged.
        phoneNumber = getIntent().getStringExtra("key_shomare");
        token = getIntent().getStringExtra("key_token");

        // The 0L default means an absent id leaves countryCodeInfo null; only a positive id builds
        // a RecordHolder, whose label comes from its own extra and may itself be null.
        long countryCodeId = getIntent().getLongExtra("key_id_pish_shomare", 0L);
        if (countryCodeId > 0) {
            countryCodeInfo = new RecordHolder();
            countryCodeInfo.setAmount(countryCodeId);
            countryCodeInfo.setLabel(getIntent().getStringExtra("key_pish_shomare"));
        }
    }

    private void bindViews() {
        passwordInput = findViewById(IdRes.edit_password);
        confirmPasswordInput = findViewById(IdRes.edit_confirm_password);
        errorText = findViewById(IdRes.text_error);
        submitButton = findViewById(IdRes.btn_submit);
    }

    /**
     * Submission is gated by validateForm, which reports by toast rather than errorText and does
     * not call isLongEnough itself.
     */
    private void onSubmitClick(View view) {
        if (validateForm()) {
            submitNewPassword();
        }
    }

    /**
     * Calls the change-password service with the phone number, new password, token,
     * and country code. On success, opens ProjectActivity.
     */
    private void submitNewPassword() {
        // Shown before sending and dismissed in each of the three result callbacks;
        // onChangeStateSendData leaves it open.
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();

        // The password is read at submit time; the token and country code come from
        // readIntentExtras, and countryCodeInfo may be null.
        SendDataHandeler sender = new ChangePasswordService(
                phoneNumber,
                Objects.requireNonNull(passwordInput.getText()).toString(),
                token,
                countryCodeInfo
        );

        sender.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                dialog.dismiss();
                // Any state other than FINAL_SUCCESS or FINAL_ERROR only dismisses the dialog,
                // with no toast.
                if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    dialog.dismiss();
                    ToastUtils.show(
                            ChangePasswordLoginActivity.this,
                            message,
                            ToastUtils.STYLE_DEFAULT,
                            1
                    );
                    Intent intent = new Intent(
                            ChangePasswordLoginActivity.this,
                            ProjectActivity.class
                    );
                    // Opens ProjectActivity with the SINGLE_SELECT value under "mode_key";
                    // finish() removes this screen from the back stack.
                    intent.putExtra("mode_key", SelectMode.SINGLE_SELECT.getValue());
                    startActivity(intent);
                    finish();
                } else if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    // On FINAL_ERROR the activity stays open so the user can edit and resubmit.
                    ToastUtils.show(
                            ChangePasswordLoginActivity.this,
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
                        ChangePasswordLoginActivity.this,
                        errorCode.getMessage(ChangePasswordLoginActivity.this),
                        ToastUtils.STYLE_DEFAULT,
                        3
                );
            }

            @Override
            public void onInvalidUser() {
                dialog.dismiss();
                // Dismisses first, then defers to the BaseActivity handler.
                ChangePasswordLoginActivity.this.onInvalidUser();
            }

            @Override
            public void onChangeStateSendData(List paths) {
            }
        });
        sender.startSending();
    }

    private boolean validateForm() {
        // The validator runs first, then the equality check; the first failure shows a toast and
        // returns false.
        String password = Objects.requireNonNull(passwordInput.getText()).toString();
        String errorMessage = TextValidator.validateInput(password);

        if (!errorMessage.equals("SUCCESS")) {
            ToastUtils.show(this, errorMessage, ToastUtils.STYLE_DEFAULT, 3);
            return false;
        }
        if (!passwordInput.getText().toString().equals(Objects.requireNonNull(confirmPasswordInput.getText()).toString())) {
            ToastUtils.show(
                    this,
                    getString(ResourceIds2.password_not_equal),
                    ToastUtils.STYLE_DEFAULT,
                    3
            );
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back calls UserSession.persistCurrentUser, then returns to LoginActivity rather than to
        // the previous screen.
        UserSession.persistCurrentUser();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews; readIntentExtras only fills fields, so its
        // position relative to bindViews does not matter.
        setContentView(ResourceIds.activity_change_password_login);
        bindViews();
        readIntentExtras();
        setupListeners();
        KeyboardUtils.setupHideOnTouch(this, passwordInput);
    }
}
