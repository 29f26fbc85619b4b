/*
 * Builds a month's work log for two contacts with KarkardTest.logMonth. It then reaches that log's
 * summary through the reports tab, a contact's account statement and the list of its logs. From
 * the summary it opens the edit screen and the rate screen for results, hands their results back
 * by hand, and checks what changed on the summary and in the backend. Backend checks either
 * compare the whole activities list as text, or count records under the wageRates path built from
 * the contact id the rate screen was given. Dates are set by tapping the first or last day cell
 * that AppFlow.dayCells finds on the picker on show.
 */
package com.valvatec.safariar.valvatec.karkard;

import static com.valvatec.safariar.valvatec.karkard.KarkardTest.contact;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.data2.UserSession;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.karkard.edit_karkard.EditKarkardActivity;
import com.valvatec.safariar.valvatec.karkard.karkard.KarkardActivity;
import com.valvatec.safariar.valvatec.karkard.kholase_karkard.KholaseKarkardActivity;
import com.valvatec.safariar.valvatec.karkard.manage_nerkh.ManageNerkhActivity;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.report.moror_hesabha.moror_hesabha.MororeHesabhaActivity;
import com.valvatec.safariar.valvatec.report.moror_hesabha.moror_karkardha.MororeKarkardhaActivity;

import java.util.List;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppFlow;

/**
 * A month's log reached from a contact's account statement in the reports: its summary shows the contact and the missing rate,
 * the edit screen refuses an end before the start and sends a valid change, the rate screen refuses a rate with
 * no date and keeps a daily and a monthly one, after which the summary no longer reports a missing rate; a
 * confirmed delete removes the log.
 */
@RunWith(RobolectricTestRunner.class)
public class KholaseKarkardTest {

    /**
     * Runs once, after all tests in the class have finished.
     */
    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static String stored() {
        // The whole list as text, so a change to any stored field of any log shows up as a
        // difference.
        return Backend.records("projects/" + UserSession.getProjectId() + "/activities").toString();
    }

    /** Clicks the first or the last day of the date picker's page on show. */
    private static void pickDate(FragmentActivity screen, boolean last) {
        // The day cells on show, in the order AppFlow.dayCells returns them. last takes the final
        // cell, otherwise the first.
        List<View> days = AppFlow.dayCells(screen);
        AppFlow.tap(days.get(last ? days.size() - 1 : 0));
        AppFlow.idle(300);
    }

    /** Adds a rate in the rate form: daily or monthly, from the first day of the picker's month. */
    private static void addRate(ManageNerkhActivity rates, int period, String amount, boolean withDate) {
        AppFlow.tap(rates.findViewById(R.id.fab_add));
        AppFlow.idle(300);
        // The form is a DialogFragment found by its tag. Its views live in the dialog window's
        // decor view, not in the activity's.
        View form = ((DialogFragment) rates.getSupportFragmentManager().findFragmentByTag("dialog_add_nerkh")).getDialog().getWindow().getDecorView();
        ((RadioButton) form.findViewById(period)).setChecked(true);
        ((TextView) form.findViewById(R.id.amount_edit)).setText(amount);
        // Without a date the save is expected to be refused, and the form is left in place.
        if (withDate) {
            AppFlow.tap(form.findViewById(R.id.date_layout));
            pickDate(rates, false);
        }
        // Saves, and the wait gives the send time to reach the backend.
        AppFlow.tap(form.findViewById(R.id.save_button));
        AppFlow.idle(1500);
    }

    @Test
    public void summaryOpensEditsALogAndManagesRates() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000503", "pass1234");
        contact(8201, "کاظم آرماتوربند");
        contact(8202, "نادر کاشی کار");
        AppFlow.tap(main.findViewById(R.id.desktop2));
        AppFlow.tap(main.findViewById(R.id.layout_navigition_record));
        KarkardActivity chooser = AppFlow.next(KarkardActivity.class);
        // Two monthly logs are made, and both screens are finished before the reports tab is used.
        KarkardTest.logMonth(chooser, new Intent().putExtra("ids_select_conatcts", new long[]{8201, 8202})).finish();
        chooser.finish();

