/*
 * Holder of color resource ids copied from the app's R.color under the same names, so callers can
 * refer to colors without importing R. The values are resource ids, not ARGB colors, so a caller
 * still resolves one through a Context or Resources before painting. Renaming or deleting a color
 * resource stops this class from compiling until the matching field changes too.
 */
package app.resources;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class ColorRes {
    /**
     * Private so the class is never instantiated; every member is static.
     */
    private ColorRes() {
    }

    /**
     * Field names repeat the resource names exactly, including their case, so a field can be found
     * by searching the resources for the same text.
     */
    public static final int ERROR = R.color.ERROR;
    public static final int F = R.color.F;
    public static final int OK = R.color.OK;
    public static final int accent = R.color.accent;
    public static final int active_tab_text = R.color.active_tab_text;
    public static final int active_text = R.color.active_text;
    public static final int balance_negative = R.color.balance_negative;
    public static final int balance_positive = R.color.balance_positive;
    public static final int black = R.color.black;
    public static final int blue = R.color.blue;
    public static final int colorAccent = R.color.colorAccent;
    public static final int colorDisable = R.color.colorDisable;
    public static final int color_active = R.color.color_active;
    public static final int color_day_default = R.color.color_day_default;
    public static final int color_day_text_selected = R.color.color_day_text_selected;
    public static final int color_day_today = R.color.color_day_today;
    public static final int color_inactive = R.color.color_inactive;
    public static final int color_invalid = R.color.color_invalid;
    public static final int color_negative = R.color.color_negative;
    public static final int color_positive = R.color.color_positive;
    public static final int color_valid = R.color.color_valid;
    public static final int dash_done = R.color.dash_done;
    public static final int dash_undone = R.color.dash_undone;
    public static final int dayText = R.color.dayText;
    /**
     * errorText and error_text name two separate resources, so changing the color behind one
     * leaves the other as it was. The same holds for favoriteTint and favorite_tint, normalText
     * and normal_text, and the text pairs further down.
     */
    public static final int errorText = R.color.errorText;
    public static final int error_text = R.color.error_text;
    public static final int favoriteTint = R.color.favoriteTint;
    public static final int favorite_tint = R.color.favorite_tint;
    public static final int gray = R.color.gray;
    public static final int green = R.color.green;
    public static final int highlight = R.color.highlight;
    public static final int inactive_tab_text = R.color.inactive_tab_text;
    /**
     * negativeAmount here, positiveAmount and positiveTotal below, and balance_negative and
     * balance_positive above are five distinct ids; editing one color leaves the others unchanged.
     */
    public static final int negativeAmount = R.color.negativeAmount;
    public static final int normalText = R.color.normalText;
    public static final int normal_text = R.color.normal_text;
    public static final int notificationLight = R.color.notificationLight;
    public static final int number_picker_text = R.color.number_picker_text;
    public static final int p = R.color.p;
    public static final int positiveAmount = R.color.positiveAmount;
    public static final int positiveTotal = R.color.positiveTotal;
    /**
     * The five prompt_ colors are independent entries; nothing here groups them beyond their
     * shared prefix.
     */
    public static final int prompt_color = R.color.prompt_color;
    public static final int prompt_secondary_color = R.color.prompt_secondary_color;
    public static final int prompt_tertiary_color = R.color.prompt_tertiary_color;
    public static final int prompt_text_color = R.color.prompt_text_color;
    public static final int prompt_title_color = R.color.prompt_title_color;
    public static final int red = R.color.red;
    public static final int selectedDayText = R.color.selectedDayText;
    public static final int selectedProjectText = R.color.selectedProjectText;
    public static final int status_sending = R.color.status_sending;
    public static final int status_text = R.color.status_text;
    /**
     * textActive, textInactive and textNormal differ from text_active, text_inactive and
     * text_normal further down only in spelling, yet each reads its own R.color field.
     */
    public static final int textActive = R.color.textActive;
    public static final int textBlack = R.color.textBlack;
    public static final int textHoliday = R.color.textHoliday;
    public static final int textInactive = R.color.textInactive;
    public static final int textNormal = R.color.textNormal;
    public static final int textRed = R.color.textRed;
    public static final int text_active = R.color.text_active;
    public static final int text_day_holiday = R.color.text_day_holiday;
    public static final int text_day_normal = R.color.text_day_normal;
    public static final int text_inactive = R.color.text_inactive;
    public static final int text_normal = R.color.text_normal;
    public static final int text_primary = R.color.text_primary;
    public static final int text_project_herfei = R.color.text_project_herfei;
    public static final int text_project_herfei_inactive = R.color.text_project_herfei_inactive;
    public static final int text_unselected = R.color.text_unselected;
    public static final int todayText = R.color.todayText;
    public static final int toolbarGreen = R.color.toolbarGreen;
    /**
     * The fields follow ASCII order of their names, with capitals before lowercase and letters
     * before the underscore; keeping that order makes near-duplicates easy to spot.
     */
    public static final int unselectedProjectText = R.color.unselectedProjectText;
}
