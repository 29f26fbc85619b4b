/*
 * Tracks which of two help pages is showing and turns each submit press into either a move to the
 * second page or a hand-off to the main screen. The view reports page changes through
 * onPageSelected, which also picks the submit label. Update details stored by setUpdateInfo are
 * forwarded unchanged when leaving.
 */
package com.valvatec.safariar.valvatec.login_register.slider_help_new_user;

import app.data.BasePresenter;

public class SlideHelpNewUserPresenter extends BasePresenter {
    SlideHelpNewUserPresenter(SlideHelpNewUserInterface.MainView mainView) {
        super(mainView);
    }

    /**
     * Updated only by onPageSelected, so it follows the pager; it starts at 0, the first page.
     */
    public int currentPage = 0;
    private boolean isUpdateAvailable;
    private String linkUpdate;
    private boolean isDoneSync;
    private String messageUpdate;

    public void onPageSelected(int index) {
        this.currentPage = index;
        if (index == 0) {
            ((SlideHelpNewUserInterface.MainView) getView()).setTextSubmitMotavajehShodam();
        } else {
            ((SlideHelpNewUserInterface.MainView) getView()).setTextSubmitStart();
        }
    }

    public void onSubmitClick() {
        if (currentPage == 0) {
            ((SlideHelpNewUserInterface.MainView) getView()).startPage1();
        } else {
            ((SlideHelpNewUserInterface.MainView) getView()).startMainActivity(isUpdateAvailable,linkUpdate,isDoneSync,messageUpdate);
            ((SlideHelpNewUserInterface.MainView) getView()).finishActivity();
        }
    }

    public int getPageCount() {
        return 2;
    }

    public void setUpdateInfo(boolean isUpdateAvailable, String linkUpdate, boolean isDoneSync, String messageUpdate) {
        this.isUpdateAvailable = isUpdateAvailable;
        this.linkUpdate = linkUpdate;
        this.isDoneSync = isDoneSync;
        this.messageUpdate = messageUpdate;
    }
}
