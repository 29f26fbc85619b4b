/*
 * Lists payment statuses, each with an integer code and a localized label, and builds the option
 * list offered for selection.
 */
package app.domain;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.accounting.TransferType;
import context.OptionItem;
import app.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

public enum PaymentStatus {

    /**
     * Four constants take their codes from TransferType, so they follow that enum's values;
     * SARRESID_NASHODE and SARRESID_GOZASHTE use the literals 5 and 4 instead.
     */
    PASS_NASHODE(
            TransferType.PASS_NASHODE.getCode(),
            MyApplication.getAppContext().getString(ResourceIds2.resId_notPassed)),

    PASS_SHODE(
            TransferType.PASS_SHODE.getCode(),
            MyApplication.getAppContext().getString(ResourceIds2.resId_passed)),

    SARRESID_NASHODE(
            5,
            MyApplication.getAppContext().getString(ResourceIds2.resId_notDue)),

    SARRESID_GOZASHTE(
            4,
            MyApplication.getAppContext().getString(ResourceIds2.resId_overdue)),

    KHAJ_SHODE(
            TransferType.KHARJ_SHODE.getCode(),
            MyApplication.getAppContext().getString(ResourceIds2.resId_spent)),

    BARGASHT_SHODE(
            TransferType.BARGASHT_DADE_SHODE.getCode(),
            MyApplication.getAppContext().getString(ResourceIds2.resId_bounced));

    /**
     * Builds a new raw list of OptionItem entries, each pairing a constant with its label, in the
     * order they are added here.
     */
    public static List allOptions() {

        List list = new ArrayList();
        list.add(new OptionItem(PaymentStatus.PASS_SHODE,
                PaymentStatus.PASS_SHODE.getLabel()));
        list.add(new OptionItem(PaymentStatus.SARRESID_NASHODE,
                PaymentStatus.SARRESID_NASHODE.getLabel()));
        list.add(new OptionItem(PaymentStatus.SARRESID_GOZASHTE,
                PaymentStatus.SARRESID_GOZASHTE.getLabel()));
        list.add(new OptionItem(PaymentStatus.KHAJ_SHODE,
                PaymentStatus.KHAJ_SHODE.getLabel()));
        list.add(new OptionItem(PaymentStatus.BARGASHT_SHODE,
                PaymentStatus.BARGASHT_SHODE.getLabel()));
        return list;
    }

    private int code;
    private String label;

    PaymentStatus(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
