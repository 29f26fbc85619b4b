/*
 * Drives the app's request classes end to end against a local Backend, started with port 0 before
 * each test and stopped after it. Each test sends a request through send, or through a sync's own
 * start method, and then polls with waitFor, which idles the Robolectric main looper so that
 * callbacks posted to the main thread run. The outcome lands in a Result, or in a one-element
 * array written by a listener. The assertions then check that outcome together with UserSession,
 * the local repositories or Backend.records. Most tests sign up first, because the later requests
 * depend on the session's authorization header and project id.
 */
package com.valvatec.safariar.valvatec.model.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.data2.ContactRepository;
import app.data2.UserSession;
import app.database.gen.Property;
import backend.Backend;
import context.ActivityContext;

import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.miscellanies.NotificationTest;
import com.valvatec.safariar.valvatec.model.server.get_data.GetBank;
import com.valvatec.safariar.valvatec.model.server.login_register.LoginService;
import com.valvatec.safariar.valvatec.model.server.login_register.RegisterService;
import com.valvatec.safariar.valvatec.model.server.login_register.VerifyByOTP;
import com.valvatec.safariar.valvatec.model.server.sync.StateSyncInterface;
import com.valvatec.safariar.valvatec.model.server.sync.sync_base.SyncBase;
import com.valvatec.safariar.valvatec.model.server.sync.sync_detail.SyncDetail;
import com.valvatec.safariar.valvatec.model.server.upload.ContactService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultGetFromServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's own request classes, sent through NewRequestQue and Volley to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {

    /** What a send reported: the final state and message, an error code, or an invalid user. */
    static class Result implements OnMessageResultServer {
        /**
         * Set only by onFinish. It stays null until the request reports a final state, which is
         * how done tells a finished send from a pending one.
         */
        StateSendDataToServerEnum state;
        String message;
        OnErrorCodeEnum errorCode;
        /**
         * onInvalidUser sets only this flag, so a send that ends this way can leave state and
         * errorCode null.
         */
        boolean invalidUser;

        /**
         * Progress lists are ignored, because only the three ending callbacks decide done.
         */
        @Override
        public void onChangeStateSendData(List list) {
        }

        @Override
        public void onFinish(String message, StateSendDataToServerEnum state) {
            this.message = message;
            this.state = state;
        }

        @Override
        public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
            this.errorCode = errorCode;
        }

        @Override
        public void onInvalidUser() {
            invalidUser = true;
        }

        /**
         * True once any ending callback has fired, so waitFor stops at the first outcome of
         * whatever kind.
         */
        boolean done() {
            return state != null || errorCode != null || invalidUser;
        }
    }

    /**
     * The Robolectric application, wrapped in ActivityContext for requests that take a device
     * context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        // The last test calls start again itself to learn a port number.
        Backend.start(0);
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    /**
     * Polls for at most 20 seconds, idling the main looper between checks so that responses posted
     * there get delivered. With 5 ms sleeps that allows roughly 4000 checks. The final assert
     * fails the test if the condition never became true.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("no answer from the stand-in", done.getAsBoolean());
    }

    /**
     * The Result is registered before startSending, so no callback can fire unseen. Callers check
     * whichever field the request filled.
     */
    private static Result send(SendDataHandeler request) throws InterruptedException {
        Result result = new Result();
        request.setOnMessageResultServer(result);
        request.startSending();
        waitFor(result::done);
        return result;
    }

    /** Sign-up as the app does it: register, then the code that the SMS would carry. */
    private void signUp(String phone, String password) throws InterruptedException {
        // Registration has to succeed before verification, which sends the code that Backend.otp
        // returns for the same phone.
        assertEquals(StateSendDataToServerEnum.FINAL_SUCCESS, send(new RegisterService(phone, "Ali", "Rezaei", password,
                new ActivityContext(context), "", null)).state);
        assertEquals(StateSendDataToServerEnum.FINAL_SUCCESS, send(new VerifyByOTP(phone, Backend.otp(phone), null)).state);
    }

    @Test
    public void signUpAndAddContactReachTheBackend() throws Exception {
        signUp("09120000001", "secret1");
        // The header must exist after sign-up, because the contact upload below is sent as this
        // user.
        assertNotNull(UserSession.getAuthorizationHeader());

        Property contact = new Property();
        contact.setTitle("Karim");
        // STORE with two empty lists sends the contact with just its title. The service keeps the
        // saved record, which is read below.
        ContactService service = new ContactService(contact, new ArrayList<>(), new ArrayList<>(), TypeActionServerEnum.STORE);
        assertEquals(StateSendDataToServerEnum.FINAL_SUCCESS, send(service).state);

        // This is the backend's copy for the session's project, where the local title appears
        // under the key name.
        List<JsonObject> stored = Backend.records("projects/" + UserSession.getProjectId() + "/contacts");
        assertEquals(1, stored.size());
        assertEquals("Karim", stored.get(0).get("name").getAsString());
        // The local record's id must equal the id the server gave, so the upload's answer is
        // written back into the local copy.
        assertEquals(stored.get(0).get("id").getAsLong(), (long) service.getContactDB().getId());
    }

    @Test
    public void signInTakesTheRightPasswordOnly() throws Exception {
        signUp("09120000003", "secret3");
        ActivityContext device = new ActivityContext(context);
        // A wrong password ends in FINAL_ERROR rather than an error code, and the server's message
        // comes through as text.
        Result refused = send(new LoginService("09120000003", "wrong", device, null));
        assertEquals(StateSendDataToServerEnum.FINAL_ERROR, refused.state);
        assertEquals("شماره تلفن یا رمز عبور اشتباه است", refused.message);

        // Clearing the token first means the later header check proves that this login set one,
        // and not that sign-up's header was left behind.
        UserSession.clearUserToken();
        assertEquals(StateSendDataToServerEnum.FINAL_SUCCESS, send(new LoginService("09120000003", "secret3", device, null)).state);
        assertNotNull(UserSession.getAuthorizationHeader());
    }

    @Test
    public void baseSyncGetsTheProjectBack() throws Exception {
        signUp("09120000002", "secret2");
        // A one-element array, so the anonymous listener can write an outcome that the waitFor
        // lambda reads.
        final String[] outcome = new String[1];
        SyncBase sync = new SyncBase("device-1", "1");
        sync.setStateSyncInterface(outcome(outcome));
        sync.sendRequest();
        waitFor(() -> outcome[0] != null);
        assertEquals("success", outcome[0]);
        // The sync report is checked in a second wait, since onSuccess can fire before the backend
        // has recorded it.
        waitFor(() -> !Backend.records("reports/sync").isEmpty());
    }

    /** A state listener that keeps how a sync ended. */
    private static StateSyncInterface outcome(String[] outcome) {
        // Progress callbacks are ignored. Each ending callback writes its own value, so tests can
        // assert "success" or compare exact error text.
        return new StateSyncInterface() {
            public void onChangeSaveData(int save, int all) { }
            public void onAllData(int allData) { }
            public void onChangeSizeData(int size, int all) { }
            public void onSuccess(String message) { outcome[0] = "success"; }
            public void onInvalidUser() { outcome[0] = "invalid user"; }
            public void onInvalidProject(String error) { outcome[0] = error; }
            public void onErrorCode(OnErrorCodeEnum code) { outcome[0] = code.name(); }
            public void onErrorMessage(String error) { outcome[0] = error; }
            public void onNotFountCurrentProject() { outcome[0] = "no project"; }
        };
    }

    @Test
    public void detailSyncBringsTheProjectsRecordsBack() throws Exception {
        signUp("09120000006", "secret6");
        Property contact = new Property();
        contact.setTitle("Nader");
        ContactService service = new ContactService(contact, new ArrayList<>(), new ArrayList<>(), TypeActionServerEnum.STORE);
        assertEquals(StateSendDataToServerEnum.FINAL_SUCCESS, send(service).state);
        Long projectId = UserSession.getProjectId();
        Long serverId = service.getContactDB().getId();
        // Deleting the local contacts makes the later lookup prove that the record came back
        // through the detail sync, not from the upload.
        ContactRepository.deleteContactsByProject(projectId);
        assertNull(ContactRepository.findContactByServerId(projectId, serverId));

        final String[] outcome = new String[1];
        SyncDetail sync = new SyncDetail("device-2", "1", projectId);
        sync.setStateSyncInterface(outcome(outcome));
        sync.sendSyncRequest();
        waitFor(() -> outcome[0] != null);
        assertEquals("success", outcome[0]);
        assertEquals("Nader", ContactRepository.findContactByServerId(projectId, serverId).getTitle());

        // two more members join the free project, which allows two users: its sync refuses it
        for (String phone : new String[]{"09120000061", "09120000062"}) {
            // Each guest signs up, gets an invitation sent with the owner's header and project id,
            // and accepts it. The accept path uses the id of the first notification under
            // guest[2], and guest[0] is sent with that request.
            String[] guest = NotificationTest.signUp(phone, "Guest");
            NotificationTest.invite(new String[]{UserSession.getAuthorizationHeader(), String.valueOf(projectId)}, phone);
            NotificationTest.post("acceptInvitation/" + Backend.records("users/" + guest[2] + "/notifications").get(0).get("id").getAsLong(), guest[0]);
        }
        // Reset, so the wait below sees the second sync's outcome instead of the first one's
        // success.
        outcome[0] = null;
        sync = new SyncDetail("device-2", "1", projectId);
        sync.setStateSyncInterface(outcome(outcome));
        sync.sendSyncRequest();
        waitFor(() -> outcome[0] != null);
        // The refusal reaches the listener as text, so the outcome is the message itself.
        assertEquals("شمار کاربران این پروژه از حد طرح رایگان بیشتر است", outcome[0]);
    }

    @Test
    public void unknownTokenMakesAnInvalidUser() throws Exception {
        signUp("09120000004", "secret4");
        // Overwriting the current user's notes gives the next request a value the backend does not
        // accept, and the request must then report onInvalidUser.
        UserSession.getCurrentUser().setNotes("not-a-token");
        final boolean[] invalid = new boolean[1];
        GetBank banks = new GetBank();
        banks.setOnResultGetFromServer(new OnResultGetFromServer() {
            public void totalPage(int totalPage) { }
            public void successPage(int page, int totalPage) { }
            public void errorPage(int page, int totalPage) { }
            public void errorCodePage(int page, int totalPage, OnErrorCodeEnum code) { }
            public void success() { }
            public void error() { }
            public void onInvalidUser() { invalid[0] = true; }
        });
        // Only onInvalidUser is recorded. waitFor fails the test if it does not fire within the
        // limit.
        banks.start();
        waitFor(() -> invalid[0]);
    }

    @Test
    public void unreachableBackendGivesAnErrorCode() throws Exception {
        // Starting and then stopping a server yields a port with nothing listening. The
        // backend.url property then points the login there, so it cannot connect.
        int port = Backend.start(0);
        Backend.stop();
        System.setProperty("backend.url", "http://127.0.0.1:" + port);
        Result result = send(new LoginService("09120000005", "x", new ActivityContext(context), null));
        // The connection failure comes back through onFinishErrorCode as KHATA_DAR_ERTEBAT, with
        // no final state.
        assertEquals(OnErrorCodeEnum.KHATA_DAR_ERTEBAT, result.errorCode);
    }
}
