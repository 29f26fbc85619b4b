/*
 * Runs the invite screen as the passive view of InvitePresenter. It inflates the layout and passes
 * clicks, phone text changes and soft-keyboard open/close events to the presenter. It then carries
 * out the presenter's commands to show, hide or fill four stacked panels: number entry, number
 * check, send SMS and user detail. Country selection is a round trip through PishShomareActivity
 * under request code 22, and the result goes back to the presenter. A successful invite sets
 * RESULT_OK before the activity finishes, while the back control finishes without a result.
 */
package com.valvatec.safariar.valvatec.project.invite_mvp;

import app.data.BaseActivity;

import com.valvatec.safariar.valvatec.R;

import app.ui.LoadingDialog;

import compat.ColorResolver;

import toast.ToastUtils;

import app.util.KeyboardUtils;
import app.util.KeyboardUtils2;
import app.util.PersianNumbers;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvatec.safariar.valvatec.login_register.pish_shomare.PishShomareActivity;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.utils.UpDownKeyboardInterface;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import ui.validation.ValidationError;

public class InviteActivity extends BaseActivity implements InviteInterface.MainView {


    private LinearLayout backLayout, resetLayout;
    private DCEditText phoneEditText;
    /**
     * confirmDetailButton and sendNumberUpLayout are the controls shown while the keyboard is up,
     * and confirmButton and sendNumberDownLayout are shown while it is down. The presenter swaps
     * the two pairs through the keyboard listener.
     */
    private RelativeLayout sendSmsButton, confirmButton, confirmDetailButton, sendNumberUpLayout, sendNumberDownLayout, countryCodeLayout;
    private View insertNumberView, sendSmsView, checkNumberView, detailUserView, rootView;
    private DCTextView titleText, nameText, sendDetailText, checkNumberText, sendSmsText, countryCodeText;

