/*
 * Declares the presenter for the project list screen. An adapter asks getItemCount and
 * getItemViewType, then calls the onBind method for that row kind. Each row kind has its own view,
 * set through a matching set method. Menu and confirm methods cover the per-project actions:
 * delete, edit, archive and return.
 */
package com.valvatec.safariar.valvatec.project.list_project;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface IProjectPresenter<V extends ProjectInterface.MainView> extends IBasePresenter<V> {
    void onStart(int type);
    void setItemView(ProjectInterface.ItemView itemView);
    void setCurrentItemView(ProjectInterface.CurrentItemView itemView);
    void setItemArchiveView(ProjectInterface.ItemArchiveView itemView);
    void setAddView(ProjectInterface.AddView itemView);

    /**
     * Chooses which of the four row kinds (plain item, current project, archived item, add row)
     * sits at a position.
     */
    int getItemViewType(int position);
    void onBindItem(int position);
    void onBindCurrentProject();
    void onBindItemArchive(int position);
    void onBindAddItem();

    void clickMenuItemProject(int position);
    void clickLayoutItemProject(int position);
    void clickMenuCurrentProject();


    void clickAddButton();

    int getItemCount();
    void clickSearchLayout();
    void changeSearchText(String toString);
    void clickBackSearch();

    void clickMenuArchive(int position);

    void deleteProject();
    void editProject();

    /**
     * Takes the id of the newly added project together with a syncZero flag as the result of the
     * add screen.
     */
    void receiveResultAddProject(long idNewProject, boolean syncZero);

    void clickBackButton();


    void clickLayoutSyncZero();

    void confirmLogOut();

    void clickKharidProject();

    void archiveProject();

    void clickConfirmFullAccountName();

    void receiveChangeUserName();

    void clickSendRequestToManager();

    void clickTamdidProject();

    void clickErteghaEmkanat();

    void returnBackProject();

    /**
     * The confirm methods are split from archiveProject and deleteProject, so a step can sit
     * between asking and doing.
     */
    void confirmArchive();

    void confirmDelete();
}
