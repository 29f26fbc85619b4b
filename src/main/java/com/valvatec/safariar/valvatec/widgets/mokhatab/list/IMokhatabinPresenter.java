/*
 * Presenter contract for a list screen whose main view is a MokhatabinInterface.MainView. Separate
 * item, alphabet, group and select views are attached through setters, and onStart receives an int
 * type plus a long array. The position-based methods (count, view type, bind) follow the shape of
 * adapter-style list rendering, while the click, search and delete methods receive the screen's
 * user events.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.list;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IMokhatabinPresenter <V extends MokhatabinInterface.MainView> extends IBasePresenter<V> {

   void setItemView(MokhatabinInterface.ItemView itemView);

   void setAlghapetView (MokhatabinInterface.AlghapetView view);

   void setGroupView(MokhatabinInterface.GroupView groupView);

   void setSelectView(MokhatabinInterface.SelectView selectView);

   void onStart(int type, long[] params);

   void clickLayoutAddMokhatab();

   void clickFavoriteLayout(int position);

   void clickLayoutBack();

   void clickLayoutSearch();

   void clickLayoutBackSearch();

    void changeSearch(String s);

    int getItemCount();

    int getItemViewType(int position);

    void onBindAlphabet(int position);

    void onBindItem(int position);

    void onBindGroup(int position);

    void clickItemSelect(int position);


   void onBindItemSelect(int position);

    int getItemCountSelectMokhatabin();

    void clickLayoutTikGroup(int position);

    void clickConfirm();

    void scrollList (int position);

    void clickDeleteContact ();

    void confirmDelete ();

    void clickEditContact ();

    void clickItem (int position);

    void longClickItem (int position);

    void changeDataKholase ();

    void chnageDataAddMokhatab(long type);
}
