package com.valvatec.safariar.valvatec.yaddasht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.data2.UserSession;

import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.yaddasht.add.AddYaddashtActivity;

import backend.Backend;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.AppFlow;

/**
 * Adding a note, as the calendar opens it for a day: two notes reach the backend, an empty text
 * is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AddYaddashtActivityTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static AddYaddashtActivity open() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddYaddashtActivity.class);
        intent.putExtra("tarikh_note", "1403/05/10");
        return Robolectric.buildActivity(AddYaddashtActivity.class, intent).setup().get();
    }

    private static List<JsonObject> notes() {
        return Backend.records("projects/" + UserSession.getProjectId() + "/notes");
    }

    @Test
    public void savesTwoNotesAndRefusesAnEmptyOne() throws Exception {
        AppFlow.signUpToMain("09120000101", "pass1234");

        for (String text : new String[]{"خرید سیمان", "تماس با پیمانکار"}) {
            AddYaddashtActivity screen = open();
            ((EditText) screen.findViewById(R.id.adyad_description_edit_text)).setText(text);
            screen.findViewById(R.id.thfr_add_button).performClick();
            AppFlow.idle(1000);
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        }
        assertEquals(2, notes().size());
        assertTrue(notes().toString().contains("تماس با پیمانکار"));

        AddYaddashtActivity empty = open();
        empty.findViewById(R.id.thfr_add_button).performClick();
        AppFlow.idle(1000);
        assertFalse(empty.isFinishing());
        assertEquals(2, notes().size());
    }
}
