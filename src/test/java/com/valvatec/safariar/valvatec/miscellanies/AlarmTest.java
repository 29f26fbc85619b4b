/*
 * Each test starts the test backend, registers and verifies a new user through the app's own
 * request classes, and stores a payment with a cheque reminder through PaymentRepository. Storing
 * it schedules an alarm, which fireAlarm reads from the shadow AlarmManager and delivers to
 * NotificationReceiver by hand. From there the tests follow the alarm screen, its sound service,
 * the delayed notification, the reminder list and the remind-again dialog, using shadow media info
 * and looper time to make playback and delays happen. The backend is stopped after every test.
 */
package com.valvatec.safariar.valvatec.miscellanies;

import static com.valvatec.safariar.valvatec.miscellanies.FeedbackTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.miscellanies.alarm.receiver_and_worker.BackgroundSoundService;
import com.valvatec.safariar.valvatec.miscellanies.alarm.receiver_and_worker.NotificationReceiver;
import com.valvatec.safariar.valvatec.miscellanies.alarm.show_alarm.ShowAlaramActivity;
import com.valvatec.safariar.valvatec.miscellanies.alarm.yadavari.YadavaryActivity;
import com.valvatec.safariar.valvatec.model.server.login_register.RegisterService;
import com.valvatec.safariar.valvatec.model.server.login_register.VerifyByOTP;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.accounting.PaymentDirection;
import app.calendar.PersianDateUtils;
import app.accounting.TransferType;
import app.data2.CheckRepository;
import app.data2.PaymentRepository;
import app.data2.UserSession;
import app.database.gen.ConnectionRecord;
import app.database.gen.Member;
import app.util.PersianNumbers;
import backend.Backend;
import context.ActivityContext;
import testutil.AppFlow;

