/*
 * Contracts between ShahrPresenter and its screen: MainView covers screen-level state and the
 * result, and ItemView fills one row's name.
 */
package com.valvatec.safariar.valvatec.project.shahr;

public interface ShahrInterface {
    interface MainView {


        void finishActivity();

        void finishTask();

        void hideLayoutError();

        void hideSendingToServer();

        void notifyData();

        void onInvalidUser();

        void setOutput(Long idRes, String valueRes);

        void setTitle();

        void showLayoutError();

        void showSendingToServer();
    }


    interface ItemView {
        void setNaam(String content);
    }
}
