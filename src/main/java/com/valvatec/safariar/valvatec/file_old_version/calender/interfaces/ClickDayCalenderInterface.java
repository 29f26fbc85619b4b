/*
 * Callback for single and long clicks on a calendar day, each receiving the CalendarDay.
 */
package com.valvatec.safariar.valvatec.file_old_version.calender.interfaces;

import app.dates.CalendarDay;

public interface ClickDayCalenderInterface {
    void onClick(CalendarDay day);
    void onLongClick(CalendarDay day);
}
