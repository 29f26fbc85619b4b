/*
 * Drives the sign-up and sign-in screens under Robolectric against the test backend, moving from
 * screen to screen through AppFlow's click, type and next helpers and reading codes and records
 * straight from Backend. Each test that creates an account uses a phone number of its own. The
 * main outcome checked is the login state kept by UserSession: LOGIN after a verified code, EXIT
 * while signed out or after a refused code or password, and NOT_PROJECT after signing in with the
 * right password. The private helpers read a text view and return to the sign-in screen after
 * signing out.
 */
package com.valvatec.safariar.valvatec.login_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.AppFlow.click;
import static testutil.AppFlow.next;
import static testutil.AppFlow.type;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data2.UserSession;
import app.util.PersianNumbers;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.user_account.UserAccountTest;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.login_register.change_password.ChangePasswordLoginActivity;
import com.valvatec.safariar.valvatec.login_register.check_aotu_start.CheckAutoStartActivity;
import com.valvatec.safariar.valvatec.login_register.forget_password.SendNumberActivity;
import com.valvatec.safariar.valvatec.login_register.login.LoginActivity;
import com.valvatec.safariar.valvatec.login_register.pish_shomare.PishShomareActivity;
import com.valvatec.safariar.valvatec.login_register.register.RegisterActivity;
import com.valvatec.safariar.valvatec.login_register.slider_help_new_user.SliderHelpNewUserActivity;
import com.valvatec.safariar.valvatec.login_register.start_page.StartPageActivity;
import com.valvatec.safariar.valvatec.login_register.sync_mvp.SyncActivity;
import com.valvatec.safariar.valvatec.login_register.verification_code.StartCodeVerificationActivity;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.miscellanies.NotificationTest;
import com.valvatec.safariar.valvatec.project.list_project.ProjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;
import testutil.AppFlow;

