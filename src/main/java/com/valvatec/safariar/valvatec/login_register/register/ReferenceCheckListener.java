/*
 * Receives the server's reply to a reference-code check and turns it into the owning
 * RegisterActivity's reference state through that activity's static setters. Each final outcome
 * first clears the checking flag, then sets verified or failed, and only then calls
 * showReferenceMessage, because updateReferenceUi reads those flags to choose what to show.
 */
package com.valvatec.safariar.valvatec.login_register.register;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import java.util.List;

class ReferenceCheckListener implements OnMessageResultServer {

    private final RegisterActivity owner;

    ReferenceCheckListener(RegisterActivity owner) {
        this.owner = owner;
    }

    /**
     * Invalid-user and progress callbacks leave the flags untouched, so the activity stays in its
     * checking state until a final result arrives.
     */
    @Override
    public void onInvalidUser() {
    }

    @Override
    public void onFinish(String message, StateSendDataToServerEnum state) {
        try {
            // States other than FINAL_SUCCESS and FINAL_ERROR change nothing here.
            if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                RegisterActivity.setReferenceChecking(owner, false);
                RegisterActivity.setReferenceVerified(owner, true);
                RegisterActivity.setReferenceFailed(owner, false);
                RegisterActivity.showReferenceMessage(owner, message);
            } else if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                RegisterActivity.setReferenceChecking(owner, false);
                RegisterActivity.setReferenceVerified(owner, false);
                RegisterActivity.setReferenceFailed(owner, true);
                RegisterActivity.showReferenceMessage(owner, message);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onFinishErrorCode(OnErrorCodeEnum error) {
        try {
            // An error code is handled the same way as FINAL_ERROR, with the enum's message passed
            // on for display.
            RegisterActivity.setReferenceChecking(owner, false);
            RegisterActivity.setReferenceVerified(owner, false);
            RegisterActivity.setReferenceFailed(owner, true);
            RegisterActivity.showReferenceMessage(owner, error.getMessage(owner));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onChangeStateSendData(List messages) {
    }
}
