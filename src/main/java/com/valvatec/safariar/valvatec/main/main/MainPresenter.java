/*
 * Drives the main screen: it reacts to bottom-tab, drawer, add-panel and back-button events, reads
 * the session and repositories, and tells the view what to show. Drawer actions take two steps: a
 * click stores a pending request and closes the drawer, and onDrawerClosed later runs that request
 * and clears it. init sets up startup state and dialogs, while onResume refreshes the reminder
 * badge, the project header, the project list and, when flagged, the home fragment. Several flags
 * carry state between calls: clickEnabled pauses input during spotlight tours, shouldRefreshHome
 * links add-panel actions to the next resume, and shouldStartAddProject links the account-name
 * prompt to its result. The drawer's other projects live in listProject, which the adapter reads
 * through getCountProject and onBindItemProject.
 */
package com.valvatec.safariar.valvatec.main.main;

import app.menu.MainMenuItem;
import app.menu.RequestType;

import app.data.BasePresenter;

import app.reports.ReportsFragment;

import setting.SettingFragment;

import app.util.PersianNumbers;

import app.database.gen.AnimationRecord;
import app.database.gen.UserProfile;

import app.accounting.PremiumReminderType;
import app.accounting.SubscriptionStatus;

import android.os.CountDownTimer;

import androidx.fragment.app.Fragment;

import autostart.AutoStartChecker;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.WarnOwnerService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import app.calendar.PersianDateUtils;
import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;

import app.data.repository.SettingsRepository;
import app.data2.CheckRepository;
import app.data2.PaymentRepository;
import app.data2.PremiumFlagRepository;
import app.data2.ProjectRepository;
import app.data2.ProjectSettingHelper;
import app.data2.ReminderStore;
import app.data2.UserSession;

import java.util.ArrayList;
import java.util.List;

import perches.PerchesType;

import resource.StringRes;


import threading.ThreadUtils;

import app.calendar4.CalendarFragment;

/**
 * Presenter for the main screen. Drawer entries only record a pendingRequestType and close the
 * drawer; the action runs in onDrawerClosed. Every click handler is gated by clickEnabled, which
 * is false while a spotlight tour runs.
 */
public class MainPresenter extends BasePresenter<MainInterface.MainView> {
    /**
     * Read through canClick by most click handlers. It is set false when a spotlight tour starts
     * and set back to true by the tour-finish callbacks, enableClick or setClickEnabled.
     */
    private boolean clickEnabled = true;
    /**
     * These four values come from init. The update flag and both texts feed the update dialog in
     * checkStartupDialogs, and shouldShowInfoSync decides the sync alert in checkAlertSync.
     */
    private boolean necessaryUpdateApp = false;
    private boolean shouldShowInfoSync = false;
    private String infoSync = "";
    private String infoUpdateApp = "";
    /**
     * One-shot flag that startSpotLightMainIfNeeded clears after starting the tour. While it is
     * true during init, checkStartupDialogs shows neither the update dialog nor a premium
     * reminder.
     */
    private boolean shouldShowSpotLight;
    /**
     * Action chosen in the drawer and waiting for onDrawerClosed; NOT_CALL means nothing is
     * pending.
     */
    private RequestType pendingRequestType = RequestType.NOT_CALL;
    /**
     * Tab now on screen. showCurrentTab builds the fragment from it, and startSpotLight and
     * refreshCurrentFragment choose what to do by it.
     */
    private MainMenuItem currentTab = MainMenuItem.HOME;
    /**
     * Counts back presses for the exit gesture: 0 means none yet, and 1 means a first press
     * happened within the last two seconds.
     */
    private int backClickCount = 0;
    /**
     * Badge value written on the worker thread in loadCountReminder and read afterwards on the UI
     * thread.
     */
    private int reminderCount = 0;
    /**
     * True while the add panel is open; onBackPressed and startSpotLight check it before anything
     * else.
     */
    private boolean viewAddShown = false;
    /**
     * Reminder most recently shown by checkStartupDialogs. It stays null until one is shown, and
     * onClickRemindPremium maps it to a purchase type.
     */
    private PremiumReminderType remindType;
    /**
     * Result of the user flag check in loadListProject. In onDrawerClosed it decides whether a
     * project can be added or the add-project dialog appears instead.
     */
    private boolean canAddProject;
    /**
     * Row view used by onBindItemProject; setItemView must be called before any row is bound.
     */
    private MainInterface.ItemView itemView;
    /**
     * Active projects of the user minus the current one. The list is final, so loadListProject
     * clears and refills it, and rows are read from it by position.
     */
    private final List<UserProfile> listProject = new ArrayList<>();
    /**
     * Guest project picked in onClickItemProject; sendWarnOwner and the access dialog path rely on
     * it.
     */
    private UserProfile selectedGuestProject;
    /**
     * Set by the add-panel actions that open Daryaft, Karkard or Pardakht, and consumed and
     * cleared by refreshHomeIfNeeded on the next resume.
     */
    private boolean shouldRefreshHome = false;
    /**
     * Set when adding a project has to wait for the account name; onResultChangeAccountName
     * consumes it.
     */
    private boolean shouldStartAddProject = false;

