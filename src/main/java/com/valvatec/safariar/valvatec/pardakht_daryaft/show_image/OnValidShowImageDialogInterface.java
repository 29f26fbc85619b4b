/*
 * Callback with two outcomes, onOk and onError, that implementers receive separately.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.show_image;

public interface OnValidShowImageDialogInterface {
    void onOk();

    void onError();
}
