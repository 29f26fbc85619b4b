/*
 * Declares the view contract the Davatname presenter drives: pager navigation, the text color and
 * dash line state of both tabs, the title and the finish signal.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.davatname_mvp;

public interface DavatnameInterface {

    interface MainView {

        /* ---------- navigation ---------- */
        void setPageViewPager(int page);
        int getCurrnetPositionViewPager();

        /* ---------- tabs UI ---------- */
        void setGreenTextDavatName();
        void setGrayTextDavatName();
        void setGreenTextAcceptReject();
        void setGrayTextAcceptReject();

        void showGreeenDashDavatName();
        void hideGreeenDashDavatName();
        void showGrayDashDavatName();
        void hideGrayDashDavatName();

        void showGreenDashAcceptReject();
        void hideGreenDashAcceptReject();
        void showGrayDashAcceptReject();
        void hideGrayDashAcceptReject();

        /* ---------- page ui ---------- */
        void setTitle ();
        /**
         * Called by the presenter when either page's fragment reports that it finished.
         */
        void changeData();
    }
}
