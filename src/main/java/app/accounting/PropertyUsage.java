/*
 * Property usages with integer codes and resource labels loaded at class initialization. Two
 * lookups turn a remote code into a label or a constant, and toChoices lists all four for
 * selection.
 */
package app.accounting;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.resources.ResourceIds2;

public enum PropertyUsage {

    MASKONI(1, MyApplication.getAppContext().getString(ResourceIds2.resId_usageMaskoni)),
    TEJARI(3, MyApplication.getAppContext().getString(ResourceIds2.resId_usageTejari)),
    EDARI(2, MyApplication.getAppContext().getString(ResourceIds2.resId_usageEdari)),
    SAIER(4, MyApplication.getAppContext().getString(ResourceIds2.resId_usageSaier));

    /**
     * Stored codes are MASKONI 1, EDARI 2, TEJARI 3, SAIER 4; declaration order differs, so
     * persist this value rather than ordinal().
     */
    private int code;
    private String label;

    PropertyUsage(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * An unmatched code returns MASKONI's label, while fromCode returns SAIER for the same input,
     * for example 7.
     */
    static public String labelOfCode(int remoteCode) {
        if (remoteCode == MASKONI.code)
            return MASKONI.label;
        if (remoteCode == TEJARI.code)
            return TEJARI.label;
        if (remoteCode == EDARI.code)
            return EDARI.label;
        if (remoteCode == SAIER.code)
            return SAIER.label;
        return MASKONI.label;
    }

    public static PropertyUsage fromCode(int remoteCode) {
        if (remoteCode == MASKONI.code)
            return MASKONI;
        if (remoteCode == TEJARI.code)
            return TEJARI;
        if (remoteCode == EDARI.code)
            return EDARI;
        return SAIER;
    }

    /**
     * Entries follow declaration order, so TEJARI is offered before EDARI.
     */
    public static java.util.List toChoices() {
        java.util.List result = new java.util.ArrayList();
        result.add(new context.OptionItem(MASKONI, MASKONI.getLabel()));
        result.add(new context.OptionItem(TEJARI, TEJARI.getLabel()));
        result.add(new context.OptionItem(EDARI, EDARI.getLabel()));
        result.add(new context.OptionItem(SAIER, SAIER.getLabel()));
        return result;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

}
