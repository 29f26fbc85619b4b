/*
 * Drives the transfer screen end to end under Robolectric, counting what the Backend holds under
 * the project's transfers path. Funds are written straight to local storage by fund, then chosen
 * on the screen by answering the picker's request in pick, so no picker screen runs. The test
 * signs up first, because fund and every backend path read the session's project and user ids. One
 * screen with bad input is tried and then finished. Two good transfers are then sent in a loop,
 * and the second carries a picture that is checked on its summary and removed through an edit.
 */
package com.valvatec.safariar.valvatec.enteghali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.data2.FundHelper;
import app.data2.UserSession;
import app.database.gen.ItemRecord;
import app.util.PersianNumbers;

import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.dialog.RecordDialogsTest;
import com.valvatec.safariar.valvatec.enteghali.enteghali.EnteghaliActivity;
import com.valvatec.safariar.valvatec.enteghali.kholase.KholaseEnteghaliActivity;
import com.valvatec.safariar.valvatec.main.main.MainActivity;

import backend.Backend;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppFlow;

/**
 * A transfer between two funds, opened from the main screen: two transfers reach the backend and
 * open their summaries, the second with its picture, which an edit then removes; an empty amount and the same fund on both sides are refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class EnteghaliTest {

    /**
     * Runs once, after all tests in the class have finished.
     */
    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static void fund(long serverId, String name) {
        // The server id goes into ownerId. It must match the id pick later hands back as
        // id_select_sandogh, which is 7001 or 7002 in the test.
        ItemRecord fund = new ItemRecord();
        fund.setOwnerId(serverId);
        fund.setParentId(UserSession.getProjectId());
        fund.setGroupId(UserSession.getUserId());
        fund.setName(name);
        FundHelper.updateFund(fund);
    }

    /** What the account picker hands back for a fund. */
    private static void pick(EnteghaliActivity screen, int side, long fundServerId) {
        AppFlow.tap(screen.findViewById(side));
        // The tap starts the picker. Its intent is taken here and answered directly with RESULT_OK
        // and the fund id, as if a fund had been chosen there.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        Intent result = new Intent().putExtra("id_select_sandogh", fundServerId);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, result);
        // Lets the screen handle the result before the next step taps anything.
        AppFlow.idle(1000);
    }

    /** The transfer screen, from the main screen's report bar. */
    public static EnteghaliActivity open(MainActivity main) {
        // The report bar's button is reached by tapping desktop2 first. next returns the screen
        // those taps started.
        AppFlow.tap(main.findViewById(R.id.desktop2));
        AppFlow.tap(main.findViewById(R.id.layout_navigition_report));
        return AppFlow.next(EnteghaliActivity.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int transfers() {
        // A refused send must leave this count unchanged.
        return Backend.records("projects/" + UserSession.getProjectId() + "/transfers").size();
    }

    @Test
    public void sendsTwoTransfersAndRefusesBadOnes() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000301", "pass1234");
        fund(7001, "صندوق دفتر");
        fund(7002, "صندوق کارگاه");

        // Fund 7001 is picked on both sides. The send is tried with no amount and then with
        // 120000, and neither try may send anything or close the screen.
        EnteghaliActivity bad = open(main);
        pick(bad, R.id.layout_az_sandogh, 7001);
        pick(bad, R.id.layout_az_sandogh_2, 7001);
        AppFlow.tap(bad.findViewById(R.id.type_select));
        AppFlow.idle(1000);
        assertEquals(0, transfers());
        ((EditText) bad.findViewById(R.id.txt_number)).setText("120000");
        AppFlow.tap(bad.findViewById(R.id.type_select));
        AppFlow.idle(1000);
        assertEquals(0, transfers());
        assertFalse(bad.isFinishing());
        // Finished by hand, because a refused send leaves the screen open, so the loop below
        // starts from new screens.
        bad.finish();

        for (String amount : new String[]{"250000", "90000"}) {
            EnteghaliActivity screen = open(main);
            ((EditText) screen.findViewById(R.id.txt_number)).setText(amount);
            pick(screen, R.id.layout_az_sandogh, 7001);
            pick(screen, R.id.layout_az_sandogh_2, 7002);
            if (amount.equals("90000")) // the receipt's picture, shown by the summary
                RecordDialogsTest.pickPicture(screen, R.id.image_1);
            AppFlow.tap(screen.findViewById(R.id.type_select));
            AppFlow.idle(1000);
            // A good send closes the transfer screen.
            assertTrue(screen.isFinishing());
            // A new transfer opens its summary: amount and both funds, read back from the database.
            KholaseEnteghaliActivity summary = AppFlow.next(KholaseEnteghaliActivity.class);
            AppFlow.idle(500);
            // The amount is compared in the form formatWithSeparators gives for the parsed long,
            // for example for 250000, not as it was typed.
            assertTrue(text(summary, R.id.txt_mablagh).contains(PersianNumbers.formatWithSeparators(Long.parseLong(amount))));
            assertTrue(text(summary, R.id.txt_az_mahal).contains("صندوق دفتر"));
            assertTrue(text(summary, R.id.txt_be_mahal).contains("صندوق کارگاه"));
            if (amount.equals("90000")) {
                // Index 1 is the 90000 transfer, because it is the second one sent in this loop.
                JsonObject sent = Backend.records("projects/" + UserSession.getProjectId() + "/transfers").get(1);
                RecordDialogsTest.opensFullImage(summary.findViewById(R.id.layout_image_1), sent);
                // edited from the summary's menu, the picture removed: gone from the summary and the stand-in's count
                AppFlow.tap(summary.findViewById(R.id.layout_share));
                AppFlow.tap(summary.findViewById(R.id.layout_edit));
                EnteghaliActivity edit = AppFlow.next(EnteghaliActivity.class);
                AppFlow.tap(edit.findViewById(R.id.delete_image_1));
                AppFlow.tap(edit.findViewById(R.id.type_select));
                // Runs until the edit screen is finishing, rather than for a set time.
                AppFlow.idleUntil(edit::isFinishing);
                // The edit's result is handed to the summary by hand, with the edit's own intent
                // as the request, so the summary gets what it would on return.
                shadowOf(summary).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
                AppFlow.idle(300);
                assertFalse(summary.findViewById(R.id.layout_paivast).isShown());
                // The transfer's images are found under the backend id taken from sent, and none
                // may remain after the edit.
                assertEquals(0, Backend.records("projects/" + UserSession.getProjectId() + "/transfers/" + sent.get("id") + "/images").size());
            }
            // Closed so the next pass opens a new screen from the main screen.
            summary.finish();
        }
        // Only the two good sends reached the backend. The refused tries added nothing, and the
        // edit did not add a third.
        assertEquals(2, transfers());
        List<JsonObject> sent = Backend.records("projects/" + UserSession.getProjectId() + "/transfers");
        assertTrue(sent.toString().contains("90000"));
        // Each send must carry its own uuid rather than reuse one.
        assertNotEquals(sent.get(0).get("uuid"), sent.get(1).get("uuid"));
    }
}
