/*
 * Defines what the add/edit fund presenter can ask of its screen: show or hide the loading dialog,
 * navigate, fill the name, description and default switch, choose the add or edit title, and show
 * errors or success. Members marked @Override come from IBaseView.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.add_sandogh;

import ui.validation.ValidationError;

import com.valvatec.safariar.valvatec.base.IBaseView;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

public interface AddSandoghInterface {

    interface MainView extends IBaseView {

        // Loading / Dialog
        void showDialog();
        void hideDialog();
        @Override
        void hideKeyboard();

        // Navigation
        void finishActivity(long idCreate);
        void showCancelDialog();

        // Data Binding
        void setNameSandogh(String name);
        /**
         * Receives the fund's description text.
         */
        void setSharrh(String share);
        void setIsSandoghDefult(boolean isDefault);

        // Titles
        void setTitleAdd();
        void setTitleEdit();

        // Errors
        @Override
        void showErorrCode(ValidationError errorCodeEnum);
        void showErrorMessage(OnErrorCodeEnum errorMessage);
        @Override
        void showErrorMessage(String errorMessage);
        @Override
        void showSuccessMessage(String successMessage);

    }
}
