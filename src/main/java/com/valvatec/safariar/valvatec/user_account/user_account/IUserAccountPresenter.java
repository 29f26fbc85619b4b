/*
 * Presenter contract for the user account screen: account actions such as password change, exit,
 * edit info, invite and project list. It also serves two separate lists, the LogPayment list and
 * the CodeTakhfif list. Each list has its own item count, bind method and row view setter.
 */
package com.valvatec.safariar.valvatec.user_account.user_account;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IUserAccountPresenter<V extends UserAccountInterface.MainView> extends IBasePresenter<V> {

    void onStart();
    void clickChangePassword();
    void clickExit();
    void changeInfoUser();
    void clickLayoutPaymentPremium(int possition);
    void clickBackButton();
    void clickVirayeshEtelaat();
    void clickInvatationUser();
    void clickLayoutCopyCodeTakhfif(int possition);
    void clickListProject();
    void clickErteghaBeHerfeiEmptyHistoryPayment();
    //itemLogPayment
    int getItemCountPerches();
    void onBindItemLogPayment(int possition);
    void setItemHistoryPaymentView(UserAccountInterface.ItemHistoryPaymentView itemHistoryPaymentView);
    //itemCodeTakhfif
    int getItemCountCodeTakhfif();
    void onBindItemCodeTakhfif(int possition);
    void setItemCodeTakhfifView(UserAccountInterface.ItemCodeTakhfifView itemCodeTakhfifView);
}
