/*
 * Republishes layout ids from the app's R. Several field names here are camelCase while the
 * layouts they point to are snake_case, so activityMororYaddashtHa reads
 * R.layout.activity_moror_yaddasht_ha; search by the R name to find the layout file. The res
 * package has a class with the same simple name and other fields, so the import decides which one
 * a caller gets.
 */
package resources;

// The fields that callers read; each maps to the app's R.

import com.valvatec.safariar.valvatec.R;

public final class LayoutRes {
    private LayoutRes() {
    }

    public static final int activityMororYaddashtHa = R.layout.activity_moror_yaddasht_ha;
    public static final int activityMororeGhaymatTamamShode = R.layout.activity_morore_ghaymat_tamam_shode;
    public static final int activity_add_tankhah = R.layout.activity_add_tankhah;
    public static final int activity_gozaresh_naghdinegi = R.layout.activity_gozaresh_naghdinegi;
    public static final int activity_kholase_history_payment_premium = R.layout.activity_kholase_history_payment_premium;
    /**
     * f_list_main and the item_ entries keep the resource's own name, so only the camelCase fields
     * need translating to find their layout.
     */
    public static final int f_list_main = R.layout.f_list_main;
    public static final int headerMororeGhaymatTamamShode = R.layout.header_morore_ghaymat_tamam_shode;
    public static final int itemMororeGhaymatTamamShode = R.layout.item_morore_ghaymat_tamam_shode;
    public static final int item_ajza_sakht = R.layout.item_ajza_sakht;
    public static final int item_filter = R.layout.item_filter;
    public static final int item_gozaresh_naghdinegi = R.layout.item_gozaresh_naghdinegi;
    public static final int item_header = R.layout.item_header;
    public static final int item_header_filter_tankhah = R.layout.item_header_filter_tankhah;
    public static final int item_header_tankhah = R.layout.item_header_tankhah;
    public static final int item_info_tankhah = R.layout.item_info_tankhah;
    public static final int item_kholase_tankhah = R.layout.item_kholase_tankhah;
    public static final int item_sum = R.layout.item_sum;
    public static final int item_tankhah = R.layout.item_tankhah;
    public static final int item_user_sharing = R.layout.item_user_sharing;
    public static final int item_vaziat_masrafi = R.layout.item_vaziat_masrafi;
    public static final int layoutProjectItem = R.layout.layout_project_item;
    public static final int rowMororYaddashtHa = R.layout.row_moror_yaddasht_ha;
}
