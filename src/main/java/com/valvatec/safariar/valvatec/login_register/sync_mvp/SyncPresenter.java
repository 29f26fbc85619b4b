/*
 * Coordinates startup for the sync screen. startSync first acts on any deep link and loads the
 * active project. For a logged-in user it then starts the pattern-bank load, version check, base
 * sync (which chains into detail sync), a 3-second timer and the ad fetch together. Each job sets
 * its own done flag and calls finalizeSyncProcess, so whichever job finishes last triggers
 * navigation. The user's actions feed in through two more flags: holding the cover image clears
 * isAllDone, and opening the ad URL clears isStart. Either one holds the screen until it is set
 * again.
 */
package com.valvatec.safariar.valvatec.login_register.sync_mvp;

import app.accounting.AccountStatus;
import app.accounting.SubscriptionStatus;
import ads.AdModel;
import autostart.AutoStartIntentFactory;
import app.data.BasePresenter;
import app.database.gen.UserProfile;
import app.data2.ProjectRepository;
import app.data2.UserSession;
import app.util.KeyboardUtils;
import context.CheckNewUpdateEntity;

import android.net.Uri;
import android.os.CountDownTimer;

import com.valvatec.safariar.valvatec.model.server.get_pattern.ManagePatternEntities;
import com.valvatec.safariar.valvatec.model.server.get_pattern.OnResultPatternBank;
import com.valvatec.safariar.valvatec.model.server.sync.StateSyncInterface;
import com.valvatec.safariar.valvatec.model.server.sync.sync_base.SyncBase;
import com.valvatec.safariar.valvatec.model.server.sync.sync_detail.SyncDetail;
import com.valvatec.safariar.valvatec.model.server.upload.CheckNewVersionService;
import com.valvatec.safariar.valvatec.model.server.upload.GetAdSyncService;
import com.valvatec.safariar.valvatec.model.server.upload.WarnOwnerService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import java.util.List;
import java.util.Objects;

public class SyncPresenter extends BasePresenter<SyncInterface.MainView> {

    /**
     * Read once in startSync and sent with both sync requests.
     */
    private String userToken;
    private String deviceId;

    /**
     * The active project membership, set by loadProject; finalizeSyncProcess checks its
     * verification and subscription before navigating.
     */
    private UserProfile project;

    /**
     * Filled by the version check and passed on to the next screen; it stays false if the check
     * fails.
     */
    private boolean isUpdateAvailable;
    private String updateLink;

    private boolean isNewUser;
    /**
     * isSyncDone records whether sync succeeded, while isDetailSyncDone only means the sync chain
     * has ended, on either path; errors set the first false and the second true.
     */
    private boolean isSyncDone;
    private boolean isDetailSyncDone;
    private boolean isPatternBankDone;
    private boolean isTimerDone;
    private boolean isVersionCheckDone;
    private boolean isPreparationDone;
    /**
     * Cleared while the user is away at the ad URL and set again by onActivityStarted.
     */
    private boolean isStart;
    // false while the cover image is being held down
    private boolean isAllDone;
    /**
     * Set by cancelSyncTimer so a timer that still fires after finish does nothing.
     */
    private boolean isExit;

    private int progressIndex;
    private int progressTotal;

    private String messageUpdate;

    private AdModel ad;

    private CountDownTimer timer;

    SyncPresenter(SyncInterface.MainView view) {
        super(view);
        userToken = "";
        isUpdateAvailable = false;
        updateLink = "";
        isSyncDone = false;
        isDetailSyncDone = false;
        isPatternBankDone = false;
        isTimerDone = false;
        isVersionCheckDone = false;
        isPreparationDone = false;
        // isStart and isAllDone start true because they only block after a user action; every job
        // flag starts false.
        isStart = true;
        isAllDone = true;
        isExit = false;

        progressIndex = 0;
        progressTotal = 0;
    }

    private void updateCoverView() {
        // The ad is shown only with positive dimensions; otherwise the placeholder stays.
        if (ad != null && ad.getWidth() > 0 && ad.getHeight() > 0) {
            getView().setCoverImageSize(ad.getWidth(), ad.getHeight());

            getView().setCoverImage(ad.getImageUrl());

            // The button shows only when both its name and its URL are non-empty, since clicking
            // it opens that URL.
            if (ad.getButtonName() != null && !ad.getButtonName().isEmpty() && ad.getAdUrl() != null && !ad.getAdUrl().isEmpty()) {
                getView().showAdButton();
                getView().setNameButton(ad.getButtonName());
            } else {
                getView().hideAdButton();
            }
        }
    }

