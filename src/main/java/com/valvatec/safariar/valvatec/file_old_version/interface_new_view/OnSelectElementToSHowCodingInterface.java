/*
 * Callback carrying a boxed Long id, so a caller may pass null.
 */
package com.valvatec.safariar.valvatec.file_old_version.interface_new_view;

public interface OnSelectElementToSHowCodingInterface {
    void onShow(Long id);
}
