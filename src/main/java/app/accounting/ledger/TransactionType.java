/*
 * Enumerates the transaction types a report can filter by, each with a code from 0 to 4 and a
 * label read from the application context when the enum class loads.
 */
package app.accounting.ledger;

import app.resources.ResourceIds2;
import com.valvatec.safariar.valvatec.base.MyApplication;

public enum TransactionType {
    ALL(0, MyApplication.getAppContext().getString(ResourceIds2.label_all)),
    PARDAKHT_KHARID(1, MyApplication.getAppContext().getString(ResourceIds2.label_pardakht_kharid)),
    DARYAFT(2, MyApplication.getAppContext().getString(ResourceIds2.label_daryaft)),
    KARKARD(3, MyApplication.getAppContext().getString(ResourceIds2.label_karkard)),
    ENTEGHALI(4, MyApplication.getAppContext().getString(ResourceIds2.label_enteghali));

    private int code;
    private String label;

    TransactionType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Codes 0 to 4 map one to one; any other value, for example 7, falls back to ALL instead of
     * failing.
     */
    public static TransactionType fromCode(int i){
        switch (i){
            case 0 : return ALL;
            case 1 : return PARDAKHT_KHARID;
            case 2 : return DARYAFT;
            case 3 : return KARKARD;
            case  4: return ENTEGHALI;
        }
        return ALL;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
