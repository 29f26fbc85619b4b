/*
 * Mutable settings that AccountLedger reads on each reload: scope, from and to dates as inclusive
 * text bounds, sort field and sort order. A null or empty date means no bound on that side.
 * Defaults are the ALL scope, no bounds, and TARIKH with NOZOLI, which sortEntries handles in its
 * non-SOODI, descending branch. Setters store values without any checks.
 */
package ledger.statement;

import app.domain.ExportColumn;
import app.domain.SortOrder;

public class LedgerFilter {
    private LedgerScope type;
    private String fromDate;
    private String toDate;
    private ExportColumn sortField;
    private SortOrder sortOrder;

    public LedgerFilter() {
        this.type = LedgerScope.ALL;
        this.fromDate = null;
        this.toDate = null;
        this.sortField = ExportColumn.TARIKH;
        this.sortOrder = SortOrder.NOZOLI;
    }

    public String getFromDate() {
        return fromDate;
    }

    public LedgerScope getType() {
        return type;
    }

    public ExportColumn getSortField() {
        return sortField;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    public String getToDate() {
        return toDate;
    }

    public void setFromDate(String value) {
        this.fromDate = value;
    }

    public void setType(LedgerScope value) {
        this.type = value;
    }

    public void setSortField(ExportColumn value) {
        this.sortField = value;
    }

    public void setSortOrder(SortOrder value) {
        this.sortOrder = value;
    }

    public void setToDate(String value) {
        this.toDate = value;
    }
}
