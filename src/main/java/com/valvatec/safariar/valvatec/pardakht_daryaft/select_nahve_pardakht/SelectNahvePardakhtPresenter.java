/*
 * Sets the visibility of each option and the hint on the selection screen, and turns a tap into a
 * PaymentChannel code. It keeps only a reference to the view.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.select_nahve_pardakht;

import app.accounting.PaymentChannel;

class SelectNahvePardakhtPresenter {
    private SelectNahvePardakhtInterface.MainView view;

    SelectNahvePardakhtPresenter(SelectNahvePardakhtInterface.MainView view) {
        this.view = view;
    }


    /**
     * Every element gets an explicit show or hide on each call. For example, (true, false, false,
     * true) shows naghdi and the hint and hides check and nesie.
     */
    void showOptions(boolean isNaghdi, boolean isCheck, boolean isNesiehe, boolean isEjareAbzar) {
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
        if (isEjareAbzar)
            view.showHintEjareAbzar();
        else view.hideHintEjareAbzar();
    }

    /**
     * The code is set before finishing so it is in place when the activity closes.
     */
    void onNaghdiSelected() {
        view.setResultNahve(PaymentChannel.NAGHDI.getCode());
        view.finishActivity();
    }

    void onCheckSelected() {
        view.setResultNahve(PaymentChannel.CHECK.getCode());
        view.finishActivity();
    }

    /**
     * The nesie option returns the ETEBARI code.
     */
    void onNesieSelected() {
        view.setResultNahve(PaymentChannel.ETEBARI.getCode());
        view.finishActivity();
    }
}
