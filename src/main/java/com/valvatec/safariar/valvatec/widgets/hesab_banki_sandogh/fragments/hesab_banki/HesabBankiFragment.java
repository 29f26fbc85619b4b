/*
 * Shows the current project's bank accounts with a floating add button, an empty-state message and
 * a loading dialog, and implements the MainView that the presenter drives. The host must call
 * initPresenter before the view is created. onCreateView then binds the views, builds the adapter
 * on that presenter and calls presenter.init with the stored mode, which loads the list. Taps,
 * long presses, the menu and confirm dialogs, scrolling and returns from the add/edit screen are
 * all forwarded to the presenter. The presenter decides by mode whether to edit, delete or hand a
 * chosen account back to the host activity.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.hesab_banki;

import app.resources.ViewIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import app.data.BaseFragment;
import app.data.SelectMode;

import app.ui.LoadingDialog;

import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import com.valvatec.safariar.valvatec.dialog.menu_dialog.MenuDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.chose_menu_long_click.OnChangeDataInterface;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.add_hesab_banki.AddHesabBankiActivity;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list.HesabBankiSandoghPresenter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.valvatec.dcfontview.DCTextView;

// ═══════════════════════════════════════════════════════════════════════════
//  View layer
// ═══════════════════════════════════════════════════════════════════════════

/**
 * Fragment for managing bank accounts.
 */
public class HesabBankiFragment extends BaseFragment implements HesabBankiInterface.MainView {

    /**
     * Tags the add/edit launch so that onActivityResult only handles results from that screen.
     */
    public static int REQUEST_CODE_ADD = 1567;

    private RecyclerView            recyclerView;
    private HesabBankiAdapter adapter;
    private FloatingActionButton    addButton;
    private LinearLayout            layoutEmpty;
    private DCTextView textEmpty;
    private LoadingDialog progressDialog;
    private HesabBankiPresenter presenter;
    private View                    rootView;

    // ── Factory ───────────────────────────────────────────────────────────
    public static HesabBankiFragment newInstance(int mode) {
        // The mode is stored under "mode_call_hesab_banki" in the arguments, so it survives
        // fragment recreation and is read back in onCreateView.
        Bundle args = new Bundle();
        args.putInt("mode_call_hesab_banki", mode);
        HesabBankiFragment fragment = new HesabBankiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public HesabBankiPresenter getPresenter() { return presenter; }

    /**
     * Must run before onCreateView, which passes presenter to the adapter and calls
     * presenter.init. listAdapter is the list screen's presenter, used for the search toolbar and
     * keyboard.
     */
    public void initPresenter(HesabBankiSandoghPresenter listAdapter) {
        presenter = new HesabBankiPresenter(this);
        presenter.setListAdapter(listAdapter);
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The loading dialog and the views are created before the presenter's init, because
        // loading immediately calls showEmptyState or hideEmptyState and notifyAdapter.
        rootView = inflater.inflate(ResourceIds.fragmentHesabBanki, container, false);
        progressDialog  = new LoadingDialog(getContext());
        bindViews();
        setupRecyclerView();

        // If no mode was stored, NORMAL is used: a long press opens the edit/delete menu and a tap
        // does nothing.
        presenter.init(getArguments().getInt("mode_call_hesab_banki", SelectMode.NORMAL.getValue()));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dismissed together with the view, so a loading dialog still open from a delete is closed
        // along with it.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroyView();
    }

    // ── Wiring ────────────────────────────────────────────────────────────
    private void setupRecyclerView() {
        addButton.setOnClickListener(this::onAddClick);
        adapter = new HesabBankiAdapter(getContext(), presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Each scroll's vertical delta goes to the presenter. While no search has been entered, a
        // positive dy hides the keyboard and the add button, and any other value shows the button.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                presenter.onScrolled(dy);
            }
        });
    }

    private void bindViews() {
        recyclerView  = rootView.findViewById(ViewIds.recyclerView);
        addButton     = rootView.findViewById(ViewIds.fabAdd);
        layoutEmpty   = rootView.findViewById(ViewIds.layoutEmpty);
        textEmpty     = rootView.findViewById(ViewIds.textEmpty);
    }

    private void onAddClick(View view) { presenter.openAddScreen(); }

    // ── Activity result ───────────────────────────────────────────────────

    /**
     * Handles the account id returned from AddHesabBankiActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADD && resultCode == Activity.RESULT_OK) {
            // This is the id of the account that was added or edited, or 0 if the extra is
            // missing. In normal mode the presenter just reloads; in other modes it returns this
            // id as the selection.
            long idHesabBanki = data.getLongExtra(
                    "id_hesab_banki_create", 0L);
            presenter.onResultSelected(idHesabBanki);
        }
    }

    // ── MainView ──────────────────────────────────────────────────────────
    @Override public void notifyAdapter()               { adapter.notifyDataSetChanged(); }
    @Override public void notifyAdapter(int a)          { adapter.notifyItemChanged(a); }
    /**
     * Both empty states share one layout and differ only in the text: no accounts at all versus no
     * search match.
     */
    @Override public void showEmptyState()              { layoutEmpty.setVisibility(View.VISIBLE); textEmpty.setText(getText(StringIds.emptyHesabBanki)); }
    @Override public void showEmptyStateSearch()        { layoutEmpty.setVisibility(View.VISIBLE); textEmpty.setText(getText(StringIds.emptySearch)); }
    @Override public void hideEmptyState()              { layoutEmpty.setVisibility(View.GONE); }
    @Override public void showAddButton()               { addButton.show(); }
    @Override public void hideAdButton()                { addButton.hide(); }
    @Override public void showDialogSendToServer()      { progressDialog.show(); }
    @Override public void onDismissDilogSendToServer()  { progressDialog.hide(); }

    @Override
    public void showMessageNoDataForSearch() {
        showErrorMessage(getString(StringIds.noDataForSearch));
    }

    @Override
    public void startMenuDialog(String title) {
        // The title is the menu string, a space and the account's first label. Delete leads to a
        // confirm dialog, and Edit reopens the add screen for that account.
        MenuDialog menuDialog = new MenuDialog(getContext(), getString(StringIds.menuTitle) + " " + title);
        menuDialog.setOnChangeDataInterface(new OnChangeDataInterface() {
            @Override public void onDelete() { presenter.onDeleteClick(); }
            @Override public void onEdit()   { presenter.onEditClick(); }
        });
        menuDialog.show();
    }

    @Override
    public void startConfirmDeleteDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), getString(StringIds.confirmDelete));
        confirmDialog.setCancelItem(new CancelItem() {
            // Only yes acts, and deleteItem uses the position saved at the long press.
            @Override public void yes() { presenter.deleteItem(); }
            @Override public void no()  {}
        });
        confirmDialog.show();
    }

    @Override
    public void startAddHesabBankiActivity(long id) {
        // The id is 0 for a new account (from openAddScreen) and the account's reference for an
        // edit.
        Intent intent = new Intent(getActivity(), AddHesabBankiActivity.class);
        intent.putExtra("id_hesab_banki", id);
        startActivityForResult(intent, REQUEST_CODE_ADD);
    }

    @Override
    public void selectHesabBanki(Long id) {
        // Sets the result on the host activity under "id_select_hesab_banki"; the presenter calls
        // finishActivity right after.
        Intent data = new Intent();
        data.putExtra("id_select_hesab_banki", id);
        getActivity().setResult(Activity.RESULT_OK, data);
    }
}
