/*
 * Runs the daily record screen: a ViewPager above a RecyclerView list, both fed by one
 * KarkardRoozanehPresenter that this activity creates and serves as MainView for. onCreate sets up
 * the views and the list and initialises the presenter with the contact ids from the intent. Only
 * then does it build the pager, whose start page comes from the presenter. The presenter's
 * requests arrive through the MainView methods, which show toasts, dialogs and the banner or
 * refresh the list and the pager. Back presses and stage selection results go back to the
 * presenter.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_roozaneh;

import app.data.BaseActivity;
import app.data.SelectMode;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import toast.ToastUtils;
import app.ui.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.use_feature_advance.UseAdvanceFeatureDialog;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.widgets.marahel_sakht.list.MarahelSakhtActivity;

import ir.valvatec.dcfontview.DCTextView;

public class KarkardRoozanehActivity extends BaseActivity implements KarkardRoozanehInterface.MainView{

    /**
     * Request code for the stage selection screen. onActivityResult handles only results that
     * carry it.
     */
    public static int marhaleRequestCode = 1;

    private KarkardRoozanehPresenter presenter;
    private LinearLayout clearLayout;
    private LinearLayout backLayout;
    private DCTextView titleText;
    private RecyclerView recyclerView;

    private KarkardAdapter itemAdapter;
    private LoadingDialog sendDialog;
    private RelativeLayout premiumBanner;
    private DCTextView remainText;
    private ViewPager viewPager;

    private KarkardRoozanehPagerAdapter pagerAdapter;

    static KarkardRoozanehPresenter getPresenter(KarkardRoozanehActivity activity) {
        return activity.presenter;
    }

    private void setupList () {
        this.backLayout.setOnClickListener((v)->{ this.onBackClick(v); });
        // Tapping clear_layout calls presenter.submit.
        this.clearLayout.setOnClickListener((v)->{ this.onClearClick(v); });
        this.premiumBanner.setOnClickListener((v)->{ this.onPremiumClick(v); });

        // The adapter needs the presenter, so this runs after onCreate has created it.
        itemAdapter = new KarkardAdapter(this , presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(itemAdapter);
    }

    private void setupViewPager () {

        pagerAdapter= new KarkardRoozanehPagerAdapter(this.getSupportFragmentManager(),presenter);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOffscreenPageLimit(0);
        // Jumps to the presenter's month offset before the page listener is added, so this first
        // jump does not trigger clearSelection.
        viewPager.setCurrentItem ( presenter.getMonthOffset());
        viewPager.addOnPageChangeListener (new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any page change drops the presenter's current selection.
                getPresenter(KarkardRoozanehActivity.this).clearSelection();
            }
        });

    }

    private void bindViews() {
        clearLayout = findViewById(IdRes.clear_layout);
        backLayout = findViewById(IdRes.back_layout);
        titleText = findViewById(IdRes.title_text);
        recyclerView = findViewById(IdRes.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        viewPager = findViewById(IdRes.view_pager);
        premiumBanner = findViewById(IdRes.premium_banner);
        remainText = findViewById(IdRes.remain_text);

    }

    private void onBackClick(View view) {
        // Sends the on-screen back button down the same presenter-driven path as the system back
        // key.
        onBackPressed();
    }

    private void onClearClick(View view) {
        presenter.submit();
    }

    private void onPremiumClick(View view) {
        presenter.openPremiumDialog();
    }

    @Override
    public void dismissDialogSendToServer() {
        sendDialog.dismiss();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void hideBannerPremium() {
        premiumBanner.setVisibility(View.GONE);
    }

    @Override
    public void notifyChangeDataDetail(int position) {
        itemAdapter.notifyItemChanged(position);
    }

    @Override
    public void onActivityResult (int requestCode , int resultCode , Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result from the stage screen. The chosen id is read with 0 as
        // the default when the extra is absent, and is then given to the presenter.
        if (requestCode == marhaleRequestCode && resultCode == RESULT_OK)
            presenter.setRowMarhale(data.getLongExtra("id_marahel_sakhat1", 0L));
    }

    /**
     * super is not called, so the activity stays open unless the presenter asks it to finish or
     * the cancel dialog is confirmed.
     */
    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_karkard_roozaneh);
        // The presenter exists before setupList builds the adapter. init runs before
        // setupViewPager because the pager's start page reads getMonthOffset.
        presenter = new KarkardRoozanehPresenter(this);
        sendDialog = new LoadingDialog(this);
        bindViews();
        setupList();
        presenter.init(getIntent().getLongArrayExtra("id_contacts"));
        setupViewPager();

    }

    @Override
    public void reloadFragment(int position) {
        // Notifies the whole pager adapter of a data change.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void restartViewPager() {
        // Builds a fresh pager adapter and page listener and jumps back to the presenter's month
        // offset.
        setupViewPager();
    }

    @Override
    public void setCurrentItemViewPager(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void setTedadRemainKarkard(String count) {
        // Shows the prefix, the count and the suffix separated by single spaces.
        remainText.setText(getString(ResourceIds2.remain_prefix) + " " + count + " " + getString(ResourceIds2.remain_suffix));
    }

    @Override
    public void setTitle() {
        titleText.setText(getString(ResourceIds2.title_karkard_roozaneh));
    }

    @Override
    public void showBannerPremium() {
        premiumBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCancelDialog() {
        // Yes calls finish directly instead of going through onBackPressed again. No leaves the
        // screen open.
        ConfirmDialog dialog = new ConfirmDialog(this,getString(ResourceIds2.cancel_message));
        dialog.setCallback(new CancelItem() {
            @Override
            public void yes() {
                KarkardRoozanehActivity.this.finish();
            }

            @Override
            public void no() {

            }
        });
        dialog.show();

    }

    @Override
    public void showDialogSendToServer() {
        sendDialog.show();
    }

    @Override
    public void showMesaageNotChangeFound() {
        ToastUtils.show(this,getString(ResourceIds2.no_change_found), ToastUtils.DEFAULT_FONT,0);
    }

    @Override
    public void showMessageError(String message) {
        ToastUtils.show(this,message, ToastUtils.DEFAULT_FONT,3);
    }

    @Override
    public void showMessageErrorCode(OnErrorCodeEnum errorCode) {
        ToastUtils.show(this,errorCode.getMessage(this), ToastUtils.DEFAULT_FONT,3);
    }

    @Override
    public void showMessageRemainFinish() {
        ToastUtils.show(this,getString(ResourceIds2.remain_finished), ToastUtils.DEFAULT_FONT,3);
    }

    @Override
    public void showMessageSuccess(String message) {
        ToastUtils.show(this,message, ToastUtils.DEFAULT_FONT,1);
    }

    @Override
    public void startDialogPremium() {
        new UseAdvanceFeatureDialog(this,getString(ResourceIds2.premium_feature)).show();
    }

    @Override
    public void startSelectMarhaleSakht() {
        Intent intent = new Intent(this, MarahelSakhtActivity.class);
        // Opens the stage list in single-select mode. The pick comes back in onActivityResult
        // under marhaleRequestCode.
        intent.putExtra("type_call_marahel_sakhat1", SelectMode.SINGLE_SELECT.getValue());
        startActivityForResult(intent, marhaleRequestCode);
    }

    @Override
    public void notifyChangeDataDetail() {
        // Refreshes every row, unlike the overload that takes a position and updates a single row.
        itemAdapter.notifyDataSetChanged();
    }

}
