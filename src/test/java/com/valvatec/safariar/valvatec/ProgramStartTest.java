/*
 * Boots the app under Robolectric with native graphics, against a backend started once for the
 * whole class, and checks its first screen. One test confirms the manifest's Application ran,
 * resolves the launcher activity through the package manager, prints every visible text and saves
 * a PNG of the window. The other test replaces Glide's caches with no-op adapters. It renders the
 * launcher's seven pager slides before and after a recreate and requires each pair to match pixel
 * for pixel.
 */
package com.valvatec.safariar.valvatec;

import static org.junit.Assert.assertEquals;
import testutil.AppFlow;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCacheAdapter;
import com.bumptech.glide.load.engine.cache.MemoryCacheAdapter;

import com.valvatec.safariar.valvatec.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start, as Android does it: the manifest's Application class, then its launcher
 * activity. Prints what the launcher screen shows and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStartTest {

    /**
     * Runs once before both tests, so the backend stays up for the whole class until stopBackend
     * runs after the last test.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void launcherScreenOpens() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric builds the manifest's Application before the test runs, so this check and
        // the two non-null getters show that its setup has already happened.
        assertTrue(app instanceof MyApplication);
        assertNotNull(MyApplication.getDatabase());
        assertNotNull(MyApplication.getApiClient());

        // Asks the package manager for the manifest's launcher entry; null here means no activity
        // is declared as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The controller chain takes the activity through create, start and resume with its window
        // attached, so the decor view has a measured size.
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        // Runs the tasks queued on the main looper, so views filled in by posted work show their
        // text before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen: " + launcher.getSimpleName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        assertTrue(texts.size() > 0);

        // Bitmap.createBitmap rejects a zero width or height, so this depends on the decor view
        // having been laid out above.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        assertEquals(View.VISIBLE, root.getVisibility());
    }

    @Test
    public void eachSlideKeepsItsImageWhenTheLauncherIsRecreated() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // each image decoded afresh from its resource, not read back from a cache
        Glide.init(app, new GlideBuilder().setDiskCache(new DiskCacheAdapter.Factory()).setMemoryCache(new MemoryCacheAdapter()));
        ActivityController<? extends Activity> launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().visible();
        AppFlow.idle(1500);
        List<Bitmap> before = slides((FragmentActivity) launcher.get());
        // a rotation: the pager's pages come back from the saved state
        launcher.recreate();
        AppFlow.idle(1500);
        // After recreate, launcher.get() returns the new activity, so these bitmaps come from
        // pages restored from saved state.
        List<Bitmap> after = slides((FragmentActivity) launcher.get());
        for (int page = 0; page < 7; page++) {
            // sameAs compares size, config and every pixel, so any change in a page's image fails
            // with that page's index.
            assertTrue("page " + page, before.get(page).sameAs(after.get(page)));
        }
        Glide.tearDown();
    }

    /** The image each of the pager's pages shows, in page order. */
    private static List<Bitmap> slides(FragmentActivity screen) {
        List<Bitmap> images = new ArrayList<>();
        for (int page = 0; page < 7; page++) {
            // FragmentPagerAdapter tags each page fragment as android:switcher:<pager
            // id>:<position>; a page that was never created yields null here and then a
            // NullPointerException.
            Fragment slide = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page);
            Drawable image = ((ImageView) slide.getView().findViewById(R.id.sliderImage)).getDrawable();
            // Drawing every drawable into a fixed 64x64 bitmap gives before and after images of
            // one size, whatever each drawable's intrinsic size is.
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            image.setBounds(0, 0, 64, 64);
            image.draw(new Canvas(bitmap));
            images.add(bitmap);
        }
        return images;
    }

    /**
     * Depth-first walk that drops a whole subtree once a view is INVISIBLE or GONE, and collects
     * trimmed non-blank text from every TextView, including subclasses such as Button; for
     * example, a GONE layout holding a TextView "Hi" adds nothing.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
