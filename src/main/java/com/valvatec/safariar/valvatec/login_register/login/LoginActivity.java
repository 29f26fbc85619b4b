/*
 * Login screen that checks that the phone and password fields are filled, sends them with an
 * optional chosen country entry through LoginService, and on final success opens the project list
 * in single-select mode. The country entry comes back from PishShomareActivity under request code
 * 32 and is kept in selectedCountry, which stays null until a pick succeeds. onCreate must run
 * setContentView, then bindViews, then setListeners, because the listeners are attached to the
 * bound fields. Leaving for password recovery, for registration or by back always finishes this
 * screen.
 */
package com.valvatec.safariar.valvatec.login_register.login;

import app.data.BaseActivity;
import app.data.SelectMode;
import app.data2.UserSession;
import app.resources.IdRes;
import app.resources.ResourceIds;
import resources.StringRes;
import app.ui.LoadingDialog;
import app.util.KeyboardUtils;
import app.util.PersianNumbers;
import context.ActivityContext;
import model2.RecordHolder;
import toast.ToastUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.valvatec.safariar.valvatec.login_register.forget_password.SendNumberActivity;
import com.valvatec.safariar.valvatec.login_register.pish_shomare.PishShomareActivity;
import com.valvatec.safariar.valvatec.login_register.register.RegisterActivity;
import com.valvatec.safariar.valvatec.login_register.start_page.StartPageActivity;
import com.valvatec.safariar.valvatec.model.server.login_register.LoginService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.project.list_project.ProjectActivity;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.List;

public class LoginActivity extends BaseActivity {

    private RelativeLayout layoutContainer;
    private DCTextView forgetPasswordButton, loginButton, registerButton, countryCodeText;
    private DCEditText phoneEditText, passwordEditText;
    /**
     * Country picked in PishShomareActivity, with its id stored in amount and its name in label.
     * It is null until a successful pick and is passed to LoginService as it is.
     */
    private RecordHolder selectedCountry;

    private void setListeners() {

        loginButton.setOnClickListener(this::onLoginClick);

        forgetPasswordButton.setOnClickListener(this::onForgetPasswordClick);

        registerButton.setOnClickListener(this::onRegisterClick);

        // The whole country area opens the picker, not only the code text inside it.
        layoutContainer.setOnClickListener(this::onCountryCodeClick);

        phoneEditText.setOnChangeText(this::onPhoneChanged);

        passwordEditText.setOnChangeText(this::onPasswordChanged);
    }

    private void bindViews() {

        layoutContainer = findViewById(IdRes.layout_country_code);
        countryCodeText = findViewById(IdRes.text_country_code);
        phoneEditText = findViewById(IdRes.edit_phone);
        passwordEditText = findViewById(IdRes.edit_password);
        loginButton = findViewById(IdRes.button_login);
        registerButton = findViewById(IdRes.button_register);
        forgetPasswordButton = findViewById(IdRes.button_forget_password);
    }

    private void onLoginClick(View view) {

        // Login starts only when both fields pass validateInputs. Otherwise validateInputs has
        // already shown a toast.
        if (validateInputs()) login();
    }

    private void onForgetPasswordClick(View view) {

        startActivity(new Intent(this, SendNumberActivity.class));
        // Finishing takes the login screen off the back stack, so it is not left beneath the
        // recovery screen.
        finish();
    }

    private void onRegisterClick(View view) {

        startActivity(new Intent(this, RegisterActivity.class));
        finish();
    }

    private void onCountryCodeClick(View view) {

        Intent intent = new Intent(this, PishShomareActivity.class);
        // 32 is the request code that onActivityResult checks before it reads the picked country.
        startActivityForResult(intent, 32);
    }

    private void onPhoneChanged() {

        KeyboardUtils.handleTextChanged(phoneEditText);
    }

    private void onPasswordChanged() {

        KeyboardUtils.handleTextChanged(passwordEditText);
    }

