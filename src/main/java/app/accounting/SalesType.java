/*
 * Sales types, each pairing a stored code from 1 to 5 with a display label. fromCode maps a stored
 * code back to a constant.
 */
package app.accounting;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.resources.ResourceIds2;

public enum SalesType {
    /**
     * Each label is resolved through MyApplication's context when the class loads. The context
     * must already be available then, and each label stays fixed from then on.
     */
    FOROSH_VAHED(1, MyApplication.getAppContext().getString(ResourceIds2.forosh_vahed)),
    SOODOR_SORAT_VAZIAT(2, MyApplication.getAppContext().getString(ResourceIds2.soodor_sorat_vaziat)),
    FOROSH_ZAIET(3, MyApplication.getAppContext().getString(ResourceIds2.forosh_zaiet)),
    FOROSH_MASALEH(4, MyApplication.getAppContext().getString(ResourceIds2.forosh_masaleh)),
    FOROSH_ABZAR_VA_MASHINALAT(5, MyApplication.getAppContext().getString(ResourceIds2.forosh_abzar_va_mashinalat));

    private int code;
    private String label;

    private SalesType(int code, String label) {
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
     * Any code outside 1 to 5 returns FOROSH_VAHED; for example, fromCode(0) and fromCode(9) both
     * yield FOROSH_VAHED.
     */
    public static SalesType fromCode(int code){
        if(code == FOROSH_VAHED.code) return FOROSH_VAHED;
        else if(code == SOODOR_SORAT_VAZIAT.code) return SOODOR_SORAT_VAZIAT;
        else if((code == FOROSH_ZAIET.code)) return FOROSH_ZAIET;
        else if((code == FOROSH_MASALEH.code)) return FOROSH_MASALEH;
        else if((code == FOROSH_ABZAR_VA_MASHINALAT.code)) return FOROSH_ABZAR_VA_MASHINALAT;
        else return FOROSH_VAHED;
    }

}
