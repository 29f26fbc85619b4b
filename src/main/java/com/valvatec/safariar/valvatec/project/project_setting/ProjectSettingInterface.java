/*
 * Declares the contracts between the project-settings presenter and its views: MainView for the
 * whole screen, and two row views for the consumption list and the shared-users list. No method
 * returns a value, so the presenter drives the screen one way. It sets text, toggles paired
 * show/hide sections, addresses code rows by index and asks for child screens to be started.
 */
package com.valvatec.safariar.valvatec.project.project_setting;

import android.graphics.drawable.Drawable;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface ProjectSettingInterface {
    /**
     * ProjectSettingActivity implements this by writing straight into its widgets, keeping no
     * state between calls.
     */
    interface MainView extends IBaseView {
        void setNameCity(String value);
        void setTypeProject(String value);
        void setUnitMoneyProject(String value);
        void setNameProject(String value);
        void setTextTarikhShoro(String value);
        void setTextSharh(String value);
        void setTitle();
        void setViewBackgroundAndIcFree();
        void setViewBackgroundAndIcPremium();
        void setViewEmptyStandardShare();
        void setViewEmptyPremiumShare();
        void setTextButtonvaziatMasrafKharidEshterak();
        void setTextButtonvaziatMasrafErteghaEmkanat();
        void setTextButtonvaziatMasrafErteghaBeHerfei();
        void setNameTarh(String value);
        void setTextTankhahGardanGhaireFaal();
        void setTextTankhahGardanFaal();
        void setNameTarhHerfeiGhaireFaal();
        void setTextKharidHerfei();
        void setTextErteghaHerfei();
        void setSwithUseTankhah(boolean b);
        void setTarikhEngheza(String value);
        void setSizeTarh(String value);
        void setNameTarhFree();
        void setTarikhEnghezaFree();
        void setTarikhEnghezaDisable();
        /**
         * The int i argument picks a code row by position. The activity backs the rows with
         * six-element arrays, so valid values are 0 to 5.
         */
        void setCodeDarjaryanKol(int i,String code);
        void setCodeDarjaryanMoein(int i,String code);
        void setCodeDarjaryanSath(int i,String keysath,String code);
        void setCodeTankhahDarKol(int i,String code);
        void setCodeTankhahdarMoein(int i,String code);
        void setCodeTankhahdarSath(int i,String keysath,String code);
        void setNameNarmafzar(String value);
        void showLayoutCityProject();
        void hideLayoutCityProject();
        void showViewUserSharingEmpty();
        void showViewUserSharing();
        void hideViewUserSharingEmpty();
        void hideViewUserSharing();
        void showLayoutTarikhShoro();
        void hideLayoutTarikhShoro();
        void showLayoutSharh();
        void hideLayoutSharh();
        void showLayoutNameNarmafzar();
        void hideLayoutNameNarmafzar();
        /**
         * Both methods act on one shared dialog in the activity and are meant to be called in
         * pairs.
         */
        void showDialogSendToserver();
        void dismissDialogSendToServer();
        void showErteghaEmkanat();
        void hideErteghaEmkanat();
        void showErteghaBeHerfei();
        void hideErteghaBeHerfei();
        void showViewErtebatBaNarmafzar();
        void hideViewErtebatBaNarmafzar();
        void showTamdidTarh();
        void hideTamdidTarh();
        void showLayoutSizeTarh();
        void hideLayoutSizeTarh();
        void showLayoutCodingProjectDarJaryan();
        void hideLayoutCodingProjectDarJaryan();
        void showLayoutCodingTankhahdar();
        void hideLayoutCodingTankhahdar();
        void showCodeDarjaryan(int i);
        void hideCodeDarjaryan(int i);
        void showCodeTankhahdar(int i);
        void hideCodeTankhahDar(int i);
        void setDowSatheMarahel();
        void setYekSatheMarahel();
        void setDwoSatheAjza();
        void setYekSatheAjza();
        /**
         * These carry no data and only ask the existing adapters to rebind.
         */
        void notifyAdapterVaziatMasrafi();
        void notifyAdapterUserSharing();
        /**
         * Each start method opens a child screen for a result, and the activity turns an OK result
         * into a narrower presenter reload.
         */
        void startAddActivity(Long idProject);
        void startModriatUser();
        void startChangeSatheHesab();
        void startEditTanzimatNarmafzarHesabdari();
    }
    /**
     * Row contract for the consumption list: setWeight receives the two amounts as floats
     * alongside the text setters.
     */
    interface ItemVaziatMasrafView
    {
        void setTitle(String text);
        void setDrawable(Drawable drawable);
        void setTextMasrafi(String text);
        void setTextMandeh(String text);
        void setWeight(float masraf,float mande);
    }
    /**
     * Row contract for the shared-users list: showDash/hideDash and setActiveText/setPendingText
     * are paired choices the row binder picks between.
     */
    interface ItemUserSharingView
    {
        void showDash();
        void hideDash();
        void setActiveText();
        void setPendingText();
        void setNameuser(String nameuser);
        void setSummery(String summery);
    }
}
