/*
 * Decides which options the selection screen shows and turns a tap into a PaymentMethod code. It
 * holds only the view and calls it back.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.select_nahve_daryaft;

import app.accounting.PaymentMethod;

class SelectNahveDaryaftPresenter {
    private SelectNahveDaryaftInterface.MainView view;

    SelectNahveDaryaftPresenter(SelectNahveDaryaftInterface.MainView view) {
        this.view = view;
    }


    /**
     * Each flag explicitly shows or hides its option, so every option's visibility is set on each
     * call whatever the layout default is.
     */
    void showOptions(boolean isNaghdi, boolean isCheck, boolean isNesiehe) {
        view.setTextTitle();
        if (isNaghdi)
            view.showNaghdi();
        else view.hideNaghdi();
        if (isCheck)
            view.showCheck();
        else view.hideCheck();
        if (isNesiehe)
            view.showNesie();
        else view.hideNesie();
    }

    /**
     * The result must be set before finishing; if finishActivity ran first, the caller could get
     * no code.
     */
    void onNaghdiSelected() {
        view.setResultNahve(PaymentMethod.NAGHDI.getCode());
        view.finishActivity();
    }

    void onCheckSelected() {
        view.setResultNahve(PaymentMethod.CHECK.getCode());
        view.finishActivity();
    }

    /**
     * The nesie option returns the ETEBARI code.
     */
    void onNesieSelected() {
        view.setResultNahve(PaymentMethod.ETEBARI.getCode());
        view.finishActivity();
    }
}
