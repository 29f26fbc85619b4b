/*
 * Presenter contract for the notification screen: a start hook, one handler per tappable layout,
 * and a separate onStartActivity entry point.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.first_page_notification;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IFirstPageNotificationPresenter<V extends FirstPageNotificationInterface.MainView> extends IBasePresenter<V> {

    public void onStart();

    void clickBack();
    void clickBazkhord();
    void clickFirebase();
    void clickNotif();
    void clickNotifCheck();

    void onStartActivity();
}
