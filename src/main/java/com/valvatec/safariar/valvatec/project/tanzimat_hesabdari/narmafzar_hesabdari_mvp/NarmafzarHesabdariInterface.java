/*
 * The contract between presenter and screen. MainView is what the presenter drives on the
 * activity, and ItemView lets it push one row's name to whichever holder the adapter last bound.
 */
package com.valvatec.safariar.valvatec.project.tanzimat_hesabdari.narmafzar_hesabdari_mvp;

import context.NarmafzarHesabdariEntity;

public interface NarmafzarHesabdariInterface {

    interface MainView{
        void showLayoutSending();
        void hideLayoutSending();

        void showLayoutError();
        void hideLayoutError();

        void showLayoutNormal();
        void hideLayoutNormal();

        void showToolbarNormal();
        void hideToolbarNormal();

        void showToolbarSearch();
        void hideToolbarSearch();

        void setSearchText(String search);
        void hideKeyBoard();
        void upKeyboard();
        void notifyData();

        void startBazKhordNarmAfzar();

        void finishPage();

        void setOutput(NarmafzarHesabdariEntity item);

        /**
         * Called when the server fetch reports an invalid user.
         */
        void onInvalidUser();

    }

    interface ItemView{
        void setNaamNarmafzar(String name);
    }

}
