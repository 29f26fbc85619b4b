/*
 * Defines the view side of the add/edit project screen as the presenter sees it. There are text
 * setters for each field, show/hide pairs for optional rows, starters that open pickers whose
 * picks later return to the presenter, and loading-dialog control. The presenter also calls
 * showErorrCode, showSuccessMessage, finishActivity, restartApp and onInvalidUser on this type;
 * MainView declares none of them, so they come from IBaseView.
 */
package com.valvatec.safariar.valvatec.project.add_project;

import com.valvatec.safariar.valvatec.base.IBaseView;

import context.OptionItem;

import java.util.List;

public interface AddProjectInterface {
    public static interface MainView extends IBaseView {

        public void setTitleAdd();

        public void setTitleEdit();

        public void setNameProject(String name);

        public void showSelectOstan();

        public void hideSelectOstan();

        public void setNameShahr(String name);

        public void setNoeProject(String name);

        public void setTextTozihat(String description);

        public void setTextUnit(String name);

        public void setTextTarikh(String name);

        /**
         * Receives the saved project's owner id and the edit flag for the calling screen. The
         * presenter finishes the screen with a separate call.
         */
        public void setResultActivity(Long ownerId,boolean isEdit);

        public void startConfirmCancel();

        public void dissmissDialogSendToServer();

        public void showConfirmCopyProject();

        public void startListProjectForCopy();

        public void setNameCopyProject(String name);

        public void showDetailCopy();

        public void showClearCopyProject();

        public void setValueCheckCopyContact(boolean value);

        public void setValueCheckCopyAbzar(boolean value);

        public void setValueCheckCopyMarahel(boolean value);

        public void setValueCheckCopyAjza(boolean value);

        public void setValueCheckCopyHesabBanki(boolean value);

        public void setValueCheckCopySandogh(boolean value);

        public void hideLayoutCopyProject();

        public void hideClearCopyProject();

        public void hideDetailCopy();


        /**
         * Takes the ostan id picked just before, so the shahr choice follows that ostan.
         */
        public void startShahr(long id_ostan);

        public void startOstanActivity();

        public void startNoeProject(List<OptionItem> options);

        /**
         * The date is the profile's stored tarikh string, which is null or empty when none is set.
         */
        public void startSelectOneTarikh(String date);

        public void showClearTarikh();

        public void hideClearTarikh();

        public void startSelectUnit();

        public void showDialogSendToServer();

        public void showLayoutCopyProject();
    }
}
