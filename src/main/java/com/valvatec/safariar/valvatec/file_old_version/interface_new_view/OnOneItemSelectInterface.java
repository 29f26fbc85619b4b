/*
 * Callback reporting the index of one selected item.
 */
package com.valvatec.safariar.valvatec.file_old_version.interface_new_view;

public interface OnOneItemSelectInterface {
    void onOneItemSelect(int index);
}
