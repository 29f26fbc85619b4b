/*
 * Exercises the notifications menu against the running backend, with helpers that call its HTTP
 * API the way other users' phones would: signing up, inviting, answering invitations and posting
 * announcements and notifications. The test seeds three invitations to this user, an invitation
 * this user sends that is accepted, two announcements, two advertisements and two cheques with
 * passed reminders. It then walks the menu's screens in order: reminders with search, the
 * notification list with its unread counts, invitations with one stale, one accepted and one
 * declined, and the announcements, read and then marked unread. Server records are read directly
 * to check each answer's effect.
 */
package com.valvatec.safariar.valvatec.miscellanies;

import static com.valvatec.safariar.valvatec.miscellanies.FeedbackTest.row;
import static com.valvatec.safariar.valvatec.miscellanies.FeedbackTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.AppFlow.click;
import static testutil.AppFlow.idleUntil;
import static testutil.AppFlow.next;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.miscellanies.alarm.yadavari.YadavaryActivity;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.bazkhord_mvp.BazkhrdActivity;
import com.valvatec.safariar.valvatec.miscellanies.firebase.detail.DetailFirebaseActivity;
import com.valvatec.safariar.valvatec.miscellanies.firebase.list.ListFirebaseActivity;
import com.valvatec.safariar.valvatec.miscellanies.notification.davatname_fragment_mvp.DavatnameFragment;
import com.valvatec.safariar.valvatec.miscellanies.notification.davatname_mvp.DavatnameActivity;
import com.valvatec.safariar.valvatec.miscellanies.notification.first_page_notification.FirstPageNotificationActivity;
import com.valvatec.safariar.valvatec.miscellanies.notification.notification_mvp.NotificationActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.accounting.TransferType;
import app.data2.ProjectRepository;
import app.data2.UserSession;
import app.util.PersianNumbers;
import backend.Backend;
import testutil.AppFlow;

