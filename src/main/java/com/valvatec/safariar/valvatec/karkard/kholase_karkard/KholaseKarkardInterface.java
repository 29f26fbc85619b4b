/*
 * Contracts between KholasePresenter and the screen. mainView is what the presenter drives on the
 * activity: visibility, texts, messages, navigation and the loading dialog. HeaderView and
 * ItemNerkhView are short-lived callbacks the adapter registers for the row it is binding,
 * replaced on every bind. The presenter never touches Android views; it only calls these methods.
 */
package com.valvatec.safariar.valvatec.karkard.kholase_karkard;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

public interface KholaseKarkardInterface {

    //region recyclerview views

    interface HeaderView {
        /**
         * Receives the month number that the presenter parses from the work start date.
         */
        void setNameMonth(Integer integer);
    }

    interface ItemNerkhView {
        void setNerkh(String s);
        /**
         * Receives the start and end dates of one rate row, already converted to Persian digits by
         * the presenter.
         */
        void setTarikhNerkh(String s, String end);
    }

    //endregion

    interface mainView {

        //region UI's visibility

        void hideListThreeDotMenu();

        void hideTextTarafHesab();

        void hideErrorNerkhSaatiRoozaneh();

        void hideLayoutModatZaman();

        void hideLayoutTaTarikh();

        void hideNerkhSaatiRoozaneh();

        void hideSabtKonandeh();

        void showListThreeDotMenu();

        void showTextTarafHesab();

        /**
         * The arguments are the contact name, the work date and the date to name in the message.
         */
        void showErrorNerkhMahaneh(String name, String tarikhKarkard, String mohaneh);

        void showErrorNerkhSaatiRoozaneh(String nerkh, String name, String date);

        void showLayoutModatZaman();

        void showLayoutTaTarikh();

        void showNerkhSaatiRoozaneh(String type, String nameContact, String tarikhKarkard, String mablaghKol, String projectName);

        void showSabtKonandeh();

        void setTitle(String text);

        void setTextModatZaman(String text);

        void setTextAzTarikh(String text);

        void setTextMarahelSakht(String text);

        void setNameContatct(String text);

        void setMablagh(String price, String projectName);

        void notifyAdapteNerkhMahaneh();

        void setNameSabtKonandeh(String text);

        void setTitleAzTarikh();

        void setTitleTarikh();

        void setTextTaTarikh(String text);

        //endregion

        //region Messages

        public void showErrorMessage(String msg);
        public void showSuccessMessage(String msg);
        public void showErrorCode(OnErrorCodeEnum errorCode );

        //endregion

        //region navigation actions

        void startConfirmDelete();

        /**
         * Receives the contact's id, which the activity passes on under "id_contact".
         */
        void startManageNerkh(Long id_contact);


        void startEditKarkard(Long id_regoin);

        /**
         * send set activity result flag
         */
        void setResultActivity();

        /**
         * close curent activity
         */
        void finishActivity();

        /**
         * Called when the upload reports an invalid user, after the loading dialog is dismissed.
         */
        void onInvalidUser();

        void showDialogSendToServer();

        void dismissDialogSendToServer();

        //endregion

    }


}
