/*
 * Contract party values with a numeric code and a resource-based label, used to build a choice
 * list and to map codes back to constants. Labels are resolved once at class initialization
 * through the application context.
 */
package app.accounting;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.resources.ResourceIds2;

public enum ContractParty {

    KARMAND(1, MyApplication.getAppContext().getString(ResourceIds2.resId_karmand)),
    TAMIN_KONANADE(2, MyApplication.getAppContext().getString(ResourceIds2.resId_taminKonanade)),
    PAYMANKARAN(3, MyApplication.getAppContext().getString(ResourceIds2.resId_paymankaran)),
    SAIER(4, MyApplication.getAppContext().getString(ResourceIds2.resId_saier));

    private int code;
    private String label;

    ContractParty(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Builds a new raw list of context.OptionItem pairs, each holding the constant and its label;
     * the order puts PAYMANKARAN before TAMIN_KONANADE, unlike the declaration order.
     */
    public static java.util.List toChoices() {
        java.util.List result = new java.util.ArrayList();
        result.add(new context.OptionItem(KARMAND, KARMAND.getLabel()));
        result.add(new context.OptionItem(PAYMANKARAN, PAYMANKARAN.getLabel()));
        result.add(new context.OptionItem(TAMIN_KONANADE, TAMIN_KONANADE.getLabel()));
        result.add(new context.OptionItem(SAIER, SAIER.getLabel()));
        return result;
    }

    /**
     * Unmatched codes, for example 0 or 5, fall back to SAIER.
     */
    public static ContractParty fromCode(int code) {
        if (code == KARMAND.getCode()) {
            return KARMAND;
        }
        if (code == PAYMANKARAN.getCode()) {
            return PAYMANKARAN;
        }
        if (code == TAMIN_KONANADE.getCode()) {
            return TAMIN_KONANADE;
        }
        return SAIER;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

}
