/*
 * Start page presenter contract: onStart takes FirstInApp, three click callbacks answer its
 * buttons, and getCountPage with changePositionViewPager drives its pager.
 */
package com.valvatec.safariar.valvatec.login_register.start_page;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IStartPagePresenter<V extends StartPageInterface.MainView> extends IBasePresenter<V> {

    void onStart(boolean FirstInApp);

    void clickVorord();

    void clickSabteName();

    void clickToGetUpdateApp();

    int getCountPage();

    void changePositionViewPager(int position);

}
