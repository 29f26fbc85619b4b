/*
 * Defines the two callback contracts the list presenter drives: MainView, which the list activity
 * implements for screen-wide changes and navigation, and ItemView, which the adapter implements
 * again on each bind for a single row.
 */
package com.valvatec.safariar.valvatec.widgets.marahel_sakht.list;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface MarahelSakhtInterface {

    /**
     * Beyond the methods listed here, the activity also overrides error, message and finish
     * callbacks that are not declared in this interface.
     */
    interface MainView extends IBaseView {

        void onDismissDilogSendToServer();

        void hideAdButton();

        void hideEmptyState();

        void hideKeyboard();

        void hideToolbarNormal();

        void hideToolbarSearch();

        void notifyAdapter();

        void notifyAdapter(int position);

        /**
         * The implementation stores the id as the screen's result without closing it.
         */
        void selectMarahelSakht(long id);

        void setNormalTitle();

        void setNormalTitleLevel2(String name);

        void setSelectTitle();

        void setSelectTitleLevel2(String name);

        void setTextSearch(String text);

        void showAddButton();

        void showDialogSendToServer();

        void showEmptyState();

        void showEmptyStateLevel2(String name);

        void showEmptyStateSearch();

        void showMessageNoDataForSearch();

        void showToolbarNormal();

        void showToolbarSearch();

        /**
         * Both ids are passed on to the add screen together.
         */
        void startAddMarahelSakhtActivity(long id, long idParent);

        void startConfirmDeleteDialog(String name);

        void startDefultMarahelSakhtActivity();

        void startListMarahelSakht(long id);

        void startMenuDialog(String name);

        void upKeyboardForSearch();
    }

    /**
     * Each instance writes into only one row holder, so a call changes the row that was bound most
     * recently.
     */
    interface ItemView {
        void hideImageFavorite();

        void hideLayoutCoding();

        void hideLayoutMenu();

        void hideLayoutSharh();

        void hideLoadingFavorite();

        void setDefaultSharh();

        void setDrawableMarahel();

        void setIsFavorite();

        void setIsNotFavorite();

        void setName(String name);

        void setSharh(String name);

        void setTextCodeHesabdari(String code);

        void showImageFavorite();

        void showLayoutCoding();

        void showLayoutMenu();

        void showLayoutSharh();

        void showLoadingFavorite();
    }
}
