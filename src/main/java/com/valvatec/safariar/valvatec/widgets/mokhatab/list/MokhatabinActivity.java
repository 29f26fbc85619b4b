/*
 * Runs the contact list screen and turns user input into calls on one ContactListPresenter: taps,
 * search text and scroll distances all go to it. It also implements MainView, so the presenter can
 * drive the toolbars, empty text, add button, submit bar, title, dialogs and the returned result.
 * onCreate builds the presenter and loading dialog first, then the views and listeners, and only
 * then calls presenter.init, so every view and the adapter exist before the presenter calls back.
 * The adapter shares the same presenter. Results from the add screen and the summary screen come
 * back through onActivityResult, keyed by request codes 432 and 548.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.list;

import app.data.BaseActivity;
import app.data.SelectMode;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.ui.LoadingDialog;
import app.util.KeyboardUtils;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import com.valvatec.safariar.valvatec.dialog.menu_dialog.MenuDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.chose_menu_long_click.OnChangeDataInterface;
import com.valvatec.safariar.valvatec.widgets.mokhatab.add.AddMokhatabActivity;
import com.valvatec.safariar.valvatec.widgets.mokhatab.kholase.KholaseEtelaatMokhatabActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class MokhatabinActivity extends BaseActivity implements MokhatabinInterface.MainView {

    //widgets
    private View toolbarSearch, toolbarNormal;
    private DCEditText searchEditText;
    private RecyclerView recyclerView;
    private DCTextView titleText;
    private FloatingActionButton addButton;
    private DCTextView emptyText;
    private LinearLayout submitLayout;

    //ui
    private MokhatabinAdapter adapter;
    private LoadingDialog sendDialog;

    //vars
    private ContactListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activityMokhatabin);

        // The adapter gets this presenter in its constructor inside initListeners, so it must be
        // assigned before that call or the adapter would hold null.
        presenter = new ContactListPresenter(this);
        sendDialog = new LoadingDialog(this);

        initViews();
        initListeners();

        // A missing mode extra falls back to SelectMode.NORMAL's value. A missing id array arrives
        // as null, so presenter.init must accept null there.
        presenter.init(getIntent().getIntExtra("type_mokhatabin_key", SelectMode.NORMAL.getValue()),
                getIntent().getLongArrayExtra("list_mokhatabin_key"));

    }

    private void initViews() {
        toolbarNormal = findViewById(IdRes.toolbarNormal);
        toolbarSearch = findViewById(IdRes.toolbarSearch);
        titleText = findViewById(IdRes.textTitle);
        searchEditText = findViewById(IdRes.editSearch);
        recyclerView = findViewById(IdRes.recyclerContacts);
        addButton = findViewById(IdRes.fabAdd);
        emptyText = findViewById(IdRes.textEmpty);
        submitLayout = findViewById(IdRes.layoutSubmit);
    }

    private void initListeners() {

        addButton.setOnClickListener(view -> onAddClick(view));
        submitLayout.setOnClickListener(view -> onSubmitClick(view));
        findViewById(IdRes.buttonSelectAll).setOnClickListener(view -> onSelectAllClick(view));
        findViewById(IdRes.buttonDelete).setOnClickListener(view -> onDeleteClick(view));
        findViewById(IdRes.buttonCancel).setOnClickListener(view -> onCancelClick(view));

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the presenter's own setTextSearch calls, so
                // each search uses the whole current text.
                presenter.search(editable.toString());
            }
        });

        // With nested scrolling off and focus disabled, the list scrolls on its own and does not
        // take focus away from the search field.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when the list moves toward later rows and negative when moving
                // back; the presenter uses it to decide between showAddButton and hideAddButton.
                presenter.updateAddButton(dy);
            }
        });

        // The layout manager and adapter are attached last, once every listener is in place.
        adapter = new MokhatabinAdapter(this, presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void onAddClick(View v) {
        presenter.onAddNew();
    }

    private void onSubmitClick(View v) {
        presenter.confirmSelection();
    }

    private void onSelectAllClick(View v) {
        presenter.startSearch();
    }

    private void onDeleteClick(View v) {
        presenter.onClose();
    }

    private void onCancelClick(View v) {
        presenter.resetSearch();
    }

    @Override
    public void notifyAdapter() {
        // RecyclerView throws IllegalStateException if notified while it is computing layout or
        // scrolling; the error is printed and the refresh is dropped rather than crashing the
        // screen.
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void notifyAdapter(int index) {
        try {
            // index is a row position as the presenter counts rows, headers included.
            adapter.notifyItemChanged(index);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showEmptyText() {
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(getString(ResourceIds2.emptyText));
    }

    @Override
    public void showEmptySearch() {
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(getString(ResourceIds2.emptySearch));
    }

    @Override
    public void hideEmptyState() {
        emptyText.setVisibility(View.GONE);
    }

    @Override
    public void hideToolbarNormal() {
        toolbarNormal.setVisibility(View.GONE);
    }

    @Override
    public void showToolbarNormal() {
        toolbarNormal.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToolbarSearch() {
        toolbarSearch.setVisibility(View.GONE);
    }

    @Override
    public void showToolbarSearch() {
        toolbarSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTextSearch(String text) {
        searchEditText.setText(text);
    }

    @Override
    public void showMessageNoDataForSearch() {

        toast.ToastUtils.show(this, getString(ResourceIds2.noDataForSearch), toast.ToastUtils.toastType, 3);

    }

    @Override
    public void startMenuContact(String name) {
        // The dialog title is the menu label, a space, then the contact name.
        MenuDialog dialog = new MenuDialog(this, getString(ResourceIds2.menuContact) + " " + name);
        dialog.setChangeDataInterface(new OnChangeDataInterface() {
            @Override
            public void onDelete() {
                presenter.requestDelete();
            }

            @Override
            public void onEdit() {
                presenter.onAddClicked();
            }
        });
        dialog.show();
    }

    @Override
    public void startKholaseContact(Long contactNumber) {
        // Uses request code 548; a RESULT_OK return makes onActivityResult call presenter.refresh.
        Intent intent = new Intent(this, KholaseEtelaatMokhatabActivity.class);
        intent.putExtra("id_contact", contactNumber);
        startActivityForResult(intent, 548);
    }

    @Override
    public void upKeyboardForSearch() {
        KeyboardUtils.showKeyboard(this, searchEditText);
    }

    @Override
    public void startAddMokhatab(long idContact) {
        Intent intent = new Intent(this, AddMokhatabActivity.class);
        intent.putExtra("id_contact", idContact);
        // Uses request code 432; a RESULT_OK return hands the id in id_contact_output to
        // presenter.onContactSelected.
        startActivityForResult(intent, 432);
    }

    @Override
    public void showAddButton() {
        addButton.show();
    }

    @Override
    public void hideAddButton() {
        addButton.hide();
    }

    @Override
    public void setTitleMultiSelect() {
        titleText.setText(getString(ResourceIds2.titleMultiSelect));
    }

    @Override
    public void setTitleSelect() {
        titleText.setText(getString(ResourceIds2.titleSelect));
    }

    @Override
    public void setTitleNormal() {
        titleText.setText(getString(ResourceIds2.mokhatabin));
    }

    @Override
    public void startConfirmDelete() {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(ResourceIds2.confirmDelete));
        dialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                presenter.deleteContact();
            }

            // Declining leaves the presenter untouched, so nothing is deleted.
            @Override
            public void no() {

            }
        });
        dialog.show();
    }

    @Override
    public void showLayoutSubmit() {
        submitLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutSubmit() {
        submitLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDialogSendToServer() {
        sendDialog.show();
    }

    @Override
    public void hideDialogSendToServer() {
        sendDialog.dismiss();
    }

    @Override
    public void setResultSelectContact(Long idContact) {
        // setResult only stores the reply; the caller receives it when this activity finishes.
        Intent intent = new Intent();
        intent.putExtra("id_select_contact", idContact);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void setResultSelectContacts(long[] contactsId) {
        // Multi-select counterpart of setResultSelectContact; the whole id array goes back under
        // one key.
        Intent intent = new Intent();
        intent.putExtra("ids_select_conatcts", contactsId);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void noSelectContact() {
        toast.ToastUtils.show(this, getString(ResourceIds2.noSelectContact), toast.ToastUtils.toastType, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK, so cancelled returns change nothing. If the extra is
        // missing, getLongExtra yields 0, and that 0 is passed on.
        if (requestCode == 432 && resultCode == RESULT_OK) {

            long id = data.getLongExtra("id_contact_output", 0);
            presenter.onContactSelected(id);

        } else if (requestCode == 548 && resultCode == RESULT_OK) {
            presenter.refresh();
        }
    }
}
