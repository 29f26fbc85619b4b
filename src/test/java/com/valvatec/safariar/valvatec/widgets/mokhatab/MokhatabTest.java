/*
 * Drives the contact screens from the reports tab and checks them against the backend's contacts
 * collection; the backend is started once before the class and stopped after it. addContact opens
 * the list and add screen and saves a contact of the first type under the given name.
 * tapEveryContact builds a fresh list and taps its rows, which opens the summary. In the summary,
 * page looks up a pager fragment by type. Rates added on NerkhListFragment go to the contact's
 * wageRates path, with pickDay choosing a date cell. The last test recreates the summary and
 * checks that the rates page comes back with its adapter.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.accounting.ContractParty;

import app.data2.UserSession;

import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.widgets.WidgetFlow;
import com.valvatec.safariar.valvatec.widgets.mokhatab.add.AddMokhatabActivity;
import com.valvatec.safariar.valvatec.widgets.mokhatab.kholase.KholaseDetailFragment;
import com.valvatec.safariar.valvatec.widgets.mokhatab.kholase.KholaseEtelaatMokhatabActivity;
import com.valvatec.safariar.valvatec.widgets.mokhatab.kholase.NerkhListFragment;
import com.valvatec.safariar.valvatec.widgets.mokhatab.list.MokhatabinActivity;

import backend.Backend;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppFlow;

/**
 * Contacts, opened from the reports tab: two contacts reach the backend, a nameless one is
 * refused before anything is sent; the list's browse mode opens a contact's summary with its rates.
 */
@RunWith(RobolectricTestRunner.class)
public class MokhatabTest {

    /**
     * Starts the backend once, before any test of the class signs up.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppFlow.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * Returns the backend's contact records for the signed-in project; read after saves to see
     * what was sent.
     */
    private static List<JsonObject> contacts() {
        return Backend.records("projects/" + UserSession.getProjectId() + "/contacts");
    }

    @Test
    public void addsTwoContactsAndRefusesANamelessOne() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000701", "pass1234");
        AppFlow.tap(main.findViewById(R.id.report));
        AppFlow.idle(300);

