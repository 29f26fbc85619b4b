/*
 * Presenter contract for an add form: onStart takes two ids, name, sharh and code each get a
 * change callback, and submit, cancel and sendToServer handle the actions.
 */
package com.valvatec.safariar.valvatec.widgets.marahel_sakht.add;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IAddMarahelSakhtMvpPresenter <V extends AddMarahelSakhtInterface.MainView> extends IBasePresenter<V> {
  void onStart(long tagId ,long parentId);

  void clickSubmit();

  void sendToServer();

  void clickCancel();

  void changeName(String name);

  void changeSharh(String s);

  void changeCode(String s);
}
