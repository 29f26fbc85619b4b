/*
 * The contract the presenter uses to drive the sync screen: progress values, the cover image and
 * its button, dialogs, and the screens chosen when sync ends. Shared calls such as restartApp,
 * showErrorMessage and startUrl come from IBaseView.
 */
package com.valvatec.safariar.valvatec.login_register.sync_mvp;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface SyncInterface {
    interface MainView extends IBaseView {

        ActivityResultLauncher getActivityResult();

        Context getContext();

        void hideAdButton();

        void removeFromCurrentProject();

        void setCoverImage(String url);

        void setCoverImageSize(int width, int height);

        /**
         * The presenter sets 100, so later setValueProgress values are percentages.
         */
        void setMaxValueProgress(int maxValueProgress);

        void setNameButton(String name);

        void setValueProgress(int progress);



        void showAdButton();

        /**
         * The four route methods take the same values: whether an update exists, its link, whether
         * the data sync succeeded, and the server's update message.
         */
        void startAutoStartActivity(boolean isNewVersion, String updateUrl, boolean isSuccessUpdate, String subjectUpdate);

        void startDialogAccessDenied();



        void startDialogUpdateApp(String newVersionUrl, String subjectUpdate);

        void startMainActivity(boolean isNewVersion, String updateUrl, boolean isSuccessUpdate, String subjectUpdate);

        void startPageForceUpdate(String updateLink, String updateMessage);

        void startRegister(String referenceCode);

        void startSliderHelpActivity(boolean isNewVersion, String updateUrl, boolean isSuccessUpdate, String subjectUpdate);



    }

}
