/*
 * Declares the two callback sets the bank presenter uses: MainView for screen-wide state and the
 * chosen result, and ItemView, a single-method interface that the adapter fills with a lambda to
 * set one row's name.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.bank;

// ═══════════════════════════════════════════════════════════════════════════
//  Bank::Interface — contracts only
// ═══════════════════════════════════════════════════════════════════════════
public interface BankInterface {

    interface MainView {
        void notifyData();
        void finishActivity();
        void finishTask();
        void setOutput(Long bankId, String bankName);
        void setTitle();
        void hideLayoutError();
        void showLayoutError();
        void hideSendingToServer();
        void showSendingToServer();
        void onInvalidUser();
    }

    interface ItemView {
        void setNaam(String naam);
    }
}
