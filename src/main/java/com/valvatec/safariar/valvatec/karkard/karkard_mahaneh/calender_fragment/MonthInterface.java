/*
 * Lists the calls MonthPresenter makes on the month grid view. Each int position is a cell index
 * from 0 to 11, and MonthFragment implements the interface.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_mahaneh.calender_fragment;

public interface MonthInterface {

    interface MainView
    {
        void hideIsKarkard(int position);
        void setBackgroundCurrentMonth(int position);
        void setBackgroundMonthNormal(int position);
        void setBackgroundMonthSelect(int position);
        void setTextMonth(int position, int month);
        void setYearName(int year);
        void showIsChangeKarkard(int position);
        void showIsSaveKarkard(int position);
    }

}
