/*
 * Callbacks the presenter uses on this selection screen: title, showing or hiding three options
 * and a hint text, setting the result code and closing.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.select_nahve_pardakht;

public interface SelectNahvePardakhtInterface {
    interface MainView {
        void setTextTitle();

        void finishActivity();

        void setResultNahve(int nahve);

        void showNesie();

        void showNaghdi();

        void showCheck();

        void showHintEjareAbzar();

        void hideNesie();

        void hideNaghdi();

        void hideCheck();

        void hideHintEjareAbzar();
    }
}
