/*
 * Contracts that OstanPresenter talks through: MainView holds screen-wide state and is implemented
 * by the activity, and ItemView is a per-bind adapter callback that writes one row.
 */
package com.valvatec.safariar.valvatec.project.ostan;

public interface OstanInterface {
    interface MainView {
        void showLayoutError();

        void hideLayoutError();

        void setTitle();

        void setOutput(Long id, String name);

        void finishActivity();

        void finishTask();

        void notifyData();

        void showSendingToServer();

        void hideSendingToServer();

        void onInvalidUser();
    }

    interface ItemView {
        void setNaam(String naam);
    }
}
