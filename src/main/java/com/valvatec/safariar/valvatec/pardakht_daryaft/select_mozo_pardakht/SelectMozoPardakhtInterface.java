/*
 * Callbacks through which the presenter sets labels on the payment-subject screen and drives its
 * navigation to the next screen or back out of it.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_pardakht;

public interface SelectMozoPardakhtInterface {

    interface MainView {

        void setTetTitle();

        void setTextBardashtShoraka();

        void setTextBargashtTankhah();

        void startPardakhtActivity(int selectedType, int type, long idSms);

        void startSelectNahvePardakht(boolean naghdi, boolean check, boolean nesie, boolean ejareAbzar);

        void startSelectHoghogh();

        void finishActivity();
    }
}
