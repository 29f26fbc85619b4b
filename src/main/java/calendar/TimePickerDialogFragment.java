/*
 * Shows a dialog that combines a paged calendar with hour and minute wheels and reports the chosen
 * day and time to an OnSelectDayAndTime listener. setDateTime stores the preset values statically.
 * onCreateView then binds the views, loads the data, selects the preset day and sets the wheels.
 * The chosen day is kept in CalendarPagerAdapter's static instance, which confirm reads together
 * with the wheel names. Cancel reports three nulls.
 */
package calendar;

import app.calendar.PersianDate;
import app.calendar.PersianDateUtils;
import app.calendar.adapter.CalendarAdapter;
import app.dates.CalendarDay;
import app.calendar3.CalendarPagerAdapter;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import toast.ToastUtils;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface;
import com.valvatec.safariar.valvatec.file_old_version.custom_view.CustomNumberPicker;
import com.valvatec.safariar.valvatec.file_old_version.interface_new_view.OnSelectDayAndTime;

import ir.valvatec.dcfontview.DCTextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Objects;

public class TimePickerDialogFragment extends DialogFragment {

    private ArrayList pages = new ArrayList();
    private String[] hourValues;
    private String[] minuteValues;
    private static String date;
    private static String time;
    private static String label;
    private PersianDate selectedDay;
    private OnSelectDayAndTime listener;
    private ViewPager viewPager;
    private View rootView;
    private CustomNumberPicker hourPicker;
    private CustomNumberPicker minutePicker;
    private DCTextView confirmButton;
    private DCTextView cancelButton;

