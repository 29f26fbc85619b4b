/*
 * Shows a scrollable list of tankhah records for the current project and passes every user action
 * to TankhahPresenter. The presenter decides what happens and calls back through the MainView
 * methods implemented here. onCreate builds the presenter first, then binds views and wires
 * listeners, then asks the presenter to load data. The add screen and the kholase screen are both
 * started for a result, and a RESULT_OK from either makes the presenter reload the list.
 */
package com.valvatec.safariar.valvatec.tankhah.list_tankhah;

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
import app.dialog.ErrorDialog;

import com.valvatec.safariar.valvatec.tankhah.add.AddTankhahActivity;
import com.valvatec.safariar.valvatec.tankhah.kholase.KholaseTankhahActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.valvatec.dcfontview.DCTextView;

public class TankhahActivity extends BaseActivity implements TankhahInterface.MainView {

    private DCTextView titleText;
    private LinearLayout addContainer;
    private RecyclerView recyclerView;
    private FloatingActionButton addButton;
    private DCTextView emptyText;

    private TankhahPresenter presenter;
    private TankhahAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.activity_tankhah);
        // Created before setupListeners because both the adapter and the scroll listener keep a
        // reference to the presenter.
        presenter = new TankhahPresenter(this);
        bindViews();
        setupListeners();
        // Called last so that setting the title, toggling the empty text and refreshing the
        // adapter all act on views that are already bound.
        presenter.onViewCreated();
    }

    private void bindViews() {
        addButton    = findViewById(IdRes.fab_add);
        recyclerView = findViewById(IdRes.recycler_tankhah);
        titleText    = findViewById(IdRes.txt_title);
        emptyText    = findViewById(IdRes.txt_empty);
        addContainer = findViewById(IdRes.lin_back);
    }

    private void setupListeners() {
        // This container routes to onBackClicked, which asks the view to finish the activity.
        addContainer.setOnClickListener(this::onAddContainerClick);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the vertical delta is passed on: the presenter hides the add button while
                // dy is positive and shows it when dy is negative.
                presenter.onListScrolled(dy);
            }
        });
        addButton.setOnClickListener(this::onAddButtonClick);

        // The adapter reads item counts and row data from the presenter, so it can only be built
        // once the presenter exists.
        adapter = new TankhahAdapter(this, presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void onAddContainerClick(View view) {
        presenter.onBackClicked();
    }

    private void onAddButtonClick(View view) {
        presenter.onAddClicked();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 34 and 4334 are the request codes used in startAddTankhah and startKholaseTankhah. Any
        // other code, or a result other than RESULT_OK, leaves the list unchanged.
        if (requestCode == 34 && resultCode == RESULT_OK) {
            presenter.onTankhahAdded();
        } else if (requestCode == 4334 && resultCode == RESULT_OK) {
            presenter.onTankhahEdited();
        }
    }

    // MainView implementation

    @Override
    public void setTitle() {
        titleText.setText(getString(ResourceIds2.title_tankhah));
    }

    @Override
    public void notifyAdapter() {
        // Exceptions thrown while refreshing are caught and printed, so they do not propagate out
        // of the presenter's reload.
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideAddButton() {
        addButton.hide();
    }

    @Override
    public void showAddButton() {
        addButton.show();
    }

    @Override
    public void showEmpty() {
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        emptyText.setVisibility(View.GONE);
    }

    @Override
    public void startAddTankhah() {
        Intent intent = new Intent(this, AddTankhahActivity.class);
        startActivityForResult(intent, 34);
    }

    @Override
    public void showMessageNoTarakonesh() {
        new ErrorDialog(this, getString(ResourceIds2.msg_no_tarakonesh)).show();
    }

    @Override
    public void startKholaseTankhah(Long scheduleId) {
        Intent intent = new Intent(this, KholaseTankhahActivity.class);
        // The id is sent under the key "id_tankhah"; the presenter supplies it from the clicked
        // record's start id.
        intent.putExtra("id_tankhah", scheduleId);
        startActivityForResult(intent, 4334);
    }
}
