/*
 * Declares the callbacks the presenter uses to drive the report page. They cover setters for
 * already formatted text, black and red pairs for signed totals, expand, collapse, show and hide
 * toggles, messages, and the start of two detail screens that take an integer code.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.bedehi_va_avordesarmaiegozaran;

public interface BedehiVaAvordeInterface {
    interface MainView {

        void avordeBlack();

        void avordeRed();

        void avordeVaDaramadBlack();

        void avordeVaDaramadRed();

        void closeViewAvordeDaramad();

        void hideSaierDaryaftHa();

        void openViewAvordeDaramad();


        void setValueAvorde(String value);

        void setValueAvordeVaDaramad(String value);

        void setValueBedehiha(String value);

        void setValueCheckPassNashode(String value);

        void setValueForoshVahed(String value);

        void setValueSaierDaryaftha(String value);

        void setValueSoratVaziat(String value);

        void setValueSum(String value);

        void setValueZaieat(String value);


        void showDialogUseAdvanceFeature();

        void showMessageIsCalculating();

        void showMessageNotDetailToShow();

        void showSaierDaryaftha();

        void showValueDarhalMohasebe();

        /**
         * noe is an AccountType code picked by the presenter.
         */
        void startDetailTarakonesh(int noe);

        void startRizeEntity(int noe);


        void sumBlack();

        void sumRed();

    }
}