    private void loadData() {
        this.hourValues = PersianDateUtils.getHourNames(getContext());
        this.minuteValues = PersianDateUtils.getMinuteNames(getContext());
        // Only a cache of exactly 480 pages is reused; otherwise createCache builds one. pages
        // takes its own list of the entries before the shared cache is cleared. preloadCache then
        // runs on a new thread, and its errors are only printed.
        if (PersianDateUtils.getCache() != null && PersianDateUtils.getCache().size() == 480) {
            this.pages.addAll(PersianDateUtils.getCache());
        } else {
            this.pages.addAll(PersianDateUtils.createCache());
        }
        PersianDateUtils.clearCache();
        new Thread() { // from class: calendar.TimePickerDialogFragment.1
            @Override // java.lang.Thread, java.lang.Runnable
            public void run() {
                try {
                    PersianDateUtils.preloadCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * With no stored day, the dialog stays open and shows a warning toast. Wheel values are
     * indexes, so an hour wheel at 9 sends hourValues[9]. listener is used without a check, so
     * setListener must come first.
     */
    private void onConfirmClick(View view) {
        if (CalendarPagerAdapter.getInstance() != null) {
            this.listener.onSelect(CalendarPagerAdapter.getInstance(), this.hourValues[this.hourPicker.getValue()], this.minuteValues[this.minutePicker.getValue()]);
            dismiss();
        } else {
            ToastUtils.show(getContext(), getString(ResourceIds2.resId_noDaySelected), ToastUtils.WARNING, 3);
        }
    }

    /**
     * Cancel is reported as onSelect with all three arguments null.
     */
    private void onCancelClick(View view) {
        this.listener.onSelect(null, null, null);
        dismiss();
    }

    private void setupPickers() {
        boolean found;
        this.selectedDay = PersianDateUtils.parseDate(date);
        this.viewPager.setAdapter(new CalendarPagerAdapter(getChildFragmentManager(), this.viewPager, this.pages));
        this.viewPager.setOffscreenPageLimit(1);
        // No parsable date: show page 240, the middle position for 480 pages, and clear any day
        // left by an earlier dialog.
        if (this.selectedDay == null) {
            this.viewPager.setCurrentItem(240);
            CalendarPagerAdapter.setInstance(null);
            found = false;
        } else {
            found = false;
            // A match marks the day selected, stores it for confirm and moves the pager to that
            // page. Afterwards, each later page's inner loop stops at its first non-matching day.
            for (int i = 0; i < this.pages.size(); i++) {
                for (CalendarDay calendarDay : (ArrayList<CalendarDay>) this.pages.get(i)) {
                    if (calendarDay.getDate().isSameDay(this.selectedDay)) {
                        found = true;
                        calendarDay.setSelected(true);
                        CalendarPagerAdapter.setInstance(calendarDay);
                        this.viewPager.setCurrentItem(i);
                        break;
                    } else if (found) {
                        break;
                    }
                }
            }
            if (!found) {
                this.viewPager.setCurrentItem(240);
                CalendarPagerAdapter.setInstance(null);
            }
        }
        // A range of 0 to length - 1 with the names displayed makes getValue an index into
        // hourValues or minuteValues. setDisplayedValues needs max - min + 1 names, and this range
        // gives exactly that.
        this.hourPicker.setWrapSelectorWheel(true);
        this.hourPicker.setMinValue(0);
        this.hourPicker.setMaxValue(this.hourValues.length - 1);
        this.hourPicker.setDisplayedValues(this.hourValues);
        this.minutePicker.setWrapSelectorWheel(true);
        this.minutePicker.setMinValue(0);
        this.minutePicker.setMaxValue(this.minuteValues.length - 1);
        this.minutePicker.setDisplayedValues(this.minuteValues);
        this.confirmButton.setOnClickListener(view -> onConfirmClick(view));
        this.cancelButton.setOnClickListener(view -> onCancelClick(view));
        // Registers, through CalendarAdapter's static setter, a listener with empty callbacks.
        // Confirm reads the day from CalendarPagerAdapter instead.
        CalendarAdapter.setClickDayListener(new ClickDayCalenderInterface() { // from class: calendar.TimePickerDialogFragment.2
            @Override // com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface
            public void onClick(CalendarDay calendarDay2) {
            }

            @Override // com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface
            public void onLongClick(CalendarDay calendarDay2) {
            }
        });
    }

    /**
     * Treats time as a count of minutes: "570" gives hour index 570 / 60 = 9 and minute index (570
     * % 60) / 5 = 6, so minutes fall into five-minute steps. Non-numeric text throws
     * NumberFormatException. A null or empty time selects indexes 9 and 0.
     */
    private void restoreSelection() {
        String str = time;
        if (str != null && !str.equals("")) {
            int intValue = Integer.valueOf(time).intValue();
            this.hourPicker.setValue(intValue / 60);
            this.minutePicker.setValue((intValue % 60) / 5);
            return;
        }
        this.hourPicker.setValue(9);
        this.minutePicker.setValue(0);
    }

    /**
     * Uses reflection to swap the framework NumberPicker's private mSelectionDivider drawable for
     * pickerDivider, stopping at the first field with that name. Failures are printed and ignored.
     * If the field does not exist, the picker keeps its own divider.
     */
    private void applyDivider(NumberPicker numberPicker) {
        for (Field field : NumberPicker.class.getDeclaredFields()) {
            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                try {
                    field.set(numberPicker, getResources().getDrawable(DrawableRes.pickerDivider));
                    return;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    return;
                } catch (Resources.NotFoundException e2) {
                    e2.printStackTrace();
                    return;
                } catch (IllegalAccessException e3) {
                    e3.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * These values are static, so they persist for later instances. Call this before the dialog is
     * created, since onCreateView reads date and time.
     */
    public static void setDateTime(String str, String str2, String str3) {
        date = str;
        time = str2;
        label = str3;
    }

    private void bindViews() {
        this.viewPager = (ViewPager) this.rootView.findViewById(IdRes.calendarPager);
        this.hourPicker = (CustomNumberPicker) this.rootView.findViewById(IdRes.hourPicker);
        this.minutePicker = (CustomNumberPicker) this.rootView.findViewById(IdRes.minutePicker);
        this.confirmButton = (DCTextView) this.rootView.findViewById(IdRes.confirmButton);
        this.cancelButton = (DCTextView) this.rootView.findViewById(IdRes.cancelButton);
        applyDivider(this.hourPicker);
        applyDivider(this.minutePicker);
    }

    public void setListener(OnSelectDayAndTime onSelectDayAndTime) {
        this.listener = onSelectDayAndTime;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE, requested before the dialog has content. The later
        // calls run in this order because each one uses fields or wheel ranges that the one before
        // it sets.
        requireDialog().getWindow().requestFeature(1);
        View inflate = layoutInflater.inflate(ResourceIds.dayTimePickerDialog, viewGroup, false);
        this.rootView = inflate;
        Window window = requireDialog().getWindow();
        Objects.requireNonNull(window);
        window.setDimAmount(0.2f);
        bindViews();
        loadData();
        setupPickers();
        restoreSelection();
        return this.rootView;
    }
}
