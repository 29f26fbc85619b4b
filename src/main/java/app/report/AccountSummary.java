/*
 * Builds one TransactionLedger per item returned by EvlavoRepository.getAmvalsByProject, plus one
 * with a null header, all eagerly in the constructor, and keeps only ledgers that load with rows.
 * The sum of the kept balances becomes total. getSortedEntries turns the kept ledgers into
 * AccountRecord values ordered for display, and findEntry looks one up by header id.
 */
package app.report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.accounting2.AccountRecord;
import app.data2.EvlavoRepository;
import app.database.gen.Memo;

public class AccountSummary {
    private List entries = new ArrayList();
    private long total;

    /**
     * The argument is passed unchanged both to the repository lookup and to each ledger it
     * creates.
     */
    public AccountSummary(long filter) {
        List items = EvlavoRepository.getAmvalsByProject(filter);
        for (Memo header : (List<Memo>) items) {
            TransactionLedger summary = new TransactionLedger(filter, header);
            summary.load();
            // Ledgers with no rows are dropped and add nothing to total.
            if (summary.hasRows()) {
                entries.add(summary);
                total = total + summary.getBalance();
            }
        }
        // entries without an asset
        TransactionLedger noneSet = new TransactionLedger(filter, null);
        noneSet.load();
        if (noneSet.hasRows()) {
            // Appended after all per-item ledgers, so it is always last in entries when kept.
            entries.add(noneSet);
            total = total + noneSet.getBalance();
        }
    }

    List getEntries() {
        return entries;
    }

    /**
     * Linear search by header id; returns the first match, or null when none matches.
     */
    public TransactionLedger findEntry(long accountId) {
        for (TransactionLedger acc : (List<TransactionLedger>) entries) {
            if (acc.getHeader().getId().equals(accountId)) {
                return acc;
            }
        }
        return null;
    }

    public List getSortedEntries() {
        List<AccountRecord> accounts = new ArrayList<>();
        for (TransactionLedger summary : (List<TransactionLedger>) entries) {
            AccountRecord account = new AccountRecord();
            account.setId(summary.getHeader().getId());
            account.setTitle(summary.getHeader().getTitle());
            account.setDateTime(summary.getTotalPaid());
            account.setAmount(summary.getBalance());
            accounts.add(account);
        }
        // largest amount first, ties by title
        Collections.sort(accounts, (o1, o2) -> {
            if (o1.getAmount() > o2.getAmount()) {
                return -1;
            } else if (o1.getAmount() == o2.getAmount()) {
                // Example: amounts 500, 300, 300 titled C, B, A come out as C (500), then A (300),
                // then B (300).
                return o1.getTitle().compareTo(o2.getTitle());
            } else {
                return 1;
            }
        });
        return accounts;
    }

    long getTotal() {
        return total;
    }
}
