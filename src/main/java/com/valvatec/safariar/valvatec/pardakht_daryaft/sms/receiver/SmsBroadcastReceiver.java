/*
 * Receives SMS broadcasts, joins the message parts into one body and hands it, with the last
 * part's SmsMessage, to SmsProcessor.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.receiver;

import app.sms.SmsProcessor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.telephony.SmsMessage;

public class SmsBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BaseBundle bundle = intent.getExtras();
        if (bundle != null) {
            // The pdus extra holds one raw entry per part of a multipart message; without extras
            // or pdus, nothing happens.
            Object[] objects = (Object[]) bundle.get("pdus");
            if (objects != null) {
                SmsMessage smsMessage;
                String body = "";
                smsMessage = null;
                // Part bodies are joined in array order; for an empty array the body stays empty
                // and smsMessage stays null.
                for (Object smsObject : objects) {
                    smsMessage = SmsMessage.createFromPdu((byte[]) smsObject);
                    body = body + smsMessage.getDisplayMessageBody();
                }
                try {
                    // Any exception thrown during processing is caught and printed, so onReceive
                    // always returns normally.
                    new SmsProcessor(context, smsMessage, body).process();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
