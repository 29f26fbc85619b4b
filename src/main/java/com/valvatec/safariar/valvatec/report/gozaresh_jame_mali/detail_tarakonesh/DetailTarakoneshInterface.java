/*
 * Defines the contract between DetailTarakoneshPresenter and its views. MainView, implemented by
 * the activity, covers the whole screen: navigation to summary screens, the export dialog, the
 * send-to-server progress and messages. ItemView is created by the adapter for each bound list row
 * and takes that row's three text values.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.detail_tarakonesh;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import java.util.List;

public interface DetailTarakoneshInterface {
    interface MainView {
        void setTitle(String title);

        void setTypeAmountSum(String title);

        void hideToolbar();

        void showToolbar();

        void showSearchBar();

        void hideSearchBar();

        void setTitleFooterJam();

        void setTitleFooterMandeh();

        void notifyAdapter();

        void showCalculatingLayout();

        void hideCalculatingLayout();

        void setSumValue(String summ);

        void dismissDialogSendToServer();

        /**
         * Closes the screen outright, unlike Activity.finish, which the activity routes to the
         * presenter.
         */
        void finishActivity();

        void hideKeyboard();

        void setTextSearch(String text);

        void upKeyboardForSearch();

        void startKholaseEnteghali(long idEntity);

        void startKholasePardakht(long idEntity);

        void startKholaseDaryaft(long idEntity);

        void startKholaseKarkard(long idEntity);

        void startDilogGetFile(List<ExportOption> listFileOption);

        void startLinkDownload(long idEntity);

        void setResult();

        void showDilogSendToServer();

        void showSuccessMessage(String message);

        void showErrorMessage(String errorMessage);

        void onInvalidUser();

        void showErorrCode(OnErrorCodeEnum onErrorCode);
    }

    interface ItemView {
        void setSharh(String sharh);

        void setMablagh(String mablagh);

        void setTarikh(String tarikh);
    }
}
