/*
 * View contracts for the announcement list. MainView is the screen a list presenter drives:
 * panels, adapter refreshes, empty state, and navigation to a detail by id or to a URL. ItemView
 * is one row, which shows a title and text and takes one of three backgrounds: sending, read or
 * unread.
 */
package com.valvatec.safariar.valvatec.miscellanies.firebase.list;

public interface ListFirebaseInterface {

    interface MainView {

        void setTitle();

        void showErrorView();

        void hideErrorView();

        void showNormalView();

        void hideNormalView();

        void showSendingView();

        void hideSendingView();

        /**
         * index is an adapter position; use notifyDataAdapter instead to refresh every row.
         */
        void notifyItemAdapter(int index);

        void notifyDataAdapter();

        void showEmptyState();

        void hideEmptyState();

        void showDashView();

        void hideDashView();

        void onInvalidUser();

        void startDetailFirebase(Long id);

        void startUrl(String url);

    }

    interface ItemView {
        void setTitle(String titleFirebase);

        void setSharh(String body);

        void setSendingBackground();

        void setReadBackground();

        void setUnreadBackground();


    }

}
