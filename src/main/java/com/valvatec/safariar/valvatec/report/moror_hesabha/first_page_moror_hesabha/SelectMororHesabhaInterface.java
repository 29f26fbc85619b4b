/*
 * Declares the callbacks the menu presenter uses to drive its screen: opening each report, opening
 * the contact picker and setting the title.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.first_page_moror_hesabha;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface SelectMororHesabhaInterface {
    interface MainView extends IBaseView {
        void startGozareshNaghdinegi();
        void startMororHesabha(boolean is_gardesh_hesab, long id_contact_gardesh);
        void startSelectContact();

        void setTitle();
    }
}
