/*
 * Loads a project's receipts of the BARGASHT_AZ_KHARID_MASALEH type and their summed amount, and
 * turns them into sorted report lines on request. Until load() runs, items is an empty list and
 * total is 0.
 */
package app.report;

import app.accounting.InventoryEntryType;

import app.data2.ReceiptHelper;

import app.database.gen.ProjectRecord;

import items.VahedDetail;
import app.reportline.ReportLineFactory;

import java.util.ArrayList;
import java.util.List;

public class PurchaseReturnSummary {

    private long total;

    private List items;

    private Long id;

    public PurchaseReturnSummary(Long projectId) {
        this.items = new ArrayList();
        this.id = projectId;
    }

    public void load() {
        // load() replaces the list object rather than clearing it, so a list taken earlier from
        // getItems() keeps its old contents.
        items = ReceiptHelper.getReceiptsByType(
                id, InventoryEntryType.BARGASHT_AZ_KHARID_MASALEH);
        total =  ReceiptHelper.sumAmounts(items);
    }

    public List getItems() {
        return items;
    }

    /**
     * The useGuarantee flag is passed straight to the factory for every line. The result is
     * ordered by VahedDetail.sortRecords().
     */
    public List buildDisplayList(boolean useGuarantee) {
        List lst2 = new ArrayList();
        for (Object o : items) {
            ProjectRecord item = (ProjectRecord) o;
            lst2.add(ReportLineFactory.fromProject(item, useGuarantee, true));
        }
        VahedDetail.sortRecords(lst2);
        return lst2;
    }

    public long getTotal() {
        return total;
    }

}
