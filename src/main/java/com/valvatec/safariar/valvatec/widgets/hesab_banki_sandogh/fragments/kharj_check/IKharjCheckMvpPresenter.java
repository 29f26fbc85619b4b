/*
 * Declares the presenter contract for the KharjCheck screen: the view starts it with a mode and
 * registers a row view, then forwards row binding, row clicks and search actions.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.kharj_check;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IKharjCheckMvpPresenter<V extends KharjCheckInterface.MainView> extends IBasePresenter<V> {


    void onStart(int mode);

    void setItemView(KharjCheckInterface.ItemView itemView);

    int getItemCount();

    void onBindItem(int position);

    void clickItem(int position);

    void clickSearchIcon();

    void clickBackSearchToolbar();

    void changeSearch(String search);
}
