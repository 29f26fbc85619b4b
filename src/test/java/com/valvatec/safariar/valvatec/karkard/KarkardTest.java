/*
 * Covers the three work-log screens reached from the record button: daily, hourly and monthly.
 * Each is opened from the KarkardActivity chooser, with its contact picker's result supplied by
 * open. Contacts are written straight to the local contact DAO by contact, and days or months are
 * picked by finding calendar cells through reflection in pickCell. Each check counts what the
 * backend holds under the project's activities path, so a refused send must leave that count as it
 * was. Each list shows one row more than there are picked contacts, and the test ticks rows from
 * index 1 on. The helpers are package-visible so KholaseKarkardTest can reuse contact and
 * logMonth, and recreate rebuilds a screen from saved state.
 */
package com.valvatec.safariar.valvatec.karkard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.calendar2.PersianCalendarUtils;
import app.data2.UserSession;
import app.resources.ResourceIds2;
import app.database.gen.Property;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.karkard.karkard.KarkardActivity;
import com.valvatec.safariar.valvatec.karkard.karkard_mahaneh.KarkardMahanehActivity;
import com.valvatec.safariar.valvatec.karkard.karkard_roozaneh.KarkardRoozanehActivity;
import com.valvatec.safariar.valvatec.karkard.karkard_saati.KarkardSaatiActivity;
import com.valvatec.safariar.valvatec.main.main.MainActivity;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.AppFlow;

