/*
 * Callbacks a purchase-type picker screen implements so its presenter can return a chosen code.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_hoghogh_va_dastmozd;

public interface SelectHoghoghInterface {

    interface MainView {

        void setTetTitle();

        void finishActivity();

        void setResults(int valueNahve);
    }
}
