/*
 * Dialog for creating or editing a salary entry held in a QueryRecord: the radio buttons set its
 * level, the amount field sets its timeout, and the picked date sets its kind. onCreateView
 * inflates the layout and then runs findViews, loadColors, setupViews and bindSalary in that
 * order, because each step uses what the one before it prepared. Callers set the listener, and
 * optionally an existing salary, before the dialog is shown. Save validates the input, writes the
 * amount and hands the record to the listener. Date picking opens a DayPagerFragment, and
 * DateClickListener sends the chosen date back through applyPickedDate.
 */
package ui.salary;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import calendar.DayPagerFragment;

import app.database.gen.QueryRecord;

import app.accounting.PeriodUnit;

import app.calendar.PersianDateUtils;

import app.calendar.adapter.CalendarAdapter;

import app.data2.UserSession;

import app.util.PersianNumbers;

import toast.ToastUtils;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.valvatec.safariar.valvatec.widgets.mokhatab.add_nerkh.OnCreateSalary;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class AddSalaryFragment extends DialogFragment {

    private View rootView;

    private RadioButton hourlyRadio;
    private RadioButton dailyRadio;
    private RadioButton monthlyRadio;
    private RadioGroup periodGroup;

    private DCEditText amountEdit;
    private DCTextView dateView;
    private LinearLayout dateLayout;

    private DCTextView titleView;
    private DCTextView saveView;
    private DCTextView cancelView;

    /**
     * selectedColor and valueColor are both loaded from text_active; all three colors stay 0 until
     * loadColors runs.
     */
    private int selectedColor;
    private int unselectedColor;

    /**
     * Has to be set through setListener before Save is tapped, because onSaveClicked calls it
     * without a null check.
     */
    private OnCreateSalary listener;
    /**
     * Working record. It is a new object built by setSalary, or an empty one that bindSalary
     * creates with level SAATI.
     */
    private QueryRecord salary;

    private int valueColor;

    // ====== متدهای نگهدارنده وضعیت ======

    static void applyPickedDate(AddSalaryFragment fragment, String date) {
        // Gives DateClickListener access to the private setDateText.
        fragment.setDateText(date);
    }

    private void bindSalary() {

        // A new record gets no checked radio and no setDateText call, so its kind stays null and
        // validation will ask for a date.
        if (salary == null) {
            salary = new QueryRecord();
            salary.setLevel(PeriodUnit.SAATI.getCode());

        } else {

            if (salary.getLevel() == PeriodUnit.SAATI.getCode()) {
                // Checking a radio fires onPeriodChecked, which setupViews registered earlier, so
                // the colors are updated and the same level is written back. A level that matches
                // none of the three codes leaves every radio unchecked.
                hourlyRadio.setChecked(true);

            } else if (salary.getLevel() == PeriodUnit.ROOZANE.getCode()) {
                dailyRadio.setChecked(true);

            } else if (salary.getLevel() == PeriodUnit.MAHANE.getCode()) {
                monthlyRadio.setChecked(true);
            }

            amountEdit.setText(PersianNumbers.formatWithSeparators(salary.getTimeout()));
            // Passing the kind through setDateText turns an empty string into null and shows the
            // placeholder.
            setDateText(salary.getKind());
        }

        saveView.setOnClickListener(this::onSaveClicked);
        cancelView.setOnClickListener(this::onCancelClicked);
        dateLayout.setOnClickListener(this::onDateClicked);
    }

    private void setupViews() {

        titleView.setText(UserSession.getCurrencyUnit());

        dateLayout.setElevation(1.5f);
        dateLayout.setTranslationZ(6);

        periodGroup.setOnCheckedChangeListener(this::onPeriodChecked);
    }

    // ====== متدهای رنگ‌بندی ======

    private void loadColors() {
        // getContext must be non-null here, which holds inside onCreateView.
        selectedColor = ContextCompat.getColor(getContext(), ColorRes.text_active);
        valueColor = ContextCompat.getColor(getContext(), ColorRes.text_active);
        unselectedColor = ContextCompat.getColor(getContext(), ColorRes.text_inactive);
    }

    // ====== متدهای پیدا کردن ویوها ======

    private void findViews() {

        saveView = rootView.findViewById(IdRes.save_button);
        cancelView = rootView.findViewById(IdRes.cancel_button);
        periodGroup = rootView.findViewById(IdRes.period_group);
        hourlyRadio = rootView.findViewById(IdRes.hourly_radio);
        dailyRadio = rootView.findViewById(IdRes.daily_radio);
        monthlyRadio = rootView.findViewById(IdRes.monthly_radio);

        amountEdit = rootView.findViewById(IdRes.amount_edit);
        dateLayout = rootView.findViewById(IdRes.date_layout);
        dateView = rootView.findViewById(IdRes.date_text);
        titleView = rootView.findViewById(IdRes.title_text);
    }

    // ====== متدهای داخلی Keyboard ======

    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager)
                    amountEdit.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);

            // The keyboard is toggled only when the input manager is active. Any exception is
            // printed rather than thrown, so save and cancel still dismiss the dialog.
            if (imm.isActive()) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ============================
    //
    //   CLICK HANDLERS
    //
    // ============================

    private void onSaveClicked(View v) {

        if (validateInput()) {

            // validateInput has already made sure a date is set, the text is non-empty and
            // getNumberString parses as a long.
            salary.setTimeout(Long.valueOf(amountEdit.getNumberString()));

            // The listener gets the record before the keyboard is hidden and the dialog is
            // dismissed.
            listener.onCreate(salary);
            hideKeyboard();
            dismiss();
        }
    }

    private void onCancelClicked(View v) {
        hideKeyboard();
        dismiss();
    }

    private void onDateClicked(View v) {

        // Sets the picker's date to the current kind through a static setter, so a null kind is
        // passed on as is.
        DayPagerFragment.setDate(salary.getKind());

        DayPagerFragment final1 = new DayPagerFragment();

        final1.show(getParentFragmentManager(), "dialog_fragment");

        // The day listener is registered statically on CalendarAdapter after the picker is shown.
        // DateClickListener keeps both dialogs so that it can close the picker and pass the date
        // back.
        CalendarAdapter.setClickDayListener(new DateClickListener(this, final1));
    }

    private void onPeriodChecked(RadioGroup v, int checkedId) {

        // Highlights the checked radio and stores its PeriodUnit code as the level. An id that
        // matches none of the three, such as -1 when the group is cleared, changes nothing.
        if (checkedId == IdRes.hourly_radio) {

            hourlyRadio.setTextColor(selectedColor);
            dailyRadio.setTextColor(unselectedColor);
            monthlyRadio.setTextColor(unselectedColor);
            salary.setLevel(PeriodUnit.SAATI.getCode());

        } else if (checkedId == IdRes.daily_radio) {

            hourlyRadio.setTextColor(unselectedColor);
            dailyRadio.setTextColor(selectedColor);
            monthlyRadio.setTextColor(unselectedColor);
            salary.setLevel(PeriodUnit.ROOZANE.getCode());

        } else if (checkedId == IdRes.monthly_radio) {

            hourlyRadio.setTextColor(unselectedColor);
            dailyRadio.setTextColor(unselectedColor);
            monthlyRadio.setTextColor(selectedColor);
            salary.setLevel(PeriodUnit.MAHANE.getCode());
        }
    }

    // ============================
    //
    //   HELPERS
    //
    // ============================

    private void setDateText(String date) {

        // An empty or null date clears the kind and shows the select_date placeholder in
        // unselectedColor. Any other date is stored as given and shown through formatDatePersian
        // in valueColor.
        if (date == null || date.equals("")) {

            salary.setKind(null);

            dateView.setText(getString(ResourceIds2.select_date));

            dateView.setTextColor(unselectedColor);

        } else {

            salary.setKind(date);

            dateView.setText(PersianDateUtils.formatDatePersian(getContext(), salary.getKind()));
            dateView.setTextColor(valueColor);
        }
    }

    /**
     * Checks run in order: date, empty amount, then zero amount only for SAATI and ROOZANE, and
     * each failure shows a toast. For example, a monthly amount of "0" passes and saves 0, while a
     * daily "0" shows error_amount_zero.
     */
    private boolean validateInput() {

        if (salary.getKind() == null) {
            ToastUtils.show(getContext(), getString(ResourceIds2.error_date_required),
           ToastUtils.STYLE_DEFAULT, 3);
            return false;
        }

        if (amountEdit.getText().toString().equals("")) {
            ToastUtils.show(getContext(), getString(ResourceIds2.error_amount_required),ToastUtils.STYLE_DEFAULT, 3);
            return false;
        }

        long salaryAmount = Long.valueOf(amountEdit.getNumberString());

        if (salary.getLevel() == PeriodUnit.SAATI.getCode()
                || salary.getLevel() == PeriodUnit.ROOZANE.getCode()) {

            if (salaryAmount == 0L) {
                ToastUtils.show(getContext(), getString(ResourceIds2.error_amount_zero), ToastUtils.STYLE_DEFAULT, 3);
                return false;
            }
        }

        return true;
    }

    // ============================
    //
    //   LIFECYCLE
    //
    // ============================

    public void setListener(OnCreateSalary listener) {
        this.listener = listener;
    }

    public void setSalary(QueryRecord salary) {
        // The argument must be non-null. Its five fields are copied into a new QueryRecord, so
        // edits in the dialog change the copy, not the caller's object.
        this.salary = new QueryRecord(salary.getOwnerId(), salary.getParentId(),
                salary.getLevel(), salary.getTimeout(), salary.getKind());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the dialog takes the returned view from onCreateView.
        rootView = inflater.inflate(ResourceIds.dialog_add_salary, container, false);

        requireDialog().
                getWindow().
                requestFeature(Window.FEATURE_NO_TITLE);

        requireDialog().
                getWindow().
                setDimAmount(0.2f);

        requireDialog().
                getWindow().
                setBackgroundDrawableResource(android.R.color.transparent);

        // findViews must come first, because each later step reads the view fields.
        findViews();

        loadColors();

        setupViews();

        bindSalary();

        return rootView;
    }
}