/**
 * Work logs from the main screen's record button: the two contacts picked get a day's, an hour's and a
 * month's work, which reaches the backend and comes back saved; sending with no row ticked, or a phase before a
 * time, sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class KarkardTest {

    /**
     * Runs once, after all tests in the class have finished.
     */
    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    static void contact(long serverId, String name) {
        // The server id is the record's own id, the same value the chooser's reply passes in
        // ids_select_conatcts. insertOrReplace lets a repeated id overwrite the row rather than
        // add one.
        Property contact = new Property();
        contact.setId(serverId);
        contact.setProjectId(UserSession.getProjectId());
        contact.setOwnerId(UserSession.getUserId());
        contact.setTitle(name);
        com.valvatec.safariar.valvatec.base.MyApplication.getApiClient().getContactDao().insertOrReplace(contact);
    }

    /** Clicks the first cell on show of the month page on show (cells named prefix + first..41). */
    static void pickDay(FragmentActivity screen, String prefix, int inner) throws Exception {
        // Starting at cell 0 takes the first visible cell of the page on show.
        pickCell(screen, prefix, 0, inner);
    }

    static void pickCell(FragmentActivity screen, String prefix, int first, int inner) throws Exception {
        // Every attached fragment is checked, but only one that is menu-visible and has a view is
        // taken as the page on show. Other calendar pages are skipped.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (!page.isMenuVisible() || page.getView() == null) {
                continue;
            }
            // Cells run from prefix+first up to prefix+41. getField throws if any such id is
            // missing from R.id, which fails the test.
            for (int i = first; i < 42; i++) {
                // The id is read by reflection from the R.id field named prefix plus i, for
                // example day_0 on the daily screen or dayCell0 on the hourly one.
                View cell = page.getView().findViewById(R.id.class.getField(prefix + i).getInt(null));
                // Hidden cells are skipped, so the first shown cell from first on is tapped, on
                // its inner view rather than on the cell itself.
                if (cell.getVisibility() == View.VISIBLE) {
                    AppFlow.tap(cell.findViewById(inner));
                    return;
                }
            }
        }
        // Reached when no fragment is on show, or when none of its cells from first on is visible.
        throw new AssertionError("no month page on show");
    }

    /** A work-log screen chosen on the chooser, its contact picker answered with the picked contacts. */
    static void open(KarkardActivity chooser, int kind, Intent picked) {
        AppFlow.tap(chooser.findViewById(kind));
        // The chooser's for-result request is answered at once with RESULT_OK and the picked ids,
        // so no picker screen runs.
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
    }

    static int activities() {
        // Each ticked row that is sent adds one entry to this count in the tests below.
        return Backend.records("projects/" + UserSession.getProjectId() + "/activities").size();
    }

    @Test
    public void logsADayForTwoContactsAndSendsNothingUnticked() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000501", "pass1234");
        contact(8001, "علی کارگر");
        contact(8002, "رضا بنا");

        AppFlow.tap(main.findViewById(R.id.desktop2));
        AppFlow.tap(main.findViewById(R.id.layout_navigition_record));
        KarkardActivity chooser = AppFlow.next(KarkardActivity.class);
        open(chooser, R.id.layout_roozaneh, new Intent().putExtra("ids_select_conatcts", new long[]{8001, 8002}));
        KarkardRoozanehActivity daily = AppFlow.next(KarkardRoozanehActivity.class);
        AppFlow.idle(1000);

        // clear_layout sends. With no row ticked, it must toast no_change_found and send nothing.
        AppFlow.tap(daily.findViewById(R.id.clear_layout));
        AppFlow.idle(1000);
        assertEquals(daily.getString(ResourceIds2.no_change_found), lastToast());
        assertEquals(0, activities());

        pickDay(daily, "day_", R.id.day_background);
        AppFlow.idle(500);

        // Three rows for two contacts. Rows 1 and 2 are ticked and row 0 is left alone.
        RecyclerView rows = daily.findViewById(R.id.recycler_view);
        assertEquals(3, rows.getAdapter().getItemCount());
        AppFlow.tap(rows.getChildAt(1).findViewById(R.id.item_layout));
        AppFlow.tap(rows.getChildAt(2).findViewById(R.id.item_layout));
        AppFlow.tap(daily.findViewById(R.id.clear_layout));
        AppFlow.idle(1000);
        // One activity per ticked contact.
        assertEquals(2, activities());
        assertTrue(Backend.records("projects/" + UserSession.getProjectId() + "/activities").toString().contains("8002"));

        // the day again: both logs come back saved from the local store; unticking one deletes it
        pickDay(daily, "day_", R.id.day_background);
        AppFlow.idle(500);
        // Tapping row 1 again takes back its tick, so the send that follows removes that log.
        AppFlow.tap(rows.getChildAt(1).findViewById(R.id.item_layout));
        AppFlow.tap(daily.findViewById(R.id.clear_layout));
        AppFlow.idle(1000);
        // The count drops from two to one, and only row 2's log remains.
        assertEquals(1, activities());
    }

    /** Sets the hours in the time picker the row's time opened, and confirms. */
    private static void setHours(RecyclerView rows, int row, int hours) {
        // Tapping the row's time opens the picker dialog, which is then the latest dialog.
        AppFlow.tap(rows.getChildAt(row).findViewById(R.id.time_text));
        AppFlow.idle(200);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.time_hour)).setValue(hours);
        AppFlow.tap(picker.findViewById(R.id.time_confirm));
        AppFlow.idle(200);
    }

    private static String lastToast() {
        // A missing toast becomes the text "null", which none of the expected strings match.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsHoursAndMonthsForTwoContacts() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000502", "pass1234");
        contact(8101, "حسن جوشکار");
        contact(8102, "مریم نقاش");
        AppFlow.tap(main.findViewById(R.id.desktop2));
        AppFlow.tap(main.findViewById(R.id.layout_navigition_record));
        KarkardActivity chooser = AppFlow.next(KarkardActivity.class);
        Intent picked = new Intent().putExtra("ids_select_conatcts", new long[]{8101, 8102});

        // hourly: a phase before a time is refused, then 2 h and 3 h are sent
        open(chooser, R.id.layout_saati, picked);
        KarkardSaatiActivity hourly = AppFlow.next(KarkardSaatiActivity.class);
        AppFlow.idle(1000);
        pickDay(hourly, "dayCell", R.id.dayLayout);
        AppFlow.idle(500);
        RecyclerView rows = hourly.findViewById(R.id.recycler_view);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Tapping row 1's phase before it has a time only toasts select_marhale_before_time.
        AppFlow.tap(rows.getChildAt(1).findViewById(R.id.marhale_name));
        assertEquals(hourly.getString(ResourceIds2.select_marhale_before_time), lastToast());
        // confirm_layout sends. With no hours set, there is nothing to send.
        AppFlow.tap(hourly.findViewById(R.id.confirm_layout));
        AppFlow.idle(1000);
        assertEquals(hourly.getString(ResourceIds2.no_change_found), lastToast());
        assertEquals(0, activities());
        // Row 1 gets 2 hours and row 2 gets 3. 3 h is 3 × 60 = 180 minutes, the value looked for
        // below.
        setHours(rows, 1, 2);
        setHours(rows, 2, 3);
        AppFlow.tap(hourly.findViewById(R.id.confirm_layout));
        AppFlow.idle(1500);
        String sent = Backend.records("projects/" + UserSession.getProjectId() + "/activities").toString();
        // The record list is the assert message, so a failure shows what was sent.
        assertTrue(sent, sent.contains("8101") && sent.contains("8102") && sent.contains("\"minutes\":180"));

        // monthly: both rows get this month
        int before = activities();
        logMonth(chooser, picked);
        // Two more, one per ticked contact. logMonth also checks that its own empty send changed
        // nothing.
        assertEquals(before + 2, activities());
    }

    /** Monthly screen from the chooser: an empty send is refused, then both contacts get this month. */
    static KarkardMahanehActivity logMonth(KarkardActivity chooser, Intent picked) throws Exception {
        open(chooser, R.id.layout_mahaneh, picked);
        KarkardMahanehActivity monthly = AppFlow.next(KarkardMahanehActivity.class);
        AppFlow.idle(1000);
        // Counted on this screen, because callers may already have sent other logs.
        int before = activities();
        // Submitting before any month is picked must send nothing.
        AppFlow.tap(monthly.findViewById(R.id.btn_submit));
        AppFlow.idle(500);
        assertEquals(before, activities());
        // The search starts at the cell named month_ plus today's month number, so cells before it
        // are skipped.
        pickCell(monthly, "month_", PersianCalendarUtils.today().getMonth(), R.id.month_background);
        AppFlow.idle(500);
        RecyclerView rows = monthly.findViewById(R.id.recycler_karkard);
        assertEquals(3, rows.getAdapter().getItemCount());
        AppFlow.tap(rows.getChildAt(1).findViewById(R.id.layout_item));
        AppFlow.tap(rows.getChildAt(2).findViewById(R.id.layout_item));
        AppFlow.tap(monthly.findViewById(R.id.btn_submit));
        AppFlow.idle(1500);
        // Returned so the caller can finish it, as KholaseKarkardTest does.
        return monthly;
    }

    /** The screen as the system brings it back after a rotation: a new instance from the old one's saved state. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T recreate(T screen) {
        Bundle state = new Bundle();
        // The instrumentation writes the screen's state into the bundle, as the system does before
        // it destroys the screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, state);
        // A new instance of the same class, with the same intent, is created and brought up with
        // that state. The old instance is left as it was and is not finished.
        return Robolectric.buildActivity((Class<T>) screen.getClass(), screen.getIntent()).setup(state).get();
    }

    @Test
    public void dailyHourlyAndMonthlyScreensWorkAfterRotation() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000504", "pass1234");
        contact(8301, "جواد گچ کار");
        AppFlow.tap(main.findViewById(R.id.desktop2));
        AppFlow.tap(main.findViewById(R.id.layout_navigition_record));
        KarkardActivity chooser = AppFlow.next(KarkardActivity.class);
        Intent picked = new Intent().putExtra("ids_select_conatcts", new long[]{8301});

        open(chooser, R.id.layout_roozaneh, picked);
        // The rebuilt screen reuses the intent the chooser started it with, and its list must
        // still hold the contact's row.
        KarkardRoozanehActivity daily = recreate(AppFlow.next(KarkardRoozanehActivity.class));
        AppFlow.idle(1000);
        pickDay(daily, "day_", R.id.day_background);
        AppFlow.idle(500);
        RecyclerView rows = daily.findViewById(R.id.recycler_view);
        // With one contact the list has two rows, and row 1 is the one ticked.
        assertEquals(2, rows.getAdapter().getItemCount());
        AppFlow.tap(rows.getChildAt(1).findViewById(R.id.item_layout));
        AppFlow.tap(daily.findViewById(R.id.clear_layout));
        AppFlow.idle(1000);
        // One log, from the daily screen.
        assertEquals(1, activities());

        open(chooser, R.id.layout_saati, picked);
        KarkardSaatiActivity hourly = recreate(AppFlow.next(KarkardSaatiActivity.class));
        AppFlow.idle(1000);
        pickDay(hourly, "dayCell", R.id.dayLayout);
        AppFlow.idle(500);
        // The hourly screen is only checked for its rows after the rebuild. Nothing is sent from
        // it.
        assertEquals(2, ((RecyclerView) hourly.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        open(chooser, R.id.layout_mahaneh, picked);
        KarkardMahanehActivity monthly = recreate(AppFlow.next(KarkardMahanehActivity.class));
        AppFlow.idle(1000);
        pickCell(monthly, "month_", PersianCalendarUtils.today().getMonth(), R.id.month_background);
        AppFlow.idle(500);
        RecyclerView months = monthly.findViewById(R.id.recycler_karkard);
        assertEquals(2, months.getAdapter().getItemCount());
        AppFlow.tap(months.getChildAt(1).findViewById(R.id.layout_item));
        AppFlow.tap(monthly.findViewById(R.id.btn_submit));
        AppFlow.idle(1500);
        // The monthly log makes two, together with the daily one from above.
        assertEquals(2, activities());
    }
}
