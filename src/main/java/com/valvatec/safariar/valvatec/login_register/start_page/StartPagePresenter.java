/*
 * Drives the start screen: it routes by the stored login state, and on the logged-out path it runs
 * a looping auto-slide, keeps tags and hint in step with the page, and checks the server for a
 * newer app version. The auto-slide is a chain: a one-shot timer moves the pager, and the
 * resulting page change re-enters onPageChanged, which restarts the timer. stopAutoSlide sets the
 * timer to null, and that is what breaks the loop. Login and register stop the slider, persist the
 * session and leave the screen.
 */
package com.valvatec.safariar.valvatec.login_register.start_page;

import app.data.BasePresenter;

import android.os.CountDownTimer;

import com.valvatec.safariar.valvatec.model.server.upload.CheckNewVersionService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import app.data2.UserSession;
import context.CheckNewUpdateEntity;

import java.util.List;

public class StartPagePresenter extends BasePresenter {
    /**
     * Set only when the version check succeeds; onUpdateLinkClick reads its URL.
     */
    private CheckNewUpdateEntity updateChecker;

    public StartPagePresenter(StartPageInterface.MainView mainView) {
        super(mainView);
    }

    private CountDownTimer autoSlideTimer;
    private int autoSlideDelay;
    private int slideDirection = 1; // 1 = forward, 2 = backward
    public int currentPage = 0;

    /**
     * Sets the 3000 ms delay and bounces the direction at the ends: on page 6 going forward it
     * turns backward, and on page 0 going backward it turns forward, so slideToNextPage stays
     * within 0 to 6.
     */
    private void updateSlideDirection() {
        if (slideDirection == 1 || (slideDirection == 2 && currentPage == 0)) {
            autoSlideDelay = 3000;
        } else {
            autoSlideDelay = 3000;
        }

        if (currentPage == 6 && slideDirection == 1) {
            slideDirection = 2;
        } else if (currentPage == 0 && slideDirection == 2) {
            slideDirection = 1;
        }
    }

    private void checkForUpdate() {
        // The installed version code comes from the view and is sent to the server; only a
        // FINAL_SUCCESS result is acted on.
        CheckNewVersionService checkNewVersionService = new CheckNewVersionService(((StartPageInterface.MainView) getView()).getVersionCodeApp());
        checkNewVersionService.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {

            }

            @Override
            public void onFinish(String mess, StateSendDataToServerEnum stateSendDataToServerEnum) {
                try {
                    if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                        updateChecker = checkNewVersionService.getCheckNewUpdateEntity();
                        if (updateChecker.isUpdateAvailable()) {
                            // A forced update gets the dialog whose only action opens the link;
                            // otherwise the user may decline. Both dialogs show the server's
                            // message.
                            if (updateChecker.isForceUpdate()) {
                                ((StartPageInterface.MainView) getView()).startForceUpdateApp(mess);
                            } else {
                                ((StartPageInterface.MainView) getView()).startUpdateApp(mess);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onChangeStateSendData(List list) {

            }

            @Override
            public void onInvalidUser() {

            }
        });
        checkNewVersionService.startSending();
    }

    private void startAutoSlide() {
        // The interval equals the total, so the timer just fires onFinish once after
        // autoSlideDelay.
        autoSlideTimer = new CountDownTimer(autoSlideDelay, autoSlideDelay) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                slideToNextPage();
            }
        };
        autoSlideTimer.start();
    }

    private void slideToNextPage() {
        // Example: page 3 going forward gives 4; on page 6 the direction has already bounced to
        // backward, giving 5.
        int nextPage = (slideDirection == 1) ? (currentPage + 1) : (currentPage - 1);
        try {
            ((StartPageInterface.MainView) getView()).setCurrentItem(nextPage);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void start3() {
        ((StartPageInterface.MainView) getView()).hideStatusBar();
        // Must run before startAutoSlide because autoSlideDelay stays 0 until it is first set
        // here.
        updateSlideDirection();
        startAutoSlide();
        checkForUpdate();
        updateTags(0);
    }

    private void updateTags(int index) {
        for (int i = 0; i < 7; i++) {
            if (index == i) {
                ((StartPageInterface.MainView) getView()).activeTag(i);
                ((StartPageInterface.MainView) getView()).setTextHint(i);
            } else {
                ((StartPageInterface.MainView) getView()).inactiveTag(i);
            }
        }
    }

    public void onPageChanged(int index) {
        this.currentPage = index;
        // A null timer means the slider was never started (a non-EXIT route) or was stopped, so
        // page changes then do not restart it.
        if (autoSlideTimer != null) {
            autoSlideTimer.cancel();
            updateSlideDirection();
            startAutoSlide();
        }
        updateTags(index);
    }

    void stopAutoSlide() {
        if (autoSlideTimer != null) {
            autoSlideTimer.cancel();
            autoSlideTimer = null;
        }
    }

    public void onRegisterClick() {
        stopAutoSlide();
        // UserSession.persistCurrentUser runs before the register screen opens; the slider was
        // stopped first so no page change fires after the hand-off.
        UserSession.persistCurrentUser();
        ((StartPageInterface.MainView) getView()).startRegisterActivity();
        ((StartPageInterface.MainView) getView()).finishActivity();
    }

    public void onUpdateLinkClick() {
        // If no successful check stored updateChecker, the resulting exception is caught and only
        // printed.
        try {
            ((StartPageInterface.MainView) getView()).startUrl(updateChecker.getUrl());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void onLoginClick() {
        stopAutoSlide();
        UserSession.persistCurrentUser();
        ((StartPageInterface.MainView) getView()).startLoginActivity();
        ((StartPageInterface.MainView) getView()).finishActivity();
    }

    public int getPageCount() {
        return 7;
    }

    public void routeByState(boolean isNewUser) {
        // EXIT shows the slider here; LOGIN goes to sync and NOT_PROJECT to the project list, and
        // both close this screen. Any other state takes no action.
        switch (UserSession.getLoginState()) {
            case EXIT:
                start3();
                break;
            case LOGIN:
                ((StartPageInterface.MainView) getView()).startSyncActivity(isNewUser);
                ((StartPageInterface.MainView) getView()).finishActivity();
                break;
            case NOT_PROJECT:
                ((StartPageInterface.MainView) getView()).startProjectActivity();
                ((StartPageInterface.MainView) getView()).finishActivity();
                break;
        }
    }
}
