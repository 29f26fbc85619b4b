/*
 * Declares the presenter for picking a recorder in the account-review report. The list is fed
 * through a count, an item view and a per-position bind, and a click on an item passes its
 * position.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.select_sabt_konandeh;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface ISelectSabtKonandehPresenter<V extends SelectSabtKonandehInterfase.MainView> extends IBasePresenter<V> {

    void onStart();

    void setItemView(SelectSabtKonandehInterfase.ItemView mItemView);

    int getItemCount();

    void onBindItem(int position);

    void clickItem(int position);
}
