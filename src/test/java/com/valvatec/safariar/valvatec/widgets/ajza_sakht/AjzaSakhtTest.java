/*
 * Drives the app under Robolectric from sign-up to a cash materials payment, then into the
 * AjzaSakhtActivity list opened from the payment's first item row. It checks both the screens and
 * the backend's constructionComponents collection. The list is first filled from the defaults
 * screen through WidgetFlow.sendBothDefaults. Then three names are tried on AddAjzaSakhtActivity:
 * each picks a type from a dialog and, for every name but the third, a unit from UnitActivity.
 * WidgetFlow.saved tells whether a save went through; after one that did, the list has closed, so
 * its answer goes to the payment screen and the list is reopened for the next name.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.valvatec.safariar.valvatec.widgets.WidgetFlow.answer;
import static com.valvatec.safariar.valvatec.widgets.WidgetFlow.saved;
import static com.valvatec.safariar.valvatec.widgets.WidgetFlow.openPayment;
import static com.valvatec.safariar.valvatec.widgets.WidgetFlow.sendBothDefaults;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data2.UserSession;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht.PardakhtActivity;
import com.valvatec.safariar.valvatec.widgets.ajza_sakht.add.AddAjzaSakhtActivity;
import com.valvatec.safariar.valvatec.widgets.ajza_sakht.default_ajza_sakht.AjzaSakhtPishFarzActivity;
import com.valvatec.safariar.valvatec.widgets.ajza_sakht.list.AjzaSakhtActivity;
import com.valvatec.safariar.valvatec.widgets.ajza_sakht.unit_ajza_sakht.UnitActivity;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppFlow;

/**
 * Construction components, picked for an item of a payment: the default list sends the chosen
 * defaults (none chosen is refused), and two components made by hand, one with a unit from the
 * server's unit list, reach the backend; a nameless one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AjzaSakhtTest {

    /**
     * Runs once, after every test of the class has finished, and stops the backend these tests
     * post to.
     */
    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * Counts the backend records under this project's constructionComponents path. The project id
     * comes from the signed-in session, so this only means something after signUpToMain.
     */
    private static int stored() {
        return Backend.records("projects/" + UserSession.getProjectId() + "/constructionComponents").size();
    }

    /**
     * getChildAt(0) reads a row that is already laid out, so the item list must show at least one
     * row when this is called; the switch tap and idle before the first call provide that.
     */
    private static AjzaSakhtActivity openList(PardakhtActivity payment) {
        RecyclerView rows = payment.findViewById(R.id.recycler_rize_aghlam);
        AppFlow.tap(rows.getChildAt(0).findViewById(R.id.layoutSelectAjza1));
        return AppFlow.next(AjzaSakhtActivity.class);
    }

    @Test
    public void addsDefaultAndOwnComponents() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000802", "pass1234");
        PardakhtActivity payment = openPayment(main, R.id.layout_kharid_masaleh, R.id.layout_naghdi);
        // Turns on the payment's item section before its rows are read; the 300 ms idle lets those
        // rows lay out.
        AppFlow.tap(payment.findViewById(R.id.layout_switch_rize_aghlam));
        AppFlow.idle(300);

        AjzaSakhtActivity list = openList(payment);
        // The empty list offers a button to the defaults screen. sendBothDefaults then checks that
        // sending with nothing ticked stores nothing, and that sending both stores two.
        AppFlow.tap(list.findViewById(R.id.empty_state_button));
        AjzaSakhtPishFarzActivity defaults = AppFlow.next(AjzaSakhtPishFarzActivity.class);
        sendBothDefaults(list, defaults, R.id.recycler_view, R.id.item_container, R.id.send_button, AjzaSakhtTest::stored);
        // Two defaults sent means two backend records and two rows in the list that received the
        // defaults screen's answer.
        assertEquals(2, stored());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // The first name is empty and must be refused; the other two are saved, so the final count
        // is the 2 defaults plus 2 own components, which is 4.
        for (String name : new String[]{"", "تیرچه", "آجر"}) {
            AppFlow.tap(list.findViewById(R.id.add_button));
            AddAjzaSakhtActivity add = AppFlow.next(AddAjzaSakhtActivity.class);
            ((EditText) add.findViewById(R.id.editName)).setText(name);
            AppFlow.tap(add.findViewById(R.id.layoutNoe));
            Dialog types = ShadowDialog.getLatestDialog();
            // a material has a unit; "other" has none
            AppFlow.tap(((ViewGroup) types.findViewById(R.id.choice_list)).getChildAt(name.equals("آجر") ? 3 : 1));
            if (!name.equals("آجر")) {
                AppFlow.tap(add.findViewById(R.id.layoutVahedTedadNafarat));
                UnitActivity units = AppFlow.next(UnitActivity.class);
                RecyclerView unitList = units.findViewById(R.id.recycler_view);
                // The unit list comes from the server, so the test waits until both of its rows
                // are drawn before tapping the first.
                AppFlow.idleUntil(() -> unitList.getChildCount() == 2);
                AppFlow.tap(unitList.getChildAt(0).findViewById(R.id.layout_item));
                assertTrue(units.isFinishing());
                answer(add, units);
                // The add screen shows the picked unit only after answer has handed the unit
                // screen's result back to it.
                assertTrue(((TextView) add.findViewById(R.id.txtVahed)).getText().toString().contains("m2"));
            }
            AppFlow.tap(add.findViewById(R.id.btnAdd));
            // before is 2 because the two defaults are already stored, and a refused save must
            // leave that count unchanged. On success the list has closed too, so it is answered to
            // the payment and opened again.
            if (saved(!name.isEmpty(), add, list, 2, AjzaSakhtTest::stored)) {
                answer(payment, list);
                list = openList(payment);
            }
        }
        // Both checks expect 4, and the row count is read from the list opened last, after the
        // final save.
        assertEquals(4, stored());
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertTrue(Backend.records("projects/" + UserSession.getProjectId() + "/constructionComponents").toString().contains("تیرچه"));
    }
}
