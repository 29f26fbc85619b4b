/*
 * Reports the outcome of the save started in onSaveClicked. Both finish callbacks dismiss the
 * loading dialog. Only FINAL_SUCCESS sets RESULT_OK and closes the activity; errors just show a
 * toast and leave the screen open for another try.
 */
package com.valvatec.safariar.valvatec.project.tanzimat_hesabdari.tanzimat;

import android.app.Activity;

import app.ui.LoadingDialog;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import toast.ToastUtils;

import java.util.List;

class SaveResultListener
        implements OnMessageResultServer {
    final LoadingDialog dialog;
    final ErtebatBaNarmafzarHesabdariActivity activity;

    SaveResultListener(ErtebatBaNarmafzarHesabdariActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Progress updates are ignored.
     */
    public void onChangeStateSendData(List changes) {
    }

    public void onFinish(String message, StateSendDataToServerEnum state) {
        dialog.dismiss();
        if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
            ToastUtils.showToast(activity, message, ToastUtils.DEFAULT_FONT, 1);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
        // Any state other than FINAL_SUCCESS or FINAL_ERROR closes only the loading dialog and
        // shows nothing.
        if (state == StateSendDataToServerEnum.FINAL_ERROR) {
            ToastUtils.showToast(activity, message, ToastUtils.DEFAULT_FONT, 3);
        }
    }

    public void onFinishErrorCode(OnErrorCodeEnum error) {
        dialog.dismiss();
        ToastUtils.showToast(activity, error.getMessage(activity), ToastUtils.DEFAULT_FONT, 3);
    }

    /**
     * Delegates to the activity's onInvalidUser without dismissing the loading dialog.
     */
    public void onInvalidUser() {
        activity.onInvalidUser();
    }
}
