/*
 * Declares the view contracts for the per-entity report. MainView is implemented by
 * RizeEntityActivity and driven by its presenter. HeaderView and ItemView describe what a list
 * header and a list row must expose.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.rize_entity;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import java.util.List;

public interface RizeEntityInterface {
    interface MainView {
        void upKeyboardForSearch();

        void hideKeyboard();

        void setResult();

        void showCalculatingLayout();

        void hideCalculatingLayout();

        void hideToolbar();

        void showToolbar();

        void showSearchBar();

        void hideSearchBar();

        void setTitle(String titleToBar);

        void setSumValue(String value);

        void setTypeAmountSum(String typeValue);

        void setTextSearch(String textSearch);

        void sumValueRed();

        void sumValueBlue();

        void notifyAdapter();

        /**
         * RizeEntityActivity passes these three values on as Intent extras to the detail screen
         * and starts it for result.
         */
        void startDetailActivity(int typeEntity, long idEntity, boolean isDashBorad);

        void startDilogGetFile(List<ExportOption> listOfType);

        void showDilogSendToServer();

        void dismissDialogSendToServer();

        void startLinkDownload(long idToDownload);

        void showSuccessMessage(String msg);

        void showErrorMessage(String msg);

        void onInvalidUser();

        void showErorrCode(OnErrorCodeEnum erorrCodeEnum);

        /**
         * Unlike finish, this closes the screen directly; RizeEntityActivity implements it with
         * super.finish.
         */
        void finishActivity();
    }


    interface HeaderView {
        void showColumnTedad();

        void hideColumnTedad();

        void setTitle(String value);
    }

    /**
     * Row contract: the amount and the count each have red and black states, and the count column
     * can be hidden as in HeaderView.
     */
    interface ItemView {
        void setSharh(String value);

        void setMablagh(String value);

        void setTedad(String value);

        void mablaghRed();

        void mablaghBlack();

        void tedadRed();

        void tedadBlack();

        void hideColumnTedad();

        void showColumnTedad();
    }
}
