/*
 * Single no-argument callback for when a task finishes.
 */
package com.valvatec.safariar.valvatec.file_old_version.interface_new_view;

public interface OnFinishTaskInterface {
    void onFinish();
}
