/*
 * View contract for the add/edit screen. The presenter calls it to fill fields, toggle the unit,
 * dash and coding rows, show the loading dialog and finish with the saved id.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.add;

import com.valvatec.safariar.valvatec.base.IBaseView;

import ui.validation.ValidationError;

public interface AddAjzaSakhtInterface {
    /**
     * Redeclares four IBaseView methods next to the screen-specific ones.
     */
    interface MainView extends IBaseView {
        @Override

        void showErorrCode(ValidationError eroreCode);

        @Override

        void showErrorMessage(String message);

        @Override
        void hideKeyboard();

        @Override

        void showSuccessMessage(String message);

        void setName(String name);

        void setSharh(String sharh);

        void setNameNoe(String nameNoe);

        void setNameVahed(String nameVahed);

        void setCode(String code);

        void showDialog();

        void hideDialog();

        void startSelectNoe();

        void startUnitActivity();

        void finishActivity(long id);

        void showCancelDialog();

        void setTitleAdd();

        void setTitleEdit();

        void hideLayoutUnit();

        void showLayoutUnit();

        void hideViewDash();

        void showViewDash();

        void hideLayoutCoding();

        void showLayoutCoding();

    }
}
