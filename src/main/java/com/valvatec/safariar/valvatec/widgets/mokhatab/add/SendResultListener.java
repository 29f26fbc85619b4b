/*
 * Receives ContactService callbacks for a save started by AddMokhatabActivity. It closes the
 * loading dialog when the send finishes or fails, shows the server message, and on final success
 * returns the saved contact's id to the caller and closes the form.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.add;

import android.app.Activity;
import android.content.Intent;

import app.ui.LoadingDialog;
import toast.ToastUtils;

import com.valvatec.safariar.valvatec.model.server.upload.ContactService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import java.util.List;

class SendResultListener implements OnMessageResultServer {

    final AddMokhatabActivity activity;
    final LoadingDialog dialog;
    final ContactService service;

    SendResultListener(AddMokhatabActivity activity, LoadingDialog dialog, ContactService service) {
        this.activity = activity;
        this.dialog = dialog;
        this.service = service;
    }

    @Override
    public void onChangeStateSendData(List list) {
    }

    @Override
    public void onInvalidUser() {
        this.activity.onInvalidUser();
    }

    /**
     * The loading dialog is dismissed for every state; FINAL_SUCCESS sets RESULT_OK with
     * "id_contact_output" and finishes, FINAL_ERROR shows the message and keeps the form open, and
     * any other state only closes the dialog.
     */
    @Override
    public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServerEnum) {
        dialog.dismiss();
        if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
            ToastUtils.show(activity, message, ToastUtils.DEFAULT, 1);
            Intent data = new Intent();
            // The id is read from the service's stored record, not from the form's contact object.
            data.putExtra("id_contact_output", service.getContactDB().getId());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
            ToastUtils.show(activity, message, ToastUtils.DEFAULT, 3);
        }
    }

    @Override
    public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
        // Error codes always leave the form open with the code's message shown.
        dialog.dismiss();
        ToastUtils.show(activity, onErrorCodeEnum.getMessage(activity), ToastUtils.DEFAULT, 3);
    }
}
