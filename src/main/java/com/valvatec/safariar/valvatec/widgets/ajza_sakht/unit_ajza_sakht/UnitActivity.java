/*
 * Shows a list of units loaded from the server and returns the tapped unit to the calling screen.
 * UnitActivity is the MainView: it builds UnitPresenter and UnitAdapter, and both read the
 * presenter's item list. The presenter moves the screen through its loading, error and result
 * states by calling the view methods. Tapping a row sets a RESULT_OK result with id, name and
 * symbol, then finishes. The retry layout restarts the load, and the back layout closes without
 * setting a result.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.unit_ajza_sakht;

import app.data.BaseActivity;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import context.UnitAjzaSakhtEntity;

import ir.valvatec.dcfontview.DCTextView;

public class UnitActivity extends BaseActivity implements UnitInterface.MainView {

    private UnitAdapter    adapter;
    private UnitPresenter presenter;
    private DCTextView titleText;
    private LinearLayout closeLayout;
    private RecyclerView listView;
    private View errorLayout;
    private View sendingLayout;
    private LinearLayout refreshLayout;

    private void setupAdapter() {
        refreshLayout.setOnClickListener(this::onRefreshClick);
        adapter = new UnitAdapter(this, presenter);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
    }

    private void setupCloseClick() {
        closeLayout.setOnClickListener(this::onCloseClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_unit);

        // The presenter is created before setupAdapter because the adapter reads counts and names
        // from it. reload runs last because its first calls set the title and toggle the error and
        // sending layouts, so bindViews must already have found those views.
        presenter = new UnitPresenter(this);

        bindViews();
        setupCloseClick();
        setupAdapter();

        presenter.reload();
    }
    private void bindViews() {
        titleText = findViewById(IdRes.txt_title);
        closeLayout = findViewById(IdRes.layout_back);
        listView = findViewById(IdRes.recycler_view);
        errorLayout = findViewById(IdRes.layout_error);
        sendingLayout = findViewById(IdRes.layout_sending);
        refreshLayout = findViewById(IdRes.layout_retry);
    }
    /**
     * Retry from the error layout goes through refresh, which calls reload again.
     */
    private void onRefreshClick(View v) {
        presenter.refresh();
    }

    private void onCloseClick(View v) {
        finish();
    }
    @Override
    public void hideLayoutError() {
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideSendingToServer() {
        sendingLayout.setVisibility(View.GONE);
    }

    @Override
    public void notifyData() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setOutput(UnitAjzaSakhtEntity item) {
        // This only sets the result; the presenter calls finishTask right after, so the caller
        // receives these three extras under RESULT_OK. Closing through the back layout never calls
        // setResult, so in that case the caller gets Android's default cancelled result.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("id", item.getId());
        returnIntent.putExtra("name", item.getName());
        returnIntent.putExtra("symbol", item.getSymbol());
        setResult(RESULT_OK, returnIntent);
    }

    @Override
    public void setTitle() {
        titleText.setText(getString(StringRes.title_unit));
    }

    @Override
    public void showLayoutError() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSendingToServer() {
        sendingLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void finishTask() {
        finish();
    }
}
