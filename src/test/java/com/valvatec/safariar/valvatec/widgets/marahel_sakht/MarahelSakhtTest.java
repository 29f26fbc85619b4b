/*
 * Follows the components test's flow with MarahelSakhtActivity and the backend's
 * constructionPhases collection: sign up, open a cash materials payment, switch on its items and
 * open the list from the first item row. WidgetFlow.sendBothDefaults fills the list with two
 * defaults. Then three names are tried on the add screen: the empty one is refused against a count
 * of 2, and after each real save the list is answered to the payment and reopened.
 */
package com.valvatec.safariar.valvatec.widgets.marahel_sakht;

import static com.valvatec.safariar.valvatec.widgets.WidgetFlow.answer;
import static com.valvatec.safariar.valvatec.widgets.WidgetFlow.saved;
import static com.valvatec.safariar.valvatec.widgets.WidgetFlow.openPayment;
import static com.valvatec.safariar.valvatec.widgets.WidgetFlow.sendBothDefaults;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.data2.UserSession;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht.PardakhtActivity;
import com.valvatec.safariar.valvatec.widgets.marahel_sakht.add.AddMarahelSakhtActivity;
import com.valvatec.safariar.valvatec.widgets.marahel_sakht.default_marahel_sakht.MarahelSakhtPishFarzActivity;
import com.valvatec.safariar.valvatec.widgets.marahel_sakht.list.MarahelSakhtActivity;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppFlow;

/**
 * Construction phases, picked for an item of a payment: the default list sends the chosen defaults
 * (none chosen is refused), and two phases made by hand reach the backend; a nameless one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MarahelSakhtTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * Counts the backend's constructionPhases records for the project of the current session.
     */
    private static int stored() {
        return Backend.records("projects/" + UserSession.getProjectId() + "/constructionPhases").size();
    }

    /**
     * Opens the phase list from the first row of the payment's item list. That row must already be
     * laid out, which the switch tap and idle in the test provide.
     */
    private static MarahelSakhtActivity openList(PardakhtActivity payment) {
        RecyclerView rows = payment.findViewById(R.id.recycler_rize_aghlam);
        AppFlow.tap(rows.getChildAt(0).findViewById(R.id.layoutSelectMarhale1));
        return AppFlow.next(MarahelSakhtActivity.class);
    }

    @Test
    public void addsDefaultAndOwnPhases() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000803", "pass1234");
        PardakhtActivity payment = openPayment(main, R.id.layout_kharid_masaleh, R.id.layout_naghdi);
        AppFlow.tap(payment.findViewById(R.id.layout_switch_rize_aghlam));
        AppFlow.idle(300);

        MarahelSakhtActivity list = openList(payment);
        // The empty list's action button leads to the defaults screen. Its own recycler, item and
        // submit ids are passed to sendBothDefaults.
        AppFlow.tap(list.findViewById(R.id.btn_empty_action));
        MarahelSakhtPishFarzActivity defaults = AppFlow.next(MarahelSakhtPishFarzActivity.class);
        sendBothDefaults(list, defaults, R.id.marahelSakhtPishFarzRecycler, R.id.layout_item, R.id.marahelSakhtPishFarzSubmitButton, MarahelSakhtTest::stored);
        // Two defaults sent give two records and two rows in the list that got the defaults
        // screen's answer.
        assertEquals(2, stored());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // Two of the three names are saved, taking the count from 2 to 4; the empty one must
        // change nothing.
        for (String name : new String[]{"", "سفت کاری", "نما"}) {
            AppFlow.tap(list.findViewById(R.id.fab_add));
            AddMarahelSakhtActivity add = AppFlow.next(AddMarahelSakhtActivity.class);
            ((EditText) add.findViewById(R.id.addMarahelNameInput)).setText(name);
            AppFlow.tap(add.findViewById(R.id.addMarahelSubmitButton));
            // 2 is the count before any phase of the user's own, and a refused save must keep it.
            if (saved(!name.isEmpty(), add, list, 2, MarahelSakhtTest::stored)) {
                answer(payment, list);
                list = openList(payment);
            }
        }
        // Both checks expect 4, the two defaults plus the two named phases, read through the list
        // opened after the last save.
        assertEquals(4, stored());
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertTrue(Backend.records("projects/" + UserSession.getProjectId() + "/constructionPhases").toString().contains("سفت کاری"));
    }
}
