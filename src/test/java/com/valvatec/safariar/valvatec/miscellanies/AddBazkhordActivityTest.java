/*
 * Reaches the feedback form from the SMS settings screen of a newly signed-up user and checks both
 * outcomes against the feedback records the backend keeps for that user. feedbacks reads those
 * records under the signed-in user's id, so counting them shows whether a save reached the server.
 */
package com.valvatec.safariar.valvatec.miscellanies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testutil.AppFlow.click;
import static testutil.AppFlow.idleUntil;
import static testutil.AppFlow.next;
import static testutil.AppFlow.type;

import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.add_baz_khord_mvp.AddBazkhordActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.sms.setting.sms_setting.SmsSettingActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.data2.UserSession;
import backend.Backend;
import testutil.AppFlow;
import topic.TopicDetail;
import ui.validation.ValidationError;

/**
 * The feedback form as the SMS settings screen opens it, its topic fixed by its key: an empty text
 * is refused before anything is sent; a text is sent to the server under that topic.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBazkhordActivityTest {

    private static List<JsonObject> feedbacks() {
        return Backend.records("users/" + UserSession.getUserId() + "/feedbacks");
    }

    @Test
    public void sendsTheFeedbackOnTheFixedTopicAndRefusesAnEmptyText() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120001441", "pass1441");
        click(main, R.id.setting);
        // 200 ms lets the setting fragment attach before its SMS entry is clicked.
        AppFlow.idle(200);
        click(main, R.id.setting_sms);
        SmsSettingActivity sms = next(SmsSettingActivity.class);
        // txt_add_bank on the SMS settings screen is the entry that opens the feedback form.
        click(sms, R.id.txt_add_bank);
        AddBazkhordActivity form = next(AddBazkhordActivity.class);

        // Text of spaces only counts as empty: the NECESSARY_TOZIHAT message is toasted, the form
        // stays open and no record is stored.
        type(form, R.id.title_edit, "   ");
        click(form, R.id.save_layout);
        assertEquals(ValidationError.NECESSARY_TOZIHAT.getMessage(form), ShadowToast.getTextOfLatestToast().toString());
        assertFalse(form.isFinishing());
        assertEquals(0, feedbacks().size());

        type(form, R.id.title_edit, "The bank SMS of my branch is not read");
        click(form, R.id.save_layout);
        // Waits for the form to finish; the single record must then hold the exact text, with the
        // SMS_BANK topic key as its feedback_title_tag.
        idleUntil(form::isFinishing);
        List<JsonObject> stored = feedbacks();
        assertEquals(1, stored.size());
        assertEquals("The bank SMS of my branch is not read", stored.get(0).get("text").getAsString());
        assertEquals(TopicDetail.SMS_BANK.getKey(), stored.get(0).get("feedback_title_tag").getAsString());
    }
}
