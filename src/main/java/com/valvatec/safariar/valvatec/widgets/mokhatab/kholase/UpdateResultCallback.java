/*
 * Handles the server's reply to an UPDATE request sent from NerkhListAdapter. It dismisses the
 * loading dialog, shows the message, and after success calls the adapter's refresh listener. In
 * NerkhListFragment that listener rebuilds the list with a new adapter, so the adapter held here
 * is discarded. Invalid-user and progress callbacks are ignored.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.kholase;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import app.ui.LoadingDialog;

import toast.ToastUtils;

import java.util.List;

class UpdateResultCallback implements OnMessageResultServer {
    final LoadingDialog dialog;
    final NerkhListAdapter adapter;

    UpdateResultCallback(NerkhListAdapter adapter, LoadingDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onFinish(String message, StateSendDataToServerEnum state) {
        // Dismissed before the state check, so both final states close the loading dialog.
        dialog.dismiss();
        if (state == StateSendDataToServerEnum.FINAL_ERROR) {
            ToastUtils.showToast(adapter.getContext(), message, ToastUtils.style, 3);
        } else if (state ==StateSendDataToServerEnum.FINAL_SUCCESS) {
            ToastUtils.showToast(adapter.getContext(), message, ToastUtils.style, 1);
            // Needs setRefreshListener to have been called on the adapter, because the returned
            // listener is used without a null check.
            adapter.getRefreshListener().onFinish();
        }
    }

    @Override
    public void onInvalidUser() {

    }

    @Override
    public void onChangeStateSendData(List list) {

    }

    @Override
    public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
        // The message text comes from the error code, looked up with the adapter's context.
        dialog.dismiss();
        ToastUtils.showToast(adapter.getContext(), errorCode.getMessage(adapter.getContext()), ToastUtils.style, 3);
    }
}
