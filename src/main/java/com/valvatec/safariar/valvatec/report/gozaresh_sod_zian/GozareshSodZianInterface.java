/*
 * Defines the view side of a report screen as a nested MainView contract that a presenter drives
 * without touching widgets. The presenter pushes ready-made Strings into per-figure setters, opens
 * or closes two collapsible sections, recolours chosen figures and shows or hides optional rows.
 * It also asks the view to open detail screens, dialogs and toasts. GozaresheSodZianActivity is
 * the shown implementation and hands itself to GozareshSodZianPresenter.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_sod_zian;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import java.util.List;

public interface GozareshSodZianInterface {

    interface MainView {

        void setTitle();

        void openViewGhaymatTamamShode();

        void closeViewGhaymatTamamShode();

        void openViewAvordeDaramad();

        void closeViewAvordeDaramad();

        void setTitleSumSod();

        void setTitleSumZian();

        void setValueForoshVahed(String foroshVahed);

        void setValueSoratVaziat(String soratVaziat);

        void setValueZaieat(String zaieat);

        void setValueSum(String sum);

        /**
         * In the shown implementation this overwrites every figure with one placeholder text and
         * resets their colours to black, so colour calls only stick if made after it.
         */
        void showValueDarhalMohasebe();

        void setValueGhaymatTamamShode(String ghaymatTamamShode);

        void setValueHazineha(String hazineha);

        void setValueKarkardha(String karkardha);

        void setValueKarkardPaymankaran(String karkardPaymanKaran);

        void setValueBargashtAzKharid(String bargasht);

        void setValueMavadVaMasaleh(String mavadVaMasaleh);

        void setValueSaierDaryaftha(String saierDaryaftha);

        void setValueAvordeVaDaramad(String avordeVaDaramad);

        void setValueSaierDaryafthaAvordeh(String saierDaryaftha);

        void startDetailTarakonesh(int noeDetail);

        void showDilogSendToServer();

        void dismissDialogSendToServer();

        void showSuccessMessage(String message);

        void showErrorMessage(String message);

        void sumRed();

        void sumGreen();

        void titleSumRed();

        void titleSumGreen();

        void ghaymatTamamShodeBlack();

        void ghaymatTamamShodeRed();

        void karkardhaRed();

        void karkardPaymanKaranRed();

        void hazinehaRed();

        void startLinkDownload(long idLink);

        void startRizeEntity(int noeGozaresh);

        void onInvalidUser();

        void showErorrCode(OnErrorCodeEnum codeEnum);

        void showSuggestPremium();

        void showMessageIsCalculating();

        void showDialogUseAdvanceFeature();

        void showSaierDaryafthaAvordeh();

        void showLayoutSaierDaryaftha();

        void hideSaierDaryaftHaAvordeh();

        void hideSaierDaryaftha();

        void showMessageNotDetailToShow();

        /**
         * The option the user picks comes back to the presenter through its sendFileToServer
         * method.
         */
        void startDilogGetFile(List<ExportOption> list);
    }
}
