package com.valvatec.safariar.valvatec.login_register.check_aotu_start;

import app.accounting.CheckSetting;
import app.data.BasePresenter;
import app.data2.LogHelpStore;

/**
 * Presenter for {@link CheckAutoStartActivity}.
 *
 * Responsibilities:
 *   - Launches the device's auto-start settings page.
 *   - Tracks whether the user has opened the settings page.
 *   - On return from settings OR when the user taps "Continue",
 *     finishes the activity and navigates to {@link com.valvatec.safariar.valvatec.login_register.slider_help_new_user.SliderHelpNewUserActivity}
 *     (for new users) carrying update metadata.
 *
 * {@link #autoStartChecked} tracks the tick state of the confirmation checkbox.
 * {@link #returnedFromSettings} is set to {@code true} when the user launches the
 * settings page; {@link #onResumeCheck()} detects the return and proceeds to the next step.
 */
public class AutoStartPresenter extends BasePresenter {

    private boolean autoStartChecked      = false;
    /**
     * Despite its name, this becomes true when the settings page is opened. The next onStart after
     * that ends the flow.
     */
    private boolean returnedFromSettings  = false;

    // Update metadata forwarded to SliderHelpNewUserActivity
    private boolean isNewUser;
    private String  linkUpdate;
    private boolean doneSync;
    private String  messageUpdate;
    private boolean updateAvailable;

    AutoStartPresenter(CheckAutoStartInterface.MainView view) {
        super(view);
    }

    // ─── Helpers ──────────────────────────────────────────────────────────────

    /** Starts the next screen and finishes the activity — called from both return paths. */
    private void finishFlow() {
        // Users who are not new only get this activity finished; no next screen is started.
        if (isNewUser) {
            ((CheckAutoStartInterface.MainView) getView()).startSliderHelpNewUser(
                    updateAvailable, linkUpdate, doneSync, messageUpdate);
        }
        ((CheckAutoStartInterface.MainView) getView()).finishActivity();
    }

    // ─── Presenter interface methods ──────────────────────────────────────────

    /**
     * Opens the device auto-start settings page and marks the help as shown.
     * Sets {@link #returnedFromSettings} so {@link #onResumeCheck()} can detect the return.
     */
    public void openAutoStartSettings() {
        // Set before launching settings, so the onStart that follows the return sees it. The help
        // is marked as shown even if launching settings fails.
        returnedFromSettings = true;
        LogHelpStore.markHelpShown(CheckSetting.CHECK_AUTO_START);
        ((CheckAutoStartInterface.MainView) getView()).startActivityAutoStart();
    }

    /**
     * Called when the user taps "Continue".
     * If the auto-start checkbox is checked, marks the help as shown.
     * Navigates to the next screen and finishes this activity.
     */
    public void onContinueClick() {
        // Continuing without the tick leaves the help unmarked.
        if (autoStartChecked) {
            LogHelpStore.markHelpShown(CheckSetting.CHECK_AUTO_START);
        }
        finishFlow();
    }

    /**
     * Toggles the auto-start confirmation checkbox and updates the view.
     */
    public void toggleAutoStartCheck() {
        // XOR with true flips the value: false becomes true, true becomes false.
        autoStartChecked ^= true;
        ((CheckAutoStartInterface.MainView) getView()).checkValueTik(autoStartChecked);
    }

    /**
     * Stores the update metadata received by the activity
     * so it can be forwarded to the next screen.
     *
     * @param updateAvailable True if an app update is available.
     * @param linkUpdate      Link to the update.
     * @param doneSync        True if the sync was done.
     * @param messageUpdate   Message describing the update.
     * @param isNewUser       True if the user is new.
     */
    public void setUpdateInfo(boolean updateAvailable, String linkUpdate,
                              boolean doneSync, String messageUpdate, boolean isNewUser) {
        // The activity calls this in onCreate, before the first onStart can reach finishFlow.
        // Fields not set here keep false or null.
        this.isNewUser        = isNewUser;
        this.linkUpdate       = linkUpdate;
        this.doneSync         = doneSync;
        this.messageUpdate    = messageUpdate;
        this.updateAvailable  = updateAvailable;
    }

    /**
     * Called from {@link CheckAutoStartActivity#onStart()}.
     * Proceeds to the next screen if the user has opened the auto-start settings page.
     */
    public void onResumeCheck() {
        // False on the first onStart, so the screen stays until the user acts.
        if (returnedFromSettings) {
            finishFlow();
        }
    }
}
