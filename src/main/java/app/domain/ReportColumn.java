/*
 * Columns available in a report, each with a code, a key string read through getKey, and a label
 * read from string resources.
 */
package app.domain;

import com.valvatec.safariar.valvatec.base.MyApplication;

import context.OptionItem;
import app.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

public enum ReportColumn {

    /**
     * Labels are fetched through the application context during class initialization, so that
     * context must exist before first access.
     */
    TARIKH_SARRESID(0, "due_date",
            MyApplication.getAppContext().getString(ResourceIds2.resId_dueDate)), VAZIAT(2, "status",
            MyApplication.getAppContext().getString(ResourceIds2.resId_status)), MABALEGH(3, "amount",
            MyApplication.getAppContext().getString(ResourceIds2.resId_amount)), SHARH(4, "contact_name",
            MyApplication.getAppContext().getString(ResourceIds2.resId_description));

    /**
     * Returns a new raw list with one OptionItem per constant in declaration order, each carrying
     * its resolved label.
     */
    public static List allOptions() {
        List list = new ArrayList();
        list.add(new OptionItem(TARIKH_SARRESID, TARIKH_SARRESID.getLabel()));
        list.add(new OptionItem(VAZIAT, VAZIAT.getLabel()));
        list.add(new OptionItem(MABALEGH, MABALEGH.getLabel()));
        list.add(new OptionItem(SHARH, SHARH.getLabel()));
        return list;
    }

    private int code;
    private String label;

    private String key;

    ReportColumn(int code, String key, String label) {
        this.code = code;
        this.label = label;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
}
