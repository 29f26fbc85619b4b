/*
 * Screen contract that presenters call to show messages, finish or restart screens, control the
 * status bar and keyboard, ask for SMS permission and open purchase or URL flows.
 */
package com.valvatec.safariar.valvatec.base;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import perches.PerchesType;

import ui.validation.ValidationError;

public interface IBaseView {
    void showErrorMessage(String error);

    void showSuccessMessage(String successMessage);

    void finishActivity();

    void finishAllActivity();

    void finishAllActivityAndStartLoginActivity();

    void showSuggestPremium();

    void setStatusBarPrimaryDark();

    void setStatusBarBlack();

    void hideStatusBar();

    void onInvalidUser();

    void onInvalidProject(String msg);

    void restartApp();

    /**
     * Two overloads report an error, one from a server error code and one from a validation error.
     */
    void showErorrCode(OnErrorCodeEnum onErrorCodeEnum);

    void showErorrCode(ValidationError validationError);

    void requestSMSPermission();

    boolean checkSMSPermission();

    /**
     * Registers the listener that receives the accept or reject outcome of an SMS permission
     * request.
     */
    void setOnPermissionSMS(OnPermissionSms onPermissionSMS);

    String getVersionCodeApp();

    /**
     * The startPerches overloads take a PerchesType, optionally with extra ids or flags that they
     * pass on as given.
     */
    void startPerches(PerchesType perchesType, long nike);

    void startPerches(PerchesType perchesType);

    void startPerches(PerchesType perchesType, boolean isShowMessageVerifyMobile, long projectIdOfLimit, long fileIdOfLimit);

    void startUrl(String url);

    void hideKeyboard();
}
