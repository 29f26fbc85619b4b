/*
 * Hosts the tabbed screen. onCreate sets the layout, builds the host presenter, binds views and
 * listeners, and then calls presenter init with the intent extras. init calls back into setAdapter
 * and setSelectPage. currentType tracks the active tab and sends search typing, search clicks and
 * clear clicks to the matching page presenter through the pager adapter. When the tab changes with
 * the search toolbar open, search is closed on the page being left before currentType moves to the
 * new tab.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list;

import app.data.BaseActivity;
import app.data.SelectMode;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import app.util.KeyboardUtils;

import types.TabType;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valvatec.safariar.valvatec.custom_view.CustomTabLayout;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.Objects;

public class HesabBankiSandoghActivity extends BaseActivity implements HesabBankiSandoghInterface.MainView, com.google.android.material.tabs.TabLayout.OnTabSelectedListener {

    private HesabBankiSandoghPresenter presenter;

    private DCEditText searchEditText;
    private DCTextView titleText;
    private CustomTabLayout tabLayout;
    private ViewPager viewPager;
    private View searchToolbar;
    private View normalToolbar;
    private View backButton;
    private View searchButton;
    private View clearSearchButton;

    private HesabBankiPagerAdapter pagerAdapter;

    /**
     * Set to HESABBANKI in setAdapter and then updated by onTabSelected. It decides which page
     * presenter receives each search action.
     */
    private TabType currentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.activity_hesab_banki_sandogh);

        presenter = new HesabBankiSandoghPresenter(this);

        bindViews();
        setupListeners();

        // Must come after bindViews, because init calls setAdapter and setSelectPage, which use
        // viewPager and tabLayout. Defaults are NORMAL mode with the first two tabs shown and the
        // kharj check tab hidden.
        presenter.init(
                getIntent().getIntExtra("call_type", SelectMode.NORMAL.getValue()),
                getIntent().getBooleanExtra("show_layout_hesab_banki", true),
                getIntent().getBooleanExtra("show_layout_sandogh", true),
                getIntent().getBooleanExtra("show_layout_kharj_check", false)
        );
    }

    private void bindViews() {
        searchEditText = findViewById(IdRes.edt_search);
        titleText = findViewById(IdRes.txt_title);
        tabLayout = findViewById(IdRes.tab_layout);
        viewPager = findViewById(IdRes.view_pager);
        searchToolbar = findViewById(IdRes.layout_toolbar_search);
        normalToolbar = findViewById(IdRes.layout_toolbar_normal);

        backButton = findViewById(IdRes.btn_back);
        searchButton = findViewById(IdRes.btn_search);
        clearSearchButton = findViewById(IdRes.btn_close_search);

    }


    private void setupListeners() {

        backButton.setOnClickListener(this::onBackClick);

        searchButton.setOnClickListener(this::onSearchClick);

        clearSearchButton.setOnClickListener(this::onClearSearchClick);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A page getter can return null before its fragment exists. The resulting
                // exception is caught and printed, so that keystroke is dropped.
                try {
                    if (currentType == TabType.HESABBANKI)
                        pagerAdapter.getHesabBankiPresenter().search(s.toString());
                    else if (currentType == TabType.SANDOGH)
                        pagerAdapter.getSandoghPresenter().setSearchText(s.toString());
                    else if (currentType == TabType.KHARJCHECK) {
                        pagerAdapter.getKharjCheckPresenter().setSearchQuery(s.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        tabLayout.setOnTabSelectedListener(this);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSearchClick(View v) {
        // Each tab reacts differently: onSearchSubmit, onSearchClick (which opens the search
        // toolbar) or refreshListView.
        try {
            if (currentType == TabType.HESABBANKI)
                pagerAdapter.getHesabBankiPresenter().onSearchSubmit();
            else if (currentType == TabType.SANDOGH)
                pagerAdapter.getSandoghPresenter().onSearchClick();
            else if (currentType == TabType.KHARJCHECK) {
                pagerAdapter.getKharjCheckPresenter().refreshListView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onClearSearchClick(View v) {
        try {
            // Host cleanup runs first. Clearing the field fires afterTextChanged with an empty
            // string for the current page, and then the page's own clear method runs.
            presenter.closeSearch();
            if (currentType == TabType.HESABBANKI)
                pagerAdapter.getHesabBankiPresenter().clearSearch();
            else if (currentType == TabType.SANDOGH)
                pagerAdapter.getSandoghPresenter().onSearchClosed();
            else if (currentType == TabType.KHARJCHECK) {
                pagerAdapter.getKharjCheckPresenter().clearSearch();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAdapter() {
        // Built here rather than in onCreate because the presenter calls setAdapter only after its
        // tab list is filled.
        pagerAdapter = new HesabBankiPagerAdapter(getApplicationContext(), getSupportFragmentManager(), presenter);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Until a tab-selected event arrives, search actions go to the bank-account page
        // presenter.
        currentType = TabType.HESABBANKI;

    }

    @Override
    public void setSelectPage(int position) {
        // The host presenter passes the tab count. With 2 tabs this selects tab index 1, and
        // ViewPager clamps setCurrentItem(2) to index 1, so both land on the last tab.
        com.google.android.material.tabs.TabLayout.Tab tab = tabLayout.getTabAt(position - 1);
        if (tab != null)
            tab.select();

        viewPager.setCurrentItem(position);
    }

    @Override
    public void setTextSearch(String st) {
        // Clearing the field fires afterTextChanged with an empty string, which is routed to the
        // current page.
        searchEditText.setText("");
    }

    @Override
    public void showToolbarNormal() {
        normalToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToolbarNormal() {
        // INVISIBLE, not GONE, so the view keeps its space in the layout.
        normalToolbar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showToolbarSearch() {
        searchToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToolbarSearch() {
        searchToolbar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void upKeyboardForSearch() {
        KeyboardUtils.showKeyboard(this, searchEditText);
    }

    @Override
    public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {


        // currentType still names the tab being left, so that page's search is the one cleared.
        if (searchToolbar.getVisibility() == View.VISIBLE) {
            presenter.hideKeyboard2();
            presenter.closeSearch();
            presenter.hideSearchToolbar();
            presenter.showNormalToolbar();
            try {
                if (currentType == TabType.HESABBANKI)
                    pagerAdapter.getHesabBankiPresenter().clearSearch();
                else if (currentType == TabType.SANDOGH)
                    pagerAdapter.getSandoghPresenter().onSearchClosed();
                else if (currentType == TabType.KHARJCHECK)
                    pagerAdapter.getKharjCheckPresenter().clearSearch();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The tab is identified by its title text, which must match the strings used in
        // getPageTitle. requireNonNull throws if a tab has no text.
        if (Objects.requireNonNull(tab.getText()).equals(getString(ResourceIds2.hesab_banki_title_tabLayout))) {
            currentType = TabType.HESABBANKI;
            titleText.setText(getString(ResourceIds2.hesab_banki_title));
        } else if (tab.getText().equals(getString(ResourceIds2.Sandogh_title_tabLayout))) {
            currentType = TabType.SANDOGH;
            titleText.setText(getString(ResourceIds2.sandogh_title));
        } else if (tab.getText().equals(getString(ResourceIds2.kharj_check_title))) {
            currentType = TabType.KHARJCHECK;
            titleText.setText(getString(ResourceIds2.kharj_check_title));
        }

    }


}
