/*
 * Defines validation constants and maps each to user-facing text. getMessage switches on the
 * constant and asks the given Android Context for the matching string resource from ResourceIds2,
 * so the text follows that context's current locale and resources. A constant with no case gets an
 * empty string instead. The enum holds no state; the message is looked up again on every call,
 * with nothing cached.
 */
package ui.validation;

import app.resources.ResourceIds2;

import android.content.Context;

/**
 * Constants are only names here; their order and ordinal values play no part in getMessage, which
 * matches by case label.
 */
public enum ValidationError {
    NECESSARY_MABLAGH, NECESSARY_SHARH,
    NECESSARY_CONTACT, VALID_DATA_TARAKONESH, NECESSARY_MABDA_ENTEGHAL, NECESSARY_MAGHSAD_ENTEGHAL, NECESSARY_SELECT_SAIER_MOZO_DARYAFT,
    EQUL_MABDA_MAGHSAD_ENTEGHAL, NECESSARY_TARIKH_SARRESID, NECESSARY_SHOMARE_CHECK, VALID_TARIKH_YADAVARI, VALID_CHECK_KHARJ_SHODE,
    NECESSARY_MABLAGH_RIZE_AGHLAM, NECESSARY_SHARH_RIZE_AGHLAM, VALID_SUM_RIZE_AGHLAM,
    NECESSARY_ADD_TARAKONESH_EVLAVO, NECESSARY_MABLAGH_EVLAVO, NECESSARY_TEDAD_EVLAVO, NECESSARY_SELECT_EVLAVO,
    VALID_SUM_TARAKONESH_EVLAVO, NECCESARY_SELECT_TYPE_FOROSH_VAHED, NECESSARY_TOZIHAT, NECESSARY_SELECT_TOPIC_BAZKHORD,
    NECESSARY_NAAM, NECESSARY_NAAM_KHANVADEGI, NECESSARY_PHONE_NUMBER,
    /**
     * SUCCESSFULL has no case in getMessage, so its message is the empty string from the default
     * branch.
     */
    NECESSARY_EVLAVO_NAME, NECESSARY_CODING_NUMBER, SUCCESSFULL, NECESSARY_AJZA_SAKHT_NAME, NECESSARY_AJZA_SAKHT_TYPE, NECESSARY_AJZA_SAKHT_UNIT,
    NECESSARY_NAME_BANK, NECESSARY_SHOMARE_CART, NECESSARY_NAME_SANDOGH, NECESSARY_PROJECT_NAME, NECESSARY_SHAHR_PROJECT,
    NECESSARY_TYPE_PROJECT, NECESSARY_TYPE_MONEY_PROJECT, NO_DEFAULT_PROJECT_NAME, SHOMARE_TANKHAH_INVALID, NESSARY_TARIKH_SHORO, NESSARY_TARIKH_PAYAN,
    TARIKH_SHORO_KAMTAR_AZ_PAYAN, NO_SELECT_ITEM_TANKHAH, NECESSARY_MARAHEL_SAKHT_NAME, NECESSARY_SAIER_MOZO_DARYAFT_NAME;

