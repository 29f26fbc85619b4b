/*
 * Calls a month presenter makes on its page. Each position is a cell index from 0 to 41, and the
 * show and hide pairs cover the sixth row, the status mark and whole cells.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_saati.calender_fragment;

public interface MonthInterface {

    interface MainView {
        void setTextHoliday(int position, String text);

        void setTextNormal(int position, String text);

        void hideDash6();

        void showDash6();

        void hideRow6();

        void showRow6();

        void hideIsKarkard(int position);

        void showIsSaveKarkard(int position);

        void showIsChangeKarkard(int position);

        void invisibleLayout(int position);

        void visibleLayout(int position);

        void setBackgroundDayNormal(int position);

        void setBackgroundDaySelect(int position);

        void setBackgroundDayToday(int position);

        void setMonthName(int year, int month);

    }
}
