/*
 * Callback for the yes or no answer of a cancel dialog.
 */
package com.valvatec.safariar.valvatec.dialog.cancel_dialog;

public interface CancelItem {
    void yes();

    void no();
}
