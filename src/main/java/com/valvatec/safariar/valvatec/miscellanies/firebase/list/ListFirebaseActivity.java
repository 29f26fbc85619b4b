/*
 * Shows the announcement list. onCreate builds a FirebaseListPresenter, binds the views, creates a
 * RecyclerView adapter that shares the presenter, and then calls presenter.start. After that the
 * presenter drives the panels, the empty state and adapter refreshes through the MainView methods
 * here. Reload goes back to the presenter. startDetailFirebase opens DetailFirebaseActivity with
 * the chosen id under "id_firebase".
 */
package com.valvatec.safariar.valvatec.miscellanies.firebase.list;

import app.data.BaseActivity;
import app.resources.ResourceIds;
import app.resources.Strings;
import app.resources.ViewIds;
import app.util.KeyboardUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.miscellanies.firebase.detail.DetailFirebaseActivity;

import ir.valvatec.dcfontview.DCTextView;

public class ListFirebaseActivity extends BaseActivity implements ListFirebaseInterface.MainView {

    //<editor-fold defaultstate="collapsed"  desc="Widgets">
    private LinearLayout backLayout;
    private LinearLayout reloadLayout;
    private DCTextView titleView;

    private RecyclerView recyclerView;

    private View errorView;
    private View sendingView;
    /**
     * dashView is toggled together with the list by show/hideNormalView, and on its own by
     * show/hideDashView.
     */
    private View dashView;
    private View emptyStateView;

    private FirebaseListPresenter presenter;
    private ListFirebaseAdapter adapter;

    //</editor-fold>

    //<editor-fold defaultstate="collapsed"  desc="Methods">

    private void setupList() {
        backLayout.setOnClickListener(this::onBackClicked);
        reloadLayout.setOnClickListener(this::onReloadClicked);

        // The adapter is given the presenter, so the presenter must exist before this runs;
        // onCreate ensures that by constructing it first.
        adapter = new ListFirebaseAdapter(presenter, this);

        // A LinearLayoutManager with no further arguments lays rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void bindViews() {
        titleView = findViewById(ViewIds.title);
        backLayout = (LinearLayout) findViewById(ViewIds.back_button);
        reloadLayout = (LinearLayout) findViewById(ViewIds.retry_button);
        recyclerView = (RecyclerView) findViewById(ViewIds.recycler_view);

        errorView = findViewById(ViewIds.error_view);
        sendingView = findViewById(ViewIds.sending_view);
        dashView = findViewById(ViewIds.dash_view);
        emptyStateView = findViewById(ViewIds.empty_state);

    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed"  desc="Events">

    private void onBackClicked(View v) {
        this.finish();
    }

    private void onReloadClicked(View v) {
        presenter.reload();
    }

    @Override
    public void startDetailFirebase(Long id) {
        Intent firebaseActivity = new Intent(this, DetailFirebaseActivity.class);
        // The key must match the one DetailFirebaseActivity reads with getLongExtra. Otherwise
        // that screen falls back to id 0.
        firebaseActivity.putExtra("id_firebase", id);
        startActivity(firebaseActivity);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed"  desc="LifeCycle">

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_list_firebase);
        KeyboardUtils.setup(this);
        // Order matters: the presenter comes first for the adapter, views are bound before
        // listeners and the adapter use them, and start comes last because it calls back into
        // bound views.
        presenter = new FirebaseListPresenter(this);
        bindViews();
        setupList();
        presenter.start();

    }

    @Override
    public void setTitle() {
        titleView.setText(getString(Strings.firebase_title));
    }

    @Override
    public void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showNormalView() {
        // The normal state is the dash view plus the list, and hideNormalView removes both.
        dashView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNormalView() {
        dashView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showSendingView() {
        sendingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSendingView() {
        sendingView.setVisibility(View.GONE);
    }

    @Override
    public void notifyItemAdapter(int index) {
        // This redraws only the row at index, so the caller must pass a position that is valid in
        // the adapter's current data.
        adapter.notifyItemChanged(index);
    }

    @Override
    public void notifyDataAdapter() {
        // A full rebind of every row, used when the contents change in size or order.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showEmptyState() {
        // The empty state is toggled separately from the normal and error panels, so the presenter
        // must hide whichever panels should not show with it.
        emptyStateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyState() {
        emptyStateView.setVisibility(View.GONE);
    }

    @Override
    public void showDashView() {
        dashView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDashView() {
        dashView.setVisibility(View.GONE);
    }


    //</editor-fold>


}
