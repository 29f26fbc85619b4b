/*
 * Runs the evlavo list screen. It binds the layout's views, sends clicks, search typing and
 * scrolling to EvlavoPresenter, and implements MainView so the presenter can switch toolbars,
 * empty states, the add button and dialogs. onCreate must build the presenter before bindViews and
 * setupListeners, because the adapter and the listeners capture it. It must call initialize last,
 * once every view field is set, because initialize drives those views at once. Replies from
 * AddEvlavo come back through onActivityResult and go to the presenter, which either reloads the
 * list or returns the new id as the selection.
 */
package com.valvatec.safariar.valvatec.widgets.evlavo.list;

import app.data.BaseActivity;
import app.data.SelectMode;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.ui.LoadingDialog;
import app.util.KeyboardUtils;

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
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import com.valvatec.safariar.valvatec.dialog.menu_dialog.MenuDialog;
import com.valvatec.safariar.valvatec.widgets.evlavo.add.AddEvlavo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.Objects;

/**
 * List screen for evlavo items. All state lives in EvlavoPresenter; this class only forwards clicks
 * and applies the view changes the presenter asks for.
 */
public class EvlavoActivity extends BaseActivity implements EvlavoInterface.MainView {

    // region FIELDS
    public static int addEvlavoRequestCode = 1367;
    /**
     * Created in onCreate and shared with the adapter, which reads the item count and row contents
     * from it.
     */
    private EvlavoPresenter presenter;
    /**
     * One loading dialog reused for every delete request: showDialogSendToServer opens it and
     * onDismissDilogSendToServer closes it.
     */
    private LoadingDialog sendDataDialog;
    private View toolbarNormal, toolbarSearch, backButton, searchButton, cancelSearchButton;
    private DCTextView titleView, emptyStateText;
    private LinearLayout emptyStateLayout;
    private DCEditText searchInput;
    private RecyclerView itemsList;
    private FloatingActionButton addButton;
    private EvlavoAdapter adapter;
    // endregion FIELDS

    // region OVERRIDE METHODS
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bindViews calls findViewById, or every view field
        // would be null.
        setContentView(ResourceIds.activity_evlavo);

        // Built before setupListeners, which hands it to the adapter and to the click lambdas.
        presenter = new EvlavoPresenter(this);
        sendDataDialog = new LoadingDialog(this);

        bindViews();
        setupListeners();

