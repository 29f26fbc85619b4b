/*
 * A tinted view that can apply a tint list built from theme colors. The constructor wraps the
 * context with the default style, reads the tint and useMaterialThemeColors attributes, and passes
 * any explicit tint to c_2.d. When the flag is set, attaching to a window applies a four-state
 * list built lazily from the theme's control and surface colors. This happens only if c_2.b(this)
 * returns null.
 */
package app.ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.u_2;
import androidx.core.widget.c_2;

import com.google.android.material.internal.r_2;

import app.theme.ThemeAttrs;
import app.theme.ThemeStyleable;
import app.theme.ThemeStyles;
import app.theme.color.ThemeColors;
import app.theme.context.ThemeContextWrapper;
import app.theme.resources.ColorStateListLoader;

public class MaterialThemeTintView extends u_2 {
    private static final int DEFAULT_STYLE_RES = ThemeStyles.defaultTintStyle;
    /**
     * ColorStateList matches rows in order and the first match wins. Each index in the colors
     * array below must therefore stay aligned with its row: enabled-checked, enabled-unchecked,
     * disabled-checked, disabled-unchecked.
     */
    private static final int[][] STATE_COLOR_MATRIX =
            new int[][] {
                    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    /**
     * Built on first use and then reused; later theme changes do not rebuild it.
     */
    private ColorStateList tintList;
    private boolean useMaterialThemeColors;

    public MaterialThemeTintView(Context context, AttributeSet attrs) {
        this(context, attrs, ThemeAttrs.tintViewStyle);
    }

    public MaterialThemeTintView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The wrapped context goes to super, so getContext() below returns it and attributes
        // resolve against the default style.
        super(ThemeContextWrapper.wrap(context, attrs, defStyleAttr, DEFAULT_STYLE_RES), attrs, defStyleAttr);
        Context wrappedContext = getContext();
        TypedArray a =
                r_2.i(
                        wrappedContext,
                        attrs,
                        ThemeStyleable.TintView,
                        defStyleAttr,
                        DEFAULT_STYLE_RES);
        // Only an explicit tint attribute is passed to c_2.d here; without it this step is
        // skipped.
        if (a.hasValue(ThemeStyleable.TintView_tint)) {
            c_2.d(this, ColorStateListLoader.getColorStateList(wrappedContext, a, ThemeStyleable.TintView_tint));
        }

        useMaterialThemeColors = a.getBoolean(ThemeStyleable.TintView_useMaterialThemeColors, false);
        // Recycled after the last read; the TypedArray must not be used after this.
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            // Builds the tint list from the theme colors.
            int colorControlNormal = ThemeColors.getColor(this, ThemeAttrs.colorControlNormal);
            int colorControlActivated = ThemeColors.getColor(this, ThemeAttrs.colorControlActivated);
            int colorOnSurface = ThemeColors.getColor(this, ThemeAttrs.colorOnSurface);
            int[] colors = new int[STATE_COLOR_MATRIX.length];
            // Enabled-checked uses the activated color at 1f, enabled-unchecked the normal color
            // at 0.54f, and both disabled rows the activated color at 0.38f, each blended with
            // colorOnSurface.
            colors[0] = ThemeColors.blend(colorOnSurface, colorControlActivated, 1f);
            colors[1] = ThemeColors.blend(colorOnSurface, colorControlNormal, 0.54f);
            colors[2] = ThemeColors.blend(colorOnSurface, colorControlActivated, 0.38f);
            colors[3] = ThemeColors.blend(colorOnSurface, colorControlActivated, 0.38f);
            tintList = new ColorStateList(STATE_COLOR_MATRIX, colors);
        }
        return tintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (useMaterialThemeColors && c_2.b(this) == null) {
            // Only set theme colors if no tint list has been set yet.
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Public, so callers can switch at any time; passing true reuses the cached list instead of
     * rebuilding it.
     */
    public void setUseMaterialThemeColors(boolean value) {
        useMaterialThemeColors = value;

        // Applies the theme tint list, or clears the tint.
        if (useMaterialThemeColors) {
            c_2.d(this, getMaterialThemeColorsTintList());
        } else {
            c_2.d(this, null);
        }
    }
}
