package com.valvatec.safariar.valvatec.user_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.dialog.create_file.CreateFileDialog;
import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.login_register.LoginService;
import com.valvatec.safariar.valvatec.model.server.login_register.RegisterService;
import com.valvatec.safariar.valvatec.model.server.login_register.VerifyByOTP;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.purchase.PurchaseActivity;
import com.valvatec.safariar.valvatec.user_account.change_password.ChangePasswordActivity;
import com.valvatec.safariar.valvatec.user_account.edit_user.EditUserActivity;
import com.valvatec.safariar.valvatec.user_account.invitation.InviteMapsaActivity;
import com.valvatec.safariar.valvatec.user_account.user_account.UserAccountActivity;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data2.ProjectRepository;
import app.data2.UserSession;
import app.util.TextValidator;
import backend.Backend;
import context.ActivityContext;

/**
 * The account screen and the screens its buttons open, against the backend stand-in. Until the
 * main screen runs, the user signs up through the app's own sign-up requests and the account
 * screen is opened as the main screen's drawer opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {
    private static int users;
    private String phone;
    private UserAccountActivity account;

    @Before
    public void signUpAndOpenAccount() throws Exception {
        Backend.start(0);
        phone = "0913" + (4000000 + ++users * 7);
        assertEquals(StateSendDataToServerEnum.FINAL_SUCCESS, send(new RegisterService(phone, null, null, "pass1234",
                new ActivityContext(RuntimeEnvironment.getApplication()), "", null)));
        assertEquals(StateSendDataToServerEnum.FINAL_SUCCESS, send(new VerifyByOTP(phone, Backend.otp(phone), null)));
        account = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        idle(1500);
    }

    @Test
    public void editUserSavesNamesAndRefusesAnEmptyName() {
        for (String[] names : new String[][]{{"علی", "رضایی"}, {"مریم", "کریمی"}}) {
            click(account, R.id.mainAccount_text_changePassword);
            EditUserActivity edit = next(account, EditUserActivity.class);
            type(edit, R.id.ENaam, names[0]);
            type(edit, R.id.ENaamKhanvadegi, names[1]);
            click(edit, R.id.BtSubmit);
            idleUntil(edit::isFinishing);
            assertEquals(names[0], str(user(), "name"));
            assertEquals(names[1], str(user(), "family"));
            // back on the account screen, which reloads the user on a successful edit
            shadowOf(account).receiveResult(new Intent(account, EditUserActivity.class), shadowOf(edit).getResultCode(), null);
            assertEquals(names[0] + " " + names[1] + " ",
                    ((TextView) account.findViewById(R.id.mainAccount_text_nameFamily)).getText().toString());
        }
        click(account, R.id.mainAccount_text_changePassword);
        EditUserActivity edit = next(account, EditUserActivity.class);
        type(edit, R.id.ENaam, "");
        click(edit, R.id.BtSubmit);
        idle(500);
        assertFalse(edit.isFinishing());
        assertEquals("مریم", str(user(), "name"));
    }

    @Test
    public void changedPasswordSignsInAndAnEmptyOneIsRefused() {
        String old = "pass1234";
        for (String password : new String[]{"newPass5678", "otherPass9012"}) {
            click(account, R.id.mainAccount_text_listProject);
            ChangePasswordActivity change = next(account, ChangePasswordActivity.class);
            type(change, R.id.edt_old_password, old);
            type(change, R.id.edt_new_password, password);
            type(change, R.id.edt_repeat_password, password);
            click(change, R.id.lin_submit);
            // the app signs the user out and restarts; the new password signs in again
            started(change, "com.valvatec.safariar.valvatec.login_register.start_page.StartPageActivity");
            assertEquals(password, str(user(), "password"));
            assertEquals(StateSendDataToServerEnum.FINAL_SUCCESS, send(new LoginService(phone, password,
                    new ActivityContext(RuntimeEnvironment.getApplication()), null)));
            account = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
            old = password;
        }
        click(account, R.id.mainAccount_text_listProject);
        ChangePasswordActivity change = next(account, ChangePasswordActivity.class);
        type(change, R.id.edt_old_password, old);
        click(change, R.id.lin_submit);
        idle(500);
        assertFalse(change.isFinishing());
        assertEquals(TextValidator.validateInput(""), ShadowToast.getTextOfLatestToast());
        assertEquals(old, str(user(), "password"));
    }

    @Test
    public void inviteSendsTheLinkAndRefusesAnEmptyPhone() {
        click(account, R.id.mainAccount_text_listTakhfif);
        InviteMapsaActivity invite = next(account, InviteMapsaActivity.class);
        int before = Backend.records("reports/sendReferenceLink").size();
        for (String friend : new String[]{"09125550001", "09125550002"}) {
            int toasts = ShadowToast.shownToastCount();
            type(invite, R.id.EPhoneNumber, friend);
            click(invite, R.id.BtSend);
            idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        }
        type(invite, R.id.EPhoneNumber, "");
        click(invite, R.id.BtSend);
        idle(500);
        assertEquals(invite.getString(R.string.wrong_phone_number), ShadowToast.getTextOfLatestToast());
        assertEquals(before + 2, Backend.records("reports/sendReferenceLink").size());
    }

    @Test
    public void unpaidUserFindsExcelExportLockedEvenAfterThePurchaseScreen() {
        List<ExportOption> picked = new ArrayList<>();
        CreateFileDialog files = new CreateFileDialog(ExportOption.summaryReportOptions());
        files.setOnSelectTypeListener(picked::add);
        files.show(account.getSupportFragmentManager(), "dialog_create_file_tankhah");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = files.getDialog().findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layoutItem).performClick();
        files.getDialog().findViewById(R.id.buttonConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picked.isEmpty());
        // the premium offer opens instead; its buy button leads to the purchase screen, which the
        // stand-in answers unpaid
        ShadowDialog.getLatestDialog().findViewById(R.id.tamdid_ikhtisazi).performClick();
        next(account, PurchaseActivity.class);
        idle(1500);
        assertFalse(ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId()));
        assertFalse(((ExportOption) ExportOption.summaryReportOptions().get(2)).isAvailable());
    }

    // ---- helpers: the stand-in's answers arrive on Volley's threads and are delivered on the main looper

    private JsonObject user() {
        for (JsonObject u : Backend.records("users")) {
            if (phone.equals(str(u, "phone_number"))) {
                return u;
            }
        }
        throw new AssertionError("no user " + phone);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static StateSendDataToServerEnum send(SendDataHandeler handler) {
        StateSendDataToServerEnum[] state = new StateSendDataToServerEnum[1];
        handler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override public void onChangeStateSendData(List<StateSendDataToServerEnum> list) { }
            @Override public void onFinish(String message, StateSendDataToServerEnum s) { state[0] = s; }
            @Override public void onFinishErrorCode(OnErrorCodeEnum e) { state[0] = StateSendDataToServerEnum.FINAL_ERROR; }
            @Override public void onInvalidUser() { state[0] = StateSendDataToServerEnum.FINAL_ERROR; }
        });
        handler.startSending();
        idleUntil(() -> state[0] != null);
        return state[0];
    }

    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        } while (System.currentTimeMillis() < end);
    }

    private static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls.getName())).setup().get();
    }

    /** Waits for the screen to start the named screen (intents to other screens are passed over). */
    private static Intent started(Activity from, String className) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent intent;
            while (found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
