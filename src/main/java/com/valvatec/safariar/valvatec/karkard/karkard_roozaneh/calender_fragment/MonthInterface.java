/*
 * Callbacks through which CalendarPresenter draws one month: pos is a cell index from 0 to 41, and
 * the row-6 and dash methods toggle the sixth row and its separator.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_roozaneh.calender_fragment;

public interface MonthInterface {
    public interface MainView{
        void setMonthName(int year, int month );
        void setTextNormal(int pos,String text);
        void setTextHoliday(int pos,String text);
        void setBackgroundDayNormal(int pos);
        void setBackgroundDaySelect(int pos);
        void setBackgroundDayToday(int pos);
        void hideIsKarkard(int pos);
        void showIsChangeKarkard(int pos);
        void showIsSaveKarkard(int pos);
        void visibleLayout(int pos);
        void invisibleLayout(int pos);
        void showRow6();
        void hideRow6();
        void showDash6();
        void hideDash6();



    }
}
