package com.valvatec.safariar.valvatec.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.function.IntSupplier;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht.PardakhtActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_pardakht.SelectMozoPardakhtActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.select_nahve_pardakht.SelectNahvePardakhtActivity;

import testutil.AppFlow;

/** The steps the base-list pickers share: a picker's answer, its add screen's save, and the payment screen that opens them. */
public final class WidgetFlow {
    private WidgetFlow() {
    }

    /** Hands what the callee set as its result to the screen that started it. */
    public static void answer(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        AppFlow.idle(300);
    }

    /**
     * Lets a pager finish the page change that a tapped tab started: its smooth scroll advances
     * on drawn frames, which these tests do not draw, so each frame's step is run here.
     */
    public static void settle(ViewPager pager) {
        AppFlow.idle(700);
        pager.computeScroll();
        pager.computeScroll();
        AppFlow.idle(100);
    }

    /** Main screen -> add menu -> payment -> the given subject -> paid in cash or by cheque -> the payment screen. */
    public static PardakhtActivity openPayment(MainActivity main, int subjectRow, int channel) {
        AppFlow.tap(main.findViewById(R.id.desktop2));
        AppFlow.tap(main.findViewById(R.id.layout_navigition_price));
        SelectMozoPardakhtActivity subject = AppFlow.next(SelectMozoPardakhtActivity.class);
        AppFlow.tap(subject.findViewById(subjectRow));
        SelectNahvePardakhtActivity how = AppFlow.next(SelectNahvePardakhtActivity.class);
        AppFlow.tap(how.findViewById(channel));
        answer(subject, how);
        return AppFlow.next(PardakhtActivity.class);
    }

    /**
     * A default-list screen offering two items, both ticked: sending with both unticked is refused
     * and sends nothing; ticked again they are sent, and the screen answers the list that opened it.
     */
    public static void sendBothDefaults(Activity list, Activity defaults, int recycler, int item, int send, IntSupplier stored) {
        RecyclerView offered = defaults.findViewById(recycler);
        AppFlow.idleUntil(() -> offered.getChildCount() == 2);
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 2; i++)
                AppFlow.tap(offered.getChildAt(i).findViewById(item));
            AppFlow.tap(defaults.findViewById(send));
            if (round == 0) {
                AppFlow.idle(800);
                assertFalse(defaults.isFinishing());
                assertEquals(0, stored.getAsInt());
            }
        }
        AppFlow.idleUntil(defaults::isFinishing);
        answer(list, defaults);
    }

    /**
     * After a save on a list's add screen: without a name it stays open and nothing more is stored
     * than before; with one it closes, and the list, picking what was made, closes too. Tells which.
     */
    public static boolean saved(boolean named, Activity add, Activity list, int before, IntSupplier stored) {
        AppFlow.idle(800);
        if (!named) {
            assertFalse(add.isFinishing());
            assertEquals(before, stored.getAsInt());
            add.finish();
            return false;
        }
        assertTrue(add.isFinishing());
        answer(list, add);
        assertTrue(list.isFinishing());
        return true;
    }
}
