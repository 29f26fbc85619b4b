/*
 * Groups per-person ledgers for one account into five buckets (paid, debt, credit, return,
 * cleared), each with a running total, and turns any bucket into a sorted list of AccountRecord
 * rows. The person list is fetched once in the constructor. load() then builds an EmployeeLedger
 * per person, calls calculate() on it, and tests it against each bucket rule separately, so one
 * ledger can sit in several buckets at once. The find and build methods only read the buckets, so
 * they return null or empty lists until load() has run.
 */
package app.report;

import app.accounting2.AccountRecord;

import app.data2.ContactRepository;

import app.database.gen.Property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AccountSummary2 {

    /**
     * The id passed to the constructor; every EmployeeLedger is built with it.
     */
    private long accountId;
    /**
     * Fetched once in the constructor and not refreshed by load(). Each element is cast to
     * Property, so any other element type makes load() throw ClassCastException.
     */
    private List rawEntries;

    /**
     * Each bucket list holds EmployeeLedger objects and pairs with the total of the same name
     * below; load() rebuilds both together.
     */
    private List paidEntries = new ArrayList<>();
    private List debtEntries = new ArrayList<>();
    private List creditEntries = new ArrayList<>();
    private List returnEntries = new ArrayList<>();
    private List clearedEntries = new ArrayList<>();

    private long paidTotal = 0L;
    private long debtTotal = 0L;
    private long creditTotal = 0L;
    private long returnTotal = 0L;
    private long clearedTotal = 0L;

    /**
     * The parameter is stored as accountId, and the repository call runs here, so constructing the
     * object already reads the person list.
     */
    public AccountSummary2(long projectId) {
        this.accountId = projectId;
        this.rawEntries = ContactRepository.getFavoriteContacts(projectId);
    }

    /**
     * Every list and total is cleared before the loop, so calling load() twice gives the same
     * buckets rather than doubled totals, as long as the ledgers compute the same values.
     */
    public void load() {
        paidEntries.clear();
        paidTotal = 0L;

        debtEntries.clear();
        debtTotal = 0L;

        creditEntries.clear();
        creditTotal = 0L;

        returnEntries.clear();
        returnTotal = 0L;

        clearedEntries.clear();
        clearedTotal = 0L;

        for (Object o : rawEntries) {
            Property person = (Property) o;
            // A new ledger is built and calculated for each person on every load; no ledger from
            // an earlier call is reused.
            EmployeeLedger el = new EmployeeLedger(accountId, person);
            el.calculate();

            // Membership in the paid bucket depends on having work-log entries, not on the amount.
            // A ledger with entries but a zero timesheet total is still listed, and it adds 0.
            if (el.getEntries().size() > 0) {
                paidTotal += el.getTimeSheetTotal();
                paidEntries.add(el);
            }

            // Only strictly positive values count. A zero or negative contractor work total leaves
            // the ledger out of both the list and the total.
            if (el.getContractorWorkTotal() > 0L) {
                debtTotal += el.getContractorWorkTotal();
                debtEntries.add(el);
            }

            // Same strictly-positive rule as the debt bucket: with a credit balance of 0 the
            // ledger is left out, and with 250 it is listed and creditTotal grows by 250.
            if (el.getCreditBalance() > 0L) {
                creditTotal += el.getCreditBalance();
                creditEntries.add(el);
            }

            // The return bucket is keyed on getDebtBalance(), not on the contractor work total
            // that decides the debt bucket.
            if (el.getDebtBalance() > 0L) {
                returnTotal += el.getDebtBalance();
                returnEntries.add(el);
            }

            // Membership here follows the flag alone, and the amount added is the salary balance.
            // A zero or negative salary balance is still listed and can lower clearedTotal.
            if (el.hasDeductionsOrReturns()) {
                clearedTotal += el.getSalaryBalance();
                clearedEntries.add(el);
            }
        }
    }

    /**
     * Returns the live internal list, not a copy, so changes made by a caller show up in later
     * find and build calls.
     */
    List getClearedEntries() {
        return clearedEntries;
    }

    List getReturnEntries() {
        return returnEntries;
    }

    List getPaidEntries() {
        return paidEntries;
    }

    List getDebtEntries() {
        return debtEntries;
    }

    /**
     * Linear scan of the cleared bucket by the id of each ledger's getPeriod(). The first match
     * wins, and null means no match or that load() has not run. The other four find methods work
     * the same way on their own buckets.
     */
    public EmployeeLedger findClearedById(long userId) {
        for (Object o : clearedEntries) {
            EmployeeLedger el = (EmployeeLedger) o;
            if (el.getPeriod().getId().equals(userId)) {
                return el;
            }
        }
        return null;
    }

    public EmployeeLedger findReturnById(long userId) {
        for (Object o : returnEntries) {
            EmployeeLedger el = (EmployeeLedger) o;
            if (el.getPeriod().getId().equals(userId)) {
                return el;
            }
        }
        return null;
    }

    public EmployeeLedger findDebtById(long userId) {
        for (Object o : debtEntries) {
            EmployeeLedger el = (EmployeeLedger) o;
            if (el.getPeriod().getId().equals(userId)) {
                return el;
            }
        }
        return null;
    }

    public EmployeeLedger findPaidById(long userId) {
        for (Object o : paidEntries) {
            EmployeeLedger el = (EmployeeLedger) o;
            if (el.getPeriod().getId().equals(userId)) {
                return el;
            }
        }
        return null;
    }

    public EmployeeLedger findCreditById(long userId) {
        for (Object o : creditEntries) {
            EmployeeLedger el = (EmployeeLedger) o;
            if (el.getPeriod().getId().equals(userId)) {
                return el;
            }
        }
        return null;
    }

    /**
     * Each call makes fresh AccountRecord rows from the current bucket, using the salary balance
     * as the amount, so the amounts add up to getClearedTotal().
     */
    public List buildClearedList() {
        List lst = new ArrayList();
        for (Object o : clearedEntries) {
            EmployeeLedger el = (EmployeeLedger) o;

            AccountRecord ba = new AccountRecord();
            ba.setId(el.getPeriod().getId());
            ba.setAmount(el.getSalaryBalance());
            ba.setTitle(ContactRepository.getFullName(el.getPeriod()));

            lst.add(ba);
        }
        // Sorted with compareCleared: rows 500 "B", 200 "C", 500 "A" come out as A 500, B 500, C
        // 200.
        Collections.sort(lst, (o1, o2) -> compareCleared((AccountRecord) o1, (AccountRecord) o2));
        return lst;
    }

    /** Largest amount first, equal amounts ordered by title. */
    private static int compareCleared(AccountRecord o1, AccountRecord o2) {
        if (o1.getAmount() > o2.getAmount())
            return -1;
        else if (o1.getAmount() == o2.getAmount())
            return o1.getTitle().compareTo(o2.getTitle());
        else
            return 1;
    }

    /**
     * Rows take the debt balance as their amount, which is the value load() summed into
     * returnTotal, so they add up to getReturnTotal().
     */
    public List buildReturnList() {
        List lst = new ArrayList();
        for (Object o : returnEntries) {
            EmployeeLedger el = (EmployeeLedger) o;
            AccountRecord ba = new AccountRecord();
            ba.setId(el.getPeriod().getId());
            ba.setAmount(el.getDebtBalance());
            ba.setTitle(ContactRepository.getFullName(el.getPeriod()));

            lst.add(ba);
        }
        Collections.sort(lst, (Comparator) (Object o1, Object o2) -> compareReturns(
                (AccountRecord) o1, (AccountRecord) o2));
        return lst;
    }

    /** Largest amount first, equal amounts ordered by title. */
    private static int compareReturns(AccountRecord o1, AccountRecord o2) {
        if (o1.getAmount() > o2.getAmount())
            return -1;
        else if (o1.getAmount() == o2.getAmount())
            return o1.getTitle().compareTo(o2.getTitle());
        else
            return 1;
    }

    /**
     * Amounts are the timesheet totals summed into paidTotal, so this list adds up to
     * getPaidTotal().
     */
    public List buildPaidList() {
        List lst = new ArrayList();
        for (Object o : paidEntries) {
            EmployeeLedger el = (EmployeeLedger) o;
            AccountRecord ba = new AccountRecord();
            ba.setId(el.getPeriod().getId());
            ba.setAmount(el.getTimeSheetTotal());
            ba.setTitle(ContactRepository.getFullName(el.getPeriod()));

            lst.add(ba);
        }
        Collections.sort(lst, (Comparator) (Object o1, Object o2) -> comparePaid(
                (AccountRecord) o1, (AccountRecord) o2));
        return lst;
    }

    /** Largest amount first, equal amounts ordered by title. */
    private static int comparePaid(AccountRecord o1, AccountRecord o2) {
        if (o1.getAmount() > o2.getAmount())
            return -1;
        else if (o1.getAmount() == o2.getAmount())
            return o1.getTitle().compareTo(o2.getTitle());
        else
            return 1;
    }

    /**
     * Amounts are the contractor work totals summed into debtTotal, so this list adds up to
     * getDebtTotal().
     */
    public List buildDebtList() {
        List lst = new ArrayList();
        for (Object o : debtEntries) {
            EmployeeLedger el = (EmployeeLedger) o;
            AccountRecord ba = new AccountRecord();
            ba.setId(el.getPeriod().getId());
            ba.setAmount(el.getContractorWorkTotal());
            ba.setTitle(ContactRepository.getFullName(el.getPeriod()));

            lst.add(ba);
        }
        Collections.sort(lst, (Comparator) (Object o1, Object o2) -> compareDebt(
                (AccountRecord) o1, (AccountRecord) o2));
        return lst;
    }

    /** Largest amount first, equal amounts ordered by title. */
    private static int compareDebt(AccountRecord o1, AccountRecord o2) {
        if (o1.getAmount() > o2.getAmount())
            return -1;
        else if (o1.getAmount() == o2.getAmount())
            return o1.getTitle().compareTo(o2.getTitle());
        else
            return 1;
    }

    List getCreditEntries() {
        return creditEntries;
    }

    /**
     * Rows take the credit balance as their amount, so they add up to getCreditTotal(). Sorting
     * follows the same rule as the other build methods.
     */
    public List buildCreditList() {
        List lst = new ArrayList();
        for (Object o : creditEntries) {
            EmployeeLedger el = (EmployeeLedger) o;
            AccountRecord ba = new AccountRecord();
            ba.setId(el.getPeriod().getId());
            ba.setAmount(el.getCreditBalance());
            ba.setTitle(ContactRepository.getFullName(el.getPeriod()));
            lst.add(ba);
        }
        Collections.sort(lst, (Comparator) (Object o1, Object o2) -> compareCredit(
                (AccountRecord) o1, (AccountRecord) o2));
        return lst;
    }

    /** Largest amount first, equal amounts ordered by title. */
    private static int compareCredit(AccountRecord o1, AccountRecord o2) {
        if (o1.getAmount() > o2.getAmount())
            return -1;
        else if (o1.getAmount() == o2.getAmount())
            return o1.getTitle().compareTo(o2.getTitle());
        else
            return 1;
    }

    /**
     * The totals are only filled in by load(); before it they are all 0.
     */
    long getClearedTotal() {
        return clearedTotal;
    }

    long getReturnTotal() {
        return returnTotal;
    }

    long getPaidTotal() {
        return paidTotal;
    }

    long getDebtTotal() {
        return debtTotal;
    }

    long getCreditTotal() {
        return creditTotal;
    }

}
