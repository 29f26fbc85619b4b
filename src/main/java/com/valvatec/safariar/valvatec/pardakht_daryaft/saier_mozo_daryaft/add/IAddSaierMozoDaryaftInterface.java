/*
 * Presenter contract for the add form: start with an id, submit and cancel actions, a back
 * confirmation, name edits, and one call per radio choice.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.saier_mozo_daryaft.add;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IAddSaierMozoDaryaftInterface<V extends AddSaierMozoDaryaftInterface.MainView> extends IBasePresenter<V> {
    void onStart(long id);
    void clickSubmit();
    void clickCancel();
    void confirmBack();
    void changeName(String text);
    void checkedDaramadi();
    void checkedKahandeh();

}
