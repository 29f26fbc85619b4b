/*
 * Period units with codes 1 to 3 and resource labels resolved at class initialization; fromCode
 * restores a constant from a stored code.
 */
package app.accounting;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.resources.ResourceIds2;

public enum PeriodUnit {

    SAATI(1, MyApplication.getAppContext().getString(ResourceIds2.resId_saati)),
    ROOZANE(2, MyApplication.getAppContext().getString(ResourceIds2.resId_roozane)),
    MAHANE(3, MyApplication.getAppContext().getString(ResourceIds2.resId_mahane));

    private int code;
    private String label;

    PeriodUnit(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Checks each code in order and defaults to SAATI, so an unknown code like 0 or 4 reads as
     * code 1.
     */
    public static PeriodUnit fromCode(int code) {
        if (code == SAATI.code)
            return SAATI;
        if (code == ROOZANE.code)
            return ROOZANE;
        if (code == MAHANE.code)
            return MAHANE;
        return SAATI;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

}
