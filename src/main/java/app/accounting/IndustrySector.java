/*
 * Industry sectors pairing an integer code with a label resolved from string resources when the
 * class initializes, plus a NULL constant for absent values. fromCode maps a server code, possibly
 * null, to a constant, and toChoices builds the selectable list that leaves NULL out. getLabel
 * shields callers from NULL's null label.
 */
package app.accounting;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.resources.ResourceIds2;

public enum IndustrySector {

    SAKHTEMANI(1, MyApplication.getAppContext().getString(ResourceIds2.resId_sakhtemani)),
    NAFT_VA_GAZ(2, MyApplication.getAppContext().getString(ResourceIds2.resId_naftVaGaz)),
    AB_VA_FAZELAB(3, MyApplication.getAppContext().getString(ResourceIds2.resId_abVaFazelab)),
    RAH_VA_TARABARI(4, MyApplication.getAppContext().getString(ResourceIds2.resId_rahVaTarabari)),
    TASISAT_VA_TAJHIZAT(5, MyApplication.getAppContext().getString(ResourceIds2.resId_tasisatVaTajhizat)),
    NIRO(6, MyApplication.getAppContext().getString(ResourceIds2.resId_niro)),
    KESHAVARZI(7, MyApplication.getAppContext().getString(ResourceIds2.resId_keshavarzi)),
    SANAT_VA_MADAN(8, MyApplication.getAppContext().getString(ResourceIds2.resId_sanatVaMadan)),
    ERTEBATAT(9, MyApplication.getAppContext().getString(ResourceIds2.resId_ertebatat)),
    SAIER(10, MyApplication.getAppContext().getString(ResourceIds2.resId_saier)),
    // Placeholder for a missing value; has no code and an empty label
    NULL(null, null);

    /**
     * Boxed so that NULL can hold no code; getCode may therefore return null.
     */
    private java.lang.Integer code;
    private String label;

    IndustrySector(java.lang.Integer code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Null is checked first because calling equals on a null reference would throw. Matching uses
     * Integer.equals, so values compare by number rather than identity; a code with no match, such
     * as 11, returns SAKHTEMANI, not NULL.
     */
    public static IndustrySector fromCode(Integer serverCode) {
        if (serverCode == null) {
            return NULL;
        }
        if (serverCode.equals(SAKHTEMANI.code)) {
            return SAKHTEMANI;
        }
        if (serverCode.equals(NAFT_VA_GAZ.code)) {
            return NAFT_VA_GAZ;
        }
        if (serverCode.equals(AB_VA_FAZELAB.code)) {
            return AB_VA_FAZELAB;
        }
        if (serverCode.equals(RAH_VA_TARABARI.code)) {
            return RAH_VA_TARABARI;
        }
        if (serverCode.equals(TASISAT_VA_TAJHIZAT.code)) {
            return TASISAT_VA_TAJHIZAT;
        }
        if (serverCode.equals(NIRO.code)) {
            return NIRO;
        }
        if (serverCode.equals(KESHAVARZI.code)) {
            return KESHAVARZI;
        }
        if (serverCode.equals(SANAT_VA_MADAN.code)) {
            return SANAT_VA_MADAN;
        }
        if (serverCode.equals(ERTEBATAT.code)) {
            return ERTEBATAT;
        }
        if (serverCode.equals(SAIER.code)) {
            return SAIER;
        }
        return SAKHTEMANI;
    }

    /**
     * Returns a fresh raw list of ten context.OptionItem entries, constant plus label, in
     * declaration order; NULL is never offered as a choice.
     */
    public static java.util.List toChoices() {
        java.util.List result = new java.util.ArrayList();
        result.add(new context.OptionItem(SAKHTEMANI, SAKHTEMANI.getLabel()));
        result.add(new context.OptionItem(NAFT_VA_GAZ, NAFT_VA_GAZ.getLabel()));
        result.add(new context.OptionItem(AB_VA_FAZELAB, AB_VA_FAZELAB.getLabel()));
        result.add(new context.OptionItem(RAH_VA_TARABARI, RAH_VA_TARABARI.getLabel()));
        result.add(new context.OptionItem(TASISAT_VA_TAJHIZAT, TASISAT_VA_TAJHIZAT.getLabel()));
        result.add(new context.OptionItem(NIRO, NIRO.getLabel()));
        result.add(new context.OptionItem(KESHAVARZI, KESHAVARZI.getLabel()));
        result.add(new context.OptionItem(SANAT_VA_MADAN, SANAT_VA_MADAN.getLabel()));
        result.add(new context.OptionItem(ERTEBATAT, ERTEBATAT.getLabel()));
        result.add(new context.OptionItem(SAIER, SAIER.getLabel()));
        return result;
    }

    /**
     * NULL is special-cased so callers always get a string, never null.
     */
    public String getLabel() {
        if (this == NULL) {
            return "";
        }
        return label;
    }

    /**
     * Null only for NULL; every other constant returns its declared code from 1 to 10.
     */
    public java.lang.Integer getCode() {
        return code;
    }
}
