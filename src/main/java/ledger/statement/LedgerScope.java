/*
 * Three ledger scopes, each with an integer code, a title and a short title. The titles are read
 * from app resource strings when the enum class is first initialized, so MyApplication's context
 * must already exist before any use of LedgerScope. fromCode maps 1 and 2 to their scopes and
 * every other code, including 0 and unknown values, to ALL.
 */
package ledger.statement;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.resources.ResourceIds2;

public enum LedgerScope {
    ALL(0, MyApplication.getAppContext().getString(ResourceIds2.resId_all),MyApplication.getAppContext().getString(ResourceIds2.resId_allShort)),
    PARDAKHT_KHARID(1, MyApplication.getAppContext().getString(ResourceIds2.resId_purchasePayment),MyApplication.getAppContext().getString(ResourceIds2.resId_purchasePaymentShort)),
    DARYAFT(2, MyApplication.getAppContext().getString(ResourceIds2.resId_receipt),MyApplication.getAppContext().getString(ResourceIds2.resId_receipts));

    private int code;
    private String title;
    private String shortTitle;

    LedgerScope(int c, String t,String s) {
        code = c;
        title = t;
        shortTitle = s;
    }

    public static LedgerScope fromCode(int code) {
        switch (code) {
            case 1:
                return PARDAKHT_KHARID;
            case 2:
                return DARYAFT;
            default:
                return ALL;
        }
    }

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getShortTitle() {
        return shortTitle;
    }
}
