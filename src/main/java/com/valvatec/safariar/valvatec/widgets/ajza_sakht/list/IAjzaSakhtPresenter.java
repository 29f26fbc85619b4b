/*
 * Presenter contract for a list screen. onStart takes a connection code and an
 * idItemManageProject. It covers item click and long click, edit and delete menu choices with a
 * delete confirmation, and search toggling and text. It also covers a PishFarz layout click,
 * results coming back from other screens, and count, bind and item view setter for the rows.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.list;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IAjzaSakhtPresenter<V extends AjzaSakhtInterfase.MainView> extends IBasePresenter<V> {


    public void onStart(int connectionCode, long idItemManageProject);



    void longClickItem(int position);

    void selectEditMenu();

    void selectDeleteMenu();

    void clickItem(int position);

    void scrollList(int position);

    //PISHFARZ
    void clickLayoutPishFarz();

    void clickAddAjzaSakht();


    void clickSearchIcon();

    void clickBackSearchToolbar();

    void changeSearch(String nameSearch);

    void receiveResultDefualtAjzaSakht();

    void receiveResultAddAjzaSakht(long idResult);

    void confirmDeleteClick();

    //ITEMS
    int getItemCount();

    void onBindItem(int position);

    void setItemView(AjzaSakhtInterfase.ItemView itemView);


}
