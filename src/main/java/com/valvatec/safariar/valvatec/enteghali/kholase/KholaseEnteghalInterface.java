/*
 * Declares the contract that KholaseEnteghaliActivity implements for its presenter: text setters
 * for the summary fields, per-slot image and loading controls, and menu, dialog and navigation
 * calls.
 */
package com.valvatec.safariar.valvatec.enteghali.kholase;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

public interface KholaseEnteghalInterface {

    interface MainView {

        void showErrorMessage(String message);

        void showSuccessMessage(String message);

        void showErrorCode(OnErrorCodeEnum errorCodeEnum);

        void onInvalidUser();

        /**
         * The int parameters of the image and loading methods are slot indexes from 0 to 3 into
         * the activity's four-element arrays.
         */
        void showProgress(int position);

        void hideLoading(int position);

        /**
         * i is a 0-based slot index; the activity displays it as i + 1.
         */
        void showErrorDownloadMessage(int i);

        void showImage(int position);

        void hideImage(int position);

        void setImage(int position, String url);

        void setTitle();

        void setTarikh(String date);

        void setMablagh(String amount, String currency);

        void setSharh(String description);

        void setAzMahalHesabBanki(String accountName);

        void setBeMahalHesabBanki(String accountName);

        void setAzMahalSandogh(String accountName);

        void setBeMahalSandogh(String accountName);

        /**
         * Opens the edit screen for the given id. Its result comes back through onActivityResult
         * and triggers a reload.
         */
        void startEnteghali(long id);

        void visibleLayoutImage(int position);

        void invisibleLayoutImage(int position);

        void showListThreeDotMenu();

        void hideListThreeDotMenu();

        void finishActivity();

        void setResultActivity();

        void startConfirmDelete();

        void showDialogSendToServer();

        void dismissDialogSendToServer();

        void setNameSabtKonandeh(String nameSabregister);

        void hideSabtKonandeh();

        void showSabtKonandeh();

        void showPaivast();

        void hidePaivast();

        void showFullImage(String path);

        void showDefultErrorImage(int imagePosition);

        void showWarningDenied();
    }
}
