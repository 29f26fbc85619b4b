/*
 * Extends IBaseView with what the invitation presenter needs: setters for the wallet, link,
 * country code and phone, a trigger for the country picker, a dialog pair around sending, a
 * wrong-number warning and a clipboard copy.
 */
package com.valvatec.safariar.valvatec.user_account.invitation;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface InviteMapsaInterface {

     interface MainView extends IBaseView {

         void setUserWallet(String wallet);

         void setUserWalletCharvhing(String charvhing);

         void setLinkInvite(String link);

         void setCountryCode(String countryCode);

         void setCountryCodeIran();

         void setPhoneNumber(String phone);

         void startSelectPishShomare();

         void showDialogSendToServer();

         void warningWrongPhoneNumber();

         void dismissDialogSendToServer();

         void copyLink(String link);
    }
}
