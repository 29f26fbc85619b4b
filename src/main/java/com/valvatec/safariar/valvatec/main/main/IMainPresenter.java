/*
 * Main screen presenter contract, grouped by banner comments into sections. The sections are
 * side-menu and navigation clicks, the add panel, a project list bound by position, and spotlight
 * tour state. onStart takes account and permission values plus an onPostResume flag. onPostResume
 * and onRestoreInstanceState are declared as separate hooks.
 */
package com.valvatec.safariar.valvatec.main.main;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IMainPresenter<V extends MainInterface.MainView> extends IBasePresenter<V>
{

    /**
     * Type and Permission are strings and the other three are booleans; arguments are positional,
     * so swapping two booleans still compiles.
     */
    void onStart(boolean ConfirmAccount,String Type,boolean Access,String Permission,boolean onPostResume);

    void onStartActivity();

    void clickMenuHmberger();

    void clickHeaderSideMenu();

    void clickModiryatProject();

    void clickTamdidProject();

    void clickKharidProject();

    void clickSync();

    void clickCalender();

    void clickErteghaEmkanat();

    void clickBazkhord();

    void clickSetting();

    void clickReport();

    void clickHelp();

    void closeSideMenu();

    void changeInfoUser();

    void clickInfo();

    void clickHome();

    void clickLayoutYadavari();

    void clickStepByStepHelp();

    void selectStartFastHelp();

    void selectModeStepByStep();

    void clickBack();

    void finishSpotLight();



    /*********************** ADD ************************/

    void clickAdd();

    void clickAddTankhah();

    void clickAddDaryaft();

    void clickAddPardakht();

    void clickAddProject();

    void clickAddEnteghali();

    void clickAddKarkard();

    void clickCloseAdd();

    void clickInfoAdd();

    void finishSpotLightAdd();


    void clickConfirmFullAccountName();

    void clickBuyPlan();

    void clickErtebatBaMa();

    void clickSendRequestToManager();

    /*********************** ITEM PROJECT ***********************/

    int getItemCount();

    /**
     * onBindItemProject gets no view argument, so the row view it works on comes through
     * setItemView.
     */
    void setItemView(MainInterface.ItemView itemView);

    void onBindItemProject(int position);

    /**
     * Click and bind positions share one index space, whose size getItemCount reports.
     */
    void clickItemProject(int position);

    /**
     * These two entry points take outside notice that the notes or the project list changed.
     */
    void receiveChangeNote() ;

    void receiveChangeListProject() ;

    void onRestoreInstanceState();

    void onPostResume();

    /**********************  spotlight  **************************/
    void finishSpotLightMain();

    /**
     * isCompleteSpotLight and setCompleteSpotLight form a read and write pair for whether the
     * spotlight tour is finished.
     */
    boolean isCompleteSpotLight();

    void setCompleteSpotLight(boolean completeSpotLight) ;




}
