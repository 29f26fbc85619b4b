/*
 * Callback contract for an SMS permission prompt with three outcomes: accept, reject or later.
 */
package com.valvatec.safariar.valvatec.dialog.sms_permission_dialog;

public interface AcceptRejectLaterSmsPermissionInterface {
    void onAccept();
    void onReject();
    void onLater();
}