    /**
     * Returns true when startSync should go on, and false when it has already navigated away. A
     * null link, or the fixed base link compared below, returns true. A link with project_id
     * switches to that project and restarts. A link with reference_code opens registration for a
     * logged-out user and restarts otherwise. Any other link restarts.
     */
    private boolean handeDeepLink(Uri deepLink) {

        if (deepLink != null && !deepLink.toString().equals("https://app.example/")) {
            if (deepLink.getQueryParameter("project_id") != null) {
                try {

                    String projectId = deepLink.getQueryParameter("project_id");
                    Objects.requireNonNull(projectId);


                    // A non-numeric id throws NumberFormatException, and a null membership fails
                    // on getVerified; both land in the catch below, which falls through to return
                    // true.
                    UserProfile projectMember = ProjectRepository.findByUserAndProject(UserSession.getUserId(), Long.parseLong(projectId));

                    if (projectMember.getVerified()) {
                        // Only a verified membership in the INACTIVE state is switched to ACTIVE
                        // and saved; the project is assigned either way.
                        if (projectMember.getAge() == AccountStatus.INACTIVE.getCode()) {

                            projectMember.setAge(AccountStatus.ACTIVE.getCode());

                            ProjectRepository.updateProjectUser(projectMember);

                        }
                    }

                    UserSession.assignProject(projectMember);


                    getView().restartApp();


                    return false;


                } catch (Exception e) {
                    e.printStackTrace();


                }
            } else if (deepLink.getQueryParameter("reference_code") != null) {
                try {
                    // A referral is followed only when logged out: other activities are closed and
                    // registration opens with the code.
                    if (UserSession.getLoginState() == UserSession.LoginState.EXIT) {
                        String referenceCode = deepLink.getQueryParameter("reference_code");
                        getView().finishAllActivity();
                        getView().startRegister(referenceCode);


                        return false;

                    } else {
                        getView().restartApp();

                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;

                }

            } else {
                getView().restartApp();
                return false;
            }
        }
        return true;
    }

    private void startSyncTimer() {
        // The tick interval equals the total, so only onFinish matters; it runs after 3000 ms, so
        // the screen stays at least that long.
        timer = new CountDownTimer(3000, 3000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                try {
                    if (isExit) {
                        return;
                    }

                    isTimerDone = true;

                    finalizeSyncProcess();


                } catch (Exception ex

                ) {
                    ex.printStackTrace();
                }


            }


        }.start();


    }

    private void startBaseSync() {
        SyncBase syncBase = new SyncBase(userToken, deviceId);
        syncBase.setStateSyncInterface(new StateSyncInterface() {

            @Override
            public void onAllData(int i) {
            }

            @Override
            public void onChangeSizeData(int index, int total) {
                // Base sync fills 0–10 on the bar: index 3 of total 6 gives 0.5 × 10 = 5, and an
                // empty total jumps straight to 10.
                if (total == 0) {
                    getView().setValueProgress(10);
                } else {

                    getView().setValueProgress((int) ((float) index / (float) total * 10.0f));
                }


            }

            @Override
            public void onChangeSaveData(int index, int total) {

            }

            @Override
            public void onErrorCode(OnErrorCodeEnum err) {
                getView().showErorrCode(err);

                // An error ends the chain: detail sync never starts, it counts as done so
                // navigation is not stuck, and the next screen gets done_sync false.
                isSyncDone = false;

                isDetailSyncDone = true;

                finalizeSyncProcess();
            }

            @Override
            public void onErrorMessage(String message) {
                getView().showErrorMessage(message);

                isSyncDone = false;
                isDetailSyncDone = true;
                finalizeSyncProcess();

            }

            @Override
            public void onInvalidProject(String title) {
                getView().onInvalidProject(title);
            }

            @Override
            public void onInvalidUser() {

                getView().onInvalidUser();
            }

            // The current project no longer exists: the session's project is cleared, the user is
            // told, and the app restarts.
            @Override
            public void onNotFountCurrentProject() {
                UserSession.assignProject(null);

                getView().removeFromCurrentProject();

                getView().restartApp();
            }

            @Override
            public void onSuccess(String subjectUpdate) {

                // Base success sets no flag itself; only the detail sync's result ends the chain.
                startDetailSync();
            }
        });
        syncBase.sendRequest();
    }

