/*
 * Presenter contract for a list screen: start, click, back and scroll handlers, plus the count,
 * bind method and item view setter used to draw its rows.
 */
package com.valvatec.safariar.valvatec.tankhah.list_tankhah;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface ITankhahPresenter<V extends TankhahInterface.MainView>  extends IBasePresenter<V> {
    public  void onStart();
    void receiveKholaseTankhahTankhah();
    void receiveAddTankhah();

    void clickAddTankhah();
    void clickBack();


    void clickItem(int possition);
    void scrollList(int position);
    //items
    int getItemCount();
    void onBindItem(int position);
    void setItemView(TankhahInterface.ItemView itemView);

}
