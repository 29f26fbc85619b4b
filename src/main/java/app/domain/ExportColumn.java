/*
 * Lists the columns a user can pick for an export, each with a key string and a label read from
 * string resources.
 */
package app.domain;

import com.valvatec.safariar.valvatec.base.MyApplication;

import context.OptionItem;
import app.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

public enum ExportColumn {

    /**
     * Labels are read once, when the enum class first loads, so the application context must
     * already exist, and later locale changes do not reach them.
     */
    TARIKH(0, "date", MyApplication.getAppContext().getString(ResourceIds2.resId_date)),
    MABALEGH(1, "amount", MyApplication.getAppContext().getString(ResourceIds2.resId_amount)),
    SHARH(2, "description", MyApplication.getAppContext().getString(ResourceIds2.resId_description));

    /**
     * Returns a new raw list of OptionItem entries, one per constant, in declaration order.
     */
    public static List allOptions() {

        List list = new ArrayList();
        list.add(new OptionItem(TARIKH, TARIKH.getLabel()));
        list.add(new OptionItem(MABALEGH, MABALEGH.getLabel()));
        list.add(new OptionItem(SHARH, SHARH.getLabel()));
        return list;
    }

    private int code;
    private String key;
    private String label;

    ExportColumn(int code, String key, String label) {
        this.code = code;
        this.key = key;
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
}
