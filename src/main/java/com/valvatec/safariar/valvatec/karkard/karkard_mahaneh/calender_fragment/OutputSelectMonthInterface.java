/*
 * Receives month-grid events from MonthPresenter: a tapped month, and presses on the next and
 * previous arrows.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_mahaneh.calender_fragment;

import app.dates.MonthItem;

public interface OutputSelectMonthInterface {

    void onSelectMonth(MonthItem monthItem);
    void increaseMonth();
    void decreasemonth();

}
