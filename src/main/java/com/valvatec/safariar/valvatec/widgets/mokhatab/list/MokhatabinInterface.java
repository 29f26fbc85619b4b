/*
 * Defines the contracts between ContactListPresenter and the screen that draws the contact list.
 * The activity implements MainView for screen-wide state such as toolbars, empty text, dialogs and
 * the returned result. The adapter implements ItemView, GroupView and AlghapetView afresh on each
 * bind, wrapping a single row holder. The presenter receives one of these and then writes that
 * row's data through it. SelectView carries the fields of a selected-contact entry: its first
 * letter, name and avatar.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.list;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface MokhatabinInterface {

    interface MainView extends IBaseView {

        void notifyAdapter();

        void notifyAdapter(int index);

        void showEmptyText();

        void hideEmptyState();

        void hideToolbarSearch();

        void showToolbarSearch();

        void hideToolbarNormal();

        void showToolbarNormal();

        void showEmptySearch();

        void setTextSearch(String text);

        void showMessageNoDataForSearch();

        void upKeyboardForSearch();

        /**
         * The activity opens the summary screen with request code 548 and refreshes the list if it
         * returns RESULT_OK.
         */
        void startKholaseContact(Long contactNumber);

        void startAddMokhatab(long idContact);

        void showAddButton();

        void hideAddButton();

        void setTitleMultiSelect();

        void setTitleNormal();

        void setTitleSelect();

        void startConfirmDelete();

        void showLayoutSubmit();

        void hideLayoutSubmit();

        void showDialogSendToServer();

        void hideDialogSendToServer();

        void startMenuContact(String contactName);

        /**
         * Only stores the reply for the caller; the activity still has to be finished for it to be
         * delivered.
         */
        void setResultSelectContact(Long idContact);

        void setResultSelectContacts(long[] idContactList);

        void noSelectContact();

    }

    interface SelectView {

        void setTextFirstAlphabet(String text);

        void setTextNameContact(String name);

        void setBackground(long idContact);

    }

    interface ItemView {

        void showBackgroundTik();

        void hideBackgroundTik();

        void setBackground(long idContact);

        void setTextFirstAlphabet(String text);

        void setTextNameContact(String name);

        void setTextHamkari(String hamkari);

        void showImageFavorite();

        void hideImageFavorite();

        void showLoadingFavorite();

        void hideLoadingFavorite();

        void setFavorite();

        void setNotFavorite();

        void hideLayoutMenu();

        void showLayoutMenu();

    }

    /**
     * Has a single method, which lets the adapter supply it as a lambda.
     */
    interface AlghapetView {

        void setTextAlphabet(String alphabet);

    }

    interface GroupView {

        void showTik();

        void hideTik();

        void setTextMokhatabin();

        void setTextEntekhabi();

        void hideLayoutSelectAll();

        void showLayoutSelectAll();

    }

}
