/*
 * Yes handler for TarakoneshEvlavoAdapter's remove dialog. It calls removeTarakoneshEvlavo on the
 * adapter's presenter with the position captured when the dialog was created, and no leaves the
 * list untouched.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;

class TarakoneshEvlavoCancelListener implements CancelItem {

    final TarakoneshEvlavoAdapter adapter;
    final int position;

    TarakoneshEvlavoCancelListener(TarakoneshEvlavoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void yes() {
        TarakoneshEvlavoAdapter.getPresenter(adapter).removeTarakoneshEvlavo(position);
    }

    @Override
    public void no() {

    }
}
