/*
 * Defines what the add/edit bank account presenter can ask of its screen: show or hide the loading
 * dialog, navigate, fill each form field, choose the add or edit title, and show errors or
 * success. Members marked @Override are inherited through IBaseView.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.add_hesab_banki;

import ui.validation.ValidationError;

import com.valvatec.safariar.valvatec.base.IBaseView;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

public interface AddHesabBankiInterface {

    interface MainView extends IBaseView {

        // Loading / Dialog
        void showDialog();
        void hideDialog();
        @Override
        void hideKeyboard();

        // Navigation
        void finishActivity(long idCreate);
        void showCancelDialog();
        void startDefultBankActivity();


        // Data Binding
        void setNameBank(String bankName);
        void setNameShobe(String shobeName);
        void setShomareHesab(String accountNumber);
        void setShomareCart(String cartNumber);
        void setShomareShaba(String shabaNumber);
        void setIsHesabBankiDefault(boolean isDefault);

        // Titles
        void setTitleAdd();
        void setTitleEdit();

        // Errors
        @Override
        void showErorrCode(ValidationError validationError);
        void showErrorMessage(OnErrorCodeEnum errorMessage);
        @Override
        void showErrorMessage(String errorMessage);
        @Override
        void showSuccessMessage(String successMessage);

    }
}
