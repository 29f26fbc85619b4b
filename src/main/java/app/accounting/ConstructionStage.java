/*
 * Stage values pairing a numeric code with a label read from string resources, with fromCode
 * turning a stored code back into a constant. The labels are fetched once, when the enum class
 * initializes, so the application context must already be available at that moment.
 */
package app.accounting;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.resources.ResourceIds2;

public enum ConstructionStage {

    SABET(1, MyApplication.getAppContext().getString(ResourceIds2.resId_stageSabet)),
    AJZA_SAKHT_1(21, MyApplication.getAppContext().getString(ResourceIds2.resId_ajzaSakht1)),
    AJZA_SAKHT_2(22, MyApplication.getAppContext().getString(ResourceIds2.resId_ajzaSakht2)),
    MARAHEL_SAKHT_1(31, MyApplication.getAppContext().getString(ResourceIds2.resId_marahelSakht1)),
    MARAHEL_SAKHT_2(32, MyApplication.getAppContext().getString(ResourceIds2.resId_marahelSakht2));

    private int code;
    private String label;

    ConstructionStage(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Compares against each code in turn; any unmatched code, such as 0 or 23, falls through to
     * MARAHEL_SAKHT_2 rather than failing.
     */
    public static ConstructionStage fromCode(int code) {
        if (code == SABET.getCode()) {
            return SABET;
        }
        if (code == AJZA_SAKHT_1.getCode()) {
            return AJZA_SAKHT_1;
        }
        if (code == AJZA_SAKHT_2.getCode()) {
            return AJZA_SAKHT_2;
        }
        if (code == MARAHEL_SAKHT_1.getCode()) {
            return MARAHEL_SAKHT_1;
        }
        return MARAHEL_SAKHT_2;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

}
