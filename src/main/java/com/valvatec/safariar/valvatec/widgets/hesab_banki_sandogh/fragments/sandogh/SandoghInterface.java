/*
 * Contracts for the sandogh list: ItemView lets the presenter fill one row and show or hide its
 * description and menu areas, while MainView covers screen-level work such as dialogs, navigation,
 * empty states and the add button.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.sandogh;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface SandoghInterface {

    interface ItemView {
        void setNameSandogh(String text);

        void setSharh(String text);

        void showLayoutSharh();

        void hideLayoutSharh();

        void showLayoutMenu();

        void hideLayoutMenu();
    }

    interface MainView extends IBaseView {
        /**
         * The fragment sends this id to the add screen under the "id_sandogh" extra.
         */
        void startAddSandoghActivity(long proj_id);

        void selectSandogh(Long id);

        void notifyAdapter(int pos);

        void notifyAdapter();

        void startMenuDialog(String name);

        void startConfirmDeleteDialog(String name);

        void showDialogSendToServer();

        void onDismissDilogSendToServer();

        void hideEmptyState();

        void showEmptyState();

        void showEmptyStateSearch();

        void showMessageNoDataForSearch();

        void showAddButton();

        void hideAdButton();
    }
}