    /**
     * Filled once in loadResources. The Up button is tinted with the colors and the Down button
     * with the drawables, so all four must be set before the presenter's first updateCheckButtons
     * call.
     */
    private Drawable activeBackground, inactiveBackground;
    private int activeColor, inactiveColor;
    /**
     * Built with this activity as its view, and it is the only object that decides which panel and
     * which buttons are visible.
     */
    private InvitePresenter invitePresenter;
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vew_invite);
        KeyboardUtils.initActivity(this);

        // Created before the views exist, but nothing calls into it until resetState at the end of
        // onCreate.
        invitePresenter = new InvitePresenter(this);

        progressDialog = new LoadingDialog(this);


        findViews();
        loadResources();
        setupListeners();

        // Must run last because it reaches updateView and updateCheckButtons, which use the view
        // fields and the active/inactive resources set just above. It also gives the presenter's
        // phone number its first value, an empty string, which the presenter's length checks need.
        invitePresenter.resetState();


    }

    private void setupListeners() {

        backLayout.setOnClickListener(this::onBackClicked);
        // The reset control sends the flow back to number entry through resetState, discarding the
        // typed number.
        resetLayout.setOnClickListener(this::onCheckNumberClicked);
        sendSmsButton.setOnClickListener(this::onSendSmsClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);
        confirmDetailButton.setOnClickListener(this::onConfirmDetailClicked);
        phoneEditText.setOnChangeText(this::onPhoneChanged);
        // Both send-number buttons end in the same presenter check, which starts the number check
        // only when the number is longer than one character.
        sendNumberUpLayout.setOnClickListener(this::onSendNumberClicked);
        sendNumberDownLayout.setOnClickListener(this::onSendNumberDownClicked);
        // Keyboard changes are measured against rootView; the presenter answers by swapping the Up
        // and Down control pairs.
        KeyboardUtils2.registerKeyboardListener(new UpDownKeyboardInterface() {
            @Override
            public Context getContext() {
                return InviteActivity.this;
            }

            @Override
            public View getRootView() {
                return rootView;
            }

            @Override
            public void onDownKeyboard() {
                invitePresenter.setKeyboardDown();
            }

            @Override
            public void onUpKeyboard() {
                invitePresenter.setKeyboardUp();
            }
        });
        countryCodeLayout.setOnClickListener(this::onCountryCodeClicked);
    }

    private void loadResources() {
        activeBackground = ColorResolver.getDrawable(this, R.drawable.b_white_button_white);
        inactiveBackground = ColorResolver.getDrawable(this, R.drawable.b_white_button_gray);
        activeColor = ColorResolver.getColor(this, R.color.cyan_last_card);
        inactiveColor = ColorResolver.getColor(this, R.color.gray);
    }

    private void findViews() {
        rootView = findViewById(R.id.v_root);
        checkNumberText = findViewById(R.id.tv_shomare_check_number);
        sendSmsText = findViewById(R.id.tv_shomare_send_sms);
        phoneEditText = findViewById(R.id.et_shomare);
        insertNumberView = findViewById(R.id.ll_insert_shomare);
        sendSmsView = findViewById(R.id.rl_send_sms);
        checkNumberView = findViewById(R.id.rl_check_number);
        titleText = findViewById(R.id.tv_message);
        nameText = findViewById(R.id.tv_name);
        sendDetailText = findViewById(R.id.tv_send_detail_shomare);
        backLayout = findViewById(R.id.ll_back);
        resetLayout = findViewById(R.id.ll_reset);
        sendSmsButton = findViewById(R.id.rl_button_sms);
        sendNumberDownLayout = findViewById(R.id.rl_send_number_down);
        sendNumberUpLayout = findViewById(R.id.rl_send_number_up);
        confirmButton = findViewById(R.id.rl_button_ok);
        confirmDetailButton = findViewById(R.id.rl_button_ok_detail);
        detailUserView = findViewById(R.id.rl_send_detail);
        countryCodeLayout = findViewById(R.id.rl_go_pish_shomare);
        countryCodeText = findViewById(R.id.tv_shomare_pish_call);

    }


    private void onCountryCodeClicked(View view) {
        invitePresenter.startCountrySelect();

    }


    private void onSendNumberDownClicked(View view) {
        invitePresenter.onCheckNumberSubmit();
    }

    private void onSendNumberClicked(View view) {
        invitePresenter.onSendNumberSubmit();
    }

    /**
     * Formats the field first, then passes the field's number string to the presenter, which greys
     * out or activates the check buttons.
     */
    private void onPhoneChanged() {
        KeyboardUtils.formatEditText(phoneEditText);

        invitePresenter.setPhoneNumber(phoneEditText.getNumberString());

    }

    /**
     * Exceptions thrown while the presenter validates the number or starts the invite request are
     * printed instead of leaving the click handler.
     */
    private void onConfirmDetailClicked(View view) {
        try {
            invitePresenter.onConfirmDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the same path as the detail confirm button: both validate the phone and, on success,
     * send the invite.
     */
    private void onConfirmClicked(View view) {
        try {
            invitePresenter.onConfirmUser();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onSendSmsClicked(View view) {
        invitePresenter.sendSms();
    }

    private void onCheckNumberClicked(View view) {
        invitePresenter.returnToInsertNumber();
    }

    /**
     * Finishes without setting a result, unlike the success path where setChangeData runs before
     * finishInvite.
     */
    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void showSendNumberUp() {
        sendNumberUpLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideSendNumberUp() {
        sendNumberUpLayout.setVisibility(View.GONE);

    }

    @Override
    public void showSendNumberDown() {
        sendNumberDownLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSendNumberDown() {
        sendNumberDownLayout.setVisibility(View.GONE);

    }

    /**
     * The Up control takes a flat color while the Down control takes a drawable;
     * updateCheckButtons always sets both members of a pair together.
     */
    @Override
    public void setBackgroundActiveCheckNumberUp() {
        sendNumberUpLayout.setBackgroundColor(activeColor);
    }

    @Override
    public void setBackgroundActiveCheckNumberDown() {
        sendNumberDownLayout.setBackground(activeBackground);

    }

    @Override
    public void setBackgroundInactiveCheckNumberUp() {
        sendNumberUpLayout.setBackgroundColor(inactiveColor);

    }

    @Override
    public void setBackgroundInactiveCheckNumberDown() {
        sendNumberDownLayout.setBackground(inactiveBackground);
    }

    /**
     * RESULT_OK tells the launching screen an invite was sent; the presenter calls this only after
     * InviteService succeeds.
     */
    @Override
    public void setChangeData() {
        setResult(RESULT_OK);
    }

    @Override
    public void finishInvite() {
        finish();
    }

    @Override
    public void showDialogSendToServer() {
        progressDialog.show();
    }

    @Override
    public void dismissDialogSendToServer() {
        progressDialog.dismiss();
    }

    @Override
    public void setTextShomareCheckNumber(String checkNumber) {
        checkNumberText.setText(checkNumber);
    }

    @Override
    public void setTextShomareSendSMS(String checkNumber) {
        sendSmsText.setText(checkNumber);
    }

    @Override
    public void setTextShomareSendDetail(String checkNumber) {
        sendDetailText.setText(checkNumber);
    }

    /**
     * Called when the presenter enters INSERT_NUMBER.
     */
    @Override
    public void clearInsertShomare() {
        phoneEditText.setText("");
    }

    @Override
    public void showViewSendSMS() {
        sendSmsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showViewInsertShomare() {
        insertNumberView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showViewCheckNumber() {
        checkNumberView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showViewDetailUser() {
        detailUserView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideViewSendSMS() {
        sendSmsView.setVisibility(View.GONE);
    }

    @Override
    public void hideViewInsertShomare() {
        insertNumberView.setVisibility(View.GONE);
    }

    @Override
    public void hideViewCheckNumber() {
        checkNumberView.setVisibility(View.GONE);
    }

    @Override
    public void hideViewDetailUser() {
        detailUserView.setVisibility(View.GONE);
    }

    @Override
    public void hideConfirmDown() {
        confirmButton.setVisibility(View.GONE);
    }

    @Override
    public void hideConfirmDetailUp() {
        confirmDetailButton.setVisibility(View.GONE);
    }


    @Override
    public void setTitle() {
        titleText.setText(getString(R.string.invite_title));
    }

    /**
     * Error toasts pass 3 as the last ToastUtils argument and success toasts pass 1, as in the
     * other message methods here.
     */
    @Override
    public void showErrorMessage(String message) {
        ToastUtils.show(this, message, ToastUtils.DEFAULT_DURATION, 3);
    }

    @Override
    public void showSuccessMessage(String message) {
        ToastUtils.show(this, message, ToastUtils.DEFAULT_DURATION, 1);
    }

    @Override
    public void showErrorCode(OnErrorCodeEnum key) {
        // The enum resolves its own text, using this activity as the context.
        ToastUtils.show(this, key.getMessage(this), ToastUtils.DEFAULT_DURATION, 3);
    }

    @Override
    public void showErrorCodeValidation(ValidationError key) {
        ToastUtils.show(this, key.getMessage(this), ToastUtils.DEFAULT_DURATION, 3);
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void setNameUser(String name) {
        nameText.setText(name);
    }


    @Override
    public void showConfirmDown() {
        confirmButton.setVisibility(View.VISIBLE);

    }

    @Override
    public void showConfirmDetailUp() {
        confirmDetailButton.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 22 with RESULT_OK is handled. A missing id extra defaults to 0, which the
        // presenter ignores because it accepts only ids above 0. A null data intent throws on the
        // first read and is caught and printed.
        if (requestCode == 22) {
            if (resultCode == RESULT_OK) {
                try {
                    long id_code = data.getLongExtra("id_countery_codde", 0);
                    String name_code = data.getStringExtra("name_countery_code");
                    invitePresenter.setCountryCodeResult(id_code, name_code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void startSelectPishShomare() {
        Intent setRequest_id = new Intent(this, PishShomareActivity.class);
        // Request code 22 must match the check in onActivityResult.
        startActivityForResult(setRequest_id, 22);
    }

    @Override
    public void setCountryCode(String countryCode) {
        // The label's digits are shown as Persian digits.
        countryCodeText.setText(PersianNumbers.toPersianDigitsString(countryCode));
    }

    @Override
    public void setCountryCodeIran() {
        // Used when no country has been picked; the code comes from string resources.
        countryCodeText.setText(PersianNumbers.toPersianDigitsString(getString(R.string.iran_country_code)));
    }


}
