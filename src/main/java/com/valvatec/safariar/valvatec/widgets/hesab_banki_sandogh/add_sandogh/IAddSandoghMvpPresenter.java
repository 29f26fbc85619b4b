/*
 * Declares the presenter contract for the add screen, bound to AddSandoghInterface.MainView:
 * onStart takes an id, plus two text-change methods, click handlers and sendToServer.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.add_sandogh;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IAddSandoghMvpPresenter<V extends AddSandoghInterface.MainView> extends IBasePresenter<V> {

    void onStart(long id);

    void changeNameSandogh(String text);

    void changeSharh(String text);

    void clickSandoghDefult();

    void clickCancel();

    void clickSubmit();

    void sendToServer();
}
