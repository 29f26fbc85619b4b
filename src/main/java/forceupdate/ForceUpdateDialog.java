/*
 * Shows a required-update message with one button that runs an action supplied by the caller. The
 * caller passes the message to the constructor and sets the action with either setter before the
 * dialog is shown. onCreate fills the layout and blocks both the back key and taps outside the
 * dialog.
 */
package forceupdate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.valvatec.safariar.valvatec.R;

import java.util.Objects;

/**
 * A required update: the message and one update button. It cannot be cancelled, so the app goes
 * no further until it is updated.
 */
public class ForceUpdateDialog extends Dialog {

    private final String message;
    private Runnable onUpdate;

    public ForceUpdateDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    public void setOnUpdateListener(Runnable onUpdate) {
        this.onUpdate = onUpdate;
    }

    /**
     * Same effect as setOnUpdateListener: both store the one action, and the later call replaces
     * the earlier one.
     */
    public void setOnUpdateClick(Runnable onUpdate) {
        setOnUpdateListener(onUpdate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_force_update);
        // With the next line, this blocks both back-press and outside taps, so the dialog stays
        // until code dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Objects.requireNonNull(getWindow()).setDimAmount(0.2f);
        ((TextView) findViewById(R.id.update_message)).setText(message);
        // The click does not dismiss the dialog; it only runs onUpdate, which is read at tap time,
        // so a setter called after onCreate still takes effect.
        findViewById(R.id.update_button).setOnClickListener(v -> onUpdate.run());
    }
}
