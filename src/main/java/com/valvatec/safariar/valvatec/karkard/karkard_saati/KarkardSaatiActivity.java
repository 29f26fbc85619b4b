/*
 * Runs a screen for per-contact hourly work entries, with a month pager above a list. A
 * KarkardSaatiPresenter decides what to show, and the activity only renders what it is told and
 * passes user actions on. onCreate wires the views, a KarkardSaatiAdapter for the list and a
 * KarkardSaatiPagerAdapter for the pager, then hands the presenter the contact ids from the
 * launching intent. Clicks, back presses, picked times and the stage picked in
 * MarahelSakhtActivity all go to the presenter. The presenter answers through the MainView methods
 * with toasts, dialogs, the premium banner and list refreshes.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_saati;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.data.BaseActivity;
import app.data.SelectMode;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import toast.ToastUtils;
import app.ui.LoadingDialog;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import timepicker.TimePickerDialog;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.use_feature_advance.UseAdvanceFeatureDialog;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.widgets.marahel_sakht.list.MarahelSakhtActivity;

import ir.valvatec.dcfontview.DCTextView;

public class KarkardSaatiActivity extends BaseActivity implements KarkardSaatiInterface.MainView {


    private RelativeLayout premiumBanner;
    private DCTextView titleView, remainTextView;
    private LinearLayout backLayout, confirmLayout;

    private LoadingDialog sendDialog;




    private RecyclerView recyclerView;
    private KarkardSaatiAdapter itemAdapter;



    private ViewPager viewPager;
    private KarkardSaatiPagerAdapter headerAdapter;


    private KarkardSaatiPresenter presenter;
    /**
     * Request code used both to launch MarahelSakhtActivity and to recognise its reply in
     * onActivityResult; it is not final, so both places read whatever value it holds at that
     * moment.
     */
    public static int requestCodeSelectMarhale = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_karkard_saati);

        // The presenter must exist before setupListeners, which hands it to the list adapter. init
        // runs only after the views and adapter are in place, so any view callback it makes finds
        // them ready. setupViewPager comes last because it asks the presenter for the current
        // month.
        presenter = new KarkardSaatiPresenter(this);
        sendDialog = new LoadingDialog(this);


        findViews();
        setupListeners();

        // getLongArrayExtra gives null when the intent has no id_contacts extra, and the array is
        // passed on unchanged either way.
        long[] ids = getIntent().getLongArrayExtra("id_contacts");
        presenter.init(ids);
        setupViewPager();
    }

    @Override
    public void showCancelDialog() {
        ConfirmDialog d = new ConfirmDialog(this, getString(ResourceIds2.cancel_confirm_message));
        d.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                finish();
            }

            @Override
            public void no() {
            }
        });
        d.show();
    }

    @Override
    public void setTedadRemainKarkard(String count) {
        // Joins prefix, count and suffix with single spaces, so a count of "5" shows as the
        // prefix, then " 5 ", then the suffix.
        remainTextView.setText(getString(ResourceIds2.remain_karkard_prefix) + " " + count + " " + getString(ResourceIds2.remain_karkard_suffix));
    }

    @Override
    public void setTitle() {
        titleView.setText(getString(ResourceIds2.karkard_saati_title));
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showMessageNotSelectMarhaleBeforTime() {
        ToastUtils.show(this, getString(ResourceIds2.select_marhale_before_time), ToastUtils.STYLE, 3);
    }

    @Override
    public void showMesaageNotChangeFound() {
        ToastUtils.show(this, getString(ResourceIds2.no_change_found), ToastUtils.STYLE, 0);
    }

    @Override
    public void showMessageSuccess(String message) {
        ToastUtils.show(this, message, ToastUtils.STYLE, 1);
    }

    @Override
    public void showMessageError(String message) {
        ToastUtils.show(this, message, ToastUtils.STYLE, 3);
    }

    @Override
    public void showBannerPremium() {
        premiumBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBannerPremium() {
        premiumBanner.setVisibility(View.GONE);
    }

    @Override
    public void notifyChangeDataDetail() {
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyChangeDataDetail(int index) {
        itemAdapter.notifyItemChanged(index);
    }

    @Override
    public void showMessageErrorCode(OnErrorCodeEnum errorCodeEnum) {
        ToastUtils.show(this, errorCodeEnum.getMessage(this), ToastUtils.STYLE, 3);
    }

    @Override
    public void showMessageRemainFinish() {
        ToastUtils.show(this, getString(ResourceIds2.remain_karkard_finished), ToastUtils.STYLE, 3);
    }

    @Override
    public void showDialogSendToServer() {
        sendDialog.show();
    }

    @Override
    public void dismissDialogSendToServer() {
        sendDialog.dismiss();
    }

    @Override
    public void restartViewPager() {
        // Builds a fresh pager adapter from the presenter's current state and jumps to its current
        // month, instead of refreshing the old adapter.
        setupViewPager();
    }

    @Override
    public void setCurrentItemViewPager(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void reloadFragment(int index) {
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void startDialogPremium() {
        UseAdvanceFeatureDialog dialog = new UseAdvanceFeatureDialog(this, getString(ResourceIds2.premium_feature_message));
        dialog.show();
    }

    @Override
    public void startSelectTime(long time) {
        // The listener is set on the TimePickerDialog class before the dialog is built. The picked
        // value returns through onTimeSelected to the presenter, and time is the dialog's starting
        // value.
        TimePickerDialog.setListener(this::onTimeSelected);
        TimePickerDialog dialog = new TimePickerDialog(this, time);
        dialog.show();
    }

    @Override
    public void startSelectMarhaleSakht() {

        Intent intent = new Intent(this, MarahelSakhtActivity.class);
        intent.putExtra("type_call_marahel_sakhat1", SelectMode.SINGLE_SELECT.getValue());
        startActivityForResult(intent, requestCodeSelectMarhale);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only a RESULT_OK reply to this request code is used, so a cancelled pick leaves the
        // presenter untouched. A missing id_marahel_sakhat1 extra yields 0, which is still passed
        // to setTimeOfSelected.
        if (requestCode == requestCodeSelectMarhale) {
            if (resultCode == RESULT_OK) {
                long marhaleId = data.getLongExtra("id_marahel_sakhat1", 0);
                presenter.setTimeOfSelected(marhaleId);
            }
        }
    }

    private void setupViewPager() {
        headerAdapter = new KarkardSaatiPagerAdapter(getSupportFragmentManager(), presenter);
        viewPager.setAdapter(headerAdapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setCurrentItem(presenter.getCurrentMonth());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Runs on every scroll state change (dragging, settling and idle), so the
                // presenter's selection is cleared as soon as the pager moves.
                presenter.clearSelection();
            }
        });

    }

    private void onTimeSelected(long time) {
        presenter.onTimeSelected(time);
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }


    private void setupListeners() {
        backLayout.setOnClickListener(this::onBackClicked);
        confirmLayout.setOnClickListener(this::onConfirmClicked);
        premiumBanner.setOnClickListener(this::onPremiumClicked);
        // The list adapter is created here, so notifyChangeDataDetail must not be called before
        // this runs.
        itemAdapter = new KarkardSaatiAdapter(this, presenter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(itemAdapter);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onConfirmClicked(View view) {
        presenter.confirmSubmit();
    }

    private void onPremiumClicked(View view) {
        presenter.showPremium();
    }

    private void findViews() {

        premiumBanner = findViewById(IdRes.premium_banner);
        confirmLayout = findViewById(IdRes.confirm_layout);
        backLayout = findViewById(IdRes.back_layout);
        titleView = findViewById(IdRes.title_text);
        recyclerView = findViewById(IdRes.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        viewPager = findViewById(IdRes.view_pager);

        remainTextView = findViewById(IdRes.remain_text);
    }
}
