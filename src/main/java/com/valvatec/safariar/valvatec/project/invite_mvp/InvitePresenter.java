/*
 * Drives the invite flow as a state machine over InviteState. INSERT_NUMBER collects a number, and
 * SEND_CHECK_NUMBER waits for CheckPhoneNumberService. The check's reply moves to SEND_SMS when no
 * user record comes back, or to SEND_DETAIL when one does. Every state change goes through
 * updateView, which shows exactly one of the four panels. Both confirm actions validate the phone
 * and then call InviteService, while sendSms calls SendSMSInviteService with the token kept from
 * the check. resetState must run before any length check, since it gives phoneNumber its first
 * value.
 */
package com.valvatec.safariar.valvatec.project.invite_mvp;

import app.util.PersianNumbers;

import app.invite.InviteState;

import app.database.gen.Building;

import app.data2.UserSession;

import model2.RecordHolder;

import ui.validator.PhoneValidator;
import ui.validation.ValidationError;

import com.valvatec.safariar.valvatec.model.server.upload.CheckPhoneNumberService;
import com.valvatec.safariar.valvatec.model.server.upload.InviteService;
import com.valvatec.safariar.valvatec.model.server.upload.SendSMSInviteService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import java.util.List;

public class InvitePresenter {

    private InviteInterface.MainView view;
    /**
     * state of process*/
    private InviteState state = InviteState.INSERT_NUMBER;
    /**
     * phone number entered by the user*/
    private String phoneNumber;
    /**
     * value returned by the phone number check, sent with the invite or the SMS*/
    private String name;
    /**
     * after check phone number, if user exist we save detail of him*/
    private Building userDetail;

    /**
     * check phone number side server*/
    private boolean sending = false;


    /**
     * Null until a country with an id above 0 is picked; amount holds that id and label its name.
     * While null, buildPhoneLabel and updateCountryCode fall back to fixed defaults, and null is
     * passed to the check and invite services.
     */
    private RecordHolder countryCode;


    InvitePresenter(InviteInterface.MainView view) {
        this.view = view;
    }

    /**
     * Only INSERT_NUMBER clears the field and refreshes the button backgrounds. The other three
     * states write the phone label into their own panel and hide the keyboard. SEND_DETAIL also
     * shows the full name of userDetail, so the check response must have stored it first.
     */
    private void updateView() {
        switch (state) {
            case INSERT_NUMBER:
                view.clearInsertShomare();
                view.showViewInsertShomare();
                view.hideViewCheckNumber();
                view.hideViewSendSMS();
                view.hideViewDetailUser();
                updateCheckButtons();
                break;
            case SEND_CHECK_NUMBER:
                view.setTextShomareCheckNumber(PersianNumbers.toPersianDigitsString(buildPhoneLabel()));
                view.hideKeyboard();
                view.hideViewInsertShomare();
                view.showViewCheckNumber();
                view.hideViewSendSMS();
                view.hideViewDetailUser();
                break;
            case SEND_SMS:
                view.setTextShomareSendSMS(PersianNumbers.toPersianDigitsString(buildPhoneLabel()));
                view.hideKeyboard();
                view.hideViewInsertShomare();
                view.hideViewCheckNumber();
                view.showViewSendSMS();
                view.hideViewDetailUser();
                break;
            case SEND_DETAIL:
                view.setTextShomareSendDetail(PersianNumbers.toPersianDigitsString(buildPhoneLabel()));
                view.hideKeyboard();
                view.hideViewInsertShomare();
                view.hideViewCheckNumber();
                view.hideViewSendSMS();
                view.showViewDetailUser();
                view.setNameUser(UserSession.getFullName(userDetail));

                break;
        }
    }




    /**
     * The validator reports through handleValidation, and only SUCCESSFULL goes on to sendInvite.
     */
    private void validatePhone(){
        PhoneValidator phoneValidator = new PhoneValidator(this::handleValidation);
        phoneValidator.validate(phoneNumber);
    }


    private void sendCheckNumber() {

        // The sending flag drops a second check while one is in flight; it is cleared in onFinish
        // and in onFinishErrorCode.
        if (!sending){
            sending = true;
            // The check panel is shown before the request starts, and either error callback
            // returns to INSERT_NUMBER, which clears the input field.
            state = InviteState.SEND_CHECK_NUMBER;
            updateView();

            CheckPhoneNumberService checkPhoneNumberService =
                    new CheckPhoneNumberService(phoneNumber, countryCode);

            checkPhoneNumberService.setOnMessageResultServer(new OnMessageResultServer() {
                @Override
                public void onFinish(String message, StateSendDataToServerEnum stateSend) {
                    sending = false;
                    if (stateSend == StateSendDataToServerEnum.FINAL_ERROR){
                        view.showErrorMessage(message);



                        state = InviteState.INSERT_NUMBER;
                        updateView();
                    }else if (stateSend == StateSendDataToServerEnum.FINAL_SUCCESS){
                        userDetail = checkPhoneNumberService.getUser();
                        // The token is kept in name and later sent by sendInvite and sendSms.
                        name = checkPhoneNumberService.getToken();

                        // A null user selects the SMS panel; a non-null user is kept so
                        // SEND_DETAIL can show its name.
                        if (userDetail == null){
                            //detail == null

                            state = InviteState.SEND_SMS;
                            updateView();

                        }else {
                            //detail != null

                            state = InviteState.SEND_DETAIL;
                            updateView();
                        }

                    }
                }

                @Override
                public void onChangeStateSendData(List historySendData) {

                }

                @Override
                public void onFinishErrorCode(OnErrorCodeEnum messageKey) {
                    sending = false;
                    view.showErrorCode(messageKey);

                    state = InviteState.INSERT_NUMBER;
                    updateView();
                }

                @Override
                public void onInvalidUser() {
                    view.onInvalidUser();
                }
            });


            checkPhoneNumberService.startSending();
        }

    }

