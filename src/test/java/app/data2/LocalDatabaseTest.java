/*
 * Tests the stored data through the repositories under Robolectric. A helper re-runs
 * MyApplication.onCreate so reads after it see only what was stored. The three tests cover
 * persistence and deletion, the date filters on checks, and how the login state follows the stored
 * user and project.
 */
package app.data2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.accounting.AccountStatus;
import app.accounting.PaymentDirection;
import app.accounting.TransferType;
import app.database.gen.Building;
import app.database.gen.ConnectionRecord;
import app.database.gen.Member;
import app.database.gen.Property;
import app.database.gen.UserProfile;

import com.valvatec.safariar.valvatec.base.MyApplication;

import entity.Bank;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The greenDAO database as the app opens it in MyApplication.onCreate, used through the
 * repositories that the screens call.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    /**
     * Every row uses project 3, so repository queries scoped by project find them.
     */
    private static final long PROJECT = 3L;

    /**
     * Re-running onCreate reopens the database as at app start, so later reads must come from
     * stored rows.
     */
    private static void restartApp() {
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    /**
     * Contact with the given server id; the favorite flag is read back through isActive.
     */
    private static Property contact(long id, String firstName, String lastName, boolean favorite) {
        return new Property(id, PROJECT, 1L, firstName, lastName, null, null, null, null, null, null, null, null, 0, favorite);
    }

    private static Member check(long id, String dueDate) {
        // Pending (PASS_NASHODE) payment-direction check numbered "CH" plus its id, due on the
        // given date.
        return new Member(id, PROJECT, 1L, PaymentDirection.PARDAKHT.getCode(), 90L + id, dueDate, "CH" + id,
                TransferType.PASS_NASHODE.getCode(), null, null);
    }

    @Test
    public void rowsWrittenBeforeRestartAreReadBackAfterItInBothDatabases() {
        ContactRepository.updateContact(contact(7L, "Ali", "Rezaei", true), new ArrayList<>(), new ArrayList<>());
        // Payment with server id 11 for contact 7; the 5000 comes back through getStamp and the 7
        // through getSizeLimit.
        PaymentRepository.savePayment(new ConnectionRecord(11L, PROJECT, 1L, 7L, null, null, null, 5000L,
                "cement", "1403/01/05", 1, 23, false, false, false, null));
        Bank bank = new Bank();
        bank.setName("Melli");
        // The bank row is written through its DAO directly rather than a repository.
        long bankId = MyApplication.getDatabase().bankDao().insert(bank);

        restartApp();

        Property contact = ContactRepository.findContactByServerId(PROJECT, 7L);
        // The full name joins the first and last name with one space.
        assertEquals("Ali Rezaei", ContactRepository.getFullName(contact));
        assertEquals(true, contact.isActive());
        ConnectionRecord payment = PaymentRepository.findPaymentByServerId(PROJECT, 11L);
        assertEquals(5000L, payment.getStamp());
        assertEquals(Long.valueOf(7L), payment.getSizeLimit());
        assertEquals("Melli", MyApplication.getDatabase().bankDao().getOne(bankId).getName());

        // deletePayment returns true once the row is removed, after which the lookup finds
        // nothing.
        assertEquals(true, PaymentRepository.deletePayment(payment));
        assertNull(PaymentRepository.findPaymentByServerId(PROJECT, 11L));
    }

    @Test
    public void checkDateFiltersUseInclusiveBoundsAndPendingMeansDueBeforeTheDate() {
        // Checks due on the 10th of months 1, 2 and 3; all three are found below, so this call
        // stores new rows.
        for (Member m : new Member[]{check(1L, "1403/01/10"), check(2L, "1403/02/10"), check(3L, "1403/03/10")}) {
            CheckRepository.updateCheckIfPresent(m);
        }

        // An empty bound adds no condition; the given bounds are inclusive.
        assertEquals(3, CheckRepository.getChecksInDateRange(PROJECT, PaymentDirection.PARDAKHT, TransferType.PASS_NASHODE, "", null).size());
        // Example: from 1403/02/10 with no upper bound keeps the checks due 02/10 and 03/10.
        assertEquals(2, CheckRepository.getChecksInDateRange(PROJECT, PaymentDirection.PARDAKHT, TransferType.PASS_NASHODE, "1403/02/10", "").size());
        // Example: only the check due 02/10 falls within 02/01 to 02/10, as the upper bound is
        // inclusive.
        assertEquals(1, CheckRepository.getChecksInDateRange(PROJECT, PaymentDirection.PARDAKHT, TransferType.PASS_NASHODE, "1403/02/01", "1403/02/10").size());
        // Pending checks are those whose due date lies before the given date.
        List pending = CheckRepository.getPendingChecks(PROJECT, PaymentDirection.PARDAKHT, "1403/02/10", null, null);
        // The check due exactly on 02/10 is not pending, so the comparison is strictly before.
        assertEquals(1, pending.size());
        assertEquals(Long.valueOf(1L), ((Member) pending.get(0)).getId());
    }

    @Test
    public void loginStateNeedsTokenPasswordAndActiveProjectAndAnIncompleteUserIsRemoved() {
        // User 5 with a token and password but no project yet.
        Building user = new Building(null, 5L, PROJECT, "Sara", null, null, null, null, true, "token", "secret",
                null, null, null, 0, 0, 0, null, null, null, null, null);
        UserSession.saveUser(user);
        // Without a project the state is NOT_PROJECT.
        assertEquals(UserSession.LoginState.NOT_PROJECT, UserSession.getLoginState());

        // Adds an ACTIVE project for user 5, which is enough for LOGIN after the restart.
        ProjectRepository.updateProjectUser(new UserProfile(20L, PROJECT, 5L, "Tower", null, null, null, false,
                AccountStatus.ACTIVE.getCode(), null, null, null, null, null, null, null, null, 0, null, null, null,
                null, null, null, null, false, null, null, false));
        restartApp();
        assertEquals(UserSession.LoginState.LOGIN, UserSession.getLoginState());

        // Emptying the value held in notes turns the state to EXIT.
        UserSession.getCurrentUser().setNotes("");
        assertEquals(UserSession.LoginState.EXIT, UserSession.getLoginState());
        restartApp();
        // After the restart the incomplete user is no longer loaded.
        assertNull(UserSession.getCurrentUser());
    }
}
