/*
 * Declares the calls HazinehaVaDaraihaPresenter makes on the report page, implemented by
 * HazinehaVaDaraiihaFragment. They come in groups: string setters for each amount, red and black
 * color switches, open and close pairs for three collapsible sections, messages, and two screen
 * launches taking an int type code.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.hazineha_va_daraiha;

public interface HazinehaVaDaraiihaInterface {
    
    /**
     * Nested view contract; the presenter receives an implementation at construction.
     */
    interface MainView {
        
        void closeViewMojodi();
        
        void closeViewCheckDaryafti();
        
        void closeViewGhaymatTamamShode();
        
        void bargashtAzKharidRed();
        
        void openViewMojodi();
        
        void openViewCheckDaryafti();
        
        void openViewGhaymatTamamShode();
        
        void sumBlack();
        
        void showDialogUseAdvanceFeature();
        
        void showMessageNotDetailToShow();
        
        void saierDaryafthaRed();
        
        void showLayoutSaierDaryaftha();
        
        void mavadVaMasalehRed();
        
        void hideSaierDaryaftha();
        
        void sandoghRed();
        
        void sandoghBlack();
        
        void mojodiNaghdVaBankBlack();
        
        /**
         * The int is put into the launching intent unchanged; its meaning belongs to the presenter
         * and the started activity.
         */
        void startRizeEntity(int noeDetailTarakonesh);
        
        /**
         * Takes the display string already formatted; the implementation writes it as given.
         */
        void setValueMojodiNaghdVaBank(String s);
        
        void setValueSandogh(String s);
        
        void setValueHesabBankiha(String s);
        
        void hesabBankihaRed();
        
        void setValueGhaymatTamamShode(String s);
        
        void setValueHazineha(String s);
        
        void setValueKarkardha(String s);
        
        void setValueKarkardPaymankaran(String s);
        
        void setValueBargashtAzKharid(String s);
        
        void setValueSaierDaryaftha(String s);
        
        void setValueMavadVaMasaleh(String s);
        
        void setValueCheckhaieDaryafti(String s);
        
        void setValueCheckSarresidNashode(String s);
        
        void setValueCheckSarresidGozashte(String s);
        
        void setValueCheckBargashti(String s);
        
        void setValueMotalebat(String s);
        
        void setValueMashinAlat(String s);
        
        void showMessageIsCalculating();
        
        void setValueSum(String s);
        
        void hesabBankihaBlack();
        
        void ghaymatTamamShodeBlack();
        
        void mojodiNaghdVaBankRed();
        
        void mashinAlatBlack();
        
        void ghaymatTamamShodeRed();
        
        void mashinAlatRed();
        
        void sumRed();
        
        /**
         * Same as startRizeEntity but for the transaction detail screen, with its own intent key
         * and request code.
         */
        void startDetailTarakonesh(int noeDetailTarakonesh);
        
        /**
         * Puts every value into a placeholder state and resets all value colors to the default.
         */
        void showValueDarhalMohasebe();
    }
}
