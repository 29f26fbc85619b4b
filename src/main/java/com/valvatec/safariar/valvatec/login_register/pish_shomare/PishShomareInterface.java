/*
 * Contracts between the country-code presenter and its views. MainView is the screen the presenter
 * drives: toolbars, error and progress layouts, search text, keyboard and returning the pick.
 * ItemView receives one row's code and label during binding.
 */
package com.valvatec.safariar.valvatec.login_register.pish_shomare;

public interface PishShomareInterface {

    interface MainView{

        void finishActivity();

        void finishTask();

        void hideLayoutError();

        void hideSendingToServer();

        void hideToolbarNormal();

        void hideToolbarSearch();

        void notifyData();

        void setOutput(Long id,String label);

        void setTextSearch(String query);

        void setTitle();

        void showLayoutError();

        void showSendingToServer();

        void upKeyboardForSearch();

        void showToolbarNormal();

        void showToolbarSearch();

        void hideKeyboard();

        void onInvalidUser();
    }

    interface ItemView{

        void setCountryCode(String code, String label);
    }
}
