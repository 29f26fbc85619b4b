/*
 * Events a month page sends out: a picked day and requests to step one month.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_saati.calender_fragment;

import app.dates.CalendarDay;

public interface OutputSelectDayMonthInterface {
    void onSelectDay(CalendarDay calendarDay);

    void increaseMonth();

    void decreasemonth();
}
