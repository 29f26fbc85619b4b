/*
 * Shows an invitation's text in an untitled, lightly dimmed dialog and passes the user's answer
 * on. The caller creates it with the text, sets the ConfirmInviteItem, then shows it. onCreate
 * inflates the layout and wires both buttons, and each button reports to the item and then closes
 * the dialog.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.dialog.confirm_invite.ConfirmInviteItem;

import java.util.Objects;

/**
 * Shows an invitation and lets the user accept or reject it. The answer goes to the
 * ConfirmInviteItem and the dialog closes.
 */
public class ConfirmInviteDialog extends Dialog {

    private final String description;
    /**
     * Not final because it is set after construction; it must be set before either button is
     * tapped, because both click handlers call it.
     */
    private ConfirmInviteItem confirmInviteItem;

    public ConfirmInviteDialog(Context context, String description) {
        super(context);
        this.description = description;
    }

    public void setConfirmInviteItem(ConfirmInviteItem confirmInviteItem) {
        this.confirmInviteItem = confirmInviteItem;
    }

    /**
     * The item hears the answer before dismiss runs, so its callback runs while the dialog is
     * still showing.
     */
    private void onAcceptClick(View view) {
        confirmInviteItem.yes();
        dismiss();
    }

    private void onRejectClick(View view) {
        confirmInviteItem.no();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm_invite);
        // requireNonNull makes a missing window fail here instead of later; 0.2 dims the screen
        // behind only slightly.
        Objects.requireNonNull(getWindow()).setDimAmount(0.2f);
        ((TextView) findViewById(R.id.invite_description)).setText(description);
        findViewById(R.id.invite_accept).setOnClickListener(this::onAcceptClick);
        findViewById(R.id.invite_reject).setOnClickListener(this::onRejectClick);
    }
}
