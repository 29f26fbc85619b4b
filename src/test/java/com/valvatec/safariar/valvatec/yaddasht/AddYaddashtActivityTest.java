/*
 * Signs up and reaches the main screen through AppFlow, then opens the note screen from the
 * calendar tab three times: twice with a text, once empty. After each tap the test idles the main
 * looper so the save request can reach Backend and its answer can be handled before anything is
 * checked. Saved notes are checked in two places: Backend's records under the session project's
 * notes path, and YaddashtRepository for the day that the screen was opened with.
 */
package com.valvatec.safariar.valvatec.yaddasht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import app.data2.UserSession;
import app.data2.YaddashtRepository;

import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.yaddasht.add.AddYaddashtActivity;

import backend.Backend;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppFlow;

/**
 * Adding a note from the main screen's calendar tab: two notes reach the backend and the local
 * database under the selected day, an empty text is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AddYaddashtActivityTest {

    /**
     * Runs once after every test of the class: AppFlow.register starts Backend for each sign-up,
     * and a second start reuses the server already running.
     */
    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** The calendar tab's add button opens a note on the day it has selected (today). */
    private static AddYaddashtActivity open(MainActivity main) {
        // AppFlow.tap asserts that the button is shown and laid out before clicking it. next waits
        // for the intent that starts the note screen and builds the screen from that intent, so
        // its extras reach it.
        AppFlow.tap(main.findViewById(R.id.calendar_add_note));
        return AppFlow.next(AddYaddashtActivity.class);
    }

    private static List<JsonObject> notes() {
        // Backend.records answers with a new list on each call, so every use below reads what is
        // stored at that moment.
        return Backend.records("projects/" + UserSession.getProjectId() + "/notes");
    }

    @Test
    public void savesTwoNotesAndRefusesAnEmptyOne() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000111", "pass1234");
        // The calendar tab must be on show and laid out, hence the idle, before tap accepts its
        // add button as shown.
        AppFlow.tap(main.findViewById(R.id.layout_item_calendar));
        AppFlow.idle(300);

        // Both passes open the screen on the same selected day, so the value kept from the last
        // pass also stands for the first note.
        String day = null;
        for (String text : new String[]{"خرید سیمان", "تماس با پیمانکار"}) {
            AddYaddashtActivity screen = open(main);
            day = screen.getIntent().getStringExtra("tarikh_note");
            ((EditText) screen.findViewById(R.id.adyad_description_edit_text)).setText(text);
            AppFlow.tap(screen.findViewById(R.id.thfr_add_button));
            // Gives the save request time to reach Backend and its answer time to close the
            // screen; isFinishing is checked only after that.
            AppFlow.idle(1000);
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        }
        assertEquals(2, notes().size());
        assertTrue(notes().toString().contains("تماس با پیمانکار"));
        // Each note gets its own uuid; two equal ones would mean the second save overwrote or
        // copied the first.
        assertNotEquals(notes().get(0).get("uuid"), notes().get(1).get("uuid"));
        // The local database must hold both notes under the same day that the screen was opened
        // with.
        assertEquals(2, YaddashtRepository.getNotesByDate(UserSession.getProjectId(), day).size());

        // No text is set here: the save must be refused on the screen itself, which stays open,
        // and the backend count stays at 2.
        AddYaddashtActivity empty = open(main);
        AppFlow.tap(empty.findViewById(R.id.thfr_add_button));
        AppFlow.idle(1000);
        assertFalse(empty.isFinishing());
        assertEquals(2, notes().size());
    }
}
