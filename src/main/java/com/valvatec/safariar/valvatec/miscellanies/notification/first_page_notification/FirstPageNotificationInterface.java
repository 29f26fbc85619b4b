/*
 * Declares the view contract for the notification menu. For each of the four entries it has a
 * badge setter taking preformatted text, a hider and a navigation call, plus the title.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.first_page_notification;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface FirstPageNotificationInterface {

    interface MainView extends IBaseView {
        void setTitle();

        void setTedadNotifCheck(String tedad);
        void hideTedadNotifCheck();
        void startActivityNotifCheck();

        void setTedadNotif(String tedad);
        void hideTedadNotif();
        void startActivityNotif();

        void setTedadBazkhord(String tedad);
        void hideTedadBazkhord();
        void startActivityBazkhord();

        void setTedadFirbase(String tedad);
        void hideTedadFirebase();
        void startNotifFirebase();
    }
}
