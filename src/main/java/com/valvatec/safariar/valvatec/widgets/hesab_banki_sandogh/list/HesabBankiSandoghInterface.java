/*
 * Declares what the host screen must do for its presenter: build the pager and tabs, select a
 * page, clear the search field, swap toolbars and show the keyboard.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface HesabBankiSandoghInterface {
    interface MainView extends IBaseView {
        void setAdapter();

        void setSelectPage(int position);

        @Override
        void hideKeyboard();

        void setTextSearch(String st);

        void showToolbarNormal();

        void hideToolbarNormal();

        void showToolbarSearch();

        void hideToolbarSearch();

        void upKeyboardForSearch();
    }
}
