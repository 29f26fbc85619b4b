/*
 * Shows a list of banks fetched from the server and returns the one the user taps to the calling
 * activity. onCreate builds the presenter, binds the views and wires the listeners, then asks the
 * presenter to load. The presenter drives this activity back through the MainView methods: it
 * toggles the loading and error layouts, refreshes the adapter and sets the result. The adapter
 * shares the same presenter, so row binding and taps also go through it.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.bank;

import app.resources.ViewIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import app.data.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

// ─────────────────────────────── Activity ───────────────────────────────
public class BankActivity extends BaseActivity implements BankInterface.MainView {

    /**
     * Created in onCreate before the adapter, because the adapter constructor takes it and reads
     * item counts from it.
     */
    private BankPresenter   presenter;
    private RecyclerView    recyclerView;
    private BankAdapter     adapter;
    private DCTextView      titleText;
    private LinearLayout    backLayout;
    private View            errorLayout;
    private View            sendingLayout;
    private LinearLayout    refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.activityBank);

        presenter = new BankPresenter(this);

        bindViews();
        setupBackButton();
        setupRecyclerView();

        // Called last so that the title, error and sending views and the adapter are already bound
        // when the presenter starts calling back into this view.
        presenter.reload();
    }

    // ── Wiring ────────────────────────────────────────────────────────────
    private void setupRecyclerView() {
        // Tapping the refresh control reruns the same load as onCreate, for example after the
        // error layout has appeared.
        refreshLayout.setOnClickListener(this::onRefreshClick);
        adapter = new BankAdapter(this, presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void setupBackButton() {
        backLayout.setOnClickListener(this::onBackClick);
    }

    private void bindViews() {
        titleText       = findViewById(ViewIds.textTitle);
        backLayout      = findViewById(ViewIds.layoutBack);
        recyclerView    = findViewById(ViewIds.recyclerView);
        errorLayout     = findViewById(ViewIds.layoutError);
        sendingLayout   = findViewById(ViewIds.layoutSending);
        refreshLayout    = findViewById(ViewIds.layoutRefresh);
    }

    private void onRefreshClick(View view) {
        presenter.refresh();
    }

    private void onBackClick(View view) {
        finish();
    }

    // ── MainView ──────────────────────────────────────────────────────────
    @Override public void finishActivity()          { finish(); }
    @Override public void finishTask()              { finish(); }
    /**
     * Redraws every row; the presenter calls it only after a successful load has replaced its
     * list.
     */
    @Override public void notifyData()              { adapter.notifyDataSetChanged(); }
    @Override public void setTitle()                { titleText.setText(getString(StringIds.bankTitle)); }
    @Override public void hideLayoutError()         { errorLayout.setVisibility(View.GONE); }
    @Override public void showLayoutError()         { errorLayout.setVisibility(View.VISIBLE); }
    @Override public void hideSendingToServer()     { sendingLayout.setVisibility(View.GONE); }
    @Override public void showSendingToServer()     { sendingLayout.setVisibility(View.VISIBLE); }

    @Override
    public void setOutput(Long id, String name) {
        // The caller reads the extras "bankId" and "bankName". The result is set before the
        // presenter calls finishTask, so it is delivered when the activity closes.
        Intent data = new Intent();
        data.putExtra("bankId",   id);
        data.putExtra("bankName", name);
        setResult(RESULT_OK, data);
    }
}
