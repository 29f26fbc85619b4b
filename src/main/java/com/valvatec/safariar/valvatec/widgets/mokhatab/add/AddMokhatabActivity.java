/*
 * Drives a form that creates or edits a contact record (a Property) with its contact channels, a
 * variable number of phone rows stored as Measurement items, and optional hour, day and month rate
 * items. onCreate reads the project's multi-phone setting, loads any existing contact from the
 * intent, binds views, builds the option lists, wires click handlers and then fills the form, and
 * later steps read fields set by earlier ones. Form state lives in shared fields: channels mirrors
 * the adapter, phoneCount tracks the visible phone rows, and hourItem, dayItem and monthItem hold
 * the chosen rates. On save, input is validated, copied back into contact and phones, and handed
 * to ContactService as STORE or UPDATE, whose result SendResultListener handles.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.add;

import com.valvatec.safariar.valvatec.R;

import app.database.gen.QueryRecord;

import app.accounting.SettingsCategory;
import app.accounting.ConstructionStage;
import app.accounting.ContractParty;
import app.accounting.PeriodUnit;
import app.accounting.Weekday;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.PersianDateUtils;
import app.data.BaseActivity;
import app.data2.CodingRepository;
import app.data2.ContactRepository;
import app.data2.PayRateStore;
import app.data2.ProjectSettingHelper;
import app.data2.UserSession;
import app.database.gen.Measurement;
import app.database.gen.Property;
import app.ui.LoadingDialog;
import app.util.KeyboardUtils;
import app.util.PersianNumbers;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.ContactService;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import context.ContactChannel;
import context.OptionItem;

import contact.ContactType;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;
import ui.salary.AddSalaryFragment;
import app.ui.choice.ChoiceDialog;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;

/**
 * Form for adding or editing a contact kept in contact, with its channels, up to six phone rows
 * and optional hour, day and month rates. Edit mode is entered when the intent carries a positive
 * "id_contact" that is found in the current project.
 */
public class AddMokhatabActivity extends BaseActivity {

    private LinearLayout rateRow, hourRow, dayRow, monthRow;
    private RelativeLayout kindSelector, countSelector;
    private DCTextView titleText, kindText, hourTitle, hourValue, dayTitle, dayValue, monthTitle, monthValue, countLabel;
    private LinearLayout phoneSection, phoneRow1Layout, phoneRow2Layout, phoneRow3Layout, phoneRow4Layout, phoneRow5Layout, phoneRow6Layout;
    private LinearLayout clearHourButton, clearDayButton, clearMonthButton;
    private LinearLayout saveButton, cancelButton, addChannelButton;
    private DCEditText firstNameInput, lastNameInput, organizationInput, positionInput;
    private RecyclerView channelList;
    private DCEditText phoneInput1, phoneInput2, phoneInput3, phoneInput4, phoneInput5, phoneInput6;
    private ContactInfoAdapter channelAdapter;
    /**
     * The record being built or edited; replaced in loadContactFromIntent when a stored contact is
     * found, and its floors field holds the chosen ContractParty code, with 0 meaning no kind
     * picked yet.
     */
    private Property contact = new Property();
    /**
     * Phone rows as Measurement items; in edit mode first loaded from CodingRepository for
     * display, then rebuilt by collectPhones on save.
     */
    private List<Measurement> phones = new ArrayList<>();
    /**
     * One rate item per period; null means no rate of that period, and only the non-null ones are
     * sent on save.
     */
    private QueryRecord hourItem, dayItem, monthItem;
    /**
     * True only when the intent id matched a stored contact; selects UPDATE instead of STORE and
     * enables the end-date lookup in the rate views.
     */
    private boolean editMode = false;
    private List<ContactChannel> channels = new ArrayList<>();
    /**
     * channelLabels and channelTypes are parallel lists: the label at index i names the type at
     * index i, which addChannelEntry relies on.
     */
    private ArrayList<String> channelLabels = new ArrayList<>();
    private ArrayList<ContactType> channelTypes = new ArrayList<>();
    /**
     * Seven labels whose index equals a phone count, so countOptions.get(n) is the label for n
     * phones.
     */
    private ArrayList<String> countOptions = new ArrayList<>();
    /**
     * Project setting read in onCreate; when false the count row is hidden and the form starts
     * with zero phone rows.
     */
    private boolean multiPhoneEnabled = false;
    /**
     * Number of visible phone rows, kept in 0..6 by setPhoneCount; validation and collectPhones
     * only look at the first phoneCount inputs.
     */
    private int phoneCount = 0;
    private LinearLayout countRow;


