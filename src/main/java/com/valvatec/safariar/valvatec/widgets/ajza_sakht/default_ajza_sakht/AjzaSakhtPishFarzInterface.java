/*
 * Contract between the presenter and the screen. MainView is the whole screen the presenter
 * drives: panels, dialog, toasts, list refreshes and closing. ItemView is one row that the
 * presenter fills while that row is being bound.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.default_ajza_sakht;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

public interface AjzaSakhtPishFarzInterface {
    interface MainView{
        void setTitle();
        /**
         * Marks the screen's result as successful; finishActivity is called separately afterwards.
         */
        void setOnFinishAddDefault();
        void finishActivity();
        void onInvalidUser();
        void showNormalView();
        void hideNormalView();
        void showErrorView();
        void hideErrorView();
        void showSendingView();
        void hideSendingView();
        void showErrorNoSelectItem();
        void showDialogSendToServer();
        void dismissDialogSendToServer();
        void showSuccessMessage(String message);
        void notifyAdapter(int position);
        void notifyAdapter();
        void showErrorCode(OnErrorCodeEnum errorCode);
        void showErrorMessage(String message);
    }

    /**
     * A fresh implementation is created per bind, tied to one row holder.
     */
    interface ItemView{
        void setTextName(String title);
        void showCheckCheckBox();
        void showUncheckCheckBox();
    }
}
