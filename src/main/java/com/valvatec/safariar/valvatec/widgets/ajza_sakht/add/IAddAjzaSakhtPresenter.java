package com.valvatec.safariar.valvatec.widgets.ajza_sakht.add;

import com.valvatec.safariar.valvatec.base.IBasePresenter;
import com.valvatec.safariar.valvatec.data.model.CodeHesabdariItem;

/**
 * Presenter for the add screen. Each field edit is reported one value at a time.
 */
public interface IAddAjzaSakhtPresenter<V extends AddAjzaSakhtInterface.MainView>  extends IBasePresenter<V>{


    /**
     * Both ids are given once, when the screen opens.
     */
    void onStart(long idParent, long cartablId);

    void receiveItemTypeSelect(CodeHesabdariItem mCodeHesabdari);

    void noeLayoutClick();
    void unitLayoutClick();

    void clickCancel();

    /**
     * A unit choice arrives as three separate calls for id, name and symbol.
     */
    void changeUnitId(long idUnit);

    void changeNameUnit(String nameUnit);

    void changeSymbolUnit(String symbolUnit);

    void changeName(String name);

    void changeSharh(String sharh);

    void changeCode(String code);



    /**
     * Submitting is kept apart from sendToServer, so the click can be handled without sending.
     */
    void clickSubmit();

    void sendToServer();
}
