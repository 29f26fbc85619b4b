/*
 * Declares the two views EvlavoPresenter drives. MainView covers screen-wide changes such as
 * toolbars, empty states, dialogs, navigation and the selection result. ItemView covers the
 * contents of one list row. EvlavoActivity implements MainView, and EvlavoAdapter creates an
 * ItemView for each bound row and hands it to the presenter.
 */
package com.valvatec.safariar.valvatec.widgets.evlavo.list;

import com.valvatec.safariar.valvatec.base.IBaseView;

/**
 * Contract between EvlavoPresenter and the screen and its rows.
 */
public interface EvlavoInterface {

    interface MainView extends IBaseView {
        void showToolbarSearch();

        void hideToolbarNormal();

        void showMessageNoDataForSearch();

        void setNormalTitle();

        void setSelectTitle();

        void showDialogSendToServer();

        void setTextSearch(String s);

        void showAddButton();

        void startMenuDialog(String name);

        void startConfirmDeleteDialog(String name);

        void hideToolbarSearch();

        /**
         * Redeclared from IBaseView; EvlavoActivity does not define it, so it comes from its
         * superclass.
         */
        @Override
        void hideKeyboard();

        void hideAdButton();

        void showToolbarNormal();

        void hideEmptyState();

        void showEmptyState();

        void startAddEvlavoActivity(long id);

        void upKeyboardForSearch();

        void showEmptyStateSearch();

        void notifyAdapter();

        /**
         * Receives a boxed id, either from the tapped item or from a newly created one.
         */
        void selectEvlavo(Long o);

        void onDismissDilogSendToServer();

        /**
         * The position is an index into the presenter's filtered list.
         */
        void notifyAdapter(int selectedPosition);
    }

    interface ItemView {
        void setName(String name);

        void setSharh(String sharh);

        void showLayoutSharh();

        void hideLayoutSharh();

        void showLayoutMenu();

        void hideLayoutMenu();

        void hideLayoutCoding();

        void showLayoutCoding();

        void setTextCodeHesabdari(String codesFormated);

        void setDefaultSharh();

        void setDrawableEvlavo();
    }
}
