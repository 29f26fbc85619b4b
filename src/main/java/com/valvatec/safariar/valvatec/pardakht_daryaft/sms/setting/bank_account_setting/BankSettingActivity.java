/*
 * Settings screen for one bank account. It shows the bank's icon, name and account number, three
 * on/off states, and a list of projects. onCreate builds the presenter, finds views, loads colors
 * and backgrounds, creates the adapter, then asks the presenter to load the account whose id comes
 * from the bank_id extra. The presenter responds through the MainView callbacks, and the state
 * rows repaint from cached colors and backgrounds. Choosing a project's default opens
 * SelectSandoghHesabBankiActivity with request code 14; an OK result there makes the presenter
 * refresh. Back and the back control both go through presenter.close.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.setting.bank_account_setting;

import app.data.BaseActivity;
import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import compat.ColorResolver;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvatec.safariar.valvatec.pardakht_daryaft.sms.setting.set_default_manba.SelectSandoghHesabBankiActivity;

import ir.valvatec.dcfontview.DCTextView;

public class BankSettingActivity extends BaseActivity implements BankSettingInterface.MainView {
    private View smsBankLayout, notificationLayout, notificationSoundLayout;
    private DCTextView bankNameText, accountNumberText, smsBankStateText, notificationStateText, notificationSoundStateText, titleText;
    private AppCompatImageView bankIconImage;
    /**
     * Text colors for the active and inactive state labels, resolved once in loadResources.
     */
    private int activeColor, inactiveColor;
    /**
     * Backgrounds for the active and inactive state rows; the three rows take them by reference,
     * not through separate copies.
     */
    private Drawable activeBackground, inactiveBackground;
    private LinearLayout backLayout;
    private RelativeLayout projectLayout, sourceLayout, notificationSoundToggleLayout;
    private RecyclerView itemsRecyclerView;
    private BankAccountAdapter adapter;
    private BankAccountSettingPresenter presenter;

    /**
     * Besides the listeners, this builds the adapter, which needs the presenter, so it must run
     * after the presenter is created in onCreate.
     */
    private void setClickListeners() {
        backLayout.setOnClickListener(this::onBackClicked);
        projectLayout.setOnClickListener(this::onProjectClicked);
        sourceLayout.setOnClickListener(this::onSourceClicked);
        notificationSoundToggleLayout.setOnClickListener(this::onSoundClicked);
        adapter = new BankAccountAdapter(this,presenter);
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(BankSettingActivity.this));
        itemsRecyclerView.setAdapter(adapter);
    }

    /**
     * Must run before any active or inactive callback, or those callbacks would apply the default
     * 0 color and null backgrounds.
     */
    private void loadResources() {
        activeColor = ColorResolver.getColor(this, ColorRes.color_active);
        inactiveColor = ColorResolver.getColor(this, ColorRes.color_inactive);
        activeBackground = ColorResolver.getDrawable(this, DrawableRes.bg_active);
        inactiveBackground = ColorResolver.getDrawable(this, DrawableRes.bg_inactive);
    }

    private void findViews() {
        smsBankLayout = findViewById(IdRes.layout_sms_bank_state);
        notificationLayout = findViewById(IdRes.layout_notification_state);
        notificationSoundLayout = findViewById(IdRes.layout_notification_sound_state);
        titleText = findViewById(IdRes.text_title);
        bankIconImage = findViewById(IdRes.image_bank_icon);
        bankNameText = findViewById(IdRes.text_bank_name);
        accountNumberText = findViewById(IdRes.text_account_number);
        smsBankStateText = findViewById(IdRes.text_sms_bank_state);
        notificationStateText = findViewById(IdRes.text_notification_state);
        notificationSoundStateText = findViewById(IdRes.text_notification_sound_state);
        backLayout = findViewById(IdRes.layout_back);
        projectLayout = findViewById(IdRes.layout_project);
        sourceLayout = findViewById(IdRes.layout_source);
        notificationSoundToggleLayout = findViewById(IdRes.layout_notification_sound_toggle);
        itemsRecyclerView = findViewById(IdRes.recycler_items);
        // Nested scrolling is off so the list scrolls with the surrounding container instead of on
        // its own.
        itemsRecyclerView.setNestedScrollingEnabled(false);
    }

    private void onBackClicked(View v) {
        presenter.close();
    }

    /**
     * A tap on projectLayout toggles the SMS state, and a tap on sourceLayout toggles the
     * notification state.
     */
    private void onProjectClicked(View v) {
        presenter.toggleSms();
    }

    private void onSourceClicked(View v) {
        presenter.toggleNotification();
    }

    private void onSoundClicked(View v) {
        presenter.toggleSoundNotification();
    }

    /**
     * Each active or inactive method sets the label text, text color and background together, so
     * one row's three parts always agree.
     */
    @Override
    public void activeNotificationSoundState() {
        notificationSoundStateText.setText(ResourceIds2.state_active);
        notificationSoundStateText.setTextColor(activeColor);
        notificationSoundLayout.setBackground(activeBackground);

    }

    @Override
    public void activeNotificationState() {
        notificationStateText.setText(ResourceIds2.state_active);
        notificationStateText.setTextColor(activeColor);
        notificationLayout.setBackground(activeBackground);
    }

    @Override
    public void activeSmsBankState() {
        smsBankStateText.setText(ResourceIds2.state_active);
        smsBankStateText.setTextColor(activeColor);
        smsBankLayout.setBackground(activeBackground);
    }

    @Override
    public void inactiveNotificationSoundState() {
        notificationSoundStateText.setText(ResourceIds2.state_inactive);
        notificationSoundStateText.setTextColor(inactiveColor);
        notificationSoundLayout.setBackground(inactiveBackground);
    }

    @Override
    public void inactiveNotificationState() {
        notificationStateText.setText(ResourceIds2.state_inactive);
        notificationStateText.setTextColor(inactiveColor);
        notificationLayout.setBackground(inactiveBackground);
    }

    @Override
    public void inactiveSmsBankState() {
        smsBankStateText.setText(ResourceIds2.state_inactive);
        smsBankStateText.setTextColor(inactiveColor);
        smsBankLayout.setBackground(inactiveBackground);
    }

    /**
     * Full refresh, used when the whole project list changes; any exception is caught and printed.
     */
    @Override
    public void notifyListProject() {
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 14 matches startDefaultActivity; the list reloads only when that screen returns
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 14 && resultCode == RESULT_OK)
            presenter.refresh();
    }

    /**
     * super is not called, so pressing back does not finish the screen here; the presenter's close
     * decides.
     */
    @Override
    public void onBackPressed() {
        presenter.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_bank_setting);
        // The order matters: the presenter must exist for the adapter, views must exist for
        // loadResources and the listeners, and the load comes last because its callbacks touch
        // views.
        presenter = new BankAccountSettingPresenter(this);
        findViews();
        loadResources();
        setClickListeners();
        // If bank_id is missing, the presenter receives 0.
        presenter.loadBankAccount(getIntent().getLongExtra("bank_id", 0));
    }

    @Override
    public void setAccountNumber(String accountNumber) {
        accountNumberText.setText(accountNumber);
    }

    @Override
    public void setBankName(String bankName) {
        bankNameText.setText(bankName);
    }

    /**
     * Sets the result only; the screen stays open until finish is called.
     */
    @Override
    public void setResultOK(long bankId) {
        Intent result = new Intent();
        result.putExtra("result_bank_id", bankId);
        setResult(RESULT_OK, result);
    }

    @Override
    public void setTitle() {
        titleText.setText(ResourceIds2.bank_setting_title);
    }

    /**
     * Makes the icon visible and loads the error drawable; a Glide exception is printed and the
     * view keeps its previous image.
     */
    @Override
    public void showImageError() {
        bankIconImage.setVisibility(View.VISIBLE);
        try {
            Glide.with(this)
                    .load(DrawableRes.bank_icon_error)
                    .into(bankIconImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the bank icon from iconUrl; a thrown exception is printed and otherwise ignored.
     */
    @Override
    public void showImageIcon(String iconUrl) {
        bankIconImage.setVisibility(View.VISIBLE);
        try {
            Glide.with(this)
                    .load(iconUrl)
                    .into(bankIconImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes both ids as long extras; the result returns to onActivityResult under request code
     * 14.
     */
    @Override
    public void startDefaultActivity(long bankAccountId, long projectUserId) {
        Intent intent = new Intent(this, SelectSandoghHesabBankiActivity.class);
        intent.putExtra("bank_account_id", bankAccountId);
        intent.putExtra("project_user_id", projectUserId);
        startActivityForResult(intent, 14);
    }

    /**
     * Rebinds only the row at position, for example after one project's checkbox is toggled; any
     * exception is caught and printed.
     */
    @Override
    public void notifyListProject(int position) {
        try {
            adapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
