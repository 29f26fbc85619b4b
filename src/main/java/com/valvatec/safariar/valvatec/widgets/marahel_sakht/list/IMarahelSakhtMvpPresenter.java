/*
 * Presenter contract for a list screen. onStart takes a mode and an id, and rows are bound by
 * position through a separate ItemView. Clicks, long clicks, search, scrolling, edit and delete
 * menus, favorite toggling and results returned from other screens all pass through it.
 */
package com.valvatec.safariar.valvatec.widgets.marahel_sakht.list;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IMarahelSakhtMvpPresenter <V extends MarahelSakhtInterface.MainView>  extends IBasePresenter<V> {

  void setItemView(MarahelSakhtInterface.ItemView itemView);

  void onStart(int modeCall ,long id);

  void onBindItem(int position);

  void clickAddMarahelSakht();

  void clickItem(int position);

  void longClickItem(int position);

  void clickSearchIcon();

  void clickBackSearchToolbar();

  void changeSearch(String s);

  void selectEditMenu();

  void selectDeleteMenu();

  void receiveResultAddMarahelSakht(long tagId);

  void scrollList(int firstVisibleItemPosition);

  int getItemCount();

  void clickLayoutPishFarz();

  void clickIsFavorite(int position);

  void confirmDeleteClick();

  void receiveResultDefaultMarahelSakht();
}
