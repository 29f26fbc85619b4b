/*
 * Callback telling whether the push notification permission was granted or denied.
 */
package com.valvatec.safariar.valvatec.base;

public interface OnPermissionPushNotification {
    void acceptPermissionPushNotification();

    void rejectPermissionPushNotification();
}
