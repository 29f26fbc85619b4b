/*
 * Lets the user edit the note list filter: the contacts, a start and an end date, a sort field
 * with its order, and the search text. onCreate copies the shared
 * MororYaddashtHaActivity.fileFilter into a working filter and fills the views from it. Each
 * picker or clear button then updates the working filter and its own view. Save reads in the
 * search text, publishes the working filter to the shared field and calls the registered finish
 * listener. Cancel asks for confirmation and closes without applyFilter.
 */
package com.valvatec.safariar.valvatec.report.moror_yaddashtha.filter_moror_yaddashtha;

import app.calendar.PersianDateUtils;
import app.calendar.adapter.CalendarAdapter;
import app.data.BaseActivity;
import app.data.SelectMode;
import app.data2.ContactRepository;
import app.data2.UserSession;
import app.database.gen.Property;
import app.domain.SortField;
import app.domain.SortOrder;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import calendar.DayPagerFragment;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface;
import com.valvatec.safariar.valvatec.file_old_version.interface_new_view.OnFinishTaskInterface;
import com.valvatec.safariar.valvatec.report.moror_yaddashtha.moror_yaddashtha.MororYaddashtHaActivity;
import com.valvatec.safariar.valvatec.widgets.mokhatab.list.MokhatabinActivity;

import context.FileFilter;
import context.OptionItem;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import app.dates.CalendarDay;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import app.sort.SortDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Edits a working FileFilter built from MororYaddashtHaActivity.fileFilter; the result is written
 * back only on save.
 */
public class FilterMororYaddashtActivity extends BaseActivity {

  private DCTextView titleText, contactsText, startDateText, endDateText, typeText;
  private LinearLayout
      saveButton,
      cancelLayout,
      selectContactsLayout,
      typeLayout,
      startDateLayout,
      endDateLayout;
  private DCEditText searchInput;
  private LinearLayout clearContactsLayout, clearStartDateLayout, clearEndDateLayout;
  /**
   * Static and shared by every instance; it must be registered through setOnFinishTask before save
   * is tapped, because onSaveClick calls it without a check.
   */
  private static OnFinishTaskInterface finishListener;

  private FileFilter filter;
  /**
   * optionList holds one name per sort field, indexed by field code; labelList holds two labels
   * per field; initOptions fills both.
   */
  private ArrayList<String> optionList = new ArrayList<String>();
  private ArrayList<String> labelList = new ArrayList<String>();

  /**
   * The search text is read from the input only here, at save time, so typing changes nothing in
   * the filter until save.
   */
  private void applyFilter() {
    filter.setSearchText(searchInput.getText().toString());

    // Publishes the working filter as the shared one that the list screen reads.
    MororYaddashtHaActivity.fileFilter = filter;
  }

  private void bindStartDateListeners() {
    startDateLayout.setOnClickListener(v -> onStartDateClick(v));
    clearStartDateLayout.setOnClickListener(v -> onClearStartDate(v));
  }

  private void bindTypeListener() {
    typeLayout.setOnClickListener(v -> onTypeClick(v));
  }

  private void bindEndDateListeners() {
    endDateLayout.setOnClickListener(v -> onEndDateClick(v));
    clearEndDateLayout.setOnClickListener(v -> onClearEndDate(v));
  }

  private void bindContactListeners() {
    selectContactsLayout.setOnClickListener(v -> onSelectContacts(v));
    clearContactsLayout.setOnClickListener(v -> onClearContacts(v));
  }

  private void setupButtons() {
    titleText.setText(ResourceIds2.filter_yaddasht_title);
    saveButton.setOnClickListener(v -> onSaveClick(v));
    cancelLayout.setOnClickListener(v -> onCancelClick(v));
  }

