/*
 * Receives the outcome of the password-change request and updates the change-password screen.
 * Every finish and error code first dismisses the loading dialog shown at submit. A success also
 * saves the current user and restarts the app.
 */
package com.valvatec.safariar.valvatec.user_account.change_password;

import app.data2.UserSession;
import app.ui.LoadingDialog;
import toast.ToastUtils;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import java.util.List;

class ChangePasswordResultListener implements OnMessageResultServer {

    final ChangePasswordActivity activity;
    final LoadingDialog loadingDialog;

    // Receives loading dialog so we can dismiss it when server responds
    ChangePasswordResultListener(ChangePasswordActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onChangeStateSendData(List list) {
        // Not used in this flow - only final success/error is handled
    }

    @Override
    public void onFinish(String message, StateSendDataToServerEnum finishState) {
        loadingDialog.dismiss();

        // A finish state other than these two only dismisses the dialog and shows no toast.
        if (finishState == StateSendDataToServerEnum.FINAL_ERROR) {
            ToastUtils.showToast(activity, message, ToastUtils.defaultStyle, 3);
        } else if (finishState == StateSendDataToServerEnum.FINAL_SUCCESS) {
            ToastUtils.showToast(activity, message, ToastUtils.defaultStyle, 1);
            UserSession.persistCurrentUser();
            activity.restartApp();
        }
    }

    @Override
    public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
        loadingDialog.dismiss();
        // The error code provides its own message, resolved using the activity.
        ToastUtils.showToast(activity, errorCode.getMessage(activity), ToastUtils.defaultStyle, 3);
    }

    @Override
    public void onInvalidUser() {
        // Passes the invalid-user case to the activity's own handling.
        activity.onInvalidUser();
    }
}
