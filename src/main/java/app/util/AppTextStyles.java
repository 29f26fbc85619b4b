package app.util;

import android.app.Activity;
import android.graphics.Typeface;

import app.resources.ColorRes;

/**
 * Factories for three builder setups that differ only in the colour passed to O and the object
 * passed to X. Each call builds a new builder.
 */
public abstract class AppTextStyles {

    public static k8.b_2.m_2 titleStyle(Activity activity) {
        // Each call loads both font assets again. Typeface.createFromAsset throws if a font file
        // is missing from assets, and nothing here catches it.
        return new k8.b_2.m_2(activity)
                .W(new m8.a_2())
                .X(new n8.a_2())
                .O(z.b_2.c(activity, ColorRes.prompt_title_color))
                .P(z.b_2.c(activity, ColorRes.prompt_secondary_color))
                .N(z.b_2.c(activity, ColorRes.prompt_tertiary_color))
                .S(3)
                .R(z.b_2.c(activity, ColorRes.prompt_text_color))
                .T(46f)
                .U(Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile_Bold.ttf"))
                .a0(3)
                .Z(z.b_2.c(activity, ColorRes.prompt_text_color))
                .b0(46f)
                .c0(Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile.ttf"));
    }

    /**
     * Same as titleStyle except that O gets prompt_color.
     */
    public static k8.b_2.m_2 subtitleStyle(Activity activity) {
        return new k8.b_2.m_2(activity)
                .W(new m8.a_2())
                .X(new n8.a_2())
                .O(z.b_2.c(activity, ColorRes.prompt_color))
                .P(z.b_2.c(activity, ColorRes.prompt_secondary_color))
                .N(z.b_2.c(activity, ColorRes.prompt_tertiary_color))
                .S(3)
                .R(z.b_2.c(activity, ColorRes.prompt_text_color))
                .T(46f)
                .U(Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile_Bold.ttf"))
                .a0(3)
                .Z(z.b_2.c(activity, ColorRes.prompt_text_color))
                .b0(46f)
                .c0(Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile.ttf"));
    }

    /**
     * Same as subtitleStyle except that X gets n8.b_2 instead of n8.a_2.
     */
    public static k8.b_2.m_2 bodyStyle(Activity activity) {
        return new k8.b_2.m_2(activity)
                .W(new m8.a_2())
                .X(new n8.b_2())
                .O(z.b_2.c(activity, ColorRes.prompt_color))
                .P(z.b_2.c(activity, ColorRes.prompt_secondary_color))
                .N(z.b_2.c(activity, ColorRes.prompt_tertiary_color))
                .S(3)
                .R(z.b_2.c(activity, ColorRes.prompt_text_color))
                .T(46f)
                .U(Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile_Bold.ttf"))
                .a0(3)
                .Z(z.b_2.c(activity, ColorRes.prompt_text_color))
                .b0(46f)
                .c0(Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile.ttf"));
    }
}
