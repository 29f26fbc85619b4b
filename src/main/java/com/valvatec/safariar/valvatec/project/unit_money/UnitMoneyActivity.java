/*
 * Screen listing money units fetched from the server, so the user can pick one and return it to
 * the caller. UnitMoneyPresenter owns the list and drives the loading, error and retry panels
 * through MainView, while UnitMoneyAdapter reads its rows from the same presenter. A pick puts the
 * unit id and name into the result intent before the screen finishes.
 */
package com.valvatec.safariar.valvatec.project.unit_money;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import ir.valvatec.dcfontview.DCTextView;

public class UnitMoneyActivity extends BaseActivity implements UnitMoneyInterface.MainView {

    private UnitMoneyPresenter presenter;
    private UnitMoneyAdapter unitAdapter;
    private DCTextView titleText;
    private LinearLayout backLayout;
    private RecyclerView unitRecyclerView;
    private View errorLayout;
    private View sendingLayout;
    private LinearLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activityUnitMoney);

        // The presenter has to exist before setupRecycler, because the adapter is built around it.
        presenter = new UnitMoneyPresenter(this);
        bindViews();
        setupBackListener();
        setupRecycler();
        // Started last so the adapter is already attached when the fetch calls notifyData.
        presenter.loadUnits();
    }

    private void setupRecycler() {
        // Retry reruns the whole load, which clears the list and shows the sending panel again.
        refreshLayout.setOnClickListener(view -> onRefreshClicked(view));
        unitAdapter = new UnitMoneyAdapter(this, presenter);
        unitRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        unitRecyclerView.setAdapter(unitAdapter);
    }

    private void setupBackListener() {
        backLayout.setOnClickListener(view -> onBackClicked(view));
    }

    private void bindViews() {
        titleText = (DCTextView) findViewById(IdRes.textToolbarTitle);
        backLayout = (LinearLayout) findViewById(IdRes.layoutBack);
        unitRecyclerView = (RecyclerView) findViewById(IdRes.recyclerUnitMoney);
        errorLayout = findViewById(IdRes.layoutError);
        sendingLayout = findViewById(IdRes.layoutSending);
        refreshLayout = (LinearLayout) findViewById(IdRes.layoutRetry);
    }

    private void onRefreshClicked(View view) {
        presenter.refreshUnits();
    }

    private void onBackClicked(View view) {
        // Finishing without setResult leaves the caller with Android's default cancelled result.
        finish();
    }

    @Override
    public void notifyData() {
        unitAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLayoutError() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutError() {
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSendingToServer() {
        sendingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSendingToServer() {
        sendingLayout.setVisibility(View.GONE);
    }

    @Override
    public void setOutput(Long id, String naam) {
        Intent intent = new Intent();
        // Callers read the picked unit back under these two keys; the result is set here, before
        // finishTask ends the screen.
        intent.putExtra("id_unit", id);
        intent.putExtra("name_unit", naam);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void setTitle() {
        titleText.setText(getString(ResourceIds2.unitMoneyTitle));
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
