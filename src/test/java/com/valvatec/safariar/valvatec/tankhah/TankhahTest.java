package com.valvatec.safariar.valvatec.tankhah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.accounting.PaymentChannel;
import app.data2.PaymentRepository;
import app.data2.TankhahRepository;
import app.data2.UserSession;
import app.database.gen.ConnectionRecord;
import app.database.gen.Schedule;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.tankhah.add.AddTankhahActivity;
import com.valvatec.safariar.valvatec.tankhah.list_tankhah.TankhahActivity;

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
import org.robolectric.annotation.Config;

import testutil.AppFlow;

/**
 * Petty cash: a tankhah is made from the payments no tankhah holds yet, through the main screen's
 * button; one without any selected payment is refused; the list shows what was made.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TankhahTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static long serverId = 9000;

    /** A cash payment as a sync would store it. */
    private static void payment(long amount, String date, String sharh) {
        ConnectionRecord pay = new ConnectionRecord();
        pay.setOwnerId(++serverId);
        pay.setParentId(UserSession.getProjectId());
        pay.setGroupId(UserSession.getUserId());
        pay.setPort(PaymentChannel.NAGHDI.getCode());
        pay.setStamp(amount);
        pay.setPath(date);
        pay.setHost(sharh);
        PaymentRepository.savePayment(pay);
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

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the add screen as the main screen's button does (no extras). */
    private static AddTankhahActivity openAdd() {
        AddTankhahActivity add = Robolectric.buildActivity(AddTankhahActivity.class).setup().get();
        AppFlow.idle(1000);
        return add;
    }

    @Test
    public void makesTwoTankhahsFromFreePaymentsAndRefusesAnEmptyOne() throws Exception {
        AppFlow.startBackend();
        send(new RegisterService("09120000201", null, null, "pass1234",
                new ActivityContext(org.robolectric.RuntimeEnvironment.getApplication()), "", null));
        send(new VerifyByOTP("09120000201", Backend.otp("09120000201"), null));
        Long project = UserSession.getProjectId();

        // Every free payment starts selected; unselected all, the validator stops it before the backend sees anything.
        payment(50000, "1403/02/01", "سیمان");
        AddTankhahActivity empty = openAdd();
        RecyclerView list = empty.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        list.findViewById(R.id.layout_select_all).performClick();
        AppFlow.idle(1000);
        empty.findViewById(R.id.layout_save).performClick();
        AppFlow.idle(1000);
        assertTrue(Backend.records("projects/" + project + "/imprests").isEmpty());
        empty.finish();

        for (int n = 1; n <= 2; n++) {
            if (n == 2) payment(30000, "1403/03/05", "آجر");
            AddTankhahActivity add = openAdd();
            add.findViewById(R.id.layout_save).performClick();
            AppFlow.idle(1000);
            assertEquals(n, Backend.records("projects/" + project + "/imprests").size());
            assertTrue(add.isFinishing());
        }

        List<Schedule> tankhahs = TankhahRepository.getTankhahs(project);
        assertEquals(2, tankhahs.size());
        assertEquals(2, tankhahs.get(1).getPriority());
        // Each payment now belongs to the tankhah it was made with; none is left free.
        assertEquals(1, PaymentRepository.loadPaymentsByTankhah(project, tankhahs.get(1).getStartId()).size());
        assertTrue(PaymentRepository.loadTankhahPayments(project).isEmpty());

        TankhahActivity screen = Robolectric.buildActivity(TankhahActivity.class).setup().get();
        AppFlow.idle(1000);
        RecyclerView rows = screen.findViewById(R.id.recycler_tankhah);
        assertEquals(2, rows.getAdapter().getItemCount());
        // With every payment in a tankhah, adding another is refused with a message.
        screen.findViewById(R.id.fab_add).performClick();
        AppFlow.idle(1000);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