    MainPresenter(MainInterface.MainView mainView) {
        super(mainView);
    }


    public void onClickHome() {
        if (canClick()) {
            // Tab handlers rebuild the screen only when the tab really changes, so tapping the
            // active tab does nothing.
            if (currentTab != MainMenuItem.HOME) {
                currentTab = MainMenuItem.HOME;
                showCurrentTab();
            }
        }
    }

    private void refreshHomeIfNeeded() {
        try {
            if (this.shouldRefreshHome && currentTab == MainMenuItem.HOME) {
                List<Fragment> fragments = getView().getListAllFragment();
                for (Fragment fragment : fragments) {
                    // Only the first fragment that casts to the home type is refreshed, then the
                    // loop breaks. Fragments of other types throw on the cast, the error is logged
                    // and the loop moves on.
                    try {
                        ((com.valvatec.safariar.valvatec.main.home.HomeFragment) fragment).refresh();
                        break;
                    } catch (Exception ef) {
                        ef.printStackTrace();
                    }
                }
            }
            // The flag is cleared even when another tab is showing, so a pending refresh is
            // dropped instead of being kept for a later return home.
            this.shouldRefreshHome = false;
        } catch (Exception ef) {
            ef.printStackTrace();
        }
    }

    public void onClickStepByStepDialog() {
        if (canClick()) {
            getView().startStepByStepDialog();
        }
    }

    public void onClickShowGuide() {
        if (canClick()) {
            startSpotLight();
        }
    }

    public void onClickItemProject(int position) {
        if (canClick()) {
            UserProfile nextProject = listProject.get(position);
            // A project the user owns (verified) or holds premium on becomes the session project,
            // and the app restarts to load it. Any other project is treated as a guest project and
            // leads to the access dialog once the drawer closes.
            if (nextProject.getVerified() || ProjectRepository.isPremiumStatus(nextProject)) {
                //its project user's
                UserSession.assignProject(listProject.get(position));
                getView().restartApp();
            } else {
                //its project guest's
                selectedGuestProject = nextProject;
                pendingRequestType = RequestType.ACCESS_PROJECT_GUEST;
                getView().closeDrawable();
            }
        }
    }

    public void onClickErteghaBeHerfei() {
        if (canClick()) {
            pendingRequestType = RequestType.ERTEGHA_BE_HERFEI;
            getView().closeDrawable();
        }
    }

    public void onClickNotif() {
        if (canClick()) {
            getView().startFirstPageNotif();
        }
    }

    public void onClickMenu() {
        if (canClick()) {
            getView().openSideMenu();
        }
    }

    public void onClickListProject() {
        if (canClick()) {
            pendingRequestType = RequestType.LIST_PROJECT;
            getView().closeDrawable();
        }
    }

    public void sendWarnOwner() {
        // Precondition: a guest project must have been picked through onClickItemProject, because
        // the owner id comes from selectedGuestProject, and a null there throws at this line.
        SendDataHandeler warnOwnerService = new WarnOwnerService(selectedGuestProject.getParentId());
        warnOwnerService.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateSendData) {
                try {
                    // Only a final success reaches the user. Intermediate states, error codes and
                    // invalid-user callbacks are ignored, and a failure while showing the message
                    // is only logged.
                    if (stateSendData == StateSendDataToServerEnum.FINAL_SUCCESS) {
                        getView().showSuccessMessage(message);
                    }
                } catch (Exception ef) {
                    ef.printStackTrace();
                }
            }

            @Override
            public void onChangeStateSendData(List allStateSendData) {
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
            }

