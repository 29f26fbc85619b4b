/*
 * Turns each menu event into one MainView call, casting the stored view back to MainView every
 * time, and keeps no state of its own.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.first_page_moror_hesabha;

import app.data.BasePresenter;

public class SelectMororHesabhaPresenter extends BasePresenter {
    SelectMororHesabhaPresenter(SelectMororHesabhaInterface.MainView view) {
        super(view);
    }

    public void onCloseClick() {
        ((SelectMororHesabhaInterface.MainView) getView()).finishActivity();
    }

    public void onContactClick() {
        ((SelectMororHesabhaInterface.MainView) getView()).startSelectContact();
    }

    public void onGozareshClick() {
        ((SelectMororHesabhaInterface.MainView) getView()).startGozareshNaghdinegi();
    }
    /**
     * Passing false with contact id 0 asks for the general review rather than one contact's
     * turnover.
     */
    public void onMororClick() {
        ((SelectMororHesabhaInterface.MainView) getView()).startMororHesabha(false, 0);
    }

    public void updateTitle() {
        ((SelectMororHesabhaInterface.MainView) getView()).setTitle();
    }

    /**
     * Receives the id picked in the contact list and opens the review in per-contact mode with it.
     */
    public void onContactSelected(long id_select_contact) {
        ((SelectMororHesabhaInterface.MainView) getView()).startMororHesabha(true, id_select_contact);
    }
}
