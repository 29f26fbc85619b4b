/*
 * Shows a form for creating or editing a note made of a description, a date and an optional
 * contact, then sends it to the server. onCreate finds the views and reads the intent extras,
 * which decide between new and edit mode. In edit mode it loads the stored note and fills the form
 * from it. The yaddasht Catalog collects the chosen date as its code; the contact field holds the
 * picked Property until save copies it in. Saving validates the form, fills the Catalog, runs a
 * YaddashtService and finishes with RESULT_OK on final success.
 */
package com.valvatec.safariar.valvatec.yaddasht.add;

import app.calendar.adapter.CalendarAdapter;
import app.data.BaseActivity;
import app.data.SelectMode;
import calendar.DayPagerFragment;
import app.data2.ContactRepository;
import app.data2.UserSession;
import app.data2.YaddashtRepository;
import app.database.gen.Catalog;
import app.database.gen.Property;
import app.calendar.PersianDateUtils;
import app.dates.CalendarDay;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import com.valvatec.safariar.valvatec.R;
import toast.ToastUtils;
import app.ui.LoadingDialog;
import app.util.KeyboardUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface;
import com.valvatec.safariar.valvatec.model.server.upload.YaddashtService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.widgets.mokhatab.list.MokhatabinActivity;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.List;
import java.util.Objects;

public class AddYaddashtActivity extends BaseActivity {

    private DCEditText descriptionInput;
    private DCTextView titleView;
    private DCTextView dateView;
    private DCTextView contactNameView;
    private LinearLayout saveButton;
    private LinearLayout cancelButton;
    private LinearLayout contactContainer;
    private RelativeLayout contactPicker;
    private RelativeLayout datePicker;

    /**
     * Working copy of the note; its code holds the chosen date string that validation, the date
     * picker and the save all read, and edit mode replaces it with the stored note.
     */
    private Catalog yaddasht = new Catalog();
    /**
     * Null means no contact is selected; setContact keeps this field and the contact views in
     * step.
     */
    private Property contact = new Property();

