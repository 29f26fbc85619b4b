/*
 * Loads a person's receipts of type SalesType.FOROSH_ZAIET through a query with no period
 * argument, sums their amounts, and maps them to sorted VahedDetail rows. Before load() runs,
 * total is zero and buildRecords returns an empty list.
 */
package app.report;

import app.database.gen.ProjectRecord;

import app.accounting.SalesType;

import app.data2.ReceiptHelper;

import records.RecordMapper;
import items.VahedDetail;

import java.util.ArrayList;
import java.util.List;

public class ZaietSalesSummary {

    private List<ProjectRecord> entries = new ArrayList<>();
    private Long personId;
    private long total;

    public ZaietSalesSummary(Long personId) {
        this.personId = personId;
    }

    public void load() {
        // The reset makes += act as a plain assignment, so calling load() again replaces the old
        // total.
        total = 0;

        Integer[] types = {SalesType.FOROSH_ZAIET.getCode()};
        entries = ReceiptHelper.getReceiptsByForoshTypes(personId, types);
        total += ReceiptHelper.sumAmounts(entries);

    }

    public List<VahedDetail> buildRecords(boolean includeCode) {
        List<VahedDetail> records = new ArrayList<>();
        for (ProjectRecord rec : entries) {
            records.add(RecordMapper.fromProject(rec, includeCode, true));
        }
        VahedDetail.sortRecords(records);
        return records;
    }

    public long getTotal() {
        return total;
    }
}
