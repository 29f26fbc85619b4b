/*
 * Presenter contract for an invite screen: it takes a country id with its code, the phone text as
 * it changes, and close, copy-link and invite clicks.
 */
package com.valvatec.safariar.valvatec.user_account.invitation;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IInviteMapsaPresenter<V extends InviteMapsaInterface.MainView> extends IBasePresenter<V> {

    public void onStart();
    void receiveCountryCode(long idCountry,String code);
    void clickClose();
    void clickLinkCopy();
    void clickInvite();
    void clickLayoutPishShomare();
    void changePhoneNumber(String text);
}
