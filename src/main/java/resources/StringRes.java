/*
 * Republishes string ids from R for callers that import this package's StringRes; each field name
 * here equals its R.string name, so the field finds the resource directly. The classes
 * res.StringRes and resource.StringRes share the simple name but hold other ids, so a wrong import
 * fails to compile only when the field is missing there. Entries keep ASCII order, where an
 * uppercase letter sorts before an underscore, which is why menuTitleEnd and menuTitleStart come
 * ahead of menu_dialog_title.
 */
package resources;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class StringRes {
    /**
     * The private constructor keeps the class from being instantiated; only its static fields are
     * used.
     */
    private StringRes() {
    }

    public static final int bazkhord_title = R.string.bazkhord_title;
    /**
     * Select-all and cancel-select-all texts each exist once for daryaft and once for pardakht, as
     * four separate resources.
     */
    public static final int cancel_select_all_daryaft = R.string.cancel_select_all_daryaft;
    public static final int cancel_select_all_pardakht = R.string.cancel_select_all_pardakht;
    /**
     * confirm_delete_end sorts ahead of confirm_delete_start; the two are separate resources, as
     * are the other start and end or prefix and suffix pairs below, so each half is edited on its
     * own.
     */
    public static final int confirm_delete_end = R.string.confirm_delete_end;
    public static final int confirm_delete_start = R.string.confirm_delete_start;
    public static final int country_code_hint = R.string.country_code_hint;
    public static final int currency_unit = R.string.currency_unit;
    public static final int default_sharh = R.string.default_sharh;
    public static final int deleteConfirmMessage = R.string.deleteConfirmMessage;
    public static final int empty_state_button = R.string.empty_state_button;
    public static final int empty_state_level2_end = R.string.empty_state_level2_end;
    public static final int empty_state_level2_start = R.string.empty_state_level2_start;
    public static final int empty_state_message = R.string.empty_state_message;
    public static final int empty_state_search = R.string.empty_state_search;
    /**
     * The error_ strings are grouped only by their shared prefix; nothing in this class ties a
     * message to the check that shows it.
     */
    public static final int error_enter_password = R.string.error_enter_password;
    public static final int error_enter_phone = R.string.error_enter_phone;
    public static final int error_month_out_of_range = R.string.error_month_out_of_range;
    public static final int error_not_valid_select_tarikh = R.string.error_not_valid_select_tarikh;
    public static final int error_tartib_tarikh = R.string.error_tartib_tarikh;
    public static final int header_daryaft = R.string.header_daryaft;
    public static final int header_pardakht = R.string.header_pardakht;
    public static final int hint_bank_sms_prefix = R.string.hint_bank_sms_prefix;
    public static final int hint_bank_sms_suffix = R.string.hint_bank_sms_suffix;
    public static final int karkardLabel = R.string.karkardLabel;
    public static final int label_check = R.string.label_check;
    public static final int label_items = R.string.label_items;
    public static final int label_selected_of = R.string.label_selected_of;
    public static final int label_user = R.string.label_user;
    public static final int mandeh_kol = R.string.mandeh_kol;
    public static final int menuTitleEnd = R.string.menuTitleEnd;
    public static final int menuTitleStart = R.string.menuTitleStart;
    public static final int menu_dialog_title = R.string.menu_dialog_title;
    /**
     * messageFeaturePremium and message_premium_feature are two different resources despite their
     * similar names; the camelCase one sorts first.
     */
    public static final int messageFeaturePremium = R.string.messageFeaturePremium;
    public static final int messageSelectDate = R.string.messageSelectDate;
    public static final int message_cancel = R.string.message_cancel;
    public static final int message_cancel_tankhah = R.string.message_cancel_tankhah;
    public static final int message_not_change_found = R.string.message_not_change_found;
    public static final int message_premium_feature = R.string.message_premium_feature;
    public static final int message_remain_finish = R.string.message_remain_finish;
    /**
     * noContact sorts ahead of no_data_for_search for the same capital-before-underscore reason.
     */
    public static final int noContact = R.string.noContact;
    public static final int no_data_for_search = R.string.no_data_for_search;
    public static final int ostan_title = R.string.ostan_title;
    public static final int projectHerfeiInactiveLabel = R.string.projectHerfeiInactiveLabel;
    public static final int projectHerfeiLabel = R.string.projectHerfeiLabel;
    /**
     * range_unit, size_unit and currency_unit are separate unit strings, placed by sort order and
     * not grouped together.
     */
    public static final int range_unit = R.string.range_unit;
    public static final int reportTitle = R.string.reportTitle;
    public static final int select_all_daryaft = R.string.select_all_daryaft;
    public static final int select_all_pardakht = R.string.select_all_pardakht;
    public static final int size_unit = R.string.size_unit;
    /**
     * state_ and status_ are separate families: state_active and status_active are different
     * resources, each looked up under its own id.
     */
    public static final int state_active = R.string.state_active;
    public static final int state_inactive = R.string.state_inactive;
    public static final int state_kasr_az_etebar = R.string.state_kasr_az_etebar;
    public static final int state_moafagh = R.string.state_moafagh;
    public static final int state_namoafagh = R.string.state_namoafagh;
    public static final int status_active = R.string.status_active;
    public static final int status_pending = R.string.status_pending;
    public static final int text_karkard = R.string.text_karkard;
    public static final int text_remain = R.string.text_remain;
    /**
     * titleMororYaddashtHa sits ahead of every title_ entry because its capital M sorts before the
     * underscore.
     */
    public static final int titleMororYaddashtHa = R.string.titleMororYaddashtHa;
    public static final int title_add_tankhah = R.string.title_add_tankhah;
    public static final int title_code_takhfif = R.string.title_code_takhfif;
    public static final int title_country_code = R.string.title_country_code;
    public static final int title_edit_tankhah = R.string.title_edit_tankhah;
    public static final int title_first_tankhah = R.string.title_first_tankhah;
    public static final int title_footer_jam = R.string.title_footer_jam;
    public static final int title_footer_mandeh = R.string.title_footer_mandeh;
    public static final int title_gozaresh_naghdinegi = R.string.title_gozaresh_naghdinegi;
    public static final int title_karkard = R.string.title_karkard;
    /**
     * title_karkard and title_karkard_mahaneh, like text_karkard and karkardLabel, are four
     * distinct resources.
     */
    public static final int title_karkard_mahaneh = R.string.title_karkard_mahaneh;
    public static final int title_normal = R.string.title_normal;
    public static final int title_normal_level2 = R.string.title_normal_level2;
    public static final int title_select = R.string.title_select;
    public static final int title_select_level2 = R.string.title_select_level2;
    public static final int title_sms_setting = R.string.title_sms_setting;
}
