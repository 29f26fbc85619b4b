/*
 * Payment methods carrying codes 10, 11 and 12 with labels fetched from their own string resources
 * when the enum first loads.
 */
package app.accounting;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.resources.ResourceIds2;

public enum PaymentMethod {

    NAGHDI(10, MyApplication.getAppContext().getString(ResourceIds2.resId_paymentNaghdi)),
    CHECK(11, MyApplication.getAppContext().getString(ResourceIds2.resId_paymentCheck)),
    ETEBARI(12, MyApplication.getAppContext().getString(ResourceIds2.resId_paymentEtebari));

    private int code;
    private String label;

    PaymentMethod(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Unrecognized codes are not rejected: anything other than 10 or 11, such as 13, maps to
     * ETEBARI.
     */
    public static PaymentMethod fromCode(int code) {
        if (code == NAGHDI.getCode()) {
            return NAGHDI;
        }
        if (code == CHECK.getCode()) {
            return CHECK;
        }
        return PaymentMethod.ETEBARI;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
