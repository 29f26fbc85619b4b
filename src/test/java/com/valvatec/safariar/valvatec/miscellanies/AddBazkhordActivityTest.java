package com.valvatec.safariar.valvatec.miscellanies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.add_baz_khord_mvp.AddBazkhordActivity;
import com.valvatec.safariar.valvatec.model.server.login_register.RegisterService;
import com.valvatec.safariar.valvatec.model.server.login_register.VerifyByOTP;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.data2.UserSession;
import backend.Backend;
import context.ActivityContext;
import context.BazkhordEntity;
import topic.TopicDetail;
import ui.validation.ValidationError;

/**
 * The feedback form as the SMS settings screen opens it (topic fixed by its key): a text is sent
 * to the server and handed back to the opener; an empty text is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBazkhordActivityTest {

    private static int users;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signUp() throws Exception {
        Backend.start(0);
        String phone = "0912000030" + users++;
        send(new RegisterService(phone, "Ali", "Rezaei", "secret1", new ActivityContext(context), "", null));
        send(new VerifyByOTP(phone, Backend.otp(phone), null));
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    private static void send(SendDataHandeler request) {
        Object[] done = new Object[1];
        request.setOnMessageResultServer(new com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer() {
            @Override public void onChangeStateSendData(List list) { }
            @Override public void onFinish(String m, com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum s) { done[0] = s; }
            @Override public void onFinishErrorCode(com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum c) { done[0] = c; }
            @Override public void onInvalidUser() { done[0] = "invalid user"; }
        });
        request.startSending();
        waitFor(() -> done[0] != null);
        assertEquals(com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum.FINAL_SUCCESS, done[0]);
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static List<JsonObject> feedbacks() {
        return Backend.records("users/" + UserSession.getUserId() + "/feedbacks");
    }

    private static AddBazkhordActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBazkhordActivity.class)
                .putExtra("key_topic_bazkhord", TopicDetail.SMS_BANK.getKey());
        return Robolectric.buildActivity(AddBazkhordActivity.class, intent).setup().get();
    }

    @Test
    public void sendsTheFeedbackAndHandsItBack() {
        BazkhordEntity[] result = new BazkhordEntity[1];
        AddBazkhordActivity.setOutputListener(entity -> result[0] = entity);
        AddBazkhordActivity screen = open();

        ((EditText) screen.findViewById(R.id.title_edit)).setText("The bank SMS of my branch is not read");
        screen.findViewById(R.id.save_layout).performClick();

        waitFor(screen::isFinishing);
        List<JsonObject> stored = feedbacks();
        assertEquals(1, stored.size());
        assertEquals("The bank SMS of my branch is not read", stored.get(0).get("text").getAsString());
        assertEquals(TopicDetail.SMS_BANK.getKey(), stored.get(0).get("feedback_title_tag").getAsString());
        assertEquals(stored.get(0).get("id").getAsLong(), result[0].getId());
    }

    @Test
    public void anEmptyTextIsRefusedAndNothingIsSent() {
        AddBazkhordActivity screen = open();

        ((EditText) screen.findViewById(R.id.title_edit)).setText("   ");
        screen.findViewById(R.id.save_layout).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(ValidationError.NECESSARY_TOZIHAT.getMessage(screen), ShadowToast.getTextOfLatestToast().toString());
        assertFalse(screen.isFinishing());
        assertTrue(feedbacks().isEmpty());
    }
}