    /**
     * Checks only the rows currently shown: with phoneCount 0 it returns true, and with phoneCount
     * 2 an empty third input is ignored because that row is hidden and emptied.
     */
    private boolean arePhonesFilled() {

        if (phoneCount >= 1 && phoneInput1.getText().toString().equals(""))
            return false;

        if (phoneCount >= 2 && phoneInput2.getText().toString().equals(""))
            return false;

        if (phoneCount >= 3 && phoneInput3.getText().toString().equals(""))
            return false;

        if (phoneCount >= 4 && phoneInput4.getText().toString().equals(""))
            return false;

        if (phoneCount >= 5 && phoneInput5.getText().toString().equals(""))
            return false;

        if (phoneCount >= 6 && phoneInput6.getText().toString().equals(""))
            return false;

        return true;
    }

    private void showRateRow() {
        rateRow.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in order and stop at the first failure with its own toast: at least one of first
     * or last name, a picked kind (floors not 0), then every visible phone row filled. Example: an
     * empty first name with last name "A" passes the name check.
     */
    private boolean validateInput() {
        if (firstNameInput.getText().toString().equals("") && lastNameInput.getText().toString().equals("")) {
            ToastUtils.show(this, getString(R.string.error_name_required), ToastUtils.DEFAULT, 3);
            return false;
        }
        if (contact.getFloors() == 0) {
            ToastUtils.show(this, getString(R.string.error_contact_type_required), ToastUtils.DEFAULT, 3);
            return false;
        }
        if (!arePhonesFilled()) {
            ToastUtils.show(this, getString(R.string.error_phone_numbers_required), ToastUtils.DEFAULT, 3);
            return false;
        }
        return true;
    }

    /**
     * Rebuilds phones from scratch, so items loaded in edit mode are replaced rather than appended
     * to; each visible row n gives one item whose label is the typed number, height the Weekday
     * constant for row n, and weight the ConstructionStage.SABET code.
     */
    private void collectPhones() {
        phones.clear();

        if (phoneCount >= 1) {
            Measurement p = new Measurement();
            p.setLabel(phoneInput1.getNumberString());
            p.setHeight(Weekday.ONE.getCode());
            p.setWeight(ConstructionStage.SABET.getCode());
            phones.add(p);
        }

        if (phoneCount >= 2) {
            Measurement p = new Measurement();
            p.setLabel(phoneInput2.getNumberString());
            p.setHeight(Weekday.TWO.getCode());
            p.setWeight(ConstructionStage.SABET.getCode());
            phones.add(p);
        }

        if (phoneCount >= 3) {
            Measurement p = new Measurement();
            p.setLabel(phoneInput3.getNumberString());
            p.setHeight(Weekday.THREE.getCode());
            p.setWeight(ConstructionStage.SABET.getCode());
            phones.add(p);
        }

        if (phoneCount >= 4) {
            Measurement p = new Measurement();
            p.setLabel(phoneInput4.getNumberString());
            p.setHeight(Weekday.FOUR.getCode());
            p.setWeight(ConstructionStage.SABET.getCode());
            phones.add(p);
        }

        if (phoneCount >= 5) {
            Measurement p = new Measurement();
            p.setLabel(phoneInput5.getNumberString());
            p.setHeight(Weekday.FIVE.getCode());
            p.setWeight(ConstructionStage.SABET.getCode());
            phones.add(p);
        }

        if (phoneCount >= 6) {
            Measurement p = new Measurement();
            p.setLabel(phoneInput6.getNumberString());
            p.setHeight(Weekday.SIX.getCode());
            p.setWeight(ConstructionStage.SABET.getCode());
            phones.add(p);
        }
    }

    /**
     * Copies the text fields into contact, stamps the current project id, snapshots the adapter
     * items into channels, writes the channel values into contact and finally rebuilds the phone
     * list; onSaveClick calls it after validateInput and before building the service.
     */
    private void fillContactFromForm() {
        contact.setTitle(firstNameInput.getText().toString());
        contact.setAddress(lastNameInput.getText().toString());
        contact.setCity(organizationInput.getText().toString());
        contact.setPhone(positionInput.getText().toString());
        contact.setProjectId(UserSession.getProjectId());

        channels.clear();
        channels.addAll(channelAdapter.getItems());

        // Copy each channel value into the contact; types without an entry are cleared.
        outer:
        for (ContactType type : channelTypes) {
            // For each type the first channel of that type wins and continue outer skips the rest,
            // so rows MOBAIL "a" then MOBAIL "b" leave province set to "a".
            for (ContactChannel contactChannel : channels) {
                if (contactChannel.getType() == type) {
                    // This type-to-field mapping must match the one loadFormData reads back, or
                    // stored values would reappear under a different channel type.
                    switch (type) {
                        case MOBAIL:
                            contact.setProvince(contactChannel.getValue());
                            continue outer;
                        case TELEPHON:
                            contact.setEmail(contactChannel.getValue());
                            continue outer;
                        case FAX:
                            contact.setWebsite(contactChannel.getValue());
                            continue outer;
                        case EMAIL:
                            contact.setPostalCode(contactChannel.getValue());
                            continue outer;
                        case ADDRESS:
                            contact.setNotes(contactChannel.getValue());
                            continue outer;
                        case NOTE:
                            contact.setFileName(contactChannel.getValue());
                            continue outer;
                        default:
                            continue outer;
                    }
                }
            }
            // Reached only when no channel of this type is in the list, so deleting a row clears
            // the stored value instead of keeping the old one.
            switch (type) {
                case MOBAIL:
                    contact.setProvince(null);
                    break;
                case TELEPHON:
                    contact.setEmail(null);
                    break;
                case FAX:
                    contact.setWebsite(null);
                    break;
                case EMAIL:
                    contact.setPostalCode(null);
                    break;
                case ADDRESS:
                    contact.setNotes(null);
                    break;
                case NOTE:
                    contact.setFileName(null);
                    break;
            }
        }

        collectPhones();
    }

    private void bindItemRemoveClicks() {
        clearHourButton.setOnClickListener(this::onHourRemoveClick);
        clearDayButton.setOnClickListener(this::onDayRemoveClick);
        clearMonthButton.setOnClickListener(this::onMonthRemoveClick);
    }

    /**
     * Hiding a row also empties its input, so lowering the count discards typed numbers that would
     * otherwise reappear when the row is shown again.
     */
    private void setPhoneRowVisible(boolean visible, LinearLayout row, DCEditText input) {
        if (visible) {
            row.setVisibility(View.VISIBLE);
        } else {
            row.setVisibility(View.GONE);
            input.setText("");
        }
    }

    /**
     * Only wires the count picker here; setupCountSection later repeats the visibility choice and
     * fills the rows.
     */
    private void setupCountRow() {
        if (!multiPhoneEnabled) {
            countRow.setVisibility(View.GONE);
        } else {
            countRow.setVisibility(View.VISIBLE);
        }
        countSelector.setOnClickListener(this::showCountPicker);
    }

    /**
     * Must run before loadFormData, whose addChannelEntry looks types up in these lists, and
     * before setupCountSection, which reads labels from countOptions.
     */
    private void initChannelLists() {
        channelLabels.clear();
        channelTypes.clear();
        channelLabels.add(getString(R.string.contact_mobile));
        channelTypes.add(ContactType.MOBAIL);
        channelLabels.add(getString(R.string.contact_telephone));
        channelTypes.add(ContactType.TELEPHON);
        channelLabels.add(getString(R.string.contact_fax));
        channelTypes.add(ContactType.FAX);
        channelLabels.add(getString(R.string.contact_email));
        channelTypes.add(ContactType.EMAIL);
        channelLabels.add(getString(R.string.contact_address));
        channelTypes.add(ContactType.ADDRESS);
        channelLabels.add(getString(R.string.contact_note));
        channelTypes.add(ContactType.NOTE);

        // Seven entries so that indices 0 to 6 line up with phone counts.
        countOptions.clear();
        countOptions.add(getString(R.string.phone_count_none));
        countOptions.add(getString(R.string.phone_count_one));
        countOptions.add(getString(R.string.phone_count_two));
        countOptions.add(getString(R.string.phone_count_three));
        countOptions.add(getString(R.string.phone_count_four));
        countOptions.add(getString(R.string.phone_count_five));
        countOptions.add(getString(R.string.phone_count_six));
    }

    /**
     * Touches only data, so it can run before views are bound. A missing id (-1) or 0 keeps a
     * fresh contact in add mode; a positive id not found in the current project also falls back to
     * a fresh contact with editMode still false.
     */
    private void loadContactFromIntent() {
        MyApplication.getApiClient().resetPrototypes();
        long contactId = getIntent().getLongExtra("id_contact", -1);
        if (contactId > 0) {
            contact = ContactRepository.findContactByServerId(UserSession.getProjectId(), contactId);
            if (contact != null) {
                // Phones are loaded here but only shown in setupCountSection when multi-phone is
                // enabled.
                phones = CodingRepository.getCodingsByModel(SettingsCategory.CONTACT, contact.getId());
                editMode = true;
            } else {
                contact = new Property();
            }
        }
    }

    private void bindViews() {
        saveButton = findViewById(R.id.btn_save);
        cancelButton = findViewById(R.id.btn_cancel);
        titleText = findViewById(R.id.txt_title);
        firstNameInput = findViewById(R.id.edt_first_name);
        lastNameInput = findViewById(R.id.edt_last_name);
        organizationInput = findViewById(R.id.edt_organization);
        positionInput = findViewById(R.id.edt_position);
        channelList = findViewById(R.id.rcv_channels);
        addChannelButton = findViewById(R.id.btn_add_channel);
        kindSelector = findViewById(R.id.lay_contact_type);
        kindText = findViewById(R.id.txt_contact_type);
        rateRow = findViewById(R.id.lay_rate);
        hourRow = findViewById(R.id.lay_hour_rate);
        hourTitle = findViewById(R.id.txt_hour_rate_title);
        hourValue = findViewById(R.id.txt_hour_rate_value);
        dayRow = findViewById(R.id.lay_day_rate);
        dayTitle = findViewById(R.id.txt_day_rate_title);
        dayValue = findViewById(R.id.txt_day_rate_value);
        monthRow = findViewById(R.id.lay_month_rate);
        monthTitle = findViewById(R.id.txt_month_rate_title);
        monthValue = findViewById(R.id.txt_month_rate_value);
        countLabel = findViewById(R.id.txt_phone_count);
        phoneSection = findViewById(R.id.lay_phones);
        phoneRow1Layout = findViewById(R.id.lay_phone_1);
        phoneRow2Layout = findViewById(R.id.lay_phone_2);
        phoneRow3Layout = findViewById(R.id.lay_phone_3);
        phoneRow4Layout = findViewById(R.id.lay_phone_4);
        phoneRow5Layout = findViewById(R.id.lay_phone_5);
        phoneRow6Layout = findViewById(R.id.lay_phone_6);
        phoneInput1 = findViewById(R.id.edt_phone_1);
        phoneInput2 = findViewById(R.id.edt_phone_2);
        phoneInput3 = findViewById(R.id.edt_phone_3);
        phoneInput4 = findViewById(R.id.edt_phone_4);
        phoneInput5 = findViewById(R.id.edt_phone_5);
        phoneInput6 = findViewById(R.id.edt_phone_6);
        countSelector = findViewById(R.id.lay_phone_count);
        countRow = findViewById(R.id.lay_phone_count_row);
        clearHourButton = findViewById(R.id.btn_remove_hour_rate);
        clearDayButton = findViewById(R.id.btn_remove_day_rate);
        clearMonthButton = findViewById(R.id.btn_remove_month_rate);
    }

    /**
     * Applies setPhoneRowVisible to rows 1 to 6 in order; each false row is hidden and emptied.
     */
    private void setPhoneRowsVisible(boolean row1, boolean row2, boolean row3, boolean row4, boolean row5, boolean row6) {
        setPhoneRowVisible(row1, phoneRow1Layout, phoneInput1);
        setPhoneRowVisible(row2, phoneRow2Layout, phoneInput2);
        setPhoneRowVisible(row3, phoneRow3Layout, phoneInput3);
        setPhoneRowVisible(row4, phoneRow4Layout, phoneInput4);
        setPhoneRowVisible(row5, phoneRow5Layout, phoneInput5);
        setPhoneRowVisible(row6, phoneRow6Layout, phoneInput6);
    }

    /**
     * A failure to hide the keyboard is printed and ignored so it cannot interrupt onRateAdded.
     */
    public void hideKeyboard() {
        try {
            KeyboardUtils.hide(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupAddChannelButton() {
        addChannelButton.setOnClickListener(this::onAddChannelClick);
    }

    private void setupRateClick() {
        rateRow.setOnClickListener(this::showAddRateDialog);
    }

    private void setupKindClick() {
        kindSelector.setOnClickListener(this::showKindPicker);
    }

    /**
     * Builds a new adapter over the given list with the shared label and type lists, and registers
     * refreshChannels as its change listener, so every adapter change comes back through here.
     */
    private void setupChannelAdapter(List<ContactChannel> items) {
        channelAdapter = null;
        channelAdapter = new ContactInfoAdapter(this, channelLabels, channelTypes, items);
        channelList.setLayoutManager(new LinearLayoutManager(this));
        channelList.setAdapter(channelAdapter);
        channelAdapter.setListener(this::refreshChannels);
    }

    /**
     * The title depends on whether contact has an id, not on editMode.
     */
    private void setupTitleAndButtons() {
        if (contact.getId() != null) {
            titleText.setText(R.string.title_edit_contact);
        } else {
            titleText.setText(R.string.title_add_contact);
        }
        saveButton.setOnClickListener(this::onSaveClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * In edit mode the text fields are restored, one channel row is added per non-empty stored
     * channel field, the kind label comes from the stored floors code, and all rate items start
     * cleared so only rates added now are sent. In add mode rates are hidden and the list starts
     * with one empty MOBAIL row.
     */
    private void loadFormData() {
        if (editMode) {
            channels.clear();
            if (contact.getTitle() != null)
                firstNameInput.setText(contact.getTitle());
            if (contact.getAddress() != null)
                lastNameInput.setText(contact.getAddress());
            if (contact.getCity() != null)
                organizationInput.setText(contact.getCity());
            if (contact.getPhone() != null)
                positionInput.setText(contact.getPhone());
            if (contact.getProvince() != null && !contact.getProvince().equals(""))
                addChannelEntry(contact.getProvince(), ContactType.MOBAIL);
            if (contact.getEmail() != null && !contact.getEmail().equals(""))
                addChannelEntry(contact.getEmail(), ContactType.TELEPHON);
            if (contact.getWebsite() != null && !contact.getWebsite().equals(""))
                addChannelEntry(contact.getWebsite(), ContactType.FAX);
            if (contact.getPostalCode() != null && !contact.getPostalCode().equals(""))
                addChannelEntry(contact.getPostalCode(), ContactType.EMAIL);
            if (contact.getNotes() != null && !contact.getNotes().equals(""))
                addChannelEntry(contact.getNotes(), ContactType.ADDRESS);
            if (contact.getFileName() != null && !contact.getFileName().equals(""))
                addChannelEntry(contact.getFileName(), ContactType.NOTE);
            setupChannelAdapter(channels);
            // ContractParty.fromCode maps the stored kind code back to its display label.
            kindText.setText(ContractParty.fromCode(contact.getFloors()).getLabel());
            hourRow.setVisibility(View.GONE);
            hourItem = null;
            dayRow.setVisibility(View.GONE);
            dayItem = null;
            monthRow.setVisibility(View.GONE);
            monthItem = null;
        } else {
            hideRates();
            channels.clear();
            addChannelEntry("", ContactType.MOBAIL);
            setupChannelAdapter(channels);
        }
    }

    /**
     * Fills inputs from up to the first six items and sets phoneCount to their number, capped at
     * 6; null or empty gives 0 and hides the section. Example: three items fill inputs 1 to 3,
     * then setPhoneCount(3) shows rows 1 to 3 and hides and empties rows 4 to 6. Texts are set
     * before setPhoneCount, which clears only rows beyond the count.
     */
    private void showPhones(List<Measurement> items) {
        if (items == null) {
            phoneCount = 0;
            setPhoneCount(phoneCount);
            countLabel.setText(countOptions.get(phoneCount));
            return;
        }
        if (items.size() >= 1) {
            // Stored labels are shown with Persian digits.
            phoneInput1.setText(PersianNumbers.toPersianDigitsString(items.get(0).getLabel()));
            if (items.size() >= 2) {
                phoneInput2.setText(PersianNumbers.toPersianDigitsString(items.get(1).getLabel()));
                if (items.size() >= 3) {
                    phoneInput3.setText(PersianNumbers.toPersianDigitsString(items.get(2).getLabel()));
                    if (items.size() >= 4) {
                        phoneInput4.setText(PersianNumbers.toPersianDigitsString(items.get(3).getLabel()));
                        if (items.size() >= 5) {
                            phoneInput5.setText(PersianNumbers.toPersianDigitsString(items.get(4).getLabel()));
                            if (items.size() >= 6) {
                                phoneInput6.setText(PersianNumbers.toPersianDigitsString(items.get(5).getLabel()));
                                phoneCount = 6;
                                setPhoneCount(phoneCount);
                                countLabel.setText(countOptions.get(phoneCount));
                            } else {
                                phoneCount = 5;
                                setPhoneCount(phoneCount);
                                countLabel.setText(countOptions.get(phoneCount));
                            }
                        } else {
                            phoneCount = 4;
                            setPhoneCount(phoneCount);
                            countLabel.setText(countOptions.get(phoneCount));
                        }
                    } else {
                        phoneCount = 3;
                        setPhoneCount(phoneCount);
                        countLabel.setText(countOptions.get(phoneCount));
                    }
                } else {
                    phoneCount = 2;
                    setPhoneCount(phoneCount);
                    countLabel.setText(countOptions.get(phoneCount));
                }
            } else {
                phoneCount = 1;
                setPhoneCount(phoneCount);
                countLabel.setText(countOptions.get(phoneCount));
            }
        } else {
            phoneCount = 0;
            setPhoneCount(phoneCount);
            countLabel.setText(countOptions.get(phoneCount));
        }
    }

    /**
     * Runs after loadFormData; with the setting off even loaded phones are not shown, phoneCount
     * becomes 0, and collectPhones then sends an empty list.
     */
    private void setupCountSection() {
        if (multiPhoneEnabled) {
            countRow.setVisibility(View.VISIBLE);
            showPhones(phones);
        } else {
            countRow.setVisibility(View.GONE);
            showPhones(null);
        }
    }

    /**
     * The type must be present in channelTypes, so initChannelLists has to run first; the row's
     * title is the label at the same index.
     */
    private void addChannelEntry(String value, ContactType type) {
        int index = channelTypes.indexOf(type);
        ContactChannel entry = new ContactChannel();
        entry.setType(channelTypes.get(index));
        entry.setValue(value);
        entry.setTitle(channelLabels.get(index));
        channels.add(entry);
    }

    /**
     * Each remove button passes its current item to updateRateItem with remove set, which hides
     * that period's row and nulls its field.
     */
    private void onHourRemoveClick(View v) {
        updateRateItem(hourItem, true);
    }

    private void onDayRemoveClick(View v) {
        updateRateItem(dayItem, true);
    }

    private void onMonthRemoveClick(View v) {
        updateRateItem(monthItem, true);
    }

    /**
     * The option's value is its index in countOptions, so picking index 2 shows two phone rows;
     * the label shown is the chosen option's text.
     */
    private void onCountPicked(ChoiceDialog dialog, OptionItem item) {
        dialog.dismiss();
        countLabel.setText(item.getTitle());
        int count = (int) item.getValue();
        setPhoneCount(count);
    }

    /**
     * Options carry value i and text countOptions[i], tying the chosen index to the phone count.
     */
    private void showCountPicker(View v) {
        List<OptionItem> items = new ArrayList<>();
        for (int i = 0; i < countOptions.size(); i++) {
            items.add(new OptionItem(i, countOptions.get(i)));
        }
        ChoiceDialog dialog = new ChoiceDialog(this, items, getString(R.string.title_select_phone_count));
        dialog.setOnChoiceListener(item -> onCountPicked(dialog, item));
        dialog.show();
    }

    private void onAddChannelClick(View v) {
        channelAdapter.addDefaultItem();
    }

    /**
     * Called by AddSalaryFragment with the new rate; the rate's level decides which slot it fills.
     */
    private void onRateAdded(QueryRecord rate) {
        updateRateItem(rate, false);
        hideKeyboard();
    }

    private void showAddRateDialog(View v) {
        FragmentManager fm = getSupportFragmentManager();
        AddSalaryFragment dialog = new AddSalaryFragment();
        dialog.setListener(this::onRateAdded);
        dialog.show(fm, "dialog_add_nerkh");
    }

    /**
     * The option value is a ContractParty whose code is stored in floors; only KARMAND shows the
     * rate row, and any other kind calls hideRates, which also drops chosen rates so they are not
     * sent.
     */
    private void onKindPicked(ChoiceDialog dialog, OptionItem item) {
        dialog.dismiss();
        contact.setFloors(((ContractParty) item.getValue()).getCode());
        kindText.setText(item.getTitle());
        if (contact.getFloors() == ContractParty.KARMAND.getCode()) {
            showRateRow();
        } else {
            hideRates();
        }
    }

    private void showKindPicker(View v) {
        ChoiceDialog dialog = new ChoiceDialog(this, ContractParty.toChoices(), getString(R.string.title_select_contact_type));
        dialog.setOnChoiceListener(item -> onKindPicked(dialog, item));
        dialog.show();
    }

    /**
     * Adapter change callback: copies the adapter's items into channels and builds a new adapter
     * over that list.
     */
    private void refreshChannels() {
        channels.clear();
        channels.addAll(channelAdapter.getItems());
        setupChannelAdapter(channels);
    }

    /**
     * If validation fails only a toast is shown. Otherwise the form is copied into contact and
     * phones, a loading dialog is shown, the non-null rate items are collected, and ContactService
     * starts with UPDATE in edit mode or STORE otherwise; SendResultListener dismisses the dialog
     * when the send ends.
     */
    private void onSaveClick(View v) {
        if (validateInput()) {
            fillContactFromForm();
            LoadingDialog loading = new LoadingDialog(this);
            loading.show();
            List<QueryRecord> subs = new ArrayList<>();
            if (hourItem != null)
                subs.add(hourItem);
            if (dayItem != null)
                subs.add(dayItem);
            if (monthItem != null)
                subs.add(monthItem);
            ContactService service;
            if (editMode) {
                service = new ContactService(contact, phones, subs, TypeActionServerEnum.UPDATE);
            } else {
                service = new ContactService(contact, phones, subs, TypeActionServerEnum.STORE);
            }
            service.setOnMessageResultServer(new SendResultListener(this, loading, service));
            service.startSending();
        }
    }

    /**
     * Asks for confirmation; CancelExitListener finishes the activity only on yes, without setting
     * a result.
     */
    private void onCancelClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.confirm_cancel));
        dialog.setCancelItem(new CancelExitListener(this));
        dialog.show();
    }

    /**
     * Hides the rate row and all three period rows and nulls the items, so a later save sends no
     * rates.
     */
    private void hideRates() {
        rateRow.setVisibility(View.GONE);
        hourRow.setVisibility(View.GONE);
        hourItem = null;
        dayRow.setVisibility(View.GONE);
        dayItem = null;
        monthRow.setVisibility(View.GONE);
        monthItem = null;
    }

    /**
     * The item's level is compared with the PeriodUnit codes to select the hour, day or month
     * slot; a level matching none changes no slot. Adding replaces any earlier item of the same
     * period and refreshes its row, while removing hides the row and nulls the field. The parent
     * id is set to the contact id in both cases.
     */
    private void updateRateItem(QueryRecord item, boolean remove) {
        item.setParentId(contact.getId());
        if (remove) {
            if (item.getLevel() == PeriodUnit.SAATI.getCode()) {
                hourRow.setVisibility(View.GONE);
                hourItem = null;
            } else if (item.getLevel() == PeriodUnit.ROOZANE.getCode()) {
                dayRow.setVisibility(View.GONE);
                dayItem = null;
            } else if (item.getLevel() == PeriodUnit.MAHANE.getCode()) {
                monthRow.setVisibility(View.GONE);
                monthItem = null;
            }
        } else {
            if (item.getLevel() == PeriodUnit.SAATI.getCode()) {
                hourRow.setVisibility(View.VISIBLE);
                hourItem = item;
                updateHourView();
            } else if (item.getLevel() == PeriodUnit.ROOZANE.getCode()) {
                dayRow.setVisibility(View.VISIBLE);
                dayItem = item;
                updateDayView();
            } else if (item.getLevel() == PeriodUnit.MAHANE.getCode()) {
                monthRow.setVisibility(View.VISIBLE);
                monthItem = item;
                updateMonthView();
            }
        }
    }

    /**
     * Sets phoneCount together with the section and row visibility; 0 or any value outside 1 to 6
     * hides the section and all rows, so 9 behaves like 0. Rows above the count are hidden and
     * emptied.
     */
    private void setPhoneCount(int position) {
        switch (position) {
            case 0:
                phoneCount = 0;
                phoneSection.setVisibility(View.GONE);
                setPhoneRowsVisible(false, false, false, false, false, false);
                break;
            case 1:
                phoneCount = 1;
                phoneSection.setVisibility(View.VISIBLE);
                setPhoneRowsVisible(true, false, false, false, false, false);
                break;
            case 2:
                phoneCount = 2;
                phoneSection.setVisibility(View.VISIBLE);
                setPhoneRowsVisible(true, true, false, false, false, false);
                break;
            case 3:
                phoneCount = 3;
                phoneSection.setVisibility(View.VISIBLE);
                setPhoneRowsVisible(true, true, true, false, false, false);
                break;
            case 4:
                phoneCount = 4;
                phoneSection.setVisibility(View.VISIBLE);
                setPhoneRowsVisible(true, true, true, true, false, false);
                break;
            case 5:
                phoneCount = 5;
                phoneSection.setVisibility(View.VISIBLE);
                setPhoneRowsVisible(true, true, true, true, true, false);
                break;
            case 6:
                phoneCount = 6;
                phoneSection.setVisibility(View.VISIBLE);
                setPhoneRowsVisible(true, true, true, true, true, true);
                break;
            default:
                phoneCount = 0;
                phoneSection.setVisibility(View.GONE);
                setPhoneRowsVisible(false, false, false, false, false, false);
                break;
        }
    }

    /**
     * The title reads from the item's start date to an end date. Only in edit mode is PayRateStore
     * asked for an effective rate; if one is found the end shown is the day before that rate's
     * date, otherwise the no-end-date text stays. The value is the getTimeout amount with thousand
     * separators and the session currency unit.
     */
    private void updateHourView() {
        String date = getString(R.string.rate_no_end_date);
        if (!editMode) {
        } else {
            QueryRecord price = PayRateStore.findEffectiveRate(hourItem);
            if (price != null) {
                date = PersianDateUtils.formatDatePersian(this, PersianDateUtils.getPreviousDate(price.getKind()));
            }
        }
        hourTitle.setText(getString(R.string.rate_from) + " " + PersianDateUtils.formatDatePersian(this, hourItem.getKind()) + " " + getString(R.string.rate_to) + " " + date);
        hourValue.setText(PersianNumbers.formatWithSeparators(hourItem.getTimeout()) + " " + UserSession.getCurrencyUnit());
    }

    /**
     * Same steps as updateHourView, applied to dayItem and the day row.
     */
    private void updateDayView() {
        String date = getString(R.string.rate_no_end_date);
        if (!editMode) {
        } else {
            QueryRecord price = PayRateStore.findEffectiveRate(dayItem);
            if (price != null) {
                date = PersianDateUtils.formatDatePersian(this, PersianDateUtils.getPreviousDate(price.getKind()));
            }
        }
        dayTitle.setText(getString(R.string.rate_from) + " " + PersianDateUtils.formatDatePersian(this, dayItem.getKind()) + " " + getString(R.string.rate_to) + " " + date);
        dayValue.setText(PersianNumbers.formatWithSeparators(dayItem.getTimeout()) + " " + UserSession.getCurrencyUnit());
    }

    /**
     * Same steps as updateHourView, applied to monthItem and the month row.
     */
    private void updateMonthView() {
        String date = getString(R.string.rate_no_end_date);
        if (!editMode) {
        } else {
            QueryRecord price = PayRateStore.findEffectiveRate(monthItem);
            if (price != null) {
                date = PersianDateUtils.formatDatePersian(this, PersianDateUtils.getPreviousDate(price.getKind()));
            }
        }
        monthTitle.setText(getString(R.string.rate_from) + " " + PersianDateUtils.formatDatePersian(this, monthItem.getKind()) + " " + getString(R.string.rate_to) + " " + date);
        monthValue.setText(PersianNumbers.formatWithSeparators(monthItem.getTimeout()) + " " + UserSession.getCurrencyUnit());
    }

    /**
     * The order is required: content view before bindViews, the setting before setupCountRow,
     * loadContactFromIntent before the title and form are filled, initChannelLists before
     * loadFormData, and loadFormData before setupCountSection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mokhatab);
        // Read once per creation of the screen.
        multiPhoneEnabled = ProjectSettingHelper.isSettingEnabledA(UserSession.getProjectId());
        loadContactFromIntent();
        bindViews();
        initChannelLists();
        setupRateClick();
        setupAddChannelButton();
        setupKindClick();
        bindItemRemoveClicks();
        setupCountRow();
        setupTitleAndButtons();
        loadFormData();
        setupCountSection();
    }
}