        // The empty name must leave the add screen open and send nothing, so the count is still 0;
        // each of the other names must close it.
        for (String name : new String[]{"", "علی رضایی", "شرکت بتن"}) {
            AddMokhatabActivity add = addContact(main, name);
            if (name.isEmpty()) {
                assertFalse(add.isFinishing());
                assertEquals(0, contacts().size());
            } else {
                assertTrue(add.isFinishing());
            }
        }
        // Two named saves give two backend contacts.
        assertEquals(2, contacts().size());
        assertTrue(contacts().toString().contains("شرکت بتن"));
    }

    /** Reports tab -> contacts -> add: a worker (the first type) with a phone, saved. */
    private static AddMokhatabActivity addContact(MainActivity main, String name) {
        // The contact row is on the reports tab, so callers open that tab before calling.
        AppFlow.tap(main.findViewById(R.id.contactRow));
        MokhatabinActivity list = AppFlow.next(MokhatabinActivity.class);
        AppFlow.tap(list.findViewById(R.id.fabAdd));
        AddMokhatabActivity add = AppFlow.next(AddMokhatabActivity.class);
        ((EditText) add.findViewById(R.id.edt_first_name)).setText(name);
        AppFlow.tap(add.findViewById(R.id.lay_contact_type));
        Dialog choice = ShadowDialog.getLatestDialog();
        AppFlow.tap(((ViewGroup) choice.findViewById(R.id.choice_list)).getChildAt(0));
        ((EditText) add.findViewById(R.id.edt_phone_1)).setText("09121234567");
        ((EditText) ((RecyclerView) add.findViewById(R.id.rcv_channels)).getChildAt(0).findViewById(R.id.editTextNumber)).setText("09121112233");
        // The 500 ms idle after saving lets the request reach the backend before callers count
        // contacts.
        AppFlow.tap(add.findViewById(R.id.btn_save));
        AppFlow.idle(500);
        return add;
    }

    /** The contact list opened afresh, each contact's row tapped (which opens its summary). */
    private static void tapEveryContact() {
        // Built with a plain intent and set up to the resumed state, so its rows are drawn without
        // tapping through the reports tab again.
        MokhatabinActivity list = Robolectric.buildActivity(MokhatabinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MokhatabinActivity.class)).setup().get();
        AppFlow.idle(300);
        RecyclerView rows = list.findViewById(R.id.recyclerContacts);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i).findViewById(R.id.layoutItem);
            // Rows with no layoutItem are skipped. With one contact, the single tap means the next
            // started activity is that contact's summary.
            if (row != null) AppFlow.tap(row);
        }
    }

    @Test
    public void browsingOpensTheSummaryWhichKeepsOnlyDatedRates() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000702", "pass1234");
        AppFlow.tap(main.findViewById(R.id.report));
        AppFlow.idle(300);
        addContact(main, "حسن کریمی");
        // The rates path uses the id of the first contact record, the only one this test creates.
        String wageRates = "projects/" + UserSession.getProjectId() + "/contacts/"
                + contacts().get(0).get("id").getAsLong() + "/wageRates";

        tapEveryContact();
        // The summary is the activity the row tap started, and its subtitle must carry the
        // contact's name.
        KholaseEtelaatMokhatabActivity summary = AppFlow.next(KholaseEtelaatMokhatabActivity.class);
        AppFlow.idle(300);
        assertTrue(((TextView) summary.findViewById(R.id.txt_subtitle)).getText().toString().contains("حسن کریمی"));

        AppFlow.tap(summary.findViewById(R.id.tab_second));
        WidgetFlow.settle(summary.findViewById(R.id.view_pager));
        View rates = page(summary, NerkhListFragment.class);
        // Each try is an amount and an optional day index, and the expected record count is 0 with
        // no date, otherwise index + 1. With no date {"50000", null} must store nothing, day 0
        // brings the count to 1 and day 1 to 2.
        String[][] tries = {{"50000", null}, {"50000", "0"}, {"900000", "1"}};
        for (String[] rate : tries) {
            AppFlow.tap(rates.findViewById(R.id.fab_add));
            AppFlow.idle(300);
            // The add form is a DialogFragment found by its tag, and its view holds the amount and
            // date fields.
            View form = ((DialogFragment) summary.getSupportFragmentManager().findFragmentByTag("dialog_add_nerkh")).requireView();
            ((EditText) form.findViewById(R.id.amount_edit)).setText(rate[0]);
            if (rate[1] != null) {
                AppFlow.tap(form.findViewById(R.id.date_layout));
                AppFlow.idle(300);
                // Tapping the date field opens a second dialog fragment, the date picker, under
                // its own tag.
                DialogFragment picker = (DialogFragment) summary.getSupportFragmentManager().findFragmentByTag("dialog_fragment");
                pickDay(picker, Integer.parseInt(rate[1]));
            }
            AppFlow.tap(form.findViewById(R.id.save_button));
            AppFlow.idle(800);
            assertEquals(rate[1] == null ? 0 : Integer.parseInt(rate[1]) + 1, Backend.records(wageRates).size());
        }
        RecyclerView listed = page(summary, NerkhListFragment.class).findViewById(R.id.recycler_nerkh);
        // After two stored rates, the rates list is expected to report 4 items.
        assertEquals(4, listed.getAdapter().getItemCount());

        RecyclerView details = page(summary, KholaseDetailFragment.class).findViewById(R.id.recycler_view);
        // The first details row must show ContractParty.KARMAND's label, matching the first type
        // picked in addContact; the second row must be titled with the mobile string.
        assertEquals(ContractParty.KARMAND.getLabel(),
                ((TextView) details.getChildAt(0).findViewById(R.id.value)).getText().toString());
        assertEquals(summary.getString(R.string.contact_mobile),
                ((TextView) details.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // The note field's sibling at index 0 in the same parent is expected to show the position
        // hint text.
        View position = summary.findViewById(R.id.txt_note);
        assertEquals(summary.getString(R.string.lists_hint_position),
                ((TextView) ((ViewGroup) position.getParent()).getChildAt(0)).getText().toString());
    }

    @Test
    public void theRatesPageSurvivesTheSummaryBeingRecreated() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000703", "pass1234");
        AppFlow.tap(main.findViewById(R.id.report));
        AppFlow.idle(300);
        addContact(main, "مریم احمدی");

        tapEveryContact();
        // The controller is built from the intent the row tap produced, so it can recreate the
        // activity below.
        ActivityController<KholaseEtelaatMokhatabActivity> controller = Robolectric.buildActivity(
                KholaseEtelaatMokhatabActivity.class, AppFlow.nextIntent(KholaseEtelaatMokhatabActivity.class)).setup();
        AppFlow.idle(300);
        AppFlow.tap(controller.get().findViewById(R.id.tab_second));
        WidgetFlow.settle(controller.get().findViewById(R.id.view_pager));

        // A rotation saves the pager's pages and restores them into the new activity.
        controller.recreate();
        AppFlow.idle(300);
        // After recreate, the page is looked up again in the new activity's fragment manager, and
        // its recycler must have an adapter.
        View rates = page(controller.get(), NerkhListFragment.class);
        assertNotNull(((RecyclerView) rates.findViewById(R.id.recycler_nerkh)).getAdapter());
        // Tapping back on the restored page must run without throwing.
        AppFlow.tap(rates.findViewById(R.id.back_layout));
        AppFlow.idle(300);
    }

    /**
     * Returns the view of the first fragment of the given type among the summary's fragments, and
     * fails the test with the type's name if none is attached.
     */
    private static View page(KholaseEtelaatMokhatabActivity summary, Class<? extends Fragment> type) {
        for (Fragment page : summary.getSupportFragmentManager().getFragments())
            if (type.isInstance(page)) return page.requireView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the n-th day cell of the month that the date picker shows. */
    private static void pickDay(DialogFragment picker, int n) {
        List<View> days = new ArrayList<>();
        for (Fragment month : picker.getChildFragmentManager().getFragments()) {
            // Only the month fragment that is menu-visible and has a view is read, so pages the
            // pager keeps off screen add no days.
            if (!month.isMenuVisible() || month.getView() == null) continue;
            RecyclerView grid = month.requireView().findViewById(R.id.picker_month_days);
            for (int i = 0; i < grid.getChildCount(); i++) {
                View day = grid.getChildAt(i).findViewById(R.id.dayRoot);
                if (day != null) days.add(day);
            }
        }
        // n indexes the collected day cells in child order; days.get throws if fewer cells are
        // drawn.
        AppFlow.tap(days.get(n));
        AppFlow.idle(300);
    }
}
