/*
 * Declares the two view contracts AjzaSakhtPresenter drives. MainView covers the whole screen and
 * is implemented by AjzaSakhtActivity. ItemView covers a single row and is implemented anew by
 * AjzaSakhtAdapter on each bind. The presenter reaches widgets only through these methods.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.list;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface AjzaSakhtInterfase {

    public interface MainView extends IBaseView {

        void showEmptyState();
        void showEmptyStateLevel2(String name);
        void showEmptyStateSearch();
        void hideEmptyState();
        void startDefultAjzaSakhtActivity();
        void setTextSearch(String text);

        void showToolbarSearch();
        void showToolbarNormal();

        void hideToolbarNormal();
        void hideToolbarSearch();

        void showDialogSendToServer();
        void onDismissDilogSendToServer();
        void upKeyboardForSearch();
        void showMessageNoDataForSearch();
        void selectAjzaSakht(Long id);
        void startListAjzaSakht(Long id);
        void setNormalTitle();
        void setSelectTitle();


        void setNormalTitleLevel2(String name);

        void setSelectTitleLevel2(String name);

        /**
         * Redeclared from IBaseView; the presenter calls it when closing search and when scrolling
         * down.
         */
        @Override
        void hideKeyboard();
        void notifyAdapter(int position);
        void notifyAdapter();
        void hideAdButton();
        void showAddButton();
        void startMenuDialog(String name);
        void startConfirmDeleteDialog(String name);
        void startAddAjzaSakhtActivity(long idEdit,long idParent);

    }


    /**
     * Targets the row it was created for; the adapter replaces it on the presenter at every bind,
     * just before bindItem.
     */
    public interface ItemView {
        void setName(String name);
        void showLayoutSharh();
        void hideLayoutSharh();

        void showLayoutCoding();
        void hideLayoutCoding();

        void showLayoutMenu();
        void hideLayoutMenu();

        void setSharh(String sharh);
        void setDefaultSharh();
        void setDrawableAjza();

        void setTextCodeHesabdari(String status);
    }


}
