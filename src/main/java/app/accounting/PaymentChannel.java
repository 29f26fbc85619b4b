/*
 * Payment channels with codes 10 to 12 and labels read from string resources once, at class
 * initialization; fromCode maps a code back to a constant.
 */
package app.accounting;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.resources.ResourceIds2;

public enum PaymentChannel {

    NAGHDI(10, MyApplication.getAppContext().getString(ResourceIds2.resId_channelNaghdi)),
    CHECK(11, MyApplication.getAppContext().getString(ResourceIds2.resId_channelCheck)),
    ETEBARI(12, MyApplication.getAppContext().getString(ResourceIds2.resId_channelEtebari));

    private int code;
    private String label;

    PaymentChannel(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Only 10 and 11 are matched explicitly; every other code, including 12 and values like 0,
     * yields ETEBARI.
     */
    public static PaymentChannel fromCode(int code) {
        if (code == NAGHDI.getCode()) {
            return NAGHDI;
        }
        if (code == CHECK.getCode()) {
            return CHECK;
        }
        return PaymentChannel.ETEBARI;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
