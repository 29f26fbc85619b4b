/*
 * Handles the server's reply to a STORE request sent from NerkhListFragment: it dismisses the
 * loading dialog, shows the message, and reloads the list after success. An invalid-user reply is
 * passed on to the hosting activity.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.kholase;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import app.ui.LoadingDialog;

import toast.ToastUtils;

import java.util.List;

class StoreResultCallback implements OnMessageResultServer {
    final NerkhListFragment fragment;
    final LoadingDialog dialog;

    StoreResultCallback(NerkhListFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onFinish(String message, StateSendDataToServerEnum state) {
        dialog.dismiss();
        if (state == StateSendDataToServerEnum.FINAL_ERROR) {
            ToastUtils.showToast(fragment.getContext(), message, ToastUtils.style, 3);
        } else if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
            ToastUtils.showToast(fragment.getContext(), message, ToastUtils.style, 1);
            // Reloads only while the fragment is still attached, because loadItems needs
            // getActivity() for the fragment manager.
            if (fragment.getActivity() != null) {
                NerkhListFragment.reloadItems(fragment);
            }
        }
    }

    @Override
    public void onInvalidUser() {
        // The cast throws ClassCastException unless getActivity() on the fragment returns a
        // KholaseEtelaatMokhatabActivity.
        KholaseEtelaatMokhatabActivity activity = (KholaseEtelaatMokhatabActivity) fragment.getActivity();
        activity.onInvalidUser();
    }

    @Override
    public void onChangeStateSendData(List list) {

    }

    @Override
    public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
        // Error codes also close the loading dialog. The shown text comes from the code itself,
        // not from a server message.
        dialog.dismiss();
        ToastUtils.showToast(fragment.getContext(), errorCode.getMessage(fragment.getContext()), ToastUtils.style, 3);
    }
}
