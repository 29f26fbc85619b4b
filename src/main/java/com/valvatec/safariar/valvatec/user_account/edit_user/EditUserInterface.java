/*
 * Sets out the contract the edit-user presenter uses to drive its screen. Setters fill the display
 * and input fields, the show/hide dialog pair brackets a server send, and three error methods
 * report failures as an error code, a validation error or plain text. finishActivity,
 * onInvalidUser and onChangeEditUser signal outcomes; EditUserActivity declares it implements this
 * view.
 */
package com.valvatec.safariar.valvatec.user_account.edit_user;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import ui.validation.ValidationError;

public interface EditUserInterface {

     interface MainView {

         void setTitle();

         void setTedadProjectShakhsi(String tedadProjectShakhsi);

         void setTedadProjectEshteraki(String tedadProjectEshteraki);

         void setShomare(String shomare);

         void setNaam(String name);

         void setNaamKhanvadegi(String naamKhanvadegi);

         void setNaamSherkat(String companyName);

         void setEmail(String email);

         void showDialogSendToserver();

         void hideDialogSendToServer();

         void showErrorCode(OnErrorCodeEnum onErrorCodeEnum);

         void showErrorCodeValidation(ValidationError validationError);

         void showErrorMessage(String errorMessage);

         void showMessageSuccess(String messageSuccess);

         void finishActivity();

         void onInvalidUser();

         void onChangeEditUser();
    }
}
