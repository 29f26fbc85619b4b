/*
 * Contracts between SourceListPresenter and its screen: MainView for screen state and results,
 * ItemView for one source row, and InfoView for the header row that describes the project user and
 * bank account.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.setting.set_default_manba;

public interface SelectSandoghHesabBankiInterface {
    interface MainView {
        void setTitle();

        void hideNormalView();

        void showNormalView();

        void showLayoutError();

        void hideLayoutError();

        void showSendingToServer();

        void hideSendingToServer();

        void finishActivity();

        void setResultOK();

        void notifyData();

        void onInvalidUser();
    }

    interface ItemView {
        void setIcHesabBanki();

        void setIcSandogh();

        void setNaam(String naam);

        void hideIcDefault();

        void showIcDefault();
    }

    interface InfoView {
        void setNaam(String naam, String accountNumber, String accountName);
    }
}
