/*
 * Holds the feedback flow test and view helpers that other tests in this package reuse. The
 * helpers open drawer entries, search the view tree for shown text, lay out a list to reach a row,
 * and fill the add form through its topic picker. They also open a feedback's summary from either
 * tab. The test sends two feedbacks and checks the stored server records, then refuses a form with
 * no topic and opens a summary. Last, it attaches a reply to the stored record, so the answered
 * tab shows it, the reply is marked read and a score of 4 is saved.
 */
package com.valvatec.safariar.valvatec.miscellanies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.AppFlow.click;
import static testutil.AppFlow.idleUntil;
import static testutil.AppFlow.next;
import static testutil.AppFlow.type;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.add_baz_khord_mvp.AddBazkhordActivity;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.bazkhord_mvp.BazkhrdActivity;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.kholase_bazkhord_mvp.KholaseBazkhordActivity;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.mozo_bazkhord_mvp.MozoBazkhordActivity;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.pasokh_dade_nashode_mvp.PasokhDadeNashodeFragment;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.pasokh_dade_shode_mvp.PasokhDadeShodeFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.data2.UserSession;
import app.util.PersianNumbers;
import backend.Backend;
import testutil.AppFlow;
import ui.validation.ValidationError;

/**
 * Feedback, from the main screen's drawer: the list, the form with its topic picker, and the
 * summary of one feedback; a feedback without a topic is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /** Opens the drawer, taps an entry, and lets the drawer close (the entry runs then). */
    public static void drawerEntry(MainActivity main, int id) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        click(main, R.id.layout_navigition);
        // Opened with animation off, so the drawer is fully open at once and its entries can be
        // clicked without idling.
        drawer.openDrawer(Gravity.RIGHT, false);
        click(main, id);
        drawer.closeDrawer(Gravity.RIGHT, false);
    }

    /**
     * Depth-first search for a TextView whose text contains the substring. isShown requires the
     * view and all its ancestors to be visible, so text in hidden panels does not count. Views
     * that are neither text nor groups, and empty groups, give false.
     */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    /**
     * Measuring and laying out the decor view at a fixed 1080 by 1920 gives lists room to create
     * their rows before the tree is searched.
     */
    static boolean shows(Activity screen, String text) {
        // Idling first lets pending UI work, such as adapter updates, run before the layout pass.
        AppFlow.idle(100);
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        boolean shown = shows(decor, text);
        decor.requestLayout(); // back to the window's own size before the next tap
        AppFlow.idle(100);
        return shown;
    }

    /** The row at the position of the first shown list with that id. */
    public static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        AppFlow.idle(100);
        // The layout pass makes the RecyclerView create the rows that fit. getChildAt counts
        // laid-out children, so a position beyond them gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    /** The list, read again from the server, opens the summary of the feedback at that row. */
    public static KholaseBazkhordActivity summary(BazkhrdActivity list, int position) {
        return summary(list, position, PasokhDadeNashodeFragment.class);
    }

    /** The same from the tab of answered (PasokhDadeShodeFragment) or unanswered feedbacks. */
    static KholaseBazkhordActivity summary(BazkhrdActivity list, int position, Class<? extends Fragment> tab) {
        // Refresh reads the list from the server again; once sending_view hides, the rows reflect
        // the new data.
        click(list, R.id.refresh_button);
        idleUntil(() -> list.findViewById(R.id.sending_view).getVisibility() == View.GONE);
        View page = null;
        // Takes the view of the fragment that is an instance of the requested tab; if several
        // match, the last one listed is used.
        for (Fragment f : list.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f))
                page = f.getView();
        AppFlow.tap(row(page, R.id.recycler_view, position));
        return next(KholaseBazkhordActivity.class);
    }

    private static List<JsonObject> feedbacks() {
        // Reads this user's feedback records straight from the backend, keyed by the session's
        // user id, so assertions check what was stored rather than what is displayed.
        return Backend.records("users/" + UserSession.getUserId() + "/feedbacks");
    }

    private static void addFeedback(BazkhrdActivity list, int topic, String text) {
        AddBazkhordActivity form = fillFeedback(list, topic, text);
        click(form, R.id.save_layout);
        // Waits until the form finishes itself after the save.
        idleUntil(form::isFinishing);
    }

    /** The add form, opened from the list, with its topic picked and its text typed. */
    public static AddBazkhordActivity fillFeedback(BazkhrdActivity list, int topic, String text) {
        click(list, R.id.add_button);
        AddBazkhordActivity form = next(AddBazkhordActivity.class);
        click(form, R.id.topic_layout);
        MozoBazkhordActivity topics = next(MozoBazkhordActivity.class);
        // Waits for the topic list to load its two topics; the topic argument is a row position in
        // that list, 0 or 1 in this test.
        idleUntil(() -> ((RecyclerView) topics.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        AppFlow.tap(row(topics.getWindow().getDecorView(), R.id.recycler_view, topic).findViewById(R.id.layout_item));
        assertTrue(topics.isFinishing());
        // Robolectric does not hand the picker's result to the form by itself, so the picker's
        // result code and intent are forwarded by hand.
        shadowOf(form).receiveResult(new Intent(form, MozoBazkhordActivity.class),
                shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        type(form, R.id.title_edit, text);
        return form;
    }

    @Test
    public void sendsFeedbackOnATopicAndShowsItsSummary() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120001401", "pass1401");
        drawerEntry(main, R.id.record_layout);
        BazkhrdActivity list = next(BazkhrdActivity.class);
        idleUntil(() -> list.findViewById(R.id.sending_view).getVisibility() == View.GONE);

        // Topic rows 0 and 1 give the two titles asserted below, and the stored records keep this
        // send order.
        addFeedback(list, 0, "The monthly report is slow");
        addFeedback(list, 1, "The app closes on the cheque list");
        List<JsonObject> stored = feedbacks();
        assertEquals(2, stored.size());
        assertEquals("پیشنهاد", stored.get(0).getAsJsonObject("feedback_title").get("title").getAsString());
        assertEquals("گزارش خطا", stored.get(1).getAsJsonObject("feedback_title").get("title").getAsString());
        // Different uuids show that each save created its own record.
        assertNotEquals(stored.get(0).get("uuid"), stored.get(1).get("uuid"));
        assertTrue(shows(list, "The monthly report is slow"));
        assertTrue(shows(list, "The app closes on the cheque list"));

        // no topic chosen: refused with a message, nothing sent, the form stays
        click(list, R.id.add_button);
        AddBazkhordActivity form = next(AddBazkhordActivity.class);
        type(form, R.id.title_edit, "A text without a topic");
        click(form, R.id.save_layout);
        // The toast must carry exactly the validation message for a missing topic, and the form
        // must stay open with nothing new stored.
        assertEquals(ValidationError.NECESSARY_SELECT_TOPIC_BAZKHORD.getMessage(form), ShadowToast.getTextOfLatestToast().toString());
        assertFalse(form.isFinishing());
        assertEquals(2, feedbacks().size());
        // Finishing the refused form leaves the list on top again for the next step.
        form.finish();

        // the list, read again from the server, opens a feedback's summary
        KholaseBazkhordActivity summary = summary(list, 1);
        String text = ((TextView) summary.findViewById(R.id.txt_bazkhord)).getText().toString();
        JsonObject chosen = text.equals("The monthly report is slow") ? stored.get(0) : stored.get(1);
        assertEquals(chosen.get("text").getAsString(), text);
        // The topic line may carry a prefix; only its ending is compared with the stored topic
        // title.
        assertTrue(((TextView) summary.findViewById(R.id.txt_mozo)).getText().toString()
                .endsWith(chosen.getAsJsonObject("feedback_title").get("title").getAsString()));

        // the team answers it: the list counts one unread reply; opened, the reply is read; scored 4, it keeps the score
        JsonObject reply = new JsonObject(), panel = new JsonObject();
        // The reply gets a panel user, text, time and an empty image list, and is attached to the
        // record the summary showed.
        panel.addProperty("id", 1);
        panel.addProperty("name", "پشتیبانی");
        reply.add("panel_user", panel);
        reply.addProperty("text", "Fixed in the next release");
        reply.addProperty("created_at", "2026-01-02 10:00:00");
        reply.add("images", new JsonArray());
        synchronized (Backend.class) {
            chosen.add("feedback_response", reply);
        }
        summary.finish();
        // The answered tab holds only the one answered feedback, so it sits at row 0.
        KholaseBazkhordActivity answered = summary(list, 0, PasokhDadeShodeFragment.class);
        // Opening the answered summary makes the app mark the reply read on the server, which sets
        // read_at on this same stored object.
        idleUntil(() -> reply.has("read_at") && reply.get("read_at").getAsBoolean());
        // The pause lets the count update after the read before it is checked.
        AppFlow.idle(300);
        assertEquals(0, UserSession.getLevel()); // one unread reply counted, then read
        // Picking the fourth star and confirming must store a score of 4 on the reply and show 4
        // in Persian digits on the screen.
        click(answered, R.id.img_star4);
        click(answered, R.id.layout_confirm_score);
        idleUntil(() -> reply.has("score") && reply.get("score").getAsInt() == 4);
        idleUntil(() -> ((TextView) answered.findViewById(R.id.txt_score)).getText().toString().equals(PersianNumbers.toPersianDigits(4)));
    }
}
