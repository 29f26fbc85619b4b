/*
 * Enters records the way the app does, either through its server request classes or by tapping
 * through its screens, and reads what the report lists show. FinancialReportsTest uses the same
 * static helpers. send blocks until a request reports its end and requires it to succeed. texts
 * and rowView lay a list out tall enough to bind many rows before reading them. The single test
 * signs up, enters two payments, a day's work for two contacts and two notes, then checks the
 * accounts review with its search, user filter and kinds list, the work-log review, and the notes
 * review with its search and filter.
 */
package com.valvatec.safariar.valvatec.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.AppFlow.click;
import static testutil.AppFlow.next;
import static testutil.AppFlow.type;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.data2.UserSession;
import app.database.gen.ItemRecord;
import app.database.gen.Property;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.karkard.karkard.KarkardActivity;
import com.valvatec.safariar.valvatec.karkard.karkard_roozaneh.KarkardRoozanehActivity;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.model.server.upload.ContactService;
import com.valvatec.safariar.valvatec.model.server.upload.SandoghService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.pardakht_daryaft.kholase_tarakonesh.KholasePardakhtDaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht.PardakhtActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.PaymentReceiptTest;
import com.valvatec.safariar.valvatec.report.moror_hesabha.moror_hesabha.MororeHesabhaActivity;
import com.valvatec.safariar.valvatec.report.moror_hesabha.moror_karkardha.MororeKarkardhaActivity;
import com.valvatec.safariar.valvatec.report.moror_hesabha.select_sabt_konandeh.SelectSabtKonandehActivity;
import com.valvatec.safariar.valvatec.report.moror_yaddashtha.filter_moror_yaddashtha.FilterMororYaddashtActivity;
import com.valvatec.safariar.valvatec.report.moror_yaddashtha.moror_yaddashtha.MororYaddashtHaActivity;
import com.valvatec.safariar.valvatec.yaddasht.add.AddYaddashtActivity;

import backend.Backend;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppFlow;

