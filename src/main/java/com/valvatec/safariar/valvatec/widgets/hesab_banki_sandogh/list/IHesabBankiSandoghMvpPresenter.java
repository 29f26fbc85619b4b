/*
 * Presenter contract for a list screen, tied to a HesabBankiSandoghInterface.MainView. It covers
 * start-up with a mode and three flags, item count and type queries by position, and toolbar and
 * keyboard toggles.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IHesabBankiSandoghMvpPresenter<V extends HesabBankiSandoghInterface.MainView> extends IBasePresenter<V> {

  void onStart(int mode, boolean showAmaliatMali, boolean showNiazMaliat, boolean showDisableError);

  int getModeCall();

  int getItemType(int position);

  int getItemCount();

  void clickBackSearch();

  void upKeyboardForSearch();

  void hideKeyboard();

  void showToolbarSearch();

  void hideToolbarSearch();

  void showToolbarNormal();

  void hideToolbarNormal();
}
