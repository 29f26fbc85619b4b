/*
 * Gathers, in the constructor, the cash balances of one project's entries whose rank equals the
 * DARAMADI code, keeps those with records and sums their totals into total. findById looks one up
 * by the filter's user id. buildList turns them into AccountRecord rows with the amount unchanged,
 * so the rows add up to getTotal().
 */
package app.report;

import app.accounting.FlowDirection;

import app.accounting2.AccountRecord;

import app.data2.OtherIncomeHelper;

import app.database.gen.MemberRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IncomeSummary {

    private long total;

    private List entries;

    public IncomeSummary(long projectId) {
        this.entries = new ArrayList();
        List lst = OtherIncomeHelper.getProjectEntries(projectId);
        for (Object o : lst) {
            MemberRecord ua = (MemberRecord) o;
            // Other ranks are skipped. Each kept entry gets its own CashBalance, computed before
            // the record check.
            if (ua.getRank() == FlowDirection.DARAMADI.getCode()) {
                CashBalance cb = new CashBalance(projectId, ua);
                cb.calculate();
                // A balance without records is dropped and contributes nothing to total.
                if (cb.hasRecords()) {
                    entries.add(cb);
                    total += cb.getTotal();
                }
            }
        }
    }

    public CashBalance findById(long userId) {
        for (Object o :entries) {
            CashBalance cb = (CashBalance) o ;
            if (cb.getFilter().getUserId().equals(userId))
                return cb;
        }
        return null;
    }

    public List buildList() {
        List lst = new ArrayList();
        for (Object o : entries) {
            CashBalance cb = (CashBalance) o;
            AccountRecord ef = new AccountRecord();
            ef.setId(cb.getFilter().getUserId());
            ef.setTitle(cb.getFilter().getTitle());
            ef.setAmount(cb.getTotal());
            lst.add(ef);
        }
        // Largest total first, and for equal totals the title decides, so 400 "B" and 400 "A" come
        // out as A, then B.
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

    long getTotal() {
        return total;
    }

}
