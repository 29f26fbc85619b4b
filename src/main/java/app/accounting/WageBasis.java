/*
 * Wage bases with a nullable integer code and a resource label read at class initialization, plus
 * a NULL constant for a missing value. fromCode maps a server code to a constant and toChoices
 * offers the four real entries.
 */
package app.accounting;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.resources.ResourceIds2;

public enum WageBasis {

    DASTMOZDI(1, MyApplication.getAppContext().getString(ResourceIds2.resId_dastmozdi)),
    MAVAD_VA_MASALEH(2, MyApplication.getAppContext().getString(ResourceIds2.resId_mavadVaMasaleh)),
    DASTMOZD_BA_MASLEH(4, MyApplication.getAppContext().getString(ResourceIds2.resId_dastmozdBaMasleh)),
    SAIER(3, MyApplication.getAppContext().getString(ResourceIds2.resId_saier)),
    // Placeholder for a missing value; has no code and an empty label
    NULL(null, null);

    /**
     * Boxed so NULL can carry no code; real codes are DASTMOZDI 1, MAVAD_VA_MASALEH 2, SAIER 3,
     * DASTMOZD_BA_MASLEH 4.
     */
    private java.lang.Integer code;
    private String label;

    WageBasis(java.lang.Integer code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * A null code yields NULL, tested before equals to avoid a null dereference; any other
     * unmatched code, such as 5, yields DASTMOZDI.
     */
    public static WageBasis fromCode(Integer serverCode) {
        if (serverCode == null) {
            return NULL;
        }
        if (serverCode.equals(DASTMOZDI.code)) {
            return DASTMOZDI;
        }
        if (serverCode.equals(MAVAD_VA_MASALEH.code)) {
            return MAVAD_VA_MASALEH;
        }
        if (serverCode.equals(DASTMOZD_BA_MASLEH.code)) {
            return DASTMOZD_BA_MASLEH;
        }
        if (serverCode.equals(SAIER.code)) {
            return SAIER;
        }
        return DASTMOZDI;
    }

    public static java.util.List toChoices() {
        java.util.List result = new java.util.ArrayList();
        result.add(new context.OptionItem(DASTMOZDI, DASTMOZDI.getLabel()));
        result.add(new context.OptionItem(MAVAD_VA_MASALEH, MAVAD_VA_MASALEH.getLabel()));
        result.add(new context.OptionItem(DASTMOZD_BA_MASLEH, DASTMOZD_BA_MASLEH.getLabel()));
        result.add(new context.OptionItem(SAIER, SAIER.getLabel()));
        return result;
    }

    /**
     * Special-casing NULL means callers never receive null from this method.
     */
    public String getLabel() {
        if (this == NULL) {
            return "";
        }
        return label;
    }

    public java.lang.Integer getCode() {
        return code;
    }
}
