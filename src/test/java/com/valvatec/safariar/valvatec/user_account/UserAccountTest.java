/*
 * Drives the account screen end to end under Robolectric against the Backend records: each test
 * signs up its own user, reaches the account screen through the main drawer, taps its entries and
 * checks both the screens and the stored records. One test edits the name twice, refuses an empty
 * name, sends two invitations and refuses an empty number, then changes the password and signs in
 * with the new one. The other starts two plan purchases that stay unpaid and reads them back from
 * the payment history. The helpers find a backend user by phone, read JSON fields and widget text,
 * and build the activity another screen started, since Robolectric only records starts.
 */
package com.valvatec.safariar.valvatec.user_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testutil.AppFlow.click;
import static testutil.AppFlow.idle;
import static testutil.AppFlow.idleUntil;
import static testutil.AppFlow.next;
import static testutil.AppFlow.type;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.login_register.login.LoginActivity;
import com.valvatec.safariar.valvatec.login_register.start_page.StartPageActivity;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.project.list_project.ProjectActivity;
import com.valvatec.safariar.valvatec.purchase.PurchaseActivity;
import com.valvatec.safariar.valvatec.user_account.change_password.ChangePasswordActivity;
import com.valvatec.safariar.valvatec.user_account.edit_user.EditUserActivity;
import com.valvatec.safariar.valvatec.user_account.invitation.InviteMapsaActivity;
import com.valvatec.safariar.valvatec.user_account.kholse_history_paymrnt_premium.KholaseHistoryPaymentPremiumActivity;
import com.valvatec.safariar.valvatec.user_account.user_account.UserAccountActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;
import app.data2.ProjectRepository;
import app.data2.UserSession;
import app.util.PersianNumbers;
import app.util.TextValidator;
import backend.Backend;
import perches.PerchesType;
import testutil.AppFlow;

