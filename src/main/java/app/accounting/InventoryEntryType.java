/*
 * Inventory entry types, each pairing a stored integer code with a display label. fromCode turns a
 * stored code back into a constant, and buildItems produces the OptionItem list for a picker. The
 * codes are not consecutive: they are 1, 2, 4, 5, 7, 8 and 9.
 */
package app.accounting;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.resources.ResourceIds2;
import context.OptionItem;

import java.util.ArrayList;
import java.util.List;

public enum InventoryEntryType {
    /**
     * Each label is read through MyApplication's context when the enum class is first loaded. The
     * application context must therefore exist before any constant is touched, and each label
     * keeps that first string from then on.
     */
    SHARJE_TANKHAH(1, MyApplication.getAppContext().getString(ResourceIds2.sharje_tankhah)),
    VAM(2, MyApplication.getAppContext().getString(ResourceIds2.vam)),
    DARAMAD_FOROSH(4, MyApplication.getAppContext().getString(ResourceIds2.daramad_forosh)),
    TASVIE(5, MyApplication.getAppContext().getString(ResourceIds2.tasvie)),
    SAIER(7, MyApplication.getAppContext().getString(ResourceIds2.saier)),
    BARGASHT_AZ_KHARID_MASALEH(8, MyApplication.getAppContext().getString(ResourceIds2.bargasht_az_kharid_masaleh)),
    BARGASHT_AZ_KHARID_ABZAR(9, MyApplication.getAppContext().getString(ResourceIds2.bargasht_az_kharid_abzar));

    private int code;
    private String label;

    private InventoryEntryType(int code, String label){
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
     * Codes are matched one by one, and any unmatched value falls back to SHARJE_TANKHAH. For
     * example, fromCode(3) and fromCode(6) both return SHARJE_TANKHAH, just as fromCode(1) does.
     */
    public static InventoryEntryType fromCode(int code){
        if(code == SHARJE_TANKHAH.code) return SHARJE_TANKHAH;
        else if(code == VAM.code) return VAM;
        else if((code == BARGASHT_AZ_KHARID_MASALEH.code)) return BARGASHT_AZ_KHARID_MASALEH;
        else if((code == BARGASHT_AZ_KHARID_ABZAR.code)) return BARGASHT_AZ_KHARID_ABZAR;
        else if((code == DARAMAD_FOROSH.code)) return DARAMAD_FOROSH;
        else if((code == TASVIE.code)) return TASVIE;
        else if((code == SAIER.code)) return SAIER;
        else return SHARJE_TANKHAH;
    }

    /**
     * Each call builds a new raw list of OptionItem, each pairing a constant with its label. The
     * order differs from the declaration: codes 8 and 9 come before 4, 5 and 7.
     */
    public static List buildItems(){
        List items = new ArrayList();
        items.add(new OptionItem(SHARJE_TANKHAH, SHARJE_TANKHAH.getLabel()));
        items.add(new OptionItem(VAM, VAM.getLabel()));
        items.add(new OptionItem(BARGASHT_AZ_KHARID_MASALEH, BARGASHT_AZ_KHARID_MASALEH.getLabel()));
        items.add(new OptionItem(BARGASHT_AZ_KHARID_ABZAR, BARGASHT_AZ_KHARID_ABZAR.getLabel()));
        items.add(new OptionItem(DARAMAD_FOROSH, DARAMAD_FOROSH.getLabel()));
        items.add(new OptionItem(TASVIE, TASVIE.getLabel()));
        items.add(new OptionItem(SAIER, SAIER.getLabel()));
        return items;
    }

}
