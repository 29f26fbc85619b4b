/*
 * Holds the tab logic for the Davatname screen. It maps pager positions to DavatnamePage values
 * and decides which tab is active. It then tells the view to move the pager and restyle both tabs,
 * and it relays fragment finish events to the view. It keeps no state of its own and reads the
 * current page back from the view.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.davatname_mvp;

import pages.DavatnamePage;

public class DavatnamePresenter {

    // --------------------------------------------------
    // view
    // --------------------------------------------------

    private DavatnameInterface.MainView view;

    DavatnamePresenter(DavatnameInterface.MainView view) {
        this.view = view;
    }


    /**
     * The active tab gets green text, a green dash and no gray dash, while the other tab gets the
     * opposite, so exactly one green dash is visible.
     */
    private void showAcceptRejectPage() {
        view.setPageViewPager(DavatnamePage.ACCEPT_REJECT.getPosition());
        view.setGrayTextDavatName();
        view.hideGreeenDashDavatName();
        view.showGrayDashDavatName();
        view.setGreenTextAcceptReject();
        view.showGreenDashAcceptReject();
        view.hideGrayDashAcceptReject();
    }

    /**
     * Mirror of showAcceptRejectPage, making the first tab the active one.
     */
    private void showDavatNamePage() {
        view.setPageViewPager(DavatnamePage.DAVTNAME.getPosition());
        view.setGreenTextDavatName();
        view.showGreeenDashDavatName();
        view.hideGrayDashDavatName();
        view.setGrayTextAcceptReject();
        view.hideGreenDashAcceptReject();
        view.showGrayDashAcceptReject();
    }


    // --------------------------------------------------
    // fragment callbacks
    // --------------------------------------------------

    public void onDavatNameFinished() {
        view.changeData();
    }

    public void onAcceptRejectFinished() {
        view.changeData();
    }

    // --------------------------------------------------
    // user actions
    // --------------------------------------------------

    public void onAcceptRejectTabClicked() {
        // Skips the work when this page is already shown, so repeated taps on the same tab change
        // nothing.
        if (view.getCurrnetPositionViewPager() != DavatnamePage.ACCEPT_REJECT.getPosition()) {
            showAcceptRejectPage();
        }
    }

    public void onDavatNameTabClicked() {
        if (view.getCurrnetPositionViewPager() != DavatnamePage.DAVTNAME.getPosition()) {
            showDavatNamePage();
        }
    }

    // --------------------------------------------------
    // viewpager
    // --------------------------------------------------

    public int getPageCount() {
        // Fixed at two, matching the two pages the adapter builds in getItem.
        return 2;
    }

    /**
     * Besides returning the first page's position, this styles the tabs for that page and sets the
     * pager to it. The view must therefore be fully bound and colored when it is called.
     */
    public int getDefaultPosition() {
        showDavatNamePage();
        return DavatnamePage.DAVTNAME.getPosition();
    }

    public DavatnamePage getPageByPosition(int pos) {
        return DavatnamePage.fromPosition(pos);
    }

    public void onPageSelected(int position) {

        if (position == DavatnamePage.DAVTNAME.getPosition()) {
            showDavatNamePage();

        } else if (position == DavatnamePage.ACCEPT_REJECT.getPosition()) {
            showAcceptRejectPage();
        }
    }

    public void setupTitle() {
        view.setTitle();
    }
}
