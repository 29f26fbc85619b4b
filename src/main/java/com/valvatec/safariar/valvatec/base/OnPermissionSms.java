/*
 * Callback telling whether the SMS permission was granted or denied.
 */
package com.valvatec.safariar.valvatec.base;

public interface OnPermissionSms {
    void acceptPermissionSMS();

    void rejectPermissionSMS();
}
