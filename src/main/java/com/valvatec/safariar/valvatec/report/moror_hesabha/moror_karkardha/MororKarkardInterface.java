/*
 * Splits the presenter's output into two callbacks. MainView is implemented by the activity for
 * screen-wide state such as the toolbar, search bar, loading layout, totals, dialogs and
 * navigation. ItemView is implemented anew by the adapter for each row it binds.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.moror_karkardha;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import java.util.List;

public interface MororKarkardInterface {

    interface MainView {

        void showToolbar();

        void showSearchBar();

        void hideSearchBar();

        void setTextSearch(String search);

        void showCalculatingLayout();

        void hideCalculatingLayout();

        void showLayoutNormal();

        void hideNormalView();

        void notifyAdapter();

        void setResultChange();

        void finishActivity();

        /**
         * In each of the three sum methods, the first argument is the already formatted count or
         * duration shown in the label, and the second is the formatted amount total.
         */
        void setSumMahane(String count, String price);

        void setSumRoozane(String count, String price);

        void setSumSaati(String count, String price);

        void setTitle(String title);

        void settypeAmountSum(String title);

        void upKeyboardForSearch();

        void hideKeyboard();

        void hideToolbar();

        /**
         * Receives the region id taken from the tapped line's type.
         */
        void startKholaseKarkard(Long idFaaliyat);

        void startDilogGetFile(List<ExportOption> pdfAndExcelOptions);


        void dismissDialogSendToServer();

        void showErrorMessage(String message);

        void showErorrCode(OnErrorCodeEnum code);

        void showDilogSendToServer();

        void showSuccessMessage(String message);

        void onInvalidUser();


        void startLinkDownload(long id);
    }

    interface ItemView {

        void setTarikh(String value);

        void hideIcAttach();

        void setSharh(String title);

        void setMablagh(String price);

        void showErrorText();

        void showNormalText();
    }
}
