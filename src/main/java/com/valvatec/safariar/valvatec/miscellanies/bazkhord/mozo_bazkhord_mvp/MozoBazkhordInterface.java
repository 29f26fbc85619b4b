/*
 * Declares the contract between the mozo presenter and its screen. MainView covers the title,
 * result output, closing, and the list, error and sending views; ItemView fills one row's title
 * and icon.
 */
package com.valvatec.safariar.valvatec.miscellanies.bazkhord.mozo_bazkhord_mvp;

public interface MozoBazkhordInterface {
    interface MainView {
        void setTitle();

        void notifyAdapter();

        void setOutput(long id, String title);

        void finishActivity();

        void onInvalidUser();

        void showErrorView();

        void hideErrorView();

        void showSendingView();

        void hideSendingView();

        void showNormalView();

        void hideNormalView();

    }


    interface ItemView {
        void setTitleMozo(String titleMozo);

        void setIcMozo(String idMozo);
    }
}
