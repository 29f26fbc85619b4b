package com.valvatec.safariar.valvatec.tankhah;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.accounting.PaymentChannel;
import app.data2.PaymentRepository;
import app.data2.TankhahRepository;
import app.data2.UserSession;
import app.database.gen.ConnectionRecord;
import app.database.gen.Schedule;
import app.util.PersianNumbers;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.dialog.SharedDialogsTest;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.tankhah.add.AddTankhahActivity;
import com.valvatec.safariar.valvatec.tankhah.filter_tankhah.FilterAddTankhahActivity;
import com.valvatec.safariar.valvatec.tankhah.kholase.KholaseTankhahActivity;
import com.valvatec.safariar.valvatec.tankhah.list_tankhah.TankhahActivity;

import backend.Backend;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.AppFlow;

/**
 * Petty cash, switched on in the project settings, from the main screen: a tankhah is made from the payments no tankhah holds yet (the
 * filter screen hands the chosen ones back), its summary opens; one without any selected payment
 * is refused; the reports tab lists what was made and opens a summary.
 */
@RunWith(RobolectricTestRunner.class)
public class TankhahTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static long serverId = 9000;

    /** A cash payment as a sync would store it. */
    private static void payment(long amount, String date, String sharh) {
        ConnectionRecord pay = new ConnectionRecord();
        pay.setOwnerId(++serverId);
        pay.setParentId(UserSession.getProjectId());
        pay.setGroupId(UserSession.getUserId());
        pay.setPort(PaymentChannel.NAGHDI.getCode());
        pay.setStamp(amount);
        pay.setPath(date);
        pay.setHost(sharh);
        PaymentRepository.savePayment(pay);
    }

    /** The laid-out row of the list at the given position. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
    }

    private static AddTankhahActivity openAdd(MainActivity main) {
        AppFlow.tap(main.findViewById(R.id.desktop2));
        AppFlow.tap(main.findViewById(R.id.tankhah_layout));
        AddTankhahActivity add = AppFlow.next(AddTankhahActivity.class);
        AppFlow.idle(1000);
        return add;
    }

    private static int imprests() {
        return Backend.records("projects/" + UserSession.getProjectId() + "/imprests").size();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void makesTwoTankhahsFromFreePaymentsAndRefusesEmptyOnes() throws Exception {
        MainActivity main = SharedDialogsTest.pettyCashOn(AppFlow.signUpToMain("09120000211", "pass1234"));
        Long project = UserSession.getProjectId();

        // With no free payment the main screen's button opens nothing.
        drainStarted();
        AppFlow.tap(main.findViewById(R.id.desktop2));
        AppFlow.tap(main.findViewById(R.id.tankhah_layout));
        AppFlow.idle(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Every free payment starts selected; unselected all, the validator stops it before the backend sees anything.
        payment(50000, "1403/02/01", "سیمان");
        long cement = serverId;
        payment(30000, "1403/03/05", "آجر");
        AddTankhahActivity empty = openAdd(main);
        AppFlow.tap(row(empty.findViewById(R.id.recycler_view), 3).findViewById(R.id.layout_select_all));
        AppFlow.idle(500);
        AppFlow.tap(empty.findViewById(R.id.layout_save));
        AppFlow.idle(1000);
        assertEquals(0, imprests());
        assertFalse(empty.isFinishing());
        empty.finish();

        // On the filter screen the later payment is unticked; it hands back only the cement payment.
        AddTankhahActivity add = openAdd(main);
        AppFlow.tap(row(add.findViewById(R.id.recycler_view), 2).findViewById(R.id.layout_filter));
        Intent toFilter = shadowOf(add).getNextStartedActivity();
        FilterAddTankhahActivity filter = Robolectric.buildActivity(FilterAddTankhahActivity.class, toFilter).setup().get();
        AppFlow.idle(1000);
        RecyclerView filtered = filter.findViewById(R.id.recycler_filter_tankhah);
        for (int position = 2; position <= 3; position++) {
            View item = row(filtered, position);
            if (((TextView) item.findViewById(R.id.text_item_sharh)).getText().toString().equals("آجر"))
                AppFlow.tap(item.findViewById(R.id.layout_item));
        }
        AppFlow.tap(filter.findViewById(R.id.text_confirm_selection));
        assertTrue(filter.isFinishing());
        Intent chosen = shadowOf(filter).getResultIntent();
        assertArrayEquals(new long[]{cement}, chosen.getLongArrayExtra("id_pardakht_emal"));
        shadowOf(add).receiveResult(toFilter, Activity.RESULT_OK, chosen);
        AppFlow.idle(500);
        AppFlow.tap(add.findViewById(R.id.layout_save));
        AppFlow.idle(1000);
        assertEquals(1, imprests());
        assertTrue(add.isFinishing());
        // A new tankhah opens its summary: the payments it holds.
        KholaseTankhahActivity kholase = AppFlow.next(KholaseTankhahActivity.class);
        AppFlow.idle(500);
        assertEquals(PersianNumbers.formatSigned(-50000), text(kholase, R.id.text_total_payments));
        kholase.finish();

        // The payment left out goes into the second tankhah.
        AddTankhahActivity second = openAdd(main);
        AppFlow.tap(second.findViewById(R.id.layout_save));
        AppFlow.idle(1000);
        assertEquals(2, imprests());
        kholase = AppFlow.next(KholaseTankhahActivity.class);
        AppFlow.idle(500);
        assertEquals(PersianNumbers.formatSigned(-30000), text(kholase, R.id.text_total_payments));
        kholase.finish();

        List<Schedule> tankhahs = TankhahRepository.getTankhahs(project);
        assertEquals(2, tankhahs.size());
        assertEquals(2, tankhahs.get(1).getPriority());
        // Each payment now belongs to the tankhah it was made with; none is left free.
        assertEquals(1, PaymentRepository.loadPaymentsByTankhah(project, tankhahs.get(1).getStartId()).size());
        assertTrue(PaymentRepository.loadTankhahPayments(project).isEmpty());

        // The reports tab lists both; a row opens its summary; adding another is refused with a message.
        AppFlow.tap(main.findViewById(R.id.report));
        AppFlow.idle(300);
        AppFlow.tap(main.findViewById(R.id.tankhahRow));
        TankhahActivity screen = AppFlow.next(TankhahActivity.class);
        AppFlow.idle(1000);
        RecyclerView rows = screen.findViewById(R.id.recycler_tankhah);
        assertEquals(2, rows.getAdapter().getItemCount());
        AppFlow.tap(row(rows, 0).findViewById(R.id.lin_item));
        KholaseTankhahActivity summary = AppFlow.next(KholaseTankhahActivity.class);
        AppFlow.idle(500);
        String total = text(summary, R.id.text_total_payments);
        assertTrue(total.equals(PersianNumbers.formatSigned(-50000)) || total.equals(PersianNumbers.formatSigned(-30000)));
        AppFlow.tap(screen.findViewById(R.id.fab_add));
        AppFlow.idle(1000);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void firstTankhahNumberTooLongForAnIntKeepsTheScreen() throws Exception {
        MainActivity main = SharedDialogsTest.pettyCashOn(AppFlow.signUpToMain("09120000212", "pass1234"));
        payment(40000, "1403/04/01", "گچ");
        AddTankhahActivity add = openAdd(main);
        // The first tankhah's number is editable; eleven digits do not fit an int.
        ((TextView) row(add.findViewById(R.id.recycler_view), 0).findViewById(R.id.edit_shomare_tankhah)).setText("99999999999");
        AppFlow.idle(300);
        AppFlow.tap(add.findViewById(R.id.layout_save));
        AppFlow.idle(1000);
        assertEquals(1, imprests());
        assertEquals(1, ((Schedule) TankhahRepository.getTankhahs(UserSession.getProjectId()).get(0)).getPriority());
    }
}
