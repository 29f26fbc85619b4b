/*
 * Defines the two contracts the main screen works through: MainView, which the screen implements
 * so the presenter can drive it, and ItemView, which one project row implements so the presenter
 * can fill it. MainView extends IBaseView and covers tab highlighting, side menu and drawer state,
 * showing and hiding layouts and icons, dialogs, and starting other screens and fragments.
 * ProjectAdapter builds an ItemView around each row holder as it binds that row and hands it to
 * the presenter.
 */
package com.valvatec.safariar.valvatec.main.main;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.valvatec.safariar.valvatec.base.IBaseView;

import java.util.List;

public interface MainInterface {

    /**
     * Besides commands, the view answers queries from its caller through getContext, isOpenDrawer
     * and getListAllFragment.
     */
    public interface MainView extends IBaseView {
        void setNameUser(String userName);

        void setUserWallet(String userWallet);

        void startCheckAutoStart();

        void startDialogRemindPremium(String time, String name,
                                      boolean premiumRemindVersion);

        void activeHome();

        void activeCalender();

        void activeReport();

        void activeSetting();

        void inactiveHome();

        void inactiveCalender();

        void inactiveReport();

        void inactiveSetting();

        void hintBackClick();

        void startErtebatBaMa();

        void hideTedadYadavari();

        void showTedadYadavari(String tedadYadavari);

        void startAddProject();

        void startKarkard();

        void startEnteghali();

        void startHesabKarbari();

        void startDialogAddProject();

        void startListProject();

        void startChangeAccountName();

        void startDialogAccessManager();

        void setTextErteghaBeProjectHerfei();

        void setTextKharidEshterakHerfei();

        void setTextNameProject(String projectsName);

        void setBackgroundCurrentProject(int background);

        void closeDrawable();

        void hideIcPremium();

        void showIcPremium();

        void startDaryaft();

        void startPardakht();

        void startBazkhord();

        void showLayoutAlertSync();

        void hideLayoutAlertSync();

        Context getContext();

        void showViewAdd();

        void hideViewAdd();

        boolean isOpenDrawer();

        void startTankhah();

        void startSpotLightMain();

        void startSpotLightAdd();

        void goneLayoutKharid();

        void goneLayoutTamdid();

        void goneLayoutErteghaEmkanat();

        void showLayoutKharid();

        void showLayoutTamdid();

        void showLayoutErteghaEmkanat();

        void notifyAdapterListProject();

        void setTitle(String title);

        void openSideMenu();

        void startFragment(Fragment fragmentCurrent);

        List<Fragment> getListAllFragment();

        void showIcPremiumAddProject();

        void hideIcPremiumAddProject();

        void hideLayoutTankhah();

        void showLayoutTankhah();

        void showDialogFullAccountName();

        void showDialogUpdate(String manualUpdate, String directUrl);

        void startFirstPageNotif();

        void startStepByStepDialog();

        void showMessageNoTarakonesh();
    }

    /**
     * One instance wraps a single bound row, so each call changes only that row's views.
     */
    public interface ItemView {
        /**
         * In ProjectAdapter the argument is an index into the adapter's items list, and the entry
         * at that index must be a drawable resource ID. For example, passing 2 loads the drawable
         * whose ID sits at items.get(2), which is not necessarily the drawable for row 2.
         */
        void setBackground(int position);

        void setTextName(String name);

        void setViewProjectHerfei();

        void setViewProjectHerfeiGhaireFaal();

        void showLabel();

        void hideLabel();

        void showLabelShare();

        void hideLabelShare();
    }
}
