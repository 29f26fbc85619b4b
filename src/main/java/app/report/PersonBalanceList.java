/*
 * Builds, in the constructor, a balance for each bank account of a project, keeping only balances
 * with entries and summing their totals. findById looks one up by the filter's first reference.
 * buildList turns the balances into AccountRecord rows titled with both labels and sorted by
 * amount.
 */
package app.report;

import app.accounting2.AccountRecord;

import app.data2.BankAccountHelper;

import app.database.gen.ReferenceBundle;

import app.util.PersianNumbers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PersonBalanceList {

    private long total;

    private List entries;

    public PersonBalanceList(long projectId) {
        this.entries = new ArrayList();
        List lst4 = BankAccountHelper.getBankAccountsSortedByName(projectId);
        for (Object o4 : lst4) {
            ReferenceBundle ba = (ReferenceBundle) o4;
            AccountBalance bb = new AccountBalance(projectId, ba);
            bb.calculate();
            // Accounts whose balance has no entries are left out of both the list and total.
            if (bb.hasEntries()) {
                entries.add(bb);
                total += bb.getTotal();
            }
        }
    }

    List getEntries() {
        return entries;
    }

    public AccountBalance findById(long itemid) {
        for (Object o :entries) {
            AccountBalance bb = (AccountBalance) o ;
            if (bb.getFilter().getFirstRef().equals(itemid))
                return bb;
        }
        return null;
    }

    public List buildList() {
        List lst = new ArrayList();
        for (Object o : entries) {
            AccountBalance bb = (AccountBalance) o;

            AccountRecord ef = new AccountRecord();
            ef.setId(bb.getFilter().getFirstRef());
            // The title joins the first label, " - " and the second label written in Persian
            // digits by PersianNumbers.
            ef.setTitle(bb.getFilter().getFirstLabel()+" - "+
                    PersianNumbers.toPersianDigitsString(bb.getFilter().getSecondLabel()));
            ef.setAmount(bb.getTotal());
            lst.add(ef);
        }
        // Sorting replaces the helper's name order: the amount comes first, and the title only
        // breaks ties.
        Collections.sort(lst,
                (Object o1, Object o2) -> compareByAmount((AccountRecord) o1, (AccountRecord) o2));
        return lst;
    }

    /** Largest amount first, equal amounts ordered by title. */
    private static int compareByAmount(AccountRecord o1, AccountRecord o2) {
        if (o1.getAmount() > o2.getAmount())
            return -1;
        else if (o1.getAmount() == o2.getAmount())
            return o1.getTitle().compareTo(o2.getTitle());
        else
            return 1;
    }

    long getTotal() {
        return total;
    }

}
