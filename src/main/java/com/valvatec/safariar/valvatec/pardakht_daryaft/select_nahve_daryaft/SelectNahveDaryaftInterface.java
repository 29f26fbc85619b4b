/*
 * Callbacks the presenter uses to drive the selection screen: setting the title, showing or hiding
 * each option, setting the result code and closing.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.select_nahve_daryaft;

public interface SelectNahveDaryaftInterface {
    interface MainView {
        void setTextTitle();

        void finishActivity();

        void setResultNahve(int nahve);

        void showNesie();

        void showNaghdi();

        void showCheck();

        void hideNesie();

        void hideNaghdi();

        void hideCheck();
    }
}