/**
 * A cheque reminder, stored the way the payment screen stores a payment with its cheque, sets an
 * alarm at its date and time; the alarm opens the alarm screen at once and posts the notification
 * a minute later, which opens the reminder list; the screen sounds the alarm until it is dismissed;
 * a cheque that has been cashed since raises nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    /**
     * Static and incremented after each use, so successive sign-ups in this class get different
     * last digits on the phone number.
     */
    private static int users;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signUp() throws Exception {
        Backend.start(0);
        String phone = "0912000049" + users++;
        // Registration and then verification with the code the backend issued for that number;
        // both must end in FINAL_SUCCESS before the test body runs.
        send(new RegisterService(phone, "Ali", "Rezaei", "secret1", new ActivityContext(context), "", null));
        send(new VerifyByOTP(phone, Backend.otp(phone), null));
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    private static void send(SendDataHandeler request) throws InterruptedException {
        // A one-element array lets the anonymous listener record the outcome; each of the three
        // endings writes it, and progress updates do not.
        Object[] done = new Object[1];
        request.setOnMessageResultServer(new OnMessageResultServer() {
            @Override public void onChangeStateSendData(List list) { }
            @Override public void onFinish(String m, StateSendDataToServerEnum s) { done[0] = s; }
            @Override public void onFinishErrorCode(OnErrorCodeEnum c) { done[0] = c; }
            // An invalid user is stored as a string, so it fails the assertion below distinctly
            // instead of looking like a timeout.
            @Override public void onInvalidUser() { done[0] = "invalid user"; }
        });
        request.startSending();
        // Polls for up to 15 seconds, idling the main looper each round so callbacks posted there
        // are delivered; on timeout done[0] stays null and the assertion fails.
        long end = System.currentTimeMillis() + 15000;
        while (done[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(StateSendDataToServerEnum.FINAL_SUCCESS, done[0]);
    }

    /** A payment of the signed-in user's project paid by a cheque with a reminder (as the payment screen stores it). */
    static void storeCheque(long id, String number, int state, String reminderDate) {
        // The payment id is derived from the cheque id: cheque 700 gets payment 500.
        storeCheque(id, id - 200, number, state, reminderDate);
    }

    private static void storeCheque(long id, long paymentId, String number, int state, String reminderDate) {
        // Project and user come from UserSession, so this only works after the sign-up in @Before.
        long projectId = UserSession.getProjectId();
        ConnectionRecord payment = new ConnectionRecord();
        payment.setOwnerId(paymentId);
        payment.setParentId(projectId);
        payment.setGroupId(UserSession.getUserId());
        payment.setStamp(2500000);
        // The cheque is a PARDAKHT-direction record linked to paymentId, carrying its number,
        // state and reminder day; 9 * 60 = 540 is the same value fireAlarm passes as the time.
        Member cheque = new Member(id, projectId, UserSession.getUserId(), PaymentDirection.PARDAKHT.getCode(), paymentId,
                "1405/10/01", number, state, reminderDate, 9 * 60L);
        // savePaymentBundle must report success; the four further lists are passed empty.
        assertTrue(PaymentRepository.savePaymentBundle(payment, cheque, new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>()));
    }

    /** The alarm that storing the cheque set, at its reminder time; the system hands it to the receiver. */
    private void fireAlarm() {
        // The trigger time of the next scheduled alarm must equal the reminder day at "540", the 9
        // * 60 that storeCheque gives each cheque.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(PersianDateUtils.toCalendar("1405/09/30", "540").getTimeInMillis(), alarm.getTriggerAtMs());
        // The alarm's PendingIntent must target NotificationReceiver; Robolectric does not fire
        // scheduled alarms, so the test calls onReceive with that intent itself.
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), broadcast.getComponent().getClassName());
        new NotificationReceiver().onReceive(context, broadcast);
    }

    @Test
    public void theReminderOpensTheAlarmScreenThenNotifies() {
        storeCheque(700L, "123456", TransferType.PASS_NASHODE.getCode(), "1405/09/30");
        fireAlarm();

        // The receiver starts the alarm screen right away.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShowAlaramActivity.class.getName(), opened.getComponent().getClassName());
        // The shadow media player needs media info to prepare any source, so every source is given
        // a length of 600000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        ShowAlaramActivity screen = Robolectric.buildActivity(ShowAlaramActivity.class, opened).setup().get();
        assertFalse(screen.isFinishing());
        // the screen sounds the alarm through the sound service
        Intent sound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BackgroundSoundService.class.getName(), sound.getComponent().getClassName());
        // The started service is run by hand with flags 0 and start id 1, because Robolectric does
        // not start services on its own.
        Robolectric.buildService(BackgroundSoundService.class, sound).create().startCommand(0, 1);
        // textShomareCheck must end with the cheque number in Persian digits.
        assertTrue(((TextView) screen.findViewById(R.id.textShomareCheck)).getText().toString()
                .endsWith(PersianNumbers.toPersianDigitsString("123456")));

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // No notification exists yet; 61 seconds of looper time passes the one-minute delay, after
        // which exactly one is posted and its text holds the number.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertTrue(shadowOf(posted.get(0)).getContentText().toString()
                .contains(PersianNumbers.toPersianDigitsString("123456")));

        // A tap on the notification opens the reminder list, which lists the cheque.
        Intent list = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(YadavaryActivity.class.getName(), list.getComponent().getClassName());
        YadavaryActivity reminders = Robolectric.buildActivity(YadavaryActivity.class, list).setup().get();
        // Idling lets the list load before its views are searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(reminders.getWindow().getDecorView(), PersianNumbers.toPersianDigitsString("123456")));

        // dismissing the alarm closes its screen and stops the sound
        AppFlow.tap(screen.findViewById(R.id.btnDismiss));
        assertTrue(screen.isFinishing());
        // Dismissing must also stop BackgroundSoundService.
        assertEquals(BackgroundSoundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void theReminderNotificationGoesAwayWhenTapped() {
        storeCheque(700L, "123456", TransferType.PASS_NASHODE.getCode(), "1405/09/30");
        fireAlarm();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Notification posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // Masking flags with FLAG_AUTO_CANCEL tests that one bit, whatever other flags are set.
        assertEquals(Notification.FLAG_AUTO_CANCEL, posted.flags & Notification.FLAG_AUTO_CANCEL);
    }

    @Test
    public void remindAgainSendsTheNewTimeAndTheChequeKeepsItsId() throws Exception {
        // The cheque is first created on the server through the payments endpoint so that it has a
        // server id; the local cheque is then stored with that id and the server payment id, so
        // remind-again refers to a record the backend knows.
        JsonObject cheque = new JsonObject(), payment = new JsonObject();
        cheque.addProperty("cheque_number", "123456");
        payment.add("cheque", cheque);
        NotificationTest.post("projects/" + UserSession.getProjectId() + "/payments", UserSession.getAuthorizationHeader(), payment);
        JsonObject stored = Backend.records("projects/" + UserSession.getProjectId() + "/payments").get(0);
        long chequeId = stored.getAsJsonObject("cheque").get("id").getAsLong();
        storeCheque(chequeId, stored.get("id").getAsLong(), "123456", TransferType.PASS_NASHODE.getCode(), "1405/09/30");
        fireAlarm();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        ShowAlaramActivity screen = Robolectric.buildActivity(ShowAlaramActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        AppFlow.tap(screen.findViewById(R.id.btnSetAgain));
        shadowOf(Looper.getMainLooper()).idle();
        // The remind-again picker is a DialogFragment found by its tag, and its confirm button
        // sets the new day.
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog_day_with_time_set_new");
        AppFlow.tap(picker.getDialog().findViewById(R.id.confirmButton));
        // Waits until the server's cheque holds a reminder_date; its id must not have changed.
        AppFlow.idleUntil(() -> stored.getAsJsonObject("cheque").has("reminder_date"));
        assertEquals(chequeId, stored.getAsJsonObject("cheque").get("id").getAsLong());
        AppFlow.idle(1000); // the answer is stored: the local cheque keeps its id too
        // The local cheque's reminder day is read through getPhone and must equal the day the
        // server stored.
        assertEquals(stored.getAsJsonObject("cheque").get("reminder_date").getAsString(), CheckRepository.findCheckByServerId(chequeId).getPhone());
    }

    @Test
    public void remindAgainStillSetsTheNewDayAfterRotation() {
        storeCheque(700L, "123456", TransferType.PASS_NASHODE.getCode(), "1405/09/30");
        fireAlarm();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        ActivityController<ShowAlaramActivity> alarm = Robolectric.buildActivity(ShowAlaramActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The picker is opened before recreate destroys and rebuilds the activity; the dialog is
        // then found again in the new instance by the same tag.
        AppFlow.tap(alarm.get().findViewById(R.id.btnSetAgain));
        shadowOf(Looper.getMainLooper()).idle();
        alarm.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ShowAlaramActivity screen = alarm.get();
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog_day_with_time_set_new");
        AppFlow.tap(picker.getDialog().findViewById(R.id.confirmButton));
        // Confirming in the rebuilt screen finishes it and stores the new day on the local cheque
        // found by server id 700.
        assertTrue(screen.isFinishing());
        assertEquals("1405/10/01", CheckRepository.findCheckByServerId(700L).getPhone());
    }

    @Test
    public void aCashedChequeRaisesNoAlarm() {
        // In the PASS_SHODE state the alarm is still scheduled and delivered, but no screen starts
        // and no notification appears after the minute.
        storeCheque(700L, "123456", TransferType.PASS_SHODE.getCode(), "1405/09/30");
        fireAlarm();

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void theDuePageStillListsTheDueChequesAfterRotation() {
        // Two uncashed cheques with different reminder days; only the one with the earlier day is
        // expected on the due page.
        storeCheque(700L, "111111", TransferType.PASS_NASHODE.getCode(), "1405/01/01");
        storeCheque(701L, "222222", TransferType.PASS_NASHODE.getCode(), "1407/01/01");
        // Built without an intent and recreated at once, as after a rotation.
        ActivityController<YadavaryActivity> reminders = Robolectric.buildActivity(YadavaryActivity.class).setup();
        reminders.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        YadavaryActivity screen = reminders.get();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this finds the page at position 1.
        View due = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1").getView();
        View decor = screen.getWindow().getDecorView();
        // Measuring and laying out the whole window at 1080 by 1920 makes the lists create their
        // rows, which the text checks need.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        assertTrue(shows(due, PersianNumbers.toPersianDigitsString("111111")));
        assertFalse(shows(due, PersianNumbers.toPersianDigitsString("222222")));
    }
}
