/*
 * Shows the report screen and acts as the presenter's view. It holds a title, a back button, a
 * file-export button and a two-page ViewPager with one radio-button tab per page. onCreate binds
 * views, loads fonts and colors and builds the pager adapter before presenter.initialize, because
 * initialize at once styles tabs, moves the pager and calls updateValues through the adapter.
 * Swipes and tab checks both go to the presenter, which calls back to check, color and set the
 * typeface of the tabs. Exports run from the file button through CreateFileDialog to the
 * presenter, and a successful one opens LinkDownloadActivity.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.gozaresh_jame_mali;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import app.data.BaseActivity;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.ui.LoadingDialog;
import compat.ColorResolver;
import com.valvatec.safariar.valvatec.dialog.create_file.CreateFileDialog;
import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.report.link_download_mvp.LinkDownloadActivity;

import ir.valvatec.dcfontview.DCTextView;

import java.util.List;

public class GozaresheJameMaliActivity extends BaseActivity implements GozareshJameMaliInterface.MainView{
    private DCTextView titleText;
    private LinearLayout backButton, fileButton;
    private ViewPager viewPager;
    private RadioGroup tabGroup;
    private RadioButton costsTabButton, debtsTabButton;
    private GozareshJameMaliPresenter presenter;
    private GozareshJameMaliPagerAdapter pagerAdapter;
    private LoadingDialog progressDialog;
    private int inactiveColor, activeColor;
    private Typeface mediumFont, regularFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_gozareshe_jame_mali);

        presenter = new GozareshJameMaliPresenter(this);
        progressDialog = new LoadingDialog(this);
        bindViews();
        loadFonts();
        loadColors();
        setupClickListeners();
        setupViewPager();
        presenter.initialize();
    }

    private void bindViews() {
        titleText = findViewById(IdRes.title_text);
        backButton = findViewById(IdRes.back_button);
        viewPager = findViewById(IdRes.view_pager);
        tabGroup = findViewById(IdRes.tab_group);
        costsTabButton = findViewById(IdRes.costs_tab);
        debtsTabButton = findViewById(IdRes.debts_tab);
        fileButton = findViewById(IdRes.file_button);
        // Made visible here, whatever visibility the layout gives it.
        fileButton.setVisibility(View.VISIBLE);
    }

    private void loadFonts() {
        mediumFont = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile_Medium.ttf");
        regularFont = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile.ttf");
    }

    private void loadColors() {
        inactiveColor = ColorResolver.getColor(this, ColorRes.inactive_tab_text);
        activeColor = ColorResolver.getColor(this,ColorRes.active_tab_text);
    }

    private void setupClickListeners() {
        backButton.setOnClickListener(this::onBackClicked);
        fileButton.setOnClickListener(this::onFileClicked);
    }

    private void setupViewPager() {
        pagerAdapter = new GozareshJameMaliPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // getCurrentTab is still 0 here, since initialize runs later and then moves the pager to
        // page 1 without animation.
        viewPager.setCurrentItem(presenter.getCurrentTab());
        // A limit of 2 keeps both pages alive, so updateValues can reload both fragments even when
        // one is off screen.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int value) {}

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and also for setCurrentItemViewPager; in the latter case the
                // presenter already holds the new tab and does nothing.
                presenter.onTabSelected(position);
            }
        });
        tabGroup.setOnCheckedChangeListener(this::onTabChecked);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onFileClicked(View v) {
        presenter.onFileButtonClicked();
    }

    /**
     * costs_tab maps to page 1 and debts_tab to page 0, matching the adapter's order. The
     * presenter's own setChecked calls also arrive here and are ignored, because the tab is
     * already current.
     */
    private void onTabChecked(RadioGroup group, int checkedId) {
        if (checkedId == IdRes.costs_tab) {
            presenter.selectSecondTab();
        } else if (checkedId == IdRes.debts_tab) {
            presenter.selectFirstTab();
        }
    }

    private void onFileSelected(ExportOption type) {
        presenter.onFileSelected(type);
    }

    @Override
    public void activeTabBedehiVaAvordeha() {
        debtsTabButton.setChecked(true);
        debtsTabButton.setTextColor(activeColor);
        debtsTabButton.setTypeface(mediumFont);
    }

    @Override
    public void activeTabHazinehaVaDaraiha() {
        costsTabButton.setChecked(true);
        costsTabButton.setTextColor(activeColor);
        costsTabButton.setTypeface(mediumFont);
    }

    @Override
    public void dismissDialogSendToServer() {
        progressDialog.dismiss();
    }

    @Override
    public void inactiveTabBedehiVaAvordeha() {
        debtsTabButton.setChecked(false);
        debtsTabButton.setTextColor(inactiveColor);
        debtsTabButton.setTypeface(regularFont);
    }

    @Override
    public void inactiveTabHazinehaVaDaraiha() {
        costsTabButton.setChecked(false);
        costsTabButton.setTextColor(inactiveColor);
        costsTabButton.setTypeface(regularFont);
    }

    @Override
    public void setCurrentItemViewPager(int tabIndexForViewPager) {
        // A tab shows its page at once; a smooth scroll leaves both pages half on screen until it
        // has been drawn through.
        viewPager.setCurrentItem(tabIndexForViewPager, false);
    }

    @Override
    public void setTitle() {
        titleText.setText(getString(ResourceIds2.gozaresh_jame_mali_title));
    }

    @Override
    public void showDilogSendToServer() {
        progressDialog.show();
    }

    @Override
    public void startDilogGetFile(List<ExportOption> options) {
        CreateFileDialog dialog = new CreateFileDialog(options);
        dialog.setOnSelectTypeListener(this::onFileSelected);
        dialog.show(getSupportFragmentManager(), "dialog_create_file_tankhah");
    }

    @Override
    public void startLinkDownload(long linkDownloadEntity) {
        // The id travels under the key key_download_file, which LinkDownloadActivity has to read
        // under the same key.
        Intent intent = new Intent(this, LinkDownloadActivity.class);
        intent.putExtra("key_download_file", linkDownloadEntity);
        startActivity(intent);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; either request reloads the report
        if (requestCode == 55 && resultCode == -1) {
            // Other request codes, or any result other than RESULT_OK, leave the report unchanged.
            presenter.refreshAfterResult55();
        } else if (requestCode == 56 && resultCode == -1) {
            presenter.refreshAfterResult56();
        }
    }

    @Override
    public void updateValues() {
        // Reloads both fragments through the adapter's current references, so it relies on
        // setupViewPager having already created pagerAdapter.
        pagerAdapter.getBedehiFragment().reloadData();
        pagerAdapter.getHazinehaFragment().reloadReport();
    }
}
