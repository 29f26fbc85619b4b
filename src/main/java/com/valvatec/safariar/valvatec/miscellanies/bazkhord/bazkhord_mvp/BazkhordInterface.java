/*
 * Sets the contract between the bazkhord presenter and its screen. The presenter drives every
 * visible change through MainView, and the screen reports its pager position back.
 */
package com.valvatec.safariar.valvatec.miscellanies.bazkhord.bazkhord_mvp;

public interface BazkhordInterface {

    /**
     * Each of the Shode and Nashode tabs has a text colour and two dash indicators, green and
     * gray. When the presenter styles a tab, it shows one of that tab's dashes and hides the
     * other.
     */
    interface MainView {
        int getCurrentPositionViewPager();

        void hideAddButton();

        void hideErrorView();

        void hideGrayDashPasokhDadeNashode();

        void hideGrayDashPasokhDadeShode();

        void hideGreenDashPasokhDadeNashode();

        void hideGreenDashPasokhDadeShode();

        void hideNormalView();

        void hideSendingView();

        void notifyViewPager();

        void onInvalidUser();

        void setGrayTextPasokhDadeNashode();

        void setGrayTextPasokhDadeShode();

        void setGreenTextPasokhDadeNashode();

        void setGreenTextPasokhDadeShode();

        void setPageViewPager(int position);

        void setTitle();

        void showAddButton();

        void showErrorView();

        void showGrayDashPasokhDadeNashode();

        void showGrayDashPasokhDadeShode();

        void showGreeenDashPasokhDadeNashode();

        void showGreeenDashPasokhDadeShode();

        void showNormalView();

        void showSendingView();

        void startAddBazkhord();
    }
}
