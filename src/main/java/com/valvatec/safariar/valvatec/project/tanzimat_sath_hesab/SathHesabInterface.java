/*
 * Contract between the level-settings screen and its presenter. The presenter drives titles, level
 * labels, default hints, choice dialogs, the send progress dialog, the result and finishing
 * through MainView, and the activity answers by calling presenter methods.
 */
package com.valvatec.safariar.valvatec.project.tanzimat_sath_hesab;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import context.OptionItem;

import java.util.List;

public interface SathHesabInterface {


    public interface MainView {

        void setTitle();

        void startConfirmBack();

        void startSelectSathMarahel(List<OptionItem> items);

        void startSelectSathAjza(List<OptionItem> items);

        void dismissDialogSendToServer();

        void showDialogSendToserver();

        void setYekSathiAjza();

        void setDowSathiAjza();

        void setYekSathiMarahel();

        void setDowSathiMarahel();

        void finishActivity();

        void onInvalidUser();

        void setResult();


        void showDefaultAjza();

        void showDefaultMarahel();

        void hideDefaultMarahel();

        void hideDefaultAjza();


        /**
         * Used when the upload ends with an error code instead of a message.
         */
        void showErorrCode(OnErrorCodeEnum errorCode);

        void showErrorMessage(String message);

        void showSuccessMessage(String message);
    }



}
