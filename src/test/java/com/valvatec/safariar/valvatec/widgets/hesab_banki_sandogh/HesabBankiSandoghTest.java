/*
 * Drives the HesabBankiSandoghActivity picker, reached from the source field of a transfer screen
 * opened by EnteghaliTest.open, and checks the backend's bankAccounts and funds collections
 * alongside the local helpers. Each try opens a fresh picker. addAccount walks the bank chooser
 * before saving, while funds are added from the picker's first tab after WidgetFlow.settle
 * finishes the page change. WidgetFlow.saved tells whether a save went through; a refused save
 * leaves the picker open, so the test finishes it itself. The cheque part reaches the same picker
 * through a cheque payment, after received cheques are written with CheckRepository.updateCheck.
 * The second test checks the search box against an account number.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.valvatec.safariar.valvatec.widgets.WidgetFlow.answer;
import static com.valvatec.safariar.valvatec.widgets.WidgetFlow.saved;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.accounting.PaymentDirection;
import app.accounting.TransferType;
import app.data2.BankAccountHelper;
import app.data2.CheckRepository;
import app.data2.FundHelper;
import app.data2.UserSession;
import app.database.gen.Member;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.enteghali.EnteghaliTest;
import com.valvatec.safariar.valvatec.enteghali.enteghali.EnteghaliActivity;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht.PardakhtActivity;
import com.valvatec.safariar.valvatec.widgets.WidgetFlow;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.add_hesab_banki.AddHesabBankiActivity;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.add_sandogh.AddSandoghActivity;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.bank.BankActivity;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list.HesabBankiSandoghActivity;
import com.google.android.material.tabs.TabLayout;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppFlow;

/**
 * The account/fund picker, opened from a transfer's source: two bank accounts (bank chosen from the
 * server's list) and two funds reach the backend and the list; an empty account number and a
 * nameless fund are refused before anything is sent. A cheque payment lists received cheques.
 */
