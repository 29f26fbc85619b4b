/*
 * Callback pair for increase and decrease events on a view pager.
 */
package com.valvatec.safariar.valvatec.file_old_version.calender.interfaces;

public interface ChangeViewPagerInterface {
    void onIncrece();
    void onDecrese();
}