    private void login() {


        // The dialog is dismissed in onFinish and onFinishErrorCode only. onChangeStateSendData
        // and onInvalidUser leave it showing.
        LoadingDialog loadingDialog = new LoadingDialog(LoginActivity.this);
        loadingDialog.show();

        String phone = phoneEditText.getNumberString();
        String password = passwordEditText.getText().toString();

        ActivityContext context = new ActivityContext(LoginActivity.this);


        // selectedCountry can still be null here if the user never picked a country.
        SendDataHandeler sendDataHandeler = new LoginService(phone, password, context, selectedCountry);

        sendDataHandeler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                // The dialog is dismissed for any state, but only FINAL_ERROR and FINAL_SUCCESS
                // show a toast. Any other state changes nothing else.
                loadingDialog.dismiss();

                if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    ToastUtils.showToast(LoginActivity.this, message, ToastUtils.defaultDuration, 3);
                } else if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    ToastUtils.showToast(LoginActivity.this, message, ToastUtils.defaultDuration, 1);
                    Intent intent = new Intent(LoginActivity.this, ProjectActivity.class);
                    // ProjectActivity gets the single-select mode under the key mode_key, and this
                    // screen finishes after starting it.
                    intent.putExtra("mode_key", SelectMode.SINGLE_SELECT.getValue());
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCodeEnum) {
                loadingDialog.dismiss();
                ToastUtils.showToast(LoginActivity.this, errorCodeEnum.getMessage(LoginActivity.this), ToastUtils.defaultDuration, 3);
            }

            @Override
            public void onChangeStateSendData(List list) {

            }

            @Override
            public void onInvalidUser() {

            }
        });

        sendDataHandeler.startSending();
    }

    private void updateCountryCodeText() {
        // Shows the hint text when no country is chosen and the chosen label otherwise; both pass
        // through the digit conversion.
        if (selectedCountry == null)
            countryCodeText.setText(PersianNumbers.toPersianDigitsString(getString(StringRes.country_code_hint)));
        else
            countryCodeText.setText(PersianNumbers.toPersianDigitsString(selectedCountry.getLabel()));
    }

    /**
     * Checks the phone first and then the password, and stops at the first empty field. Only the
     * exact empty string fails, so a field holding just spaces passes.
     */
    private boolean validateInputs() {

        // بررسی خالی نبودن شماره تلفن
        if (phoneEditText.getText().toString().equals("")) {

            ToastUtils.showToast(this, getString(StringRes.error_enter_phone), ToastUtils.defaultDuration, 3);
            return false;
        }

        // بررسی خالی نبودن رمز عبور
        if (passwordEditText.getText().toString().equals("")) {

            ToastUtils.showToast(this, getString(StringRes.error_enter_password), ToastUtils.defaultDuration, 3);
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 32 is read. A cancelled picker leaves selectedCountry as
        // it was.
        if (requestCode==32 && resultCode==RESULT_OK)
            try {
                // A new holder replaces any earlier pick. The two keys must match the ones
                // PishShomareActivity.setOutput writes, and a missing id reads as 0.
                selectedCountry=new RecordHolder();

                long idRegistryCountery=data.getLongExtra("id_countery_codde",0);
                selectedCountry.setAmount(idRegistryCountery);
                String nameRegistryCountery=data.getStringExtra("name_countery_code");
                selectedCountry.setLabel(nameRegistryCountery);
                updateCountryCodeText();
            }
            catch (Exception e) {
                // On failure, for example a null data intent, the exception is only printed, and
                // selectedCountry may be left as an unfilled holder.
                e.printStackTrace();
            }
    }

    @Override
    public void onBackPressed() {
        // Back stores the current user session and opens the start page instead of the default
        // back navigation, then finishes.
        UserSession.persistCurrentUser();
        Intent intent = new Intent(LoginActivity.this, StartPageActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.activity_login);

        bindViews();

        setListeners();

        KeyboardUtils.showKeyboard(this, phoneEditText); //show keyboard on start
    }
}
