/*
 * Shows a list screen and passes every user action to a MarahelSakhtListPresenter, which calls
 * back through the MainView methods below to switch toolbars, set titles, show empty states, open
 * dialogs and start other screens. onCreate creates the presenter first, then finds the views,
 * then wires the listeners and adapter, and calls presenter.init last so that every view and the
 * adapter exist before the presenter calls back. The adapter takes its item count and row content
 * from the same presenter. Results from the add screen and the defaults screen come back through
 * onActivityResult. Opening a child item starts another copy of this activity with that item's id
 * as its parent.
 */
package com.valvatec.safariar.valvatec.widgets.marahel_sakht.list;

import app.data.BaseActivity;
import app.data.SelectMode;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import com.valvatec.safariar.valvatec.dialog.menu_dialog.MenuDialog;
import app.ui.LoadingDialog;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import toast.ToastUtils;
import app.util.KeyboardUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.chose_menu_long_click.OnChangeDataInterface;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.widgets.marahel_sakht.add.AddMarahelSakhtActivity;
import com.valvatec.safariar.valvatec.widgets.marahel_sakht.default_marahel_sakht.MarahelSakhtPishFarzActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class MarahelSakhtActivity extends BaseActivity
        implements MarahelSakhtInterface.MainView {

    private View toolbarNormal;
    private View toolbarSearch;
    private DCTextView titleText;
    private DCTextView emptyText;
    private DCTextView emptyActionButton;
    private LinearLayout emptyState;
    private DCEditText searchInput;
    private RecyclerView recyclerView;
    private FloatingActionButton addButton;
    private LoadingDialog sendDialog;


    private MarahelSakhtAdapter adapter;
    private MarahelSakhtListPresenter presenter;

    /**
     * Request codes that tell the two result sources apart in onActivityResult; they only need to
     * differ from each other.
     */
    private int requestAdd = 1373;
    private int requestDefault = 1367;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_marahel_sakht);

        // The presenter is created before initListeners runs, because the adapter and every
        // listener hold a reference to it.
        presenter = new MarahelSakhtListPresenter(this);
        sendDialog = new LoadingDialog(this);

        initViews();
        initListeners();

        // With no extras the screen starts in NORMAL mode with parent id 0. The keys match the
        // ones startListMarahelSakht puts, so a nested copy of this screen receives its parent id
        // here.
        presenter.init(getIntent().getIntExtra(
                "type_call_marahel_sakhat1", SelectMode.NORMAL.getValue()),
                getIntent().getLongExtra(
                        "id_parent_MARAHEL_SAKHT", 0));
    }

    /*  Init    */

    private void initViews() {

        toolbarNormal = findViewById(IdRes.toolbar_normal);
        toolbarSearch = findViewById(IdRes.toolbar_search);
        titleText = findViewById(IdRes.txt_title);
        emptyText = findViewById(IdRes.txt_empty);
        emptyActionButton = findViewById(IdRes.btn_empty_action);
        emptyState = findViewById(IdRes.layout_empty_state);
        searchInput = findViewById(IdRes.edt_search);
        recyclerView = findViewById(IdRes.recycler_view);
        addButton = findViewById(IdRes.fab_add);
    }

    private void initListeners() {

        // Nested scrolling and focus are turned off for the list, but the scroll listener below
        // still reports every vertical delta.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when the list scrolls down and negative when it scrolls up; the
                // presenter decides what the direction changes.
                presenter.onScrolled(dy);
            }
        });

        // The adapter gets the same presenter, so getItemCount and row binding read the
        // presenter's current data.
        adapter = new MarahelSakhtAdapter(this, presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        addButton.setOnClickListener(this::onAddClick);
        emptyActionButton.setOnClickListener(this::onEmptyActionClick);
        findViewById(IdRes.btn_back).setOnClickListener(this::onBackClick);

        findViewById(IdRes.btn_search)
                .setOnClickListener(this::onSearchClick);

        // The close button of the search toolbar leads to onFilterClick, which asks the presenter
        // to close search.
        findViewById(IdRes.btn_close_search)
                .setOnClickListener(this::onFilterClick);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the field, including text set from code through
                // setTextSearch, so each call to setTextSearch also starts a search.
                presenter.search(s.toString());
            }
        });

    }

    /*  0N Click    */

    private void onAddClick(View view) {
        presenter.addNew();
    }

    private void onEmptyActionClick(View view) {
        presenter.openDefault();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSearchClick(View view) {
        presenter.openSearch();
    }

    private void onFilterClick(View view) {
        presenter.closeSearch();
    }

    /*  Result check    */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A resultCode of -1 is Activity.RESULT_OK. The add screen returns the created id under
        // "id_marahel_sakht_create"; if that extra is missing, 0 is passed to onItemSelected.
        if (requestCode == requestAdd && resultCode == -1) {
            presenter.onItemSelected(data.getLongExtra(
                    "id_marahel_sakht_create", 0));
        } else if (requestCode == requestDefault && resultCode == -1) {
            // A confirmed result from the defaults screen reloads the list instead of selecting a
            // single item.
            presenter.refresh();
        }
    }

    /*  Interface   */

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void hideAdButton() {
        addButton.hide();
    }

    @Override
    public void hideEmptyState() {
        emptyState.setVisibility(View.GONE);
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(MarahelSakhtActivity.this);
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
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyAdapter(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onDismissDilogSendToServer() {
        sendDialog.dismiss();
    }

    @Override
    public void selectMarahelSakht(long id) {
        // Only stores the id under "id_marahel_sakhat1" as the activity result; the screen stays
        // open until finish runs, for example through finishActivity.
        Intent intent = new Intent();
        intent.putExtra("id_marahel_sakhat1", id);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void setNormalTitle() {
        titleText.setText(getString(ResourceIds2.title_marahel_sakht));
    }

    @Override
    public void setNormalTitleLevel2(String name) {
        // The title is built as the prefix string, a space, then the name; setSelectTitleLevel2
        // below builds it the same way.
        titleText.setText(
                getString(ResourceIds2.marahel_sakht_prefix) + " " + name);
    }

    @Override
    public void setSelectTitle() {
        titleText.setText(getString(ResourceIds2.title_select_marahel_sakht));
    }

    @Override
    public void setSelectTitleLevel2(String name) {
        titleText.setText(
                getString(ResourceIds2.marahel_sakht_prefix) + " " + name);
    }

    @Override
    public void setTextSearch(String text) {
        searchInput.setText(text);
    }

    @Override
    public void showAddButton() {
        addButton.show();
    }

    @Override
    public void showDialogSendToServer() {
        sendDialog.show();
    }

    @Override
    public void showEmptyState() {
        emptyState.setVisibility(View.VISIBLE);
        emptyActionButton.setVisibility(View.VISIBLE);
        emptyText.setText(getString(ResourceIds2.empty_marahel_sakht));
        emptyActionButton.setText(getString(ResourceIds2.empty_action));
    }

    @Override
    public void showEmptyStateLevel2(String group) {
        emptyState.setVisibility(View.VISIBLE);
        // INVISIBLE hides the action button but keeps its space in the layout, unlike the GONE
        // used for the whole empty state.
        emptyActionButton.setVisibility(View.INVISIBLE);

        String part1 =
                getString(ResourceIds2.marahel_sakht_prefix) + " ";

        String part3 =
                " " + getString(ResourceIds2.empty_level2_suffix);

        // The group name is escaped so that characters like < or & show as text rather than
        // markup, and only the name is bold; for example "A&B" becomes "<b>A&amp;B</b>" between
        // the prefix and the suffix.
        Spanned s = Html.fromHtml(
                part1 +
                        "<b>" + Html.escapeHtml(group) + "</b>"
                        + part3);

        emptyText.setText(s);
    }

    @Override
    public void showEmptyStateSearch() {
        emptyState.setVisibility(View.VISIBLE);
        emptyActionButton.setVisibility(View.INVISIBLE);
        // getText, unlike getString, keeps any styling stored in the string resource.
        emptyText.setText(getText(ResourceIds2.empty_search));
    }

    @Override
    public void showErorrCode(OnErrorCodeEnum onErrorCodeEnum) {

        // The loading dialog is dismissed first so that a failed request does not leave it on
        // screen under the toast.
        sendDialog.dismiss();
        ToastUtils.show(this, onErrorCodeEnum.getMessage(
                this), ToastUtils.DURATION, 3);
    }

    @Override
    public void showErrorMessage(String message) {
        // Error toasts pass 3 as the last argument and success toasts pass 1; ToastUtils decides
        // what each value looks like.
        ToastUtils.show(this, message, ToastUtils.DURATION, 3);
    }

    @Override
    public void showMessageNoDataForSearch() {
        showErrorMessage(getString(ResourceIds2.no_data_for_search));
    }

    @Override
    public void showSuccessMessage(String message) {
        ToastUtils.show(this, message, ToastUtils.DURATION, 1);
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
    public void startAddMarahelSakhtActivity(long id, long idParent) {

        // Both the item id and the parent id go to the add screen, and requestAdd brings its
        // result back to onActivityResult.
        Intent intent = new Intent(
                MarahelSakhtActivity.this,
                AddMarahelSakhtActivity.class);

        intent.putExtra("id_marahel_sakht1", id);
        intent.putExtra("id_parent_marahel_sakht", idParent);

        startActivityForResult(intent, requestAdd);
    }

    @Override
    public void startConfirmDeleteDialog(String name) {

        // The message is the prefix, a space, the name, a space, then the suffix.
        String message = getString(ResourceIds2.confirm_delete_prefix) + " " + name + " " + getString(ResourceIds2.confirm_delete_suffix);
        ConfirmDialog dialog = new ConfirmDialog(MarahelSakhtActivity.this, message);

        // yes asks the presenter to delete the item it has marked, because the dialog carries only
        // the name; no leaves the item in place.
        dialog.setListener(new CancelItem() {
            @Override
            public void yes() {
                presenter.deleteSelected();
            }

            @Override
            public void no() {
            }
        });

        dialog.show();
    }

    @Override
    public void startDefultMarahelSakhtActivity() {
        // Started for a result so that a confirmed return from the defaults screen refreshes this
        // list.
        startActivityForResult(
                new Intent(
                        MarahelSakhtActivity.this,
                        MarahelSakhtPishFarzActivity.class),
                requestDefault);
    }

    @Override
    public void startListMarahelSakht(long id) {

        // Opens a nested list in NORMAL mode with the tapped id as its parent. startActivity is
        // used, so nothing comes back to onActivityResult.
        Intent intent = new Intent(
                MarahelSakhtActivity.this,
                MarahelSakhtActivity.class);

        intent.putExtra("type_call_marahel_sakhat1", SelectMode.NORMAL.getValue());
        intent.putExtra("id_parent_MARAHEL_SAKHT", id);

        startActivity(intent);
    }

    @Override
    public void startMenuDialog(String name) {
        String title = getString(ResourceIds2.menu_title_prefix) + " " + name;
        MenuDialog menuDialog = new MenuDialog(MarahelSakhtActivity.this, title);

        // The menu knows only the name. Delete first asks the presenter to confirm, and edit asks
        // the presenter to edit; both act on the item the presenter has marked.
        menuDialog.setListener(new OnChangeDataInterface() {
            @Override
            public void onDelete() {
                presenter.confirmDelete();
            }

            @Override
            public void onEdit() {
                presenter.editItem();
            }
        });

        menuDialog.show();
    }

    @Override
    public void upKeyboardForSearch() {
        // Shows the keyboard for the search field, so typing goes straight into the search.
        KeyboardUtils.showKeyboard(MarahelSakhtActivity.this, searchInput);
    }

}
