/*
 * Hosts the bazkhord screen and carries out the presenter's view commands by toggling visibility,
 * text colour and pager position. onCreate binds views and colours before wiring clicks and the
 * pager. It then calls init to start the first load, and last registers scroll callbacks on both
 * tab fragments that show or hide the add button. Tab taps, swipes, refresh and add go to the
 * presenter, while back finishes the activity. A new entry comes back from AddBazkhordActivity
 * through a static output listener and is handed to the presenter, and onDestroy clears every
 * static listener it set.
 */
package com.valvatec.safariar.valvatec.miscellanies.bazkhord.bazkhord_mvp;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import resources.StringRes;
import app.data.BaseActivity;
import app.util.KeyboardUtils;
import context.BazkhordEntity;
import compat.ColorResolver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.valvatec.safariar.valvatec.miscellanies.bazkhord.add_baz_khord_mvp.AddBazkhordActivity;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.pasokh_dade_nashode_mvp.PasokhDadeNashodeFragment;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.pasokh_dade_shode_mvp.PasokhDadeShodeFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.valvatec.dcfontview.DCTextView;

public class BazkhrdActivity extends BaseActivity implements BazkhordInterface.MainView {
    private LinearLayout backButton;
    private View errorView;
    private View grayNashodeDash;
    private View grayShodeDash;
    private View greenNashodeDash;
    private View greenShodeDash;
    /**
     * Resolved once in loadColors and reused for every tab text change, so they must be loaded
     * before any setGreen or setGray call.
     */
    private int grayTextColor;
    private int greenTextColor;
    private LinearLayout nashodeTab;
    private View normalView;
    private BazkhordPresenter presenter;
    private LinearLayout refreshButton;
    private View sendingView;
    private LinearLayout shodeTab;
    private FloatingActionButton addButton;
    private DCTextView titleView;
    private DCTextView shodeStatusText;
    private DCTextView nashodeStatusText;
    private ViewPager viewPager;

    private void setClickListeners() {
        backButton.setOnClickListener((view) -> {
            onBackClicked(view);
        });
        shodeTab.setOnClickListener((view) -> {
            onShodeTabClicked(view);
        });
        nashodeTab.setOnClickListener((view) -> {
            onNashodeTabClicked(view);
        });
        refreshButton.setOnClickListener((view) -> {
            onRefreshClicked(view);
        });
        addButton.setOnClickListener((view) -> {
            onAddClicked(view);
        });
    }

