/*
 * Tests the gallery pick in BaseActivity under Robolectric with a plain Application. The test
 * captures the started pick request, feeds back three images through a shadow content resolver,
 * and checks that only two reach the listener, each as a file that exists on disk.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Attaching receipt images: a gallery pick hands on at most the free slots, as copied files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    @Test
    public void galleryPickKeepsOnlyTheFreeSlots() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        List<String> picked = new ArrayList<>();
        // The listener collects every path the activity hands on.
        activity.setOnSelectImagesListener(picked::addAll);

        activity.selectFromGallery(2, 2);

        // Captures the pick intent so that a result can be delivered for it.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Intent result = new Intent();
        ClipData clip = null;
        for (int i = 0; i < 3; i++) {
            Uri uri = Uri.parse("content://media/images/" + i);
            // Each URI is backed by a one-byte stream, so the activity can read real content from
            // it.
            shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{(byte) i}));
            // The first URI creates the ClipData and later ones are added as items, giving three
            // picks.
            if (clip == null) {
                clip = ClipData.newRawUri("", uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        result.setClipData(clip);
        // Delivers the picks as a successful result for the captured request.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);

        // Three images were returned but only two are kept.
        assertEquals(2, picked.size());
        for (String path : picked) {
            // Each path names an existing file, so the content was written locally rather than
            // passed on as a URI.
            assertTrue(new File(path).isFile());
        }
    }
}