  private void findViews() {
    saveButton = (LinearLayout) findViewById(IdRes.filter_save_linear);
    cancelLayout = (LinearLayout) findViewById(IdRes.filter_cancel_linear);
    titleText = (DCTextView) findViewById(IdRes.select_sabt_konandeh_title);
    selectContactsLayout = (LinearLayout) findViewById(IdRes.filter_contacts_linear);
    contactsText = (DCTextView) findViewById(IdRes.filter_contacts_text);
    startDateLayout = (LinearLayout) findViewById(IdRes.filter_start_date_linear);
    startDateText = (DCTextView) findViewById(IdRes.filter_start_date_text);
    endDateLayout = (LinearLayout) findViewById(IdRes.filter_end_date_linear);
    endDateText = (DCTextView) findViewById(IdRes.filter_end_date_text);
    typeLayout = (LinearLayout) findViewById(IdRes.filter_type_linear);
    typeText = (DCTextView) findViewById(IdRes.filter_type_text);
    searchInput = (DCEditText) findViewById(IdRes.filter_search_edit);
    clearContactsLayout = (LinearLayout) findViewById(IdRes.filter_clear_contacts_linear);
    clearStartDateLayout = (LinearLayout) findViewById(IdRes.filter_clear_start_date_linear);
    clearEndDateLayout = (LinearLayout) findViewById(IdRes.filter_clear_end_date_linear);
  }

  /**
   * Both lists are cleared first so that a second call does not duplicate entries. The order must
   * follow the sort field codes, since code 0 maps to the first name and to labels 0 and 1.
   */
  private void initOptions() {
    optionList.clear();
    optionList.add(getString(ResourceIds2.sort_field_first));
    optionList.add(getString(ResourceIds2.sort_field_second));
    labelList.clear();
    labelList.add(getString(ResourceIds2.sort_field_first_ascending));
    labelList.add(getString(ResourceIds2.sort_field_first_descending));
    labelList.add(getString(ResourceIds2.sort_field_second_ascending));
    labelList.add(getString(ResourceIds2.sort_field_second_descending));
  }

  private void updateStartDate() {
    // Null and the empty string both mean no start date; onClearStartDate stores the empty string.
    if (filter.getStartDate() != null && !filter.getStartDate().equals("")) {
      clearStartDateLayout.setVisibility(View.VISIBLE);
      startDateText.setText(
          PersianDateUtils.formatFullDate(PersianDateUtils.parseDayItem(filter.getStartDate()), this));
    } else {
      clearStartDateLayout.setVisibility(View.GONE);
    }
  }

  private void updateSearchText() {
    // A null search text leaves the input as it is laid out.
    if (filter.getSearchText() != null) {
      searchInput.setText(filter.getSearchText());
    }
  }

  private void updateType() {
    // labelList holds an ascending and a descending label per sort field
    if (filter.getSortOrder() == SortOrder.NOZOLI) {
      // For example, sort field code 1 in NOZOLI order picks index 1 * 2 + 1 = 3, the second
      // field's descending label; any other order picks index 2.
      typeText.setText(labelList.get(filter.getSortField().getCode() * 2 + 1));
    } else {
      typeText.setText(labelList.get(filter.getSortField().getCode() * 2));
    }
  }

  private void updateEndDate() {
    if (filter.getEndDate() != null && !filter.getEndDate().equals("")) {
      clearEndDateLayout.setVisibility(View.VISIBLE);
      endDateText.setText(
          PersianDateUtils.formatFullDate(PersianDateUtils.parseDayItem(filter.getEndDate()), this));
    } else {
      clearEndDateLayout.setVisibility(View.GONE);
    }
  }

  private void initContacts() {
    refreshContacts();
  }

  /**
   * Must run before any update or refresh method, because all of them read filter; each field is
   * taken from the shared filter one at a time.
   */
  private void loadFilter() {
    filter =
        new FileFilter(
            MororYaddashtHaActivity.fileFilter.getContacts(),
            MororYaddashtHaActivity.fileFilter.getStartDate(),
            MororYaddashtHaActivity.fileFilter.getEndDate(),
            MororYaddashtHaActivity.fileFilter.getSearchText(),
            MororYaddashtHaActivity.fileFilter.getSortOrder(),
            MororYaddashtHaActivity.fileFilter.getSortField());
  }