    /**
     * Builds a new adapter on every call, including each call from notifyViewPager, and sets the
     * pager to the Shode page. Earlier page listeners are cleared, so each rebuild leaves one
     * listener forwarding selections to presenter.onPageSelected.
     */
    private void setupViewPager() {
        BazkhordPagerAdapter pagerAdapter = new BazkhordPagerAdapter(presenter, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(presenter.getShodePageIndex());
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int position) {
                presenter.onPageSelected(position);
            }
        });
    }

    private void loadColors() {
        greenTextColor = ColorResolver.getColor(this, ColorRes.green);
        grayTextColor = ColorResolver.getColor(this, ColorRes.gray);
    }

    private void bindViews() {
        titleView = (DCTextView) findViewById(IdRes.title_text);
        shodeStatusText = (DCTextView) findViewById(IdRes.pasokh_dade_shode_text);
        nashodeStatusText = (DCTextView) findViewById(IdRes.pasokh_dade_nashode_text);
        backButton = (LinearLayout) findViewById(IdRes.back_button);
        nashodeTab = (LinearLayout) findViewById(IdRes.pasokh_dade_nashode_tab);
        shodeTab = (LinearLayout) findViewById(IdRes.pasokh_dade_shode_tab);
        refreshButton = (LinearLayout) findViewById(IdRes.refresh_button);
        normalView = findViewById(IdRes.normal_view);
        greenShodeDash = findViewById(IdRes.green_dash_pasokh_dade_shode);
        greenNashodeDash = findViewById(IdRes.green_dash_pasokh_dade_nashode);
        grayShodeDash = findViewById(IdRes.gray_dash_pasokh_dade_shode);
        grayNashodeDash = findViewById(IdRes.gray_dash_pasokh_dade_nashode);
        viewPager = (ViewPager) findViewById(IdRes.view_pager);
        addButton = (FloatingActionButton) findViewById(IdRes.add_button);
        errorView = findViewById(IdRes.error_view);
        sendingView = findViewById(IdRes.sending_view);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onShodeTabClicked(View view) {
        presenter.selectShodeTab();
    }

    private void onNashodeTabClicked(View view) {
        presenter.selectNashodeTab();
    }

    private void onRefreshClicked(View view) {
        presenter.reload();
    }

    private void onAddClicked(View view) {
        presenter.onAddRequested();
    }

    /**
     * Scrolling in either tab ends in the same show or hide of the single add button, whichever
     * page is showing.
     */
    private void onNashodeAddShown() {
        presenter.showAddButtonNashode();
    }

    private void onNashodeAddHidden() {
        presenter.hideAddButtonNashode();
    }

    private void onShodeAddShown() {
        presenter.showAddButtonShode();
    }

    private void onShodeAddHidden() {
        presenter.hideAddButtonShode();
    }

    private void onBazkhordAdded(BazkhordEntity bazkhordEntity) {
        presenter.addBazkhord(bazkhordEntity);
    }

    /**
     * These listeners are set through static methods on the fragment classes, not on fragment
     * instances, so onDestroy must clear them.
     */
    private void registerCallbacks() {
        PasokhDadeNashodeFragment.setScrollUpListener(() -> {
            onNashodeAddShown();
        });
        PasokhDadeNashodeFragment.setScrollDownListener(() -> {
            onNashodeAddHidden();
        });
        PasokhDadeShodeFragment.setScrollUpListener(() -> {
            onShodeAddShown();
        });
        PasokhDadeShodeFragment.setScrollDownListener(() -> {
            onShodeAddHidden();
        });
    }

    public void onAddRequested() {
        presenter.onAddRequested();
    }

    @Override
    public int getCurrentPositionViewPager() {
        // The presenter compares this position with the ResultStatus codes to decide whether a tab
        // switch is needed.
        return viewPager.getCurrentItem();
    }

    @Override
    public void hideAddButton() {
        // The floating button uses its own hide, while the other views toggle visibility directly.
        addButton.hide();
    }

    @Override
    public void hideErrorView() {
        // 8 is View.GONE, so the view also gives up its layout space; the 0 used by the show
        // methods is View.VISIBLE.
        errorView.setVisibility(8);
    }

    @Override
    public void hideGrayDashPasokhDadeNashode() {
        grayNashodeDash.setVisibility(8);
    }

    @Override
    public void hideGrayDashPasokhDadeShode() {
        grayShodeDash.setVisibility(8);
    }

    @Override
    public void hideGreenDashPasokhDadeNashode() {
        greenNashodeDash.setVisibility(8);
    }

    @Override
    public void hideGreenDashPasokhDadeShode() {
        greenShodeDash.setVisibility(8);
    }

    @Override
    public void hideNormalView() {
        normalView.setVisibility(8);
    }

    @Override
    public void hideSendingView() {
        sendingView.setVisibility(8);
    }

    @Override
    public void notifyViewPager() {
        // Replaces the whole adapter rather than refreshing the existing one. A side effect is
        // that the pager moves back to the Shode page.
        setupViewPager();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before bindViews looks up ids. The presenter must exist before
        // setupViewPager, because the adapter reads the page count from it.
        setContentView(ResourceIds.activity_bazkhord);
        KeyboardUtils.setup(this);
        presenter = new BazkhordPresenter(this);
        bindViews();
        loadColors();
        setClickListeners();
        setupViewPager();
        // init sets the title and triggers reload, so the sending view appears and the request
        // starts before the scroll callbacks are registered.
        presenter.init();
        registerCallbacks();
    }

    @Override
    protected void onDestroy() {
        // Each lambda set here captures this activity. Setting the slots to null lets no static
        // slot keep the destroyed activity reachable.
        PasokhDadeNashodeFragment.setScrollUpListener(null);
        PasokhDadeNashodeFragment.setScrollDownListener(null);
        PasokhDadeShodeFragment.setScrollUpListener(null);
        PasokhDadeShodeFragment.setScrollDownListener(null);
        AddBazkhordActivity.setOutputListener(null);
        super.onDestroy();
    }

    @Override
    public void setGrayTextPasokhDadeNashode() {
        nashodeStatusText.setTextColor(grayTextColor);
    }

    @Override
    public void setGrayTextPasokhDadeShode() {
        shodeStatusText.setTextColor(grayTextColor);
    }

    @Override
    public void setGreenTextPasokhDadeNashode() {
        nashodeStatusText.setTextColor(greenTextColor);
    }

    @Override
    public void setGreenTextPasokhDadeShode() {
        shodeStatusText.setTextColor(greenTextColor);
    }

    @Override
    public void setPageViewPager(int i) {
        viewPager.setCurrentItem(i);
    }

    @Override
    public void setTitle() {
        titleView.setText(getString(StringRes.bazkhord_title));
    }

    @Override
    public void showAddButton() {
        addButton.show();
    }

    @Override
    public void showErrorView() {
        errorView.setVisibility(0);
    }

    @Override
    public void showGrayDashPasokhDadeNashode() {
        grayNashodeDash.setVisibility(0);
    }

    @Override
    public void showGrayDashPasokhDadeShode() {
        grayShodeDash.setVisibility(0);
    }

    @Override
    public void showGreeenDashPasokhDadeNashode() {
        greenNashodeDash.setVisibility(0);
    }

    @Override
    public void showGreeenDashPasokhDadeShode() {
        greenShodeDash.setVisibility(0);
    }

    @Override
    public void showNormalView() {
        normalView.setVisibility(0);
    }

    @Override
    public void showSendingView() {
        sendingView.setVisibility(0);
    }

    @Override
    public void startAddBazkhord() {
        // The output listener is set before launching. An entry produced by AddBazkhordActivity
        // then reaches onBazkhordAdded and presenter.addBazkhord, which puts it first and switches
        // to the Nashode page.
        AddBazkhordActivity.setOutputListener((bazkhordEntity) -> {
            onBazkhordAdded(bazkhordEntity);
        });
        startActivity(new Intent(this, AddBazkhordActivity.class));
    }
}
