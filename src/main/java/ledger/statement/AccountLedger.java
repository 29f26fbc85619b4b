/*
 * Builds, filters and sorts the statement rows for one account. reload pulls payment records and
 * receipt records from the repositories. It drops those whose cheque state or effective date fails
 * the filter and wraps the rest as LedgerEntry rows, receipts with a positive amount and payments
 * with a negative one. It then sorts them and, for the ALL scope with a from date, computes a
 * carry-over balance of everything before that date. buildSummary turns the rows and that
 * carry-over into labelled totals. The entries, carryOver, carryOverEnabled and rowCounter fields
 * persist between reloads, so getters and buildSummary reflect the last reload.
 */
package ledger.statement;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;

import app.data2.CheckRepository;
import app.data2.PaymentRepository;
import app.data2.ReceiptHelper;

import app.accounting.PaymentChannel;
import app.accounting.PaymentDirection;
import app.accounting.PaymentMethod;
import app.accounting.PaymentOption;
import app.accounting.TransferType;

import app.database.gen.ConnectionRecord;
import app.database.gen.Member;
import app.database.gen.ProjectRecord;

import app.domain.ExportColumn;
import app.domain.SortOrder;

import app.resources.ResourceIds2;

import com.valvatec.safariar.valvatec.base.MyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountLedger {
    /**
     * Rows of the last reload as LedgerEntry objects; the same list instance is cleared and
     * refilled on each reload.
     */
    private List entries;
    /**
     * Net sum of all entries dated before the filter's from date; zero whenever carryOverEnabled
     * is false.
     */
    private long carryOver;
    private boolean carryOverEnabled;
    /**
     * Source of LedgerEntry ids; it starts at 0 and is only ever incremented, so ids keep growing
     * across reloads instead of restarting at 1.
     */
    private long rowCounter;
    /**
     * Account whose payments, receipts and cheque payments are fetched from the repositories.
     */
    private long accountId;
    /**
     * Held by reference, so changes made through this filter's setters take effect at the next
     * reload.
     */
    private LedgerFilter filter;

    public AccountLedger(LedgerFilter filter, long accountId) {
        this.entries = new ArrayList();
        this.carryOver = 0;
        this.carryOverEnabled = false;
        this.rowCounter = 0;
        this.accountId = accountId;
        this.filter = filter;
    }

    /**
     * Concatenating with "" makes the host a String; a null host would become the text "null", so
     * payment descriptions are never null.
     */
    private String paymentNumberText(ConnectionRecord payment) {
        return payment.getHost() + "";
    }

    /**
     * SOODI sorts ascending and any other order sorts descending. A sort field other than TARIKH,
     * MABALEGH or SHARH leaves the list as it is. Collections.sort is stable, so rows that compare
     * equal keep their current order, which after reload puts payments before receipts.
     */
    public static void sortEntries(List entries, LedgerFilter filter) {
        if (filter.getSortOrder() == SortOrder.SOODI) {
            if (filter.getSortField() == ExportColumn.TARIKH) {
                sortByDateAsc(entries);
            } else if (filter.getSortField() == ExportColumn.MABALEGH) {
                sortByAmountAsc(entries);
            } else if (filter.getSortField() == ExportColumn.SHARH) {
                sortByDescriptionAsc(entries);
            }
        } else {
            if (filter.getSortField() == ExportColumn.TARIKH) {
                sortByDateDesc(entries);
            } else if (filter.getSortField() == ExportColumn.MABALEGH) {
                sortByAmountDesc(entries);
            } else if (filter.getSortField() == ExportColumn.SHARH) {
                sortByDescriptionDesc(entries);
            }
        }
    }

    /**
     * Each sort helper sorts the list in place and casts elements to LedgerEntry, so any other
     * element type throws ClassCastException.
     */
    private static void sortByAmountAsc(List entries) {
        Collections.sort(entries, (entry1, entry2) -> {
            return compareAmountAsc((LedgerEntry) entry1, (LedgerEntry) entry2);
        });
    }

    private static void sortByAmountDesc(List entries) {
        Collections.sort(entries, (entry1, entry2) -> {
            return compareAmountDesc((LedgerEntry) entry1, (LedgerEntry) entry2);
        });
    }

    private static void sortByDescriptionAsc(List entries) {
        Collections.sort(entries, (entry1, entry2) -> {
            return compareDescriptionAsc((LedgerEntry) entry1, (LedgerEntry) entry2);
        });
    }

    private static void sortByDescriptionDesc(List entries) {
        Collections.sort(entries, (entry1, entry2) -> {
            return compareDescriptionDesc((LedgerEntry) entry1, (LedgerEntry) entry2);
        });
    }

    private static void sortByDateAsc(List entries) {
        Collections.sort(entries, (entry1, entry2) -> {
            return compareDateAsc((LedgerEntry) entry1, (LedgerEntry) entry2);
        });
    }

    private static void sortByDateDesc(List entries) {
        Collections.sort(entries, (entry1, entry2) -> {
            return compareDateDesc((LedgerEntry) entry1, (LedgerEntry) entry2);
        });
    }

    /**
     * Turns receipt records into DARYAFT rows whose amount is the receipt's positive timestamp. A
     * CHECK receipt is kept only when its cheque is found with rank PASS_SHODE or KHARJ_SHODE. The
     * effective date is the linked payment's path, else the cheque's first name, else the
     * receipt's description. That same value drives both the date filter and the row date.
     */
    private List buildReceiptEntries(List receipts, LedgerFilter filter) {
        List list = new ArrayList();
        String s;
        for (ProjectRecord p : (List<ProjectRecord>) receipts) {
            boolean include = true;
            Member cheque = null;
            ConnectionRecord payment = null;
            if (p.getTypeCode() == PaymentMethod.CHECK.getCode()) {
                cheque = CheckRepository.findCheckByModel(PaymentDirection.DARYAFT, p.getProjectId());
                if (cheque != null
                        && cheque.getRank() == TransferType.KHARJ_SHODE.getCode()) {
                    // Only a KHARJ_SHODE cheque gets this lookup; if no payment is found, the
                    // cheque's own date is used in the branches below.
                    payment = PaymentRepository.findKharjCheckByMahal(accountId, cheque.getId());
                }
                // A cheque that is missing or has any other rank drops the receipt before date
                // filtering.
                if (cheque == null
                        || (cheque.getRank() != TransferType.PASS_SHODE.getCode()
                        && cheque.getRank() != TransferType.KHARJ_SHODE.getCode())) {
                    include = false;
                }
            }
            if (include) {
                if (cheque != null && payment != null) {
                    // Bounds are inclusive and compared as text, so a date equal to the bound
                    // passes. Dates must share one fixed-width format for text order to match date
                    // order. A null or empty bound is skipped.
                    if (filter.getFromDate() != null
                            && !filter.getFromDate().equals("")
                            && payment.getPath().compareTo(filter.getFromDate()) < 0) {
                        include = false;
                    }
                    if (filter.getToDate() != null
                            && !filter.getToDate().equals("")
                            && payment.getPath().compareTo(filter.getToDate()) > 0) {
                        include = false;
                    }
                } else if (cheque != null) {
                    if (filter.getFromDate() != null
                            && !filter.getFromDate().equals("")
                            && cheque.getFirstName().compareTo(filter.getFromDate()) < 0) {
                        include = false;
                    }
                    if (filter.getToDate() != null
                            && !filter.getToDate().equals("")
                            && cheque.getFirstName().compareTo(filter.getToDate()) > 0) {
                        include = false;
                    }
                } else {
                    if (filter.getFromDate() != null
                            && !filter.getFromDate().equals("")
                            && p.getDescription().compareTo(filter.getFromDate()) < 0) {
                        include = false;
                    }
                    if (filter.getToDate() != null
                            && !filter.getToDate().equals("")
                            && p.getDescription().compareTo(filter.getToDate()) > 0) {
                        include = false;
                    }
                }
            }
            if (include) {
                s = transactionText(p);
                String date;
                if (payment != null) {
                    date = payment.getPath();
                } else if (cheque != null) {
                    date = cheque.getFirstName();
                } else {
                    date = p.getDescription();
                }
                // Incremented only for rows that are kept, so ids within one load are consecutive.
                rowCounter++;
                list.add(new LedgerEntry(Long.valueOf(rowCounter), EntryKind.DARYAFT, null, p, cheque,
                        date, p.getNote(), s, p.getTimestamp(), p.isSynced()));
            }
        }
        return list;
    }

    /**
     * Turns payment records into PARDAKHT rows whose amount is the negated stamp, so sums net
     * payments against receipts. A cheque is looked up only for CHECK-channel payments whose count
     * is not the KHARJ_CHECK option. Such a payment is kept only when its cheque has rank
     * PASS_SHODE. The cheque's first name, or the payment's path when there is no cheque, is both
     * the filtered and the shown date.
     */
    private List buildPaymentEntries(List payments, LedgerFilter filter) {
        List list = new ArrayList();
        String s;
        for (ConnectionRecord c : (List<ConnectionRecord>) payments) {
            boolean include = true;
            Member cheque = null;
            if (c.getPort() == PaymentChannel.CHECK.getCode()
                    && !c.getCount().equals(PaymentOption.KHARJ_CHECK.getValue())) {
                cheque = CheckRepository.findCheckByModel(PaymentDirection.PARDAKHT, c.getOwnerId());
                if (cheque == null
                        || cheque.getRank() != TransferType.PASS_SHODE.getCode()) {
                    include = false;
                }
            }
            if (include) {
                if (cheque != null) {
                    if (filter.getFromDate() != null
                            && !filter.getFromDate().equals("")
                            && cheque.getFirstName().compareTo(filter.getFromDate()) < 0) {
                        include = false;
                    }
                    if (filter.getToDate() != null
                            && !filter.getToDate().equals("")
                            && cheque.getFirstName().compareTo(filter.getToDate()) > 0) {
                        include = false;
                    }
                } else {
                    if (filter.getFromDate() != null
                            && !filter.getFromDate().equals("")
                            && c.getPath().compareTo(filter.getFromDate()) < 0) {
                        include = false;
                    }
                    if (filter.getToDate() != null
                            && !filter.getToDate().equals("")
                            && c.getPath().compareTo(filter.getToDate()) > 0) {
                        include = false;
                    }
                }
            }
            if (include) {
                rowCounter++;
                s = paymentNumberText(c);
                String date = null;
                if (cheque == null) {
                    date = c.getPath();
                } else {
                    date = cheque.getFirstName();
                }
                // Example: a stamp of 500 is stored as -500 here, while buildSummary reads the
                // stamp itself and counts 500 as paid.
                list.add(new LedgerEntry(Long.valueOf(rowCounter), EntryKind.PARDAKHT, c, null, cheque, date, c.getRegion(), s,
                        -c.getStamp(), c.getHidden()));
            }
        }
        return list;
    }

    /**
     * Fetches the account's receipts through ReceiptHelper and returns the rows
     * buildReceiptEntries keeps, in the helper's order.
     */
    private List loadReceipts(LedgerFilter filter) {
        List receipts = ReceiptHelper.getCashAndChecks(accountId);
        List list = buildReceiptEntries(receipts, filter);
        List result = new ArrayList(list);
        return result;
    }

    /**
     * Rebuilds the statement from the current filter. updateCarryOverFlag must run before
     * computeCarryOver, which reads the flag; otherwise the flag from the previous reload would
     * decide the carry-over.
     */
    public void reload() {
        MyApplication.getApiClient().resetPrototypes();
        // Clears the list in place rather than replacing it, so the reference handed out by
        // getEntries stays valid.
        entries.clear();
        entries.addAll(loadEntries(filter));
        sortEntries(entries, filter);
        updateCarryOverFlag(filter);
        computeCarryOver(filter);
    }

    /**
     * PARDAKHT_KHARID loads only payments, DARYAFT only receipts, and any other scope loads both,
     * payments first.
     */
    private List loadEntries(LedgerFilter f) {
        List list = new ArrayList();
        if (f.getType() == LedgerScope.PARDAKHT_KHARID) {
            list.addAll(loadPayments(f));
        } else if (f.getType() == LedgerScope.DARYAFT) {
            list.addAll(loadReceipts(f));
        } else {
            list.addAll(loadPayments(f));
            list.addAll(loadReceipts(f));
        }
        return list;
    }

    /**
     * Sums every payment and receipt with no lower bound, up to and including the day before the
     * from date. Example: a from date of day 10 sums everything through day 9. This load also
     * advances rowCounter.
     */
    private void computeCarryOver(LedgerFilter f) {
        if (carryOverEnabled) {
            // A separate filter, so the caller's filter keeps its own dates; type ALL makes the
            // load cover both payments and receipts.
            LedgerFilter cf = new LedgerFilter();
            cf.setType(LedgerScope.ALL);
            cf.setFromDate("");
            // parseDate only sees a non-empty from date, because updateCarryOverFlag enables this
            // branch only in that case.
            cf.setToDate(PersianDateFormatter.formatDate(PersianDateFormatter.subtractDays(PersianCalendarUtils.parseDate(f.getFromDate()),
                    1)));
            List list = loadEntries(cf);
            // Passing 0 adds no earlier carry-over; receipts count positive and payments negative,
            // so the result is the net balance.
            carryOver = sumAmounts(list, 0);
        } else {
            carryOver = 0;
        }
    }

    /**
     * Loads every payment record of the account through PaymentRepository and keeps the rows
     * buildPaymentEntries accepts.
     */
    private List loadPayments(LedgerFilter filter) {
        List payments = PaymentRepository.loadAllForProject(accountId);
        List list = buildPaymentEntries(payments, filter);
        List result = new ArrayList(list);
        return result;
    }

    /**
     * Carry-over is enabled only for the ALL scope with a non-empty from date; a null or empty
     * from date, or any narrower scope, turns it off.
     */
    private void updateCarryOverFlag(LedgerFilter filter) {
        if (filter.getType() == LedgerScope.ALL
                && filter.getFromDate() != null
                && !filter.getFromDate().equals("")) {
            carryOverEnabled = true;
        } else {
            carryOverEnabled = false;
        }
    }

    private static int compareAmountAsc(LedgerEntry a, LedgerEntry b) {
        return Long.compare(a.getAmount(), b.getAmount());
    }

    private static int compareAmountDesc(LedgerEntry a, LedgerEntry b) {
        return Long.compare(b.getAmount(), a.getAmount());
    }

    /**
     * Plain text order; descriptions are never null because both builders produce them by
     * concatenation with "".
     */
    private static int compareDescriptionAsc(LedgerEntry a, LedgerEntry b) {
        return a.getDescription().compareTo(b.getDescription());
    }

    private static int compareDescriptionDesc(LedgerEntry a, LedgerEntry b) {
        return b.getDescription().compareTo(a.getDescription());
    }

    /**
     * Orders by date text with null dates first. When dates tie, it orders by party if both
     * parties are set; a null party on either side counts as a tie. Example: two rows dated day 5
     * with parties B and A sort A before B.
     */
    private static int compareDateAsc(LedgerEntry a, LedgerEntry b) {
        int c = 0;
        if (a.getDate() == null && b.getDate() == null) {
            c = 0;
        } else if (a.getDate() == null) {
            c = -1;
        } else if (b.getDate() == null) {
            c = 1;
        } else {
            c = a.getDate().compareTo(b.getDate());
        }
        if (c == 0) {
            if (a.getParty() != null && b.getParty() != null) {
                return a.getParty().compareTo(b.getParty());
            }
            return 0;
        } else {
            return c;
        }
    }

    /**
     * Mirror of compareDateAsc: later dates first, null dates last, and parties in reverse text
     * order on equal dates.
     */
    private static int compareDateDesc(LedgerEntry a, LedgerEntry b) {
        int c = 0;
        if (a.getDate() == null && b.getDate() == null) {
            c = 0;
        } else if (a.getDate() == null) {
            c = 1;
        } else if (b.getDate() == null) {
            c = -1;
        } else {
            c = b.getDate().compareTo(a.getDate());
        }
        if (c == 0) {
            if (a.getParty() != null && b.getParty() != null) {
                return b.getParty().compareTo(a.getParty());
            }
            return 0;
        } else {
            return c;
        }
    }

    /**
     * As in paymentNumberText, concatenation turns a null title into the text "null", so receipt
     * descriptions are never null.
     */
    private String transactionText(ProjectRecord transaction) {
        return transaction.getTitle() + "";
    }

    /**
     * Adds each entry's signed amount, then carryOver. Example: receipts of 1000 and 200, a
     * payment stored as -400 and a carryOver of 50 give 850. Elements must be LedgerEntry objects.
     */
    public long sumAmounts(List entries, long carryOver) {
        long sum = 0;
        for (LedgerEntry entry : (List<LedgerEntry>) entries) {
            sum += entry.getAmount();
        }
        sum += carryOver;
        return sum;
    }

    /**
     * Yields totals only for the ALL scope with a null or empty search; otherwise it returns an
     * empty list. Totals use the source records' raw stamp and timestamp, so both come out
     * positive. Lines appear in the order carry-over, receipts, payments, and each is omitted when
     * zero. The carry-over line also needs carryOverEnabled, and both values come from the last
     * reload.
     */
    public List buildSummary(LedgerScope scope, List entries, String search) {
        if (scope == LedgerScope.ALL
                && (search == null || search.equals(""))) {
            long totalPayment = 0;
            long totalReceipt = 0;
            for (LedgerEntry entry : (List<LedgerEntry>) entries) {
                // A PARDAKHT entry is read through its payment record and a DARYAFT entry through
                // its transaction record; the builders set them that way.
                switch (entry.getKind()) {
                    case PARDAKHT:
                        totalPayment += entry.getPayment().getStamp();
                        break;
                    case DARYAFT:
                        totalReceipt += entry.getTransaction().getTimestamp();
                        break;
                }
            }
            List summary = new ArrayList();
            if (carryOverEnabled && carryOver != 0) {
                summary.add(new LedgerTotal(MyApplication.getAppContext().getString(ResourceIds2.resId_carryOver),
                        carryOver));
            }
            if (totalReceipt != 0) {
                summary.add(new LedgerTotal(MyApplication.getAppContext().getString(ResourceIds2.resId_receipts),
                        totalReceipt));
            }
            if (totalPayment != 0) {
                summary.add(new LedgerTotal(MyApplication.getAppContext().getString(ResourceIds2.resId_payments),
                        totalPayment));
            }
            return summary;
        } else {
            return new ArrayList();
        }
    }

    /**
     * Returns the internal list itself, so edits to it change this ledger's rows until the next
     * reload.
     */
    public List getEntries() {
        return entries;
    }

    /**
     * Value from the last reload; zero before any reload or when carry-over is off.
     */
    public long getCarryOver() {
        return carryOver;
    }

    /**
     * True only for null or ""; whitespace-only text counts as not blank.
     */
    public boolean isBlank(String s) {
        return s == null || s.equals("");
    }
}
