/*
 * Declares the presenter for the first account-review report page. It takes the chosen contact id
 * and handles the back button and the three report choices.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.first_page_moror_hesabha;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface ISelectMororHesabhaPresenter <V extends SelectMororHesabhaInterface.MainView> extends IBasePresenter<V> {
    void onStart();
    void receiveIdContact(long idContact);
    void clickGozareshNaghdinegi();
    void clickBack();
    void clickGardeshHesab();
    void clickRizeTarakoneshha();
    
}
