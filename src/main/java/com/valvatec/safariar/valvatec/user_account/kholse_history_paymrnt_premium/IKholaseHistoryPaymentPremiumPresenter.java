/*
 * Presenter contract for one payment screen: onStart receives the idLogPayment to show, and there
 * is a back-button handler.
 */
package com.valvatec.safariar.valvatec.user_account.kholse_history_paymrnt_premium;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IKholaseHistoryPaymentPremiumPresenter<V extends KholaseHistoryPaymentPremiumInterface.MainView> extends IBasePresenter<V> {

    void onStart(long idLogPayment);
    void clickBackButton();
}
