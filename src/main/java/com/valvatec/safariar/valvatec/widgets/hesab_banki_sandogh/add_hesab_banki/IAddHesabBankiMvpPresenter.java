/*
 * Declares the presenter contract for the add screen, bound through IBasePresenter to
 * AddHesabBankiInterface.MainView: a start hook that takes an id, change methods that receive each
 * field's text as a String, click handlers, and sendToServer.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.add_hesab_banki;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IAddHesabBankiMvpPresenter<V extends AddHesabBankiInterface.MainView> extends IBasePresenter<V> {

    void onStart(long id);

    void clickDefultBank();

    void changeNameShobe(String text);

    void changeShomareHesab(String text);

    void changeShomareShaba(String text);

    void changeShomareCart(String text);

    void clicklayoutIsDefault();

    void clickCancel();

    void clickSubmit();

    void sendToServer();

    void changeNameBank(String text);

    void changeBankId(long id);
}