/**
 * The notifications menu of the main screen: invitations from other users' projects, one
 * accepted, one declined and one that was answered meanwhile elsewhere (refused with a message),
 * and the answer to this user's own invitation; advertisements, one marked read; the server's
 * announcements, listed, opened and marked read; the reminders of passed cheques, searched.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /** A request to the stand-in from outside the app (another user's phone, the server's own staff). */
    public static JsonObject post(String path, String authorization, String... fields) throws Exception {
        JsonObject body = new JsonObject();
        // Fields come as name, value pairs, so the array is read two entries at a time.
        for (int i = 0; i < fields.length; i += 2)
            body.addProperty(fields[i], fields[i + 1]);
        return post(path, authorization, body);
    }

    public static JsonObject post(String path, String authorization, JsonObject body) throws Exception {
        // Paths are relative to the backend's api/v3 root.
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.url() + "/api/v3/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // A null authorization sends the request without that header, as register and verify are
        // called.
        if (authorization != null)
            c.setRequestProperty("Authorization", authorization);
        // Closing the stream through try-with-resources sends the whole body before the response
        // is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an error status, so a refused request raises an exception here
        // instead of returning a body; a successful response must be a JSON object.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Another user signs up on their own phone; gives their authorization, project id and user id. */
    public static String[] signUp(String phone, String name) throws Exception {
        // Registers with a fixed password, then verifies with the OTP the backend keeps for that
        // phone; the verify response carries the new user's own project.
        JsonObject user = post("register", null, "phone_number", phone, "password", "secret", "name", name, "family", "");
        JsonObject member = post("verify", null, "phone_number", phone, "otp", Backend.otp(phone)).getAsJsonObject("project");
        // The array is authorization header, project id and user id, in the order that invite and
        // the test index into.
        return new String[]{"Bearer " + user.getAsJsonObject("token").get("access_token").getAsString(),
                member.get("project_id").getAsString(), user.getAsJsonObject("data").get("id").getAsString()};
    }

    /** The owner invites that phone to their project; gives the membership's id. */
    public static long invite(String[] owner, String phone) throws Exception {
        // owner[0] authorizes the call and owner[1] names the project; data.id in the response is
        // the new membership.
        return post("projects/" + owner[1] + "/invite", owner[0], "phone_number", phone).getAsJsonObject("data").get("id").getAsLong();
    }

    /**
     * Scans every project membership for that id. 0 comes back both when none matches and when the
     * stored state is 0; below, 1 follows an accept and 0 a decline.
     */
    private static int state(long memberId) {
        for (JsonObject member : Backend.records("projectUsers"))
            if (member.get("id").getAsLong() == memberId)
                return member.get("state").getAsInt();
        return 0; // no membership
    }

    /** The first row of the list that shows the text. */
    private static View rowWith(View root, String text) {
        // Each check lays the rows out again, and the matching row is fetched once more to return
        // it.
        for (int i = 0; ; i++)
            if (shows(row(root, R.id.recycler_view, i), text))
                return row(root, R.id.recycler_view, i);
    }

    /** Taps the invitation from that inviter and answers it in the dialog that opens. */
    private static void answer(View invitations, String inviter, int button) {
        AppFlow.tap(rowWith(invitations, inviter).findViewById(R.id.content_layout));
        // The latest dialog Robolectric saw is the one the row tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppFlow.tap(dialog.findViewById(button));
    }

    @Test
    public void invitationsAreAnsweredAndAnnouncementsRead() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120001411", "pass1411");
        long me = UserSession.getUserId();
        String phone = null;
        // Finds this user's phone number by matching the session's user id in the users records.
        for (JsonObject user : Backend.records("users"))
            if (user.get("id").getAsLong() == me)
                phone = user.get("phone_number").getAsString();
        // Each inviter signs up and owns a project; the returned membership ids track each
        // invitation's state on the server.
        long first = invite(signUp("09120001412", "Sara"), phone);
        long second = invite(signUp("09120001413", "Reza"), phone);
        long third = invite(signUp("09120001414", "Nima"), phone);
        String auth = UserSession.getAuthorizationHeader();
        // this user invites Mina, who accepts on her phone
        String[] mina = signUp("09120001415", "Mina");
        // The session's own authorization and project id make this user the inviter this time.
        invite(new String[]{auth, String.valueOf(UserSession.getProjectId())}, "09120001415");
        // The invited user's first notification is taken as the invitation and accepted with that
        // user's token; the list below counts this answer for this user.
        post("acceptInvitation/" + Backend.records("users/" + mina[2] + "/notifications").get(0).get("id").getAsLong(), mina[0]);
        post("announcements", auth, "title", "Version 2 is out", "text", "Cheque reports are faster");
        post("announcements", auth, "title", "Server upkeep", "text", "Friday 2 to 4 the server rests");
        // and two advertisements among the notifications
        for (String title : new String[]{"Spring discount", "Training videos"}) {
            JsonObject note = new JsonObject(), data = new JsonObject();
            data.addProperty("title", title);
            data.addProperty("message", title + ": see the site");
            data.addProperty("link", "");
            note.addProperty("type", "App\\Notifications\\AdvertisementNotification");
            // The seconds digit is the title length mod 10; both titles have 15 characters, so
            // both advertisements get the same time, ending in 5.
            note.addProperty("created_time", "2026-01-01 10:00:0" + title.length() % 10);
            note.add("data", data);
            post("notifications", auth, note);
        }

        // two cheques whose reminders have passed
        AlarmTest.storeCheque(700L, "111222", TransferType.PASS_NASHODE.getCode(), "1405/09/01");
        AlarmTest.storeCheque(701L, "333444", TransferType.PASS_NASHODE.getCode(), "1405/09/02");
        // Cheque numbers are displayed in Persian digits, so the searched and expected texts are
        // converted the same way.
        String cheque1 = PersianNumbers.toPersianDigitsString("111222"), cheque2 = PersianNumbers.toPersianDigitsString("333444");

        click(main, R.id.alert_layout);
        FirstPageNotificationActivity menu = next(FirstPageNotificationActivity.class);
        // The reminder count appears once loaded and must read 2 in Persian digits.
        idleUntil(() -> menu.findViewById(R.id.notif_check_count_text).getVisibility() == View.VISIBLE);
        assertEquals(PersianNumbers.toPersianDigits(2), ((TextView) menu.findViewById(R.id.notif_check_count_text)).getText().toString());
        click(menu, R.id.notif_check_layout);
        YadavaryActivity reminders = next(YadavaryActivity.class);
        assertTrue(shows(reminders, cheque1) && shows(reminders, cheque2));
        click(reminders, R.id.search_button_1);
        // The search filters while typing: the first cheque's number hides the second, and a
        // number matching neither hides both.
        AppFlow.type(reminders, R.id.search_edittext, cheque1);
        assertTrue(shows(reminders, cheque1) && !shows(reminders, cheque2));
        AppFlow.type(reminders, R.id.search_edittext, PersianNumbers.toPersianDigitsString("999"));
        assertFalse(shows(reminders, cheque1) || shows(reminders, cheque2));
        reminders.finish();
        // Only checks that the feedback entry opens the feedback list.
        click(menu, R.id.bazkhord_layout);
        next(BazkhrdActivity.class);
        click(menu, R.id.notif_layout);
        NotificationActivity list = next(NotificationActivity.class);
        idleUntil(() -> list.findViewById(R.id.sending_view).getVisibility() == View.GONE);
        // the advertisements are listed; one tapped is marked read on the server
        assertTrue(shows(list, "Spring discount") && shows(list, "Training videos"));
        assertEquals(6, UserSession.getRank()); // the list counts the unread ones: three invitations, Mina's answer, two advertisements
        // Tapping the read area of the second advertisement's row marks it read on the server.
        AppFlow.tap(rowWith(list.getWindow().getDecorView(), "Training videos").findViewById(R.id.read_area));
        JsonObject ad = null;
        // Finds that advertisement's stored record by title; if several match, the last one is
        // used.
        for (JsonObject n : Backend.records("users/" + me + "/notifications"))
            if (n.getAsJsonObject("data").get("title").getAsString().equals("Training videos"))
                ad = n;
        // Copied into a final local so the lambda below can read it.
        JsonObject tapped = ad;
        idleUntil(() -> tapped.has("read_at") && tapped.get("read_at").getAsBoolean());
        View invitationsRow = row(list.getWindow().getDecorView(), R.id.recycler_view, 0);
        // The first row shows 4 in Persian digits: three invitations plus the one answer, with the
        // advertisements not counted.
        assertEquals(PersianNumbers.toPersianDigits(4), ((TextView) invitationsRow.findViewById(R.id.txt_count)).getText().toString());

        AppFlow.tap(invitationsRow.findViewById(R.id.container));
        DavatnameActivity davatname = next(DavatnameActivity.class);
        View invitations = null;
        // The invitations list is the view of the DavatnameFragment among the screen's fragments.
        for (Fragment f : davatname.getSupportFragmentManager().getFragments())
            if (f instanceof DavatnameFragment)
                invitations = f.getView();
        assertTrue(shows(davatname, "Sara"));
        assertTrue(shows(davatname, "Reza"));
        // The user's active projects are counted first, so the accept and decline below can be
        // checked as changes to this number.
        int active = ProjectRepository.getActiveProjects(me).size();

        // Nima's invitation was declined meanwhile on another phone, so accepting it here fails
        JsonObject nima = Backend.records("users/" + me + "/notifications").get(2);
        // The third invitation is declined through the API with this user's token, while the
        // screen still lists it.
        post("rejectInvitation/" + nima.get("id").getAsLong(), auth);
        // Toasts are reset, so the wait below sees only the toast from the failing accept.
        ShadowToast.reset();
        answer(invitations, "Nima", R.id.invite_accept);
        idleUntil(() -> ShadowToast.shownToastCount() > 0);
        // The stale accept leaves no membership and no new active project.
        assertEquals(0, state(third));
        assertEquals(active, ProjectRepository.getActiveProjects(me).size());

        answer(invitations, "Sara", R.id.invite_accept);
        // Accepting sets the membership state to 1; the pause lets the local project list catch up
        // before it gains exactly one project.
        idleUntil(() -> state(first) == 1);
        AppFlow.idle(300);
        assertEquals(active + 1, ProjectRepository.getActiveProjects(me).size());
        answer(invitations, "Reza", R.id.invite_reject);
        // Declining leaves state 0 and the active project count unchanged.
        idleUntil(() -> state(second) == 0);
        AppFlow.idle(300);
        assertEquals(active + 1, ProjectRepository.getActiveProjects(me).size());
        // Switches to the answers, where the answer to this user's own invitation is shown.
        click(davatname, R.id.accept_reject_layout);
        assertTrue(shows(davatname, "Mina"));
        // Three notifications remain stored for this user once the invitations are answered.
        assertEquals(3, Backend.records("users/" + me + "/notifications").size());
        davatname.finish();
        list.finish();

        // the announcements: both listed; one opened shows its text and is marked read on the server
        click(menu, R.id.firebase_layout);
        ListFirebaseActivity announcements = next(ListFirebaseActivity.class);
        idleUntil(() -> announcements.findViewById(R.id.sending_view).getVisibility() == View.GONE);
        assertTrue(shows(announcements, "Version 2 is out"));
        assertTrue(shows(announcements, "Server upkeep"));
        View rows = announcements.getWindow().getDecorView();
        // The first row's title is read so the matching stored announcement can be found without
        // assuming the list's order.
        String title = ((TextView) row(rows, R.id.recycler_view, 0).findViewById(R.id.title)).getText().toString();
        AppFlow.tap(row(rows, R.id.recycler_view, 0).findViewById(R.id.row_layout));
        DetailFirebaseActivity detail = next(DetailFirebaseActivity.class);
        idleUntil(() -> detail.findViewById(R.id.sending_view).getVisibility() == View.GONE);
        JsonObject opened = null;
        for (JsonObject a : Backend.records("users/" + me + "/announcements"))
            if (a.get("title").getAsString().equals(title))
                opened = a;
        assertEquals(opened.get("text").getAsString(), ((TextView) detail.findViewById(R.id.body)).getText().toString());
        JsonObject read = opened;
        // Opening the detail marks the announcement read on the server, setting is_read on the
        // stored object.
        idleUntil(() -> read.has("is_read") && read.get("is_read").getAsBoolean());
        idleUntil(() -> UserSession.getUserType() == 1); // one announcement left unread

        // opened again, the list is read again from the server: the row is read, so its button now marks it unread
        detail.finish();
        announcements.finish();
        click(menu, R.id.firebase_layout);
        ListFirebaseActivity again = next(ListFirebaseActivity.class);
        idleUntil(() -> again.findViewById(R.id.sending_view).getVisibility() == View.GONE);
        // Reopened, the list reads from the server again, so the first row is read and its button
        // marks it unread, which clears is_read and brings the count back to two.
        AppFlow.tap(row(again.getWindow().getDecorView(), R.id.recycler_view, 0).findViewById(R.id.send_layout));
        idleUntil(() -> !read.get("is_read").getAsBoolean());
        assertFalse(read.get("is_read").getAsBoolean());
        idleUntil(() -> UserSession.getUserType() == 2);
    }
}
