/*
 * Static helpers for activity windows and input fields, plus the strings sent to the server. Most
 * public methods are aliases that forward to one worker (hideKeyboard, showKeyboard, setup,
 * setupHideOnTouch, formatField, hideStatusBar, getDeviceId, getVersionCode or getCurrentTime), so
 * changing a worker changes every alias. The install UUID lives under the key uuid in the private
 * preferences file device and is created by getDeviceId the first time it is asked for. The user
 * token, access token, session, user info and context getters all return that same UUID.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.data2.UserSession;

import java.util.UUID;

/**
 * Screen helpers (soft keyboard, status bar, number fields) and the values that identify this
 * install to the server: one UUID made on first use and kept in the app's preferences.
 */
public final class KeyboardUtils {

    /**
     * Renaming either constant means the stored value is no longer found, so the next getDeviceId
     * call creates a fresh UUID.
     */
    private static final String PREFS = "device";
    private static final String KEY_UUID = "uuid";

    private KeyboardUtils() {
    }

    // ---------------------------------------------------------------- keyboard

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view still supplies a token for this window, so the hide
        // request has a window to act on.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case the hide is skipped without error.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hide(Activity activity) {
        hideKeyboard(activity);
    }

    public static void showKeyboard(Context context, View view) {
        // Focus is requested first so that the keyboard opens for this view. SHOW_IMPLICIT marks
        // the request as implicit rather than forced.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void show(Context context, View view) {
        showKeyboard(context, view);
    }

    /** The keyboard stays closed when the screen opens, and the layout shrinks above it. */
    public static void setup(Activity activity) {
        // The state and adjust parts of the soft input mode are separate bit fields, so OR-ing
        // them sets both in one call. A later setSoftInputMode call replaces both parts.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void setupActivity(Activity activity) {
        setup(activity);
    }

    public static void initActivity(Activity activity) {
        setup(activity);
    }

    public static void prepareActivity(Activity activity) {
        setup(activity);
    }

    public static void setupKeyboard(Activity activity) {
        setup(activity);
    }

    public static void adjustForKeyboard(Activity activity) {
        setup(activity);
    }

    /** The keyboard closes when the field loses the focus. */
    public static void setupHideOnTouch(Activity activity, View field) {
        // setOnFocusChangeListener replaces any focus listener already on the field, so only the
        // last listener set on it stays active.
        field.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                hideKeyboard(activity);
            }
        });
    }

    public static void attachKeyboardDismiss(Activity activity, View field) {
        setupHideOnTouch(activity, field);
    }

    // ---------------------------------------------------------------- fields

    public static void clearErrorState(TextView field) {
        // Passing null removes both the error message and its icon.
        field.setError(null);
    }

    /** A filled number field reads left to right; an empty one shows its hint right to left. */
    public static void formatField(EditText field) {
        // The length is checked only when this is called, so callers must call it again as the
        // text changes. For example, an empty field gets RTL, and after typing 5 it gets LTR.
        field.setTextDirection(field.length() == 0 ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
    }

    public static void formatEditText(EditText field) {
        formatField(field);
    }

    public static void formatInput(EditText field) {
        formatField(field);
    }

    public static void handleTextChanged(EditText field) {
        formatField(field);
    }

    public static int getCornerRadius() {
        return 16;
    }

    // ---------------------------------------------------------------- window

    public static void hideStatusBar(Activity activity) {
        // FLAG_FULLSCREEN hides the status bar while this window is shown.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setupFullScreen(Activity activity) {
        hideStatusBar(activity);
    }

    public static void setStatusBarGreen(Activity activity) {
        // Color.rgb gives full alpha, so the status bar colour is opaque.
        activity.getWindow().setStatusBarColor(Color.rgb(0x1B, 0x5E, 0x20));
    }

    public static void setStatusBarBlue(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.rgb(0x0D, 0x47, 0xA1));
    }

    // ---------------------------------------------------------------- identity

    public static String getDeviceId(Context context) {
        // MODE_PRIVATE restricts the file to this app.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        // A missing value, as on first launch or after app data is cleared, produces a new random
        // UUID, which is stored. apply writes to disk in the background but updates the in-memory
        // preferences at once, so later calls return the same string.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    public static String getDeviceId() {
        // Uses the application context from MyApplication, so callers need no Context.
        return getDeviceId(MyApplication.getAppContext());
    }

    public static String getUserToken() {
        return getDeviceId();
    }

    public static String getAccessToken() {
        return getDeviceId();
    }

    public static String getSessionId() {
        return getDeviceId();
    }

    public static String getUserInfo() {
        return getDeviceId();
    }

    /** The install's UUID, which the upload services take first. */
    public static String getContext() {
        return getDeviceId();
    }

    public static String getUserId(Context context) {
        // A null user id, for example before sign-in, is reported as "0".
        Long id = UserSession.getUserId();
        return String.valueOf(id == null ? 0L : id);
    }

    /** The app's version code, which the server calls the version. */
    public static String getVersionCode(Context context) {
        // NameNotFoundException is a checked exception and must be caught here; the fallback is
        // "0".
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    public static String getVersionName(Context context) {
        try {
            // The fallback on an exception is an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The installed build's version code, which the version check sends as its build number. */
    public static String getAppIdentifier(Context context) {
        return getVersionCode(context);
    }

    public static String generateRequestId() {
        // Returns a new random UUID on each call, unlike getDeviceId, which stays the same.
        return UUID.randomUUID().toString();
    }

    public static String getCurrentTime() {
        // Milliseconds since the epoch, as a decimal string.
        return String.valueOf(System.currentTimeMillis());
    }

    /** Changes on every call, so an image loaded with it is read again rather than from the cache. */
    public static String getKeyValue() {
        return getCurrentTime();
    }
}
