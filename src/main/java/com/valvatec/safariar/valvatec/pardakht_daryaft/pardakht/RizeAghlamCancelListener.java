/*
 * Yes handler for RizeAghlamAdapter's remove dialog. It asks the adapter's presenter to drop the
 * item at the position captured when the dialog was built, and no does nothing.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;

class RizeAghlamCancelListener implements CancelItem {

    final RizeAghlamAdapter adapter;
    final int position;

    RizeAghlamCancelListener(RizeAghlamAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void yes() {
        RizeAghlamAdapter.getPresenter(adapter).removeRizeAghlam(position);
    }

    @Override
    public void no() {

    }
}
