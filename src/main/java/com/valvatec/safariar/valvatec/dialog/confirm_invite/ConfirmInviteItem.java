/*
 * Callback for the yes or no answer of an invite confirmation.
 */
package com.valvatec.safariar.valvatec.dialog.confirm_invite;

public interface ConfirmInviteItem {
    void yes();

    void no();
}
