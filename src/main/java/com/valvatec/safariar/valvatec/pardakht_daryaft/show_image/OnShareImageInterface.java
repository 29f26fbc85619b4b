/*
 * Single-method callback that hands a File to its implementer through onOnShare.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.show_image;

import java.io.File;

public interface OnShareImageInterface {
    void onOnShare(File saveFile);
}
