/*
 * Holds one month's days, per-day statuses and the selected day, loaded from the shared controller
 * in init, and turns them into calls on the attached MainView. render must run after attachView.
 * It sets startOffset, the first day's weekday, which bindDays and selectDay both use to map grid
 * cells to list indices. Day clicks and month requests leave through a static listener shared by
 * every instance.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_saati.calender_fragment;

import app.dates.CalendarDay;
import app.dates.JalaliDate;

import app.calendar2.PersianDateFormatter;
import app.util.PersianNumbers;
import priletor.FormAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.valvatec.safariar.valvatec.karkard.karkard_saati.KarkardSaatiPresenter;

public class CalendarPresenter {

    private MonthInterface.MainView view;
    private KarkardSaatiPresenter karkardController;
    private List days;
    /**
     * Static, so one setListener call serves every month page; it must be set before any click,
     * since selectDay and the month requests call it unchecked.
     */
    private static OutputSelectDayMonthInterface listener;
    private JalaliDate selectedDay;
    /**
     * The weekday of the month's first day. Cell i holds days[i - startOffset + 1], so weekday 1
     * puts the first day in cell 0.
     */
    private int startOffset;
    private Map dayStatuses = new HashMap();
    private int monthIndex;

    private void loadData() {
        selectedDay = karkardController.getSelectedDay();
        days=karkardController.getMonthDays(monthIndex);
        // Statuses are fetched by the first day's date and looked up later by formatted date
        // string.
        dayStatuses=karkardController.getDayStates(((CalendarDay)days.get(0)).getDate());
    }

    public static void setListener(OutputSelectDayMonthInterface listener) {
        CalendarPresenter.listener = listener;
    }

    private void bindDayStatus(String date, int position) {
        try {
            FormAction forAction = (FormAction) dayStatuses.get(date);
            // A date missing from the map gives null, which matches neither constant and so shows
            // the change mark. Any exception while reading the status hides the mark instead.
            if (forAction == FormAction.NO_THINGS) {
                view.hideIsKarkard(position);
            } else {
                if (forAction == FormAction.SAVE) {
                    view.showIsSaveKarkard(position);
                } else {
                    view.showIsChangeKarkard(position);
                }
            }
        } catch (Exception e) {
            view.hideIsKarkard(position);
        }
    }

    private void bindDays() {

        // Cells before the month's first weekday and after its last day stay hidden
        for (int i = 0; i < 42; i++) {
            // Example: with startOffset 3 and 30 days, cells 2 to 31 are shown, and cell 2 holds
            // list index 0.
            if (startOffset - 1 <= i && startOffset - 1 + days.size() > i) {

                view.visibleLayout(i);
                CalendarDay day = ((CalendarDay) days.get(i - startOffset + 1));
                if (day.getDate().isFriday()) {
                    view.setTextHoliday(i, PersianNumbers.toPersianDigits(day.getDate().getDay()));

                } else {
                    view.setTextNormal(i, PersianNumbers.toPersianDigits(day.getDate().getDay()));
                }

                updateDayBackground(day, i);

                bindDayStatus(PersianDateFormatter.formatDate(day.getDate()), i);

            } else {
                view.invisibleLayout(i);
            }
        }
    }

    private void updateDayBackground(CalendarDay day, int position) {

        // Selection wins over today, so a selected today shows the selection background.
        if (selectedDay != null && day.getDate().isSameDay(selectedDay)) {
            view.setBackgroundDaySelect(position);
        } else if (day.isToday()) {
            view.setBackgroundDayToday(position);
        } else {
            view.setBackgroundDayNormal(position);
        }

    }

    public void selectDay(int position) {

        // This uses the same mapping as bindDays: if the first day's weekday is 3, clicking cell 5
        // picks list index 3.
        CalendarDay clickedDay = ((CalendarDay) days.get(position - ((CalendarDay) days.get(0)).getDate().getWeekDay() + 1));
        selectedDay = clickedDay.getDate();

        // Every in-month cell is redrawn so the previously selected cell loses its selection
        // background.
        for (int i = 0; i < 42; i++) {
            if (startOffset - 1 <= i && startOffset - 1 + days.size() > i) {
                CalendarDay day = ((CalendarDay) days.get(i - startOffset + 1));
                updateDayBackground(day, i);
            }
        }
        listener.onSelectDay(clickedDay);
    }

    public void requestPreviousMonth() {
        listener.decreasemonth();
    }

    public void requestNextMonth() {
        listener.increaseMonth();
    }

    public void init(KarkardSaatiPresenter karkardController , int monthIndex) {
        this.karkardController=karkardController;
        this.monthIndex=monthIndex;
        loadData();
    }

    public void attachView(MonthInterface.MainView mainView) {
        this.view = mainView;
    }

    public void render() {

        // The last used cell is days.size() + startOffset - 2. With 31 days, weekday 5 ends at
        // cell 34 and hides row six, while weekday 6 ends at cell 35 and shows it.
        startOffset = ((CalendarDay) days.get(0)).getDate().getWeekDay();
        // The sixth row is only needed when the month spills past 35 cells
        if (days.size() + ((CalendarDay) days.get(0)).getDate().getWeekDay() - 2 < 35) {

            view.hideRow6();
            view.hideDash6();

        } else {

            view.showRow6();
            view.showDash6();

        }

        view.setMonthName(((CalendarDay) days.get(0)).getDate().getYear(), ((CalendarDay) days.get(0)).getDate().getMonth());
        bindDays();

    }

}
