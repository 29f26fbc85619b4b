/*
 * Holds one year's month items and their record states, fetched from the parent
 * KarkardMahanehPresenter when init runs, and drives a MainView to draw twelve cells. showCalendar
 * draws the labels, backgrounds and status indicators. onMonthSelected moves the selection
 * highlight and reports the month. Taps and arrow presses go to a static listener shared by every
 * instance, which must be set through setListener first.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_mahaneh.calender_fragment;

import app.dates.JalaliYearMonth;
import app.dates.MonthItem;
import items.ChangeType;
import com.valvatec.safariar.valvatec.karkard.karkard_mahaneh.KarkardMahanehPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonthPresenter {

    private int year;

    /**
     * A raw map keyed by month number as an Integer from 1 to 12, with ChangeType values. loadData
     * replaces it.
     */
    private Map statusByDay = new HashMap();

    private static OutputSelectMonthInterface listener;
    private MonthInterface.MainView view;
    private JalaliYearMonth selectedDate;
    private KarkardMahanehPresenter parentPresenter;
    private List months;

    private void loadData() {
        selectedDate = parentPresenter.getSelectedYearMonth();
        months = parentPresenter.getMonthItems(year);
        statusByDay = parentPresenter.getMonthStates(((MonthItem)months.get(0)).getYearMonth());
    }

    public static void setListener(OutputSelectMonthInterface listener) {
        MonthPresenter.listener = listener;
    }

    private void applyDayStatus(int i) {

        try {
            // Position 0 reads key 1. Any exception, such as a value that is not a ChangeType,
            // hides the indicator for that cell.
            ChangeType status = (ChangeType) this.statusByDay.get(i + 1);

            if (status == ChangeType.NO_THINGS)
                view.hideIsKarkard(i);

            else if (status == ChangeType.SAVE)
                view.showIsSaveKarkard(i);

            else
                view.showIsChangeKarkard(i);
        } catch (Exception e) {
            view.hideIsKarkard(i);
        }

    }

    private void drawMonths() {

        // Reads items 0 to 11, so months must hold at least twelve entries.
        for(int i = 0; i < 12; ++i) {
            MonthItem month = (MonthItem)this.months.get(i);
            this.view.setTextMonth(i, i + 1);
            this.setMonthBackground(month, i);
            this.applyDayStatus(i);
        }

    }

    private void setMonthBackground(MonthItem month, int i) {
        // Selection wins over the current-month style, so a current month that is also selected
        // shows as selected.
        if (this.selectedDate != null && month.getYearMonth().isSameMonth(this.selectedDate)) {
            this.view.setBackgroundMonthSelect(i);
        } else if (month.isCurrent()) {
            this.view.setBackgroundCurrentMonth(i);
        } else {
            this.view.setBackgroundMonthNormal(i);
        }

    }

    public void previousMonth() {
        listener.decreasemonth();
    }

    public void nextMonth() {
        listener.increaseMonth();
    }

    void onMonthSelected(int i) {
        MonthItem month = (MonthItem)this.months.get(i);
        this.selectedDate = month.getYearMonth();

        // All twelve backgrounds are redrawn so the previously selected cell returns to its
        // current or normal style. The status indicators are not touched.
        for(i = 0; i < 12; ++i) {
            MonthItem m = (MonthItem)this.months.get(i);
            this.setMonthBackground(m, i);
        }

        listener.onSelectMonth(month);
    }

    void init(KarkardMahanehPresenter parentPresenter,int year) {
        this.parentPresenter = parentPresenter;
        this.year = year;
        this.loadData();
    }

    public void attachView(MonthInterface.MainView view) {
        this.view = view;
    }

    public void showCalendar() {
        // The year label comes from the first month item, not from the year field.
        this.view.setYearName(((MonthItem)this.months.get(0)).getYearMonth().getYear());
        drawMonths();
    }
}
