/*
 * Presenter contract for the new-user help slider: onStart takes setup flags and text,
 * getCountPage sizes the pager and changePositionViewPager reports the page shown.
 */
package com.valvatec.safariar.valvatec.login_register.slider_help_new_user;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface ISlideHelpNewUserPresenter<V extends SlideHelpNewUserInterface.MainView> extends IBasePresenter<V> {

    void onStart(boolean FirstInApp, String Model, boolean PermissionNotification,String TextAutoStart);

    void clickSubmit();

    int getCountPage();

    void changePositionViewPager(int position);
}
