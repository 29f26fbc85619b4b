package com.valvatec.safariar.valvatec.widgets.mokhatab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import app.data2.UserSession;

import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.widgets.mokhatab.add.AddMokhatabActivity;
import com.valvatec.safariar.valvatec.widgets.mokhatab.list.MokhatabinActivity;

import backend.Backend;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppFlow;

/**
 * Contacts, opened from the reports tab: two contacts reach the backend, a nameless one is
 * refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class MokhatabTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppFlow.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static List<JsonObject> contacts() {
        return Backend.records("projects/" + UserSession.getProjectId() + "/contacts");
    }

    @Test
    public void addsTwoContactsAndRefusesANamelessOne() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000701", "pass1234");
        main.findViewById(R.id.report).performClick();
        AppFlow.idle(300);

        for (String name : new String[]{"", "علی رضایی", "شرکت بتن"}) {
            main.findViewById(R.id.contactRow).performClick();
            MokhatabinActivity list = AppFlow.next(MokhatabinActivity.class);
            list.findViewById(R.id.fabAdd).performClick();
            AddMokhatabActivity add = AppFlow.next(AddMokhatabActivity.class);

            ((EditText) add.findViewById(R.id.edt_first_name)).setText(name);
            add.findViewById(R.id.lay_contact_type).performClick();
            Dialog choice = ShadowDialog.getLatestDialog();
            ((ViewGroup) choice.findViewById(R.id.choice_list)).getChildAt(0).performClick();
            ((EditText) add.findViewById(R.id.edt_phone_1)).setText("09121234567");
            add.findViewById(R.id.btn_save).performClick();
            AppFlow.idle(500);

            if (name.isEmpty()) {
                assertFalse(add.isFinishing());
                assertEquals(0, contacts().size());
            } else {
                assertTrue(add.isFinishing());
            }
        }
        assertEquals(2, contacts().size());
        assertTrue(contacts().toString().contains("شرکت بتن"));
    }
}