        // reports -> a contact's account statement -> the work entry -> its logs -> the summary of one
        AppFlow.tap(main.findViewById(R.id.report));
        AppFlow.idle(300);
        Fragment reports = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // contactRow starts a contact picker for a result. It is answered with 8201 as a long, so
        // a getLongExtra read finds it.
        AppFlow.tap(reports.getView().findViewById(R.id.contactRow));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("id_select_contact", 8201L));
        MororeHesabhaActivity ledger = AppFlow.next(MororeHesabhaActivity.class);
        AppFlow.idle(2000);
        RecyclerView entries = ledger.findViewById(R.id.recycler_view);
        // Each entry is scrolled to so its view holder is bound, and every row with a container
        // view is tapped. The log list fetched next is the screen those taps start.
        for (int i = 0; i < entries.getAdapter().getItemCount(); i++) {
            entries.scrollToPosition(i);
            AppFlow.idle(100);
            View row = entries.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.container);
            if (row != null) {
                AppFlow.tap(row);
            }
        }
        MororeKarkardhaActivity logs = AppFlow.next(MororeKarkardhaActivity.class);
        AppFlow.idle(1500);
        RecyclerView logRows = logs.findViewById(R.id.recyclerView);
        // Row 1 of the log list is opened, and its summary must name contact 8201.
        AppFlow.tap(logRows.getChildAt(1).findViewById(R.id.itemContainer));
        KholaseKarkardActivity summary = AppFlow.next(KholaseKarkardActivity.class);
        AppFlow.idle(500);
        String party = ((TextView) summary.findViewById(R.id.textViewTarafHesab)).getText().toString();
        assertTrue(party, party.contains("کاظم"));
        // No rate exists yet for the contact, so the summary shows its missing-rate message.
        assertEquals(View.VISIBLE, summary.findViewById(R.id.textViewErrorNerkh).getVisibility());

        // edit: an end before the start is refused, then the end moves to the month's first day
        AppFlow.tap(summary.findViewById(R.id.btnThreeDot));
        AppFlow.tap(summary.findViewById(R.id.btnEdit));
        // The for-result request is taken before next, so it can be answered once the edit is
        // done.
        ShadowActivity.IntentForResult editing = shadowOf(summary).getNextStartedActivityForResult();
        EditKarkardActivity edit = AppFlow.next(EditKarkardActivity.class);
        AppFlow.idle(500);
        // Snapshots of the backend and of the summary's end date, taken before any edit.
        String stored = stored();
        String to = ((TextView) summary.findViewById(R.id.textViewTaTarikh)).getText().toString();
        // A start on the last day with an end on the first is an end before the start, so this
        // save must change nothing.
        AppFlow.tap(edit.findViewById(R.id.layout_az_tarikh));
        pickDate(edit, true);
        AppFlow.tap(edit.findViewById(R.id.layout_ta_tarikh));
        pickDate(edit, false);
        AppFlow.tap(edit.findViewById(R.id.layout_save));
        AppFlow.idle(1000);
        assertEquals(stored, stored());
        // The start moves to the first day too, so start and end fall on the same day and the save
        // goes through.
        AppFlow.tap(edit.findViewById(R.id.layout_az_tarikh));
        pickDate(edit, false);
        AppFlow.tap(edit.findViewById(R.id.layout_save));
        AppFlow.idle(1500);
        assertNotEquals(stored, stored());
        // The edit's result code is handed back with no data. The summary must then show a new end
        // date.
        shadowOf(summary).receiveResult(editing.intent, shadowOf(edit).getResultCode(), null);
        AppFlow.idle(500);
        assertNotEquals(to, ((TextView) summary.findViewById(R.id.textViewTaTarikh)).getText().toString());

        // rates: a rate with no date is refused, a daily and a monthly rate are kept
        AppFlow.tap(summary.findViewById(R.id.btnThreeDot));
        AppFlow.tap(summary.findViewById(R.id.btnChangeNerkhMahaneh));
        ShadowActivity.IntentForResult managing = shadowOf(summary).getNextStartedActivityForResult();
        ManageNerkhActivity rates = AppFlow.next(ManageNerkhActivity.class);
        AppFlow.idle(500);
        // Rates are read under the contact id the rate screen was started with, or 0 if that extra
        // is absent.
        String contactRates = "projects/" + UserSession.getProjectId() + "/contacts/" + managing.intent.getLongExtra("id_contact", 0) + "/wageRates";
        addRate(rates, R.id.daily_radio, "500000", false);
        // The dateless rate is not stored. Its form is still there and is dismissed before the
        // next addRate opens a new one.
        assertEquals(0, Backend.records(contactRates).size());
        ((DialogFragment) rates.getSupportFragmentManager().findFragmentByTag("dialog_add_nerkh")).dismiss();
        addRate(rates, R.id.daily_radio, "500000", true);
        addRate(rates, R.id.monthly_radio, "90000000", true);
        // One daily and one monthly rate, both dated on the first day of the picker's month.
        assertEquals(2, Backend.records(contactRates).size());
        assertEquals(2, ((RecyclerView) rates.findViewById(R.id.recycler_roozane)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) rates.findViewById(R.id.recycler_mahane)).getAdapter().getItemCount());
        AppFlow.tap(rates.findViewById(R.id.layout_back));
        // With rates stored, handing back the rate screen's result must make the summary hide its
        // missing-rate message.
        shadowOf(summary).receiveResult(managing.intent, shadowOf(rates).getResultCode(), null);
        AppFlow.idle(500);
        assertEquals(View.GONE, summary.findViewById(R.id.textViewErrorNerkh).getVisibility());

        // delete: confirmed, the log leaves the backend and the summary closes
        int kept = Backend.records("projects/" + UserSession.getProjectId() + "/activities").size();
        AppFlow.tap(summary.findViewById(R.id.btnThreeDot));
        AppFlow.tap(summary.findViewById(R.id.btnDelete));
        // The delete asks first, and confirm_yes in the latest dialog confirms it.
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_yes));
        AppFlow.idle(1500);
        assertEquals(kept - 1, Backend.records("projects/" + UserSession.getProjectId() + "/activities").size());
        // The summary closes once its log is deleted.
        assertTrue(summary.isFinishing());
    }
}
