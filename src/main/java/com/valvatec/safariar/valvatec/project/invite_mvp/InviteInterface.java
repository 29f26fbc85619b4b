/*
 * Defines the contract between InvitePresenter and its screen. The presenter reaches the UI only
 * through these calls, while InviteActivity maps them onto widget visibility, text, toasts, the
 * loading dialog and activity results.
 */
package com.valvatec.safariar.valvatec.project.invite_mvp;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import ui.validation.ValidationError;

public interface InviteInterface {

    /**
     * Up and Down names refer to the control pairs swapped as the soft keyboard opens and closes;
     * setChangeData is called right before finishInvite when an invite succeeds.
     */
    public interface MainView{
        void showSendNumberUp();
        void hideSendNumberUp();
        void showSendNumberDown();
        void hideSendNumberDown();
        void setBackgroundActiveCheckNumberUp();
        void setBackgroundActiveCheckNumberDown();
        void setBackgroundInactiveCheckNumberUp();
        void setBackgroundInactiveCheckNumberDown();
        void setChangeData();
        void finishInvite();
        void showDialogSendToServer();
        void dismissDialogSendToServer();
        /**
         * Each of the three setTextShomare methods receives a phone label already converted to
         * Persian digits.
         */
        void setTextShomareCheckNumber(String checkNumber);
        void setTextShomareSendSMS(String checkNumber);
        void setTextShomareSendDetail(String checkNumber);
        void clearInsertShomare();
        void showViewSendSMS();
        void showViewInsertShomare();
        void showViewCheckNumber();
        void showViewDetailUser();
        void hideViewSendSMS();
        void hideViewInsertShomare();
        void hideViewCheckNumber();
        void hideViewDetailUser();
        void hideConfirmDown();
        void hideConfirmDetailUp();
        void setTitle();
        void showErrorMessage(String message);
        void showSuccessMessage(String message);
        void showErrorCode(OnErrorCodeEnum errorCodeEnum);
        void showErrorCodeValidation(ValidationError validationError);
        void hideKeyboard();
        void setNameUser(String name);
        void showConfirmDown();
        void showConfirmDetailUp();
        void startSelectPishShomare();
        void setCountryCode(String countryCode);
        void setCountryCodeIran();
        /**
         * Called whenever any of the presenter's three services reports an invalid user; the
         * presenter does nothing else in that case.
         */
        void onInvalidUser();
    }
}
