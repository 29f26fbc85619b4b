package testutil;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.login_register.register.RegisterActivity;
import com.valvatec.safariar.valvatec.login_register.slider_help_new_user.SliderHelpNewUserActivity;
import com.valvatec.safariar.valvatec.login_register.start_page.StartPageActivity;
import com.valvatec.safariar.valvatec.login_register.sync_mvp.SyncActivity;
import com.valvatec.safariar.valvatec.login_register.verification_code.StartCodeVerificationActivity;
import com.valvatec.safariar.valvatec.main.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * Reaches the app's screens the way a user does, from the launcher, against the backend stand-in.
 */
public final class AppFlow {
    private AppFlow() {
    }

    public static void startBackend() throws Exception {
        Backend.start(0);
    }

    /** Runs the main looper (and its timers, by the given time) while the stand-in answers. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        } while (System.currentTimeMillis() < end);
    }

    /** Idles until the condition holds (at most 10 s of real time). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        boolean reached;
        while (!(reached = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        assertTrue("condition not reached", reached);
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static StartPageActivity launch() {
        return Robolectric.buildActivity(StartPageActivity.class).setup().get();
    }

    /** Waits for the app to start the given screen and opens it (intents to other screens are passed over). */
    public static <T extends Activity> T next(Class<T> cls) {
        return Robolectric.buildActivity(cls, nextIntent(cls)).setup().get();
    }

    /** Waits for the app to start the given screen and returns the intent that starts it (intents to other screens are passed over). */
    public static Intent nextIntent(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view as a finger does: scrolled into view where a parent scrolls, it must be shown,
     * at least 1 px wide and high, and at least partly inside the window; what the tap starts runs
     * when the test idles next.
     */
    public static void tap(View view) {
        reachable(view).performClick();
    }

    /** Holds a finger on the view, with the same checks as tap. */
    public static boolean longTap(View view) {
        return reachable(view).performLongClick();
    }

    private static View reachable(View view) {
        assertNotNull(view);
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        String name = view.getId() == View.NO_ID || (view.getId() >>> 24) == 0 ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is " + view.getWidth() + "x" + view.getHeight() + " px",
                view.getWidth() >= 1 && view.getHeight() >= 1);
        assertTrue(name + " lies outside the window", view.getGlobalVisibleRect(new Rect()));
        return view;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Signs up (see signUp), then opens the app again as a returning user: start page -> sync ->
     * main screen, without the first-run tour that blocks the main screen's buttons.
     */
    public static MainActivity signUpToMain(String phone, String password) throws Exception {
        signUp(phone, password);
        return reopen();
    }

    /** A signed-in user opens the app: start page -> sync -> main screen. */
    public static MainActivity reopen() {
        launch();
        next(SyncActivity.class);
        idle(3500);
        return next(MainActivity.class);
    }

    /** Start page -> sign-up -> SMS code from the stand-in -> start page -> sync -> help slider -> main screen (first run, with its tour). */
    public static MainActivity signUp(String phone, String password) throws Exception {
        register(phone, password);
        StartCodeVerificationActivity code = next(StartCodeVerificationActivity.class);
        type(code, R.id.code_input, Backend.otp(phone));
        next(StartPageActivity.class);
        next(SyncActivity.class);
        idle(3500);
        SliderHelpNewUserActivity slider = next(SliderHelpNewUserActivity.class);
        click(slider, R.id.submit_button);
        click(slider, R.id.submit_button);
        return next(MainActivity.class);
    }

    /** Start page -> sign-up form filled and sent; the SMS code screen is the next one started. */
    public static void register(String phone, String password) throws Exception {
        startBackend();
        click(launch(), R.id.register_button);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.phoneEdit, phone);
        type(register, R.id.passwordEdit, password);
        click(register, R.id.termsCheckBox);
        click(register, R.id.registerButton);
    }

    /** The day cells of the page on show in the screen's date picker (the fragment tagged "dialog_fragment"). */
    public static List<View> dayCells(FragmentActivity screen) {
        idle(500);
        Fragment picker = screen.getSupportFragmentManager().findFragmentByTag("dialog_fragment");
        for (Fragment page : picker.getChildFragmentManager().getFragments()) {
            if (page.isMenuVisible() && page.getView() != null) {
                List<View> days = new ArrayList<>();
                collect(page.getView(), R.id.dayRoot, days);
                return days;
            }
        }
        throw new AssertionError("no date page on show");
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }
}
