/*
 * Form screen for adding or editing one record. It wires its fields and pickers to
 * AddAjzaSakhtPresenter, which holds the record and tells this class what to show. Text edits flow
 * to the presenter as they happen, the type comes from a choice dialog and the unit from
 * UnitActivity's result. After a successful save it returns the saved id to its caller.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.add;

import app.accounting.WageBasis;
import app.data.BaseActivity;
import com.valvatec.safariar.valvatec.R;
import app.ui.LoadingDialog;

import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import app.ui.choice.ChoiceDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.widgets.ajza_sakht.unit_ajza_sakht.UnitActivity;

import context.OptionItem;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class AddAjzaSakhtActivity extends BaseActivity implements AddAjzaSakhtInterface.MainView {
    /**
     * Request code for the unit picker; onActivityResult acts only on results carrying it.
     */
    public static int unitRequestCode = 1373;

    private AddAjzaSakhtPresenter presenter;
    private LinearLayout codingLayout;
    private RelativeLayout unitLayout, typeLayout;
    private DCEditText nameEdit, descriptionEdit, codeEdit;
    private DCTextView unitNameView, typeNameView, titleView;
    private View dashView, saveButton, cancelButton;
    private LoadingDialog dialog;

    /**
     * The presenter and loading dialog exist before listeners are bound, and listeners are bound
     * before loadData, so the watchers are already attached when loadData fills the fields.
     * Missing id extras read as 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ajza_sakht);
        presenter = new AddAjzaSakhtPresenter(this);
        dialog = new LoadingDialog(this);
        initViews();
        bindListeners();
        presenter.loadData(getIntent().getLongExtra("id_edit", 0), getIntent().getLongExtra("id_parent", 0));
    }

    /**
     * Looks up each view by id, so it must run after setContentView.
     */
    private void initViews() {
        this.codingLayout = findViewById(R.id.layoutCoding);
        this.unitLayout = findViewById(R.id.layoutVahedTedadNafarat);
        this.typeLayout = findViewById(R.id.layoutNoe);
        this.titleView = findViewById(R.id.Title);
        this.nameEdit = findViewById(R.id.editName);
        this.descriptionEdit = findViewById(R.id.editSharh);
        this.codeEdit = findViewById(R.id.editCoding);
        this.unitNameView = findViewById(R.id.txtVahed);
        this.typeNameView = findViewById(R.id.txtNoe);
        this.dashView = findViewById(R.id.view_dash);
        this.saveButton = findViewById(R.id.btnAdd);
        this.cancelButton = findViewById(R.id.btnCancel);
    }

    private void bindListeners() {
        saveButton.setOnClickListener(this::onSaveClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        typeLayout.setOnClickListener(this::onTypeClick);
        unitLayout.setOnClickListener(this::onUnitClick);
        // Name and description go to the presenter after every change, so the record holds the
        // current field text by save time.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.onNameChanged(s.toString());
            }
        });
        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.onDescriptionChanged(s.toString());
            }
        });
        // The coding field reports changes through its own callback, and onCodeChanged then reads
        // its number string.
        codeEdit.setOnChangeText(this::onCodeChanged);
    }

    /**
     * Exceptions from validating or sending are printed instead of ending the screen.
     */
    private void onSaveClick(View v) {
        try {
            presenter.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCancelClick(View v) {
        presenter.onCancelClick();
    }

    private void onTypeClick(View v) {
        presenter.onTypeClick();
    }

    private void onUnitClick(View v) {
        presenter.onUnitClick();
    }

    @Override
    public void setName(String name) {
        this.nameEdit.setText(name);
    }

    @Override
    public void setSharh(String sharh) {
        this.descriptionEdit.setText(sharh);
    }

    @Override
    public void setNameNoe(String name) {
        this.typeNameView.setText(name);
    }

    @Override
    public void setNameVahed(String name) {
        this.unitNameView.setText(name);
    }

    @Override
    public void setCode(String code) {
        codeEdit.setText(code);
    }

    @Override
    public void showDialog() {
        dialog.show();
    }

    @Override
    public void hideDialog() {
        dialog.dismiss();
    }

    /**
     * Builds the choice dialog from the WageBasis options. This local dialog shadows the loading
     * dialog field, and a pick dismisses it before the presenter receives the option.
     */
    @Override
    public void startSelectNoe() {
        ChoiceDialog dialog = new ChoiceDialog(this, WageBasis.toChoices(), getString(R.string.basis_title));
        dialog.setOnSelectItem(option -> onTypeSelected(dialog, option));
        dialog.show();
    }

    @Override
    public void startUnitActivity() {
        Intent intent = new Intent(this, UnitActivity.class);
        startActivityForResult(intent, unitRequestCode);
    }

    /**
     * Returns the saved id to the caller under id_ajza_sakht_create with RESULT_OK.
     */
    @Override
    public void finishActivity(long id) {
        Intent intent = new Intent();
        intent.putExtra("id_ajza_sakht_create", id);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Confirming closes the screen with no result set; declining does nothing here.
     */
    @Override
    public void showCancelDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.esterarEzafeBandiTana));
        dialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                AddAjzaSakhtActivity.this.finish();
            }

            @Override
            public void no() {
            }
        });
        dialog.show();
    }

    @Override
    public void setTitleAdd() {
        titleView.setText(R.string.titleAdd);
    }

    @Override
    public void setTitleEdit() {
        titleView.setText(getString(R.string.editCh));
    }

    /**
     * The presenter toggles the unit row according to the chosen type.
     */
    @Override
    public void hideLayoutUnit() {
        unitLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLayoutUnit() {
        unitLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideViewDash() {
        dashView.setVisibility(View.GONE);
    }

    @Override
    public void showViewDash() {
        dashView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutCoding() {
        codingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLayoutCoding() {
        codingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The unit id, name and symbol are passed in that order because only the symbol setter redraws
     * the unit label, and it uses the name already stored. A missing id reads as 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == unitRequestCode && resultCode == RESULT_OK) {
            presenter.onUnitIdSelected(data.getLongExtra("id", 0));
            presenter.onUnitNameSelected(data.getStringExtra("name"));
            presenter.onUnitSymbolSelected(data.getStringExtra("symbol"));
        }
    }

    private void onCodeChanged() {
        presenter.onCodeChanged(codeEdit.getNumberString());
    }

    private void onTypeSelected(ChoiceDialog dialog, OptionItem item) {
        dialog.dismiss();
        presenter.onTypeSelected(item);
    }
}