            @Override
            public void onInvalidUser() {

            }
        });
        warnOwnerService.startSending();
    }

    public void onClickReport() {
        if (canClick()) {
            if (currentTab != MainMenuItem.REPORT) {
                currentTab = MainMenuItem.REPORT;
                showCurrentTab();
            }
        }
    }

    public void onClickSetting() {
        if (canClick()) {
            if (currentTab != MainMenuItem.SETTING) {
                currentTab = MainMenuItem.SETTING;
                showCurrentTab();
            }
        }
    }

    public void onClickHelpStepByStep() {
        if (canClick()) {
            pendingRequestType = RequestType.HELP_STEP_BY_STEP;
            getView().closeDrawable();
        }
    }

    public void onClickRestart() {
        if (canClick()) {
            getView().restartApp();
        }
    }

    public void onClickTamdidHerfei() {
        if (canClick()) {
            pendingRequestType = RequestType.TAMDID_HERFEI;
            getView().closeDrawable();
        }
    }

    /**
     * The chosen action runs only after the drawer has finished closing. pendingRequestType is
     * reset on every path, including when clicks are disabled. A later close therefore never
     * replays an old action.
     */
    public void onDrawerClosed() {
        if (canClick()) {
            switch (pendingRequestType) {
                case TAMDID_HERFEI -> {
                    getView().startPerches(PerchesType.TAMDID_TARH);
                    pendingRequestType = RequestType.NOT_CALL;
                }
                case ERTEGHA_EMKANAT -> {
                    getView().startPerches(PerchesType.ERTEGHA_EMKANAT);
                    pendingRequestType = RequestType.NOT_CALL;
                }
                case ERTEGHA_BE_HERFEI -> {
                    getView().startPerches(PerchesType.ERTEGHA_BE_HERFEI);
                    pendingRequestType = RequestType.NOT_CALL;
                }
                case ERTEBAT_BA_MA -> {
                    getView().startErtebatBaMa();
                    pendingRequestType = RequestType.NOT_CALL;
                }
                case ADD_PROJECT -> {
                    // Without the user flag from loadListProject, the add-project dialog is shown.
                    // With the flag, the account needs both a title and a description. Example:
                    // title set but description empty opens the name prompt, and
                    // shouldStartAddProject lets onResultChangeAccountName finish the add later.
                    if (!canAddProject) {
                        getView().startDialogAddProject();
                    } else {
                        if (UserSession.getCurrentUser().getTitle() == null || UserSession.getCurrentUser().getTitle().isEmpty() || UserSession.getCurrentUser().getDescription() == null || UserSession.getCurrentUser().getDescription().isEmpty()) {
                            shouldStartAddProject = true;
                            getView().showDialogFullAccountName();
                        } else {
                            getView().startAddProject();
                        }
                    }
                    pendingRequestType = RequestType.NOT_CALL;
                }
                case LIST_PROJECT -> {
                    getView().startListProject();
                    pendingRequestType = RequestType.NOT_CALL;
                }
                case BAZKHORD -> {
                    getView().startBazkhord();
                    pendingRequestType = RequestType.NOT_CALL;
                }
                case HELP -> {
                    getView().startUrl("https://app-help.example/help/");
                    pendingRequestType = RequestType.NOT_CALL;
                }
                case HELP_PDF -> {
                    getView().startUrl("https://app-help.example/files/android_help.pdf");
                    pendingRequestType = RequestType.NOT_CALL;
                }
                case HELP_STEP_BY_STEP -> {
                    // Opens the value held in the current user's email field as the URL.
                    startUrlHelpStepByStep();
                    pendingRequestType = RequestType.NOT_CALL;
                }
                case USER_INFO -> {
                    getView().startHesabKarbari();
                    pendingRequestType = RequestType.NOT_CALL;
                }
                case ACCESS_PROJECT_GUEST -> {
                    // The guest project chosen in onClickItemProject stays in selectedGuestProject
                    // after this, so follow-up calls such as sendWarnOwner can use it.
                    getView().startDialogAccessManager();
                    pendingRequestType = RequestType.NOT_CALL;
                }
                // Any other value, NOT_CALL included, only resets the request.
                default -> pendingRequestType = RequestType.NOT_CALL;
            }
        } else {
            pendingRequestType = RequestType.NOT_CALL;
        }
    }

    /**
     * Both tour endings re-enable clicks, which startSpotLight or startSpotLightMainIfNeeded had
     * disabled.
     */
    public void onFinishSpotLightMain() {
        clickEnabled = true;
    }

    public void onFinishSpotLightAdd() {
        clickEnabled = true;
    }

    /**
     * The count leaves out the current project, which loadListProject removes from the list.
     */
    public int getCountProject() {
        return listProject.size();
    }

    public boolean isClickable() {
        return clickEnabled;
    }

    /**
     * Binds one drawer row. It picks a colour from the parent id and shows the label and Herfei
     * look for premium and near-ending projects, but no label for free or expired ones. It then
     * sets the city as the row name and shows the share label only for unverified projects.
     */
    public void onBindItemProject(int position) {
        UserProfile activeProject = listProject.get(position);
        // The int cast happens before the remainder, so a parent id of 10 gives background 2, and
        // consecutive ids cycle through four backgrounds.
        itemView.setBackground((int) activeProject.getParentId().longValue() % 4);
        if (activeProject.getScore() == SubscriptionStatus.NEAR_ENDING_PREMIUM.getCode()) {
            itemView.showLabel();
            itemView.setViewProjectHerfei();
        } else if (activeProject.getScore() == SubscriptionStatus.PREMIUM.getCode()) {
            itemView.showLabel();
            itemView.setViewProjectHerfei();
        } else if (activeProject.getScore() == SubscriptionStatus.FREE.getCode()) {
            itemView.hideLabel();
        } else if (activeProject.getScore() == SubscriptionStatus.EXPIRED_PREMIUM.getCode()) {
            // A score that matches none of the four codes leaves the label untouched.
            itemView.hideLabel();
        }
        itemView.setTextName(activeProject.getCity());

        if (activeProject.getVerified()) {
            itemView.hideLabelShare();
        } else {
            itemView.showLabelShare();
        }
    }

    public void startSpotLightMainIfNeeded() {
        // One-shot: clearing the flag makes later calls do nothing, and clicks stay blocked until
        // onFinishSpotLightMain runs.
        if (shouldShowSpotLight) {
            clickEnabled = false;
            getView().startSpotLightMain();
            shouldShowSpotLight = false;
        }
    }

    private void showInfoCurrentProject() {
        try {
            getView().setNameUser(UserSession.getFullName(UserSession.getCurrentUser()));
            // If no active project matches the session, currentProject is null and the next line
            // throws. The catch block then falls back to empty names, no premium icon and a zero
            // wallet.
            UserProfile currentProject = ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), UserSession.getProjectId());
            String textNameProject = currentProject.getCity();
            if (ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId())) {
                getView().showIcPremium();
            } else {
                getView().hideIcPremium();
            }
            getView().setBackgroundCurrentProject((int) currentProject.getParentId().longValue() % 4);
            getView().setTextNameProject(textNameProject);
            // The wallet shows the flag record's start time value formatted with separators, or 0
            // when the user has no record.
            AnimationRecord userWallet = PremiumFlagRepository.findFlagByUser(UserSession.getUserId());
            if (userWallet != null) {
                getView().setUserWallet(PersianNumbers.formatWithSeparators(userWallet.getStartTime()));
            } else {
                getView().setUserWallet(PersianNumbers.formatWithSeparators(0L));
            }

            // The layout choice, traced: an unverified project hides all three. A verified project
            // whose score is neither FREE nor EXPIRED_PREMIUM shows Kharid with the Herfei
            // subscription text when locked, Tamdid when near ending and ErteghaEmkanat otherwise.
            // FREE or EXPIRED_PREMIUM shows Kharid with the upgrade text. Example: verified,
            // NEAR_ENDING_PREMIUM and not locked shows only Tamdid.
            if (!currentProject.getVerified()) {
                getView().goneLayoutErteghaEmkanat();
                getView().goneLayoutTamdid();
                getView().goneLayoutKharid();
            } else if (currentProject.getScore() != SubscriptionStatus.FREE.getCode() && currentProject.getScore() != SubscriptionStatus.EXPIRED_PREMIUM.getCode()) {
                // Locked is tested before near-ending, so a locked project that is near ending
                // gets the Kharid layout, not Tamdid.
                if (currentProject.getLocked()) {
                    getView().goneLayoutErteghaEmkanat();
                    getView().goneLayoutTamdid();
                    getView().showLayoutKharid();
                    getView().setTextKharidEshterakHerfei();
                } else if (currentProject.getScore() == SubscriptionStatus.NEAR_ENDING_PREMIUM.getCode()) {
                    getView().goneLayoutErteghaEmkanat();
                    getView().showLayoutTamdid();
                    getView().goneLayoutKharid();
                } else {
                    getView().showLayoutErteghaEmkanat();
                    getView().goneLayoutTamdid();
                    getView().goneLayoutKharid();
                }
            } else {
                getView().goneLayoutErteghaEmkanat();
                getView().goneLayoutTamdid();
                getView().showLayoutKharid();
                getView().setTextErteghaBeProjectHerfei();
            }

        } catch (Exception ef) {
            ef.printStackTrace();
            getView().setNameUser("");
            getView().setTextNameProject("");
            getView().hideIcPremium();
            getView().setUserWallet(PersianNumbers.formatWithSeparators(0L));
        }
    }

    private void checkAlertSync() {
        if (shouldShowInfoSync) {
            getView().hideLayoutAlertSync();
        } else {
            getView().showLayoutAlertSync();
        }
    }

    private void loadListProject() {
        MyApplication.getInstance().reloadData();
        // Cleared and refilled in place because the field is final.
        listProject.clear();
        listProject.addAll(ProjectRepository.getActiveProjects(UserSession.getUserId()));

        UserProfile currentProject = ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), UserSession.getProjectId());
        if (currentProject != null) {
            // the current project is not listed among the other projects
            for (UserProfile project : listProject) {
                if (project.getParentId().equals(currentProject.getParentId())) {
                    listProject.remove(project);
                    // The break right after the removal stops the for-each loop from advancing
                    // over a list it has just changed, which would otherwise raise a concurrent
                    // modification error.
                    break;
                }
            }
        }

        // The adapter is notified before canAddProject is recomputed; the premium icon on the add
        // button is updated afterwards.
        getView().notifyAdapterListProject();

        // The premium icon on the add button shows only when the user lacks the flag, matching the
        // ADD_PROJECT branch of onDrawerClosed.
        canAddProject = PremiumFlagRepository.hasUserFlag(UserSession.getUserId());
        if (canAddProject) {
            getView().hideIcPremiumAddProject();
        } else {
            getView().showIcPremiumAddProject();
        }
    }

    private void checkLayoutTankhah() {
        // The Tankhah layout follows a per-project setting read for the session's project.
        if (ProjectSettingHelper.isSettingEnabledB(UserSession.getProjectId())) {
            getView().showLayoutTankhah();
        } else {
            getView().hideLayoutTankhah();
        }
    }

    private void updateTitle() {
        getView().setTitle(currentTab.getLabel());
    }

    private void showCurrentTab() {
        // Each call creates a new fragment for the current tab and, for each of the four tabs,
        // marks that tab's icon active and the others inactive. The title then comes from the
        // tab's label, and callers compare tabs first so the same tab is not rebuilt.
        Fragment fragment = null;
        switch (currentTab) {
            case HOME -> {
                fragment = new com.valvatec.safariar.valvatec.main.home.HomeFragment();
                getView().activeHome();
                getView().inactiveCalender();
                getView().inactiveReport();
                getView().inactiveSetting();
            }
            case CALENDER -> {
                fragment = new CalendarFragment();
                getView().inactiveHome();
                getView().activeCalender();
                getView().inactiveReport();
                getView().inactiveSetting();
            }
            case REPORT -> {
                fragment = new ReportsFragment();
                getView().inactiveHome();
                getView().inactiveCalender();
                getView().activeReport();
                getView().inactiveSetting();
            }
            case SETTING -> {
                fragment = new SettingFragment();
                getView().inactiveHome();
                getView().inactiveCalender();
                getView().inactiveReport();
                getView().activeSetting();
            }
        }
        getView().startFragment(fragment);
        updateTitle();
    }

    private void startTimerBackClick() {
        // Starts a single two-second window, and onTick has nothing to do because the interval
        // equals the duration. When the window ends, backClickCount returns to 0, so a second back
        // press counts only inside it.
        CountDownTimer countDownTimer = new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                backClickCount = 0;
            }
        };
        countDownTimer.start();
    }

    private boolean canClick() {
        return clickEnabled;
    }

    public void init(boolean necessaryUpdateApp, String infoUpdateApp, boolean shouldShowInfoSync, String infoSync, boolean shouldShowSpotLight) {
        try {
            // Order matters. Default settings come first and a failure there is only logged. Next
            // come the flags that checkStartupDialogs reads, then the header, tab and list. The
            // startup dialogs run last because that step may clear the session project and restart
            // the app.
            SettingsRepository.ensureDefaultSetting();
        } catch (Exception ef) {
            ef.printStackTrace();
        }

        this.necessaryUpdateApp = necessaryUpdateApp;
        this.infoUpdateApp = infoUpdateApp;
        this.shouldShowInfoSync = shouldShowInfoSync;
        this.infoSync = infoSync;
        this.shouldShowSpotLight = shouldShowSpotLight;
        // Reset so the exit gesture starts fresh on each init.
        this.backClickCount = 0;
        checkAlertSync();
        showInfoCurrentProject();
        showCurrentTab();
        loadListProject();
        checkStartupDialogs();
    }

    public void onResume() {
        // Runs on every return to the screen. The badge updates on a worker thread while the
        // header and project list reload directly, and the home fragment is refreshed last when an
        // add-panel action asked for it.
        loadCountReminder();
        checkLayoutTankhah();
        showInfoCurrentProject();
        loadListProject();
        refreshHomeIfNeeded();
    }

    public void setItemView(MainInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    public void refreshProjects() {
        // Same reload as onResume, but without the badge, the Tankhah layout and the home refresh.
        showInfoCurrentProject();
        loadListProject();
    }

    public void onResultChangeAccountName() {
        // Continues an add-project request that was paused for the account name, but only once
        // title and description are both non-empty. The flag is cleared either way, so a later
        // name change does not open the add screen.
        if (this.shouldStartAddProject && UserSession.getCurrentUser().getTitle() != null && !UserSession.getCurrentUser().getTitle().isEmpty() &&
            UserSession.getCurrentUser().getDescription() != null && !UserSession.getCurrentUser().getDescription().isEmpty()) {
            getView().startAddProject();
        }
        this.shouldStartAddProject = false;
    }

    public void enableClick() {
        clickEnabled = true;
    }

    public void refreshCurrentFragment() {
        // Only the calendar tab has a refresh here, and on other tabs the loop does nothing. A
        // fragment that fails the cast is logged and skipped, and the loop never breaks, so every
        // calendar fragment in the list is refreshed.
        List<Fragment> fragments = getView().getListAllFragment();
        for (Fragment fragment : fragments) {
            try {
                switch (currentTab) {
                    case CALENDER -> ((CalendarFragment) fragment).refresh();
                }
            } catch (Exception ef) {
                ef.printStackTrace();
            }
        }
    }

    public void openHelpStepByStep() {
        // Public entry to the same help URL that the drawer's HELP_STEP_BY_STEP request opens,
        // without waiting for a drawer close.
        startUrlHelpStepByStep();
    }

    private void checkStartupDialogs() {
        UserProfile firstProject = ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), UserSession.getProjectId());
        // An unverified project with a free or expired score is not kept. The session project is
        // cleared, the app restarts, and no other startup dialog is considered.
        if (firstProject != null && (!firstProject.getVerified() && (firstProject.getScore() == SubscriptionStatus.FREE.getCode() || firstProject.getScore() == SubscriptionStatus.EXPIRED_PREMIUM.getCode()))) {
            UserSession.assignProject(null);
            getView().restartApp();
        } else {
            // A pending spotlight suppresses every remaining dialog. Otherwise a required update
            // comes before premium reminders, and the auto-start check runs only when neither
            // reminder applies.
            if (!shouldShowSpotLight && necessaryUpdateApp) {
                getView().showDialogUpdate(infoUpdateApp, infoSync);
            } else if (!shouldShowSpotLight && firstProject != null) {
                // Each reminder fires only when ReminderStore reports its earlier schedule as
                // expired, and it is rescheduled right after it is shown. The last argument is
                // false for the expired reminder and true for the near-ending one.
                if (firstProject.getVerified() && firstProject.getScore() == SubscriptionStatus.EXPIRED_PREMIUM.getCode() &&
                    ReminderStore.isReminderExpired(UserSession.getUserId(), UserSession.getProjectId(), PremiumReminderType.REMIND_EXPIRED_PREMIUM)) {
                    remindType = PremiumReminderType.REMIND_EXPIRED_PREMIUM;
                    getView().startDialogRemindPremium(remindType.getTitle(), remindType.getMessage(), false);
                    ReminderStore.scheduleReminder(UserSession.getUserId(), UserSession.getProjectId(), remindType);
                } else {
                    if (firstProject.getVerified() && firstProject.getScore() == SubscriptionStatus.NEAR_ENDING_PREMIUM.getCode() &&
                        !firstProject.getLocked() && ReminderStore.isReminderExpired(UserSession.getUserId(), UserSession.getProjectId(), PremiumReminderType.REMIND_NEAR_ENDING_PREMIUM)) {
                        remindType = PremiumReminderType.REMIND_NEAR_ENDING_PREMIUM;
                        getView().startDialogRemindPremium(remindType.getTitle(), remindType.getMessage(), true);
                        ReminderStore.scheduleReminder(UserSession.getUserId(), UserSession.getProjectId(), remindType);
                    } else {
                        if (new AutoStartChecker().shouldCheck(getView().getContext())) {
                            getView().startCheckAutoStart();
                        }
                    }
                }
            }
        }
    }

    private void loadCountReminder() {
        // Counting runs on a new thread, and the view is touched only after switching back to the
        // UI thread. Example: 3 passed checks with rank 1, level 0 and user type 2 give a badge of
        // 6, while a total of 0 hides the badge.
        Thread thread = new Thread() {
            @Override
            public void run() {
                // activeProject holds today's formatted date, which is used with the current
                // minutes to find passed checks across all active projects, the current one
                // included.
                String activeProject = PersianDateFormatter.formatDate(PersianCalendarUtils.today());
                List<UserProfile> allProject = ProjectRepository.getActiveProjects(UserSession.getUserId());
                reminderCount = (CheckRepository.getPassedChecksForProjects(allProject, activeProject, PersianDateUtils.currentMinutes()).size() +
                    UserSession.getRank() + UserSession.getLevel() + UserSession.getUserType());
                ThreadUtils.runOnUiThread(this::showCountReminder);
            }

            private void showCountReminder() {
                try {
                    if (reminderCount != 0) {
                        getView().showTedadYadavari(PersianNumbers.toPersianDigits(reminderCount));
                    } else {
                        getView().hideTedadYadavari();
                    }
                } catch (Exception ef) {
                    ef.printStackTrace();
                }
            }
        };
        thread.start();
    }

    private void startSpotLight() {
        // While the add panel is open, the add-panel tour runs instead of a tab tour, and clicks
        // are blocked until onFinishSpotLightAdd.
        if (!viewAddShown) {
            List<Fragment> fragments = getView().getListAllFragment();
            boolean failed = false;
            for (Fragment fragment : fragments) {
                try {
                    // Only HOME disables clicks here. The calendar, setting and report branches
                    // leave clickEnabled unchanged, and the report branch shows a dialog rather
                    // than a spotlight.
                    switch (currentTab) {
                        case CALENDER -> ((CalendarFragment) fragment).showSpotLight();
                        case SETTING -> ((SettingFragment) fragment).showSpotLight();
                        case REPORT -> ((ReportsFragment) fragment).showReportDialog();
                        case HOME -> {
                            clickEnabled = false;
                            getView().startSpotLightMain();
                        }
                    }
                } catch (Exception ef) {
                    ef.printStackTrace();
                    failed = true;
                }
                // once a fragment has failed, the remaining fragments are all tried
                if (!failed) {
                    // If the first fragment succeeds, the loop ends right after it.
                    break;
                }
            }
        } else {
            clickEnabled = false;
            getView().startSpotLightAdd();
        }
    }

    private void startUrlHelpStepByStep() {
        getView().startUrl(UserSession.getCurrentUser().getEmail());
    }

    public void onClickAdd() {
        if (canClick()) {
            // Opening the add panel darkens the status bar, and closeViewAdd restores it.
            viewAddShown = true;
            getView().setStatusBarBlack();
            getView().showViewAdd();
        }
    }

    public void onClickDaryaft() {
        if (canClick()) {
            // With the secondary flag, the home refresh is requested, the Daryaft screen opens and
            // the panel closes. Without it, the panel closes and the feature-advance message
            // dialog appears.
            if (PremiumFlagRepository.hasSecondaryFlag(UserSession.getUserId(), UserSession.getProjectId())) {
                shouldRefreshHome = true;
                getView().startDaryaft();
                closeViewAdd();
            } else {
                closeViewAdd();
                new com.valvatec.safariar.valvatec.dialog.use_feature_advance.UseAdvanceFeatureDialog(getView().getContext(), getView().getContext().getString(StringRes.messageFeatureAdvance)).show();
            }
        }
    }

    public void onClickEnteghali() {
        if (canClick()) {
            getView().startEnteghali();
            closeViewAdd();
        }
    }

    public void onClickKarkard() {
        if (canClick()) {
            // Karkard needs no flag, so it always requests the home refresh when clicks are
            // enabled.
            shouldRefreshHome = true;
            getView().startKarkard();
            closeViewAdd();
        }
    }

    public void onClickPardakht() {
        if (canClick()) {
            if (PremiumFlagRepository.hasSecondaryFlag(UserSession.getUserId(), UserSession.getProjectId())) {
                shouldRefreshHome = true;
                getView().startPardakht();
                closeViewAdd();
            } else {
                closeViewAdd();
                new com.valvatec.safariar.valvatec.dialog.use_feature_advance.UseAdvanceFeatureDialog(getView().getContext(), getView().getContext().getString(StringRes.messageFeatureAdvance)).show();
            }
        }
    }

    public void onClickAddProject() {
        if (canClick()) {
            pendingRequestType = RequestType.ADD_PROJECT;
            getView().closeDrawable();
        }
    }

    public void onClickTankhah() {
        if (canClick()) {
            // The Tankhah screen opens only when the project has Tankhah payments; otherwise a
            // message shows and the add panel stays open.
            if (!PaymentRepository.loadTankhahPayments(UserSession.getProjectId()).isEmpty()) {
                getView().startTankhah();
                closeViewAdd();
            } else {
                getView().showMessageNoTarakonesh();
            }
        }
    }

    public void onBackPressed() {
        // Back handling in priority order: close the drawer, then close the add panel, then return
        // to HOME, then the two-press exit. Example: on HOME with a count of 0, the hint shows and
        // the count becomes 1; a second press within two seconds finishes the activity, and after
        // the timer it starts over.
        if (getView().isOpenDrawer()) {
            getView().closeDrawable();
        } else {
            if (viewAddShown) {
                // onBackPressed itself is not gated, but closeViewAdd is, so during a tour back
                // leaves the panel open.
                closeViewAdd();
            } else {
                if (currentTab != MainMenuItem.HOME) {
                    currentTab = MainMenuItem.HOME;
                    showCurrentTab();
                } else {
                    if (backClickCount == 1) {
                        getView().finishActivity();
                    } else if (backClickCount == 0) {
                        getView().hintBackClick();
                        backClickCount = 1;
                        startTimerBackClick();
                    }
                }
            }
        }
    }

    public void onClickBazkhord() {
        if (canClick()) {
            pendingRequestType = RequestType.BAZKHORD;
            getView().closeDrawable();
        }
    }

    public void onClickRemindPremium() {
        // Meaningful only after checkStartupDialogs has set remindType. The expired reminder leads
        // to the ErteghaBeHerfei purchase and the near-ending one to TamdidTarh.
        switch (remindType) {
            case REMIND_EXPIRED_PREMIUM -> {
                getView().startPerches(PerchesType.ERTEGHA_BE_HERFEI);
            }
            case REMIND_NEAR_ENDING_PREMIUM -> {
                getView().startPerches(PerchesType.TAMDID_TARH);
            }
        }
    }

    public void onClickCalender() {
        if (canClick()) {
            if (currentTab != MainMenuItem.CALENDER) {
                currentTab = MainMenuItem.CALENDER;
                showCurrentTab();
            }
        }
    }

    public void closeViewAdd() {
        // Gated by canClick, so while a tour runs the panel cannot be closed from here.
        if (canClick()) {
            viewAddShown = false;
            getView().setStatusBarPrimaryDark();
            getView().hideViewAdd();
        }
    }

    public void onClickChangeAccountName() {
        // Not gated by canClick, so it works even during a tour.
        getView().startChangeAccountName();
    }

    public void onClickErtebatBaMa() {
        if (canClick()) {
            pendingRequestType = RequestType.ERTEBAT_BA_MA;
            getView().closeDrawable();
        }
    }

    public void onClickErteghaEmkanat() {
        if (canClick()) {
            pendingRequestType = RequestType.ERTEGHA_EMKANAT;
            getView().closeDrawable();
        }
    }

    public void onClickUserInfo() {
        if (canClick()) {
            pendingRequestType = RequestType.USER_INFO;
            getView().closeDrawable();
        }
    }

    public void onClickHelp() {
        if (canClick()) {
            pendingRequestType = RequestType.HELP;
            getView().closeDrawable();
        }
    }

    public void onClickHelpPdf() {
        if (canClick()) {
            pendingRequestType = RequestType.HELP_PDF;
            getView().closeDrawable();
        }
    }

    public void showSpotLight() {
        // Public entry to startSpotLight, which chooses the tour by the add panel and the current
        // tab.
        startSpotLight();
    }

    public void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }
}
