/*
 * Presenter contract for the auto-start check screen: onStart receives its starting flags and
 * text, and click callbacks drive it afterwards.
 */
package com.valvatec.safariar.valvatec.login_register.check_aotu_start;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface ICheckAutoStartPresenter<V extends CheckAutoStartInterface.MainView> extends IBasePresenter<V> {

    void clickBastan();

    /**
     * Booleans and strings are interleaved and passed by position, so swapping two of the booleans
     * still compiles.
     */
    void onStart(boolean Permission, String Model, boolean Access, String TextAutoStart, boolean enterTofirstPageAuto);

    void onStartActivity();

    void clickTik();

    void clickBashe();
}