  private void onStartDateClick(View view) {
    // Seeds the picker with the current start date before the picker is shown.
    DayPagerFragment.setDate(filter.getStartDate());
    FragmentManager fm = getSupportFragmentManager();
    final DayPagerFragment dayPagerFragment = new DayPagerFragment();
    dayPagerFragment.show(fm, "dialog_fragment");
    // The day listener is set on CalendarAdapter statically, so the last picker opened owns it;
    // the end date picker replaces it in the same way.
    CalendarAdapter.setClickDayListener(
        new ClickDayCalenderInterface() {
          @Override
          public void onClick(CalendarDay calendarDay) {
            dayPagerFragment.dismiss();
            if (calendarDay == null) {
              clearStartDateLayout.setVisibility(View.GONE);
            } else {
              clearStartDateLayout.setVisibility(View.VISIBLE);
            }

            startDateText.setText(PersianDateUtils.formatFullDate(calendarDay, FilterMororYaddashtActivity.this));
            // Stores the date as a string, the form that updateStartDate later parses back with
            // parseDayItem.
            filter.setStartDate(PersianDateUtils.toDateString(calendarDay.getDate()));
          }

          @Override
          public void onLongClick(CalendarDay calendarDay) {}
        });
  }

  private void onClearStartDate(View view) {
    startDateText.setText("");
    // The empty string is the no-date marker that updateStartDate checks.
    filter.setStartDate("");
    clearStartDateLayout.setVisibility(View.GONE);
  }

  /**
   * Builds one option per sort field, keyed by its index, and preselects the one whose index
   * matches the current field code; if none matches, the preselected option stays a blank
   * OptionItem.
   */
  private void onTypeClick(View view) {
    List<OptionItem> optionItems = new ArrayList<OptionItem>();
    OptionItem selectedOption = new OptionItem();
    for (int i = 0; i < optionList.size(); i++) {
      optionItems.add(new OptionItem(i, optionList.get(i)));
      if (i == filter.getSortField().getCode()) {
        selectedOption = new OptionItem(i, optionList.get(i));
      }
    }
    SortDialog sortDialog = new SortDialog(FilterMororYaddashtActivity.this, optionItems, selectedOption, filter.getSortOrder());
    sortDialog.setOnSortSelectedListener((optionItem, sortType) -> {
      // The option key is the index set above, turned back into a SortField by its code.
      filter.setSortField(SortField.fromCode((Integer) optionItem.getKey()));
      filter.setSortOrder(sortType);

      // Chooses the label the same way updateType does, using the new field and order.
      if (filter.getSortOrder() == SortOrder.NOZOLI) {
        typeText.setText(labelList.get(filter.getSortField().getCode() * 2 + 1));
      } else {
        typeText.setText(labelList.get(filter.getSortField().getCode() * 2));
      }
    });
    sortDialog.show();
  }

  private void onEndDateClick(View view) {
    // Seeds the picker with the current end date; the rest mirrors onStartDateClick but writes the
    // end date.
    DayPagerFragment.setDate(filter.getEndDate());

    FragmentManager fm = getSupportFragmentManager();
    final DayPagerFragment dayPagerFragment = new DayPagerFragment();
    dayPagerFragment.show(fm, "dialog_fragment");
    CalendarAdapter.setClickDayListener(
        new ClickDayCalenderInterface() {
          @Override
          public void onClick(CalendarDay calendarDay) {
            dayPagerFragment.dismiss();
            if (calendarDay == null) {
              clearEndDateLayout.setVisibility(View.GONE);
            } else {
              clearEndDateLayout.setVisibility(View.VISIBLE);
            }

            endDateText.setText(PersianDateUtils.formatFullDate(calendarDay, FilterMororYaddashtActivity.this));
            filter.setEndDate(PersianDateUtils.toDateString(calendarDay.getDate()));
          }

          @Override
          public void onLongClick(CalendarDay calendarDay) {}
        });
  }

  private void onClearEndDate(View view) {
    endDateText.setText("");
    filter.setEndDate("");
    clearEndDateLayout.setVisibility(View.GONE);
  }

