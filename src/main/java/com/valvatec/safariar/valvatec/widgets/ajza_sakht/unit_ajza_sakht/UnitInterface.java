/*
 * Contracts for the unit picker: ItemView receives one row's display text, and MainView is the
 * screen that UnitPresenter drives through loading, error, selection result and closing.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.unit_ajza_sakht;

import context.UnitAjzaSakhtEntity;

public interface UnitInterface {
    interface ItemView {

        void setNaam(String name);
    }

    interface MainView {

        void hideLayoutError();

        void hideSendingToServer();

        void notifyData();

        void setOutput(UnitAjzaSakhtEntity unit);

        void setTitle();

        void showLayoutError();

        void showSendingToServer();

        void onInvalidUser();

        void finishTask();

        void finishActivity();
    }
}
