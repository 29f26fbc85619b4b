/*
 * Untitled dialog whose title, message and free-user flag are fixed at construction and put on
 * screen in onCreate. The flag only picks the label of the buy button. Both buttons report to the
 * callback and then dismiss; the callback must be set through either setter before a tap, because
 * neither handler checks for null.
 */
package app.dialog.premium;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.dialog.warning_buy_premium.CallBackWarningBuyPremium;

import java.util.Objects;

/**
 * Tells the user that a feature needs premium. The buy button reads "buy" for a free user and
 * "renew" otherwise; each button tells the callback and closes the dialog.
 */
public class PremiumWarningDialog extends Dialog {

    private final String title;
    private final String message;
    private final boolean isFreeUser;
    private CallBackWarningBuyPremium callback;

    public PremiumWarningDialog(Context context, String title, String message, boolean isFreeUser) {
        super(context);
        this.title = title;
        this.message = message;
        this.isFreeUser = isFreeUser;
    }

    public void setCallback(CallBackWarningBuyPremium callback) {
        this.callback = callback;
    }

    /**
     * Same effect as setCallback: both names write the one callback field, so the last call wins.
     */
    public void setCallBack(CallBackWarningBuyPremium callback) {
        setCallback(callback);
    }

    private void onBuyClick(View view) {
        // Runs before dismiss, so the callback sees the dialog still showing.
        callback.clickBuy();
        dismiss();
    }

    private void onCancelClick(View view) {
        callback.clickCancel();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_premium_warning);
        Objects.requireNonNull(getWindow()).setDimAmount(0.2f);
        ((TextView) findViewById(R.id.premium_title)).setText(title);
        ((TextView) findViewById(R.id.premium_message)).setText(message);
        TextView buy = findViewById(R.id.premium_buy);
        // True shows R.string.premium_buy and false shows R.string.premium_renew; setText with an
        // int reads it as a string resource id.
        buy.setText(isFreeUser ? R.string.premium_buy : R.string.premium_renew);
        buy.setOnClickListener(this::onBuyClick);
        findViewById(R.id.premium_cancel).setOnClickListener(this::onCancelClick);
    }
}
