/*
 * Collects the cash balances of one project's entries whose rank equals the KAHANDE code, keeps
 * those with records and sums their totals. All this work happens in the constructor, so the
 * object holds a snapshot. findById looks a balance up by user id, and buildList turns the
 * balances into AccountRecord rows with the sign flipped.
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

public class ExpenseSummary {

    private long total;

    private List entries;

    /**
     * Entries of any other rank are skipped, and a balance with no records adds neither an entry
     * nor anything to total.
     */
    public ExpenseSummary(long projectId) {
        this.entries = new ArrayList();
        List lst = OtherIncomeHelper.getProjectEntries(projectId);
        for (Object o : lst) {
            MemberRecord ua = (MemberRecord) o;
            if (ua.getRank() == FlowDirection.KAHANDE.getCode()) {
                CashBalance cb = new CashBalance(projectId, ua);
                cb.calculate();
                if (cb.hasRecords()) {
                    entries.add(cb);
                    total += cb.getTotal();
                }
            }
        }
    }

    /**
     * The first balance whose filter user id matches is returned; null if none matches.
     */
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
            // The amount is negated, so a total of 300 becomes -300, while getTotal() keeps the
            // unflipped sum.
            ef.setAmount(cb.getTotal() * -1L);
            lst.add(ef);
        }
        // Because the amounts are negated, this ascending order puts the largest original totals
        // first: -500 sorts before -200.
        Collections.sort(lst, new Comparator() {
            /** Smallest (most negative) amount first, equal amounts ordered by title. */
            public int compareRecords(AccountRecord o1, AccountRecord o2) {
                if (o1.getAmount() > o2.getAmount())
                    return 1;
                else if (o1.getAmount() == o2.getAmount())
                    return o1.getTitle().compareTo(o2.getTitle());
                else
                    return -1;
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
