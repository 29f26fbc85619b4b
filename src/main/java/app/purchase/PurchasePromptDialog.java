/*
 * Shows a small untitled dialog that offers to open the purchase screen. onCreate loads the
 * layout, then looks up the close text and purchase card, then attaches their click handlers. That
 * order matters because the views exist only after setContentView, and the listeners need the
 * looked-up views. Either click ends with the dialog dismissed.
 */
package app.purchase;

import app.resources.IdRes;
import app.resources.ResourceIds;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.valvatec.safariar.valvatec.purchase.PurchaseActivity;
import com.google.android.material.card.MaterialCardView;

import perches.PerchesType;

import ir.valvatec.dcfontview.DCTextView;

import java.util.Objects;

public class PurchasePromptDialog extends Dialog {

    private DCTextView closeText;
    private MaterialCardView purchaseCard;

    public PurchasePromptDialog(Context context) {
        super(context);
    }

    private void setListeners() {
        // Touches outside the dialog no longer close it, but the close text, the purchase card and
        // the back key still do.
        setCanceledOnTouchOutside(false);
        purchaseCard.setOnClickListener(this::openPurchasePage);
        closeText.setOnClickListener(this::onCloseClicked);
    }

    private void findViews() {
        closeText = findViewById(IdRes.closeText);
        purchaseCard = findViewById(IdRes.purchaseCard);
    }

    private void openPurchasePage(View view) {
        try {
            Intent intent = new Intent(
                    getContext(),
                    PurchaseActivity.class);
            // The value of PerchesType.ERTEGHA_BE_HERFEI is sent with the intent under the key
            // type_perches.
            intent.putExtra("type_perches", PerchesType.ERTEGHA_BE_HERFEI.getValue());
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.purchasePromptDialog);
        Window window = getWindow();
        // requireNonNull throws at once if the dialog has no window, instead of failing later
        // inside setDimAmount.
        Objects.requireNonNull(window).setDimAmount(0.2f);
        findViews();
        setListeners();
    }
}
