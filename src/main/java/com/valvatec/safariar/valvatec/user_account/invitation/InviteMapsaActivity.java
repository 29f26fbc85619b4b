/*
 * Runs the invitation screen, which shows wallet values and a link, lets the user type a phone
 * number and pick a country code, and copies the link to the clipboard. Every click and phone edit
 * is forwarded to InviteMapsaPresenter, which decides what to do and calls back through the
 * MainView methods to update the views. Country selection is a round trip: startSelectPishShomare
 * launches PishShomareActivity with request code 332, and onActivityResult hands the returned id
 * and name to the presenter, which refreshes the code label.
 */
package com.valvatec.safariar.valvatec.user_account.invitation;

import app.data.BaseActivity;
import app.ui.LoadingDialog;
import com.valvatec.safariar.valvatec.R;
import app.util.KeyboardUtils;
import app.util.PersianNumbers;
import toast.ToastUtils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvatec.safariar.valvatec.login_register.pish_shomare.PishShomareActivity;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class InviteMapsaActivity extends BaseActivity implements InviteMapsaInterface.MainView {

    private RelativeLayout closeLayout;

    private DCTextView walletCharvhingText;

    private DCTextView walletText;

    private DCTextView linkText;

    private DCEditText phoneNumberInput;

    private DCTextView submitButton;

    private LinearLayout copyLinkLayout;

    private RelativeLayout countryLayout;

    private DCTextView countryCodeText;

    private LoadingDialog dialog;

    private InviteMapsaPresenter presenter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 332: result of the country code selection screen
        if (requestCode == 332 && resultCode == Activity.RESULT_OK) {
            // A null data Intent would throw here; the exception is printed and swallowed, and the
            // country stays unchanged.
            try {
                // A missing id defaults to 0L, which onCountrySelected ignores because it needs an
                // id above zero.
                long id = data.getLongExtra( "id_countery_codde", 0L);
                String name = data.getStringExtra( "name_countery_code");
                this.presenter.onCountrySelected(id, name);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite_mapsa);

        KeyboardUtils.setupKeyboard(this);

        presenter = new InviteMapsaPresenter(this);

        dialog = new LoadingDialog(this);

        bindViews();

        setListeners();

        // Loading runs after binding because the presenter writes directly into the bound views.
        presenter.loadData();
    }

    private void setListeners() {

        closeLayout.setOnClickListener(this::onCloseClick);

        submitButton.setOnClickListener(this::onSubmitClick);

        copyLinkLayout.setOnClickListener(this::onCopyLinkClick);

        phoneNumberInput.setOnChangeText(this::onPhoneNumberChanged);

        countryLayout.setOnClickListener(this::onSelectCountryClick);
    }

    private void bindViews() {

        this.closeLayout = findViewById(R.id.RlClose);

        this.walletCharvhingText = findViewById(R.id.EWalletCharging);

        this.walletText = findViewById(R.id.EWallet);

        this.phoneNumberInput = findViewById(R.id.EPhoneNumber);

        this.submitButton = findViewById(R.id.BtSend);

        this.copyLinkLayout = findViewById(R.id.LlCopyLink);

        this.linkText = findViewById(R.id.ELinkInvite);

        this.countryLayout = findViewById(R.id.RlCountryCode);

        this.countryCodeText = findViewById(R.id.ECountryCode);
    }

    private void onCloseClick(View view) {
        this.presenter.close();
    }

    private void onSubmitClick(View view) {
        this.presenter.submit();
    }

    private void onCopyLinkClick(View view) {
        this.presenter.copyLink();
    }

    private void onPhoneNumberChanged() {
        // The phone is read with getNumberString rather than getText and stored in the presenter
        // on every change.
        this.presenter.setPhone(this.phoneNumberInput.getNumberString());
    }

    private void onSelectCountryClick(View view) {
        this.presenter.selectCountry();
    }

    @Override
    public void setUserWallet(String wallet) {

        this.walletText.setText(wallet);
    }

    @Override
    public void setUserWalletCharvhing(String charvhing) {

        // The charging value sits between two string resources, separated by single spaces.
        this.walletCharvhingText.setText(getString(R.string.wallet_charging_start) + " " + charvhing + " " +  getString(R.string.wallet_charging_end));
    }

    @Override
    public void setLinkInvite(String link) {

        this.linkText.setText(link);
    }

    @Override
    public void setCountryCode(String countryCode) {

        // The label the presenter passes is converted with PersianNumbers before display.
        this.countryCodeText.setText(PersianNumbers.toPersianDigitsString(countryCode));
    }

    @Override
    public void setCountryCodeIran() {

        // With no country picked, the label comes from the country_code_iran resource, converted
        // the same way.
        this.countryCodeText.setText(PersianNumbers.toPersianDigitsString(this.getString(R.string.country_code_iran)));
    }

    @Override
    public void showDialogSendToServer() {

        this.dialog.show();
    }

    @Override
    public void warningWrongPhoneNumber() {

         this.showErrorMessage(this.getString(R.string.wrong_phone_number));
    }

    @Override
    public void dismissDialogSendToServer() {

        this.dialog.dismiss();
    }

    @Override
    public void copyLink(String link) {
        try {
            // The clip has an empty label; the toast shows only after the clip is set, and any
            // failure is printed and swallowed without a message.
            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", link);
            clipboard.setPrimaryClip(clip);
            ToastUtils.show(this, this.getString( R.string.link_copied ), ToastUtils.STYLE,  0);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPhoneNumber(String phone) {

        this.phoneNumberInput.setText(phone);
    }

    @Override
    public void startSelectPishShomare() {

        Intent intent =   new  Intent (this , PishShomareActivity.class);
        // 332 must match the request code checked in onActivityResult, or the selected country is
        // never applied.
        startActivityForResult(intent , 332);
    }
}