  private void onSelectContacts(View view) {
    // Sends the ids of the contacts already in the filter, so the picker opens with them marked.
    long[] selectedContacts = new long[filter.getContacts().size()];
    for (int i = 0; i < filter.getContacts().size(); i++) {
      selectedContacts[i] = ((Property) filter.getContacts().get(i)).getId();
    }

    Intent intent = new Intent(FilterMororYaddashtActivity.this, MokhatabinActivity.class);
    intent.putExtra("type_mokhatabin_key", SelectMode.MULTI_SELECT.getValue());
    intent.putExtra("list_mokhatabin_key", selectedContacts);

    // onActivityResult matches this request code, 4363.
    startActivityForResult(intent, 4363);
  }

  private void onClearContacts(View view) {
    // Empties the filter's list in place; refreshContacts then shows the none-selected text and
    // hides this button.
    filter.getContacts().clear();
    refreshContacts();
  }

  private void onSaveClick(View view) {
    // applyFilter runs before the listener so that the listener sees the new shared filter.
    applyFilter();
    finishListener.onFinish();
    finish();
  }

  private void onCancelClick(View view) {
    // Confirming closes the screen without applyFilter, so the working filter is not published;
    // declining keeps the screen open.
    ConfirmDialog cancelItem =
        new ConfirmDialog(FilterMororYaddashtActivity.this, getString(ResourceIds2.cancel_filter_question));
    cancelItem.setCancelItem(
        new CancelItem() {
          @Override
          public void yes() {
            finish();
          }

          @Override
          public void no() {}
        });
    cancelItem.show();
  }

  private void refreshContacts() {
    // An empty list shows the placeholder and hides the clear button. Otherwise the names are
    // joined: three contacts give name1, separator, space, name2, separator, space, name3, with no
    // separator after the last name.
    if (filter.getContacts().size() == 0) {
      clearContactsLayout.setVisibility(View.GONE);
      contactsText.setText(getString(ResourceIds2.no_contact_selected));
    } else {
      clearContactsLayout.setVisibility(View.VISIBLE);
      StringBuilder stringBuilder = new StringBuilder();

      boolean first = true;
      for (Property contact : (List<Property>) filter.getContacts()) {
        if (!first) {
          stringBuilder.append(getString(ResourceIds2.contact_name_separator) + " ");
        }

        stringBuilder.append(ContactRepository.getFullName(contact));
        first = false;
      }
      contactsText.setText(stringBuilder.toString());
    }
  }

  /**
   * Registers the listener called on save; because it is static, it outlives this screen and also
   * serves the next one.
   */
  public static void setOnFinishTask(OnFinishTaskInterface listener) {
    finishListener = listener;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 4363) {
      if (resultCode == RESULT_OK) {
        MyApplication.getApiClient().resetPrototypes();
        List<Property> contacts =
            new ArrayList<>();
        // requireNonNull throws if the picker's result holds no id array; each id is looked up in
        // the current project.
        for (long id : Objects.requireNonNull(data.getLongArrayExtra("ids_select_conatcts"))) {
          contacts.add(
              ContactRepository.findContactByServerId(UserSession.getProjectId(), id));
        }
        // selecting every contact is stored as no contact filter
        if (contacts
            .size()
            == ContactRepository.getFavoriteContacts(UserSession.getProjectId())
                .size()) {
          // Compared by count only: with 5 favorite contacts, any 5 returned ids empty the list,
          // which then shows as no contact filter.
          filter.getContacts().clear();
        } else {
          // Any other count replaces the list's contents with the picked contacts.
          filter.getContacts().clear();
          filter.getContacts().addAll(contacts);
        }

        refreshContacts();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceIds.file_filer_layout);

    // Order matters: the labels come before updateType, the views before any listener or text, and
    // loadFilter before initContacts and every update call.
    initOptions();
    findViews();
    setupButtons();
    loadFilter();
    bindContactListeners();
    initContacts();
    bindStartDateListeners();
    updateStartDate();
    bindEndDateListeners();
    updateEndDate();
    bindTypeListener();
    updateType();
    updateSearchText();
  }
}
