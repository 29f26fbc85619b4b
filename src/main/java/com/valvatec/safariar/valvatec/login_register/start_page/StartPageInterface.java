/*
 * Contract for the start screen's view: the presenter uses it to move the slider, mark one of the
 * seven tags active, set the hint, and open the next screen or an update dialog.
 */
package com.valvatec.safariar.valvatec.login_register.start_page;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface StartPageInterface {
    interface MainView extends IBaseView {
        void hideStatusBar();

        void setCurrentItem(int index);

        void activeTag(int index);
        void inactiveTag(int index);
        void setTextHint(int index);

        void startLoginActivity();
        void startRegisterActivity();
        void startProjectActivity();
        void startSyncActivity(boolean isNewUser);
        void startUpdateApp(String messUpdate);
        void startForceUpdateApp(String messUpdate);
    }
}
