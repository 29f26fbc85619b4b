/*
 * Shows a form for adding or editing a project and leaves every decision to AddProjectPresenter.
 * onCreate binds the views, wires each click and text change to a presenter call, then asks the
 * presenter to load the project. The presenter answers through the MainView methods below, which
 * fill text, switch rows between VISIBLE and GONE, and open pickers. Ostan, shahr, copy-source and
 * unit pickers are activities started for a result, and onActivityResult passes their picks back
 * to presenter setters. Noe uses a ChoiceDialog, and tarikh uses a DayPagerFragment whose day
 * clicks reach this screen through the static CalendarAdapter listener.
 */
package com.valvatec.safariar.valvatec.project.add_project;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import app.dates.CalendarDay;
import app.calendar.adapter.CalendarAdapter;
import app.data.BaseActivity;
import app.data.SelectMode;
import app.ui.choice.ChoiceDialog;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import app.ui.LoadingDialog;

import calendar.DayPagerFragment;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface;
import com.valvatec.safariar.valvatec.project.list_project.ProjectActivity;
import com.valvatec.safariar.valvatec.project.ostan.OstanActivity;
import com.valvatec.safariar.valvatec.project.shahr.ShahrActivity;
import com.valvatec.safariar.valvatec.project.unit_money.UnitMoneyActivity;

import context.OptionItem;

import ir.valvatec.dcfontview.DCCheckBox;
import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.List;
import java.util.Objects;

public class AddProjectActivity extends BaseActivity implements AddProjectInterface.MainView {

    /**
     * Holds all form values. The activity keeps no state of its own and only mirrors what the
     * presenter pushes through MainView.
     */
    private AddProjectPresenter  presenter;
    /**
     * Shown while a save is sent to the server. It is opened by showDialogSendToServer and closed
     * by dissmissDialogSendToServer, both called from the presenter.
     */
    private LoadingDialog        sendDialog;

    // views
    private DCTextView           titleView;
    private LinearLayout         saveButton, cancelButton;
    private DCEditText           projectNameEdit, descriptionEdit;
    private DCTextView           tarikhText, shahrText, noeText, copyProjectNameText, unitText;
    /**
     * Tappable rows that open pickers. ostanRow is shown or hidden together with ostanSeparator,
     * depending on the presenter's updateOstanShahr.
     */
    private RelativeLayout       ostanRow, noeRow, tarikhRow, copyProjectRow, unitRow;
    private LinearLayout         clearTarikhLayout, clearCopyLayout;
    private LinearLayout         copyDetailLayout;
    /**
     * Rows for the six copy options. Tapping a row toggles the presenter flag, and the presenter
     * then sets the matching checkbox.
     */
    private LinearLayout         contactRow, abzarRow, marahelRow, ajzaRow,
            hesabBankiRow, sandoghRow;
    /**
     * Checked state comes only from the setValueCheckCopy* calls, so these boxes always reflect
     * the presenter's copy flags.
     */
    private DCCheckBox           contactCheckBox, abzarCheckBox, marahelCheckBox, ajzaCheckBox,
            hesabBankiCheckBox, sandoghCheckBox;
    private View                 ostanSeparator;