@RunWith(RobolectricTestRunner.class)
public class HesabBankiSandoghTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * Counts backend records in one collection of the signed-in project, bankAccounts or funds
     * here.
     */
    private static int stored(String collection) {
        return Backend.records("projects/" + UserSession.getProjectId() + "/" + collection).size();
    }

    /**
     * Taps the transfer's source field, then idles 300 ms so the new picker settles before callers
     * read its views.
     */
    public static HesabBankiSandoghActivity openPicker(EnteghaliActivity transfer) {
        AppFlow.tap(transfer.findViewById(R.id.layout_az_sandogh));
        HesabBankiSandoghActivity picker = AppFlow.next(HesabBankiSandoghActivity.class);
        AppFlow.idle(300);
        return picker;
    }

    /** Adds a bank account from the picker's add button: the first bank, the given number, saved. */
    private static AddHesabBankiActivity addAccount(HesabBankiSandoghActivity picker, String number) {
        AppFlow.tap(picker.findViewById(R.id.fabAdd));
        AddHesabBankiActivity add = AppFlow.next(AddHesabBankiActivity.class);
        AppFlow.tap(add.findViewById(R.id.bankPickButton));
        BankActivity banks = AppFlow.next(BankActivity.class);
        RecyclerView bankList = banks.findViewById(R.id.recyclerView);
        // The bank list comes from the server. Waiting for a drawn row keeps getChildAt(0) from
        // returning null.
        AppFlow.idleUntil(() -> bankList.getChildCount() > 0);
        AppFlow.tap(bankList.getChildAt(0).findViewById(R.id.layoutItem));
        // Picking a bank closes the bank screen, and answer hands its result to the add screen
        // before the number is typed.
        assertTrue(banks.isFinishing());
        answer(add, banks);
        ((EditText) add.findViewById(R.id.accountNumberEditText)).setText(number);
        AppFlow.tap(add.findViewById(R.id.saveButton));
        return add;
    }

    @Test
    public void addsAccountsAndFundsAndRefusesEmptyOnes() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000811", "pass1234");
        EnteghaliActivity transfer = EnteghaliTest.open(main);
        // The local fund count is read first: the local checks below compare against it plus 2,
        // while the backend count is checked as exactly 2.
        int fundsBefore = FundHelper.getFundsByProject(UserSession.getProjectId()).size();

        // The empty number must be refused with nothing sent, so saved compares the backend count
        // against 0. The picker then stays open and is finished here, so the next round starts a
        // new one.
        for (String number : new String[]{"", "1234567890", "5555666677"}) {
            HesabBankiSandoghActivity picker = openPicker(transfer);
            AddHesabBankiActivity add = addAccount(picker, number);
            if (!saved(!number.isEmpty(), add, picker, 0, () -> stored("bankAccounts")))
                picker.finish();
        }
        assertEquals(2, stored("bankAccounts"));
        assertEquals(2, BankAccountHelper.getBankAccountsSortedByName(UserSession.getProjectId()).size());

        for (String name : new String[]{"", "صندوق دفتر", "صندوق کارگاه"}) {
            HesabBankiSandoghActivity picker = openPicker(transfer);
            // The fund add button is reached on tab 0. settle runs the pager's scroll steps, since
            // no frames are drawn.
            AppFlow.tap(((TabLayout) picker.findViewById(R.id.tab_layout)).getTabAt(0).view);
            WidgetFlow.settle(picker.findViewById(R.id.view_pager));
            AppFlow.tap(picker.findViewById(R.id.fab_add));
            AddSandoghActivity add = AppFlow.next(AddSandoghActivity.class);
            ((EditText) add.findViewById(R.id.nameEditText)).setText(name);
            AppFlow.tap(add.findViewById(R.id.saveButton));
            if (!saved(!name.isEmpty(), add, picker, 0, () -> stored("funds")))
                picker.finish();
        }
        assertEquals(2, stored("funds"));
        // The backend holds just the two new funds, while the local list holds the baseline plus
        // those two.
        assertEquals(fundsBefore + 2, FundHelper.getFundsByProject(UserSession.getProjectId()).size());

        // Both lists show what was made.
        HesabBankiSandoghActivity picker = openPicker(transfer);
        // One picker holds both lists: recyclerView shows accounts and recycler_view shows funds.
        RecyclerView accounts = picker.findViewById(R.id.recyclerView);
        RecyclerView funds = picker.findViewById(R.id.recycler_view);
        assertEquals(2, accounts.getAdapter().getItemCount());
        assertEquals(fundsBefore + 2, funds.getAdapter().getItemCount());
        assertTrue(Backend.records("projects/" + UserSession.getProjectId() + "/bankAccounts").toString().contains("5555666677"));
        picker.finish();

        // A cheque payment spends a received cheque not yet cashed: with none, searching the cheque
        // tab is refused; two received cheques are listed and one is picked.
        HesabBankiSandoghActivity cheques = openChequeTab(main);
        AppFlow.tap(cheques.findViewById(R.id.btn_search));
        // With no received cheques, a tap on search must leave the search bar hidden.
        assertFalse(cheques.findViewById(R.id.layout_toolbar_search).getVisibility() == View.VISIBLE);
        cheques.finish();
        // Writes two received, not-yet-cashed cheques with ids 9001 and 9002 straight into the
        // local repository, each numbered "55" followed by its id, for example 559001.
        for (long id = 9001; id <= 9002; id++)
            CheckRepository.updateCheck(new Member(id, UserSession.getProjectId(), UserSession.getUserId(), PaymentDirection.DARYAFT.getCode(),
                    0L, "14030512", "55" + id, TransferType.PASS_NASHODE.getCode(), null, null));
        cheques = openChequeTab(main);
        RecyclerView list = cheques.findViewById(R.id.recycler_view);
        // Three rows are expected for the two written cheques. Tapping the row at index 2 must
        // close the picker with 9002 as id_select_kharj_check.
        assertEquals(3, list.getAdapter().getItemCount());
        AppFlow.tap(list.getChildAt(2).findViewById(R.id.layout_item_root));
        assertTrue(cheques.isFinishing());
        assertEquals(9002L, shadowOf(cheques).getResultIntent().getLongExtra("id_select_kharj_check", 0));
    }

    @Test
    public void searchFindsAnAccountByItsNumber() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000812", "pass1234");
        EnteghaliActivity transfer = EnteghaliTest.open(main);
        HesabBankiSandoghActivity picker = openPicker(transfer);
        AddHesabBankiActivity add = addAccount(picker, "5555666677");
        // A single save with a number must succeed, leaving one account to search for.
        assertTrue(saved(true, add, picker, 0, () -> stored("bankAccounts")));

        picker = openPicker(transfer);
        RecyclerView accounts = picker.findViewById(R.id.recyclerView);
        AppFlow.tap(picker.findViewById(R.id.btn_search));
        ((EditText) picker.findViewById(R.id.edt_search)).setText("5555666677");
        // Typing the full number must narrow the adapter to the one matching account.
        assertEquals(1, accounts.getAdapter().getItemCount());
    }

    /**
     * Opens a cheque-paid materials payment and taps its payment-place field, which leads to the
     * same picker. Tab 0 is then selected and settled, so callers read the page it shows.
     */
    private static HesabBankiSandoghActivity openChequeTab(MainActivity main) {
        PardakhtActivity payment = WidgetFlow.openPayment(main, R.id.layout_kharid_masaleh, R.id.layout_check);
        AppFlow.tap(payment.findViewById(R.id.layout_mahale_pardakht));
        HesabBankiSandoghActivity picker = AppFlow.next(HesabBankiSandoghActivity.class);
        AppFlow.tap(((TabLayout) picker.findViewById(R.id.tab_layout)).getTabAt(0).view);
        WidgetFlow.settle(picker.findViewById(R.id.view_pager));
        return picker;
    }
}
