/*
 * Shows a message with yes and no buttons; onCreate sets the message and wires each button to a
 * handler that calls the stored CancelItem and then dismisses. All four setters write one field,
 * so the last call wins. The callback runs before dismiss, so code in yes or no runs while this
 * dialog is still showing.
 */
package com.valvatec.safariar.valvatec.dialog.confirm_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;

import java.util.Objects;

/**
 * Yes/no question. Each button tells the CancelItem and then closes the dialog; set the CancelItem
 * before either button is clicked.
 */
public class ConfirmDialog extends Dialog {

    private final String message;
    /**
     * Read only when a button is clicked, so it can be set after show but must be set before any
     * click.
     */
    private CancelItem cancelItem;

    public ConfirmDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    public void setCancelItem(CancelItem cancelItem) {
        this.cancelItem = cancelItem;
    }

    public void setListener(CancelItem cancelItem) {
        setCancelItem(cancelItem);
    }

    public void setCallback(CancelItem cancelItem) {
        setCancelItem(cancelItem);
    }

    public void setCancelListener(CancelItem cancelItem) {
        setCancelItem(cancelItem);
    }

    private void onYesClick(View view) {
        // The callback runs first and dismiss second; the dialog closes after either answer, so
        // callers need not dismiss it.
        cancelItem.yes();
        dismiss();
    }

    private void onNoClick(View view) {
        cancelItem.no();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        // requireNonNull fails at once if the dialog has no window; 0.2 lightly dims the screen
        // behind.
        Objects.requireNonNull(getWindow()).setDimAmount(0.2f);
        ((TextView) findViewById(R.id.confirm_message)).setText(message);
        findViewById(R.id.confirm_yes).setOnClickListener(this::onYesClick);
        findViewById(R.id.confirm_no).setOnClickListener(this::onNoClick);
    }
}