    private String userToken;
    private String initialDate = "";
    /**
     * Defaults to 0 when the extra is absent; only a positive id switches the screen into edit
     * mode.
     */
    private long noteId;
    private boolean isEditMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_yaddasht);

        findViews();
        readIntentExtras();
        initDatePicker();
        bindContactListeners();
        initButtons();

        if (isEditMode) {
            yaddasht = YaddashtRepository.findNote(UserSession.getProjectId(), noteId);
            populateForm();
        }

        // Made once per activity instance and passed to every YaddashtService, so repeated save
        // attempts reuse the same request id.
        userToken = KeyboardUtils.generateRequestId();
    }

    private void findViews() {
        titleView        = findViewById(R.id.thfr_title_text_view);
        saveButton       = findViewById(R.id.thfr_add_button);
        cancelButton     = findViewById(R.id.thfr_cancel_button);

        descriptionInput = findViewById(R.id.adyad_description_edit_text);
        contactNameView  = findViewById(R.id.adyad_contact_name_text_view);
        dateView         = findViewById(R.id.adyad_select_date_text_view);

        contactPicker    = findViewById(R.id.adyad_select_contact_button);
        datePicker       = findViewById(R.id.adyad_select_date_button);
        contactContainer = findViewById(R.id.adyad_cancel_contact_container);
    }

    private void readIntentExtras() {
        noteId = getIntent().getLongExtra("id_note", 0);
        if (noteId > 0) {
            isEditMode = true;
        } else {
            // Only read for a new note; in edit mode the date comes from the loaded note instead.
            initialDate = getIntent().getStringExtra("tarikh_note");
        }
    }

    // ── UI Binding ────────────────────────────────────────────────────────────

    private void bindContactListeners() {
        // Method references receive the clicked View, which these handlers ignore.
        contactPicker.setOnClickListener(this::openContactPicker);
        contactContainer.setOnClickListener(this::clearContact);
    }

    private void initDatePicker() {
        setDate(PersianDateUtils.parseDayItem(initialDate));
        datePicker.setOnClickListener(this::openDatePicker);
    }

    private void initButtons() {
        titleView.setText(R.string.add_yaddasht_title);
        saveButton.setOnClickListener(this::saveYaddasht);
        cancelButton.setOnClickListener(this::confirmCancel);
    }

    // ── Form Population (edit mode) ───────────────────────────────────────────

    private void populateForm() {
        descriptionInput.setText(yaddasht.getName());
        // The note's unitId is looked up as a contact's server id in the current project;
        // setContact shows the no-contact text if the result is null.
        setContact(ContactRepository.findContactByServerId(UserSession.getProjectId(), yaddasht.getUnitId()));
        setDate(PersianDateUtils.parseDayItem(yaddasht.getCode()));
    }

    // ── Actions ───────────────────────────────────────────────────────────────

    private void openContactPicker(View view) {
        Intent intent = new Intent(this, MokhatabinActivity.class);
        intent.putExtra("type_mokhatabin_key", SelectMode.SINGLE_SELECT.getValue());
        // The same request code 2332 is checked in onActivityResult to accept the picked contact.
        startActivityForResult(intent, 2332);
    }

    private void clearContact(View view) {
        setContact(null);
    }

    private void openDatePicker(View view) {
        // Seeds the picker with the note's current date string before the dialog is created.
        DayPagerFragment.setDate(yaddasht.getCode());
        DayPagerFragment pager = createDatePickerDialog();

        // The click listener is registered on CalendarAdapter after the dialog is shown; a tap
        // closes the dialog and stores that day through setDate, and long taps are ignored.
        CalendarAdapter.setClickDayListener(new ClickDayCalenderInterface() {
            @Override
            public void onClick(CalendarDay calendarDay) {
                pager.dismiss();
                setDate(calendarDay);
            }

            @Override
            public void onLongClick(CalendarDay calendarDay) {}
        });
    }

    private void saveYaddasht(View view) {
        if (!validateInput()) return;

        readFormIntoYaddasht();

        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // A note without a server id is new and gets stored, otherwise it is updated
        SendDataHandeler handler = yaddasht.getId() == null
                ? new YaddashtService(userToken, yaddasht, TypeActionServerEnum.STORE)
                : new YaddashtService(userToken, yaddasht, TypeActionServerEnum.UPDATE);

        // The loading dialog is dismissed on every onFinish; FINAL_ERROR shows the message with
        // toast type 3, FINAL_SUCCESS shows it with type 1 and closes with RESULT_OK, and any
        // other state does nothing further.
        handler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                loadingDialog.dismiss();
                if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    ToastUtils.show(AddYaddashtActivity.this, message, ToastUtils.DURATION, 3);
                } else if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    ToastUtils.show(AddYaddashtActivity.this, message, ToastUtils.DURATION, 1);
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                loadingDialog.dismiss();
                ToastUtils.show(AddYaddashtActivity.this, errorCode.getMessage(AddYaddashtActivity.this), ToastUtils.DURATION, 3);
            }

            @Override
            public void onChangeStateSendData(List states) {}

            @Override
            public void onInvalidUser() {
                // Passes an invalid-user response on to the activity's own onInvalidUser.
                AddYaddashtActivity.this.onInvalidUser();
            }
        });

        // The result listener is attached before sending starts, so every callback reaches it.
        handler.startSending();
    }

    private void confirmCancel(View view) {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.cancel_confirm_message));
        dialog.setCancelItem(new CancelItem() {
            // Finishing here sets no result, so the caller never gets RESULT_OK from a cancelled
            // form.
            @Override public void yes() { finish(); }
            @Override public void no()  {}
        });
        dialog.show();
    }

    // ── Setters ───────────────────────────────────────────────────────────────

    private void setContact(Property selected) {
        // The clear button container is visible only while a contact is selected, so clearing
        // cannot be offered when nothing is picked.
        contact = selected;
        if (selected == null) {
            contactNameView.setText(getString(R.string.no_contact_selected));
            contactContainer.setVisibility(View.GONE);
        } else {
            contactNameView.setText(ContactRepository.getFullName(selected));
            contactContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setDate(CalendarDay day) {
        if (day != null) {
            dateView.setText(PersianDateUtils.formatFullDate(day, this));
            // The day is stored as a date string on the Catalog; validateInput checks this string,
            // not the text shown in dateView.
            yaddasht.setCode(PersianDateUtils.toDateString(day.getDate()));
        } else {
            dateView.setText("");
            // An empty code makes validateInput refuse the save with the empty-date message.
            yaddasht.setCode("");
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private void readFormIntoYaddasht() {
        if (contact == null) {
            // A null unitId lets an edited note drop a previously linked contact.
            yaddasht.setUnitId(null);
        } else {
            yaddasht.setUnitId(contact.getId());
        }
        // The note is always tied to the current session's project id, as the contact lookups are.
        yaddasht.setCategoryId(UserSession.getProjectId());
        yaddasht.setName(Objects.requireNonNull(descriptionInput.getText()).toString());
    }

    private DayPagerFragment createDatePickerDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        DayPagerFragment fragment = new DayPagerFragment();
        // The dialog is shown before it is returned, so the day-click listener can dismiss it.
        fragment.show(fragmentManager, "dialog_fragment");
        return fragment;
    }

    private boolean validateInput() {
        // Only exactly empty text is rejected; a description made of spaces passes.
        if (Objects.requireNonNull(descriptionInput.getText()).toString().equals("")) {
            ToastUtils.show(this, getString(R.string.error_empty_description), ToastUtils.DURATION, 3);
            return false;
        }
        // The date counts as missing when the code is null or empty, for example when the picker
        // left no date.
        if (yaddasht.getCode() == null || yaddasht.getCode().equals("")) {
            ToastUtils.show(this, getString(R.string.error_empty_date), ToastUtils.DURATION, 3);
            return false;
        }
        return true;
    }

    // ── Activity Result ───────────────────────────────────────────────────────

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2332 && resultCode == RESULT_OK) {
            // A missing extra gives 0, which is then looked up like any other server id.
            long contactId = data.getLongExtra("id_select_contact", 0);
            setContact(ContactRepository.findContactByServerId(UserSession.getProjectId(), contactId));
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the listener registered through CalendarAdapter so no later day click calls back
        // into this destroyed activity.
        CalendarAdapter.setClickDayListener(null);
        super.onDestroy();
    }
}
