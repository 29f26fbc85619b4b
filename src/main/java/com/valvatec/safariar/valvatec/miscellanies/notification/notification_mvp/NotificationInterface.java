/*
 * Contract between the notification presenter and its views: MainView covers screen-level states,
 * navigation and adapter refreshes; DavatnameView receives the count text for the davatname row;
 * ItemView receives one notification's icon state, title, description and dates while the
 * presenter binds that row.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.notification_mvp;

public interface NotificationInterface {
    interface MainView {
        void setTitle();

        void hideDashView();

        void showDashView();

        void hideSendingView();

        void showSendingView();

        void showEmptyState();

        void hideEmptyState();

        void hideNormalView();

        void showNormalView();

        void hideErrorView();

        void showErrorView();

        /**
         * Called with a tablighat notification's url when its row is clicked.
         */
        void startUrl(String url);

        void onInvalidUser();

        void notifyItemAdapter(int position);

        void notifyDataAdapter();

        void startBazkhord();

        void startDavatNameActivity();
    }

    interface DavatnameView {
        void setTedadDavatName(String tedad);
    }

    interface ItemView {
        void setReadBackground();

        void setUnreadBackground();

        void setTitle(String title);

        void setSharh(String sharh);

        void setSendingBackground();

        void setTarikh(String tarikh);

        void hideTarikhExpire();

        void showTarikhExpire();

        void setTarikhExpire(String tarikhExpire);
    }
}
