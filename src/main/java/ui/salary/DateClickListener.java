/*
 * Handles a calendar tap for the salary dialog. A click first dismisses the DayPagerFragment, then
 * turns the CalendarDay's date into a string with PersianDateUtils.toDateString and passes it to
 * AddSalaryFragment.applyPickedDate. Long clicks do nothing.
 */
package ui.salary;

import calendar.DayPagerFragment;

import app.calendar.PersianDateUtils;

import app.dates.CalendarDay;

import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface;

class DateClickListener implements ClickDayCalenderInterface {

    final AddSalaryFragment fragment;
    final DayPagerFragment dayPager;

    DateClickListener(AddSalaryFragment fragment, DayPagerFragment dayPager) {
        this.fragment = fragment;
        this.dayPager = dayPager;
    }

    @Override
    public void onClick(CalendarDay calendarDay) {

        dayPager.dismiss();

        AddSalaryFragment.applyPickedDate(
                fragment,
                PersianDateUtils.toDateString(calendarDay.getDate())
        );
    }

    @Override
    public void onLongClick(CalendarDay calendarDay) {

    }
}