    /**
     * Calls a method on context for every constant with a case, so a null context throws
     * NullPointerException there; only constants reaching default never touch it.
     */
    public String getMessage(Context context) {

        // Case order is free to change, since each constant matches only its own label. A constant
        // added to the enum without a label here falls to default silently.
        switch (this) {
            case NECESSARY_TEDAD_EVLAVO:
                // Each case returns directly, so no case falls through to the next.
                return context.getString(ResourceIds2.necessary_tedad_evlavo);
            case NECESSARY_NAAM_KHANVADEGI:
                return context.getString(ResourceIds2.necessary_naam_khanvadegi);
            case NECESSARY_SHAHR_PROJECT:
                return context.getString(ResourceIds2.necessary_shahr_project);
            case NECESSARY_TYPE_PROJECT:
                return context.getString(ResourceIds2.necessary_type_project);
            case NECESSARY_TYPE_MONEY_PROJECT:
                return context.getString(ResourceIds2.necessary_type_money_project);
            case NECESSARY_MABLAGH_RIZE_AGHLAM:
                return context.getString(ResourceIds2.necessary_mablagh_rize_aghlam);
            // The constant keeps the NECCESARY spelling while its resource is spelled necessary_;
            // renaming either side must keep this label and resource in step.
            case NECCESARY_SELECT_TYPE_FOROSH_VAHED:
                return context.getString(ResourceIds2.necessary_select_type_forosh_vahed);
            case NO_SELECT_ITEM_TANKHAH:
                return context.getString(ResourceIds2.no_select_item_tankhah);
            case NECESSARY_MABLAGH_EVLAVO:
                return context.getString(ResourceIds2.necessary_mablagh_evlavo);
            case VALID_SUM_RIZE_AGHLAM:
                return context.getString(ResourceIds2.valid_sum_rize_aghlam);
            case TARIKH_SHORO_KAMTAR_AZ_PAYAN:
                return context.getString(ResourceIds2.tarikh_shoro_kamtar_az_payan);
            case NECESSARY_SHARH_RIZE_AGHLAM:
                return context.getString(ResourceIds2.necessary_sharh_rize_aghlam);
            case NECESSARY_TOZIHAT:
                return context.getString(ResourceIds2.necessary_tozihat);
            case NECESSARY_MABDA_ENTEGHAL:
                return context.getString(ResourceIds2.necessary_mabda_enteghal);
            case NECESSARY_PROJECT_NAME:
                return context.getString(ResourceIds2.necessary_project_name);
            case NECESSARY_MAGHSAD_ENTEGHAL:
                return context.getString(ResourceIds2.necessary_maghsad_enteghal);
            case VALID_DATA_TARAKONESH:
                return context.getString(ResourceIds2.valid_data_tarakonesh);
            case NECESSARY_NAAM:
                return context.getString(ResourceIds2.necessary_naam);
            // The EQUL constant maps to the equal_ resource; the label must be renamed along with
            // the constant.
            case EQUL_MABDA_MAGHSAD_ENTEGHAL:
                return context.getString(ResourceIds2.equal_mabda_maghsad_enteghal);
            case NECESSARY_MABLAGH:
                return context.getString(ResourceIds2.necessary_mablagh);
            case NECESSARY_SHARH:
                return context.getString(ResourceIds2.necessary_sharh);
            case NECESSARY_PHONE_NUMBER:
                return context.getString(ResourceIds2.necessary_phone_number);
            case NECESSARY_CONTACT:
                return context.getString(ResourceIds2.necessary_contact);
            case NECESSARY_TARIKH_SARRESID:
                return context.getString(ResourceIds2.necessary_tarikh_sarresid);
            case VALID_TARIKH_YADAVARI:
                return context.getString(ResourceIds2.valid_tarikh_yadavari);
            case NECESSARY_SHOMARE_CHECK:
                return context.getString(ResourceIds2.necessary_shomare_check);
            case NO_DEFAULT_PROJECT_NAME:
                return context.getString(ResourceIds2.no_default_project_name);
            case NECESSARY_EVLAVO_NAME:
                return context.getString(ResourceIds2.necessary_evlavo_name);
            case SHOMARE_TANKHAH_INVALID:
                return context.getString(ResourceIds2.shomare_tankhah_invalid);
            case NECESSARY_SHOMARE_CART:
                return context.getString(ResourceIds2.necessary_shomare_cart);
            // NESSARY_TARIKH_SHORO and NESSARY_TARIKH_PAYAN map to necessary_ resources, so a
            // search by resource name won't find the constant spelling.
            case NESSARY_TARIKH_SHORO:
                return context.getString(ResourceIds2.necessary_tarikh_shoro);
            case NESSARY_TARIKH_PAYAN:
                return context.getString(ResourceIds2.necessary_tarikh_payan);
            case NECESSARY_CODING_NUMBER:
                return context.getString(ResourceIds2.necessary_coding_number);
            case VALID_SUM_TARAKONESH_EVLAVO:
                return context.getString(ResourceIds2.valid_sum_tarakonesh_evlavo);
            case NECESSARY_SAIER_MOZO_DARYAFT_NAME:
                return context.getString(ResourceIds2.necessary_saier_mozo_daryaft_name);
            case NECESSARY_SELECT_TOPIC_BAZKHORD:
                return context.getString(ResourceIds2.necessary_select_topic_bazkhord);
            case NECESSARY_SELECT_EVLAVO:
                return context.getString(ResourceIds2.necessary_select_evlavo);
            case NECESSARY_AJZA_SAKHT_NAME:
                return context.getString(ResourceIds2.necessary_sakht_name);
            case NECESSARY_MARAHEL_SAKHT_NAME:
                return context.getString(ResourceIds2.necessary_sakht_name);
            case NECESSARY_AJZA_SAKHT_TYPE:
                return context.getString(ResourceIds2.necessary_ajza_sakht_type);
            case NECESSARY_AJZA_SAKHT_UNIT:
                return context.getString(ResourceIds2.necessary_ajza_sakht_unit);
            // Context.getString throws Resources.NotFoundException if the id has no resource in
            // the app, so each id here must exist in the build.
            case NECESSARY_SELECT_SAIER_MOZO_DARYAFT:
                return context.getString(ResourceIds2.necessary_select_saier_mozo_daryaft);
            case VALID_CHECK_KHARJ_SHODE:
                return context.getString(ResourceIds2.valid_check_kharj_shode);
            case NECESSARY_NAME_BANK:
                return context.getString(ResourceIds2.necessary_name_bank);
            case NECESSARY_ADD_TARAKONESH_EVLAVO:
                return context.getString(ResourceIds2.necessary_add_tarakonesh_evlavo);
            case NECESSARY_NAME_SANDOGH:
                return context.getString(ResourceIds2.necessary_name_sandogh);
            // Reached only by constants without a label, such as SUCCESSFULL; returns an empty
            // string without touching context.
            default:
                return "";
        }
    }


}
