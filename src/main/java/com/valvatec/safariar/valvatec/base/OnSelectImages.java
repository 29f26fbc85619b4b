/*
 * Callback that receives the list of chosen image paths.
 */
package com.valvatec.safariar.valvatec.base;

import java.util.ArrayList;

public interface OnSelectImages {
    void selectImages(ArrayList<String> list);
}
