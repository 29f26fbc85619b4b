/*
 * List screen for these records, started in the mode given by an int extra, which defaults to
 * SelectMode.NORMAL. The activity only renders: the presenter decides list contents, empty and
 * search states, toolbar switching and add-button visibility, and calls back through MainView.
 * Rows come from SaierMozoDaryaftAdapter, which asks the presenter for count and content. Adding
 * or editing opens AddSaierMozoDaryaftActivity with request code 443, and a RESULT_OK return hands
 * the saved id to the presenter through onSaierChosen. selectSaier places a chosen id in this
 * screen's own result intent.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.saier_mozo_daryaft.list;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import app.data.BaseActivity;
import app.data.SelectMode;
import app.ui.LoadingDialog;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import com.valvatec.safariar.valvatec.dialog.menu_dialog.MenuDialog;
import app.util.KeyboardUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.chose_menu_long_click.OnChangeDataInterface;
import com.valvatec.safariar.valvatec.pardakht_daryaft.saier_mozo_daryaft.add.AddSaierMozoDaryaftActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class SaierMozoDaryaftActivity extends BaseActivity implements SaierMozoDaryaftInterface.MainView {

    private SaierMozoDaryaftPresenter presenter;
    private RecyclerView recyclerView;
    private SaierMozoDaryaftAdapter adapter;
    private View backButton;
    private View searchButton;
    private View filterButton;
    private View toolbarNormalLayout;
    private View toolbarSearchLayout;
    private DCTextView titleText;
    private FloatingActionButton addButton;
    private LinearLayout emptyLayout;
    private DCTextView emptyText;
    private DCEditText searchEditText;
    private LoadingDialog loadingDialog;

    //Standard methods of activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activitySaierMozoDaryaft);
        presenter = new SaierMozoDaryaftPresenter(SaierMozoDaryaftActivity.this);
        loadingDialog = new LoadingDialog(this);
        bindViews();
        bindListeners();
        // Runs last, once every view field and the adapter exist, so any view callback that
        // setMode triggers finds them bound.
        presenter.setMode(getIntent().getIntExtra("type_call_ajza_sakhat1", SelectMode.NORMAL.getValue()));
    }

    private void bindListeners() {
        // Every vertical scroll delta is forwarded; dy is positive when the list scrolls toward
        // its end.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                presenter.onListScrolled(dy);
            }
        });
        // Created here rather than in bindViews because the adapter needs the presenter, which
        // onCreate assigns before this method runs.
        adapter = new SaierMozoDaryaftAdapter(this, presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        backButton.setOnClickListener(v -> onBackClicked(v));
        searchButton.setOnClickListener(v -> onSearchClicked(v));
        addButton.setOnClickListener(v -> onAddClicked(v));
        filterButton.setOnClickListener(v -> onFilterClicked(v));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The full current text is sent after each edit. setTextSearch from the presenter
                // also triggers this watcher.
                presenter.onSearchTextChanged(s.toString());
            }
        });
    }

    private void bindViews() {
        toolbarNormalLayout = findViewById(IdRes.toolbarNormal);
        toolbarSearchLayout = findViewById(IdRes.toolbarSearch);
        titleText = findViewById(IdRes.txtTitle);
        emptyLayout = findViewById(IdRes.layoutEmpty);
        searchEditText = findViewById(IdRes.edtSearch);
        emptyText = findViewById(IdRes.txtEmpty);
        recyclerView = findViewById(IdRes.recyclerView);
        addButton = findViewById(IdRes.fabAdd);
        backButton = findViewById(IdRes.btnBack);
        searchButton = findViewById(IdRes.btnSearch);
        filterButton = findViewById(IdRes.btnFilter);

    }

    //Listeners
    private void onBackClicked(View view) {
        // Finishes at once; unlike the add screen, no confirmation is asked.
        finish();
    }

    private void onSearchClicked(View view) {
        presenter.openSearch();
    }

    private void onAddClicked(View view) {
        presenter.onAddClick();
    }

    private void onFilterClicked(View view) {
        presenter.closeSearch();
    }

    //activity result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 443 must match the request code in startAddSaierMozoActivity. Other codes and non-OK
        // results are ignored, and 0 is read if the extra is absent.
        if (requestCode == 443 && resultCode == Activity.RESULT_OK) {
            presenter.onSaierChosen(data.getLongExtra("id_output_saier_mozo_daryaft", 0L));
        }
    }

    //Main Interface override methods
    @Override
    public void hideAdButton() {
        addButton.hide();
    }

    @Override
    public void hideEmpty() {
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideToolbarNormal() {
        this.toolbarNormalLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideToolbarSearch() {
        toolbarSearchLayout.setVisibility(View.GONE);
    }

    @Override
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDismissDilogSendToServer() {
        loadingDialog.hide();
    }


    @Override
    public void selectSaier(Long idOutput) {
        // Only sets the result; the screen is not finished here.
        Intent intent = new Intent();
        intent.putExtra("id_select_saier_mozo_daryaft", idOutput);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void setNormalTitle() {
        titleText.setText(getString(ResourceIds2.titleSaierMozoDaryaft));
    }

    @Override
    public void setSelectTitle() {
        titleText.setText(getString(ResourceIds2.titleSelectSaierMozoDaryaft));
    }

    @Override
    public void setTextSearch(String textSearch) {
        searchEditText.setText(textSearch);
    }

    @Override
    public void showAddButton() {
        addButton.show();
    }

    @Override
    public void showDialogSendToServer() {
        loadingDialog.show();
    }

    @Override
    public void showEmptySearch() {
        emptyLayout.setVisibility(View.VISIBLE);
        // Both empty states share one layout and only change its text, so showing one replaces the
        // other.
        emptyText.setText(getText(ResourceIds2.emptySearch));
    }

    @Override
    public void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText(getText(ResourceIds2.emptyState));
    }

    @Override
    public void showMessageNoDataForSearch() {
        showErrorMessage(getString(ResourceIds2.noDataForSearch));
    }

    @Override
    public void showToolbarNormal() {
        toolbarNormalLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToolbarSearch() {
        toolbarSearchLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void startAddSaierMozoActivity(Long idSaier) {
        // The add screen reads this extra with getLongExtra and a default of 0, so a null idSaier
        // leaves it looking up 0.
        Intent intent = new Intent(SaierMozoDaryaftActivity.this, AddSaierMozoDaryaftActivity.class);
        intent.putExtra("id_saier_mozo_daryaft", idSaier);
        startActivityForResult(intent, 443);
    }

    @Override
    public void startConfirmDeleteDialog(String name) {
        // The name only shapes the message text. yes calls deleteSaier with no argument, so the
        // presenter must already know which record is targeted.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(ResourceIds2.confirmDeletePrefix) + " " + name + " " + getString(ResourceIds2.confirmDeleteSuffix));
        confirmDialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                presenter.deleteSaier();
            }

            @Override
            public void no() {

            }
        });
        confirmDialog.show();
    }

    @Override
    public void startMenuDialog(String name) {
        MenuDialog menuDialog = new MenuDialog(this, getString(ResourceIds2.menuTitlePrefix) + " " + name);
        // Edit and delete come back without a position, so the presenter must keep track of which
        // row opened the menu.
        menuDialog.setOnChangeDataListener(new OnChangeDataInterface() {
            @Override
            public void onDelete() {
                presenter.onDeleteClick();
            }

            @Override
            public void onEdit() {
                presenter.onEditClick();
            }
        });
        menuDialog.show();
    }

    @Override
    public void upKeyboardForSearch() {
        // Opens the soft keyboard on the search field, for use once the search toolbar is shown.
        KeyboardUtils.showKeyboard(SaierMozoDaryaftActivity.this, searchEditText);
    }
}
