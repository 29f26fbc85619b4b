/*
 * Lists OstanEntity rows fetched from the server and hands the tapped row back to the caller as an
 * activity result. The activity is a passive view: onCreate binds the views and then gives control
 * to OstanPresenter. The presenter calls back through MainView to toggle the loading and error
 * layouts, refresh the list and finish. The adapter shares the same presenter, so the row data
 * lives only in the presenter.
 */
package com.valvatec.safariar.valvatec.project.ostan;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import resources.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class OstanActivity extends BaseActivity implements OstanInterface.MainView {
    private RecyclerView recyclerView;
    private LinearLayout backLayout;
    private DCTextView titleView;

    private View layoutError;

    private OstanPresenter presenter;
    private OstanAdapter adapter;

    private LinearLayout retryLayout;

    private View sendingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_ostan);
        // The presenter is built before the adapter because OstanAdapter takes it in its
        // constructor.
        presenter = new OstanPresenter(this);
        bindViews();
        initBackButton();
        initRecyclerView();
        // This must run last, because reload immediately calls setTitle, hideLayoutError and
        // showSendingToServer, and those use the fields set in bindViews.
        presenter.reload();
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
    public void finishActivity() {
        finish();
    }

    @Override
    public void setOutput(Long id, String name) {
        // Puts the chosen row under the extras "id_ostan" and "name_ostan" with RESULT_OK. The
        // presenter calls this before finishTask, so the result is already set when the activity
        // closes. Leaving through the back layout never calls this, so the caller then gets
        // Android's default RESULT_CANCELED.
        Intent intent = new Intent();
        intent.putExtra("id_ostan", id);
        intent.putExtra("name_ostan", name);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void setTitle() {
        titleView.setText(getString(StringRes.ostan_title));
    }

    @Override
    public void notifyData() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSendingToServer() {
        sendingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSendingToServer() {
        sendingView.setVisibility(View.GONE);
    }

    private void initRecyclerView(){
        // Tapping the retry area calls presenter.refresh, which resets the screen to the sending
        // state and requests the data again.
        retryLayout.setOnClickListener(this::onRetryClick);
        adapter=new OstanAdapter(this,presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
    private void bindViews() {
        titleView = findViewById(IdRes.title_text);
        backLayout = findViewById(IdRes.back_layout);
        recyclerView = findViewById(IdRes.recycler_view);
        layoutError = findViewById(IdRes.layout_error);
        sendingView = findViewById(IdRes.sending_layout);
        retryLayout = findViewById(IdRes.retry_layout);
    }

    private void initBackButton() {
        backLayout.setOnClickListener(this::onBackClick);
    }

    private void onRetryClick(View view){
        presenter.refresh();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void finishTask() {
        finish();
    }
}
