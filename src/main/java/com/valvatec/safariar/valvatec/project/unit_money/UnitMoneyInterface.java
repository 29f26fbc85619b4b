package com.valvatec.safariar.valvatec.project.unit_money;

/**
 * MainView lets the presenter drive the unit screen's panels, result and finishing; ItemView is
 * the one-method callback through which the presenter writes a row's name.
 */
public interface UnitMoneyInterface {


    public interface MainView {

        void setTitle();

        void notifyData();

        void showLayoutError();

        void hideLayoutError();

        void showSendingToServer();

        void hideSendingToServer();

        void finishActivity();

        void onInvalidUser();

        void finishTask();

        void setOutput(Long id, String naam);
    }

    public interface ItemView {

        void setNaam(String naam);
    }


}
