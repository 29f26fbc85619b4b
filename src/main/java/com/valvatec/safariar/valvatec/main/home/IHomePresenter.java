/*
 * Home dashboard presenter contract: onStart and onStartFragment set it up, changeDataDashboard
 * refreshes its figures, and each click method answers one tappable dashboard item.
 */
package com.valvatec.safariar.valvatec.main.home;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IHomePresenter<V extends HomeInterface.MainView> extends IBasePresenter<V> {

    void onStart();

    void clickYaddashtEmrooz() ;

    void changeDataDashboard();

    void clickCheckDaryafti() ;

    void clickCheckPardakhti() ;

    void clickGhaymatTamamShode() ;

    void clickLayoutTalabBedehi() ;

    void clickTalab() ;

    void clickBedehi() ;

    void clickMandehVajhNaghd() ;

    void clickSupport() ;

    void onStartFragment();

    void clickAjza();

    void clickMarahel();



}
