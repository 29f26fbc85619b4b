/*
 * Declares the view contract the report presenter drives. It covers tab activation and
 * deactivation, moving the pager, the progress dialog around a server export, the export-format
 * dialog, opening a download link and error, success, invalid-user and premium-suggestion
 * messages.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.gozaresh_jame_mali;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import java.util.List;

public interface GozareshJameMaliInterface {
    interface MainView {

        void activeTabBedehiVaAvordeha();
        void onInvalidUser();
        void updateValues();
        void activeTabHazinehaVaDaraiha();

        void dismissDialogSendToServer();

        void inactiveTabBedehiVaAvordeha();

        void inactiveTabHazinehaVaDaraiha();

        void setCurrentItemViewPager(int tabIndexForViewPager);

        void setTitle();

        void showDilogSendToServer();

        void startDilogGetFile(List<ExportOption> options);

        /**
         * Receives only the id of the link entity.
         */
        void startLinkDownload(long linkDownloadEntity);

        void showErorrCode(OnErrorCodeEnum errorCode);

        void showErrorMessage(String errorMessage);

        void showSuccessMessage(String message);

        void showSuggestPremium();
    }
}
