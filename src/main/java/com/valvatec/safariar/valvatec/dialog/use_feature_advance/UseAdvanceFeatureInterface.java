/*
 * Contract between the plan-list presenter and its views. ItemView receives one row's texts and
 * its discount visibility. MainView covers navigation, dismissal, list refresh and the hint text.
 */
package com.valvatec.safariar.valvatec.dialog.use_feature_advance;

public interface UseAdvanceFeatureInterface {
    interface ItemView {
        void setNaam(String naam);
        void setMablagh(String mablagh);
        void hideDiscount();
        void showDiscount();
        void setDiscount(String tarikhEngheza, String remaining_days);
    }

    interface MainView {
        void startPerches(int type, boolean b, Long id);
        void startUrl(String url);
        void dismissDialog();
        void notifyAdapter();
        void setTextHint(String message);
    }
}
