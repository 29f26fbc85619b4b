/*
 * Every IBaseView call is forwarded unchanged to the activity the fragment is attached to, so
 * messages, leaving, permissions and purchases behave as they do on that screen. The host must
 * implement IBaseView; otherwise the cast in host throws ClassCastException. Before attach or
 * after detach, getActivity returns null and any call throws NullPointerException.
 */
package app.data;

import androidx.fragment.app.Fragment;

import com.valvatec.safariar.valvatec.base.IBaseView;
import com.valvatec.safariar.valvatec.base.OnPermissionSms;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import perches.PerchesType;

import ui.validation.ValidationError;

/**
 * Base of the app's fragments: the shared view calls their presenters make are passed on to the
 * hosting screen, which does them for the whole screen.
 */
public class BaseFragment extends Fragment implements IBaseView {

    /**
     * The activity is looked up on each call rather than stored, so calls follow the fragment's
     * current attachment.
     */
    private IBaseView host() {
        return (IBaseView) getActivity();
    }

    @Override
    public void showErrorMessage(String error) {
        host().showErrorMessage(error);
    }

    @Override
    public void showSuccessMessage(String successMessage) {
        host().showSuccessMessage(successMessage);
    }

    @Override
    public void finishActivity() {
        host().finishActivity();
    }

    @Override
    public void finishAllActivity() {
        host().finishAllActivity();
    }

    @Override
    public void finishAllActivityAndStartLoginActivity() {
        host().finishAllActivityAndStartLoginActivity();
    }

    @Override
    public void showSuggestPremium() {
        host().showSuggestPremium();
    }

    @Override
    public void setStatusBarPrimaryDark() {
        host().setStatusBarPrimaryDark();
    }

    @Override
    public void setStatusBarBlack() {
        host().setStatusBarBlack();
    }

    @Override
    public void hideStatusBar() {
        host().hideStatusBar();
    }

    @Override
    public void onInvalidUser() {
        host().onInvalidUser();
    }

    @Override
    public void onInvalidProject(String msg) {
        host().onInvalidProject(msg);
    }

    @Override
    public void restartApp() {
        host().restartApp();
    }

    @Override
    public void showErorrCode(OnErrorCodeEnum onErrorCodeEnum) {
        host().showErorrCode(onErrorCodeEnum);
    }

    @Override
    public void showErorrCode(ValidationError validationError) {
        host().showErorrCode(validationError);
    }

    @Override
    public void requestSMSPermission() {
        // The request is made by the host, so the result arrives in the host's
        // onRequestPermissionsResult, not in this fragment.
        host().requestSMSPermission();
    }

    @Override
    public boolean checkSMSPermission() {
        return host().checkSMSPermission();
    }

    @Override
    public void setOnPermissionSMS(OnPermissionSms onPermissionSMS) {
        // When the host is a BaseActivity, this replaces its single SMS listener, including one
        // set by another fragment or by the host itself.
        host().setOnPermissionSMS(onPermissionSMS);
    }

    @Override
    public String getVersionCodeApp() {
        return host().getVersionCodeApp();
    }

    @Override
    public void startPerches(PerchesType perchesType, long nike) {
        // nike is passed on unchanged as the host call's long argument.
        host().startPerches(perchesType, nike);
    }

    @Override
    public void startPerches(PerchesType perchesType) {
        host().startPerches(perchesType);
    }

    @Override
    public void startPerches(PerchesType perchesType, boolean isShowMessageVerifyMobile, long projectIdOfLimit, long fileIdOfLimit) {
        host().startPerches(perchesType, isShowMessageVerifyMobile, projectIdOfLimit, fileIdOfLimit);
    }

    @Override
    public void startUrl(String url) {
        host().startUrl(url);
    }

    @Override
    public void hideKeyboard() {
        host().hideKeyboard();
    }
}
