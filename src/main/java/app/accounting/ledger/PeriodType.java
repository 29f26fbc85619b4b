/*
 * Maps the period choices offered in report filters to numeric codes taken from PeriodUnit and
 * PurchaseType, each with a display label. Labels are read from the application context when the
 * enum class first loads, so that context must be ready before any constant is used.
 */
package app.accounting.ledger;

import app.accounting.PeriodUnit;
import app.accounting.PurchaseType;
import context.OptionItem;
import app.resources.ResourceIds2;
import com.valvatec.safariar.valvatec.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

public enum PeriodType {
  SAATI(PeriodUnit.SAATI.getCode(), MyApplication.getAppContext().getString(ResourceIds2.label_saati)),
  ROOZANE(PeriodUnit.ROOZANE.getCode(), MyApplication.getAppContext().getString(ResourceIds2.label_roozane)),
  MAHANE(PeriodUnit.MAHANE.getCode(), MyApplication.getAppContext().getString(ResourceIds2.label_mahane)),
  PAYMANKARAN(PurchaseType.KARKARD_PAYMAN_KARAN.getCode(), MyApplication.getAppContext().getString(ResourceIds2.label_paymankaran));


    private String label;
    private int code;

    PeriodType(int code, String label) {
        this.code = code;
        this.label = label;
    }

   public String getLabel() {
        return label;
    }



    /**
     * Compares against SAATI, ROOZANE and MAHANE in that order; any other code, including an
     * unknown one such as -1, yields PAYMANKARAN rather than null.
     */
    public static PeriodType fromCode (int code){
        if(code == SAATI.code){
            return SAATI;
        } else if (code == ROOZANE.code){
            return ROOZANE;
        } else if (code == MAHANE.code){
                return MAHANE;
            }else {
            return PAYMANKARAN;
        }
    }

    public int getCode() {
        return code;
    }

    /**
     * Builds a new list on each call, with one option per constant in declaration order, each
     * pairing the constant with its label.
     */
    public static List<OptionItem> buildItems(){
        List<OptionItem> list = new ArrayList<>();
        list.add(new OptionItem(SAATI, SAATI.getLabel()));
        list.add(new OptionItem(ROOZANE, ROOZANE.getLabel()));
        list.add(new OptionItem(MAHANE, MAHANE.getLabel()));
        list.add(new OptionItem(PAYMANKARAN, PAYMANKARAN.getLabel()));
        return list;
    }

}
