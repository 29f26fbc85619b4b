/*
 * Contracts for the item-picker screen. The activity implements MainView, and the presenter drives
 * it for the loading, list and error states, the send progress, toasts and closing. The adapter
 * creates an ItemView for each row and hands it to the presenter just before asking it to fill
 * that row.
 */
package com.valvatec.safariar.valvatec.widgets.marahel_sakht.default_marahel_sakht;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

public interface MarahelSakhtPishFarzInterface {

    interface MainView {

        void dismissDialogSendToServer();

        void finishActivity();

        void hideErrorView();

        void hideNormalView();

        void hideSendingView();

        /**
         * The overload with no argument refreshes every row after a reload; the one with a
         * position refreshes only that row after a toggle.
         */
        void notifyAdapter();

        void notifyAdapter(int position);

        void onInvalidUser();

        /**
         * Sets a success result only; finishActivity is called separately to close the screen.
         */
        void setOnFinishAddDefault();

        void setTitle();

        void showDialogSendToServer();

        void showErrorCode(OnErrorCodeEnum onErrorCode);

        void showErrorMessage(String message);

        void showErrorNoSelectItem();

        void showErrorView();

        void showNormalView();

        void showSendingView();

        void showSuccessMessage(String message);

    }

    /**
     * Lets the presenter fill one row without knowing about view holders; it is valid only for the
     * row most recently bound.
     */
    interface ItemView {

        void setTextName(String textName);

        void showCheckCheckBox();

        void showUncheckCheckBox();

    }
}
