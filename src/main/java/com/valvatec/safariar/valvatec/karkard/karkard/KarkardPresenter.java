/*
 * Keeps the option the user tapped and routes the later contact selection to the matching screen.
 * Each select method stores a PeriodUnit and asks the view for the contact picker.
 * onContactsSelected reads that stored unit, so it must follow one of them.
 */
package com.valvatec.safariar.valvatec.karkard.karkard;

import app.accounting.PeriodUnit;

public class KarkardPresenter {

    private KarkardInterface.MainView view;
    private PeriodUnit selectedType;

    KarkardPresenter(KarkardInterface.MainView view) {
        this.view = view;
    }

    void selectSaati() {
        selectedType = PeriodUnit.SAATI;
        view.startSelectContacts();
    }

    void selectRoozane() {
        selectedType = PeriodUnit.ROOZANE;
        view.startSelectContacts();
    }

    void selectMahane() {
        selectedType = PeriodUnit.MAHANE;
        view.startSelectContacts();
    }

    /**
     * With no unit stored yet, no branch matches and nothing opens.
     */
    void onContactsSelected(long[] ids) {
        if (selectedType == PeriodUnit.SAATI) {
            view.startSaatiActivity(ids);
        } else if (selectedType == PeriodUnit.ROOZANE) {
            view.startRoozanehActivity(ids);
        } else if (selectedType == PeriodUnit.MAHANE) {
            view.startMahanehActivity(ids);
        }
    }

    public void showTitle() {
        view.setTitle();
    }
}
