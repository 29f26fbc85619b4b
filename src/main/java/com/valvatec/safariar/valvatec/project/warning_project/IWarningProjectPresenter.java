/*
 * Declares the presenter for the add-project warning screen, with a start hook and three button
 * handlers: buy, invite and close.
 */
package com.valvatec.safariar.valvatec.project.warning_project;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IWarningProjectPresenter <V extends WarningAddProjectInterface.MainView> extends IBasePresenter<V> {
     void onStart();

     void clickBuy();
     void clickInvite();
     void clickClose();
}
