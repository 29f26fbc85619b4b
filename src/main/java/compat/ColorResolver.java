/*
 * Static helpers that return a resource colour or drawable through ContextCompat. Each alias gives
 * the same result as getColor or getDrawable.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Reads colours and drawables of the app's resources on every API level.
 */
public final class ColorResolver {

    /**
     * Only static methods, so the class is never instantiated.
     */
    private ColorResolver() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int resolveColor(Context context, int colorRes) {
        // Same result as getColor.
        return getColor(context, colorRes);
    }

    public static int resolve(Context context, int colorRes) {
        // Same result as getColor.
        return getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static Drawable resolveDrawable(Context context, int drawableRes) {
        // Same result as getDrawable.
        return getDrawable(context, drawableRes);
    }
}
