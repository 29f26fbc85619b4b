/*
 * Declares the presenter for the project settings screen. It feeds two lists, usage status rows
 * and shared-user rows, each with its own count, item view setter and bind method. The remaining
 * methods take clicks and change events from the settings options.
 */
package com.valvatec.safariar.valvatec.project.project_setting;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IProjectSettingPresenter<V extends ProjectSettingInterface.MainView> extends IBasePresenter<V> {

    void onStart();
    void setItemVaziatMasrafView(ProjectSettingInterface.ItemVaziatMasrafView itemView);
    void setItemuserSharingView(ProjectSettingInterface.ItemUserSharingView itemView);
    /**
     * Each of the two lists has a separate count, so one may be empty while the other has rows.
     */
    int getItemCountVaziatMasrafi();
    int getItemCountUserSharing();
    void onBindItemVaziatMasrafi(int position);
    void onBindItemUserSharing(int position);
    void clickErteghaEmkanat();
    void clickErteghaBeHerfei();
    void clickTamdidTarh();
    void clickKarbaranMehman();
    void clickBackButton();
    void clickButtonVaziatMasraf();
    void clickUseTankhah();
    void changeUserSharing();
    void changeInfoProject();
    void changeTanzimatHesabdari();
    void clickVirayeshStohHesab();
    void clickVirayeshErtebatBaNarmafzar();
    void clickEditProjectInfo();
    void changeSatheHesab();
}
