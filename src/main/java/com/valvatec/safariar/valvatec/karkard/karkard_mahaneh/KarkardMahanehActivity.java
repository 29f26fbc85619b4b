/*
 * Shows rows that KarkardMahanehPresenter builds from the contact ids passed in as "id_contacts",
 * with a month pager above them, and lets the user set each row's dates and marhale before
 * submitting. The presenter holds all state: the activity builds it, hands it the ids and forwards
 * every tap to it. The presenter drives the screen back through the
 * KarkardRoozanehInterface.MainView methods below. Both the pager and the list read their data
 * from the presenter; the pager opens on the presenter's current month, and any page change clears
 * the selected month. Choices from MarahelSakhtActivity and from a DayPagerFragment dialog are
 * passed on to the presenter.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_mahaneh;

import app.data.BaseActivity;
import app.data.SelectMode;
import calendar.DayPagerFragment;
import app.calendar.adapter.CalendarAdapter;
import app.calendar.PersianDateUtils;
import app.dates.CalendarDay;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import app.resources.IdRes;
import app.resources.ResourceIds;
import resources.StringRes;
import toast.ToastUtils;
import app.ui.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.use_feature_advance.UseAdvanceFeatureDialog;
import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.widgets.marahel_sakht.list.MarahelSakhtActivity;

import ir.valvatec.dcfontview.DCTextView;

public class KarkardMahanehActivity extends BaseActivity implements KarkardRoozanehInterface.MainView {

    /**
     * Request code for the MarahelSakhtActivity picker; startSelectMarhaleSakht and
     * onActivityResult both read this field, so the two always agree.
     */
    public static int marhaleRequestCode = 1;
    private KarkardMahanehPresenter presenter;
    private LinearLayout forwardLayout, backLayout;
    private DCTextView titleText;
    private RecyclerView recyclerView;
    private KarkardMahanehAdapter listAdapter;
    private KarkardMahanehPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private RelativeLayout premiumBanner;
    private DCTextView remainKarkardText;
    /**
     * One loading dialog is reused for every send; the presenter shows and dismisses it through
     * the view methods.
     */
    private LoadingDialog sendingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.activity_karkard_mahaneh);

        // The presenter is built first because setupRecycler passes it to the list adapter, and
        // the buttons forward to it.
        presenter = new KarkardMahanehPresenter(this);
        sendingDialog = new LoadingDialog(this);
        bindViews();
        setupRecycler();
        // init runs before setupViewPager, because setupViewPager reads
        // presenter.getCurrentMonthIndex() for the first page.
        presenter.init(getIntent().getLongArrayExtra("id_contacts"));
        setupViewPager();
    }

    private void setupRecycler() {
        // Besides the list, this also wires the back, submit and premium banner clicks, all of
        // which end in the presenter.
        backLayout.setOnClickListener(this::onBackClicked);
        forwardLayout.setOnClickListener(this::onForwardClicked);
        premiumBanner.setOnClickListener(this::onActionClicked);
        listAdapter = new KarkardMahanehAdapter(this, presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(listAdapter);
    }

    private void setupViewPager() {
        // The pager adapter reads its pages from the presenter; a fresh one is built on every
        // call, including calls from restartViewPager.
        pagerAdapter = new KarkardMahanehPagerAdapter(getSupportFragmentManager(), presenter);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        // Starts on the month index the presenter computed in init.
        viewPager.setCurrentItem(presenter.getCurrentMonthIndex());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change, whether by swipe or by setCurrentItem, clears the presenter's
                // selected month.
                presenter.clearSelectedMonth();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void bindViews() {
        forwardLayout = findViewById(IdRes.btn_submit);
        backLayout = findViewById(IdRes.layout_back);
        titleText = findViewById(IdRes.txt_title);
        recyclerView = findViewById(IdRes.recycler_karkard);
        recyclerView.setNestedScrollingEnabled(false);
        viewPager = findViewById(IdRes.view_pager);
        premiumBanner = findViewById(IdRes.layout_banner_premium);
        remainKarkardText = findViewById(IdRes.txt_tedad_remain);
    }

    private void onBackClicked(View view) {
        // Routes the on-screen back button through onBackPressed, so both back paths reach the
        // presenter.
        onBackPressed();
    }

    private void onForwardClicked(View view) {
        presenter.onSubmit();
    }

    private void onActionClicked(View view) {
        presenter.onPremiumClick();
    }

    @Override
    public void setTitle() {
        titleText.setText(getString(StringRes.title_karkard_mahaneh));
    }

    @Override
    public void startSelectMarhaleSakht() {
        Intent intent = new Intent(this, MarahelSakhtActivity.class);
        // Single-select mode, so the result carries one marhale id.
        int selectSingleMode = SelectMode.SINGLE_SELECT.getValue();
        intent.putExtra("type_call_marahel_sakhat1", selectSingleMode);

        startActivityForResult(intent, marhaleRequestCode);
    }

    @Override
    public void setCurrentItemViewPager(int currentDatePosition) {
        viewPager.setCurrentItem(currentDatePosition);
    }

    @Override
    public void reloadFragment(int position) {
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void restartViewPager() {
        // Rebuilds the pager adapter and jumps back to the presenter's current month index.
        setupViewPager();
    }

    @Override
    public void setTedadRemainKarkard(String str) {
        // Builds the remaining-count line as two fixed strings around the value the presenter
        // passes in.
        remainKarkardText.setText(getString(StringRes.text_remain) + " " + str + " " + getString(StringRes.text_karkard));
    }

    @Override
    public void hideBannerPremium() {
        premiumBanner.setVisibility(View.GONE);
    }

    @Override
    public void showBannerPremium() {
        premiumBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDialogSendToServer() {
        sendingDialog.show();
    }

    @Override
    public void showMessageSuccess(String message) {
        ToastUtils.show(this, message, ToastUtils.typeface, 1);
    }

    @Override
    public void showMesaageNotChangeFound() {
        ToastUtils.show(this, getString(StringRes.message_not_change_found), ToastUtils.typeface, 0);
    }

    @Override
    public void showErrorTartibTarikh() {
        ToastUtils.show(this, getString(StringRes.error_tartib_tarikh), ToastUtils.typeface, 3);
    }

    @Override
    public void startDialogPremium() {
        UseAdvanceFeatureDialog dialog = new UseAdvanceFeatureDialog(this, getString(StringRes.message_premium_feature));
        dialog.show();
    }

    @Override
    public void showMessageError(String message) {
        ToastUtils.show(this, message, ToastUtils.typeface, 3);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void dismissDialogSendToServer() {
        sendingDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == KarkardMahanehActivity.marhaleRequestCode) {
            if (resultCode == RESULT_OK) {
                // A missing id extra arrives as 0 and is still passed to the presenter.
                long idMarhaleSakhat = data.getLongExtra("id_marahel_sakhat1", 0);

                presenter.onMarhaleSelected(idMarhaleSakhat);
            }
        }
    }

    @Override
    public void showErrorMonthOutOfRange() {
        ToastUtils.show(this, getString(StringRes.error_month_out_of_range), ToastUtils.typeface, 3);
    }

    @Override
    public void showMessageRemainFinish() {
        ToastUtils.show(this, getString(StringRes.message_remain_finish), ToastUtils.typeface, 3);
    }

    @Override
    public void onBackPressed() {
        // The presenter decides what back does, using either showCancelDialog for a confirmation
        // or finishActivity; super is not called here, so the screen does not close on its own.
        presenter.onBackPressed();
    }

    @Override
    public void showMessageErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
        ToastUtils.show(this, onErrorCodeEnum.getMessage(this), ToastUtils.typeface, 3);
    }

    @Override
    public void showCancelDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this, getString(StringRes.message_cancel));
        // Yes closes the screen; no leaves everything as it was.
        dialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                finish();
            }

            @Override
            public void no() {

            }
        });
        dialog.show();
    }

    @Override
    public void notifyChangeDataDetail() {
        // Used when the presenter changes many rows; the overload below redraws only one.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyChangeDataDetail(int currentItem) {
        listAdapter.notifyItemChanged(currentItem);
    }

    @Override
    public void startSelectTarikh(String str) {
        // The start date reaches DayPagerFragment through a static setter before the instance is
        // created and shown.
        DayPagerFragment.setDate(str);

        final DayPagerFragment dayPagerFragment = new DayPagerFragment();
        FragmentManager fm = KarkardMahanehActivity.this.getSupportFragmentManager();
        dayPagerFragment.show(fm, "dialog_fragment");

        // The day click arrives through a listener kept statically on CalendarAdapter, so each
        // call replaces the previous listener.
        CalendarAdapter.setClickDayListener(new ClickDayCalenderInterface() {
            @Override
            public void onClick(CalendarDay calendarDay) {
                // The dialog closes first, then PersianDateUtils turns the picked day into the
                // string the presenter receives.
                dayPagerFragment.dismiss();
                presenter.onDateSelected(PersianDateUtils.toDateString(calendarDay.getDate()));
            }

            @Override
            public void onLongClick(CalendarDay calendarDay) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the static day listener so CalendarAdapter no longer refers to this activity or
        // its presenter after destruction.
        CalendarAdapter.setClickDayListener(null);
        super.onDestroy();
    }
}
