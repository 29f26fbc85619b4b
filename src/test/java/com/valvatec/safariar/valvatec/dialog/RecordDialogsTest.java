package com.valvatec.safariar.valvatec.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.valvatec.safariar.valvatec.miscellanies.FeedbackTest.drawerEntry;
import static com.valvatec.safariar.valvatec.miscellanies.FeedbackTest.fillFeedback;
import static com.valvatec.safariar.valvatec.miscellanies.FeedbackTest.summary;
import static org.robolectric.Shadows.shadowOf;
import static testutil.AppFlow.click;
import static testutil.AppFlow.idleUntil;
import static testutil.AppFlow.next;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.dialog.send_data_and_images_to_server.SendDataDialog;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.add_baz_khord_mvp.AddBazkhordActivity;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.bazkhord_mvp.BazkhrdActivity;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.kholase_bazkhord_mvp.KholaseBazkhordActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data2.UserSession;
import app.util.ImageUtils;
import app.util.PersianNumbers;
import backend.Backend;
import testutil.AppFlow;
import viewer.FullImageDialog;

/**
 * A feedback with a picture, from the main screen's drawer: the send-progress dialog (the form's
 * "action bar dialog") follows the send and refuses the back key, and the summary opens the
 * picture, fetched from the server, in the full-size dialog, whose ok closes it. Its picking and
 * full-size steps serve the payment, receipt and transfer tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDialogsTest {

    @Test
    public void sendProgressAndFullImageDialogsAnswerTheirScreens() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09145000001", "pass5001");
        drawerEntry(main, R.id.record_layout);
        BazkhrdActivity list = next(BazkhrdActivity.class);
        idleUntil(() -> list.findViewById(R.id.sending_view).getVisibility() == View.GONE);
        AddBazkhordActivity form = fillFeedback(list, 1, "The receipt picture is blurred");

        // the picture comes from the gallery the app asks for
        pickPicture(form, R.id.image_1);
        assertEquals(View.VISIBLE, form.findViewById(R.id.image_layout_1).getVisibility());

        // saving opens the send dialog: a row for the text and one for the picture; back is refused with a hint
        AppFlow.tap(form.findViewById(R.id.save_layout));
        Dialog sending = ShadowDialog.getLatestDialog();
        assertTrue(sending instanceof SendDataDialog);
        assertTrue(sending.isShowing());
        assertEquals(2, ((RecyclerView) sending.findViewById(R.id.send_state_list)).getAdapter().getItemCount());
        TextView header = sending.findViewById(R.id.title_text);
        assertEquals(form.getString(R.string.sending_data), header.getText().toString());
        sending.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(form.getString(R.string.back_press_while_sending), ShadowToast.getTextOfLatestToast().toString());
        assertTrue(sending.isShowing());
        idleUntil(form::isFinishing);
        assertFalse(sending.isShowing());
        assertEquals(form.getString(R.string.sending_image) + " " + PersianNumbers.toPersianDigits(1), header.getText().toString());
        List<JsonObject> stored = Backend.records("users/" + UserSession.getUserId() + "/feedbacks");
        assertEquals(1, stored.size());

        KholaseBazkhordActivity summary = summary(list, 0);
        assertEquals("The receipt picture is blurred", ((TextView) summary.findViewById(R.id.txt_bazkhord)).getText().toString());
        opensFullImage(summary.findViewById(R.id.layout_paivast).findViewById(R.id.layout_paivast1), stored.get(0));
    }

    /** The form's image slot asks for the gallery, which hands back a small JPEG picture. */
    public static void pickPicture(Activity form, int slot) throws Exception {
        click(form, slot);
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.type_gallery));
        Intent gallery = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/" + slot);
        byte[] jpeg = jpeg();
        shadowOf(form.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(jpeg));
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        AppFlow.idle(300);
    }

    /**
     * The summary fetches the record's first picture under the name the backend gave it; tapping
     * it opens the full-size dialog with its share button, and ok closes it.
     */
    public static void opensFullImage(View picture, JsonObject record) {
        String fileName = record.getAsJsonArray("images").get(0).getAsJsonObject().get("file_name").getAsString();
        File file = new File(ImageUtils.getInternalFilePath(fileName));
        idleUntil(file::exists);
        AppFlow.idle(300);
        AppFlow.tap(picture);
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full instanceof FullImageDialog);
        assertTrue(full.isShowing());
        assertEquals(View.VISIBLE, full.findViewById(R.id.full_image_share).getVisibility());
        AppFlow.tap(full.findViewById(R.id.full_image_ok));
        assertFalse(full.isShowing());
    }

    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }
}