/** Sign-up, SMS code, sync, sign-in, forgotten password and country prefix, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class SignInFlowTest {

    /**
     * Casts the found view to TextView, so an id naming any other kind of view throws
     * ClassCastException instead of returning text.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs out through the account screen's button; opened again, the app stays on its start page. */
    private static LoginActivity signOutToLogin(MainActivity main) {
        // The account screen's sign-out control is the view with id mainAccount_text_invite, and
        // the sign-in screen is expected after it.
        click(UserAccountTest.openAccount(main), R.id.mainAccount_text_invite);
        next(LoginActivity.class);
        // Launching again checks that the sign-out held: the start page must not finish and
        // forward, and the stored state must be EXIT.
        StartPageActivity start = AppFlow.launch();
        assertFalse(start.isFinishing());
        assertEquals(UserSession.LoginState.EXIT, UserSession.getLoginState());
        click(start, R.id.login_button);
        return next(LoginActivity.class);
    }

    @Test
    public void signUpVerifiesTheCodeSyncsAndOpensTheMainScreen() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000101", "pass101");
        assertEquals(UserSession.LoginState.LOGIN, UserSession.getLoginState());
        // tv_user shows the number in Persian digits, so the expected number is converted the same
        // way before the contains check.
        assertTrue(text(main, R.id.tv_user).contains(PersianNumbers.toPersianDigitsString("09120000101")));
    }

    @Test
    public void registerWithoutPhoneStaysAndTellsWhy() throws Exception {
        // Nobody has signed up yet in this test, so the backend is started explicitly before the
        // launcher opens.
        AppFlow.startBackend();
        click(AppFlow.launch(), R.id.register_button);
        RegisterActivity register = next(RegisterActivity.class);
        // the referral code another user hands out is accepted
        String referrer = NotificationTest.signUp("09120000109", "Reza")[2];
        for (JsonObject user : Backend.records("users"))
            if (user.get("id").getAsString().equals(referrer))
                type(register, R.id.referenceEdit, Uri.parse(user.get("reference_link").getAsString()).getQueryParameter("reference_code"));
        click(register, R.id.referenceButton);
        // Waits until referenceErrorText becomes visible, so the reference check has answered
        // before the form is submitted.
        AppFlow.idleUntil(() -> register.findViewById(R.id.referenceErrorText).getVisibility() == View.VISIBLE);
        // Password and terms are filled but the phone field stays empty, which is the case under
        // test.
        type(register, R.id.passwordEdit, "pass102");
        click(register, R.id.termsCheckBox);
        click(register, R.id.registerButton);
        // The refusal is a login_error toast, and no activity may have been started.
        assertEquals(register.getString(R.string.login_error), ShadowToast.getTextOfLatestToast().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void smsWithTheCodeFillsItAndSignsIn() throws Exception {
        AppFlow.register("09120000103", "pass103");
        StartCodeVerificationActivity code = next(StartCodeVerificationActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        // The message text ends with the code the backend issued for this number, delivered with a
        // SUCCESS status and SEND_PERMISSION the way SMS Retriever broadcasts arrive.
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, "کد تایید: " + Backend.otp("09120000103"));
        code.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras), SmsRetriever.SEND_PERMISSION);
        // Nothing was typed, so reaching the start page with state LOGIN shows that the code was
        // taken from the message.
        next(StartPageActivity.class);
        assertEquals(UserSession.LoginState.LOGIN, UserSession.getLoginState());
    }

    @Test
    public void wrongCodeIsRefusedAndTheScreenStays() throws Exception {
        AppFlow.register("09120000104", "pass104");
        StartCodeVerificationActivity code = next(StartCodeVerificationActivity.class);
        // Picks a code that cannot match: 111111 if the real code happens to be 000000, and 000000
        // otherwise.
        String wrong = Backend.otp("09120000104").equals("000000") ? "111111" : "000000";
        type(code, R.id.code_input, wrong);
        // Waits for the refusal toast before checking that the state stayed EXIT.
        AppFlow.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(UserSession.LoginState.EXIT, UserSession.getLoginState());
    }

    @Test
    public void codeScreenDestroyedByTheSystemDoesNotMoveOnWhenItsTimeRunsOut() throws Exception {
        AppFlow.register("09120000110", "pass110");
        // A second copy of the code screen is built from the intent AppFlow.nextIntent returns and
        // is taken through its whole lifecycle to destroy, like a screen the system has killed.
        Robolectric.buildActivity(StartCodeVerificationActivity.class, AppFlow.nextIntent(StartCodeVerificationActivity.class))
                .setup().pause().stop().destroy();
        // Six minutes of main-looper time lets any countdown the screen started run out; nothing
        // may be started from the destroyed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void signInChecksFieldsAndThePassword() throws Exception {
        LoginActivity login = signOutToLogin(AppFlow.signUpToMain("09120000105", "pass105"));
        type(login, R.id.edit_phone, "09120000105");
        // With only the phone typed, the missing password is reported as a toast.
        click(login, R.id.button_login);
        assertEquals(login.getString(R.string.error_enter_password), ShadowToast.getTextOfLatestToast().toString());
        type(login, R.id.edit_password, "wrong105");
        click(login, R.id.button_login);
        // Half a second for the wrong-password reply, after which the state must still be EXIT.
        AppFlow.idle(500);
        assertTrue(UserSession.getLoginState() == UserSession.LoginState.EXIT);
        type(login, R.id.edit_password, "pass105");
        click(login, R.id.button_login);
        next(ProjectActivity.class);
        // The right password opens the project list and leaves the state at NOT_PROJECT.
        assertEquals(UserSession.LoginState.NOT_PROJECT, UserSession.getLoginState());
    }

    @Test
    public void forgottenPasswordIsChangedWithTheSmsCode() throws Exception {
        LoginActivity login = signOutToLogin(AppFlow.signUpToMain("09120000106", "pass106"));
        click(login, R.id.button_forget_password);
        SendNumberActivity send = next(SendNumberActivity.class);
        type(send, R.id.edit_phone_number, "09120000106");
        click(send, R.id.btn_submit);
        StartCodeVerificationActivity code = next(StartCodeVerificationActivity.class);
        type(code, R.id.code_input, Backend.otp("09120000106"));
        ChangePasswordLoginActivity change = next(ChangePasswordLoginActivity.class);
        type(change, R.id.edit_password, "new106");
        type(change, R.id.edit_confirm_password, "other106");
        // A confirmation that differs from the new password gives the password_not_equal toast.
        click(change, R.id.btn_submit);
        assertEquals(change.getString(R.string.password_not_equal), ShadowToast.getTextOfLatestToast().toString());
        type(change, R.id.edit_confirm_password, "new106");
        click(change, R.id.btn_submit);
        // the project list's back button asks, then signs out to sign-in
        click(next(ProjectActivity.class), R.id.btn_back);
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_yes));
        login = next(LoginActivity.class);
        // Signing in with the new password and reaching the project list shows that the change was
        // stored.
        type(login, R.id.edit_phone, "09120000106");
        type(login, R.id.edit_password, "new106");
        click(login, R.id.button_login);
        next(ProjectActivity.class);
    }

    @Test
    public void countryPrefixPickedFromTheServerList() throws Exception {
        AppFlow.startBackend();
        click(AppFlow.launch(), R.id.login_button);
        LoginActivity login = next(LoginActivity.class);
        click(login, R.id.layout_country_code);
        // The country picker is opened for a result; Robolectric records the request instead of
        // running it, so the picker is built by hand from the same intent.
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        PishShomareActivity picker = org.robolectric.Robolectric.buildActivity(PishShomareActivity.class, request).setup().get();
        RecyclerView list = picker.findViewById(R.id.list_country);
        // The list is filled from the server, so the test waits for at least two rows.
        AppFlow.idleUntil(() -> list.getAdapter().getItemCount() >= 2);
        // Measuring and laying out the RecyclerView creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Taps the second row, position 1.
        AppFlow.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_item_country));
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The picker's result is handed back to the sign-in screen as RESULT_OK, as the system
        // would do when the picker finishes.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, result);
        // The screen must show the chosen name_countery_code extra in Persian digits.
        assertEquals(PersianNumbers.toPersianDigitsString(result.getStringExtra("name_countery_code")), text(login, R.id.text_country_code));
    }

    @Test
    public void phoneWithMakerAutoStartScreenIsOfferedItFirst() throws Exception {
        // Registering this component lets the package manager resolve the maker's auto-start
        // settings screen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        AppFlow.register("09120000108", "pass108");
        type(next(StartCodeVerificationActivity.class), R.id.code_input, Backend.otp("09120000108"));
        next(StartPageActivity.class);
        next(SyncActivity.class);
        // Gives the sync screen 3.5 seconds to move on.
        AppFlow.idle(3500);
        CheckAutoStartActivity autoStart = next(CheckAutoStartActivity.class);
        // Ticks the auto-start check and continues; the new-user slider opens and the check screen
        // finishes.
        click(autoStart, R.id.layout_auto_start_check);
        click(autoStart, R.id.btn_continue);
        next(SliderHelpNewUserActivity.class);
        assertTrue(autoStart.isFinishing());
    }
}