    private void startDetailSync() {
        SyncDetail syncDetail = new SyncDetail(userToken, deviceId, UserSession.getProjectId());
        syncDetail.setStateSyncInterface(new StateSyncInterface() {

            @Override
            public void onAllData(int i) {
            }

            @Override
            public void onChangeSizeData(int index, int total) {
                if (total == 0) {
                    getView().setValueProgress(70);
                } else {

                    // Download fills 10–70: index 2 of 4 gives 0.5 × 60 + 10 = 40.
                    getView().setValueProgress((int) (((float) index / (float) total * 60.0f) + 10f));
                }
            }

            @Override
            public void onChangeSaveData(int index, int total) {
                if (total == 0) {
                    getView().setValueProgress(100);
                } else {

                    // Saving fills 70–100: index 1 of 3 gives 10 + 70 = 80.
                    getView().setValueProgress((int) (((float) index / (float) total * 30.0f) + 70f));
                }
            }

            @Override
            public void onErrorCode(OnErrorCodeEnum err) {
                getView().showErorrCode(err);
                isSyncDone = false;
                isDetailSyncDone = true;
                finalizeSyncProcess();
            }

            @Override
            public void onErrorMessage(String message) {
                getView().showErrorMessage(message);
                isSyncDone = false;
                isDetailSyncDone = true;
                finalizeSyncProcess();
            }

            @Override
            public void onInvalidProject(String title) {
                getView().onInvalidProject(title);
            }

            @Override
            public void onInvalidUser() {

                getView().onInvalidUser();
            }

            @Override
            public void onNotFountCurrentProject() {
                // Unlike the base phase, this path clears the project and restarts without showing
                // a message.
                UserSession.assignProject(null);


                getView().restartApp();
            }

            @Override
            public void onSuccess(String subjectUpdate) {

                isDetailSyncDone = true;

                // This is the only place isSyncDone becomes true.
                isSyncDone = true;

                finalizeSyncProcess();
            }
        });
        syncDetail.sendSyncRequest();
    }

    private void checkAppVersion() {
        CheckNewVersionService checker = new CheckNewVersionService(getView().getVersionCodeApp());
        checker.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String subjectUpdate, StateSendDataToServerEnum state) {
                try {
                    // The message is kept whatever the state and passed to the next screen.
                    messageUpdate = subjectUpdate;
                    if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {

                        CheckNewUpdateEntity entity = checker.getCheckNewUpdateEntity();
                        if (entity.isUpdateAvailable()) {
                            isUpdateAvailable = true;
                            updateLink = entity.getLink();

                            if (entity.isForceUpdate()) {
                                getView().startPageForceUpdate(entity.getLink(), subjectUpdate);
                                // Returning before isVersionCheckDone is set means finalize never
                                // passes, which holds the user on the force-update dialog.
                                return;
                            }
                            getView().startDialogUpdateApp(entity.getLink(), subjectUpdate);
                        }
                    }
                    // No update, or a state other than FINAL_SUCCESS, still counts as a finished
                    // check.
                    isVersionCheckDone = true;
                    finalizeSyncProcess();
                } catch (Exception ex

                ) {
                    ex.printStackTrace();
                    try {
                        // An exception while reading the result still marks the check done, so a
                        // bad response cannot hold the screen.
                        isVersionCheckDone = true;
                        finalizeSyncProcess();
                    } catch (Exception ex2

                    ) {
                        ex2.printStackTrace();
                    }

                }

            }

            @Override
            public void onChangeStateSendData(List list) {

            }

