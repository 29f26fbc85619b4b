package com.valvatec.safariar.valvatec.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.project.add_project.AddProjectActivity;
import com.valvatec.safariar.valvatec.project.list_project.ProjectActivity;
import com.valvatec.safariar.valvatec.project.ostan.OstanActivity;
import com.valvatec.safariar.valvatec.project.shahr.ShahrActivity;
import com.valvatec.safariar.valvatec.project.unit_money.UnitMoneyActivity;

import backend.Backend;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppFlow;

/**
 * Projects: a new project is filled in through the state, city and currency pickers and the type
 * choice, and reaches the backend; one without a name is refused; the project list shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** Opens the picker the screen started, taps its first row and hands its answer back. */
    private static void pickFirst(Activity parent, Class<? extends Activity> picker, int listId, int rowId) {
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(picker, started.intent).setup().get();
        AppFlow.idle(1000);
        RecyclerView list = screen.findViewById(listId);
        assertTrue(list.getAdapter().getItemCount() > 0);
        list.getChildAt(0).findViewById(rowId).performClick();
        assertTrue(screen.isFinishing());
        shadowOf(parent).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppFlow.idle(1000);
    }

    private static List<JsonObject> projects() {
        return Backend.records("projects");
    }

    @Test
    public void addsTwoProjectsThroughThePickersAndRefusesANamelessOne() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000401", "pass1234");
        int before = projects().size();

        for (String name : new String[]{"", "برج آفتاب", "ویلای شمال"}) {
            main.findViewById(R.id.add_item).performClick();
            AddProjectActivity add = AppFlow.next(AddProjectActivity.class);
            ((EditText) add.findViewById(R.id.editNameProject)).setText(name);

            add.findViewById(R.id.layoutNoeProject).performClick();
            Dialog choice = ShadowDialog.getLatestDialog();
            ((ViewGroup) choice.findViewById(R.id.choice_list)).getChildAt(0).performClick();

            add.findViewById(R.id.layoutOstan).performClick();
            pickFirst(add, OstanActivity.class, R.id.recycler_view, R.id.item_container);
            pickFirst(add, ShahrActivity.class, R.id.recycler_shahr, R.id.item_container);
            add.findViewById(R.id.layoutUnit).performClick();
            pickFirst(add, UnitMoneyActivity.class, R.id.recyclerUnitMoney, R.id.layoutUnitItem);

            add.findViewById(R.id.buttonSave).performClick();
            AppFlow.idle(1000);
            if (name.isEmpty()) {
                assertFalse(add.isFinishing());
                assertEquals(before, projects().size());
                add.finish();
            }
        }
        assertEquals(before + 2, projects().size());
        assertTrue(projects().toString().contains("ویلای شمال"));

        main.findViewById(R.id.project_layout).performClick();
        ProjectActivity list = AppFlow.next(ProjectActivity.class);
        AppFlow.idle(1000);
        RecyclerView rows = list.findViewById(R.id.rcv_project);
        assertNotNull(rows);
        assertTrue(rows.getAdapter().getItemCount() >= 3);
    }
}
