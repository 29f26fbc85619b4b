/*
 * Sums the receipts tied to one accountId and the filter's user id, and turns them into sorted
 * report rows. calculate() loads records and sets total; buildRows and hasRecords read records, so
 * they need calculate() first.
 */
package app.report;

import app.accounting.FlowDirection;
import app.data2.ReceiptHelper;
import app.database.gen.ProjectRecord;
import app.database.gen.MemberRecord;

import app.rows.RowFactory;
import items.VahedDetail;

import java.util.ArrayList;
import java.util.List;

public class CashBalance {
    private MemberRecord filter;
    private Long accountId;
    private List records;
    private long total;

    public CashBalance(Long accountId, MemberRecord filter) {
        super();
        this.filter = filter;
        this.accountId = accountId;
    }

    public void calculate() {
        records = ReceiptHelper.getReceiptsBySaireMozo(accountId, filter.getUserId());
        // total is assigned, not added to, so repeated calls don't accumulate.
        total = ReceiptHelper.sumAmounts(records);
    }

    /**
     * Every receipt becomes a row flagged true; a new list is returned on each call.
     */
    public List buildRows(boolean showDate) {
        List rows = new ArrayList();
        for (ProjectRecord entry : (List<ProjectRecord>) records) {
            if (filter.getRank() == FlowDirection.DARAMADI.getCode()) {
                rows.add(RowFactory.fromReceipt(entry, showDate, true));
                continue;
            }
            rows.add(RowFactory.fromReceipt(entry, showDate, true));
        }
        VahedDetail.sortRecords(rows);
        return rows;
    }

    public MemberRecord getFilter() {
        return filter;
    }

    public long getTotal() {
        return total;
    }

    boolean hasRecords() {
        return records.size() > 0;
    }
}
