/*
 * Transfer states, each pairing an integer code with a display label. The list builders give
 * picker options for different subsets of states, and fromCode maps a stored code back to a
 * constant. The codes are 0 to 3, and PASS_NASHODE uses 0 even though it is declared second.
 */
package app.accounting;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.resources.ResourceIds2;
import context.OptionItem;

import java.util.ArrayList;
import java.util.List;

public enum TransferType {
    /**
     * Each label is resolved through MyApplication's context at class load. The application
     * context must therefore exist first, and each label stays fixed from then on.
     */
    PASS_SHODE(1, MyApplication.getAppContext().getString(ResourceIds2.pass_shode)),
    PASS_NASHODE(0, MyApplication.getAppContext().getString(ResourceIds2.pass_nashode)),
    KHARJ_SHODE(2, MyApplication.getAppContext().getString(ResourceIds2.kharj_shode)),
    BARGASHT_DADE_SHODE(3, MyApplication.getAppContext().getString(ResourceIds2.bargasht_dade_shode));

    private int code;
    private String label;

    private TransferType(int code, String label){
        this.code = code;
        this.label = label;
    }
    public int getCode() {
        return code;
    }
    public String getLabel(){
        return this.label;
    }

    /**
     * Each builder returns a new raw list of OptionItem pairs. This one offers only the two pass
     * states, codes 1 and 0.
     */
    public static List buildPassItems(){
        List items = new ArrayList();
        items.add(new OptionItem(PASS_SHODE, PASS_SHODE.getLabel()));
        items.add(new OptionItem(PASS_NASHODE, PASS_NASHODE.getLabel()));
        return items;
    }

    public static List buildPassReturnItems(){
        List items = new ArrayList();
        items.add(new OptionItem(PASS_SHODE, PASS_SHODE.getLabel()));
        items.add(new OptionItem(BARGASHT_DADE_SHODE, BARGASHT_DADE_SHODE.getLabel()));
        return items;
    }

    public static List buildNashodeReturnItems(){
        List items = new ArrayList();
        items.add(new OptionItem(PASS_NASHODE, PASS_NASHODE.getLabel()));
        items.add(new OptionItem(BARGASHT_DADE_SHODE, BARGASHT_DADE_SHODE.getLabel()));
        return items;
    }

    /**
     * Offers three of the four states; KHARJ_SHODE is not included in any of the list builders.
     */
    public static List buildAllItems(){
        List items = new ArrayList();
        items.add(new OptionItem(PASS_SHODE, PASS_SHODE.getLabel()));
        items.add(new OptionItem(PASS_NASHODE, PASS_NASHODE.getLabel()));
        items.add(new OptionItem(BARGASHT_DADE_SHODE, BARGASHT_DADE_SHODE.getLabel()));
        return items;
    }

    /**
     * Codes 1, 0 and 2 are matched directly; everything else returns BARGASHT_DADE_SHODE. For
     * example, fromCode(3), fromCode(5) and fromCode(-1) all return it.
     */
    public static TransferType fromCode(int code){
        if(code == PASS_SHODE.getCode()) return PASS_SHODE;
        else if(code == PASS_NASHODE.getCode()) return PASS_NASHODE;
        else if(code == KHARJ_SHODE.getCode()) return KHARJ_SHODE;
        else return BARGASHT_DADE_SHODE;
    }
}
