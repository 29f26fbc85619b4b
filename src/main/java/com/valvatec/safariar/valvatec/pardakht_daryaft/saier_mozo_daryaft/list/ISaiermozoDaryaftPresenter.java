/*
 * Presenter contract for a searchable list screen. It supplies the item count and binds items by
 * position through an ItemView it is given. It also handles item clicks and long clicks, the edit
 * and delete menus with a delete confirmation, search input and toolbar toggling, scrolling,
 * adding, and receiving an item id.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.saier_mozo_daryaft.list;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface ISaiermozoDaryaftPresenter<V extends SaierMozoDaryaftInterface.MainView> extends IBasePresenter<V> {
    void onStart(int callerForSelectAcion);
    int getItemCount();
    void onBindItem(int position);
    void clickItem(int position);
    void longClickItem(int position);
    void scrollList(int scroll);
    void setItemView(SaierMozoDaryaftInterface.ItemView itemView);
    void selectEditMenu();
    void selectDeleteMenu();
    void changeSearch(String typedWord);

    void clickSearchIcon();

    void clickBackSearchToolbar();

    void confirmDeleteClick();

    void receiveSaierMozoDaryaft(long saierMozoDaryaftId);

    void clickAddSaier();
}
