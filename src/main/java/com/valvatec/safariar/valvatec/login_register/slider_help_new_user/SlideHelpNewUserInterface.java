/*
 * Contract the presenter of the two-page new-user help screen uses to drive its view: switch
 * pages, set the submit label, and open the main screen with update details.
 */
package com.valvatec.safariar.valvatec.login_register.slider_help_new_user;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface SlideHelpNewUserInterface {

    interface MainView extends IBaseView {
        void hideStatusBar();
        void setCurrentItem(int index);
        void setTextSubmitMotavajehShodam();
        void setTextSubmitStart();

        void startPage1();
        void startMainActivity(boolean isUpdateAvailable, String linkUpdate, boolean isDoneSync, String messageUpdate);
    }
}
