/*
 * Declares a callback with two no-argument methods, onIncrece and onDecrese.
 */
package com.valvatec.safariar.valvatec.main.calender;

public interface ChangeViewPagerInterface {
    void onIncrece();
    void onDecrese();
}
