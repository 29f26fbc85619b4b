/*
 * Shows the SMS settings screen, where SmsSettingPresenter makes every decision and this activity
 * only carries it out. The screen shows one of three things: a prompt when SMS permission is
 * missing, a layout when there are no bank accounts, or the list of bank accounts. The activity
 * binds its views and wires click handlers that forward straight to the presenter. It also
 * implements MainView, whose methods the presenter calls to toggle layouts, set texts, refresh the
 * RecyclerView and open other screens. Tapping a bank opens BankSettingActivity for a result, and
 * a successful result makes the presenter reload the list.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.setting.sms_setting;

import app.data.BaseActivity;

import app.resources.IdRes;
import app.resources.ResourceIds;
import resources.StringRes;

import topic.TopicDetail;

import context.BazkhordEntity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.miscellanies.bazkhord.add_baz_khord_mvp.AddBazkhordActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.sms.setting.bank_account_setting.BankSettingActivity;

import ir.valvatec.dcfontview.DCTextView;

public class SmsSettingActivity extends BaseActivity
        implements SmsSettingInterface.MainView {

    // ── فیلدها ───────────────────────────────────────────────────────────────
    private SmsSettingPresenter presenter;
    /**
     * Created in setupListeners once the presenter exists. The presenter refreshes it through
     * notifyAdapter and adapterNotifyItemChanged.
     */
    private SmsSettingAdapter   adapter;

    /**
     * Shown when permission is granted but no bank account exists. The presenter switches this
     * layout, deniedAccessLayout and bankListScroll so that one is VISIBLE and the other two
     * INVISIBLE.
     */
    private LinearLayout  acceptAccessLayout;
    private LinearLayout  deniedAccessLayout;
    private LinearLayout  closeButton;

    private DCTextView    titleText;
    private DCTextView    permissionButton;
    /**
     * Receives exactly the same text as hintTextBottom from setHintBankSMS.
     */
    private DCTextView    hintTextTop;
    private DCTextView    hintTextBottom;
    private DCTextView    addBankButton;

    /**
     * Visibility is toggled on this scroll container that wraps the bank list, not on the
     * RecyclerView itself.
     */
    private NestedScrollView bankListScroll;
    private RecyclerView  bankRecycler;
    private DCTextView    addBankTextButton;


    // ════════════════════════════════════════════════════════════════════════
    // Lifecycle
    // ════════════════════════════════════════════════════════════════════════

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_sms_setting);

        // The presenter must exist before setupListeners, which passes it to the adapter.
        presenter = new SmsSettingPresenter(this);
        bindViews();
        setupListeners();
        // Runs last because initialize immediately calls back into MainView methods that use the
        // views bound above and the adapter created in setupListeners.
        presenter.initialize();
    }


    // ════════════════════════════════════════════════════════════════════════
    // پیوند views
    // ════════════════════════════════════════════════════════════════════════

    private void bindViews() {
        titleText         = findViewById(IdRes.txt_title);
        hintTextTop       = findViewById(IdRes.txt_hint_top);
        permissionButton  = findViewById(IdRes.btn_permission);
        hintTextBottom    = findViewById(IdRes.txt_hint_bottom);
        deniedAccessLayout = findViewById(IdRes.layout_denied_access);
        acceptAccessLayout = findViewById(IdRes.layout_accept_access);
        closeButton       = findViewById(IdRes.btn_close);
        bankListScroll    = findViewById(IdRes.scroll_bank_list);
        bankRecycler      = findViewById(IdRes.recycler_bank);
        addBankButton     = findViewById(IdRes.btn_add_bank);
        addBankTextButton = findViewById(IdRes.txt_add_bank);
    }


    // ════════════════════════════════════════════════════════════════════════
    // گوش‌دهنده‌ها و adapter
    // ════════════════════════════════════════════════════════════════════════

    private void setupListeners() {
        // Each handler only forwards the click; the presenter decides what happens next.
        closeButton.setOnClickListener(this::onCloseClick);
        permissionButton.setOnClickListener(this::onPermissionClick);
        addBankButton.setOnClickListener(this::onAddBankClick);
        addBankTextButton.setOnClickListener(this::onAddBazkhordClick);

        // The adapter holds no list of its own and takes its item count and row content from the
        // presenter.
        adapter = new SmsSettingAdapter(this, presenter);
        bankRecycler.setLayoutManager(new LinearLayoutManager(this));
        bankRecycler.setAdapter(adapter);

    }


    // ════════════════════════════════════════════════════════════════════════
    // handler های view  →  هر کدام یک خط: delegate از view به presenter
    // ════════════════════════════════════════════════════════════════════════
    private void onCloseClick(View v) {
        presenter.onCloseClick();
    }


    private void onPermissionClick(View v) {
        presenter.onRequestPermissionClick();
    }

    private void onAddBankClick(View v) {
        presenter.onAddBazkhordClick();
    }

    private void onAddBazkhordClick(View v) {
        presenter.onAddBazkhordClick();
    }


    // ════════════════════════════════════════════════════════════════════════
    // نتایج
    // ════════════════════════════════════════════════════════════════════════

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1234 is the request code used in startBankSettingActivity, so only an OK return from
        // BankSettingActivity reloads the list. Cancelled or other results leave the list
        // unchanged.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            presenter.reload();
        }
    }

    // ── نتیجه بازخورد ────────────────────────────────────────────────────────

    private static void onBazkhordResult(BazkhordEntity data) {
        // نتیجه استفاده نمی‌شود
    }

    // ════════════════════════════════════════════════════════════════════════
    // MainView — Activity فقط دستور "چطور نمایش بده" می‌گیرد
    // ════════════════════════════════════════════════════════════════════════

    @Override
    public void showLayoutAcceptAccess() {
        acceptAccessLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutAcceptAccess() {
        // INVISIBLE keeps the layout's space in the hierarchy, unlike GONE.
        acceptAccessLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLayoutDeniedAccess() {
        deniedAccessLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutDeniedAccess() {
        deniedAccessLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLayoutBankList() {
        bankListScroll.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutBankList() {
        bankListScroll.setVisibility(View.INVISIBLE);
    }

    @Override
    public void notifyAdapter() {
        try {
            // Any exception from the refresh is printed and swallowed, so the caller carries on
            // and the list keeps its previous content.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the presenter's download callbacks to rebind one row after its logo status
     * changes.
     */
    @Override
    public void adapterNotifyItemChanged(int position) {
        try {
            adapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setHintBankSMS(String bankNames) {
        // The text is prefix, space, the joined bank names, space, suffix; for names "A و B" it
        // reads "<prefix> A و B <suffix>".
        hintTextBottom.setText(getString(StringRes.hint_bank_sms_prefix) + " " + bankNames
                + " " + getString(StringRes.hint_bank_sms_suffix));
        hintTextTop.setText(getString(StringRes.hint_bank_sms_prefix) + " " + bankNames
                + " " + getString(StringRes.hint_bank_sms_suffix));
    }

    @Override
    public void setTitle() {
        titleText.setText(getResources().getString(StringRes.title_sms_setting));
    }

    @Override
    public void startAddBazkhordActivity() {
        // The output listener is set statically on AddBazkhordActivity before launch. The activity
        // is started without a request code, so nothing from it reaches onActivityResult.
        AddBazkhordActivity.setOutputListener(SmsSettingActivity :: onBazkhordResult);
        Intent intent = new Intent(this, AddBazkhordActivity.class);
        intent.putExtra("key_topic_bazkhord",
                TopicDetail.SMS_BANK.getKey());
        startActivity(intent);
    }


    @Override
    public void startBankSettingActivity(Long accountId) {
        Intent intent = new Intent(this, BankSettingActivity.class);
        // The account id comes from the tapped row; request code 1234 is what onActivityResult
        // checks before reloading.
        intent.putExtra("bank_id", accountId);
        startActivityForResult(intent, 1234);
    }
}
