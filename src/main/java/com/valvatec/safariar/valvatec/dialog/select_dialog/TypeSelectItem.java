/*
 * Callback offering two choices; the caller invokes gallery or camera.
 */
package com.valvatec.safariar.valvatec.dialog.select_dialog;

public interface TypeSelectItem {
    void gallery();
    void camera();
}