        // The mode comes from the launching intent and defaults to NORMAL when the extra is
        // absent. initialize loads the list at once, so it must run after all views and the
        // adapter exist.
        presenter.initialize(getIntent().getIntExtra("call_abzar_va_mashinalat", SelectMode.NORMAL.getValue()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only reacts when AddEvlavo returns RESULT_OK; cancelled or other results leave the list
        // unchanged.
        if (requestCode == addEvlavoRequestCode
                && resultCode == RESULT_OK) {
            // A RESULT_OK reply with no intent throws NullPointerException here, before
            // getLongExtra is reached.
            Objects.requireNonNull(data);
            // Falls back to 0 if AddEvlavo did not put the new id.
            presenter.onEvlavoCreated(data.getLongExtra("id_abzar_create", 0));
        }
    }

    // endregion OVERRIDE METHODS

    // region METHODS
    private void setupListeners() {
        backButton.setOnClickListener(this::onBackClick);
        searchButton.setOnClickListener(this::onSearchClick);
        addButton.setOnClickListener(this::onAddClick);
        cancelSearchButton.setOnClickListener(this::onCancelSearchClick);

        // Every edit re-filters through the presenter. That includes the setText("") issued by
        // exitSearchMode, so clearing the field also runs a filter pass.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.onSearchTextChanged(s.toString());
            }
        });

        // Scroll direction controls the add button. The presenter hides it and the keyboard when
        // dy is positive, and shows it for any other dy, including 0.
        itemsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                presenter.onScrolled(dy);
            }
        });

        // The adapter keeps no list of its own and asks the presenter for count and contents, so
        // notifyAdapter only has to signal that the data changed.
        adapter = new EvlavoAdapter(EvlavoActivity.this, presenter);
        itemsList.setLayoutManager(new LinearLayoutManager(EvlavoActivity.this));
        itemsList.setAdapter(adapter);
    }

    private void bindViews() {
        toolbarNormal = findViewById(IdRes.toolbar_normal);
        toolbarSearch = findViewById(IdRes.toolbar_search);
        titleView = findViewById(IdRes.title_text);
        emptyStateLayout = findViewById(IdRes.empty_state_layout);
        searchInput = findViewById(IdRes.search_input);
        emptyStateText = findViewById(IdRes.empty_state_text);
        itemsList = findViewById(IdRes.items_list);
        addButton = findViewById(IdRes.add_button);
        backButton = findViewById(IdRes.back_button);
        searchButton = findViewById(IdRes.search_button);
        cancelSearchButton = findViewById(IdRes.cancel_search_button);
    }

    private void onBackClick(View v) {
        // setResult is not called here, so a caller waiting for a selection gets the default
        // RESULT_CANCELED.
        finish();
    }

    private void onSearchClick(View v) {
        presenter.enterSearchMode();
    }

    private void onAddClick(View v) {
        presenter.openAddEvlavo();
    }

    private void onCancelSearchClick(View v) {
        presenter.exitSearchMode();
    }
    // endregion METHODS

    // region GETTERS
    private EvlavoPresenter getPresenter() {
        return presenter;
    }
    // endregion GETTERS

    // region INTERFACE METHODS
    @Override
    public void setNormalTitle() {
        titleView.setText(getString(ResourceIds2.evlavo_list_title));
    }

    @Override
    public void setSelectTitle() {
        titleView.setText(getString(ResourceIds2.select_evlavo_title));
    }

    @Override
    public void setTextSearch(String s) {
        // Setting the text fires the TextWatcher, which passes the same value back into the
        // presenter's filter.
        searchInput.setText(s);
    }

    @Override
    public void showAddButton() {
        addButton.show();
    }

    @Override
    public void showDialogSendToServer() {
        sendDataDialog.show();
    }

    @Override
    public void showEmptyState() {
        emptyStateLayout.setVisibility(View.VISIBLE);
        // The same layout serves both empty messages; whichever of this method and
        // showEmptyStateSearch ran last decides the text.
        emptyStateText.setText(getText(ResourceIds2.empty_evlavo_list));
    }

    @Override
    public void showEmptyStateSearch() {
        emptyStateLayout.setVisibility(View.VISIBLE);
        emptyStateText.setText(getText(ResourceIds2.empty_search_result));
    }

    @Override
    public void showMessageNoDataForSearch() {
        // showErrorMessage is inherited from the superclass. It is reached when search is
        // requested while no items are loaded.
        showErrorMessage(getString(ResourceIds2.no_data_for_search));
    }

    @Override
    public void showToolbarNormal() {
        toolbarNormal.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToolbarSearch() {
        toolbarSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void startAddEvlavoActivity(long id) {
        // An id of 0 opens AddEvlavo for a new item; an existing id opens it for editing. Either
        // way the result returns to onActivityResult.
        Intent intent = new Intent(this, AddEvlavo.class);
        intent.putExtra("id_abzar", id);
        // The shared request code lets onActivityResult recognise the reply from AddEvlavo.
        startActivityForResult(intent, addEvlavoRequestCode);
    }

    @Override
    public void startConfirmDeleteDialog(String name) {
        // The message is built as prefix, space, item title, space, suffix, with the two fixed
        // parts taken from string resources.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(ResourceIds2.delete_confirm_prefix) + " " + name + " " + getString(ResourceIds2.delete_confirm_suffix));
        confirmDialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                // Deletes the item at the position saved by the presenter's last openMenu call.
                // Choosing no leaves everything unchanged.
                getPresenter().deleteSelected();
            }

            @Override
            public void no() {

            }
        });
        confirmDialog.show();
    }

    @Override
    public void startMenuDialog(String name) {
        MenuDialog menuDialog = new MenuDialog(this, getString(ResourceIds2.menu_title_prefix) + " " + name);
        menuDialog.setOnChangeDataInterface(new OnChangeDataInterface() {
            @Override
            public void onDelete() {
                // Delete opens a second, confirmation dialog instead of deleting at once.
                getPresenter().confirmDelete();
            }

            @Override
            public void onEdit() {
                // Edit reopens AddEvlavo with the selected item's id.
                getPresenter().editEvlavo();
            }
        });
        menuDialog.show();
    }

    @Override
    public void hideAdButton() {
        addButton.hide();
    }

    @Override
    public void hideEmptyState() {
        emptyStateLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideToolbarNormal() {
        toolbarNormal.setVisibility(View.GONE);
    }

    @Override
    public void hideToolbarSearch() {
        toolbarSearch.setVisibility(View.GONE);
    }

    @Override
    public void upKeyboardForSearch() {
        // Raises the soft keyboard with the search field as its target, right after the search
        // toolbar is shown.
        KeyboardUtils.showKeyboard(this, searchInput);
    }

    @Override
    public void selectEvlavo(Long evlavoId) {
        Intent returnIntent = new Intent();
        // Only sets the result. The presenter calls finishActivity afterwards to close the screen
        // and deliver it.
        returnIntent.putExtra("id_select", evlavoId);
        setResult(RESULT_OK, returnIntent);
    }

    @Override
    public void notifyAdapter() {
        // A full refresh is needed because filtering can add, remove and reorder rows all at once.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDismissDilogSendToServer() {
        sendDataDialog.dismiss();
    }

    @Override
    public void notifyAdapter(int position) {
        // The position indexes the filtered list the adapter shows, not the full item list.
        adapter.notifyItemChanged(position);
    }

    // endregion INTERFACE METHODS
}
