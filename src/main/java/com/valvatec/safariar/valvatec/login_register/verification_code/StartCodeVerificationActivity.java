/*
 * Runs the screen where the user enters a six-character verification code. It reads the phone
 * number and an optional prefix from the launching intent, starts a five-minute countdown, and
 * listens for the code by SMS through OTPSmsReceiver. When the input reaches six characters,
 * whether typed or filled from an SMS, submitCode sends it with a request chosen by mode. On
 * success, mode 0 opens the password-change screen with a token and mode 1 completes login. The
 * back view, the back press and timer expiry all leave through navigateNext. isRequesting allows
 * one request at a time, and isFinished stops the timer from navigating after finish.
 */
package com.valvatec.safariar.valvatec.login_register.verification_code;

import com.valvatec.safariar.valvatec.R;

import app.data.BaseActivity;
import app.data2.UserSession;
import app.calendar2.PersianDateFormatter;
import app.util.KeyboardUtils;
import app.util.PersianNumbers;
import app.ui.LoadingDialog;
import toast.ToastUtils;
import model2.RecordHolder;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.valvatec.safariar.valvatec.login_register.change_password.ChangePasswordLoginActivity;
import com.valvatec.safariar.valvatec.login_register.forget_password.SendNumberActivity;
import com.valvatec.safariar.valvatec.login_register.register.RegisterActivity;
import com.valvatec.safariar.valvatec.model.server.login_register.VerificationService;
import com.valvatec.safariar.valvatec.model.server.login_register.VerifyByOTP;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StartCodeVerificationActivity extends BaseActivity implements OTPSmsReceiver.OTPReceiveListener {
    private DCTextView resendView;
    private DCEditText codeInput;
    private LinearLayout backLayout;
    private DCTextView timerText;
    private DCTextView phoneLabel;
    /**
     * Created and started in setupListeners; cancelled in finish and again in onDestroy.
     */
    private CountDownTimer countDownTimer;

    //extras
    private int mode = 0;
    /**
     * Number as passed in the intent, without its prefix; it is sent to the server and forwarded
     * unchanged to whichever screen comes next.
     */
    private String phoneNumber;
    /**
     * Null unless the intent carried a prefix id above zero; otherwise amount holds that id and
     * label holds the prefix text.
     */
    private RecordHolder previousPhone;
    //end extras
    private boolean isRequesting = false;

    /**
     * Set by finish(); the timer's onFinish checks it so a late expiry cannot launch another
     * screen.
     */
    private boolean isFinished = false;

    private OTPSmsReceiver smsReceiver;

    /**
     * Lets onDestroy unregister only once, since unregistering a receiver that is not registered
     * throws IllegalArgumentException.
     */
    private boolean isReceiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_code_verification);
        // Must exist before registerSmsReceiver, which sets this activity as its listener.
        smsReceiver = new OTPSmsReceiver();
        // Views are bound first because setupListeners and readIntentExtras both use them.
        bindViews();
        setupListeners();
        KeyboardUtils.showKeyboard(this, codeInput);
        readIntentExtras();
        // Registered last, after the views exist, because a received SMS writes into codeInput.
        registerSmsReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (smsReceiver != null && isReceiverRegistered) {
            unregisterReceiver(smsReceiver);
            isReceiverRegistered = false;
        }
    }

    private void setupListeners() {
        backLayout.setOnClickListener(this::onBackClicked);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                KeyboardUtils.formatInput(codeInput);
                // Exactly six characters triggers an automatic submit; text set from an SMS also
                // arrives here, so a received code is sent without a tap. The isRequesting check
                // stops a second request while one is pending.
                if (codeInput.getText().toString().length() == 6) {
                    if (!isRequesting) {
                        submitCode();
                    }
                }
            }
        });
        resendView.setOnClickListener(this::onResendClicked);

        // Runs 300000 ms (five minutes) with a tick each 1000 ms; a tick at 299500 ms passes 299,
        // since integer division drops the remainder.
        countDownTimer = new CountDownTimer(300000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerText.setText(PersianDateFormatter.formatDurationString(String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                try {
                    // When time runs out while the screen is still live, it shows zero and leaves
                    // through navigateNext.
                    if (!isFinished) {
                        timerText.setText(PersianDateFormatter.formatDurationString("0"));
                        proceedIfNotFinished();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        countDownTimer.start();
    }

    private void proceedIfNotFinished() {
        try {
            if (!isFinished) {
                navigateNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readIntentExtras() {
        // Missing extras fall back to mode 0 and prefix id 0; phoneNumber stays null if absent.
        mode = getIntent().getIntExtra("mode_key", 0);
        phoneNumber = getIntent().getStringExtra("shomare_telephone_key");
        long idPrePhone = getIntent().getLongExtra("id_pish_shomare_telephone_key", 0);
        // Only a positive id counts as a prefix; the label then shows the prefix text, a dash,
        // then the number, each passed through PersianNumbers.toPersianDigitsString.
        if (idPrePhone > 0) {
            previousPhone = new RecordHolder();
            previousPhone.setAmount(idPrePhone);
            previousPhone.setLabel(getIntent().getStringExtra("pish_shomare_telephone_key"));
            phoneLabel.setText(PersianNumbers.toPersianDigitsString(previousPhone.getLabel()) + " - " + PersianNumbers.toPersianDigitsString(phoneNumber));
        } else {
            // Without a prefix id the default_phone_prefix string is shown in its place, and
            // previousPhone stays null.
            phoneLabel.setText(PersianNumbers.toPersianDigitsString(getString(R.string.default_phone_prefix)) + " - " + PersianNumbers.toPersianDigitsString(phoneNumber));
        }
    }

    private void bindViews() {
        resendView = findViewById(R.id.resend_view);
        codeInput = findViewById(R.id.code_input);
        backLayout = findViewById(R.id.back_layout);
        timerText = findViewById(R.id.timer_text);
        phoneLabel = findViewById(R.id.phone_label);
    }

    private void onBackClicked(View view) {
        // The on-screen back control leaves the same way as the system back button.
        navigateNext();
    }

    private void onResendClicked(View view) {
        // Submits only when the input holds exactly six characters and no request is pending;
        // otherwise isCodeValid shows a length error toast.
        if (isCodeValid()) {
            if (!isRequesting) {
                submitCode();
            }
        }
    }

    private void submitCode() {
        // Set before the mode check; the result callbacks onFinish and onFinishErrorCode clear it.
        isRequesting = true;
        LoadingDialog dialog = new LoadingDialog(this);
        if (mode == 0) {
            dialog.show();
            // Mode 0 path: the token this request returns is handed to the password-change screen
            // on success.
            VerificationService verification = new VerificationService(phoneNumber, codeInput.getNumberString(), previousPhone);
            verification.setOnMessageResultServer(new OnMessageResultServer() {
                @Override
                public void onChangeStateSendData(List stepIsRun) {

                }

                @Override
                public void onFinish(String messageResult, StateSendDataToServerEnum mode) {
                    isRequesting = false;
                    dialog.dismiss();
                    // A final error only shows the message and keeps this screen open, so the user
                    // can retype the code.
                    if (mode == StateSendDataToServerEnum.FINAL_ERROR) {
                        ToastUtils.show(StartCodeVerificationActivity.this, messageResult, ToastUtils.DEFAULT, 3);
                    } else if (mode == StateSendDataToServerEnum.FINAL_SUCCESS) {
                        ToastUtils.show(StartCodeVerificationActivity.this, messageResult, ToastUtils.DEFAULT, 1);
                        Intent i = new Intent(StartCodeVerificationActivity.this, ChangePasswordLoginActivity.class);
                        i.putExtra("key_shomare", phoneNumber);
                        // Prefix extras are added only when a prefix was given, matching how
                        // readIntentExtras built previousPhone.
                        if (previousPhone != null) {
                            i.putExtra("key_pish_shomare", previousPhone.getLabel());
                            i.putExtra("key_id_pish_shomare", previousPhone.getAmount());
                        }
                        i.putExtra("key_token", verification.getTokenChangePassword());
                        startActivity(i);
                        finish();
                    }
                }

                @Override
                public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                    isRequesting = false;
                    dialog.dismiss();
                    ToastUtils.show(StartCodeVerificationActivity.this, errorCode.getMessage(StartCodeVerificationActivity.this), ToastUtils.DEFAULT, 3);
                }

                @Override
                public void onInvalidUser() {
                    // The dialog is closed before handing off to the activity's inherited
                    // onInvalidUser.
                    dialog.dismiss();
                    StartCodeVerificationActivity.this.onInvalidUser();
                }
            });
            verification.startSending();
        } else if (mode == 1) {
            dialog.show();

            // Mode 1 path: the OTP request is used through its SendDataHandeler type with the same
            // callback shape.
            SendDataHandeler sendSmsVerification = new VerifyByOTP(phoneNumber, codeInput.getNumberString(), previousPhone);
            sendSmsVerification.setOnMessageResultServer(new OnMessageResultServer() {
                @Override
                public void onChangeStateSendData(List stepIsRun) {

                }

                @Override
                public void onFinish(String messageResult, StateSendDataToServerEnum mode) {
                    isRequesting = false;
                    dialog.dismiss();
                    if (mode == StateSendDataToServerEnum.FINAL_SUCCESS) {
                        try {
                            Map<String, String> phoneRequest = new HashMap<>();
                            // Builds a phone_number value of the prefix id, a dash, then the
                            // number, using 1 when no prefix was given; for example, id 7 and
                            // number 12345 give "7-12345".
                            if (previousPhone != null) {
                                phoneRequest.put("phone_number", previousPhone.getAmount() + "-" + phoneNumber);
                            } else {
                                phoneRequest.put("phone_number", "1-" + phoneNumber);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ToastUtils.show(StartCodeVerificationActivity.this, messageResult, ToastUtils.DEFAULT, 1);
                        // finish runs before completeLogin(true), so the timer is already
                        // cancelled and isFinished set when the base class continues the login.
                        finish();
                        StartCodeVerificationActivity.super.completeLogin(true);
                    } else if (mode == StateSendDataToServerEnum.FINAL_ERROR) {
                        ToastUtils.show(StartCodeVerificationActivity.this, messageResult, ToastUtils.DEFAULT, 3);
                    }
                }

                @Override
                public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                    isRequesting = false;
                    dialog.dismiss();
                    ToastUtils.show(StartCodeVerificationActivity.this, errorCode.getMessage(StartCodeVerificationActivity.this), ToastUtils.DEFAULT, 3);
                }

                @Override
                public void onInvalidUser() {
                    dialog.dismiss();
                    StartCodeVerificationActivity.this.onInvalidUser();
                }
            });
            sendSmsVerification.startSending();
        }
    }

    private void registerSmsReceiver() {
        try {
            smsReceiver.setListener(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            // Passing SmsRetriever.SEND_PERMISSION limits delivery to senders holding that
            // permission.
            registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
            isReceiverRegistered = true;
            // startSmsRetriever opens a listening window; a matching SMS then reaches smsReceiver
            // as an SMS_RETRIEVED_ACTION broadcast.
            Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
            task.addOnSuccessListener(input -> {

            });
            task.addOnFailureListener(input -> {

            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onOTPReceived(String otp) {
        try {
            // Takes the first run of six digits in the SMS body; for example, "Code: 482913 valid
            // 5 min" yields 482913, and a longer digit run yields its first six digits.
            final String OTP_REGEX = "([\\d]{6})";
            Pattern pattern = Pattern.compile(OTP_REGEX);
            Matcher matcher = pattern.matcher(otp);
            String code;
            if (matcher.find()) {
                code = matcher.group(0);
                if (code != null) {
                    if (code.contains(" "))
                        code = code.replace(" ", "");
                }
                // Setting the text fires afterTextChanged, which submits the six-character code.
                codeInput.setText(code);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Timeout and error results from the receiver are accepted but not acted on; the countdown
     * alone decides when the screen is left.
     */
    @Override
    public void onOTPTimeOut() {

    }

    @Override
    public void onOTPReceivedError(String error) {

    }

    private boolean isCodeValid() {
        if (codeInput.getText().toString().length() != 6) {
            ToastUtils.show(StartCodeVerificationActivity.this, getString(R.string.error_code_length), ToastUtils.DEFAULT, 3);
            return false;
        }

        return true;
    }

    private void navigateNext() {
        // Returns to the screen for this mode with the same number and prefix extras it was opened
        // with: mode 0 goes to SendNumberActivity and mode 1 to RegisterActivity.
        if (mode == 0) {
            UserSession.persistCurrentUser();
            Intent i = new Intent(this, SendNumberActivity.class);
            i.putExtra("shomare_telephone_key", phoneNumber);
            if (previousPhone != null) {
                i.putExtra("pish_shomare_telephone_key", previousPhone.getLabel());
                i.putExtra("id_pish_shomare_telephone_key", previousPhone.getAmount());
            }
            startActivity(i);
            finish();
        } else if (mode == 1) {
            UserSession.persistCurrentUser();
            Intent i = new Intent(this, RegisterActivity.class);
            i.putExtra("shomare_telephone_key", phoneNumber);
            if (previousPhone != null) {
                i.putExtra("pish_shomare_telephone_key", previousPhone.getLabel());
                i.putExtra("id_pish_shomare_telephone_key", previousPhone.getAmount());
            }
            startActivity(i);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A back press never simply closes the screen; it always goes through navigateNext.
        navigateNext();
    }

    @Override
    public void finish() {
        // isFinished is set first so that a pending timer onFinish does nothing. The try covers a
        // null countDownTimer if finish runs before setupListeners.
        try {
            isFinished = true;
            countDownTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }
}
