/*
 * Binds the form's inputs to AddEvlavoPresenter in both directions. Text watchers push every edit
 * of the name, the description and each coding row into the presenter. The presenter writes loaded
 * values and visibility back through the MainView methods. The six coding rows are held by index
 * in codingLayouts and codingInputs, so the presenter can address them as 0 to 5. Save is handed
 * to the presenter's validation and upload, with a loading dialog shown meanwhile. Cancel asks for
 * confirmation before closing, and the level chooser passes the selected count back to the
 * presenter.
 */
package com.valvatec.safariar.valvatec.widgets.evlavo.add;

import app.data.BaseActivity;

import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;

import app.ui.choice.ChoiceDialog;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.StringRes;

import app.ui.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;

import context.OptionItem;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Add or edit form for one evlavo record with up to six coding rows. On save it returns the record
 * id to the caller as "id_abzar_create".
 */
public class AddEvlavo extends BaseActivity implements AddEvlavoInterface.MainView {

    private DCEditText            nameInput;
    private DCEditText            descriptionInput;
    private LinearLayout          codingsSection;
    /**
     * Holds rows 0 to 5, filled in initCodingFields. showItemCodings and hideItemCodings index
     * into it directly, so any index outside 0 to 5 throws.
     */
    private LinearLayout[]        codingLayouts;
    private View                  saveButton;
    private View                  cancelButton;
    private LinearLayout          codingSectionLayout;
    private AddEvlavoPresenter     presenter;
    private DCEditText            codingInput0, codingInput1, codingInput2,
            codingInput3, codingInput4, codingInput5;
    /**
     * Uses the same 0-to-5 order as codingLayouts; both the watcher index and setTextItemCodings
     * rely on it.
     */
    private List<DCEditText>      codingInputs;
    private DCTextView            countText;
    private DCTextView            titleText;
    /**
     * Shown by showDialog while a save is being sent, and dismissed by hideDialog.
     */
    private LoadingDialog         progressDialog;
    private LinearLayout          codingRow0, codingRow1, codingRow2,
            codingRow3, codingRow4, codingRow5;

