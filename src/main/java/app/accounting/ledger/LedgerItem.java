/*
 * Holds one ledger line: a period category, a long amount, a title, a description and a
 * LocationRecord returned by getType. All values are set once in the constructor, and with no
 * setters they are only read afterwards.
 */
package app.accounting.ledger;

import app.accounting.PeriodUnit;
import app.database.gen.LocationRecord;

public class LedgerItem {
    private PeriodUnit category;
    private long amount;
    private String title;
    private String description;
    private LocationRecord type;

    /**
     * Package-private, so only classes in app.accounting.ledger can create items; no argument is
     * checked, so nulls are stored as given.
     */
    LedgerItem(PeriodUnit category, long amount, String title, String description, LocationRecord type) {
        this.category = category;
        this.amount = amount;
        this.title = title;
        this.description = description;
        this.type = type;
    }

    public LocationRecord getType() {
        return type;
    }

    public long getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public PeriodUnit getCategory() {
        return category;
    }
}
