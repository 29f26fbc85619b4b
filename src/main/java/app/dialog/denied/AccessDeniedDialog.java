/*
 * Shows a title-less, lightly dimmed dialog with two text buttons and reports which button was
 * pressed to a caller-supplied callback, then closes itself. onCreate inflates the layout, binds
 * the buttons and attaches their click handlers, so the views exist only after the dialog has been
 * created.
 */
package app.dialog.denied;

import app.resources.IdRes;
import app.resources.ResourceIds;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.valvatec.safariar.valvatec.dialog.access_denided_share.CallBackAccessDeniedShare;

import ir.valvatec.dcfontview.DCTextView;

import java.util.Objects;

public class AccessDeniedDialog extends Dialog {


    private DCTextView knowButton, sendRequestButton;


    private CallBackAccessDeniedShare callback;

    public AccessDeniedDialog(Context context) {
        super(context);
    }

    private void setOnClickListeners() {

        knowButton.setOnClickListener(this::onKnowClicked);

        sendRequestButton.setOnClickListener(this::onSendRequestClicked);

    }

    private void bindViews() {

        knowButton = (DCTextView) findViewById(IdRes.knowButton);

        sendRequestButton = (DCTextView) findViewById(IdRes.sendRequestButton);

    }


    /**
     * Both handlers call the callback without a null check, so setCallback must run before either
     * button can be clicked; the callback is notified before dismiss.
     */
    private void onKnowClicked(View view) {
        callback.clickIKhow();
        dismiss();
    }

    private void onSendRequestClicked(View view) {
        callback.clickSendRequsetToManager();
        dismiss();
    }


    public void setCallback(CallBackAccessDeniedShare callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.accessDeniedShareDialog);
        Objects.requireNonNull(getWindow()).setDimAmount(0.2f);


        bindViews();

        setOnClickListeners();

    }
}
