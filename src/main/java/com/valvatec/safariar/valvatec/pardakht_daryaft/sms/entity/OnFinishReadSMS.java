/*
 * No-argument callback; a caller invokes onFinish to signal that its work is done.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.entity;

public interface OnFinishReadSMS {
    void onFinish();
}
