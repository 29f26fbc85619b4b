/*
 * Events a month page sends out: a day tap, a day long press and the two month buttons.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_roozaneh.calender_fragment;

import app.dates.CalendarDay;

public interface OutputSelectDayMonthInterface {
    void onSelectDay(CalendarDay day);
    void onLongClickDay(CalendarDay day);
    void decreasemonth();
    void increaseMonth();
}