/** The account screen, reached from the main screen's drawer, and the screens its buttons open. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    @Test
    public void accountEditsTheUserInvitesAndChangesThePassword() throws Exception {
        // Each test signs up with its own phone number; user() finds the backend record by that
        // number.
        String phone = "09134000101";
        UserAccountActivity account = openAccount(AppFlow.signUpToMain(phone, "pass1234"));
        // Two passes show that a second edit overwrites the first both in the backend and on the
        // account screen.
        for (String[] names : new String[][]{{"علی", "رضایی"}, {"مریم", "کریمی"}}) {
            click(account, R.id.mainAccount_text_changePassword);
            EditUserActivity edit = started(account, EditUserActivity.class);
            type(edit, R.id.ENaam, names[0]);
            type(edit, R.id.ENaamKhanvadegi, names[1]);
            click(edit, R.id.BtSubmit);
            idleUntil(edit::isFinishing);
            assertEquals(names[0], str(user(phone), "name"));
            assertEquals(names[1], str(user(phone), "family"));
            // back on the account screen, which reloads the user on a successful edit
            shadowOf(account).receiveResult(new Intent(account, EditUserActivity.class), shadowOf(edit).getResultCode(), null);
            // The expected line is first name, a space, family name and one trailing space, for
            // example "مریم کریمی ".
            assertEquals(names[0] + " " + names[1] + " ", text(account, R.id.mainAccount_text_nameFamily));
        }
        click(account, R.id.mainAccount_text_changePassword);
        EditUserActivity edit = started(account, EditUserActivity.class);
        type(edit, R.id.ENaam, "");
        click(edit, R.id.BtSubmit);
        idle(500);
        assertFalse(edit.isFinishing());
        // The name left by the second pass shows the refused edit never reached the backend.
        assertEquals("مریم", str(user(phone), "name"));

        click(account, R.id.mainAccount_text_listTakhfif);
        InviteMapsaActivity invite = started(account, InviteMapsaActivity.class);
        int sent = Backend.records("reports/sendReferenceLink").size();
        for (String friend : new String[]{"09125550001", "09125550002"}) {
            // The toast count is taken before typing, so an earlier toast cannot end the wait
            // below; each accepted send ends with a new toast.
            int toasts = ShadowToast.shownToastCount();
            type(invite, R.id.EPhoneNumber, friend);
            click(invite, R.id.BtSend);
            idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        }
        type(invite, R.id.EPhoneNumber, "");
        click(invite, R.id.BtSend);
        idle(500);
        assertEquals(invite.getString(R.string.wrong_phone_number), ShadowToast.getTextOfLatestToast());
        // Exactly two new records, one per accepted number, so the empty number was stopped before
        // any request.
        assertEquals(sent + 2, Backend.records("reports/sendReferenceLink").size());

        // an empty new password is refused; a new one signs the user out, and then signs in
        click(account, R.id.mainAccount_text_listProject);
        ChangePasswordActivity change = started(account, ChangePasswordActivity.class);
        type(change, R.id.edt_old_password, "pass1234");
        click(change, R.id.lin_submit);
        idle(500);
        assertFalse(change.isFinishing());
        // The expected message comes from TextValidator itself, so the check follows whatever
        // wording the validator gives.
        assertEquals(TextValidator.validateInput(""), ShadowToast.getTextOfLatestToast());
        assertEquals("pass1234", str(user(phone), "password"));
        type(change, R.id.edt_new_password, "newPass5678");
        type(change, R.id.edt_repeat_password, "newPass5678");
        click(change, R.id.lin_submit);
        // The start page is started by the password screen, so it is looked up there rather than
        // on the account screen.
        StartPageActivity start = started(change, StartPageActivity.class);
        assertEquals("newPass5678", str(user(phone), "password"));
        click(start, R.id.login_button);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_password, "newPass5678");
        click(login, R.id.button_login);
        // Reaching the project list shows the backend accepted the new password.
        next(ProjectActivity.class);
    }

    @Test
    public void unpaidPremiumPurchasesListInThePaymentHistory() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09134000102", "pass1234");
        UserAccountActivity account = openAccount(main);
        View upgrade = account.findViewById(R.id.mainAccount_text_erteghaOnHistoryPayment);
        // The upgrade entry must show for a new user; clicking it leads to the plan list.
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        String transactions = "projects/" + UserSession.getProjectId() + "/premium/transactions";
        click(account, R.id.mainAccount_text_erteghaOnHistoryPayment);
        PurchaseActivity purchase = next(PurchaseActivity.class);
        RecyclerView groups = purchase.findViewById(R.id.recycler_entekhabi_tarh);
        idleUntil(() -> groups.findViewHolderForAdapterPosition(0) != null);
        // Plans sit in a list nested inside the first group's row, so the outer row must be bound
        // before it can be read.
        RecyclerView plans = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemsList);
        List<JsonObject> offered = Backend.records("premium/prices");
        // One plan is shown for each price record in the backend.
        assertEquals(offered.size(), plans.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            // a plan, then its price for the fewest users and volume; the stand-in leaves it unpaid
            AppFlow.tap(plans.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.itemCard));
            click(purchase, R.id.btn_entekhaab_tarh);
            click(purchase, R.id.btn_calculate_entekhab_plan);
            JsonObject plan = offered.get(i);
            // For example, constant 100000, user 20000 and volume 30000 give 100000 + 40000 +
            // 30000 = 170000.
            long total = plan.get("constant_price").getAsLong() + 2 * plan.get("user_price").getAsLong()
                    + plan.get("volume_price").getAsLong();
            // The screen shows the total divided by ten with integer division, so the example
            // above must read 17000 with separators.
            idleUntil(() -> text(purchase, R.id.text_amount_final).equals(PersianNumbers.formatWithSeparators(total / 10)));
            if (i == 0) {
                click(purchase, R.id.btn_chose_code_takhfif); // no code typed: only a warning
                assertEquals(purchase.getString(R.string.warning_enter_code_takhfif), ShadowToast.getTextOfLatestToast());
            }
            int paid = Backend.records(transactions).size();
            click(purchase, R.id.btn_payment_info);
            // Waits for exactly one new transaction record; the fixed idle then lets the screen
            // react to the result.
            idleUntil(() -> Backend.records(transactions).size() == paid + 1);
            idle(500);
            assertFalse(purchase.isFinishing());
            // The purchase screen stays open and the project gains no premium membership, so the
            // attempt counts as unpaid.
            assertFalse(ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId()));
            // Returning to plan selection lets the next pass pick another plan on the same screen.
            click(purchase, R.id.btn_back_select_tarh);
        }

        // the history lists both attempts as not paid
        account = openAccount(main);
        // A fresh account screen is opened so its history is loaded after both attempts.
        RecyclerView history = account.findViewById(R.id.mainAccount_recycler_kholase);
        // The history loads asynchronously, so the test waits for both entries instead of reading
        // at once.
        idleUntil(() -> history.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, account.findViewById(R.id.mainAccount_layout_history_empty).getVisibility());
        // The second row is opened; the checks below hold for either attempt, as both are unpaid.
        AppFlow.tap(history.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_history_layout_content));
        KholaseHistoryPaymentPremiumActivity summary = next(KholaseHistoryPaymentPremiumActivity.class);
        assertEquals(PerchesType.ERTEGHA_BE_HERFEI.getTitle(), text(summary, R.id.txt_title));
        assertEquals(summary.getString(R.string.state_namoafagh), text(summary, R.id.txt_state));
        // An unpaid attempt shows a zero amount, not the plan price.
        assertEquals(PersianNumbers.formatWithSeparators(0L), text(summary, R.id.txt_mablagh_title));
        // The payment date is today's date in the same Persian format the summary uses.
        assertEquals(PersianDateFormatter.formatDateText(summary, PersianDateFormatter.formatDate(PersianCalendarUtils.today())),
                text(summary, R.id.txt_tarikh_pardakht));
        assertEquals(View.GONE, summary.findViewById(R.id.view_time_order).getVisibility());
        click(summary, R.id.layout_cost);
        // The cost layout closes the summary.
        assertEquals(true, summary.isFinishing());
    }

    /** Main screen -> drawer -> the account entry, run once the drawer has closed. */
    public static UserAccountActivity openAccount(MainActivity main) {
        // Opening and closing with animation off changes the drawer state at once, with no
        // animation to wait for.
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        click(main, R.id.layout_navigition);
        drawer.openDrawer(Gravity.RIGHT, false);
        click(main, R.id.setting_layout);
        drawer.closeDrawer(Gravity.RIGHT, false);
        UserAccountActivity account = next(UserAccountActivity.class);
        // The fixed wait lets the account screen finish loading before callers read it.
        idle(1500);
        return account;
    }

    private static JsonObject user(String phone) {
        for (JsonObject u : Backend.records("users")) {
            if (phone.equals(str(u, "phone_number"))) {
                return u;
            }
        }
        // A missing user fails the test with the phone number in the message.
        throw new AssertionError("no user " + phone);
    }

    private static String str(JsonObject o, String key) {
        // An absent or JSON-null field reads as an empty string, so comparisons fail plainly
        // instead of throwing.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String text(Activity activity, int id) {
        // Every id read through this must belong to a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the screen this one started (also for a result, which the application doesn't see). */
    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        // A one-element array lets the lambda keep the match, as a lambda cannot assign a local
        // variable.
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent intent;
            // Starts for other classes, and implicit intents with no component, are taken off the
            // queue and dropped; once a match is found the loop stops, so later starts stay
            // queued.
            while (found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        // Building the activity from the recorded intent keeps its extras; setup runs it through
        // create, start and resume.
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }
}
