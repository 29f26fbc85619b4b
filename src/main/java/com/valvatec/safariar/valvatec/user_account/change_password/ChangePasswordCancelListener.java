/*
 * Handles the answer to the change-password screen's leave-confirmation dialog: yes closes the
 * screen, and no leaves it open with its input.
 */
package com.valvatec.safariar.valvatec.user_account.change_password;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;

class ChangePasswordCancelListener implements CancelItem {

    final ChangePasswordActivity activity;

    // Keeps reference to the host activity for navigation actions
    ChangePasswordCancelListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void yes() {
        // Finishing here discards the typed passwords without sending anything.
        activity.finish();
    }

    @Override
    public void no() {
    }
}
