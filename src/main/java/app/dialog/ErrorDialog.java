/*
 * Dialog that shows a message fixed at construction, without a title bar and over a lightly dimmed
 * background, and closes when its single button is tapped.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valvatec.safariar.valvatec.R;

import java.util.Objects;

/**
 * Shows one message with a single button that closes it.
 */
public class ErrorDialog extends Dialog {

    private final String message;

    public ErrorDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    private void onOkClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_error);
        // Throws if the dialog has no window; 0.2 dims what lies behind on a 0-to-1 scale.
        Objects.requireNonNull(getWindow()).setDimAmount(0.2f);
        ((TextView) findViewById(R.id.error_message)).setText(message);
        findViewById(R.id.error_ok).setOnClickListener(this::onOkClick);
    }
}
