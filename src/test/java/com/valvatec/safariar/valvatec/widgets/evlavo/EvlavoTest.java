/*
 * Signs up, opens a cash tools payment, switches on its tools section and drives the
 * EvlavoActivity list opened from the first transaction row, counting the backend's tools records
 * for this project. Three names are tried on AddEvlavo. WidgetFlow.saved checks the refusal of the
 * empty name against a starting count of 0, and after each real save the list is answered to the
 * payment and reopened. Finally a tool is posted straight to the backend, and after AppFlow.reopen
 * it must appear in EvlavoRepository.
 */
package com.valvatec.safariar.valvatec.widgets.evlavo;

import static com.valvatec.safariar.valvatec.widgets.WidgetFlow.answer;
import static com.valvatec.safariar.valvatec.widgets.WidgetFlow.saved;
import static com.valvatec.safariar.valvatec.widgets.WidgetFlow.openPayment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.data2.EvlavoRepository;
import app.data2.UserSession;

import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.miscellanies.NotificationTest;
import com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht.PardakhtActivity;
import com.valvatec.safariar.valvatec.widgets.evlavo.add.AddEvlavo;
import com.valvatec.safariar.valvatec.widgets.evlavo.list.EvlavoActivity;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppFlow;

/**
 * Tools and machinery, picked for a row of a tools payment: two tools made by hand reach the
 * backend and the list; a nameless one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EvlavoTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * Counts the backend's tools records for the signed-in project. Nothing is stored before the
     * loop, so a refused name is compared against 0.
     */
    private static int stored() {
        return Backend.records("projects/" + UserSession.getProjectId() + "/tools").size();
    }

    /**
     * The row is read with getChildAt(0), so the tools switch tap and idle before the first call
     * must already have laid that row out.
     */
    private static EvlavoActivity openList(PardakhtActivity payment) {
        RecyclerView rows = payment.findViewById(R.id.recycler_tarakonesh_evlavo);
        AppFlow.tap(rows.getChildAt(0).findViewById(R.id.layoutSelectAbzar));
        return AppFlow.next(EvlavoActivity.class);
    }

    @Test
    public void addsTwoToolsAndRefusesANamelessOne() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000804", "pass1234");
        PardakhtActivity payment = openPayment(main, R.id.layout_kharid_abzar, R.id.layout_naghdi);
        AppFlow.tap(payment.findViewById(R.id.layout_switch_abzar_alat));
        AppFlow.idle(300);

        EvlavoActivity list = openList(payment);
        // The empty name comes first, so the refusal is checked before anything exists; the two
        // named tools then bring the count to 2.
        for (String name : new String[]{"", "بالابر", "بتونیر"}) {
            AppFlow.tap(list.findViewById(R.id.add_button));
            AddEvlavo add = AppFlow.next(AddEvlavo.class);
            ((EditText) add.findViewById(R.id.edt_name)).setText(name);
            AppFlow.tap(add.findViewById(R.id.btn_save));
            // Only non-empty names should save. A save closes both the add screen and the list, so
            // the list is reopened from the payment before the next name.
            if (saved(!name.isEmpty(), add, list, 0, EvlavoTest::stored)) {
                answer(payment, list);
                list = openList(payment);
            }
        }
        // Two saves give two records, and the list reopened after the last save must show both.
        assertEquals(2, stored());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.items_list)).getAdapter().getItemCount());
        assertTrue(Backend.records("projects/" + UserSession.getProjectId() + "/tools").toString().contains("بتونیر"));

        // the same user adds a tool on another phone, sent with no accounting codes: the next sync brings it here
        JsonObject tool = new JsonObject();
        tool.addProperty("name", "جرثقیل");
        tool.addProperty("project_id", UserSession.getProjectId());
        // The post goes straight to the backend rather than through the app. The record can reach
        // the local repository only by the sync after reopen, and it carries no accounting codes.
        NotificationTest.post("projects/" + UserSession.getProjectId() + "/tools", UserSession.getAuthorizationHeader(), tool);
        AppFlow.reopen();
        // The repository's contents are the failure message, so a miss shows what the sync did
        // bring.
        assertTrue(EvlavoRepository.getAmvalsByProject(UserSession.getProjectId()).toString(),
                EvlavoRepository.getAmvalsByProject(UserSession.getProjectId()).stream().anyMatch(t -> "جرثقیل".equals(t.getTitle())));
    }
}
