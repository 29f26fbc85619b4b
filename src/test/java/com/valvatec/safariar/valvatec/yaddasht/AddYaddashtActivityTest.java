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
import context.ActivityContext;
import com.valvatec.safariar.valvatec.model.server.login_register.RegisterService;
import com.valvatec.safariar.valvatec.model.server.login_register.VerifyByOTP;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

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

    /** Signs up through the app's own server calls, as the sign-up and code screens run them. */
    private static void send(SendDataHandeler handler) {
        StateSendDataToServerEnum[] state = new StateSendDataToServerEnum[1];
        handler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override public void onChangeStateSendData(List<StateSendDataToServerEnum> list) { }
            @Override public void onFinish(String message, StateSendDataToServerEnum s) { state[0] = s; }
            @Override public void onFinishErrorCode(OnErrorCodeEnum e) { state[0] = StateSendDataToServerEnum.FINAL_ERROR; }
            @Override public void onInvalidUser() { state[0] = StateSendDataToServerEnum.FINAL_ERROR; }
        });
        handler.startSending();
        AppFlow.idleUntil(() -> state[0] != null);
        assertEquals(StateSendDataToServerEnum.FINAL_SUCCESS, state[0]);
    }

    private static List<JsonObject> notes() {
        return Backend.records("projects/" + UserSession.getProjectId() + "/notes");
    }

    @Test
    public void savesTwoNotesAndRefusesAnEmptyOne() throws Exception {
        AppFlow.startBackend();
        send(new RegisterService("09120000101", null, null, "pass1234",
                new ActivityContext(org.robolectric.RuntimeEnvironment.getApplication()), "", null));
        send(new VerifyByOTP("09120000101", Backend.otp("09120000101"), null));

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
