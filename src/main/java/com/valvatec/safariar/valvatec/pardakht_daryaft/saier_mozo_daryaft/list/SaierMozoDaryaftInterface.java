/*
 * Two view contracts for the list screen. MainView lets the presenter drive toolbars, titles,
 * empty states, dialogs, the add button and navigation. ItemView lets it fill one row at a time
 * with a name, the icon and menu visibility.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.saier_mozo_daryaft.list;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface SaierMozoDaryaftInterface {
    interface MainView extends IBaseView {
        void hideAdButton();
        void hideEmpty();
        void hideToolbarNormal();
        void hideToolbarSearch();
        void notifyAdapter();
        void onDismissDilogSendToServer();
        void selectSaier(Long idOutput);
        void setNormalTitle();
        void setSelectTitle();
        void setTextSearch(String textSearch);
        void showAddButton();
        void showDialogSendToServer();
        void showEmptySearch();
        void showEmptyState();
        void showMessageNoDataForSearch();
        void showToolbarNormal();
        void showToolbarSearch();
        void startAddSaierMozoActivity(Long idSaier);
        void startConfirmDeleteDialog(String name);
        void startMenuDialog(String name);
        void upKeyboardForSearch();
    }
    /**
     * The adapter creates one of these for each bind, backed by that row's holder.
     */
    interface ItemView {
        void hideLayoutMenu();
        void setDrawableSaier();
        void setName(String name);
        void showLayoutMenu();
    }
}
