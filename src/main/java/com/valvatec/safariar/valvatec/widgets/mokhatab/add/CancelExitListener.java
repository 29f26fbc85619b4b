/*
 * Answers the cancel confirmation: yes finishes the bound form activity, no leaves it open.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.add;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;

class CancelExitListener implements CancelItem {

    final AddMokhatabActivity activity;

    CancelExitListener(AddMokhatabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void yes() {
        activity.finish();
    }

    @Override
    public void no() {
    }
}
