/*
 * Builds MaterialTapTargetPrompt builders for an activity with a circular focal, colours read from
 * the app's colour resources, and primary and secondary text in bold and regular asset fonts at
 * size 46 and gravity 3. The three factories repeat one chain and differ only in the background
 * colour and in whether the prompt background is a circle or fills the screen. The returned
 * builder has no target or text yet, so callers add those and show the prompt themselves.
 */
package app.util;

import android.app.Activity;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.CirclePromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.FullscreenPromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.CirclePromptFocal;

import app.resources.ColorRes;

/**
 * Factories for three builder setups that differ only in the background colour and the prompt
 * background. Each call builds a new builder.
 */
public abstract class AppTextStyles {

    /**
     * Title variant: prompt_title_color fills the circular background behind the focal, which
     * takes prompt_secondary_color, and the icon is tinted prompt_tertiary_color.
     */
    public static MaterialTapTargetPrompt.Builder titleStyle(Activity activity) {
        // Colours are resolved through ContextCompat on each call, so they follow the activity's
        // current resources. Both fonts are loaded from assets again every time, and
        // Typeface.createFromAsset throws a RuntimeException if either font file is absent, which
        // reaches the caller.
        return new MaterialTapTargetPrompt.Builder(activity)
                .setPromptFocal(new CirclePromptFocal())
                .setPromptBackground(new CirclePromptBackground())
                .setBackgroundColour(ContextCompat.getColor(activity, ColorRes.prompt_title_color))
                .setFocalColour(ContextCompat.getColor(activity, ColorRes.prompt_secondary_color))
                .setIconDrawableColourFilter(ContextCompat.getColor(activity, ColorRes.prompt_tertiary_color))
                .setPrimaryTextGravity(3)
                .setPrimaryTextColour(ContextCompat.getColor(activity, ColorRes.prompt_text_color))
                .setPrimaryTextSize(46f)
                .setPrimaryTextTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile_Bold.ttf"))
                .setSecondaryTextGravity(3)
                .setSecondaryTextColour(ContextCompat.getColor(activity, ColorRes.prompt_text_color))
                .setSecondaryTextSize(46f)
                .setSecondaryTextTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile.ttf"));
    }

    /**
     * Same as titleStyle except that the background colour is prompt_color.
     */
    public static MaterialTapTargetPrompt.Builder subtitleStyle(Activity activity) {
        // Apart from the background colour, this chain has to be kept in step with titleStyle and
        // bodyStyle by hand: a change to sizes, gravity, fonts or focal in one factory does not
        // reach the others.
        return new MaterialTapTargetPrompt.Builder(activity)
                .setPromptFocal(new CirclePromptFocal())
                .setPromptBackground(new CirclePromptBackground())
                .setBackgroundColour(ContextCompat.getColor(activity, ColorRes.prompt_color))
                .setFocalColour(ContextCompat.getColor(activity, ColorRes.prompt_secondary_color))
                .setIconDrawableColourFilter(ContextCompat.getColor(activity, ColorRes.prompt_tertiary_color))
                .setPrimaryTextGravity(3)
                .setPrimaryTextColour(ContextCompat.getColor(activity, ColorRes.prompt_text_color))
                .setPrimaryTextSize(46f)
                .setPrimaryTextTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile_Bold.ttf"))
                .setSecondaryTextGravity(3)
                .setSecondaryTextColour(ContextCompat.getColor(activity, ColorRes.prompt_text_color))
                .setSecondaryTextSize(46f)
                .setSecondaryTextTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile.ttf"));
    }

    /**
     * Same as subtitleStyle except that the prompt background is full-screen instead of a circle.
     */
    public static MaterialTapTargetPrompt.Builder bodyStyle(Activity activity) {
        // FullscreenPromptBackground paints prompt_color over the whole screen rather than a
        // circle around the target, while the focal stays a circle as in the other factories.
        return new MaterialTapTargetPrompt.Builder(activity)
                .setPromptFocal(new CirclePromptFocal())
                .setPromptBackground(new FullscreenPromptBackground())
                .setBackgroundColour(ContextCompat.getColor(activity, ColorRes.prompt_color))
                .setFocalColour(ContextCompat.getColor(activity, ColorRes.prompt_secondary_color))
                .setIconDrawableColourFilter(ContextCompat.getColor(activity, ColorRes.prompt_tertiary_color))
                .setPrimaryTextGravity(3)
                .setPrimaryTextColour(ContextCompat.getColor(activity, ColorRes.prompt_text_color))
                .setPrimaryTextSize(46f)
                .setPrimaryTextTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile_Bold.ttf"))
                .setSecondaryTextGravity(3)
                .setSecondaryTextColour(ContextCompat.getColor(activity, ColorRes.prompt_text_color))
                .setSecondaryTextSize(46f)
                .setSecondaryTextTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile.ttf"));
    }
}
