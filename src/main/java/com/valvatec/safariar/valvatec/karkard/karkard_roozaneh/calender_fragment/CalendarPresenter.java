/*
 * Maps one month onto the 42-cell grid and drives a MainView with it, reading the days, the
 * selected day and each date's karkard state from a KarkardRoozanehPresenter. The calls run in
 * order: init loads the data, setView attaches the view and bindMonth draws. Day taps, long
 * presses and the month buttons then go out through the static listener, which every page shares.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_roozaneh.calender_fragment;

import app.dates.CalendarDay;
import app.dates.JalaliDate;
import app.calendar2.PersianDateFormatter;
import app.model3.ActionMode;
import app.util.PersianNumbers;

import com.valvatec.safariar.valvatec.karkard.karkard_roozaneh.KarkardRoozanehPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarPresenter {

    private MonthInterface.MainView view;
    private KarkardRoozanehPresenter karkardDataSource;
    /**
     * Static, so one listener gets events from all pages; it must be set before any tap, long
     * press or month button reaches a presenter.
     */
    private static OutputSelectDayMonthInterface outputListener;
    private JalaliDate selectedDate;
    private int monthOffset;
    private List days;
    /**
     * Weekday of the first day; weekday 1 puts the first day in cell 0, so the month starts at
     * cell firstDayOffset - 1.
     */
    private int firstDayOffset;
    /**
     * Keys are date strings as produced by PersianDateFormatter.formatDate, values are ActionMode.
     */
    private Map karkardStates = new HashMap();

    public void init(KarkardRoozanehPresenter karkardDataSource, int monthOffset) {
        this.karkardDataSource = karkardDataSource;
        this.monthOffset = monthOffset;
        loadMonthData();
    }

    private void loadMonthData() {
        selectedDate = karkardDataSource.getSelectedDay();
        days = karkardDataSource.getMonthDays(monthOffset);
        // Uses get(0), so days must be non-empty, here and in bindMonth.
        karkardStates = karkardDataSource.buildDayStates(((CalendarDay) days.get(0)).getDate());
    }

    public void setView(MonthInterface.MainView view) {
        this.view = view;
    }

    public static void setOutputListener(OutputSelectDayMonthInterface outputSelectDayMonthInterface){
        outputListener=outputSelectDayMonthInterface;
    }

    public void bindMonth() {
        firstDayOffset = ((CalendarDay) days.get(0)).getDate().getWeekDay();

        boolean needsSixRows = true;
        boolean needsDashBeforeSixRow = true;

        // The left side is the cell index of the last day: 31 days starting on weekday 5 end at
        // cell 34 and fit in five rows, while weekday 6 ends at cell 35 and needs row six.
        if ((days.size() + ((CalendarDay) days.get(0)).getDate().getWeekDay()) - 2 < 35) {
            needsSixRows = false;
            needsDashBeforeSixRow = false;
        }



        if (needsSixRows) {
            view.showRow6();
        } else {
            view.hideRow6();
        }

        if (needsDashBeforeSixRow) {
            view.showDash6();
        } else {
            view.hideDash6();
        }

        view.setMonthName(
                ((CalendarDay) days.get(0)).getDate().getYear(),
                ((CalendarDay) days.get(0)).getDate().getMonth()
        );

        bindDays();
    }

    private void bindDays() {
        for (int i = 0; i < 42; i++) {
            // Only cells between the first and last day of the month are shown
            if ((firstDayOffset - 1) <= i && ((firstDayOffset - 1) + days.size()) > i) {
                view.visibleLayout(i);
                // Cell i shows days[i - firstDayOffset + 1]; with firstDayOffset 3, cell 2 shows
                // the first day.
                CalendarDay day = (CalendarDay) days.get((i - firstDayOffset) + 1);

                // Fridays get the holiday text colour.
                if (day.getDate().isFriday()) {
                    view.setTextHoliday(i, PersianNumbers.toPersianDigits(day.getDate().getDay()));
                } else {
                    view.setTextNormal(i, PersianNumbers.toPersianDigits(day.getDate().getDay()));
                }

                setDayBackground(day, i);
                setKarkardIndicator(PersianDateFormatter.formatDate(day.getDate()), i);
            } else {
                view.invisibleLayout(i);
            }
        }
    }

    public void selectDay(int viewIndex) {
        // Same cell-to-day mapping as bindDays, with the weekday read again from the first day.
        CalendarDay clickedDay = (CalendarDay) days.get(viewIndex - ((CalendarDay) days.get(0)).getDate().getWeekDay() + 1);
        selectedDate = clickedDay.getDate();

        // Redraws only the shown cells' backgrounds to move the selection, leaving text and
        // markers as they are.
        for (int i = 0; i < 42; i++) {
            if ((firstDayOffset - 1) <= i && ((firstDayOffset - 1) + days.size()) > i) {
                setDayBackground((CalendarDay) days.get((i - firstDayOffset) + 1), i );
            }
        }
         outputListener.onSelectDay(clickedDay);
    }

    private void setDayBackground(CalendarDay day, int viewIndex) {
        // Selection is checked before today, so a selected current day shows as selected.
        if (selectedDate != null && day.getDate().isSameDay(selectedDate)) {
            view.setBackgroundDaySelect(viewIndex);
        } else if (day.isToday()) {
            view.setBackgroundDayToday(viewIndex);
        } else {
            view.setBackgroundDayNormal(viewIndex);
        }
    }

    private void setKarkardIndicator(String dateString, int viewIndex) {
        try {
            // A date missing from the map gives null and reaches the last branch, showing the
            // change marker; a value that is not an ActionMode throws and the catch hides the
            // marker.
            ActionMode actionMode = (ActionMode) karkardStates.get(dateString);
            if (actionMode == ActionMode.NO_THINGS) {
                view.hideIsKarkard(viewIndex);
            } else if (actionMode == ActionMode.SAVE) {
                view.showIsSaveKarkard(viewIndex);
            } else {
                view.showIsChangeKarkard(viewIndex);
            }
        } catch (Exception e) {
            view.hideIsKarkard(viewIndex);
        }
    }

    public void previousMonth() {
        // Only notifies the listener; this presenter's monthOffset is left unchanged.
        outputListener.decreasemonth();
    }

    public void nextMonth() {
        outputListener.increaseMonth();
    }

    public void onDayLongClick(int viewIndex) {
        // Same cell-to-day mapping as selectDay.
        CalendarDay longClickedDay = (CalendarDay) days.get(viewIndex - ((CalendarDay) days.get(0)).getDate().getWeekDay() + 1);
        outputListener.onLongClickDay(longClickedDay);
    }
}