/**
 * The report tab's reviews of accounts, work logs and notes, each opened from the main screen
 * after two payments, a day's work of two contacts and two notes were entered as a user enters
 * them: each lists what was made, its search or filter narrows the list and a search that matches
 * nothing empties it. Also the helpers the other report tests enter their records with.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @AfterClass
    public static void stopBackend() {
        // Runs once after the class's last test.
        Backend.stop();
    }

    /** The project's default cash box, sent through the app's own request class. */
    static void defaultFund() {
        ItemRecord box = new ItemRecord();
        // The cash-box detail in the financial statement later lists the box by this name.
        box.setName("صندوق کارگاه");
        box.setEnabled(true);
        send(new SandoghService(box, TypeActionServerEnum.STORE));
    }

    /** A contact, sent through the app's own request class; gives its server id. */
    static long contact(String name) {
        Property person = new Property();
        // The contact is tied to the session's current project, so it must be created after
        // sign-up.
        person.setProjectId(UserSession.getProjectId());
        person.setTitle(name);
        ContactService sender = new ContactService(person, new ArrayList(), new ArrayList(), TypeActionServerEnum.STORE);
        send(sender);
        // The id is read only after send has returned, once the request has finished and
        // succeeded.
        return sender.getContactDB().getId();
    }

    static void send(SendDataHandeler sender) {
        // A one-element array lets the anonymous listener set the outcome that the polling loop
        // reads.
        StateSendDataToServerEnum[] state = new StateSendDataToServerEnum[1];
        sender.setOnMessageResultServer(new OnMessageResultServer() {
            @Override public void onChangeStateSendData(List list) { }
            @Override public void onFinish(String message, StateSendDataToServerEnum s) { state[0] = s; }
            // Error codes and an invalid user both count as FINAL_ERROR, so they fail the assert
            // below instead of leaving the wait to spin.
            @Override public void onFinishErrorCode(OnErrorCodeEnum e) { state[0] = StateSendDataToServerEnum.FINAL_ERROR; }
            @Override public void onInvalidUser() { state[0] = StateSendDataToServerEnum.FINAL_ERROR; }
        });
        sender.startSending();
        AppFlow.idleUntil(() -> state[0] != null);
        // Any end other than FINAL_SUCCESS fails the calling test at once.
        assertEquals(StateSendDataToServerEnum.FINAL_SUCCESS, state[0]);
    }

    /** A cash payment for materials from the default box, entered from the add menu. */
    static void pay(MainActivity main, String amount) {
        // layout_naghdi picks the cash variant. No contact is picked, and the description is a
        // fixed word followed by the amount.
        PaymentReceiptTest.startMaterialsPayment(main, R.id.layout_naghdi);
        PardakhtActivity pardakht = next(PardakhtActivity.class);
        type(pardakht, R.id.edt_mablagh, amount);
        type(pardakht, R.id.edt_sharh, "سیمان " + amount);
        click(pardakht, R.id.layout_save);
        AppFlow.idle(1000);
        // The save starts the summary screen, which is closed before the next entry.
        next(KholasePardakhtDaryaftActivity.class).finish();
    }

    /** A day's work for the given contacts, logged from the add menu's record button on the first day shown. */
    static void workDay(MainActivity main, long... contacts) {
        click(main, R.id.desktop2);
        click(main, R.id.layout_navigition_record);
        KarkardActivity chooser = next(KarkardActivity.class);
        click(chooser, R.id.layout_roozaneh);
        Intent picker = shadowOf(chooser).getNextStartedActivityForResult().intent;
        // The contact picker is never run. Its result is answered with all the given ids in one
        // long array under ids_select_conatcts.
        shadowOf(chooser).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("ids_select_conatcts", contacts));
        KarkardRoozanehActivity daily = next(KarkardRoozanehActivity.class);
        AppFlow.idle(1000);
        // A day is picked before the rows are tapped.
        firstDay(daily);
        AppFlow.idle(500);
        RecyclerView rows = daily.findViewById(R.id.recycler_view);
        // Rows are tapped from child 1 up to the number of contacts, one tap per contact, so child
        // 0 is not tapped.
        for (int i = 1; i <= contacts.length; i++) AppFlow.tap(rows.getChildAt(i).findViewById(R.id.item_layout));
        // The day is stored by this control, after which the screen is closed.
        click(daily, R.id.clear_layout);
        AppFlow.idle(1000);
        daily.finish();
    }

    private static void firstDay(FragmentActivity screen) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            // The pager keeps pages that are not on show; the one whose menu is visible and whose
            // view exists is taken as the month shown.
            if (!page.isMenuVisible() || page.getView() == null) continue;
            // Cells are looked up by the generated names day_0 to day_41, and the first visible
            // one is tapped.
            for (int i = 0; i < 42; i++) {
                View cell = page.getView().findViewById(screen.getResources().getIdentifier("day_" + i, "id", screen.getPackageName()));
                if (cell.getVisibility() == View.VISIBLE) {
                    AppFlow.tap(cell.findViewById(R.id.day_background));
                    return;
                }
            }
        }
        // Reached only when no shown page has a visible day cell.
        throw new AssertionError("no month on show");
    }

    /** Opens a report from the main screen's report tab. */
    static <T extends Activity> T report(MainActivity main, int row, Class<T> screen) {
        // The wait after next() gives the report time to load its rows before callers read them.
        tapReportRow(main, row);
        T opened = next(screen);
        AppFlow.idle(1500);
        return opened;
    }

    /** Taps a report's row on the main screen's report tab. */
    static void tapReportRow(MainActivity main, int row) {
        click(main, R.id.report);
        AppFlow.idle(200);
        // The report tab's fragment in main_container must already be attached, which the short
        // wait allows for.
        AppFlow.tap(main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView().findViewById(row));
    }

    /** The texts that the list's laid-out rows show in the given view. */
    static List<String> texts(Activity screen, int list, int text) {
        RecyclerView rows = screen.findViewById(list);
        int height = rows.getHeight();
        // Laying the list out 6000 px high binds rows below its real height, so rows under the
        // fold are read too. Rows past 6000 px would still be missed.
        lay(rows, 6000);
        List<String> found = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView view = rows.getChildAt(i).findViewById(text);
            // Rows that lack the view, or show it hidden, add nothing, so a search that matches
            // nothing gives an empty list.
            if (view != null && view.getVisibility() == View.VISIBLE) found.add(view.getText().toString());
        }
        // The real height is restored so that later taps and lay-outs see the list as the screen
        // shows it.
        lay(rows, height);
        return found;
    }

    /** Lays the list out at its own place and width, the given height high. */
    private static void lay(RecyclerView rows, int height) {
        // Both dimensions are measured as EXACTLY, keeping the list's own width and forcing the
        // given height, and the list keeps its top edge.
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getTop() + height);
    }

    /** The row that shows the text, scrolled into the list's own height as a finger scrolls it. */
    static View rowView(Activity screen, int list, int text, String shown) {
        RecyclerView rows = screen.findViewById(list);
        int height = rows.getHeight();
        lay(rows, 6000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView view = rows.getChildAt(i).findViewById(text);
            // The match is by containment, so an empty string matches the first bound row that has
            // the view.
            if (view != null && view.getText().toString().contains(shown)) {
                int position = rows.getChildAdapterPosition(rows.getChildAt(i));
                // The real height is restored and the list scrolled to the row, so the returned
                // view is the one a tap on the screen would hit.
                lay(rows, height);
                rows.scrollToPosition(position);
                lay(rows, height);
                // The scroll must have bound the row at that position; otherwise this line fails
                // with a null holder.
                return rows.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError(shown + " not shown");
    }

    @Test
    public void accountsWorkLogsAndNotesListWhatWasEntered() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120001301", "pass1234");
        defaultFund();
        pay(main, "250000");
        pay(main, "1300000");
        // Both contacts are created before the day is logged, and one day is logged for both of
        // them.
        workDay(main, contact("علی کارگر"), contact("رضا بنا"));
        click(main, R.id.layout_item_calendar);
        AppFlow.idle(300);
        for (String text : new String[]{"خرید سیمان", "تماس با پیمانکار"}) {
            click(main, R.id.calendar_add_note);
            AddYaddashtActivity note = next(AddYaddashtActivity.class);
            type(note, R.id.adyad_description_edit_text, text);
            click(note, R.id.thfr_add_button);
            AppFlow.idle(1000);
        }

        MororeHesabhaActivity accounts = report(main, R.id.accountsRow, MororeHesabhaActivity.class);
        // The payments are listed newest first: 1,300,000 was entered after 250,000.
        assertEquals(List.of("سیمان 1300000", "سیمان 250000"), texts(accounts, R.id.recycler_view, R.id.description_text));
        click(accounts, R.id.layout_sabt);
        // The search matches the digits inside descriptions, so only one payment remains.
        type(accounts, R.id.edt_search, "1300000");
        assertEquals(List.of("سیمان 1300000"), texts(accounts, R.id.recycler_view, R.id.description_text));
        type(accounts, R.id.edt_search, "بتن");
        assertEquals(List.of(), texts(accounts, R.id.recycler_view, R.id.description_text));
        click(accounts, R.id.layout_close);
        // The empty string matches the first row; its registrant layout opens the user picker.
        AppFlow.tap(rowView(accounts, R.id.recycler_view, R.id.name_sabt_konandeh_text, "").findViewById(R.id.sabt_konandeh_layout));
        SelectSabtKonandehActivity users = next(SelectSabtKonandehActivity.class);
        AppFlow.tap(rowView(users, R.id.select_sabt_konandeh_recyclerview, R.id.select_sabt_konandeh_item_naam, "۰۹۱۲۰۰۰۱۳۰۱")
                .findViewById(R.id.select_sabt_konandeh_item_linear));
        assertTrue(users.isFinishing());
        // The picker finished itself with a result. That result is handed to the accounts screen
        // here, because Robolectric does not deliver it on its own.
        shadowOf(accounts).receiveResult(users.getIntent(), shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
        AppFlow.idle(1000);
        assertEquals(2, texts(accounts, R.id.recycler_view, R.id.description_text).size());
        // Filtered to the signed-up user, both payments remain, and each names that user's phone
        // number in Persian digits.
        assertTrue(texts(accounts, R.id.recycler_view, R.id.name_sabt_konandeh_text).get(0).contains("۰۹۱۲۰۰۰۱۳۰۱"));
        AppFlow.tap(rowView(accounts, R.id.recycler_view, R.id.description_text, "سیمان 250000").findViewById(R.id.container));
        // Tapping a payment row starts the summary screen for that payment.
        assertEquals(KholasePardakhtDaryaftActivity.class.getName(),
                shadowOf(accounts).getNextStartedActivity().getComponent().getClassName());
        // The kinds list sits inside the first row. After its first radio button is tapped, the
        // list also holds both work entries.
        RecyclerView kinds = rowView(accounts, R.id.recycler_view, R.id.name_sabt_konandeh_text, "").findViewById(R.id.list);
        AppFlow.tap(kinds.getChildAt(0).findViewById(R.id.radio_button));
        AppFlow.idle(1000);
        assertTrue(texts(accounts, R.id.recycler_view, R.id.description_text).containsAll(List.of("سیمان 1300000",
                "روزانه - رضا بنا  - ۱ روز", "روزانه - علی کارگر  - ۱ روز")));
        AppFlow.tap(rowView(accounts, R.id.recycler_view, R.id.description_text, "علی").findViewById(R.id.container));
        MororeKarkardhaActivity work = next(MororeKarkardhaActivity.class);
        AppFlow.idle(1500);
        // The work review opened from one worker's row lists only that worker, and its sum label
        // shows a count of one.
        assertEquals(List.of("روزانه - علی کارگر "), texts(work, R.id.recyclerView, R.id.txtDescription));
        assertTrue(((TextView) work.findViewById(R.id.txtSumLabel)).getText().toString().contains("(۱)"));
        work.finish();
        accounts.finish();

        MororYaddashtHaActivity notes = report(main, R.id.notesRow, MororYaddashtHaActivity.class);
        // Notes are listed newest first.
        assertEquals(List.of("تماس با پیمانکار", "خرید سیمان"), texts(notes, R.id.notesRecyclerView, R.id.rowTitleText));
        click(notes, R.id.searchButton);
        type(notes, R.id.searchEditText, "پیمانکار");
        assertEquals(List.of("تماس با پیمانکار"), texts(notes, R.id.notesRecyclerView, R.id.rowTitleText));
        type(notes, R.id.searchEditText, "بتن");
        assertEquals(List.of(), texts(notes, R.id.notesRecyclerView, R.id.rowTitleText));
        click(notes, R.id.closeSearchButton);
        click(notes, R.id.filterButton);
        FilterMororYaddashtActivity filter = next(FilterMororYaddashtActivity.class);
        type(filter, R.id.filter_search_edit, "سیمان");
        click(filter, R.id.filter_save_linear);
        // The filter screen's search word keeps only the note that contains it.
        assertEquals(List.of("خرید سیمان"), texts(notes, R.id.notesRecyclerView, R.id.rowTitleText));
        click(notes, R.id.resetFilterButton);
        // Resetting the filter brings back both notes.
        assertEquals(2, texts(notes, R.id.notesRecyclerView, R.id.rowTitleText).size());
    }
}
