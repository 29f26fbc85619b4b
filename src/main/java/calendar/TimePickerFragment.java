/*
 * Presents a dialog where the user picks a calendar day from a ViewPager and a time from two
 * number wheels, then hands both to an OnSelectDayAndTime listener. Static setters provide the
 * preset date and time. onCreateView binds the views and fills the pages. restoreSelection then
 * selects the preset day and wires the controls, and restoreTime positions the wheels. The day
 * handed over is the one kept in CalendarPagerAdapter's static instance. Cancel closes the dialog
 * without calling the listener.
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
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface;
import com.valvatec.safariar.valvatec.file_old_version.custom_view.CustomNumberPicker;
import com.valvatec.safariar.valvatec.file_old_version.interface_new_view.OnSelectDayAndTime;

import ir.valvatec.dcfontview.DCTextView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class TimePickerFragment extends DialogFragment {

    private ArrayList pages = new ArrayList();
    private String[] hourValues;
    private String[] minuteValues;
    private static String date;
    private static String time;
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
        // The shared cache is used only when it has exactly 480 pages; otherwise createCache makes
        // them. Its entries are copied into pages before clearCache. A background thread then
        // calls preloadCache and prints any exception.
        if (PersianDateUtils.getCache() != null && PersianDateUtils.getCache().size() == 480) {
            this.pages.addAll(PersianDateUtils.getCache());
        } else {
            this.pages.addAll(PersianDateUtils.createCache());
        }
        PersianDateUtils.clearCache();
        new Thread() { // from class: calendar.TimePickerFragment.1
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

    private void restoreSelection() {
        boolean found;
        this.selectedDay = PersianDateUtils.parseDate(date);
        this.viewPager.setAdapter(new CalendarPagerAdapter(getChildFragmentManager(), this.viewPager, this.pages));
        this.viewPager.setOffscreenPageLimit(1);
        // Without a parsable date, the pager opens on page 240, the middle position for 480 pages,
        // and any previously stored day is cleared.
        if (this.selectedDay == null) {
            this.viewPager.setCurrentItem(240);
            CalendarPagerAdapter.setInstance(null);
            found = false;
        } else {
            found = false;
            // Marks the first matching day selected, stores it where the confirm button reads it
            // and moves to its page. Once a day is found, each later page stops at its first
            // non-matching day.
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
        // The wheels span indexes 0 to length - 1 and display the names, so getValue picks an
        // entry of hourValues or minuteValues. This range matches the name count that
        // setDisplayedValues requires.
        this.hourPicker.setWrapSelectorWheel(true);
        this.hourPicker.setMinValue(0);
        this.hourPicker.setMaxValue(this.hourValues.length - 1);
        this.hourPicker.setDisplayedValues(this.hourValues);
        this.minutePicker.setWrapSelectorWheel(true);
        this.minutePicker.setMinValue(0);
        this.minutePicker.setMaxValue(this.minuteValues.length - 1);
        this.minutePicker.setDisplayedValues(this.minuteValues);
        this.confirmButton.setOnClickListener(new View.OnClickListener() { // from class: calendar.TimePickerFragment.2
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Confirm needs a stored day. If one exists, the listener gets it with the names
                // at the wheel indexes (minute index 6 sends minuteValues[6]) and the dialog
                // closes. Otherwise a warning toast shows and the dialog stays open. setListener
                // must have been called.
                if (CalendarPagerAdapter.getInstance() != null) {
                    TimePickerFragment.this.listener.onSelect(CalendarPagerAdapter.getInstance(), TimePickerFragment.this.hourValues[TimePickerFragment.this.hourPicker.getValue()], TimePickerFragment.this.minuteValues[TimePickerFragment.this.minutePicker.getValue()]);
                    TimePickerFragment.this.dismiss();
                    return;
                }
                ToastUtils.show(TimePickerFragment.this.getContext(), TimePickerFragment.this.getString(ResourceIds2.resId_noDaySelected), ToastUtils.WARNING, 3);
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() { // from class: calendar.TimePickerFragment.3
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Closes without notifying the listener, so nothing is reported on cancel.
                TimePickerFragment.this.dismiss();
            }
        });
        // Installs, through the static CalendarAdapter setter, a listener whose click and
        // long-click callbacks are empty.
        CalendarAdapter.setClickDayListener(new ClickDayCalenderInterface() { // from class: calendar.TimePickerFragment.4
            @Override // com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface
            public void onClick(CalendarDay calendarDay2) {
            }

            @Override // com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface
            public void onLongClick(CalendarDay calendarDay2) {
            }
        });
    }

    /**
     * Reads time as minutes: "615" means hour index 615 / 60 = 10 and minute index (615 % 60) / 5
     * = 3, dropping any remainder under five. This must follow restoreSelection, which sets the
     * wheel ranges. Non-numeric text throws NumberFormatException, and no time gives indexes 9 and
     * 0.
     */
    private void restoreTime() {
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
     * Finds the private mSelectionDivider field of the framework NumberPicker by reflection and
     * sets it to the pickerDivider drawable. Only the first matching field is tried and errors are
     * printed. If the field is absent, nothing changes.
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
     * date and time are static, so all instances share them, and they must be set before the
     * dialog's view is created.
     */
    public static void setDate(String str) {
        date = str;
    }

    public static void setTime(String str) {
        time = str;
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
        // Feature 1 is Window.FEATURE_NO_TITLE, asked for before the dialog has content. The steps
        // below run in order because each needs the views, pages or wheel ranges set by the ones
        // before it.
        requireDialog().getWindow().requestFeature(1);
        View inflate = layoutInflater.inflate(ResourceIds.dayTimePickerDialog, viewGroup, false);
        this.rootView = inflate;
        requireDialog().getWindow().setDimAmount(0.2f);
        bindViews();
        loadData();
        restoreSelection();
        restoreTime();
        return this.rootView;
    }
}
