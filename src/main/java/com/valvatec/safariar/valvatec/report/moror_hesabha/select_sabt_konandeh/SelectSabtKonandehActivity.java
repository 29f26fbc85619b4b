/*
 * Shows the current project's members in a list and hands the picked one back to the calling
 * screen as a result. onCreate builds the presenter, binds the views and the adapter, and then
 * asks the presenter to load users. The presenter calls back setTitle and notifyAdapter while
 * loading. On a tap it calls selectUser and then finishActivity.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.select_sabt_konandeh;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class SelectSabtKonandehActivity extends BaseActivity implements SelectSabtKonandehInterfase.MainView {

    private RecyclerView recyclerView;
    private DCTextView title;
    private LinearLayout backLayout;
    private SelectSabtKonandehPresenter presenter;
    private SelectSabtKonandehAdapter adapter;


    /**
     * Needs both presenter and recyclerView to be set already, so onCreate runs it after both; the
     * adapter reads its item count from the presenter.
     */
    private void setupList() {
        adapter = new SelectSabtKonandehAdapter(this, presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        backLayout.setOnClickListener(this::onBackClick);
    }

    private void bindViews() {
        title = findViewById(IdRes.select_sabt_konandeh_title);
        recyclerView = findViewById(IdRes.select_sabt_konandeh_recyclerview);
        backLayout = findViewById(IdRes.select_sabt_konandeh_back_linear);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.select_sabt_konandeh_layout);
        presenter = new SelectSabtKonandehPresenter(this);
        bindViews();
        setupList();
        // Runs last because it calls back setTitle and notifyAdapter, which need the bound title
        // view and the adapter.
        presenter.loadUsers();
    }

    @Override
    public void selectUser(Long idKarbar) {

        // Only stores the result under id_user_select; the screen closes when the presenter then
        // calls finishActivity.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("id_user_select", idKarbar);
        setResult(RESULT_OK, resultIntent);

    }

    @Override
    public void setTitle() {
        title.setText(getString(ResourceIds2.select_sabt_konandeh_header));
    }
}
