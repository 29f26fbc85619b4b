/*
 * Declares a callback whose onClick and onLongClick each receive a CalendarDay.
 */
package com.valvatec.safariar.valvatec.main.calender;

import app.dates.CalendarDay;

public interface ClickDayCalenderInterface {
    void onClick(CalendarDay day);

    void onLongClick(CalendarDay day);
}
