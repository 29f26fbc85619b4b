/*
 * Holder of layout resource ids taken from the app's R.layout, so callers can inflate layouts
 * without importing R. A field is only an id; inflating it still needs a LayoutInflater.
 */
package app.resources;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class LayoutRes {
    private LayoutRes() {
    }

    /**
     * Most fields repeat the resource name, so renaming a layout file breaks the matching line
     * here.
     */
    public static final int activity_main = R.layout.activity_main;
    public static final int activity_moror_hesabha = R.layout.activity_moror_hesabha;
    public static final int activity_project_setting = R.layout.activity_project_setting;
    public static final int activity_purchase_main = R.layout.activity_purchase_main;
    public static final int activity_select_moror_hesabha = R.layout.activity_select_moror_hesabha;
    public static final int activity_sms_list = R.layout.activity_sms_list;
    /**
     * calendarDayItem and calendarEmptyItem break that pattern: they read
     * R.layout.calendar_day_item and R.layout.calendar_empty_item, so search by the snake_case
     * file name, not the field name.
     */
    public static final int calendarDayItem = R.layout.calendar_day_item;
    public static final int calendarEmptyItem = R.layout.calendar_empty_item;
    public static final int fragment_home = R.layout.fragment_home;
    public static final int fragment_sms_details = R.layout.fragment_sms_details;
    public static final int item_rize_aghlam = R.layout.item_rize_aghlam;
    public static final int item_sum_rize_aghlam = R.layout.item_sum_rize_aghlam;
    public static final int item_sum_tarakonesh_evlavo = R.layout.item_sum_tarakonesh_evlavo;
    public static final int item_tarakonesh_evlavo = R.layout.item_tarakonesh_evlavo;
    public static final int layout_gozaresh_sod_zian = R.layout.layout_gozaresh_sod_zian;
}
