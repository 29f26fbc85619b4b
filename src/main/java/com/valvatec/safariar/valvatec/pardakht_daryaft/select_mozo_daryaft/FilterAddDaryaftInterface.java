/*
 * View contract driven by SelectMozoDaryaftPresenter: title and subtitle setters, launchers for
 * the follow-up pickers, and startDaryaftActivity carrying the collected choices onward.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_daryaft;

public interface FilterAddDaryaftInterface {

    public interface MainView {
        void finishActivity();

        void setTetTitle();

        void setTextAvordeSarmaiegozar();

        void setTextDaryaftTankhah();

        void startDaryaftActivity(int mozoDaryaft, int nahveDaryaft, int mozoForosh, long saierMozoDaryaft, long smsId);

        void startSelectMozoForosh();

        /**
         * The three flags are passed to the picker unchanged as the extras is_naghdi, is_check and
         * is_nesie.
         */
        void startSelectNahveDaryaft(boolean isNaghdi, boolean isCheck, boolean isNesie);

        void startSelectSaierMozoDaryaft();
    }

}