            @Override
            public void onInvalidUser() {

            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum err) {
                try {

                    // A server error code counts as a finished check with no update known.
                    isVersionCheckDone = true;
                    finalizeSyncProcess();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        checker.startSending();
    }

    private boolean loadProject() {
        // With no active membership, the session's project is cleared, the app restarts and false
        // stops startSync.
        project = ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), UserSession.getProjectId());
        if (project == null) {

            UserSession.assignProject(null);


            getView().restartApp();


            return false;
        }
        return true;
    }

    private void routeBySyncState() {
        switch (UserSession.getLoginState()) {
            case LOGIN:
                // All five jobs run together; markPreparationDone comes last, so preparation is
                // flagged only after every job has been started. A state not listed here leaves
                // the screen as it is.
                loadPatterns();
                checkAppVersion();
                startBaseSync();
                fetchAdSync();
                markPreparationDone();
                break;
            case NOT_PROJECT:
                getView().restartApp();
                break;
            case EXIT:
                getView().restartApp();
                break;
        }
    }

    private void finalizeSyncProcess() {
        try {
            // All seven flags are needed; the ad fetch is not among them, so a slow or failed ad
            // never holds the screen.
            if (isDetailSyncDone && isPatternBankDone && isPreparationDone && isTimerDone && isAllDone && isStart && isVersionCheckDone) {
                if (project != null && !project.getVerified()) {
                    // An unverified project on an expired premium or free subscription gets the
                    // access-denied dialog instead of a new screen.
                    if (project.getScore() == SubscriptionStatus.EXPIRED_PREMIUM.getCode() || project.getScore() == SubscriptionStatus.FREE.getCode()) {
                        getView().startDialogAccessDenied();

                        return;
                    }
                }
                if (isNewUser) {

                    boolean isFound = true;

                    try {
                        // If the auto-start lookup throws, the help slider is used.
                        isFound = new AutoStartIntentFactory().hasAutoStartIntent(getView().getContext());

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        isFound = false;
                    }

                    if (isFound) {

                        getView().startAutoStartActivity(isUpdateAvailable, updateLink, isSyncDone, messageUpdate);

                    } else {
                        getView().startSliderHelpActivity(isUpdateAvailable, updateLink, isSyncDone, messageUpdate);

                    }
                    // The sync screen closes after starting the next one on both paths.
                    getView().finishActivity();

                } else {
                    getView().startMainActivity(isUpdateAvailable, updateLink, isSyncDone, messageUpdate);

                    getView().finishActivity();
                }


            }
        } catch (Exception ex

        ) {
            ex.printStackTrace();
        }
    }

    private void fetchAdSync() {
        // The timer runs for everyone, but only returning users fetch an ad; new users see just
        // the placeholder.
        startSyncTimer();
        if (!isNewUser) {
            GetAdSyncService getAdSyncService = new GetAdSyncService();
            getAdSyncService.setOnMessageResultServer(new OnMessageResultServer() {
                @Override
                public void onChangeStateSendData(List entities) {
                }

                @Override
                public void onFinish(String value, StateSendDataToServerEnum state) {
                    try {


                        // Only FINAL_SUCCESS replaces the cover; error codes and other states
                        // leave the placeholder.
                        if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                            ad = getAdSyncService.getAdEntity();
                            updateCoverView();
                        }
                    } catch (Exception ex

                    ) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onInvalidUser() {
                }

                @Override
                public void onFinishErrorCode(OnErrorCodeEnum err) {

                }
            });
            getAdSyncService.startSending();
        }
    }

    private void loadPatterns() {
        ManagePatternEntities manager = new ManagePatternEntities();
        manager.setOnResultPatternBank(new OnResultPatternBank() {
            @Override
            public void onError() {
                // Errors and success both mark the pattern bank done, so a failed load never
                // blocks navigation.
                isPatternBankDone = true;
                finalizeSyncProcess();

            }

            @Override
            public void onSuccess() {
                isPatternBankDone = true;
                finalizeSyncProcess();
            }
        });
        manager.syncPatternBanks();
    }

    private void markPreparationDone() {
        try {
            isPreparationDone = true;
            finalizeSyncProcess();
        } catch (Exception ex

        ) {
            ex.printStackTrace();
        }
    }

    public void blockNavigation() {
        // While false, finalizeSyncProcess does nothing; allowNavigation sets it again and
        // retries, so a job that ended during the hold is picked up on release.
        isAllDone = false;
    }

    public void release() {
    }

    /**
     * Called once from onCreate. The progress bar is reset and the jobs start only when the
     * deep-link handling and the project load both let the flow go on.
     */
    public void startSync(String deviceId, Uri deepLink, boolean isNewUser) {
        userToken = KeyboardUtils.getUserToken();
        this.deviceId = deviceId;
        this.isNewUser = isNewUser;
        if (handeDeepLink(deepLink) && loadProject()) {
            getView().setMaxValueProgress(100);
            getView().setValueProgress(0);
            getView().hideStatusBar();
            routeBySyncState();
        }
    }

    public void onActivityStarted() {
        try {
            isStart = true;
            // Also runs on the first onStart, before any job has finished; the job flags are still
            // false then, so finalize does nothing.
            finalizeSyncProcess();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void allowNavigation() {
        isAllDone = true;
        finalizeSyncProcess();
    }

    public void openAdUrl() {
        try {
            if (ad != null && ad.getAdUrl() != null && !ad.getAdUrl().isEmpty()) {
                getView().startUrl(ad.getAdUrl());
                // Cleared only when a URL was actually opened, holding navigation until the user
                // comes back to this screen.
                isStart = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onLearnMoreClicked() {
        // Clears the current project so the restarted app does not reopen the denied one.
        UserSession.assignProject(null);
        getView().restartApp();
    }

    public void sendOwnerWarning() {
        SendDataHandeler handeler = new WarnOwnerService(UserSession.getProjectId());
        handeler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String subjectUpdate, StateSendDataToServerEnum state) {
                try {
                    if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                        getView().showSuccessMessage(subjectUpdate);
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

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum err) {

            }
        });
        // The warning is sent without waiting for its reply; the project is cleared and the app
        // restarts at once, so any success message comes after that.
        handeler.startSending();

        UserSession.assignProject(null);

        getView().restartApp();
    }

    public void cancelSyncTimer() {
        try {
            // The flag is set before cancel, so even when the timer was never created and cancel
            // throws, a later onFinish still returns early.
            isExit = true;


            timer.cancel();
        } catch (Exception ex

        ) {
            ex.printStackTrace();
        }
    }
}
