/*
 * Callback that receives a chosen time as a single long value.
 */
package com.valvatec.safariar.valvatec.dialog.select_time_karkard_saati;

public interface OnSelectTime {
    void onSelect(long time);
}
