package com.valvatec.safariar.valvatec.karkard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.data2.UserSession;
import app.database.gen.Property;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.karkard.karkard.KarkardActivity;
import com.valvatec.safariar.valvatec.karkard.karkard_roozaneh.KarkardRoozanehActivity;
import com.valvatec.safariar.valvatec.main.main.MainActivity;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import testutil.AppFlow;

/**
 * Daily work log, from the main screen's record button: the two contacts picked get a day's work
 * each, which reaches the backend; saving with no row ticked sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class KarkardTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static void contact(long serverId, String name) {
        Property contact = new Property();
        contact.setId(serverId);
        contact.setProjectId(UserSession.getProjectId());
        contact.setTitle(name);
        com.valvatec.safariar.valvatec.base.MyApplication.getApiClient().getContactDao().insertOrReplace(contact);
    }

    private static int activities() {
        return Backend.records("projects/" + UserSession.getProjectId() + "/activities").size();
    }

    @Test
    public void logsADayForTwoContactsAndSendsNothingUnticked() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000501", "pass1234");
        contact(8001, "علی کارگر");
        contact(8002, "رضا بنا");

        main.findViewById(R.id.layout_navigition_record).performClick();
        KarkardActivity chooser = AppFlow.next(KarkardActivity.class);
        chooser.findViewById(R.id.layout_roozaneh).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(chooser).getNextStartedActivityForResult();
        shadowOf(chooser).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("ids_select_conatcts", new long[]{8001, 8002}));
        KarkardRoozanehActivity daily = AppFlow.next(KarkardRoozanehActivity.class);
        AppFlow.idle(1000);

        daily.findViewById(R.id.clear_layout).performClick();
        AppFlow.idle(1000);
        assertEquals(0, activities());

        RecyclerView rows = daily.findViewById(R.id.recycler_view);
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.getChildAt(1).findViewById(R.id.item_layout).performClick();
        rows.getChildAt(2).findViewById(R.id.item_layout).performClick();
        daily.findViewById(R.id.clear_layout).performClick();
        AppFlow.idle(1000);
        assertEquals(1, activities());
        assertTrue(Backend.records("projects/" + UserSession.getProjectId() + "/activities").toString().contains("8002"));
    }
}
