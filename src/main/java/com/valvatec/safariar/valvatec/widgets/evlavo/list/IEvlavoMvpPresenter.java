/*
 * Presenter contract for the evlavo list screen. The view reports start, add, search, scroll, item
 * click, menu and delete-confirm events to it, and feeds rows through getItemCount, setItemView
 * and onBindItem.
 */
package com.valvatec.safariar.valvatec.widgets.evlavo.list;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IEvlavoMvpPresenter<V extends EvlavoInterface.MainView> extends IBasePresenter<V> {

    void onStart(int index);

    void clickAddEvlavo();

    void receiveResultAddEvlavo(long id_evlavo);

    void clickItem(int position);

    void longClickItem(int position);

    int getItemCount();

    void onBindItem(int position);

    void setItemView(EvlavoInterface.ItemView itemView);

    void changeSearch(String searchKey);

    void clickBackSearchToolbar();

    void clickSearchIcon();

    void selectEditMenu();

    void selectDeleteMenu();

    void confirmDeleteClick();
    void scrrollList(int firstCompletelyVisibleItem);
}