    /**
     * Needs bindViews and initCodingFields to have run first, since it registers listeners on the
     * bound views and walks codingInputs.
     */
    private void bindListeners() {
        saveButton.setOnClickListener(this::onSaveClick);
        cancelButton.setOnClickListener(this::onCancelClick);

        findViewById(IdRes.layout_select_sath).setOnClickListener(this::onSelectItemClick);

        // The whole current text is pushed on every change. This includes changes made by the
        // presenter's own setName during init, so the record's title follows the field.
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setName(s.toString());
            }
        });

        descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setDescription(s.toString());
            }
        });

        // finalIndex ties each watcher to its row: typing in the third input calls setCodingValue
        // with index 2. The presenter ignores that call when the row is beyond its current coding
        // count.
        for (int index = 0; index < codingInputs.size(); index++) {
            DCEditText input = codingInputs.get(index);
            final int finalIndex = index;
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // It sends the input's getNumberString value rather than the Editable's text.
                    presenter.setCodingValue(input.getNumberString(), finalIndex);
                }
            });
        }
    }

    /**
     * Any exception from validation or from starting the upload is printed and swallowed, so the
     * form stays open.
     */
    private void onSaveClick(View v) {
        try {
            presenter.onSaveClick();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bindViews() {
        countText = findViewById(IdRes.txt_tedad_sath);
        codingsSection = findViewById(IdRes.layout_items_coding);
        // The layout ids are numbered 1 to 6 while the fields are numbered 0 to 5, so edt_coding_1
        // becomes index 0.
        codingInput0 = findViewById(IdRes.edt_coding_1);
        codingInput1 = findViewById(IdRes.edt_coding_2);
        codingInput2 = findViewById(IdRes.edt_coding_3);
        codingInput3 = findViewById(IdRes.edt_coding_4);
        codingInput4 = findViewById(IdRes.edt_coding_5);
        codingInput5 = findViewById(IdRes.edt_coding_6);

        codingRow0 = findViewById(IdRes.layout_coding_1);
        codingRow1 = findViewById(IdRes.layout_coding_2);
        codingRow2 = findViewById(IdRes.layout_coding_3);
        codingRow3 = findViewById(IdRes.layout_coding_4);
        codingRow4 = findViewById(IdRes.layout_coding_5);
        codingRow5 = findViewById(IdRes.layout_coding_6);

        nameInput = findViewById(IdRes.edt_name);
        descriptionInput = findViewById(IdRes.edt_sharh);
        titleText = findViewById(IdRes.txt_title);
        codingSectionLayout = findViewById(IdRes.layout_coding);
        saveButton = findViewById(IdRes.btn_save);
        cancelButton = findViewById(IdRes.btn_cancel);
    }

    private void initCodingFields() {
        codingLayouts = new LinearLayout[6];
        codingLayouts[0] = codingRow0;
        codingLayouts[1] = codingRow1;
        codingLayouts[2] = codingRow2;
        codingLayouts[3] = codingRow3;
        codingLayouts[4] = codingRow4;
        codingLayouts[5] = codingRow5;

        codingInputs = new ArrayList<>(6);
        codingInputs.add(codingInput0);
        codingInputs.add(codingInput1);
        codingInputs.add(codingInput2);
        codingInputs.add(codingInput3);
        codingInputs.add(codingInput4);
        codingInputs.add(codingInput5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_add_evlavo);

        presenter = new AddEvlavoPresenter(this);
        progressDialog = new LoadingDialog(this);

        bindViews();
        // Listeners are attached before init, so the name, description and coding texts that init
        // sets fire the watchers and flow back into the presenter's record. A missing "id_abzar"
        // extra arrives as 0L.
        initCodingFields();
        bindListeners();
        presenter.init(getIntent().getLongExtra("id_abzar",0L));
    }
    private void onCancelClick(View v) {
        presenter.onCancelClick();
    }

    private void onSelectItemClick(View v) {
        presenter.onSelectItemClick();
    }

    @Override
    public void hideItemCodings(int index) {
        codingLayouts[index].setVisibility(View.GONE);
    }

    /**
     * hideLayoutCoding hides the whole coding section, while hideLayoutItemsCodings hides only the
     * row container inside it. The presenter hides the container alone when there are no codings.
     */
    @Override
    public void hideLayoutCoding() {
        codingSectionLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLayoutItemsCodings() {
        codingsSection.setVisibility(View.GONE);
    }

    @Override
    public void setName(String name) {
        nameInput.setText(name);
    }

    @Override
    public void setSharh(String format) {
        descriptionInput.setText(format);
    }

    @Override
    public void setTextItemCodings(int index, String text) {
        // Setting text here fires that row's watcher, which writes the value back into the
        // presenter's coding at the same index.
        codingInputs.get(index).setText(text);
    }

    @Override
    public void setTextTedadSath(String name) {
        countText.setText(name);
    }

    @Override
    public void setTitleAdd() {
        titleText.setText(StringRes.title_add_evlavo);
    }

    @Override
    public void setTitleEdit() {
        titleText.setText(getString(StringRes.title_edit_evlavo));
    }

    /**
     * Yes finishes without setResult, so the caller gets no created id; no leaves the form as it
     * is.
     */
    @Override
    public void showCancelDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this,
                getString(StringRes.msg_cancel));
        dialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                AddEvlavo.this.finish();
            }

            @Override
            public void no() {

            }
        });
        dialog.show();
    }

    @Override
    public void showDialog() {
        progressDialog.show();
    }

    @Override
    public void showItemCodings(int index) {
        codingLayouts[index].setVisibility(View.VISIBLE);
    }

    @Override
    public void showLayoutCoding() {
        codingSectionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLayoutItemsCodings() {
        codingsSection.setVisibility(View.VISIBLE);
    }

    @Override
    public void startSelectItemSatheCode(List<OptionItem> items) {
        // The items come from the presenter's Weekday.buildItems, and applyItemSelection reads the
        // chosen OptionItem's value as a Weekday.
        ChoiceDialog dialog = new ChoiceDialog(this, items,
                getString(StringRes.title_select_sath));

        dialog.setOnItemSelectedListener(item -> onCodingItemSelected(dialog, item));

        dialog.show();
    }
    private void onCodingItemSelected(ChoiceDialog dialog, OptionItem item) {
        // The chooser is dismissed before the presenter reshapes the coding rows for the chosen
        // count.
        dialog.dismiss();
        presenter.applyItemSelection(item);
    }

    @Override
    public void finishActivity(long idAbzar_create) {
        // The id comes from the presenter, which passes 0 when the saved record has no id.
        Intent intent = new Intent();
        intent.putExtra("id_abzar_create", idAbzar_create);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void hideDialog() {
        progressDialog.dismiss();
    }
}
