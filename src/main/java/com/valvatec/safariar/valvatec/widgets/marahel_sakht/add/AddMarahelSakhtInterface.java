/*
 * Contract between the add/edit screen and its presenter: the presenter holds only a MainView and
 * drives the screen through these calls, and the activity implements them. Members marked
 * @Override redeclare methods already declared in IBaseView, so the view and presenter also share
 * that base contract.
 */
package com.valvatec.safariar.valvatec.widgets.marahel_sakht.add;

import com.valvatec.safariar.valvatec.base.IBaseView;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import ui.validation.ValidationError;

public interface AddMarahelSakhtInterface {

    interface MainView extends IBaseView {

        /**
         * Called only after a successful save, with the id to hand back to the launching screen.
         */
        void finishActivity(long idMarahelSakhtCreate);

        void hideDialog();

        @Override
        void hideKeyboard();

        void hideLayoutCoding();

        void setCode(String code);

        void setName(String name);

        void setSharh(String sharh);

        void setTitleAdd();

        void setTitleEdit();

        void showCancelDialog();

        void showDialog();

        @Override
        void showErorrCode(ValidationError onErrorCode);

        void showErrorMessage(OnErrorCodeEnum onErrorCode);

        @Override
        void showErrorMessage(String message);

        void showLayoutCoding();

        @Override
        void showSuccessMessage(String message);

    }
}
