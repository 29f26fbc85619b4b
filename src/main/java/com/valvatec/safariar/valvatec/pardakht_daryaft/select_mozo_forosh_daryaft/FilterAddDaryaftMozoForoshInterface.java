/*
 * Callbacks a sales-type picker screen implements so its presenter can return a chosen code.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_forosh_daryaft;

public interface FilterAddDaryaftMozoForoshInterface {
    interface MainView {
        void setResaultForosh(int type);

        void finishActivity();

        void setTitle();
    }
}
