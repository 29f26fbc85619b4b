/*
 * Purchase types, each pairing a stored integer code with a display label. fromCode turns a stored
 * code back into a constant, and buildItems gives the OptionItem list for a picker. The codes run
 * from 21 to 29, but 22 is not used and the declaration order does not follow the numbers.
 */
package app.accounting;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.resources.ResourceIds2;
import context.OptionItem;

import java.util.ArrayList;
import java.util.List;

public enum PurchaseType {
    /**
     * Each label is fetched through MyApplication's context when the enum class is first loaded.
     * The application context must therefore exist before first use, and each label stays fixed
     * from then on.
     */
    KHARID_MASALEH(23, MyApplication.getAppContext().getString(ResourceIds2.kharid_masaleh)),
    KHARID_ABZAR(24, MyApplication.getAppContext().getString(ResourceIds2.kharid_abzar)),
    HOGHOGH_VA_DASTMOZD(21, MyApplication.getAppContext().getString(ResourceIds2.hoghogh_va_dastmozd)),
    TASVIE_BEDEHI_PAYMANKARAN(25, MyApplication.getAppContext().getString(ResourceIds2.tasvie_bedehi_paymankaran)),
    TASVIE_BEDEHI_NESYE(26, MyApplication.getAppContext().getString(ResourceIds2.tasvie_bedehi_nesye)),
    TASVIE_BEDEHI_VAM(27, MyApplication.getAppContext().getString(ResourceIds2.tasvie_bedehi_vam)),
    BARGASHT_TANKHAH(28, MyApplication.getAppContext().getString(ResourceIds2.bargasht_tankhah)),
    KARKARD_PAYMAN_KARAN(29, MyApplication.getAppContext().getString(ResourceIds2.karkard_payman_karan));

    private int code;
    private String label;

    private PurchaseType(int code, String label){
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel(){
        return this.label;
    }

    /**
     * Each code is compared in turn, and any unmatched value returns KHARID_MASALEH. For example,
     * fromCode(22) gives KHARID_MASALEH, while fromCode(29) gives KARKARD_PAYMAN_KARAN.
     */
    public static PurchaseType fromCode(int code){
        if(code == KHARID_MASALEH.code) return KHARID_MASALEH;
        else if(code == KHARID_ABZAR.code) return KHARID_ABZAR;
        else if((code == HOGHOGH_VA_DASTMOZD.code)) return HOGHOGH_VA_DASTMOZD;
        else if((code == TASVIE_BEDEHI_NESYE.code)) return TASVIE_BEDEHI_NESYE;
        else if((code == TASVIE_BEDEHI_VAM.code)) return TASVIE_BEDEHI_VAM;
        else if((code == BARGASHT_TANKHAH.code)) return BARGASHT_TANKHAH;
        else if((code == TASVIE_BEDEHI_PAYMANKARAN.code)) return TASVIE_BEDEHI_PAYMANKARAN;
        else if((code == KARKARD_PAYMAN_KARAN.code)) return KARKARD_PAYMAN_KARAN;
        else return KHARID_MASALEH;
    }

    /**
     * Builds a new raw list of seven OptionItem pairs in declaration order. KARKARD_PAYMAN_KARAN
     * is not offered here, though fromCode(29) still returns it.
     */
    public static List buildItems(){
        List items = new ArrayList();
        items.add(new OptionItem(KHARID_MASALEH, KHARID_MASALEH.getLabel()));
        items.add(new OptionItem(KHARID_ABZAR, KHARID_ABZAR.getLabel()));
        items.add(new OptionItem(HOGHOGH_VA_DASTMOZD, HOGHOGH_VA_DASTMOZD.getLabel()));
        items.add(new OptionItem(TASVIE_BEDEHI_PAYMANKARAN, TASVIE_BEDEHI_PAYMANKARAN.getLabel()));
        items.add(new OptionItem(TASVIE_BEDEHI_NESYE, TASVIE_BEDEHI_NESYE.getLabel()));
        items.add(new OptionItem(TASVIE_BEDEHI_VAM, TASVIE_BEDEHI_VAM.getLabel()));
        items.add(new OptionItem(BARGASHT_TANKHAH, BARGASHT_TANKHAH.getLabel()));
        return items;
    }

}
