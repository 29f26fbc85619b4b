/*
 * Static helpers that read the current resources' display metrics for screen size in pixels and
 * for converting dp to pixels.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density conversions for sizing views to the display.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5, which rounds
        // to 28.
        return Math.round(dp * metrics.density);
    }
}
