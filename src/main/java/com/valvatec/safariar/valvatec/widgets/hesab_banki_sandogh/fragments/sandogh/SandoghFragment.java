/*
 * Hosts the sandogh list screen and carries out what its presenter asks: refreshing rows, toggling
 * the empty panel and add button, showing progress, menu and delete-confirm dialogs, and launching
 * the add activity. initPresenter has to run before the view is created, because onCreateView
 * hands the presenter to the adapter and then calls init with the launch mode read from the
 * arguments. Results flow back two ways: a selected id is set as this activity's result, and an id
 * created by AddSandoghActivity returns through onActivityResult to the presenter.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.sandogh;

import app.data.BaseFragment;
import app.data.SelectMode;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.ui.LoadingDialog;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.chose_menu_long_click.OnChangeDataInterface;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import com.valvatec.safariar.valvatec.dialog.menu_dialog.MenuDialog;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.add_sandogh.AddSandoghActivity;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list.HesabBankiSandoghPresenter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class SandoghFragment extends BaseFragment implements SandoghInterface.MainView {

    private View rootView;
    private RecyclerView recyclerView;
    private FloatingActionButton addButton;
    private SandoghAdapter adapter;
    private SandoghPresenter presenter;
    private LoadingDialog progressDialog;
    private LinearLayout emptyLayout;
    private DCTextView emptyText;
    /**
     * Shared with onActivityResult so that only results from the add screen are handled there.
     */
    public static int REQUEST_CODE_ADD_SANDOGH = 1373;

    private void setupList() {
        addButton.setOnClickListener((view) -> onAddClicked(view));
        adapter = new SandoghAdapter(getContext(), presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Every scroll event forwards its vertical delta to the presenter; dy is positive when the
        // list scrolls toward its end and negative the other way.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                presenter.onItemCountChanged(dy);
            }
        });
    }

    private void findViews() {
        recyclerView = rootView.findViewById(IdRes.recycler_view);
        addButton = rootView.findViewById(IdRes.fab_add);
        emptyLayout = rootView.findViewById(IdRes.layout_empty_state);
        emptyText = rootView.findViewById(IdRes.text_empty_state);

    }


    private void onAddClicked(View view) {
        presenter.onAddClick();
    }

    public static SandoghFragment newInstance(int mode_call_sandogh) {

        Bundle args = new Bundle();
        args.putInt("mode_call_sandogh", mode_call_sandogh);
        SandoghFragment pageFragment = new SandoghFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    public SandoghPresenter getPresenter() {
        return presenter;
    }

    public void initPresenter(HesabBankiSandoghPresenter listController) {
        presenter = new SandoghPresenter(this);
        presenter.setHesabPresenter(listController);
    }

    @Override
    public void hideAdButton() {
        addButton.hide();
    }

    @Override
    public void hideEmptyState() {
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add screen counts, and a missing extra yields id 0.
        if (requestCode == REQUEST_CODE_ADD_SANDOGH && resultCode == Activity.RESULT_OK) {
            presenter.onSandoghSelected(data.getLongExtra("id_sandogh_create", 0));

        }
    }


    @Override
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDismissDilogSendToServer() {
        progressDialog.dismiss();

    }

    @Override
    public void selectSandogh(Long id) {
        // The id goes back as "id_select_sandogh" with result code -1, the value of
        // Activity.RESULT_OK; the activity is not finished here.
        Intent i = new Intent();
        i.putExtra("id_select_sandogh", id);
        getActivity().setResult(-1, i);
    }

    @Override
    public void showAddButton() {
        addButton.show();
    }

    @Override
    public void showDialogSendToServer() {
        progressDialog.show();
    }

    @Override
    public void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        // Unlike the plain show in the check list, this sets its own text, so the panel drops the
        // search wording once the list is simply empty.
        emptyText.setText(getText(ResourceIds2.empty_sandogh));
    }

    @Override
    public void showEmptyStateSearch() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText(getText(ResourceIds2.empty_search_sandogh));
    }

    @Override
    public void showMessageNoDataForSearch() {
        showErrorMessage(getContext().getString(ResourceIds2.no_data_search_sandogh));
    }

    @Override
    public void startAddSandoghActivity(long id_sand) {
        Intent intent = new Intent(getActivity(), AddSandoghActivity.class);
        // The id goes to the add screen under "id_sandogh"; the created id comes back under a
        // different extra, "id_sandogh_create".
        intent.putExtra("id_sandogh", id_sand);

        startActivityForResult(intent, REQUEST_CODE_ADD_SANDOGH);
    }

    @Override
    public void startConfirmDeleteDialog(String name) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), getString(ResourceIds2.confirm_delete_sandogh));
        // Only a yes answer reaches the presenter; a no answer does nothing.
        confirmDialog.setListener(new CancelItem() {
            @Override
            public void yes() {

                presenter.onDeleteClick();
            }

            @Override
            public void no() {

            }
        });
        confirmDialog.show();
    }

    @Override
    public void startMenuDialog(String name) {
        // The dialog title is the menu title string, a space, then the item name.
        MenuDialog getNewMenuDialog = new MenuDialog(getContext(), getString(ResourceIds2.menu_dialog_title) + " " + name);
        // Delete from the menu calls onDeleteMenuClick, which is separate from the onDeleteClick
        // that the confirm dialog calls after a yes.
        getNewMenuDialog.setListener(new OnChangeDataInterface() {
            @Override
            public void onDelete() {
                presenter.onDeleteMenuClick();

            }

            @Override
            public void onEdit() {
                presenter.onEditClick();

            }
        });
        getNewMenuDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIds.fragment_sandogh, container, false);
        // Created before presenter.init below, so showDialogSendToServer and
        // onDismissDilogSendToServer have a dialog even if the presenter calls them during init.
        progressDialog = new LoadingDialog(getContext());
        findViews();
        setupList();
        Bundle bundle = getArguments();
        // Without a mode argument the list opens in NORMAL mode.
        presenter.init(bundle.getInt("mode_call_sandogh", SelectMode.NORMAL.getValue()));
        return rootView;
    }

    @Override
    public void notifyAdapter(int pos) {
        // Redraws one row after the presenter changes a single item.
        adapter.notifyItemChanged(pos);

    }

}
