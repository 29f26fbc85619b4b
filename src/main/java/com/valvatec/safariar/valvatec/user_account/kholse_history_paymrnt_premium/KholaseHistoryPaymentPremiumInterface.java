/*
 * Declares the display contract the presenter drives. Paired show/hide methods toggle whole
 * sections or single rows, and set methods fill in text, so the presenter renders a payment
 * without touching Android views. Closing the screen is not declared here and is inherited from
 * IBaseView.
 */
package com.valvatec.safariar.valvatec.user_account.kholse_history_paymrnt_premium;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface KholaseHistoryPaymentPremiumInterface {

    interface MainView extends IBaseView {

        void setTitle(String title);

        void setMablaghTitle(String mablagh);

        void setNameProject(String name);

        void setNameUser(String name);

        void hideLayoutNoetarh();

        void showLayoutNoetarh();

        void setNoeTarh(String noe);

        /**
         * Receives the range and the already unit-formatted size as separate strings; the view
         * joins them into one line.
         */
        void setTextJoziat(String range, String unit);

        void setTarikhPardakht(String tarikhPardakht);

        void setStateNamoafagh();

        void setStateKasrAzEtebar();

        void setStatMoafagh();

        void setMablaghSoratHesab(String mablagh);

        void showLayoutKasrAzHesab();

        void hideLayoutKasrAzHesab();

        /**
         * Takes the discount amount already formatted, plus the code name shown in the row title.
         */
        void showCodeTakhfif(String amount, String name);

        void hideCodeTakhfif();

        void showWallet(String amount);

        void hideWallet();

        void showCreditAmount(String amount);

        void hideCreditAmount();

        void showLayoutPardakhtShode();

        void hideLayoutPardakhtShode();

        void setMablaghPardakhtShode(String mablagh);

        void showViewTimeOrder();

        void hideViewTimeOrder();

        void setTarikhShoro(String tarikhShoro);

        void setTarikhPayan(String tarikhPayan);

        void showLayoutCodeBank();

        void hideLayoutCodeBank();

        void setCodeBank(String code);

        void setCodeMapsa(String code);
    }


}
