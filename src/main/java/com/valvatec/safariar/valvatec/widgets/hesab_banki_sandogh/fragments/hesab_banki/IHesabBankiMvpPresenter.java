/*
 * Declares the presenter contract for the list screen, bound to HesabBankiInterface.MainView.
 * onStart takes an int mode, and rows are driven by position through getItemCount, onBindItem and
 * the ItemView passed to setItemView. The contract also declares search, menu,
 * delete-confirmation, add-result and scroll callbacks.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.hesab_banki;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IHesabBankiMvpPresenter<V extends HesabBankiInterface.MainView> extends IBasePresenter<V> {

    void onStart(int mode);

    void clickAddHesabBanki();

    void setItemView(HesabBankiInterface.ItemView itemView);

    int getItemCount();

    void onBindItem(int position);

    void longClickItem(int position);

    void clickItem(int position);

    void clickSearchIcon();

    void changeSearch(String search);

    void clickBackSearchToolbar();

    void receiveResultAddHesabBanki(long intExtra);

    void selectDeleteMenu();

    void selectEditMenu();

    void confirmDeleteClick();

    void scrollList(int dy);
}
