/*
 * Groups the contracts between ProjectListPresenter and its views. ProjectActivity implements
 * MainView. ItemView, CurrentItemView, ItemArchiveView and AddView are implemented anew for each
 * bound row inside ProjectAdapter and handed to the presenter at bind time.
 */
package com.valvatec.safariar.valvatec.project.list_project;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface ProjectInterface {

    /**
     * Extends IBaseView, so implementers must also provide whatever that interface declares.
     */
    interface MainView extends IBaseView {
        void hideToolbarSearch();

        void hideToolbarNormal();

        void showToolbarSearch();

        void showToolbarNormal();

        void upKeyboardForSearch();

        void setTextSearch(String text);

        void setTitleSelectProject();

        void setTitleListProject();

        void setTitleCopyProject();

        void setHintEmptySearch();

        void setHintEmptyData();

        void startDialogNewProject();

        void startChangeAccountName();

        void setResultCopy(Long idProject);

        void setResultChangeCurrentProject();

        void confirmDelete();

        void confirmArchive();

        void setHintIsSyncing();

        void startDialogSendToServer();

        void dismissDialogSendToServer();

        void showSyncIcon();

        void hideSyncIcon();

        void showMessageIsSyncingPleaseWait();

        void showMessageRemoveFromCurrentProject();

        void showMessageNoChangeProjectNotOwner();

        void startAddProject(long id);

        void hideHintEmpty();

        void notifyAdapter();

        void showMessageArchiveCurrentProject();

        void showMessageNoDataForSearch();

        void startDialogAccessDenied();

        /**
         * Only the position of each flag matters to callers. ProjectActivity names these
         * parameters differently and passes them to ProjectActionDialog in another order again.
         */
        void showMenuProject(String nameProject, boolean showArchive,
                             boolean showEditProject, boolean showSyncingZero,
                             boolean showReturnBackProject, boolean showDeleteProject);

        void showDialogFullAccountName();

        void startConfirmBackInLoginMode();
    }

    /**
     * Implemented each time a normal row is bound, wrapping that row's holder.
     */
    interface ItemView {


        void setTextNameProject(String text);

        void setViewProjectHerfei();

        void setViewProjectHerfeiGhaireFaal();

        void showLabelShare();

        void hideLabelShare();

        void goneMenuView();

        void showMenuView();

        void showLableProject();

        void goneLableProject();
    }

    interface CurrentItemView {

        void setTextNameProject(String text);

        void hideLableShare();

        void setTextErteghaBeProjectHerfei();

        void setTextKharidEshterakHerfei();

        void showLayoutTamdid();

        void goneLayoutTamdid();

        void showLayoutKharid();

        void goneLayoutKharid();

        void showLayoutErteghaEmkanat();

        void goneLayoutErteghaEmkanat();

        void setViewProjectHerfei();

        void setViewProjectHerfeiGhaireFaal();

        void setViewProjectStandard();

        void showLableShare();
    }

    /**
     * Has a single abstract method, so the adapter supplies it as a lambda that sets the archive
     * row's title.
     */
    interface ItemArchiveView {
        void setTextNameProject(String shortText);
    }

    /**
     * Lets the presenter show or hide the premium icon on the add row.
     */
    interface AddView {
        void showIcPremium();

        void goneIcPremium();
    }
}
