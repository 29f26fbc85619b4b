/*
 * Untitled dialog with two buttons, each of which calls its own method on the callback and then
 * dismisses. The callback comes from setCallback and must be set before the user can tap, since
 * both handlers call it without a null check.
 */
package app.dialog.help;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.dialog.select_mode_help.SelectItemModeHelp;

import java.util.Objects;

/**
 * Lets the user pick the quick tour or the step-by-step help. The choice goes to the callback and
 * the dialog closes.
 */
public class SelectModeHelpDialog extends Dialog {

    private SelectItemModeHelp callback;

    public SelectModeHelpDialog(Context context) {
        super(context);
    }

    public void setCallback(SelectItemModeHelp callback) {
        this.callback = callback;
    }

    private void onFastClick(View view) {
        // The callback runs before dismiss, while the dialog is still showing; TypeSelectDialog
        // uses the opposite order.
        callback.fast();
        dismiss();
    }

    private void onStepByStepClick(View view) {
        callback.stepByStep();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, after which Android stops accepting window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_mode_help);
        Objects.requireNonNull(getWindow()).setDimAmount(0.2f);
        findViewById(R.id.help_fast).setOnClickListener(this::onFastClick);
        findViewById(R.id.help_step_by_step).setOnClickListener(this::onStepByStepClick);
    }
}
