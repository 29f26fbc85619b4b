/*
 * Presenter contract for the add-evlavo form, with V bound to AddEvlavoInterface.MainView. The
 * form reports start, code, name and sharh edits, code selection and button clicks to it, and
 * sendToServer is exposed next to clickSubmit.
 */
package com.valvatec.safariar.valvatec.widgets.evlavo.add;

import com.valvatec.safariar.valvatec.base.IBasePresenter;
import com.valvatec.safariar.valvatec.data.model.CodeHesabdariItem;

public interface IAddEvlavoMvpPresenter<V extends AddEvlavoInterface.MainView> extends IBasePresenter<V> {

    void clickLayoutSelectCodeHesabDari();

    void receiveItemCodeSelect(CodeHesabdariItem codeHesabdariInfo);

    void changeCode(String code, int type);

    void clickCancel();

    void clickSubmit();

    void sendToServer();

    /**
     * id_evlavo is a boxed Long, so callers may pass null.
     */
    void onStart(Long id_evlavo);

    void changeName(String name);

    void changeSharh(String sharh);

}
