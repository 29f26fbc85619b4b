/*
 * Callback reporting a chosen CalendarDay with the azSaat and taSaat strings.
 */
package com.valvatec.safariar.valvatec.file_old_version.interface_new_view;

import app.dates.CalendarDay;

public interface OnSelectDayAndTime {
    void onSelect(CalendarDay day, String azSaat, String taSaat);
}
