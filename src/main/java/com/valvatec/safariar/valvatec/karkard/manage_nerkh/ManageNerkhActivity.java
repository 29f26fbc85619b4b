/*
 * Runs the pay-rate screen for one contact. It shows three lists, one per PeriodUnit (SAATI,
 * ROOZANE, MAHANE), and all of them share one ManageNerkhPresenter. The activity implements
 * MainView, and the presenter drives it by asking for dialogs, toasts, adapter refreshes and the
 * result code. onCreate builds the views and all three adapters before it calls presenter.init,
 * because init immediately calls setTitle and notifyAdapter. Every finish() call is routed through
 * presenter.finishScreen, which may set RESULT_OK before calling back into finishActivity.
 */
package com.valvatec.safariar.valvatec.karkard.manage_nerkh;

import app.data.BaseActivity;

import app.accounting.PeriodUnit;

import app.database.gen.QueryRecord;

import app.resources.IdRes;
import resources.LedgerText;
import app.resources.ResourceIds;

import app.ui.LoadingDialog;

import ui.salary.AddSalaryFragment;

import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;

import com.valvatec.safariar.valvatec.dialog.menu_dialog.MenuDialog;

import toast.ToastUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.chose_menu_long_click.OnChangeDataInterface;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.valvatec.dcfontview.DCTextView;

public class ManageNerkhActivity extends BaseActivity implements ManageNerkhInterface.MainView {

    /**
     * The presenter owns the rate lists and the current selection, and the activity and all three
     * adapters call into this one instance.
     */
    private ManageNerkhPresenter presenter;
    private DCTextView titleView;
    private FloatingActionButton addButton;
    private RecyclerView saatiList, roozaneList, mahaneList;
    private ManageNerkhAdapter saatiAdapter, roozaneAdapter, mahaneAdapter;
    private LinearLayout backLayout;
    /**
     * This dialog is shown when a store, update or delete request starts. The presenter dismisses
     * it on the finish, error-code and invalid-user callbacks.
     */
    private LoadingDialog sendDialog;

    @Override
    public void setTitle(String title) {
        // The title is the shared rate-title text followed by the contact's full name, which
        // presenter.init supplies.
        titleView.setText(getString(LedgerText.title_nerkh_dastmozd) + " " + title);
    }

    @Override
    public void finishActivity() {
        // This calls super.finish because this class overrides finish() to go back to the
        // presenter, and calling finish() here would loop forever.
        super.finish();
    }

    @Override
    public void confirmDelete() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(LedgerText.confirm_delete));
        // On yes, the presenter sends a delete request for the record chosen by the last long
        // click. On no, nothing happens.
        confirmDialog.setListener(new CancelItem() {
            @Override
            public void yes() {
                presenter.deleteSelected();
            }

            @Override
            public void no() {

            }
        });
        confirmDialog.show();

    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.show(this, message, ToastUtils.DEFAULT_LENGTH, 3);

    }

    @Override
    public void showSuccessMessage(String message) {
        ToastUtils.show(this, message, ToastUtils.DEFAULT_LENGTH, 1);
    }

    @Override
    public void showErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
        // The error code is turned into text using this activity as the context and then shown as
        // an error toast.
        showErrorMessage(onErrorCodeEnum.getMessage(this));
    }

    @Override
    public void showDialogSendToServer() {
        sendDialog.show();
    }

    @Override
    public void dismissSendToServerDialog() {
        sendDialog.dismiss();
    }

    @Override
    public void startMenuLongClick() {
        MenuDialog menuDialog = new MenuDialog(this, getString(LedgerText.menu_edit_nerkh)
                + " " + getString(LedgerText.rows));
        // Edit reopens the rate dialog filled with the selected record. Delete first asks for
        // confirmation through confirmDelete.
        menuDialog.setListener(new OnChangeDataInterface() {
            @Override
            public void onDelete() {
                presenter.askDelete();
            }

            @Override
            public void onEdit() {
                presenter.onEditClick();
            }
        });
        menuDialog.show();
    }

    @Override
    public void startAddNerkh(QueryRecord item, boolean edit) {
        // For a new rate, item is null and edit is false, so the dialog opens empty. Only
        // edit=true fills it from item.
        AddSalaryFragment addNerkhFragment = new AddSalaryFragment();
        if (edit)
            addNerkhFragment.setSalary(item);
        // The saved record goes to presenter.saveNerkh, which picks STORE or UPDATE depending on
        // whether the record has an owner id.
        addNerkhFragment.setListener(nerkh -> saveNerkh(nerkh));
        addNerkhFragment.show(getSupportFragmentManager(), "dialog_add_nerkh");
    }

    @Override
    public void setResultActivity() {
        // This only records the result; closing the screen happens separately in finishActivity.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void notifyAdapter() {
        // All three adapters are refreshed because the presenter always reloads the three lists
        // together.
        saatiAdapter.notifyDataSetChanged();
        roozaneAdapter.notifyDataSetChanged();
        mahaneAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_manage_nerkh);
        // The presenter must exist before the adapters are built, since each adapter takes it in
        // its constructor.
        presenter = new ManageNerkhPresenter(this);
        sendDialog = new LoadingDialog(this);
        initViews();
        setupRecyclerViews();
        // If the intent has no "id_contact" extra, 0 is passed as the contact's server id.
        presenter.init(getIntent().getLongExtra("id_contact", 0));

    }

    private void setupRecyclerViews() {
        backLayout.setOnClickListener(this::onBackClick);
        addButton.setOnClickListener(this::onAddClick);

        // Each adapter gets its own PeriodUnit, so its item count and binding read the matching
        // list in the presenter.
        saatiAdapter = new ManageNerkhAdapter(this, presenter, PeriodUnit.SAATI);
        saatiList.setLayoutManager(new LinearLayoutManager(this));
        saatiList.setAdapter(saatiAdapter);

        roozaneAdapter = new ManageNerkhAdapter(this, presenter, PeriodUnit.ROOZANE);
        roozaneList.setLayoutManager(new LinearLayoutManager(this));
        roozaneList.setAdapter(roozaneAdapter);

        mahaneAdapter = new ManageNerkhAdapter(this, presenter, PeriodUnit.MAHANE);
        mahaneList.setLayoutManager(new LinearLayoutManager(this));
        mahaneList.setAdapter(mahaneAdapter);
    }

    private void initViews() {
        titleView = findViewById(IdRes.text_title);
        addButton = findViewById(IdRes.fab_add);
        saatiList = findViewById(IdRes.recycler_saati);
        saatiList.setNestedScrollingEnabled(false);
        roozaneList = findViewById(IdRes.recycler_roozane);
        roozaneList.setNestedScrollingEnabled(false);
        mahaneList = findViewById(IdRes.recycler_mahane);
        mahaneList.setNestedScrollingEnabled(false);
        backLayout = findViewById(IdRes.layout_back);
    }

    private void onAddClick(View view) {
        presenter.onAddClick();
    }

    private void onBackClick(View view) {
        // This calls the overridden finish(), so leaving by the back button still reports changes.
        finish();
    }

    private void saveNerkh(QueryRecord nerkh) {
        presenter.saveNerkh(nerkh);

    }

    @Override
    public void finish() {
        presenter.finishScreen();
    }
}
