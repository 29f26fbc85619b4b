/*
 * Maps each sales-type tap to its SalesType code and passes it back through the view. Every select
 * method stores the result before finishing, because Android delivers only a result that was set
 * before finish.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_forosh_daryaft;

import app.accounting.SalesType;

class FilterMozoForoshPresenter {

    private FilterAddDaryaftMozoForoshInterface.MainView view;

    FilterMozoForoshPresenter(FilterAddDaryaftMozoForoshInterface.MainView view) {
        this.view = view;
    }

    void selectVahed() {
        view.setResaultForosh(SalesType.FOROSH_VAHED.getCode());
        view.finishActivity();
    }

    void selectSoodorSorat() {
        view.setResaultForosh(SalesType.SOODOR_SORAT_VAZIAT.getCode());
        view.finishActivity();
    }

    void selectZaiet() {
        view.setResaultForosh(SalesType.FOROSH_ZAIET.getCode());
        view.finishActivity();
    }

    void selectMasaleh() {
        view.setResaultForosh(SalesType.FOROSH_MASALEH.getCode());
        view.finishActivity();
    }

    void selectAbzarVaMashinalat() {
        view.setResaultForosh(SalesType.FOROSH_ABZAR_VA_MASHINALAT.getCode());
        view.finishActivity();
    }

    /**
     * Called from onCreate once the views are bound, so the view can fill in its title.
     */
    public void loadTitle() {
        view.setTitle();
    }
}
