/*
 * Callback for a camera capture, giving the image path or reporting denial.
 */
package com.valvatec.safariar.valvatec.base;

public interface OnPermissionCamera {
    void receiveImageCamera(String path);

    void rejectPermissionCamera();
}
