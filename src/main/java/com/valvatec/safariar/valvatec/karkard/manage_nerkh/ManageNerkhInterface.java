/*
 * Defines the contract between the presenter and its views. MainView is implemented by the
 * activity. ItemView and HeaderView are per-row callbacks that the adapter registers on the
 * presenter just before each bind, so the presenter can fill a row without touching holders.
 */
package com.valvatec.safariar.valvatec.karkard.manage_nerkh;

import app.database.gen.QueryRecord;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

public interface ManageNerkhInterface {
    interface MainView {
        void setTitle(String title);

        void finishActivity();

        void confirmDelete();

        void showErrorMessage(String message);

        void showSuccessMessage(String message);

        void onInvalidUser();

        void showErrorCode(OnErrorCodeEnum onErrorCodeEnum);

        void showDialogSendToServer();

        void dismissSendToServerDialog();

        void startMenuLongClick();

        void startAddNerkh(QueryRecord item, boolean edit);

        void setResultActivity();

        void notifyAdapter();
    }

    interface ItemView {
        void setNerkh(String nerkh);

        /**
         * The first argument is the row's start date and the second is its end date.
         */
        void setTarikh(String date, String nextDate);

        void hideDashView();

        void showDashView();

    }

    interface HeaderView {
        void setTitle(String title);
    }


}
