/*
 * Drives the version-check screen through three server answers in one test. It signs up, opens the
 * check from the settings tab and waits for the loading view to hide before reading the up-to-date
 * panel. It then stops the backend so the retry button lands on the error panel. Finally it
 * restarts the backend with the stored release raised, so the next retry shows the not-updated
 * panel. The release record is shared backend state, so it is edited under the Backend class
 * monitor and put back in a finally block.
 */
package com.valvatec.safariar.valvatec.miscellanies;

import static com.valvatec.safariar.valvatec.miscellanies.FeedbackTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.AppFlow.click;
import static testutil.AppFlow.idleUntil;
import static testutil.AppFlow.next;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.miscellanies.check_new_version.CheckUpdatingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.PersianNumbers;
import backend.Backend;
import testutil.AppFlow;

/**
 * The version check, from the settings tab: this build is the server's latest release, so the
 * screen says so with this version, the release's date and features; with the server away it shows
 * the error panel, and its button checks again, then finds a newer release.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdatingActivityTest {

    @Test
    public void showsTheLatestReleaseAndChecksAgainAfterAnError() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120001421", "pass1421");
        click(main, R.id.setting);
        // Gives the settings tab time to show before its check-update entry is clicked.
        AppFlow.idle(200);
        click(main, R.id.setting_check_update);
        CheckUpdatingActivity screen = next(CheckUpdatingActivity.class);
        // The check runs off the main flow; the loading view turning GONE marks the server's
        // answer as handled, so the panels can be read.
        idleUntil(() -> screen.findViewById(R.id.sendingView).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.updatedView).getVisibility());
        // The label is the localized "current version" text, a colon and this build's version in
        // Persian digits, so the expected string is built the same way.
        assertEquals(screen.getString(R.string.currentVersion) + ": " + PersianNumbers.toPersianDigitsString("1.0"), ((TextView) screen.findViewById(R.id.updatedVersion)).getText().toString());
        // This shows overload lays the window out before searching, so text inside lists counts.
        assertTrue(shows(screen, PersianNumbers.toPersianDigitsString("1405/01/01")));
        assertTrue(shows(screen, "گزارش چک‌ها"));

        // With the server stopped, the retry must end on the error panel and hide the up-to-date
        // panel.
        Backend.stop();
        click(screen, R.id.checkUpdateButton);
        idleUntil(() -> screen.findViewById(R.id.errorView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.updatedView).getVisibility());

        // a newer release published meanwhile: the not-updated panel, with its name and this build's
        Backend.start(0);
        // The first stored release is the one the screen compares against; raising its build
        // number to 2 makes the check report a newer release.
        JsonObject release = Backend.records("versions").get(0);
        try {
            // Every edit of a stored server record in these tests is made while holding the
            // Backend class monitor.
            synchronized (Backend.class) {
                release.addProperty("build_number", 2);
                release.addProperty("version_number", "1.1");
            }
            click(screen, R.id.checkUpdateButton);
            idleUntil(() -> screen.findViewById(R.id.notUpdatedView).getVisibility() == View.VISIBLE);
            // Both the newer release's name and this build's version are shown in Persian digits.
            assertEquals(PersianNumbers.toPersianDigitsString("1.1"), ((TextView) screen.findViewById(R.id.lastVersionName)).getText().toString());
            assertEquals(screen.getString(R.string.currentVersion) + ": " + PersianNumbers.toPersianDigitsString("1.0"), ((TextView) screen.findViewById(R.id.currentVersionNotUpdated)).getText().toString());
        } finally {
            // Restoring build 1 and version 1.0 even when an assertion fails keeps later tests
            // seeing this build as the latest.
            synchronized (Backend.class) {
                release.addProperty("build_number", 1);
                release.addProperty("version_number", "1.0");
            }
        }
    }
}
