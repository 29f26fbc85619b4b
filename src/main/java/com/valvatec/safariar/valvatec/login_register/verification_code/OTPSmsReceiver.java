/*
 * Turns SMS Retriever broadcasts into calls on one listener. The system delivers an
 * SMS_RETRIEVED_ACTION intent whose extras hold a Status, and onReceive switches on that status
 * code. It then forwards the whole message text, a timeout, or a fixed error string to whatever
 * listener setListener stored. With no listener set, broadcasts are read and dropped.
 */
package com.valvatec.safariar.valvatec.login_register.verification_code;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class OTPSmsReceiver extends BroadcastReceiver {
    /**
     * Callbacks for the three outcomes; onOTPReceived gets the whole SMS body, so the implementer
     * must pull the code out of it.
     */
    public interface OTPReceiveListener {

        void onOTPReceived(String otp);

        void onOTPTimeOut();

        void onOTPReceivedError(String error);
    }

    /**
     * Stays null until setListener is called, so every branch below checks it before calling.
     */
    private OTPReceiveListener listener;

    public OTPSmsReceiver() {
    }

    public void setListener(OTPReceiveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Intents with any other action fall through and are ignored.
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                // If the extras or the status are missing, the exception this causes is caught and
                // logged below, so nothing reaches the listener.
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        if (listener != null) {
                            listener.onOTPReceived(message);
                        }
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        if (listener != null) {
                            listener.onOTPTimeOut();
                        }
                        break;

                    case CommonStatusCodes.ERROR:
                        if (listener != null) {
                            listener.onOTPReceivedError("SOME THING WENT WRONG");
                        }
                        break;
                    case CommonStatusCodes.API_NOT_CONNECTED:
                        if (listener != null) {
                            listener.onOTPReceivedError("API NOT CONNECTED");
                        }
                        break;
                    case CommonStatusCodes.NETWORK_ERROR:
                        if (listener != null) {
                            listener.onOTPReceivedError("NETWORK ERROR");
                        }
                        break;
                    // Any status code not listed above is ignored without telling the listener.
                    default:
                        break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
