/*
 * Runs the cheque review report end to end against the test backend: sign up, store a bank
 * account, pay two materials cheques through the payment form, then check the report's total, the
 * pass action, the pass-status filter, search and the home tab's unpassed sum. The cheque and
 * pickDay helpers fill the payment form and its date dialog. The chequeOf helper reads back what
 * the backend recorded, so the assertions compare server state before and after each tap. The
 * backend is shared by the class and stopped once at the end.
 */
package com.valvatec.safariar.valvatec.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.AppFlow.click;
import static testutil.AppFlow.next;
import static testutil.AppFlow.type;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.data2.UserSession;
import app.database.gen.ReferenceBundle;

import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.model.server.upload.HesabBankiService;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.pardakht_daryaft.kholase_tarakonesh.KholasePardakhtDaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht.PardakhtActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.PaymentReceiptTest;
import com.valvatec.safariar.valvatec.report.moror_checkha.MororChekHaActivity;

import backend.Backend;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppFlow;

/**
 * The cheque review, from the report tab, after two cheques were paid from the default bank
 * account: it lists both with their total, marking one passed reaches the backend and the passed
 * filter then shows that one, and a search that matches nothing empties the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChequesReportTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * Depth-first search that returns the first matching view that is visible. A hidden match is
     * not returned, but its children are still searched. Returns null when nothing matches.
     */
    private static View find(View view, int id) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the first day of the month on show in the date dialog. */
    private static boolean pickDay(FragmentManager fragments) {
        // Only a page that has a view and a visible menu is searched, so pages kept off screen are
        // skipped. Otherwise the search recurses into each page's child fragments, which reaches
        // pages nested inside the dialog. False means no day was found, and the caller's
        // assertTrue then fails.
        for (Fragment page : fragments.getFragments()) {
            View day = page.getView() != null && page.isMenuVisible() ? find(page.getView(), R.id.dayRoot) : null;
            if (day != null) {
                AppFlow.tap(day);
                return true;
            }
            if (pickDay(page.getChildFragmentManager())) return true;
        }
        return false;
    }

    /** A cheque for materials, paid from the default bank account through the add menu. */
    private static void cheque(MainActivity main, String amount) {
        PaymentReceiptTest.startMaterialsPayment(main, R.id.layout_check);
        PardakhtActivity pardakht = next(PardakhtActivity.class);
        type(pardakht, R.id.edt_mablagh, amount);
        type(pardakht, R.id.edt_sharh, "چک " + amount);
        // The cheque number is built from the amount, so "400000" gives "77400000" and each
        // cheque's number differs.
        type(pardakht, R.id.edt_shomare_check, "77" + amount);
        click(pardakht, R.id.layout_due_date);
        AppFlow.idle(500);
        // A due date has to be picked before saving.
        assertTrue(pickDay(pardakht.getSupportFragmentManager()));
        click(pardakht, R.id.layout_save);
        AppFlow.idle(1000);
        // The summary screen that opens after saving is closed, so the next payment starts again
        // from the main screen.
        next(KholasePardakhtDaryaftActivity.class).finish();
    }

    /**
     * Matches the exact description, such as "چک 900000", and returns that payment's nested cheque
     * object. It fails with the description as the message when no payment matches.
     */
    private static JsonObject chequeOf(String description) {
        for (JsonObject payment : Backend.records("projects/" + UserSession.getProjectId() + "/payments")) {
            if (payment.get("description").getAsString().equals(description)) return payment.getAsJsonObject("cheque");
        }
        throw new AssertionError(description);
    }

    @Test
    public void chequesAreListedPassedAndFiltered() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120001303", "pass1234");
        // The account uses the id of the backend's first bank and is stored before any cheque is
        // paid from it.
        ReferenceBundle account = new ReferenceBundle();
        account.setFourthRef(Backend.records("banks").get(0).get("id").getAsLong());
        account.setSecondLabel("0101234567");
        account.setFlagged(true);
        ReportsTest.send(new HesabBankiService(account, TypeActionServerEnum.STORE));
        cheque(main, "400000");
        cheque(main, "900000");

        MororChekHaActivity checks = ReportsTest.report(main, R.id.checksRow, MororChekHaActivity.class);
        // 400,000 plus 900,000 gives this total, shown in Persian digits.
        assertEquals("۱,۳۰۰,۰۰۰", ((TextView) checks.findViewById(R.id.qc)).getText().toString());
        assertEquals(2, ReportsTest.texts(checks, R.id.af, R.id.description).size());
        // The status before the tap is kept, so the test only requires that it changed, not any
        // particular code.
        int unpassed = chequeOf("چک 900000").get("status").getAsInt();
        AppFlow.tap(ReportsTest.rowView(checks, R.id.af, R.id.description, "چک 900000").findViewById(R.id.itemMore));
        AppFlow.idle(1000);
        assertTrue(chequeOf("چک 900000").get("status").getAsInt() != unpassed);
        // The untouched cheque keeps its earlier status.
        assertEquals(unpassed, chequeOf("چک 400000").get("status").getAsInt());

        AppFlow.tap(ReportsTest.rowView(checks, R.id.af, R.id.passStatusPassed, "").findViewById(R.id.passStatusPassed));
        AppFlow.idle(1000);
        assertEquals(List.of("چک 900000"), ReportsTest.texts(checks, R.id.af, R.id.description));
        AppFlow.tap(ReportsTest.rowView(checks, R.id.af, R.id.passStatusAll, "").findViewById(R.id.passStatusAll));
        AppFlow.idle(1000);
        click(checks, R.id.bb);
        // "بتن" matches neither description, so the list empties; "900" then matches only the
        // second cheque.
        type(checks, R.id.Vf, "بتن");
        assertEquals(List.of(), ReportsTest.texts(checks, R.id.af, R.id.description));
        type(checks, R.id.Vf, "900");
        assertEquals(List.of("چک 900000"), ReportsTest.texts(checks, R.id.af, R.id.description));
        checks.finish();
        click(main, R.id.home); // the home tab counts the unpassed paid cheque
        // The 1,300,000 total minus the passed 900,000 leaves 400,000.
        AppFlow.idleUntil(() -> "۴۰۰,۰۰۰".equals(((TextView) main.findViewById(R.id.home_check_pardakhti_text)).getText().toString()));
    }
}
