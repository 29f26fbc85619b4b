/*
 * Edits one project's link to an accounting software. A switch turns the link on; the user then
 * picks a software in NarmAfzarHesabdariActivity, chooses how many value rows and type rows to
 * show (one to six each), and fills them in. onCreate looks up views, builds the label lists and
 * wires listeners, and only then loads the stored LayerRecord and its Measurement lists into the
 * rows. The fields layerRecord, level and level_type are shared by every step: the pickers set the
 * counts, and validation and collection read them. Saving validates, turns the visible rows into
 * Measurement lists and hands them to SettingProjectService, whose outcome SaveResultListener
 * reports.
 */
package com.valvatec.safariar.valvatec.project.tanzimat_hesabdari.tanzimat;

import app.resources.ResourceIds2;

import app.database.gen.LayerRecord;
import app.database.gen.Measurement;

import app.accounting.SettingsCategory;
import app.accounting.ConstructionStage;
import app.accounting.Weekday;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.model.server.upload.SettingProjectService;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.project.tanzimat_hesabdari.narmafzar_hesabdari_mvp.NarmAfzarHesabdariActivity;

import app.data2.UserSession;
import app.data2.CodingRepository;
import app.data2.ProjectSettingHelper;

import context.OptionItem;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ColorRes;
import compat.ColorResolver;
import app.data.BaseActivity;
import app.util.PersianNumbers;
import app.ui.LoadingDialog;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import app.ui.choice.ChoiceDialog;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ErtebatBaNarmafzarHesabdariActivity extends BaseActivity {

    private ImageButton btn_ok, btn_cancel;

    /**
     * Each numbered row group below has six fixed slots whose suffix is the row number.
     * showValueCount and showTypeCount reveal the first level or level_type slots and hide the
     * rest, so suffix n is in use only while the matching count is at least n.
     */
    private RelativeLayout layout_toggle_switch, layout_narmafzar, layout_value_level, layout_type_level;
    private LinearLayout layout_switch_container, layout_value_level_picker, layout_type_level_picker;
    private LinearLayout layout_value_level_1, layout_value_level_2, layout_value_level_3, layout_value_level_4, layout_value_level_5, layout_value_level_6;
    private LinearLayout layout_type_level_1, layout_type_level_2, layout_type_level_3, layout_type_level_4, layout_type_level_5, layout_type_level_6;
    /**
     * Detail layouts hold a type row's extra edit text. They are VISIBLE only while that row's
     * label shows type_sabet, and INVISIBLE otherwise, so the row keeps its size.
     */
    private LinearLayout layout_type_detail_1, layout_type_detail_2, layout_type_detail_3, layout_type_detail_4, layout_type_detail_5, layout_type_detail_6;
    private SwitchCompat toggle_switch;
    private DCTextView tv_title, tv_narmafzar, tv_value_level, tv_type_level;
    private DCTextView tv_type_level_1, tv_type_level_2, tv_type_level_3, tv_type_level_4, tv_type_level_5, tv_type_level_6;
    private DCEditText et_value_level_1, et_value_level_2, et_value_level_3, et_value_level_4, et_value_level_5, et_value_level_6;
    private DCEditText et_type_level_1, et_type_level_2, et_type_level_3, et_type_level_4, et_type_level_5, et_type_level_6;

    /**
     * Rows turned into Measurement items on save, in row order, and filled from the repository on
     * load. populateValues and populateTypes read them back by index, so item 0 always belongs to
     * row 1.
     */
    private List<Measurement> list_value, list_type;
    /**
     * Six count labels where index i stands for a count of i + 1. The picker dialogs use the index
     * as item id, and the populate methods look up levelLabels.get(count - 1).
     */
    private ArrayList levelLabels;
    private ArrayList types;
    /**
     * The setting being edited. The archived flag mirrors the switch, and revision and label hold
     * the chosen software. It starts as a fresh object and is replaced in loadSettings when a
     * stored record exists.
     */
    private LayerRecord layerRecord;
    /**
     * Number of visible value rows and type rows, each from 0 to 6, where 0 means no count chosen.
     * hasValidBeforeSave rejects 0, and the has/collect methods use the counts to decide which
     * rows to read.
     */
    private int level, level_type;

    /**
     * Both lists are cleared first, so a repeat call does not duplicate entries. This must run
     * before any picker dialog, populate method or onTypeClicked reads levelLabels or types.
     */
    private void initLabels() {
        levelLabels.clear();
        levelLabels.add(getString(ResourceIds2.level_count_1));
        levelLabels.add(getString(ResourceIds2.level_count_2));
        levelLabels.add(getString(ResourceIds2.level_count_3));
        levelLabels.add(getString(ResourceIds2.level_count_4));
        levelLabels.add(getString(ResourceIds2.level_count_5));
        levelLabels.add(getString(ResourceIds2.level_count_6));
        types.clear();
        types.add(getString(ResourceIds2.type_sabet));
        types.add(getString(ResourceIds2.type_marahel_sakht_1));
        types.add(getString(ResourceIds2.type_ajza_sakht_1));
    }

    /**
     * Checks only the first level_type rows, in order, and returns false at the first bad row. A
     * row is bad when its label still shows the select_type placeholder, or when it shows
     * type_sabet and its detail edit text is empty. A row with any other type needs no detail
     * text.
     */
    private boolean hasValidTypes() {

        if (level_type >= 1) {
            // getText returns a CharSequence, so this compares the label's text object against the
            // placeholder string.
            if (tv_type_level_1.getText().equals(getString(ResourceIds2.select_type))) {
                return false;
            }
            if (tv_type_level_1.getText().toString().equals(getString(ResourceIds2.type_sabet))) {
                // Objects.requireNonNull throws a NullPointerException if the edit text returns a
                // null editable, rather than treating it as empty.
                if (Objects.requireNonNull(et_type_level_1.getText()).toString().equals("")) {
                    return false;
                }
            }
        }

        if (level_type >= 2) {
            if (tv_type_level_2.getText().equals(getString(ResourceIds2.select_type))) {
                return false;
            }
            if (tv_type_level_2.getText().toString().equals(getString(ResourceIds2.type_sabet))) {
                if (Objects.requireNonNull(et_type_level_2.getText()).toString().equals("")) {
                    return false;
                }
            }
        }

        if (level_type >= 3) {
            if (tv_type_level_3.getText().equals(getString(ResourceIds2.select_type))) {
                return false;
            }
            if (tv_type_level_3.getText().toString().equals(getString(ResourceIds2.type_sabet))) {
                if (Objects.requireNonNull(et_type_level_3.getText()).toString().equals("")) {
                    return false;
                }
            }
        }

        if (level_type >= 4) {
            if (tv_type_level_4.getText().equals(getString(ResourceIds2.select_type))) {
                return false;
            }
            if (tv_type_level_4.getText().toString().equals(getString(ResourceIds2.type_sabet))) {
                if (Objects.requireNonNull(et_type_level_4.getText()).toString().equals("")) {
                    return false;
                }
            }
        }

        if (level_type >= 5) {
            if (tv_type_level_5.getText().equals(getString(ResourceIds2.select_type))) {
                return false;
            }
            if (tv_type_level_5.getText().toString().equals(getString(ResourceIds2.type_sabet))) {
                if (Objects.requireNonNull(et_type_level_5.getText()).toString().equals("")) {
                    return false;
                }
            }
        }

        if (level_type >= 6) {
            if (tv_type_level_6.getText().equals(getString(ResourceIds2.select_type))) {
                return false;
            }
            if (tv_type_level_6.getText().toString().equals(getString(ResourceIds2.type_sabet))) {
                if (Objects.requireNonNull(et_type_level_6.getText()).toString().equals("")) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Every visible value row must hold some text; rows beyond level are hidden and skipped. With
     * level 2, only the first two edit texts are checked, so an empty third row never blocks
     * saving.
     */
    private boolean hasValidValues() {
        if (level >= 1) {
            if (Objects.requireNonNull(et_value_level_1.getText()).toString().equals("")) {
                return false;
            }
        }
        if (level >= 2) {
            if (Objects.requireNonNull(et_value_level_2.getText()).toString().equals("")) {
                return false;
            }
        }
        if (level >= 3) {
            if (Objects.requireNonNull(et_value_level_3.getText()).toString().equals("")) {
                return false;
            }
        }
        if (level >= 4) {
            if (Objects.requireNonNull(et_value_level_4.getText()).toString().equals("")) {
                return false;
            }
        }

        if (level >= 5) {
            if (Objects.requireNonNull(et_value_level_5.getText()).toString().equals("")) {
                return false;
            }
        }

        if (level >= 6) {
            if (Objects.requireNonNull(et_value_level_6.getText()).toString().equals("")) {
                return false;
            }
        }
        return true;
    }

    /**
     * With the switch off, nothing is checked and saving proceeds with empty lists. Otherwise the
     * checks run in a fixed order: software, value count, type count, value text, type choices.
     * The first failure shows its own error toast and stops, so the user sees one message at a
     * time.
     */
    private boolean hasValidBeforeSave() {

        if (!toggle_switch.isChecked()) {
            return true;
        }
        if (layerRecord.getRevision() == null) {
            ToastUtils.showToast(this, this.getString(ResourceIds2.error_software_not_selected), ToastUtils.DEFAULT_FONT, 3);
            return false;
        }
        if (level == 0) {
            ToastUtils.showToast(this, this.getString(ResourceIds2.error_value_level_not_selected), ToastUtils.DEFAULT_FONT, 3);
            return false;
        }
        if (level_type == 0) {
            ToastUtils.showToast(this, this.getString(ResourceIds2.error_type_level_not_selected), ToastUtils.DEFAULT_FONT, 3);
            return false;
        }
        if (!hasValidValues()) {
            ToastUtils.showToast(this, this.getString(ResourceIds2.error_values_incomplete), ToastUtils.DEFAULT_FONT, 3);
            return false;
        }
        if (!hasValidTypes()) {
            ToastUtils.showToast(this, this.getString(ResourceIds2.error_types_incomplete), ToastUtils.DEFAULT_FONT, 3);
            return false;
        }
        return true;
    }

    // Drops types already chosen on other rows; keeps the fixed type and this row's own choice
    private void prepareTypeOptions(DCTextView typeLabel, ArrayList options) {
        // ArrayList.remove(Object) drops only the first equal entry and ignores absent ones.
        // Example with rank and depth 1, row 1 set to type_marahel_sakht_1 and row 2 clicked while
        // the other rows show select_type: the list goes [sabet, marahel_1, ajza_1] → [sabet,
        // ajza_1] → [ajza_1, sabet] → [ajza_1, sabet, select_type] → [ajza_1, sabet]. type_sabet
        // therefore always survives, at the end, even when another row already uses it.
        options.remove(tv_type_level_1.getText().toString());
        options.remove(tv_type_level_2.getText().toString());
        options.remove(tv_type_level_3.getText().toString());
        options.remove(tv_type_level_4.getText().toString());
        options.remove(tv_type_level_5.getText().toString());
        options.remove(tv_type_level_6.getText().toString());
        options.remove(getString(ResourceIds2.type_sabet));
        options.add(getString(ResourceIds2.type_sabet));
        options.remove(typeLabel.getText().toString());
        options.add(typeLabel.getText().toString());
        options.remove(getString(ResourceIds2.select_type));
    }

    /**
     * Sets a row's label to the chosen text and adjusts its detail area. type_sabet shows the
     * detail and keeps any text already there. Any other choice hides and empties the detail. The
     * select_type placeholder additionally gets the unselected colour, which marks the row as not
     * yet chosen.
     */
    private void applyTypeSelection(String selected, DCTextView typeLabel, LinearLayout detailLayout, DCEditText detailEditText) {
        typeLabel.setText(selected);
        if (selected.equals(getString(ResourceIds2.type_sabet))) {
            typeLabel.setTextColor(ColorResolver.getColor(ErtebatBaNarmafzarHesabdariActivity.this, ColorRes.text_normal));
            detailLayout.setVisibility(View.VISIBLE);
            return;
        }
        // INVISIBLE rather than GONE keeps the row's width. Clearing the detail text means that
        // picking type_sabet again starts from an empty field.
        detailLayout.setVisibility(View.INVISIBLE);
        detailEditText.setText("");
        if (selected.equals(getString(ResourceIds2.select_type))) {
            typeLabel.setTextColor(ColorResolver.getColor(this, ColorRes.text_unselected));
            return;
        }
        typeLabel.setTextColor(ColorResolver.getColor(ErtebatBaNarmafzarHesabdariActivity.this, ColorRes.text_normal));
    }

    /**
     * Only n from 1 to 6 is a real count. It sets level to n, shows the picker and reveals rows
     * 1..n. Any other n, including 0 or 7, sets level to 0, hides the picker and hides every row.
     * For example, n = 3 leaves rows 1–3 visible with their text kept, while rows 4–6 become GONE
     * and are emptied.
     */
    private void showValueCount(int n) {
        switch (n) {
            case 1:
                level = 1;
                layout_value_level_picker.setVisibility(View.VISIBLE);
                applyValueRows(true, false, false, false, false, false);
                return;
            case 2:
                level = 2;
                layout_value_level_picker.setVisibility(View.VISIBLE);
                applyValueRows(true, true, false, false, false, false);
                return;
            case 3:
                level = 3;
                layout_value_level_picker.setVisibility(View.VISIBLE);
                applyValueRows(true, true, true, false, false, false);
                return;
            case 4:
                level = 4;
                layout_value_level_picker.setVisibility(View.VISIBLE);
                applyValueRows(true, true, true, true, false, false);
                return;
            case 5:
                level = 5;
                layout_value_level_picker.setVisibility(View.VISIBLE);
                applyValueRows(true, true, true, true, true, false);
                return;
            case 6:
                level = 6;
                layout_value_level_picker.setVisibility(View.VISIBLE);
                applyValueRows(true, true, true, true, true, true);
                return;
            default:
                level = 0;
                layout_value_level_picker.setVisibility(View.GONE);
                applyValueRows(false, false, false, false, false, false);
                return;
        }
    }

    /**
     * Same rule as showValueCount, applied to level_type and the type rows. Rows it hides are also
     * reset to the select_type placeholder by setTypeRowState, so a later larger count shows those
     * rows unchosen.
     */
    private void showTypeCount(int n) {
        switch (n) {
            case 1:
                level_type = 1;
                layout_type_level_picker.setVisibility(View.VISIBLE);
                applyTypeRows(true, false, false, false, false, false);
                return;
            case 2:
                level_type = 2;
                layout_type_level_picker.setVisibility(View.VISIBLE);
                applyTypeRows(true, true, false, false, false, false);
                return;
            case 3:
                level_type = 3;
                layout_type_level_picker.setVisibility(View.VISIBLE);
                applyTypeRows(true, true, true, false, false, false);
                return;
            case 4:
                level_type = 4;
                layout_type_level_picker.setVisibility(View.VISIBLE);
                applyTypeRows(true, true, true, true, false, false);
                return;
            case 5:
                level_type = 5;
                layout_type_level_picker.setVisibility(View.VISIBLE);
                applyTypeRows(true, true, true, true, true, false);
                return;
            case 6:
                level_type = 6;
                layout_type_level_picker.setVisibility(View.VISIBLE);
                applyTypeRows(true, true, true, true, true, true);
                return;
            default:
                level_type = 0;
                layout_type_level_picker.setVisibility(View.GONE);
                applyTypeRows(false, false, false, false, false, false);
                return;
        }
    }

    /**
     * Returns both the record and the screen to the "no link" state: container hidden, archived
     * false, software cleared and both counts reset to 0 with every row emptied. It runs when the
     * switch turns off, when the stored record is not archived and when no record exists, so any
     * unsaved entries are discarded.
     */
    private void resetSettings() {
        layout_switch_container.setVisibility(View.GONE);
        layerRecord.setArchived(false);
        layerRecord.setLabel(null);
        layerRecord.setRevision(null);
        tv_narmafzar.setText("");
        showValueCount(0);
        tv_value_level.setText("");
        showTypeCount(0);
        tv_type_level.setText("");
    }

    /**
     * Inverse of the label comparisons in collectTypeItems: maps a stored weight code to its
     * display string. An unknown code yields an empty label, which matches no type string and is
     * not the select_type placeholder.
     */
    private String getTypeLabel(int weight) {
        if (weight == ConstructionStage.SABET.getCode()) {
            return getString(ResourceIds2.type_sabet);
        }
        if (weight == ConstructionStage.MARAHEL_SAKHT_1.getCode()) {
            return getString(ResourceIds2.type_marahel_sakht_1);
        }
        if (weight == ConstructionStage.AJZA_SAKHT_1.getCode()) {
            return getString(ResourceIds2.type_ajza_sakht_1);
        }
        if (weight == ConstructionStage.MARAHEL_SAKHT_2.getCode()) {
            return getString(ResourceIds2.type_marahel_sakht_2);
        }
        if (weight == ConstructionStage.AJZA_SAKHT_2.getCode()) {
            return getString(ResourceIds2.type_ajza_sakht_2);
        }
        return "";
    }

    /**
     * The lambda captures this row's own label, detail layout and edit text, so the single
     * onTypeClicked handler serves all six rows.
     */
    private void bindTypeClick(DCTextView typeLabel, LinearLayout detailLayout, DCEditText detailEditText) {
        typeLabel.setOnClickListener(v -> onTypeClicked(typeLabel, detailLayout, detailEditText, v));
    }

    /**
     * Showing a row leaves its contents untouched. Hiding it empties the detail and resets the
     * label to the placeholder, so a hidden row never carries a choice into validation or
     * collection.
     */
    private void setTypeRowState(boolean visible, LinearLayout row, DCEditText detailEditText, DCTextView typeLabel, LinearLayout detailLayout) {
        if (visible) {
            row.setVisibility(View.VISIBLE);
            return;
        }
        row.setVisibility(View.GONE);
        detailEditText.setText("");
        applyTypeSelection(getString(ResourceIds2.select_type), typeLabel, detailLayout, detailEditText);
    }

    /**
     * Hiding a value row also empties its edit text; showing it keeps whatever text it already
     * holds.
     */
    private void setValueRowState(boolean visible, LinearLayout row, DCEditText valueEditText) {
        if (visible) {
            row.setVisibility(View.VISIBLE);
            return;
        }
        row.setVisibility(View.GONE);
        valueEditText.setText("");
    }

    /**
     * The record's label and revision are cleared here, before loadSettings may replace
     * layerRecord with the stored one. Until the picker returns, the software counts as not
     * selected.
     */
    private void setupNarmafzarSelection() {
        layerRecord.setLabel(null);
        layerRecord.setRevision(null);
        layout_narmafzar.setOnClickListener(v -> {
            // The request code 231 must match the check in onActivityResult, or the chosen
            // software is ignored.
            startActivityForResult(new Intent(ErtebatBaNarmafzarHesabdariActivity.this, NarmAfzarHesabdariActivity.class), 231);
        });
    }

    private void setupButtons() {
        tv_title.setText(getString(ResourceIds2.page_title));
        btn_ok.setOnClickListener(this::onSaveClicked);
        btn_cancel.setOnClickListener(this::onCancelClicked);
    }

    /**
     * Tapping anywhere on the surrounding row flips the switch through onToggleClicked, and the
     * switch's own listener then applies the change.
     */
    private void bindSwitchAndToggle() {
        toggle_switch.setOnCheckedChangeListener(this::onSwitchChanged);
        layout_toggle_switch.setOnClickListener(this::onToggleClicked);
    }

    private void bindTypeClicks() {
        bindTypeClick(tv_type_level_1, layout_type_detail_1, et_type_level_1);
        bindTypeClick(tv_type_level_2, layout_type_detail_2, et_type_level_2);
        bindTypeClick(tv_type_level_3, layout_type_detail_3, et_type_level_3);
        bindTypeClick(tv_type_level_4, layout_type_detail_4, et_type_level_4);
        bindTypeClick(tv_type_level_5, layout_type_detail_5, et_type_level_5);
        bindTypeClick(tv_type_level_6, layout_type_detail_6, et_type_level_6);
    }

    /**
     * layout_value_level opens the value-count dialog, handled by onLevelCountClicked and
     * onValueLevelPicked.
     */
    private void bindLevelCountClick() {
        layout_value_level.setOnClickListener(this::onLevelCountClicked);
    }

    /**
     * layout_type_level opens the type-count dialog, handled by onLevelPickerClicked and
     * onLevelCountPicked.
     */
    private void bindLevelPickerClick() {
        layout_type_level.setOnClickListener(this::onLevelPickerClicked);
    }

    /**
     * One flag per row, in row order. The show methods pass a run of true flags followed by false
     * ones, so visible rows are always a prefix.
     */
    private void applyValueRows(boolean show1, boolean show2, boolean show3, boolean show4, boolean show5, boolean show6) {
        setValueRowState(show1, layout_value_level_1, et_value_level_1);
        setValueRowState(show2, layout_value_level_2, et_value_level_2);
        setValueRowState(show3, layout_value_level_3, et_value_level_3);
        setValueRowState(show4, layout_value_level_4, et_value_level_4);
        setValueRowState(show5, layout_value_level_5, et_value_level_5);
        setValueRowState(show6, layout_value_level_6, et_value_level_6);
    }

    /**
     * Same prefix pattern as applyValueRows, for the type rows. Each hidden row is reset through
     * setTypeRowState.
     */
    private void applyTypeRows(boolean show1, boolean show2, boolean show3, boolean show4, boolean show5, boolean show6) {
        setTypeRowState(show1, layout_type_level_1, et_type_level_1, tv_type_level_1, layout_type_detail_1);
        setTypeRowState(show2, layout_type_level_2, et_type_level_2, tv_type_level_2, layout_type_detail_2);
        setTypeRowState(show3, layout_type_level_3, et_type_level_3, tv_type_level_3, layout_type_detail_3);
        setTypeRowState(show4, layout_type_level_4, et_type_level_4, tv_type_level_4, layout_type_detail_4);
        setTypeRowState(show5, layout_type_level_5, et_type_level_5, tv_type_level_5, layout_type_detail_5);
        setTypeRowState(show6, layout_type_level_6, et_type_level_6, tv_type_level_6, layout_type_detail_6);
    }

    /**
     * Must run right after setContentView and before every other setup step, since all of them
     * dereference these fields.
     */
    private void findViews() {
        btn_ok = findViewById(IdRes.btn_ok);
        btn_cancel = findViewById(IdRes.btn_cancel);
        tv_title = findViewById(IdRes.tv_title);
        layout_toggle_switch = findViewById(IdRes.layout_toggle_switch);
        toggle_switch = findViewById(IdRes.toggle_switch);

        layout_switch_container = findViewById(IdRes.layout_switch_container);
        layout_narmafzar = findViewById(IdRes.layout_narmafzar);
        tv_narmafzar = findViewById(IdRes.tv_narmafzar);

        layout_value_level = findViewById(IdRes.layout_value_level);
        tv_value_level = findViewById(IdRes.tv_value_level);
        layout_value_level_picker = findViewById(IdRes.layout_value_level_picker);
        layout_value_level_1 = findViewById(IdRes.layout_value_level_1);
        layout_value_level_2 = findViewById(IdRes.layout_value_level_2);
        layout_value_level_3 = findViewById(IdRes.layout_value_level_3);
        layout_value_level_4 = findViewById(IdRes.layout_value_level_4);
        layout_value_level_5 = findViewById(IdRes.layout_value_level_5);
        layout_value_level_6 = findViewById(IdRes.layout_value_level_6);
        et_value_level_1 = findViewById(IdRes.et_value_level_1);
        et_value_level_2 = findViewById(IdRes.et_value_level_2);
        et_value_level_3 = findViewById(IdRes.et_value_level_3);
        et_value_level_4 = findViewById(IdRes.et_value_level_4);
        et_value_level_5 = findViewById(IdRes.et_value_level_5);
        et_value_level_6 = findViewById(IdRes.et_value_level_6);

        layout_type_level = findViewById(IdRes.layout_type_level);
        tv_type_level = findViewById(IdRes.tv_type_level);
        layout_type_level_picker = findViewById(IdRes.layout_type_level_picker);
        layout_type_level_1 = findViewById(IdRes.layout_type_level_1);
        layout_type_level_2 = findViewById(IdRes.layout_type_level_2);
        layout_type_level_3 = findViewById(IdRes.layout_type_level_3);
        layout_type_level_4 = findViewById(IdRes.layout_type_level_4);
        layout_type_level_5 = findViewById(IdRes.layout_type_level_5);
        layout_type_level_6 = findViewById(IdRes.layout_type_level_6);
        tv_type_level_1 = findViewById(IdRes.tv_type_level_1);
        tv_type_level_2 = findViewById(IdRes.tv_type_level_2);
        tv_type_level_3 = findViewById(IdRes.tv_type_level_3);
        tv_type_level_4 = findViewById(IdRes.tv_type_level_4);
        tv_type_level_5 = findViewById(IdRes.tv_type_level_5);
        tv_type_level_6 = findViewById(IdRes.tv_type_level_6);
        layout_type_detail_1 = findViewById(IdRes.layout_type_detail_1);
        layout_type_detail_2 = findViewById(IdRes.layout_type_detail_2);
        layout_type_detail_3 = findViewById(IdRes.layout_type_detail_3);
        layout_type_detail_4 = findViewById(IdRes.layout_type_detail_4);
        layout_type_detail_5 = findViewById(IdRes.layout_type_detail_5);
        layout_type_detail_6 = findViewById(IdRes.layout_type_detail_6);
        et_type_level_1 = findViewById(IdRes.et_type_level_1);
        et_type_level_2 = findViewById(IdRes.et_type_level_2);
        et_type_level_3 = findViewById(IdRes.et_type_level_3);
        et_type_level_4 = findViewById(IdRes.et_type_level_4);
        et_type_level_5 = findViewById(IdRes.et_type_level_5);
        et_type_level_6 = findViewById(IdRes.et_type_level_6);
    }

    /**
     * Yes closes the screen without saving or setting a result; no leaves everything as it was.
     */
    private void confirmExit() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(ResourceIds2.exit_confirm_message));
        confirmDialog.setCallback(new CancelItem() {
            @Override
            public void yes() {
                ErtebatBaNarmafzarHesabdariActivity.this.finish();
            }

            @Override
            public void no() {
            }
        });
        confirmDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful return from the software picker started in setupNarmafzarSelection is
        // handled. A cancelled pick keeps the previous software.
        if (requestCode == 231 && resultCode == RESULT_OK) {
            // A missing id extra becomes 0, which is still non-null, so hasValidBeforeSave treats
            // the software as selected.
            layerRecord.setRevision(intent.getLongExtra("id_narmafar", 0));
            layerRecord.setLabel(intent.getStringExtra("name_narmafzar"));
            tv_narmafzar.setText(layerRecord.getLabel());
        }
    }

    /**
     * The order matters. Views must exist before labels, buttons and listeners are set up. Labels
     * must exist before loading fills count text. Listeners must be bound before loadSettings,
     * because its setChecked call relies on onSwitchChanged to show the container.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceIds.activity_ertebat_ba_narmafzar_hesabdari);
        findViews();
        initLabels();
        setupButtons();
        bindSwitchAndToggle();
        setupNarmafzarSelection();
        bindLevelCountClick();
        bindLevelPickerClick();
        bindTypeClicks();
        // Called last: it may check the switch, fire onSwitchChanged, and read levelLabels and
        // every row view.
        loadSettings();
    }

    /**
     * The item id is the label's index in levelLabels, so the count is id + 1. Picking the third
     * label (id 2) calls showValueCount(3) and sets level to 3.
     */
    private void onValueLevelPicked(ChoiceDialog dialog, OptionItem item) {
        dialog.dismiss();
        tv_value_level.setText(item.getLabel());
        showValueCount(((int) (Integer) item.getId()) + 1);

    }

    /**
     * Builds one item per levelLabels entry with id equal to its index. onLevelCountPicked relies
     * on this to turn the id back into a count.
     */
    private void onLevelPickerClicked(View view) {
        List dialogItems = new ArrayList();
        for (int i = 0; i < levelLabels.size(); i++) {
            dialogItems.add(new OptionItem(i, (String) levelLabels.get(i)));
        }

        ChoiceDialog choiceDialog = new ChoiceDialog(ErtebatBaNarmafzarHesabdariActivity.this, dialogItems, getString(ResourceIds2.type_level_dialog_title));
        choiceDialog.setOnItemClick(item -> onLevelCountPicked(choiceDialog, item));

        choiceDialog.show();

    }

    /**
     * Type-count counterpart of onValueLevelPicked: id 0 gives one type row, id 5 gives six.
     */
    private void onLevelCountPicked(ChoiceDialog dialog, OptionItem item) {
        dialog.dismiss();
        tv_type_level.setText(item.getLabel());
        showTypeCount(((int) (Integer) item.getId()) + 1);
    }

    /**
     * Same items as onLevelPickerClicked, but titled for value rows and routed to
     * onValueLevelPicked.
     */
    private void onLevelCountClicked(View view) {
        List dialogItems = new ArrayList();
        for (int i = 0; i < levelLabels.size(); i++) {
            dialogItems.add(new OptionItem(i, (String) levelLabels.get(i)));
        }

        ChoiceDialog choiceDialog = new ChoiceDialog(ErtebatBaNarmafzarHesabdariActivity.this, dialogItems, getString(ResourceIds2.value_level_dialog_title));
        choiceDialog.setOnItemClick(item -> onValueLevelPicked(choiceDialog, item));

        choiceDialog.show();

    }

    /**
     * setChecked notifies the change listener only when the state actually changes, so each tap
     * runs onSwitchChanged exactly once.
     */
    private void onToggleClicked(View view) {
        if (toggle_switch.isChecked()) {
            toggle_switch.setChecked(false);
        } else {
            toggle_switch.setChecked(true);
        }
    }

    /**
     * Turning on only reveals the settings and marks the record archived; earlier entries are not
     * restored. Turning off goes through resetSettings, which wipes the software, the counts and
     * every row.
     */
    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            layout_switch_container.setVisibility(View.VISIBLE);
            layerRecord.setArchived(true);
            return;
        }
        resetSettings();
    }

    /**
     * The item id indexes the same options list the dialog was built from, captured by the lambda,
     * so the id maps back to the exact string shown.
     */
    private void onTypePicked(ChoiceDialog dialog, ArrayList options, DCTextView typeLabel, LinearLayout detailLayout, DCEditText detailEditText, OptionItem item) {
        dialog.dismiss();
        applyTypeSelection((String) options.get((int) (Integer) item.getId()), typeLabel, detailLayout, detailEditText);
    }

    /**
     * Works on a copy of types so the shared base list is never changed. Extra options are added
     * when the record's rank or depth is above 1. prepareTypeOptions then removes choices already
     * used on other rows, so each non-fixed type can be chosen on at most one row at a time.
     */
    private void onTypeClicked(DCTextView typeLabel, LinearLayout detailLayout, DCEditText detailEditText, View clickedView) {
        ArrayList options = new ArrayList(types);
        if (layerRecord.getRank() > 1) {
            options.add(getString(ResourceIds2.rank_type_option));
        }
        if (layerRecord.getDepth() > 1) {
            options.add(getString(ResourceIds2.depth_type_option));
        }
        prepareTypeOptions(typeLabel, options);
        List dialogItems = new ArrayList();
        for (int i = 0; i < options.size(); i++) {
            dialogItems.add(new OptionItem(i, (String) options.get(i)));
        }
        ChoiceDialog choiceDialog = new ChoiceDialog(this, dialogItems, getString(ResourceIds2.select_type));
        choiceDialog.setOnItemClick(item -> onTypePicked(choiceDialog, options, typeLabel, detailLayout, detailEditText, item));
        choiceDialog.show();
    }

    /**
     * Nothing is sent unless hasValidBeforeSave passes.
     */
    private void onSaveClicked(View view) {
        if (!hasValidBeforeSave()) {
            return;
        }
        // The owner id is always overwritten with the current session project before sending.
        layerRecord.setOwnerId(UserSession.getProjectId());

        // With the link on, both lists are rebuilt from the visible rows. With it off, both are
        // emptied, so the service receives the record with no rows.
        if (layerRecord.getArchived()) {
            collectValueItems();
            collectTypeItems();

        } else {
            list_type.clear();
            list_value.clear();
        }
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // The loading dialog is passed to SaveResultListener, which dismisses it when the send
        // finishes. The activity does not dismiss it itself.
        SendDataHandeler settingProjectService = new SettingProjectService(layerRecord, list_type, list_value);
        settingProjectService.setOnMessageResultServer(new SaveResultListener(this, loadingDialog));
        settingProjectService.startSending();
    }

    private void onCancelClicked(View view) {
        confirmExit();
    }

    /**
     * For an archived record, setChecked(true) fires onSwitchChanged, which shows the container
     * and sets archived again. Value rows are looked up by the record's owner id, but type rows by
     * the session project id. Both lists replace the fields, so a later save clears and refills
     * these same lists.
     */
    private void loadExistingData() {
        if (layerRecord.getArchived()) {
            toggle_switch.setChecked(true);
            String label = this.layerRecord.getLabel();
            // A null label would be shown as empty text rather than passed to setText.
            if (label == null) {
                label = "";
            }
            tv_narmafzar.setText(label);
            list_value = CodingRepository.getCodingsByModel(SettingsCategory.TANZIMAT_TANKHAH_DAR, layerRecord.getOwnerId());
            populateValues(list_value);
            list_type = CodingRepository.getCodingsByModel(SettingsCategory.TANZIMAT_PROJECT_DAR_JARYAN, UserSession.getProjectId());
            populateTypes(list_type);
            return;
        }
        resetSettings();
    }

    /**
     * A missing stored record leaves the constructor's fresh LayerRecord with rank and depth 1, so
     * onTypeClicked adds no extra options, and visible false hides the switch row. A found record
     * replaces layerRecord. Its visible flag decides whether the switch row is shown, and
     * loadExistingData fills the rows.
     */
    private void loadSettings() {
        MyApplication.getApiClient().resetPrototypes();
        LayerRecord loaded = ProjectSettingHelper.findByProject(UserSession.getProjectId());
        if (loaded == null) {
            layerRecord.setRank(1);
            layerRecord.setDepth(1);
            layerRecord.setVisible(false);
            layout_toggle_switch.setVisibility(View.GONE);
            resetSettings();
            return;
        }
        layerRecord = loaded;
        if (!layerRecord.getVisible()) {
            layout_toggle_switch.setVisibility(View.GONE);
        }
        loadExistingData();

    }

    /**
     * Builds one Measurement per visible type row, in row order, with height set to that row's
     * Weekday code (ONE for row 1 up to SIX for row 6). type_sabet stores SABET as weight and the
     * detail's number string as label. Any other type stores a null label and the matching stage
     * code. A label matching none of the four leaves setWeight uncalled. Example: level_type 2
     * gives two items, with heights Weekday.ONE and TWO.
     */
    private void collectTypeItems() {
        list_type.clear();
        if (level_type >= 1) {
            Measurement measurement = new Measurement();
            measurement.setHeight(Weekday.ONE.getCode());
            if (tv_type_level_1.getText().toString().equals(getString(ResourceIds2.type_sabet))) {
                measurement.setWeight(ConstructionStage.SABET.getCode());
                measurement.setLabel(et_type_level_1.getNumberString());
            } else {
                // Only type_sabet carries a value, so every other type saves a null label even if
                // stale text sits in the hidden detail field.
                measurement.setLabel(null);
                if (tv_type_level_1.getText().toString().equals(getString(ResourceIds2.type_ajza_sakht_1))) {
                    measurement.setWeight(ConstructionStage.AJZA_SAKHT_1.getCode());
                } else if (tv_type_level_1.getText().toString().equals(getString(ResourceIds2.type_ajza_sakht_2))) {
                    measurement.setWeight(ConstructionStage.AJZA_SAKHT_2.getCode());
                } else if (tv_type_level_1.getText().toString().equals(getString(ResourceIds2.type_marahel_sakht_1))) {
                    measurement.setWeight(ConstructionStage.MARAHEL_SAKHT_1.getCode());
                } else if (tv_type_level_1.getText().toString().equals(getString(ResourceIds2.type_marahel_sakht_2))) {
                    measurement.setWeight(ConstructionStage.MARAHEL_SAKHT_2.getCode());
                }
            }
            list_type.add(measurement);
        }

        if (level_type >= 2) {
            Measurement measurement = new Measurement();
            measurement.setHeight(Weekday.TWO.getCode());
            if (tv_type_level_2.getText().toString().equals(getString(ResourceIds2.type_sabet))) {
                measurement.setWeight(ConstructionStage.SABET.getCode());
                measurement.setLabel(et_type_level_2.getNumberString());
            } else {
                measurement.setLabel(null);
                if (tv_type_level_2.getText().toString().equals(getString(ResourceIds2.type_ajza_sakht_1))) {
                    measurement.setWeight(ConstructionStage.AJZA_SAKHT_1.getCode());
                } else if (tv_type_level_2.getText().toString().equals(getString(ResourceIds2.type_ajza_sakht_2))) {
                    measurement.setWeight(ConstructionStage.AJZA_SAKHT_2.getCode());
                } else if (tv_type_level_2.getText().toString().equals(getString(ResourceIds2.type_marahel_sakht_1))) {
                    measurement.setWeight(ConstructionStage.MARAHEL_SAKHT_1.getCode());
                } else if (tv_type_level_2.getText().toString().equals(getString(ResourceIds2.type_marahel_sakht_2))) {
                    measurement.setWeight(ConstructionStage.MARAHEL_SAKHT_2.getCode());
                }
            }
            list_type.add(measurement);
        }

        if (level_type >= 3) {
            Measurement measurement = new Measurement();
            measurement.setHeight(Weekday.THREE.getCode());
            if (tv_type_level_3.getText().toString().equals(getString(ResourceIds2.type_sabet))) {
                measurement.setWeight(ConstructionStage.SABET.getCode());
                measurement.setLabel(et_type_level_3.getNumberString());
            } else {

                measurement.setLabel(null);
                if (tv_type_level_3.getText().toString().equals(getString(ResourceIds2.type_ajza_sakht_1))) {
                    measurement.setWeight(ConstructionStage.AJZA_SAKHT_1.getCode());
                } else if (tv_type_level_3.getText().toString().equals(getString(ResourceIds2.type_ajza_sakht_2))) {
                    measurement.setWeight(ConstructionStage.AJZA_SAKHT_2.getCode());
                } else if (tv_type_level_3.getText().toString().equals(getString(ResourceIds2.type_marahel_sakht_1))) {
                    measurement.setWeight(ConstructionStage.MARAHEL_SAKHT_1.getCode());
                } else if (tv_type_level_3.getText().toString().equals(getString(ResourceIds2.type_marahel_sakht_2))) {
                    measurement.setWeight(ConstructionStage.MARAHEL_SAKHT_2.getCode());
                }

            }
            list_type.add(measurement);
        }

        if (level_type >= 4) {
            Measurement measurement = new Measurement();
            measurement.setHeight(Weekday.FOUR.getCode());
            if (tv_type_level_4.getText().toString().equals(getString(ResourceIds2.type_sabet))) {
                measurement.setWeight(ConstructionStage.SABET.getCode());
                measurement.setLabel(et_type_level_4.getNumberString());
            } else {

                measurement.setLabel(null);

                if (tv_type_level_4.getText().toString().equals(getString(ResourceIds2.type_ajza_sakht_1))) {
                    measurement.setWeight(ConstructionStage.AJZA_SAKHT_1.getCode());
                } else if (tv_type_level_4.getText().toString().equals(getString(ResourceIds2.type_ajza_sakht_2))) {
                    measurement.setWeight(ConstructionStage.AJZA_SAKHT_2.getCode());
                } else if (tv_type_level_4.getText().toString().equals(getString(ResourceIds2.type_marahel_sakht_1))) {
                    measurement.setWeight(ConstructionStage.MARAHEL_SAKHT_1.getCode());
                } else if (tv_type_level_4.getText().toString().equals(getString(ResourceIds2.type_marahel_sakht_2))) {
                    measurement.setWeight(ConstructionStage.MARAHEL_SAKHT_2.getCode());
                }
            }
            list_type.add(measurement);
        }

        if (level_type >= 5) {
            Measurement measurement = new Measurement();
            measurement.setHeight(Weekday.FIVE.getCode());
            if (tv_type_level_5.getText().toString().equals(getString(ResourceIds2.type_sabet))) {
                measurement.setWeight(ConstructionStage.SABET.getCode());
                measurement.setLabel(et_type_level_5.getNumberString());
            } else {

                measurement.setLabel(null);

                if (tv_type_level_5.getText().toString().equals(getString(ResourceIds2.type_ajza_sakht_1))) {
                    measurement.setWeight(ConstructionStage.AJZA_SAKHT_1.getCode());
                } else if (tv_type_level_5.getText().toString().equals(getString(ResourceIds2.type_ajza_sakht_2))) {
                    measurement.setWeight(ConstructionStage.AJZA_SAKHT_2.getCode());
                } else if (tv_type_level_5.getText().toString().equals(getString(ResourceIds2.type_marahel_sakht_1))) {
                    measurement.setWeight(ConstructionStage.MARAHEL_SAKHT_1.getCode());
                } else if (tv_type_level_5.getText().toString().equals(getString(ResourceIds2.type_marahel_sakht_2))) {
                    measurement.setWeight(ConstructionStage.MARAHEL_SAKHT_2.getCode());
                }
            }
            list_type.add(measurement);
        }

        if (level_type >= 6) {
            Measurement measurement = new Measurement();
            measurement.setHeight(Weekday.SIX.getCode());
            if (tv_type_level_6.getText().toString().equals(getString(ResourceIds2.type_sabet))) {
                measurement.setWeight(ConstructionStage.SABET.getCode());
                measurement.setLabel(et_type_level_6.getNumberString());
            } else {

                measurement.setLabel(null);

                if (tv_type_level_6.getText().toString().equals(getString(ResourceIds2.type_ajza_sakht_1))) {
                    measurement.setWeight(ConstructionStage.AJZA_SAKHT_1.getCode());
                } else if (tv_type_level_6.getText().toString().equals(getString(ResourceIds2.type_ajza_sakht_2))) {
                    measurement.setWeight(ConstructionStage.AJZA_SAKHT_2.getCode());
                } else if (tv_type_level_6.getText().toString().equals(getString(ResourceIds2.type_marahel_sakht_1))) {
                    measurement.setWeight(ConstructionStage.MARAHEL_SAKHT_1.getCode());
                } else if (tv_type_level_6.getText().toString().equals(getString(ResourceIds2.type_marahel_sakht_2))) {
                    measurement.setWeight(ConstructionStage.MARAHEL_SAKHT_2.getCode());
                }
            }
            list_type.add(measurement);
        }
    }

    /**
     * Every value row is stored with weight SABET, height set to its row's Weekday code, and label
     * set to the edit text's number string. Example: level 3 gives three items with heights ONE,
     * TWO and THREE.
     */
    private void collectValueItems() {
        list_value.clear();
        if (level >= 1) {
            Measurement measurement = new Measurement();
            measurement.setHeight(Weekday.ONE.getCode());
            measurement.setWeight(ConstructionStage.SABET.getCode());
            measurement.setLabel(et_value_level_1.getNumberString());
            list_value.add(measurement);
        }

        if (level >= 2) {
            Measurement measurement = new Measurement();
            measurement.setHeight(Weekday.TWO.getCode());
            measurement.setWeight(ConstructionStage.SABET.getCode());
            measurement.setLabel(et_value_level_2.getNumberString());
            list_value.add(measurement);
        }

        if (level >= 3) {
            Measurement measurement = new Measurement();
            measurement.setHeight(Weekday.THREE.getCode());
            measurement.setWeight(ConstructionStage.SABET.getCode());
            measurement.setLabel(et_value_level_3.getNumberString());
            list_value.add(measurement);
        }

        if (level >= 4) {
            Measurement measurement = new Measurement();
            measurement.setHeight(Weekday.FOUR.getCode());
            measurement.setWeight(ConstructionStage.SABET.getCode());
            measurement.setLabel(et_value_level_4.getNumberString());
            list_value.add(measurement);
        }

        if (level >= 5) {
            Measurement measurement = new Measurement();
            measurement.setHeight(Weekday.FIVE.getCode());
            measurement.setWeight(ConstructionStage.SABET.getCode());
            measurement.setLabel(et_value_level_5.getNumberString());
            list_value.add(measurement);
        }

        if (level >= 6) {
            Measurement measurement = new Measurement();
            measurement.setHeight(Weekday.SIX.getCode());
            measurement.setWeight(ConstructionStage.SABET.getCode());
            measurement.setLabel(et_value_level_6.getNumberString());
            list_value.add(measurement);
        }
    }

    /**
     * The list position decides the row: item 0 fills row 1, and so on. The count becomes the list
     * size, capped at 6, and any extra items are ignored. Text is set before showValueCount, which
     * is safe because showValueCount empties only the rows it hides. Example: a three-item list
     * fills rows 1–3, sets level to 3, clears rows 4–6 and shows levelLabels.get(2).
     */
    private void populateValues(List values) {

        if (values == null || values.size() == 0) {
            level = 0;
            showValueCount(0);
            tv_value_level.setText("");
            return;
        }
        // Stored labels pass through PersianNumbers.toPersianDigitsString before being shown.
        et_value_level_1.setText(PersianNumbers.toPersianDigitsString(((Measurement) values.get(0)).getLabel()));
        if (values.size() >= 2) {
            et_value_level_2.setText(PersianNumbers.toPersianDigitsString(((Measurement) values.get(1)).getLabel()));
            if (values.size() >= 3) {
                et_value_level_3.setText(PersianNumbers.toPersianDigitsString(((Measurement) values.get(2)).getLabel()));
                if (values.size() >= 4) {
                    et_value_level_4.setText(PersianNumbers.toPersianDigitsString(((Measurement) values.get(3)).getLabel()));
                    if (values.size() >= 5) {
                        et_value_level_5.setText(PersianNumbers.toPersianDigitsString(((Measurement) values.get(4)).getLabel()));
                        if (values.size() >= 6) {
                            et_value_level_6.setText(PersianNumbers.toPersianDigitsString(((Measurement) values.get(5)).getLabel()));
                            level = 6;
                            showValueCount(level);
                            tv_value_level.setText((CharSequence) levelLabels.get(level - 1));
                            return;
                        }
                        level = 5;
                        showValueCount(level);
                        tv_value_level.setText((CharSequence) levelLabels.get(level - 1));
                        return;
                    }
                    level = 4;
                    showValueCount(level);
                    tv_value_level.setText((CharSequence) levelLabels.get(level - 1));
                    return;
                }
                level = 3;
                showValueCount(level);
                tv_value_level.setText((CharSequence) levelLabels.get(level - 1));
                return;
            }
            level = 2;
            showValueCount(level);
            tv_value_level.setText((CharSequence) levelLabels.get(level - 1));
            return;
        }
        level = 1;
        showValueCount(level);
        tv_value_level.setText((CharSequence) levelLabels.get(level - 1));

    }

    /**
     * Same positional rule as populateValues, with the count capped at 6. Each filled row gets its
     * stage label from getTypeLabel and the normal colour. Only SABET rows show their detail with
     * the stored label; other rows get an empty, INVISIBLE detail. showTypeCount then resets only
     * the rows beyond the count.
     */
    private void populateTypes(List types) {

        if (types == null || types.size() == 0) {
            level_type = 0;
            showTypeCount(0);
            tv_type_level.setText("");
            return;
        }

        tv_type_level_1.setText(getTypeLabel(((Measurement) types.get(0)).getWeight()));
        tv_type_level_1.setTextColor(ColorResolver.getColor(this, ColorRes.text_normal));
        if (((Measurement) types.get(0)).getWeight() == ConstructionStage.SABET.getCode()) {
            et_type_level_1.setText(PersianNumbers.toPersianDigitsString(((Measurement) types.get(0)).getLabel()));
            layout_type_detail_1.setVisibility(View.VISIBLE);
        } else {
            et_type_level_1.setText("");
            layout_type_detail_1.setVisibility(View.INVISIBLE);
        }

        if (types.size() >= 2) {
            tv_type_level_2.setText(getTypeLabel(((Measurement) types.get(1)).getWeight()));
            tv_type_level_2.setTextColor(ColorResolver.getColor(this, ColorRes.text_normal));
            if (((Measurement) types.get(1)).getWeight() == ConstructionStage.SABET.getCode()) {
                et_type_level_2.setText(PersianNumbers.toPersianDigitsString(((Measurement) types.get(1)).getLabel()));
                layout_type_detail_2.setVisibility(View.VISIBLE);
            } else {
                et_type_level_2.setText("");
                layout_type_detail_2.setVisibility(View.INVISIBLE);
            }

            if (types.size() >= 3) {
                tv_type_level_3.setText(getTypeLabel(((Measurement) types.get(2)).getWeight()));
                tv_type_level_3.setTextColor(ColorResolver.getColor(this, ColorRes.text_normal));
                if (((Measurement) types.get(2)).getWeight() == ConstructionStage.SABET.getCode()) {
                    et_type_level_3.setText(PersianNumbers.toPersianDigitsString(((Measurement) types.get(2)).getLabel()));
                    layout_type_detail_3.setVisibility(View.VISIBLE);
                } else {
                    et_type_level_3.setText("");
                    layout_type_detail_3.setVisibility(View.INVISIBLE);
                }

                if (types.size() >= 4) {
                    tv_type_level_4.setText(getTypeLabel(((Measurement) types.get(3)).getWeight()));
                    tv_type_level_4.setTextColor(ColorResolver.getColor(this, ColorRes.text_normal));
                    if (((Measurement) types.get(3)).getWeight() == ConstructionStage.SABET.getCode()) {
                        et_type_level_4.setText(PersianNumbers.toPersianDigitsString(((Measurement) types.get(3)).getLabel()));
                        layout_type_detail_4.setVisibility(View.VISIBLE);
                    } else {
                        et_type_level_4.setText("");
                        layout_type_detail_4.setVisibility(View.INVISIBLE);
                    }

                    if (types.size() >= 5) {
                        tv_type_level_5.setText(getTypeLabel(((Measurement) types.get(4)).getWeight()));
                        tv_type_level_5.setTextColor(ColorResolver.getColor(this, ColorRes.text_normal));
                        if (((Measurement) types.get(4)).getWeight() == ConstructionStage.SABET.getCode()) {
                            et_type_level_5.setText(PersianNumbers.toPersianDigitsString(((Measurement) types.get(4)).getLabel()));
                            layout_type_detail_5.setVisibility(View.VISIBLE);
                        } else {
                            et_type_level_5.setText("");
                            layout_type_detail_5.setVisibility(View.INVISIBLE);
                        }

                        if (types.size() >= 6) {
                            tv_type_level_6.setText(getTypeLabel(((Measurement) types.get(5)).getWeight()));
                            tv_type_level_6.setTextColor(ColorResolver.getColor(this, ColorRes.text_normal));
                            if (((Measurement) types.get(5)).getWeight() == ConstructionStage.SABET.getCode()) {
                                et_type_level_6.setText(PersianNumbers.toPersianDigitsString(((Measurement) types.get(5)).getLabel()));
                                layout_type_detail_6.setVisibility(View.VISIBLE);
                            } else {
                                et_type_level_6.setText("");
                                layout_type_detail_6.setVisibility(View.INVISIBLE);
                            }
                            level_type = 6;
                        } else {
                            level_type = 5;
                        }
                        // Both the five-item and six-item cases end here. level_type is already 5
                        // or 6, so the label index is level_type - 1.
                        showTypeCount(level_type);
                        tv_type_level.setText((CharSequence) levelLabels.get(level_type - 1));
                        return;
                    }
                    level_type = 4;
                    showTypeCount(level_type);
                    tv_type_level.setText((CharSequence) levelLabels.get(level_type - 1));
                    return;
                }
                level_type = 3;
                showTypeCount(level_type);
                tv_type_level.setText((CharSequence) levelLabels.get(level_type - 1));
                return;
            }
            level_type = 2;
            showTypeCount(level_type);
            tv_type_level.setText((CharSequence) levelLabels.get(level_type - 1));
            return;
        }
        level_type = 1;
        showTypeCount(level_type);
        tv_type_level.setText((CharSequence) levelLabels.get(level_type - 1));
    }

    /**
     * Back does not close the screen directly; it asks for confirmation first, the same as the
     * cancel button.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Fields are set before onCreate runs: both counts start at 0, meaning nothing chosen, and all
     * lists start empty. initLabels fills the label lists later.
     */
    public ErtebatBaNarmafzarHesabdariActivity() {

        layerRecord = new LayerRecord();
        list_value = new ArrayList();
        list_type = new ArrayList();
        levelLabels = new ArrayList();
        types = new ArrayList();
        level = 0;
        level_type = 0;
    }

}
