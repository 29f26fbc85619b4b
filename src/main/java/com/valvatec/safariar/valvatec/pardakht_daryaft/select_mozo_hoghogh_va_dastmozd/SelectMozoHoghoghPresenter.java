/*
 * Turns each of the two row taps into a PurchaseType code, hands it to the view and closes the
 * screen; setResults must come first so the result is delivered with finish.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_hoghogh_va_dastmozd;

import app.accounting.PurchaseType;

class SelectMozoHoghoghPresenter {

    private SelectHoghoghInterface.MainView view;

    SelectMozoHoghoghPresenter(SelectHoghoghInterface.MainView view) {
        this.view = view;
    }

    void selectHoghoghVaDastmozd() {
        view.setResults(PurchaseType.HOGHOGH_VA_DASTMOZD.getCode());
        view.finishActivity();
    }

    void selectTasvieBedehiPaymankaran() {
        view.setResults(PurchaseType.TASVIE_BEDEHI_PAYMANKARAN.getCode());
        view.finishActivity();
    }

    void loadTitle() {
        view.setTetTitle();
    }
}