    // ─────────────────────────────────────────────────────────────────
    // lifecycle
    // ─────────────────────────────────────────────────────────────────

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activityAddProject);

        // Created before initViews and loadProject, because the listeners and every MainView
        // callback go through this field.
        presenter  = new AddProjectPresenter(this);
        sendDialog = new LoadingDialog(this);

        // Views and listeners must exist before loadProject runs, since loading at once calls
        // setters such as setNameProject that write into these fields.
        initViews();
        setListeners();

        // If the extra is absent, 0 is passed. The presenter chooses edit mode only when its
        // lookup returns a project.
        long idProjectForEdit = getIntent().getLongExtra("id_project_for_edit", 0);
        presenter.loadProject(idProjectForEdit);
    }

    @Override
    protected void onDestroy() {
        // The day-click listener is held statically, so it is dropped with this screen.
        CalendarAdapter.setClickDayListener(null);
        super.onDestroy();
    }

    // ─────────────────────────────────────────────────────────────────
    // setup
    // ─────────────────────────────────────────────────────────────────

    private void initViews() {
        titleView             = findViewById(IdRes.textTitle);
        ostanSeparator        = findViewById(IdRes.viewOstanSeparator);
        unitRow               = findViewById(IdRes.layoutUnit);
        unitText              = findViewById(IdRes.textUnit);
        saveButton            = findViewById(IdRes.buttonSave);
        cancelButton          = findViewById(IdRes.buttonCancel);
        projectNameEdit       = findViewById(IdRes.editNameProject);
        descriptionEdit       = findViewById(IdRes.editTozihat);
        tarikhText            = findViewById(IdRes.textTarikh);
        shahrText             = findViewById(IdRes.textShahr);
        noeText               = findViewById(IdRes.textNoeProject);
        ostanRow              = findViewById(IdRes.layoutOstan);
        noeRow                = findViewById(IdRes.layoutNoeProject);
        tarikhRow             = findViewById(IdRes.layoutTarikh);
        clearTarikhLayout     = findViewById(IdRes.buttonClearTarikh);
        copyProjectRow        = findViewById(IdRes.layoutCopyProject);
        clearCopyLayout       = findViewById(IdRes.buttonClearCopyProject);
        copyProjectNameText   = findViewById(IdRes.textNameCopyProject);
        copyDetailLayout      = findViewById(IdRes.layoutDetailCopy);
        contactRow            = findViewById(IdRes.layoutCopyContact);
        abzarRow              = findViewById(IdRes.layoutCopyAbzar);
        marahelRow            = findViewById(IdRes.layoutCopyMarahel);
        ajzaRow               = findViewById(IdRes.layoutCopyAjza);
        hesabBankiRow         = findViewById(IdRes.layoutCopyHesabBanki);
        sandoghRow            = findViewById(IdRes.layoutCopySandogh);
        contactCheckBox       = findViewById(IdRes.checkCopyContact);
        abzarCheckBox         = findViewById(IdRes.checkCopyAbzar);
        marahelCheckBox       = findViewById(IdRes.checkCopyMarahel);
        ajzaCheckBox          = findViewById(IdRes.checkCopyAjza);
        hesabBankiCheckBox    = findViewById(IdRes.checkCopyHesabBanki);
        sandoghCheckBox       = findViewById(IdRes.checkCopySandogh);
    }

    private void setListeners() {
        // Each listener only forwards to a presenter method. Validation, copying and saving are
        // all decided there.
        saveButton.setOnClickListener(this::onSaveClick);
        cancelButton.setOnClickListener(this::onCancelClick);

        ostanRow.setOnClickListener(this::onOstanClick);
        noeRow.setOnClickListener(this::onNoeClick);
        tarikhRow.setOnClickListener(this::onTarikhClick);
        clearTarikhLayout.setOnClickListener(this::onClearTarikhClick);

        // Each text change copies the whole current text into the presenter, so the profile
        // already holds the latest name and description when save is pressed.
        projectNameEdit.setOnChangeText(this::onProjectNameChanged);
        descriptionEdit.setOnChangeText(this::onDescriptionChanged);

        copyProjectRow.setOnClickListener(this::onCopyProjectClick);
        clearCopyLayout.setOnClickListener(this::onClearCopyClick);

        contactRow.setOnClickListener(this::onContactClick);
        abzarRow.setOnClickListener(this::onAbzarClick);
        marahelRow.setOnClickListener(this::onMarahelClick);
        ajzaRow.setOnClickListener(this::onAjzaClick);
        hesabBankiRow.setOnClickListener(this::onHesabBankiClick);
        sandoghRow.setOnClickListener(this::onSandoghClick);

        unitRow.setOnClickListener(this::onUnitClick);
    }

    // ─────────────────────────────────────────────────────────────────
    // listener delegates
    // ─────────────────────────────────────────────────────────────────

    private void onSaveClick(View v)        { presenter.validateAndSave(); }
    private void onCancelClick(View v)      { presenter.requestCancel(); }
    private void onOstanClick(View v)       { presenter.openOstanPicker(); }
    private void onNoeClick(View v)         { presenter.openNoePicker(); }
    private void onTarikhClick(View v)      { presenter.openTarikhPicker(); }
    private void onClearTarikhClick(View v) { presenter.clearTarikh(); }
    private void onCopyProjectClick(View v) { presenter.startCopyProjectPick(); }
    private void onClearCopyClick(View v)   { presenter.clearCopy(); }
    private void onUnitClick(View v)        { presenter.openUnitPicker(); }

    private void onContactClick(View v)     { presenter.toggleContact(); }
    private void onAbzarClick(View v)       { presenter.toggleAbzar(); }
    private void onMarahelClick(View v)     { presenter.toggleMarahel(); }
    private void onAjzaClick(View v)        { presenter.toggleAjza(); }
    private void onHesabBankiClick(View v)  { presenter.toggleHesabBanki(); }
    private void onSandoghClick(View v)     { presenter.toggleSandogh(); }

    /**
     * requireNonNull throws NullPointerException if the edit text returns null instead of
     * forwarding it.
     */
    private void onProjectNameChanged()     { presenter.setProjectName(Objects.requireNonNull(projectNameEdit.getText()).toString());   }
    private void onDescriptionChanged()     { presenter.setDescription(Objects.requireNonNull(descriptionEdit.getText()).toString()); }

    /**
     * Closes the dialog before the presenter stores the chosen noe and refreshes noeText.
     */
    private void onNoeSelected(ChoiceDialog dialog, OptionItem item) {
        dialog.dismiss();
        presenter.setNoe(item);
    }

    // ─────────────────────────────────────────────────────────────────
    // activity result
    // ─────────────────────────────────────────────────────────────────

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code matches a startActivityForResult call below: 44 for ostan, 88 for
        // shahr, 54 for the copy source, 432 for unit. A cancelled result or one without data
        // matches no branch and is ignored. A missing long extra becomes 0.
        if (requestCode == 44 && resultCode == Activity.RESULT_OK && data != null) {
            // Picking an ostan does not change the profile yet. setOstan remembers it and opens
            // the shahr picker, and both are written only after the shahr result comes back OK.
            presenter.setOstan(
                    data.getLongExtra("id_ostan", 0),
                    data.getStringExtra("name_ostan"));
        } else if (requestCode == 88 && resultCode == Activity.RESULT_OK && data != null) {
            presenter.setShahr(
                    data.getLongExtra("id_shahr", 0),
                    data.getStringExtra("name_shahr"));
        } else if (requestCode == 54 && resultCode == Activity.RESULT_OK && data != null) {
            // Only loads the copy source and resets the copy checkboxes. The user must press save
            // again to store the project.
            presenter.loadCopyProject(data.getLongExtra("id_copy_project", 0));
        } else if (requestCode == 432 && resultCode == Activity.RESULT_OK && data != null) {
            presenter.setUnit(
                    data.getLongExtra("id_unit", 0),
                    data.getStringExtra("name_unit"));
        }
    }

    // ─────────────────────────────────────────────────────────────────
    // MainView implementation
    // ─────────────────────────────────────────────────────────────────

    @Override public void setTitleAdd()  { titleView.setText(getString(ResourceIds2.titleAddProject)); }
    @Override public void setTitleEdit() { titleView.setText(getString(ResourceIds2.titleEditProject)); }

    @Override
    public void startSelectOneTarikh(String token) {
        // The date is set statically before the picker is shown, so it opens on the current
        // tarikh. The token may be null or empty when none is chosen.
        DayPagerFragment.setDate(token);
        FragmentManager fm = getSupportFragmentManager();
        DayPagerFragment picker = new DayPagerFragment();
        picker.show(fm, "dialog_fragment");
        // Replaces any earlier listener. A day click closes the picker and then sets the tarikh,
        // which updates the text and the clear button. Long clicks do nothing.
        CalendarAdapter.setClickDayListener(new ClickDayCalenderInterface() {
            @Override
            public void onClick(CalendarDay calendarDay) {
                picker.dismiss();
                presenter.setTarikh(calendarDay);
            }
            @Override public void onLongClick(CalendarDay calendarDay) { }
        });
    }

    @Override
    public void showClearTarikh()   { clearTarikhLayout.setVisibility(View.VISIBLE); }

    @Override
    public void hideClearTarikh()   { clearTarikhLayout.setVisibility(View.GONE); }

    @Override
    public void setNameProject(String name) { projectNameEdit.setText(name); }

    @Override
    public void showSelectOstan() {
        ostanRow.setVisibility(View.VISIBLE);
        ostanSeparator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSelectOstan() {
        ostanRow.setVisibility(View.GONE);
        ostanSeparator.setVisibility(View.GONE);
    }

    @Override
    public void setNameShahr(String name)   { shahrText.setText(name); }

    @Override
    public void setNoeProject(String name)  { noeText.setText(name); }

    @Override
    public void setTextTozihat(String text) { descriptionEdit.setText(text); }

    @Override
    public void setTextUnit(String unitName) { unitText.setText(unitName); }

    @Override
    public void setTextTarikh(String tarikh) { tarikhText.setText(tarikh); }

    @Override
    public void startConfirmCancel() {
        // Yes ends the screen through presenter.finishScreen. No leaves the form open with its
        // values kept.
        ConfirmDialog confirm = new ConfirmDialog(this, getString(ResourceIds2.confirmCancel));
        confirm.setCancelItem(new CancelItem() {
            @Override public void yes() { presenter.finishScreen(); }
            @Override public void no() { }
        });
        confirm.show();
    }

    @Override public void dissmissDialogSendToServer() { sendDialog.dismiss(); }

    /**
     * Only sets the result extras id_project_edit and is_edit. Finishing is left to the presenter,
     * which calls finishActivity right after this in edit mode.
     */
    @Override
    public void setResultActivity(Long ownerId, boolean isEdit) {
        Intent data = new Intent();
        data.putExtra("id_project_edit", ownerId);
        data.putExtra("is_edit", isEdit);
        setResult(RESULT_OK, data);
    }

    @Override
    public void showConfirmCopyProject() {
        // The presenter asks this only for a project without an owner id, with no copy source
        // chosen, while the user has active projects. Yes opens the copy list, and No saves at
        // once without copying.
        ConfirmDialog confirm = new ConfirmDialog(this, getString(ResourceIds2.confirmCopyProject));
        confirm.setCancelItem(new CancelItem() {
            @Override public void yes() { presenter.chooseCopyProject(); }
            @Override public void no()  { presenter.saveWithoutCopy(); }
        });
        confirm.show();
    }

    @Override
    public void startListProjectForCopy() {
        Intent intent = new Intent(this, ProjectActivity.class);
        // Opens the project list in copy-selection mode. Its OK result returns under request code
        // 54 with id_copy_project.
        intent.putExtra("mode_key", SelectMode.SELECT_FOR_COPY.getValue());
        startActivityForResult(intent, 54);
    }

    @Override
    public void setNameCopyProject(String projectName) { copyProjectNameText.setText(projectName); }

    @Override public void showDetailCopy() { copyDetailLayout.setVisibility(View.VISIBLE); }
    @Override public void hideDetailCopy() { copyDetailLayout.setVisibility(View.GONE); }

    @Override public void showClearCopyProject() { clearCopyLayout.setVisibility(View.VISIBLE); }
    @Override public void hideClearCopyProject() { clearCopyLayout.setVisibility(View.GONE); }

    @Override public void showLayoutCopyProject() { copyProjectRow.setVisibility(View.VISIBLE); }
    @Override public void hideLayoutCopyProject() { copyProjectRow.setVisibility(View.GONE); }

    @Override public void setValueCheckCopyContact(boolean checked)    { contactCheckBox.setChecked(checked); }
    @Override public void setValueCheckCopyAbzar(boolean checked)      { abzarCheckBox.setChecked(checked); }
    @Override public void setValueCheckCopyMarahel(boolean checked)    { marahelCheckBox.setChecked(checked); }
    @Override public void setValueCheckCopyAjza(boolean checked)       { ajzaCheckBox.setChecked(checked); }
    @Override public void setValueCheckCopyHesabBanki(boolean checked) { hesabBankiCheckBox.setChecked(checked); }
    @Override public void setValueCheckCopySandogh(boolean checked)    { sandoghCheckBox.setChecked(checked); }

    @Override
    public void startShahr(long idOstan) {
        Intent intent = new Intent(this, ShahrActivity.class);
        // Passes the ostan id just chosen to ShahrActivity under key_id_ostan. The pick returns
        // under request code 88 with id_shahr and name_shahr.
        intent.putExtra("key_id_ostan", idOstan);
        startActivityForResult(intent, 88);
    }

    @Override
    public void startOstanActivity() {
        Intent intent = new Intent(this, OstanActivity.class);
        startActivityForResult(intent, 44);
    }

    @Override
    public void startNoeProject(List<OptionItem> choices) {
        ChoiceDialog choiceDialog = new ChoiceDialog(this, choices, getString(ResourceIds2.selectNoeProject));
        // The dialog is captured so the selection handler can dismiss it before passing the option
        // on.
        choiceDialog.setOnItemSelected(option -> onNoeSelected(choiceDialog, option));
        choiceDialog.show();
    }

    @Override
    public void showDialogSendToServer() { sendDialog.show(); }

    @Override
    public void startSelectUnit() {
        // The OK result returns under request code 432 with id_unit and name_unit, which go to
        // presenter.setUnit.
        Intent intent = new Intent(this, UnitMoneyActivity.class);
        startActivityForResult(intent, 432);
    }

}
