/*
 * Shows the ShahrEntity list for one ostan id and hands the chosen entry back to the caller.
 * onCreate creates the presenter, binds the views and wires the adapter, then passes the ostan id
 * from the intent to the presenter, which starts loading at once and drives the loading, error and
 * list views through the MainView methods. Tapping a row leads to setOutput and then finishTask,
 * so the caller receives RESULT_OK with the id and name.
 */
package com.valvatec.safariar.valvatec.project.shahr;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import app.data.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class ShahrActivity extends  BaseActivity implements ShahrInterface.MainView {


    private ShahrAdapter adapter ;
    private ShahrPresenter presenter;

    private DCTextView titleView;
    private LinearLayout closeButton;
    private RecyclerView shahrRecycler;
    private View errorLayout;
    private View loadingLayout;
    private LinearLayout reloadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_shahr);
        // The presenter has to exist before setupAdapter, because the adapter reads the count and
        // the rows through it.
        presenter = new ShahrPresenter(this);
        bindViews();
        setupCloseListener();
        setupAdapter();



        // A missing extra gives -1, which reaches the presenter unchanged. setOstanId runs last
        // because it calls reload, which writes to the title, error and loading views bound above.
        long idOstan = getIntent().getLongExtra("key_id_ostan", -1);
        presenter.setOstanId(idOstan);

    }

    private void setupAdapter() {

        reloadButton.setOnClickListener(this::onReloadClick);

        adapter = new ShahrAdapter(this, presenter );
        shahrRecycler.setLayoutManager(new LinearLayoutManager(this));
        shahrRecycler.setAdapter(adapter);
    }
    private void setupCloseListener() {
        closeButton.setOnClickListener(this::onCloseClick);
    }
    private void bindViews() {
        titleView = findViewById(IdRes.txt_title);
        closeButton = findViewById(IdRes.btn_close);
        shahrRecycler = findViewById(IdRes.recycler_shahr);
        errorLayout = findViewById(IdRes.layout_error);
        loadingLayout = findViewById(IdRes.layout_sending);
        reloadButton = findViewById(IdRes.btn_reload);
    }

    private void onReloadClick(View v) {
        presenter.reload();
    }
    /**
     * Closing without setResult leaves the caller with RESULT_CANCELED.
     */
    private void onCloseClick(View v) {
        finish();
    }




    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void finishTask() {
        finish();
    }

    @Override
    public void hideLayoutError() {
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideSendingToServer() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void notifyData() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setOutput(Long idRes, String valueRes) {
        // Only stores the result; the activity keeps running until finishTask is called.
        Intent data = new Intent();
        data.putExtra("id_shahr", idRes);
        data.putExtra("name_shahr", valueRes);
        setResult(RESULT_OK, data);
    }

    @Override
    public void setTitle() {
        titleView.setText(getString(ResourceIds2.shahr_title));
    }

    @Override
    public void showLayoutError() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSendingToServer() {
        loadingLayout.setVisibility(View.VISIBLE);
    }
}