    /**
     * With a picked label "+1" and number "5551234" this returns "+1 - 5551234"; with no pick the
     * fixed prefix literal is used. Every caller converts the result to Persian digits.
     */
    private String buildPhoneLabel(){

        if (countryCode == null){
            return "+98 - " + phoneNumber;
        }else {

            return countryCode.getLabel()  + " - " + phoneNumber;
        }
    }



    private void handleValidation(ValidationError validationError){
        switch (validationError){
            case SUCCESSFULL:
                sendInvite();
                break;
            default:
                view.showErrorCodeValidation(validationError);
                break;
        }
    }








    /**
     * Uses the same threshold as the submit guards: "9" makes the buttons inactive and "91" makes
     * them active. phoneNumber must be non-null here, which resetState or setPhoneNumber ensures.
     */
    private void updateCheckButtons() {

        if (phoneNumber.length() > 1) {
            view.setBackgroundActiveCheckNumberUp();
            view.setBackgroundActiveCheckNumberDown();

        } else {
            view.setBackgroundInactiveCheckNumberUp();
            view.setBackgroundInactiveCheckNumberDown();

        }
    }

    /**
     * Called only after a country pick, so the Iran default is only reapplied if a later pick
     * leaves countryCode null.
     */
    private void updateCountryCode(){
        if (countryCode == null){
            view.setCountryCodeIran();
        }else {
            view.setCountryCode(countryCode.getLabel());
        }
    }

    /**
     * Sends the number, the token from the check and the country code. Success shows the message,
     * sets RESULT_OK and closes the screen; either error callback dismisses the dialog and leaves
     * the current panel in place so the user can retry.
     */
    private void sendInvite() {


        view.showDialogSendToServer();
        InviteService inviteService =
                new InviteService(phoneNumber, name, countryCode);
        inviteService.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateSend) {
                view.dismissDialogSendToServer();
                if (stateSend == StateSendDataToServerEnum.FINAL_ERROR){
                    view.showErrorMessage(message);
                }else if (stateSend == StateSendDataToServerEnum.FINAL_SUCCESS){
                    view.showSuccessMessage(message);
                    view.setChangeData();
                    view.finishInvite();
                }
            }

            @Override
            public void onChangeStateSendData(List historySendData) {

            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum messageKey) {
                view.dismissDialogSendToServer();
                view.showErrorCode(messageKey);
            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }
        });


        inviteService.startSending();
    }

    /**
     * Runs on every text change and only refreshes the button backgrounds; the state is not
     * changed.
     */
    void setPhoneNumber(String phone) {
        phoneNumber = phone;

        updateCheckButtons();
    }

    /**
     * Numbers of zero or one characters are ignored silently: "9" does nothing while "91" starts
     * the check.
     */
    void onCheckNumberSubmit() {
        if (phoneNumber.length() > 1) {
            sendCheckNumber();
        }
    }

    /**
     * Performs the same guard and check as onCheckNumberSubmit; only the button that reaches it
     * differs.
     */
    void onSendNumberSubmit(){
        if (phoneNumber.length() > 1) {
            sendCheckNumber();
        }
    }

    void startCountrySelect(){
        view.startSelectPishShomare();
    }

    void returnToInsertNumber() {
        resetState();

    }

    /**
     * Sends only the token stored in name by a successful check. On success the flow resets to
     * number entry so another number can be invited.
     */
    void sendSms() {
        view.showDialogSendToServer();
        SendSMSInviteService sendSMSInviteService =
                new SendSMSInviteService(name);
        sendSMSInviteService.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateSend) {
                view.dismissDialogSendToServer();
                if (stateSend == StateSendDataToServerEnum.FINAL_ERROR){
                    view.showErrorMessage(message);
                }else if (stateSend == StateSendDataToServerEnum.FINAL_SUCCESS){
                    view.showSuccessMessage(message);

                    resetState();
                }
            }

            @Override
            public void onChangeStateSendData(List historySendData) {

            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum messageKey) {
                view.dismissDialogSendToServer();
                view.showErrorCode(messageKey);
            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }
        });


        sendSMSInviteService.startSending();

    }

    void onConfirmUser() {
        validatePhone();
    }

    /**
     * Matches onConfirmUser; both confirm controls run the same validation and invite.
     */
    void onConfirmDetail() {
        validatePhone();
    }

    void setKeyboardDown() {
        // With the keyboard down, the Up controls are hidden and the Down controls shown;
        // setKeyboardUp does the mirror.
        view.hideConfirmDetailUp();
        view.hideSendNumberUp();
        view.showConfirmDown();
        view.showSendNumberDown();
    }

    void setKeyboardUp() {

        view.showConfirmDetailUp();
        view.showSendNumberUp();
        view.hideConfirmDown();
        view.hideSendNumberDown();
    }



    void setCountryCodeResult(long id, String name){
        // Ids of 0 or below, such as the default when the extra is missing, leave the previous
        // pick untouched. Only the country code text is refreshed; a phone label already shown in
        // a panel keeps its old prefix.
        if (id > 0){
            countryCode = new RecordHolder();
            countryCode.setAmount(id);
            countryCode.setLabel(name);
            updateCountryCode();
        }
    }









    /**
     * Called at startup, from the reset control and after an SMS is sent. It empties the number,
     * reapplies the title and returns to INSERT_NUMBER, while countryCode, name and userDetail
     * keep their values.
     */
    public void resetState() {
        state = InviteState.INSERT_NUMBER;
        phoneNumber = "";
        view.setTitle();
        updateView();
    }

}
