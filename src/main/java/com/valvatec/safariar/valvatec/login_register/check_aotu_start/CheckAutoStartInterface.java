package com.valvatec.safariar.valvatec.login_register.check_aotu_start;

import com.valvatec.safariar.valvatec.base.IBaseView;

/**
 * MVP contract for the auto-start settings step.
 *
 * The Presenter drives the user through:
 * 1. Opening the device's auto-start settings page.
 * 2. Toggling a confirmation checkbox.
 * 3. Proceeding to the next screen, carrying update metadata forward.
 */
public interface CheckAutoStartInterface {

    /**
     * Implemented by CheckAutoStartActivity. The presenter casts its view to this type, so any
     * view passed to it must implement MainView. The finishActivity call the presenter makes comes
     * from IBaseView.
     */
    interface MainView extends IBaseView {

        /** Launches the device's auto-start settings activity. */
        void startActivityAutoStart();

        /**
         * Sets the visual state of the confirmation checkbox.
         *
         * @param check {@code true} to check, {@code false} to uncheck.
         */
        void checkValueTik(boolean check);

        /**
         * Starts the next screen
         * ({@link com.valvatec.safariar.valvatec.login_register.slider_help_new_user.SliderHelpNewUserActivity}),
         * passing the update metadata on to it.
         *
         * @param isUpdateAvailable Whether an app update is available.
         * @param linkUpdate        Link to the update.
         * @param doneSync          Whether the sync was done.
         * @param messageUpdate     Message describing the update.
         */
        void startSliderHelpNewUser(
                boolean isUpdateAvailable,
                String  linkUpdate,
                boolean doneSync,
                String  messageUpdate
        );
    }
}
