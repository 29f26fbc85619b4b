/*
 * Keeps the phone, invitation link and selected country for the invitation screen, and reaches the
 * view through BasePresenter's getView, cast to MainView on every call. loadData fills the wallet
 * values and the link, while setPhone and onCountrySelected update state as the user acts. submit
 * checks the phone length, then sends phone and country through SendReferenceLinkService, whose
 * callbacks dismiss the loading dialog and report the outcome.
 */
package com.valvatec.safariar.valvatec.user_account.invitation;

import app.data.BasePresenter;
import app.data2.PremiumFlagRepository;
import app.data2.UserSession;
import app.database.gen.AnimationRecord;
import app.util.PersianNumbers;
import model2.RecordHolder;

import com.valvatec.safariar.valvatec.model.server.upload.SendReferenceLinkService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import java.util.List;

public class InviteMapsaPresenter  extends BasePresenter{

    private String phone;

    private String link;

    /**
     * Stays null until a country with a positive id is picked; while null, the view shows the Iran
     * code and null is sent as the country.
     */
    private RecordHolder country;

    InviteMapsaPresenter(InviteMapsaInterface.MainView view) {
        super(view);
    }

    private void updateCountryCode() {

        if (country == null) {
            ((InviteMapsaInterface.MainView)getView()).setCountryCodeIran();
            return;
        }

        ((InviteMapsaInterface.MainView)getView()).setCountryCode(country.getLabel());
    }

    private void sendReferenceLink() {

        ((InviteMapsaInterface.MainView)getView()).showDialogSendToServer();

        // The phone and country are taken as they are at submit time.
        SendDataHandeler sendDataHandeler =  new SendReferenceLinkService(this.phone, this.country);

        sendDataHandeler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum sendDataItem) {

                ((InviteMapsaInterface.MainView)getView()).dismissDialogSendToServer();

                // On success, the phone input is cleared so the next invitation starts empty;
                // states other than FINAL_SUCCESS and FINAL_ERROR only dismiss the dialog.
                if (sendDataItem == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    ((InviteMapsaInterface.MainView)getView()).showSuccessMessage(message);
                    ((InviteMapsaInterface.MainView)getView()).setPhoneNumber("");
                }
                else if (sendDataItem == StateSendDataToServerEnum.FINAL_ERROR) {

                    ((InviteMapsaInterface.MainView)getView()).showErrorMessage(message);
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {

                ((InviteMapsaInterface.MainView)getView()).dismissDialogSendToServer();

                ((InviteMapsaInterface.MainView)getView()).showErorrCode(onErrorCodeEnum);
            }

            // The dialog is dismissed before the view handles the invalid-user case.
            @Override
            public void onInvalidUser() {

                ((InviteMapsaInterface.MainView)getView()).dismissDialogSendToServer();

                ((InviteMapsaInterface.MainView)getView()).onInvalidUser();
            }

            @Override
            public void onChangeStateSendData(List listStateUploadData) {

            }
        });

        sendDataHandeler.startSending();
    }

    public void setPhone(String phone) {
         this.phone = phone;
    }

    public void close() {
         ((InviteMapsaInterface.MainView)getView()).finishActivity();
    }

    public void submit() {

         // a valid phone number has at least 10 digits
         if (this.phone == null || this.phone.length() < 10) {
             ((InviteMapsaInterface.MainView)getView()).warningWrongPhoneNumber();
             return;
         }

          // Reached only when the phone has at least 10 characters. For example, "912345678" (9
          // characters) triggers the warning and stops here. The check counts characters, not
          // digits.
          this.sendReferenceLink();
    }

    public void selectCountry() {
         ((InviteMapsaInterface.MainView)getView()).startSelectPishShomare();
    }

    public  void copyLink() {
         ((InviteMapsaInterface.MainView)getView()).copyLink(this.link);
    }

    public void loadData() {
         // With no record, the wallet shows 0 and the charging text shows 20000, both formatted.
         // Otherwise the record's start and end times supply the two amounts.
         AnimationRecord info = PremiumFlagRepository.findFlagByUser(UserSession.getUserId());

         if (info == null) {
             ((InviteMapsaInterface.MainView)getView()).setUserWallet(PersianNumbers.formatWithSeparators(0L));
             ((InviteMapsaInterface.MainView)getView()).setUserWalletCharvhing(PersianNumbers.formatWithSeparators(20000L));
         }
         else {
             ((InviteMapsaInterface.MainView)getView()).setUserWallet(PersianNumbers.formatWithSeparators(info.getStartTime()));
             ((InviteMapsaInterface.MainView)getView()).setUserWalletCharvhing(PersianNumbers.formatWithSeparators(info.getEndTime()));
         }
         try {
             // Any exception while reading the website, including from a null current user, is
             // printed and leaves the link empty, so copyLink never receives a null here.
             this.link = UserSession.getCurrentUser().getWebsite();
         }
         catch (Exception e) {
             e.printStackTrace();
             this.link = "";
         }
         ((InviteMapsaInterface.MainView)getView()).setLinkInvite(this.link);
    }

    public void onCountrySelected(long id, String name) {

        // Ids of zero or below, including the 0L default for a missing extra, keep the previous
        // country. Otherwise a new RecordHolder stores the id as its amount and the name as its
        // label.
        if (id > 0) {
            this.country =  new RecordHolder();
            this.country.setAmount(id);
            this.country.setLabel(name);
            this.updateCountryCode();
        }
    }
}
