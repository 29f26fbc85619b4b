/*
 * Computes, in the constructor, a BoxBalance for each fund of a project, keeps those with entries,
 * and adds their totals into total. findById looks a balance up by the filter's owner id.
 * buildList turns the kept balances into AccountRecord rows named after each fund and sorted
 * largest amount first.
 */
package app.report;

import app.accounting2.AccountRecord;

import app.data2.FundHelper;

import app.database.gen.ItemRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReceiptSummary {

    private long total;

    private List entries;

    public ReceiptSummary(long projectId) {
        this.entries = new ArrayList();
        List lst = FundHelper.getFundsByProject(projectId);
        for (Object o : lst) {
            ItemRecord fc = (ItemRecord) o;

            BoxBalance bb = new BoxBalance(projectId, fc);
            bb.calculate();
            // Funds whose balance has no entries are dropped and contribute nothing to total.
            if (bb.hasEntries()) {
                entries.add(bb);
                total += bb.getTotal();
            }
        }
    }

    /**
     * Linear scan: the first balance whose owner id equals fundid is returned, or null if none
     * does.
     */
    public BoxBalance findById(long fundid) {
        for (Object o :entries) {
            BoxBalance bb = (BoxBalance) o ;
            if (bb.getFilter().getOwnerId().equals(fundid))
                return bb;
        }
        return null;
    }

    public List buildList() {
        List lst = new ArrayList();
        for (Object o : entries) {
            BoxBalance bb = (BoxBalance) o;

            AccountRecord ef = new AccountRecord();
            ef.setId(bb.getFilter().getOwnerId());
            ef.setTitle(bb.getFilter().getName());
            // The amounts are the same totals summed in the constructor, so the rows add up to
            // getTotal().
            ef.setAmount(bb.getTotal());
            lst.add(ef);
        }
        Collections.sort(lst, new Comparator() {
            /** Largest amount first, equal amounts ordered by title. */
            public int compareRecords(AccountRecord o1, AccountRecord o2) {
                if (o1.getAmount() > o2.getAmount())
                    return -1;
                else if (o1.getAmount() == o2.getAmount())
                    return o1.getTitle().compareTo(o2.getTitle());
                else
                    return 1;
            }

            @Override
            public int compare(Object aObject1, Object aObject2) {
                return compareRecords(
                        (AccountRecord) aObject1, (AccountRecord) aObject2);
            }
        });
        return lst;
    }

    List getEntries() {
        return entries;
    }

    long getTotal() {
        return total;
    }

}
