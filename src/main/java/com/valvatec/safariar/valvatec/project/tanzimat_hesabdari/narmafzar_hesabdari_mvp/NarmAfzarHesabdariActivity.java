/*
 * Displays entries loaded from the server, lets the user filter them by name, and hands the tapped
 * entry back to the calling page as a result before closing. The activity only wires views and
 * forwards events. NarmAfzarPresenter owns the lists, the search text and every show/hide
 * decision, and calls back through MainView. The adapter asks the same presenter instance for
 * counts, row types and names. The final row opens a separate page through startBazKhordNarmAfzar.
 */
package com.valvatec.safariar.valvatec.project.tanzimat_hesabdari.narmafzar_hesabdari_mvp;

import topic.TopicDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.util.KeyboardUtils;

import com.valvatec.safariar.valvatec.miscellanies.bazkhord.add_baz_khord_mvp.AddBazkhordActivity;

import context.BazkhordEntity;
import context.NarmafzarHesabdariEntity;

import ir.valvatec.dcfontview.DCEditText;

import java.util.Objects;

public class NarmAfzarHesabdariActivity extends BaseActivity implements NarmafzarHesabdariInterface.MainView {

    private RecyclerView recyclerView;

    private View layoutSending;
    private View layoutError;

    private RelativeLayout toolbarNormal;
    private RelativeLayout toolbarSearch;

    private LinearLayout backButton;
    private LinearLayout searchButton;
    private LinearLayout cancelSearchButton;
    private LinearLayout refreshButton;

    private DCEditText searchEditText;

    private NarmAfzarPresenter presenter;
    private NarmAfzarAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.L2);
        KeyboardUtils.adjustForKeyboard(this);

        // The presenter must exist before initListeners, because the adapter built there takes it.
        // start must come last, because refresh at once toggles views found in bindViews, and a
        // successful fetch calls notifyData on the adapter.
        presenter = new NarmAfzarPresenter(this);

        bindViews();
        initListeners();

        presenter.start();
    }

    private void bindViews() {
        layoutSending = findViewById(IdRes.ib);
        layoutError = findViewById(IdRes.R8);

        toolbarNormal = findViewById(IdRes.Ll);
        toolbarSearch = findViewById(IdRes.Ml);

        backButton = findViewById(IdRes.y6);
        searchButton = findViewById(IdRes.bb);
        cancelSearchButton = findViewById(IdRes.Q6);
        refreshButton = findViewById(IdRes.tf);

        searchEditText = findViewById(IdRes.mk);

        recyclerView = findViewById(IdRes.af);
    }


    private void initListeners() {
        backButton.setOnClickListener(this::onBackClicked);

        searchButton.setOnClickListener(this::onSearchClicked);
        // Fires on every text change, so the list is refiltered as the user types rather than on
        // submit.
        searchEditText.setOnChangeText(this::onSearchTextChanged);
        cancelSearchButton.setOnClickListener(this::onCancelSearchClicked);
        refreshButton.setOnClickListener(this::onRefreshClicked);

        adapter = new NarmAfzarAdapter(this, presenter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the vertical delta is forwarded. The presenter hides the keyboard when dy
                // is positive, which means scrolling toward later rows.
                presenter.onScrolled(dy);
            }
        });
    }

    // ========== VIEW ==========
    @Override
    public void showLayoutSending() {
        // Each show/hide pair switches between VISIBLE and GONE, so a hidden area takes no layout
        // space. The presenter pairs the calls; during refresh, for example, sending is shown
        // while the list and error are hidden.
        layoutSending.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutSending() {
        layoutSending.setVisibility(View.GONE);
    }

    @Override
    public void showLayoutError() {
        layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutError() {
        layoutError.setVisibility(View.GONE);
    }

    @Override
    public void showLayoutNormal() {
        // The normal layout is the list itself, so hiding it also hides the add row.
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutNormal() {
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showToolbarNormal() {
        toolbarNormal.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToolbarNormal() {
        toolbarNormal.setVisibility(View.GONE);
    }

    @Override
    public void showToolbarSearch() {
        toolbarSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToolbarSearch() {
        toolbarSearch.setVisibility(View.GONE);
    }

    @Override
    public void setSearchText(String text) {
        searchEditText.setText(text);
    }

    @Override
    public void hideKeyBoard() {
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void upKeyboard() {
        KeyboardUtils.showKeyboard(this, searchEditText);
    }

    @Override
    public void notifyData() {
        // Rebinds every row, which keeps the adapter's captured positions and the presenter's
        // shared ItemView in step after filtering.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void startBazKhordNarmAfzar() {
        // The listener is registered before the page starts, so it is in place when that page
        // opens. A static method reference captures no activity instance.
        AddBazkhordActivity.setOutputListener(NarmAfzarHesabdariActivity::onBazKhordResult);

        Intent intent = new Intent(this, AddBazkhordActivity.class);
        intent.putExtra("key_topic_bazkhord", TopicDetail.NARMAFZAR_HESABDARI.getKey());
        startActivity(intent);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void setOutput(NarmafzarHesabdariEntity item) {
        // The caller reads the chosen id and name from this intent. setResult alone does not close
        // the page, so the presenter follows it with finishPage.
        Intent intent = new Intent();
        intent.putExtra("id_narmafar", item.getId());
        intent.putExtra("name_narmafzar", item.getName());
        setResult(RESULT_OK, intent);
    }

    // ========== UI EVENT ==========
    private void onBackClicked(View v) {
        // Back closes without calling setResult, so the caller gets the default canceled result.
        finish();
    }

    private void onSearchClicked(View v) {
        presenter.onSearchRequested();
    }

    private void onSearchTextChanged() {
        // requireNonNull turns a null text into an immediate NullPointerException instead of
        // handing null to the presenter, which would treat it as no search.
        presenter.onSearchTextChanged(Objects.requireNonNull(searchEditText.getText()).toString());
    }

    private void onCancelSearchClicked(View v) {
        presenter.onCancelSearch();
    }

    private void onRefreshClicked(View v) {
        presenter.refresh();
    }

    private static void onBazKhordResult(BazkhordEntity output) {
        // The feedback result needs no handling on this page.
    }
}
