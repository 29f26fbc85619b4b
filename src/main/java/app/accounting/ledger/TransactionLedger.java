/*
 * Builds a filtered, sorted list of ledger transactions for one owner by loading payment, receipt,
 * work-log and transfer rows and wrapping each in a Transaction, and optionally computes an
 * opening balance and a total. refresh drives the whole path: it reloads entries through
 * loadEntries, which picks sources by the filter's transaction type, sorts them by the filter's
 * column and direction, then computes the balance before the total, since the total is seeded from
 * the balance. Work logs collapse into one summary transaction per contact and period unit, while
 * each payment, receipt and transfer row yields its own transaction. Every built transaction takes
 * its id from one counter kept on the instance. buildSummaryRows and sortEntries are static and
 * work on any transaction list.
 */
package app.accounting.ledger;

import app.calendar.PersianDateUtils;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;

import app.database.gen.ConnectionRecord;
import app.database.gen.LocationRecord;
import app.database.gen.Member;
import app.database.gen.ProjectRecord;
import app.database.gen.Property;
import app.database.gen.ScheduleEntry;

import app.accounting.InventoryEntryType;
import app.accounting.PaymentChannel;
import app.accounting.PaymentDirection;
import app.accounting.PaymentMethod;
import app.accounting.PaymentOption;
import app.accounting.PeriodUnit;
import app.accounting.PurchaseType;
import app.accounting.TransferType;

import app.domain.ExportColumn;
import app.domain.SortOrder;

import app.resources.ResourceIds2;

import app.util.PersianNumbers;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.data2.CheckRepository;
import app.data2.ContactRepository;
import app.data2.PaymentRepository;
import app.data2.ProjectLogStore;
import app.data2.ReceiptHelper;
import app.data2.TransferHelper;
import app.data2.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransactionLedger {

    /**
     * Live list returned by getEntries; refresh clears and refills this same instance, so a
     * reference held by a caller sees each reload.
     */
    private List<Transaction> entries = new ArrayList<>();
    /**
     * True when total holds the opening balance plus the listed entries, which requires type ALL,
     * a contact in mode and no branch.
     */
    private boolean totalApplied = false;
    /**
     * True when balance was computed; this needs the total's conditions plus a non-empty title.
     */
    private boolean balanceApplied = false;

    /**
     * Zero whenever totalApplied is false.
     */
    private long total = 0;
    /**
     * Opening balance summed from the entries that the derived filter in updateBalance loads; zero
     * when balanceApplied is false.
     */
    private long balance = 0;

    /**
     * Source of transaction ids, incremented for every built transaction, including those loaded
     * only for the opening balance, and never reset, so ids keep growing across refreshes.
     */
    private long idCounter = 0;
    /**
     * Owner id passed to the repository searches, except in the public load*Work methods, which
     * take their own.
     */
    private long ownerId;
    /**
     * Filter used by refresh; the load helpers take their filter as a parameter, so updateBalance
     * can run them with a derived one.
     */
    private ReportFilter filter;

    /**
     * Only stores the filter and owner; nothing is loaded until refresh.
     */
    public TransactionLedger(ReportFilter filter, long ownerId) {
        this.ownerId = ownerId;
        this.filter = filter;
    }

    /**
     * Orders by amount, larger first; sortEntries uses it for MABALEGH outside SOODI mode.
     * Example: amounts 5 and 9 give a positive result, so 9 comes before 5.
     */
    private static int compareByDateAsc(Transaction t1, Transaction t2) {
        return Long.compare(t2.getAmount(), t1.getAmount());
    }

    /**
     * Orders by amount, smaller first; sortEntries uses it for MABALEGH in SOODI mode.
     * Long.compare avoids the overflow that subtracting two longs can produce.
     */
    private static int compareByDateDesc(Transaction t1, Transaction t2) {
        return Long.compare(t1.getAmount(), t2.getAmount());
    }

    /**
     * Orders by note in reverse natural String order, which is case-sensitive and compares UTF-16
     * code units.
     */
    private static int compareByKeyDesc(Transaction t1, Transaction t2) {
        return t2.getNote().compareTo(t1.getNote());
    }

    /**
     * Orders by note in natural String order.
     */
    private static int compareByKeyAsc(Transaction t1, Transaction t2) {
        return t1.getNote().compareTo(t2.getNote());
    }

    /**
     * Orders by description in reverse with null descriptions last, then breaks ties by reference
     * in reverse only when both references are non-null; a missing reference counts as equal.
     */
    private static int compareByLabelDesc(Transaction t1, Transaction t2) {
        int diff = 0;

        if (t1.getDescription() == null && t2.getDescription() == null)
            diff = 0;
        else if (t1.getDescription() == null)
            diff = 1;
        else if (t2.getDescription() == null)
            return -1;
        else
            diff = t2.getDescription().compareTo(t1.getDescription());

        // Work summaries all share one placeholder description and a null reference, so they
        // compare equal here and keep their load order under the stable sort.
        if (diff == 0) {
            if (t1.getReference() == null || t2.getReference() == null)
                diff = 0;
            else
                diff = t2.getReference().compareTo(t1.getReference());
        }

        return diff;
    }

    /**
     * Mirror of compareByLabelDesc: ascending description with null descriptions first, then
     * ascending reference when both references exist.
     */
    private static int compareByLabelAsc(Transaction t1, Transaction t2) {
        int diff = 0;

        if (t1.getDescription() == null && t2.getDescription() == null)
            diff = 0;
        else if (t1.getDescription() == null)
            diff = -1;
        else if (t2.getDescription() == null)
            return 1;
        else
            diff = t1.getDescription().compareTo(t2.getDescription());

        if (diff == 0) {
            if (t1.getReference() == null || t2.getReference() == null)
                diff = 0;
            else
                diff = t1.getReference().compareTo(t2.getReference());
        }

        return diff;
    }

    /**
     * Receipt label: the record's title, plus the contact's full name when a contact was found.
     */
    private String describeCheck(ProjectRecord pr, Property log) {
        String label = pr.getTitle() + "";
        if (log != null)
            label += " - " + ContactRepository.getFullName(log);
        return label;
    }

    /**
     * A transfer's label is its code text, unchanged.
     */
    private String describeTransfer(ScheduleEntry t) {
        return t.getCodeText();
    }

    /**
     * Picks the label by the log's rank level. Hourly adds a duration rendered from the log's
     * updated-at value, daily adds nothing more, and monthly adds the name of the month given by
     * the second slash-separated field of the short name. Example: a short name whose second field
     * is 7 gets month 7's name. Any other rank level yields an empty label.
     */
    private String describeWorkRecord(LocationRecord mashin, Property loc) {
        if (mashin.getRankLevel() == PeriodUnit.SAATI.getCode())
            return PeriodUnit.SAATI.getLabel() + " - "
                    + ContactRepository.getFullName(loc)
                    + " - " + PersianDateUtils.formatDurationString(mashin.getUpdatedAt() + "");
        if (mashin.getRankLevel() == PeriodUnit.ROOZANE.getCode())
            return PeriodUnit.ROOZANE.getLabel() + " - "
                    + ContactRepository.getFullName(loc);

        if (mashin.getRankLevel() == PeriodUnit.MAHANE.getCode())
            return PeriodUnit.MAHANE.getLabel() + " - "
                    + ContactRepository.getFullName(loc) + " - " + PersianDateUtils
                    .getMonthName(Integer.valueOf(mashin.getShortName().split("/")[1]));

        return "";
    }

    private String describePayment(ConnectionRecord o, Property log) {
        String label = o.getHost() + "";
        if (log != null)
            label += " - " + ContactRepository.getFullName(log);
        return label;
    }

    /**
     * Label for a collapsed work transaction: the unit's label and the contact name, then the hour
     * total as a duration, or the row count followed by the days or months unit string. For
     * monthly logs totalDays counts rows, one month per row.
     */
    private String buildWorkSummary(Property loc, PeriodUnit mashinType, long totalHours, long totalDays) {
        String label = mashinType.getLabel() + " - " + ContactRepository.getFullName(loc);
        if (mashinType == PeriodUnit.SAATI) {
            label += " - " + PersianDateFormatter.formatDuration(totalHours);
        } else if (mashinType == PeriodUnit.ROOZANE) {
            label += " - " + PersianNumbers.toPersianDigits(totalDays) + MyApplication
                    .getAppContext().getString(ResourceIds2.daysUnit);
        } else if (mashinType == PeriodUnit.MAHANE) {
            label += " - " + PersianNumbers.toPersianDigits(totalDays) + MyApplication
                    .getAppContext().getString(ResourceIds2.monthsUnit);
        }
        return label;
    }

    /**
     * Sorts in place by display mode and column: SOODI gives ascending description, ascending
     * amount or ascending note for TARIKH, MABALEGH and SHARH, and any other mode gives the
     * descending forms. A column matching none leaves load order, and because Collections.sort is
     * stable, ties keep load order too.
     */
    public static void sortEntries(List<Transaction> transactions, ReportFilter filter) {
        if (filter.getDisplayMode() == SortOrder.SOODI) {
            if (filter.getCalendarType() == ExportColumn.TARIKH)
                sortByLabelAsc(transactions);
            else if (filter.getCalendarType() == ExportColumn.MABALEGH)
                sortByDateDesc(transactions);
            else if (filter.getCalendarType() == ExportColumn.SHARH)
                sortByKeyAsc(transactions);
        } else {
            if (filter.getCalendarType() == ExportColumn.TARIKH)
                sortByLabelDesc(transactions);
            else if (filter.getCalendarType() == ExportColumn.MABALEGH)
                sortByDateAsc(transactions);
            else if (filter.getCalendarType() == ExportColumn.SHARH)
                sortByKeyDesc(transactions);
        }
    }

    /**
     * Each wrapper below sorts the passed list in place with its matching comparator.
     */
    private static void sortByDateAsc(List<Transaction> entries) {
        Collections.sort(entries, (t1, t2) -> compareByDateAsc(t1, t2));
    }

    private static void sortByDateDesc(List<Transaction> entries) {
        Collections.sort(entries, (t1, t2) -> compareByDateDesc(t1, t2));
    }

    private static void sortByKeyDesc(List<Transaction> entries) {
        Collections.sort(entries, (t1, t2) -> compareByKeyDesc(t1, t2));
    }

    private static void sortByKeyAsc(List<Transaction> entries) {
        Collections.sort(entries, (t1, t2) -> compareByKeyAsc(t1, t2));
    }

    private static void sortByLabelDesc(List<Transaction> entries) {
        Collections.sort(entries, (t1, t2) -> compareByLabelDesc(t1, t2));
    }

    private static void sortByLabelAsc(List<Transaction> entries) {
        Collections.sort(entries, (t1, t2) -> compareByLabelAsc(t1, t2));
    }

    /**
     * Must run after updateBalance, because the total is computeBalance seeded with the current
     * balance. Example: balance 1000 and one hourly work entry of 300 give a total of 700. With an
     * empty title the balance stays 0, so the total is only the entries' net effect.
     */
    private void updateTotalApplied(List<Transaction> ents, ReportFilter filter) {
        if (filter.getTransactionType() == TransactionType.ALL && filter.getMode() != null
                && filter.getBranch() == null) {
            this.totalApplied = true;
            this.total = computeBalance(ents, this.balance);
        } else {
            this.totalApplied = false;
            this.total = 0L;
        }
    }

    /**
     * Turns receipt rows into DARYAFT transactions, one per row. The check record is looked up
     * only for CHECK receipts, and the contact only when the row has a source id; otherwise both
     * stay null, and buildSummaryRows then sees no check status.
     */
    private List<Transaction> buildCheckEntries(List<ProjectRecord> rows) {
        List<Transaction> out = new ArrayList<>();

        for (ProjectRecord pr : rows) {
            Member check = pr.getTypeCode() == PaymentMethod.CHECK.getCode() ? CheckRepository
                    .findCheckByModel(PaymentDirection.DARYAFT, pr.getProjectId()) : null;
            Property loc = pr.getSourceId() != null
                    ? ContactRepository.findContactByServerId(this.ownerId, pr.getSourceId()) : null;
            String label = this.describeCheck(pr, loc);
            Transaction line = new Transaction(++this.idCounter, EntryType.DARYAFT, null, pr, null,
                    null, loc, check, pr.getDescription(), pr.getNote(), label, pr.getTimestamp(),
                    pr.isSynced(), false, 0L);
            out.add(line);
        }

        return out;
    }

    /**
     * Turns transfer rows into ENTEGHALI transactions, one per row, with no contact or check
     * attached.
     */
    private List<Transaction> buildTransferEntries(List<ScheduleEntry> rows) {
        List<Transaction> out = new ArrayList<>();

        for (ScheduleEntry te : rows) {
            Transaction line = new Transaction(++this.idCounter, EntryType.ENTEGHALI, null, null, te, null,
                    null, null, te.getNameText(), te.getNoteText(), this.describeTransfer(te),
                    te.getDurationMs(), te.isEnabled(), false, 0L);
            out.add(line);
        }

        return out;
    }

    /**
     * Collapses all logs of one contact and period unit into a single transaction whose lines are
     * the per-log LedgerItems, each priced by ProjectLogStore.calculatePay. An empty row list
     * returns an empty list without spending an id.
     */
    private List<Transaction> buildWorkEntries(List<LocationRecord> mashinHa, Property loc,
                                               PeriodUnit mashinType) {
        List<Transaction> list = new ArrayList<>();
        List<LedgerItem> items = new ArrayList<>();
        for (LocationRecord mashin : mashinHa) {
            String label = this.describeWorkRecord(mashin, loc);
            long salary = ProjectLogStore.calculatePay(mashin);
            LedgerItem item = new LedgerItem(mashinType, salary, label, mashin.getLongName(),
                    mashin);
            items.add(item);
        }

        if (items.size() == 0)
            return list;
        long totalHours = 0;
        long totalDays = 0;
        Transaction tran = new Transaction();
        tran.setRecordId(++this.idCounter);
        if (mashinType == PeriodUnit.SAATI)
            tran.setKind(EntryType.KARKARD_SAATI);
        else if (mashinType == PeriodUnit.ROOZANE)
            tran.setKind(EntryType.KARKARD_ROOZANEH);
        else if (mashinType == PeriodUnit.MAHANE)
            tran.setKind(EntryType.KARKARD_MAHANEH);
        tran.setStatus(null);
        tran.setAccount(null);
        tran.setParty(null);
        tran.setLines(items);
        tran.setCategory(null);
        tran.setMode(loc);
        tran.setDescription("--/--/--");
        tran.setReference(null);
        tran.setDeleted(false);
        tran.setLocked(false);
        // A zero-pay item adds nothing and marks the transaction locked; any other item adds to
        // its amount. Example: three daily logs paid 200, 0 and 300 add 500, set locked and give
        // totalDays 3.
        for (LedgerItem item : items) {
            if (item.getAmount() == 0)
                tran.setLocked(true);
            else
                tran.setAmount(tran.getAmount() + item.getAmount());

            // Hourly logs add each item's type updated-at value to the hour total; daily and
            // monthly logs count one per row.
            if (mashinType == PeriodUnit.SAATI)
                totalHours += item.getType().getUpdatedAt();
            else
                totalDays += 1;
        }

        tran.setNote(buildWorkSummary(loc, mashinType, totalHours, totalDays));
        // For a given unit only one of the two sums is non-zero, so the timestamp holds either the
        // hour total or the row count; buildSummaryRows adds these up as the quantity shown beside
        // each work row.
        tran.setTimestamp(totalHours + totalDays);
        list.add(tran);
        return list;
    }

    /**
     * Turns payment rows into PARDAKHT transactions, one per row. The check is looked up by the
     * row's owner id only for CHECK-channel payments, and the contact only when the size-limit
     * field is non-null.
     */
    private List<Transaction> buildPaymentEntries(List<ConnectionRecord> rows) {
        List<Transaction> out = new ArrayList<>();

        for (ConnectionRecord o : rows) {
            Member check = o.getPort() == PaymentChannel.CHECK.getCode() ? CheckRepository
                    .findCheckByModel(PaymentDirection.PARDAKHT, o.getOwnerId()) : null;
            Property loc = o.getSizeLimit() != null
                    ? ContactRepository.findContactByServerId(this.ownerId, o.getSizeLimit()) : null;
            ++this.idCounter;
            String label = this.describePayment(o, loc);
            Transaction line = new Transaction(this.idCounter, EntryType.PARDAKHT, o, null, null,
                    null, loc, check, o.getPath(), o.getRegion(), label, o.getStamp(),
                    o.getHidden(), false, 0L);
            out.add(line);
        }

        return out;
    }

    /**
     * Searches receipts with this ledger's owner id and returns the result as a new list.
     */
    private List<Transaction> loadCheckEntries(ReportFilter filter) {
        List<ProjectRecord> rows = ReceiptHelper.searchReceipts(this.ownerId, filter);
        return new ArrayList(this.buildCheckEntries(rows));
    }

    /**
     * Picks sources by transaction type. Any type not matched, ALL included, loads all four in the
     * order payments, receipts, work, transfers, and that order also decides ties after the stable
     * sort.
     */
    private List<Transaction> loadEntries(ReportFilter filter) {
        List<Transaction> out = new ArrayList<>();
        if (filter.getTransactionType() == TransactionType.PARDAKHT_KHARID)
            out.addAll(this.loadPaymentEntries(filter));
        else if (filter.getTransactionType() == TransactionType.DARYAFT)
            out.addAll(this.loadCheckEntries(filter));
        else if (filter.getTransactionType() == TransactionType.KARKARD)
            out.addAll(this.loadWorkEntries(filter));
        else if (filter.getTransactionType() == TransactionType.ENTEGHALI)
            out.addAll(this.loadTransferEntries(filter));
        else {
            out.addAll(this.loadPaymentEntries(filter));
            out.addAll(this.loadCheckEntries(filter));
            out.addAll(this.loadWorkEntries(filter));
            out.addAll(this.loadTransferEntries(filter));
        }

        return out;
    }

    /**
     * When the filter names a contact in mode, transfers are left out and an empty list is
     * returned.
     */
    private List<Transaction> loadTransferEntries(ReportFilter filter) {
        if (filter.getMode() == null) {
            List<ScheduleEntry> rows = TransferHelper.searchTransfers(this.ownerId, filter);
            return this.buildTransferEntries(rows);
        }

        return new ArrayList();
    }

    /**
     * Without a contact, loads work for each favorite contact of the session's current project;
     * with one, loads it only for that contact.
     */
    private List<Transaction> loadWorkEntries(ReportFilter filter) {
        List<Transaction> out = new ArrayList();
        if (filter.getMode() == null) {
            List<Property> contacts = ContactRepository
                    .getFavoriteContacts(UserSession.getProjectId());
            for (Property loc : contacts)
                out.addAll(loadEntriesForPeriod(loc, filter));
        } else
            out.addAll(loadEntriesForPeriod(filter.getMode(), filter));
        return out;
    }

    /**
     * Public, so callers can load monthly work for any owner id; only the filter's title, subject
     * and branch are used.
     */
    public List<Transaction> loadMonthlyWork(long ownerId, Property loc, ReportFilter filter) {
        List<LocationRecord> rows = ProjectLogStore
                .searchLogs(ownerId, PeriodUnit.MAHANE, loc.getId(), filter.getTitle(),
                        filter.getSubject(), filter.getBranch());
        return this.buildWorkEntries(rows, loc, PeriodUnit.MAHANE);
    }

    /**
     * Appends results per period type in the filter's list order, so a type listed twice is loaded
     * twice.
     */
    private List<Transaction> loadEntriesForPeriod(Property loc, ReportFilter filter) {
        List<Transaction> out = new ArrayList();
        List<PeriodType> dateList = filter.getPeriods();
        for (PeriodType pt : dateList)
            if (pt == PeriodType.SAATI)
                out.addAll(this.loadHourlyWork(this.ownerId, loc, filter));
            else if (pt == PeriodType.ROOZANE)
                out.addAll(this.loadDailyWork(this.ownerId, loc, filter));
            else if (pt == PeriodType.MAHANE)
                out.addAll(this.loadMonthlyWork(this.ownerId, loc, filter));
            else if (pt == PeriodType.PAYMANKARAN) {
                // Contractor work is read from payments through a separate filter limited to the
                // KARKARD_PAYMAN_KARAN kind and this contact. Only branch, title and subject are
                // copied from the caller's filter, and the rows become PARDAKHT transactions.
                ReportFilter paymankaranFilter = new ReportFilter();
                List<PurchaseType> pardakhtTypes = new ArrayList<>();
                pardakhtTypes.add(PurchaseType.KARKARD_PAYMAN_KARAN);
                paymankaranFilter.setKinds(pardakhtTypes);
                paymankaranFilter.setMode(loc);
                paymankaranFilter.setBranch(filter.getBranch());
                paymankaranFilter.setTitle(filter.getTitle());
                paymankaranFilter.setSubject(filter.getSubject());

                List<ConnectionRecord> rows = PaymentRepository
                        .searchPayments(this.ownerId, paymankaranFilter);
                List<Transaction> outTemp = this.buildPaymentEntries(rows);
                out.addAll(outTemp);
            }
        return out;
    }

    /**
     * Same as loadMonthlyWork, for the daily unit.
     */
    public List<Transaction> loadDailyWork(long ownerId, Property loc, ReportFilter filter) {
        List<LocationRecord> rows = ProjectLogStore
                .searchLogs(ownerId, PeriodUnit.ROOZANE, loc.getId(), filter.getTitle(),
                        filter.getSubject(), filter.getBranch());
        return this.buildWorkEntries(rows, loc, PeriodUnit.ROOZANE);
    }

    /**
     * Same as loadMonthlyWork, for the hourly unit.
     */
    public List<Transaction> loadHourlyWork(long ownerId, Property loc, ReportFilter filter) {
        List<LocationRecord> rows = ProjectLogStore
                .searchLogs(ownerId, PeriodUnit.SAATI, loc.getId(), filter.getTitle(),
                        filter.getSubject(), filter.getBranch());
        return this.buildWorkEntries(rows, loc, PeriodUnit.SAATI);
    }

    /**
     * Adds each transaction's effect to the starting balance. For receipts, ETEBARI adds the
     * value, levels SHARJE_TANKHAH, VAM and TASVIE subtract it, and others change nothing. Work
     * subtracts its amount, and transfers change nothing. For payments, ETEBARI subtracts,
     * KHARID_MASALEH and KHARID_ABZAR change nothing, and others add. Example: starting at 0, an
     * ETEBARI receipt of 500, hourly work of 200 and a NAGHDI payment of 100 with another purchase
     * type give 400.
     */
    private long computeBalance(List<Transaction> trans, long balance) {
        long bal = balance;

        for (Transaction t : trans) {
            switch (t.getKind()) {
                case DARYAFT:
                    ProjectRecord pr = t.getAccount();
                    // A receipt's value is read from its timestamp field, here and in
                    // buildSummaryRows.
                    if (pr.getTypeCode() == PaymentMethod.ETEBARI.getCode())
                        bal += pr.getTimestamp();
                    else if (pr.getLevelNumber() == InventoryEntryType.SHARJE_TANKHAH
                            .getCode() || pr
                            .getLevelNumber() == InventoryEntryType.VAM.getCode() || pr
                            .getLevelNumber() == InventoryEntryType.TASVIE.getCode()) {
                        bal -= pr.getTimestamp();
                    }
                    break;
                case ENTEGHALI:
                    break;
                case KARKARD_SAATI:
                    bal -= t.getAmount();
                    break;
                case KARKARD_ROOZANEH:
                    bal -= t.getAmount();
                    break;
                case KARKARD_MAHANEH:
                    bal -= t.getAmount();
                    break;
                case PARDAKHT:
                    // A payment's value is read from its stamp field, here and in
                    // buildSummaryRows.
                    ConnectionRecord pe = t.getStatus();
                    if (pe.getPort() == PaymentChannel.ETEBARI.getCode())
                        bal -= pe.getStamp();
                    else if (pe.getRetries().intValue() == PurchaseType.KHARID_MASALEH
                            .getCode() || pe
                            .getRetries().intValue() == PurchaseType.KHARID_ABZAR.getCode()) {
                        // This break leaves the switch, so a KHARID_MASALEH or KHARID_ABZAR
                        // payment not paid ETEBARI leaves the balance unchanged.
                        break;
                    } else
                        bal += pe.getStamp();
            }
        }

        return bal;
    }

    /**
     * Computes the opening balance: the entries for the same contact that the derived filter below
     * loads, applied from zero.
     */
    private void updateBalance(ReportFilter filter) {
        if (filter.getTransactionType() == TransactionType.ALL
                && filter.getMode() != null
                && filter.getBranch() == null
                && filter.getTitle() != null
                && !filter.getTitle().equals("")) {
            this.balanceApplied = true;

            // This filter keeps only the type and the contact, with an empty title and the subject
            // set to one day before the caller's title. The opening balance is then computed from
            // zero over whatever that loads.
            ReportFilter currentFilter = new ReportFilter();
            currentFilter.setTransactionType(TransactionType.ALL);
            currentFilter.setTitle("");
            // The caller's title must parse as a date; the subject becomes that date minus one
            // day, in the same text format.
            currentFilter.setSubject(PersianDateFormatter.formatDate(
                    PersianDateFormatter.subtractDays(PersianCalendarUtils.parseDate(filter.getTitle()),
                            1)));
            currentFilter.setMode(filter.getMode());

            // This load also advances idCounter, and the loaded entries are dropped once summed.
            List<Transaction> updatedList = loadEntries(currentFilter);
            this.balance = computeBalance(updatedList, 0L);
        } else {
            this.balanceApplied = false;
            this.balance = 0L;
        }
    }

    /**
     * Searches payments with this ledger's owner id and returns the result as a new list.
     */
    private List<Transaction> loadPaymentEntries(ReportFilter filter) {
        List<ConnectionRecord> rows = PaymentRepository.searchPayments(this.ownerId, filter);
        return new ArrayList(this.buildPaymentEntries(rows));
    }

    /**
     * Groups transactions into labelled sums for a summary table; only non-zero sums produce rows,
     * in a fixed order. Receipts, goods purchases, work and contractor work are negated, while
     * payments, returns, income and transfers keep their sign.
     */
    public static List<NamedAmount> buildSummaryRows(List<Transaction> trans) {
        long eteghalOut = 0;
        long karkardHa = 0;
        long roozaneHa = 0;
        long mahanehHa = 0;
        long paymanKaranha = 0;
        long sumPurchaseCash = 0;
        long sumPurchaseEtebari = 0;
        long sumEnqCash = 0;
        long sumEnqErja = 0;
        long sumEnqPassed = 0;
        long sumRefundFromCheck = 0;
        long sumRefundFromEtebari = 0;
        long sumSaleCash = 0;
        long sumSaleEtebari = 0;
        long sumGoodsPurchaseCash = 0;
        long miniHour = 0;
        long miniDay = 0;
        long miniMonth = 0;
        for (Transaction t : trans) {
            switch (t.getKind()) {
                // A receipt passes through two independent chains, one by payment method and check
                // status and one by level number, so it can add to two sums. Example: a NAGHDI
                // receipt of 400 at level DARAMAD_FOROSH adds 400 to both sumEnqCash and
                // sumSaleCash, which show as -400 and 400.
                case DARYAFT:
                    ProjectRecord pr = t.getAccount();
                    if (pr.getTypeCode() == PaymentMethod.NAGHDI.getCode()) {
                        sumEnqCash += pr.getTimestamp();
                    } else if (pr.getTypeCode() == PaymentMethod.CHECK.getCode()
                            && t.getCategory() != null
                            && (t.getCategory().getRank() == TransferType.KHARJ_SHODE
                            .getCode() || t.getCategory()
                            .getRank() == TransferType.PASS_SHODE.getCode())) {
                        // A CHECK receipt counts as cash when its check's rank is KHARJ_SHODE or
                        // PASS_SHODE, and as pending for PASS_NASHODE or BARGASHT_DADE_SHODE; with
                        // no check record it counts as neither.
                        sumEnqCash += pr.getTimestamp();
                    } else if (pr.getTypeCode() == PaymentMethod.CHECK.getCode()
                            && t.getCategory() != null
                            && (t.getCategory().getRank() == TransferType.PASS_NASHODE
                            .getCode() || t.getCategory()
                            .getRank() == TransferType.BARGASHT_DADE_SHODE.getCode())) {
                        sumEnqPassed += pr.getTimestamp();
                    }

                    if ((pr.getTypeCode() == PaymentMethod.NAGHDI.getCode() || pr
                            .getTypeCode() == PaymentMethod.CHECK.getCode()) && (pr
                            .getLevelNumber() == InventoryEntryType.DARAMAD_FOROSH.getCode()
                            || pr.getLevelNumber() == InventoryEntryType.SAIER
                            .getCode())) {
                        sumSaleCash += pr.getTimestamp();
                    } else if (pr.getTypeCode() == PaymentMethod.ETEBARI.getCode() && (
                            pr.getLevelNumber() == InventoryEntryType.DARAMAD_FOROSH
                                    .getCode() || pr.getLevelNumber() == InventoryEntryType.SAIER
                                    .getCode())) {
                        sumSaleEtebari += pr.getTimestamp();
                    } else if ((pr.getTypeCode() == PaymentMethod.NAGHDI.getCode() || pr
                            .getTypeCode() == PaymentMethod.CHECK.getCode()) && (pr
                            .getLevelNumber() == InventoryEntryType.BARGASHT_AZ_KHARID_MASALEH
                            .getCode() || pr.getLevelNumber() ==
                            InventoryEntryType.BARGASHT_AZ_KHARID_ABZAR.getCode())) {
                        sumRefundFromCheck += pr.getTimestamp();
                    } else if (pr.getTypeCode() == PaymentMethod.ETEBARI.getCode() && (pr
                            .getLevelNumber() ==
                            InventoryEntryType.BARGASHT_AZ_KHARID_MASALEH.getCode() || pr
                            .getLevelNumber() ==
                            InventoryEntryType.BARGASHT_AZ_KHARID_ABZAR.getCode())) {
                        sumRefundFromEtebari += pr.getTimestamp();
                    }
                    break;
                case ENTEGHALI:
                    eteghalOut += t.getAmount();
                    break;
                case KARKARD_SAATI:
                    // Each work kind sums money from the amount and quantity from the timestamp,
                    // which buildWorkEntries filled with hours or a row count.
                    karkardHa += t.getAmount();
                    miniHour += t.getTimestamp();
                    break;
                case KARKARD_ROOZANEH:
                    roozaneHa += t.getAmount();
                    miniDay += t.getTimestamp();
                    break;
                case KARKARD_MAHANEH:
                    mahanehHa += t.getAmount();
                    miniMonth += t.getTimestamp();
                    break;
                case PARDAKHT:
                    // The first chain sorts payments by channel and check status. A CHECK payment
                    // whose rank is neither PASS_SHODE nor PASS_NASHODE counts as cash only when
                    // its count equals the KHARJ_CHECK option value.
                    ConnectionRecord pe = t.getStatus();
                    if (pe.getPort() == PaymentChannel.NAGHDI.getCode()) {
                        sumPurchaseCash += pe.getStamp();
                    } else if (pe.getPort() == PaymentChannel.CHECK.getCode()
                            && t.getCategory() != null
                            && t.getCategory().getRank() == TransferType.PASS_SHODE.getCode()) {
                        sumPurchaseCash += pe.getStamp();
                    } else if (pe.getPort() == PaymentChannel.CHECK.getCode()
                            && t.getCategory() != null
                            && t.getCategory().getRank() == TransferType.PASS_NASHODE
                            .getCode()) {
                        sumPurchaseEtebari += pe.getStamp();
                    } else if (pe.getPort() == PaymentChannel.CHECK.getCode() && pe
                            .getCount().equals(PaymentOption.KHARJ_CHECK.getValue())) {
                        sumPurchaseCash += pe.getStamp();
                    }

                    // Separately, KHARID_MASALEH and KHARID_ABZAR payments add to
                    // sumGoodsPurchaseCash when paid NAGHDI or CHECK, and to sumEnqErja when paid
                    // ETEBARI, so such a payment can also appear in a first-chain sum.
                    if (pe.getRetries().equals(PurchaseType.KHARID_MASALEH.getCode()) || pe
                            .getRetries().equals(PurchaseType.KHARID_ABZAR.getCode())) {
                        if (pe.getPort() == PaymentChannel.NAGHDI.getCode()
                                || pe.getPort() == PaymentChannel.CHECK.getCode()) {
                            sumGoodsPurchaseCash += pe.getStamp();
                        } else if (pe.getRetries().equals(PurchaseType.KHARID_MASALEH.getCode())
                                || pe.getRetries().equals(PurchaseType.KHARID_ABZAR.getCode())) {
                            if (pe.getPort() == PaymentChannel.ETEBARI.getCode()) {
                                sumEnqErja += pe.getStamp();
                            }
                        }
                    }
                    // Contractor work, which loadEntriesForPeriod loads as payments, is summed
                    // here.
                    if (pe.getRetries().equals(PurchaseType.KARKARD_PAYMAN_KARAN.getCode())) {
                        paymanKaranha += pe.getStamp();
                    }
            }
        }

        List<NamedAmount> rows = new ArrayList<>();
        if (sumPurchaseCash != 0L)
            rows.add(new NamedAmount(MyApplication.getAppContext()
                    .getString(ResourceIds2.cashPayments), sumPurchaseCash));

        if (sumPurchaseEtebari != 0L)
            rows.add(new NamedAmount(MyApplication.getAppContext()
                    .getString(ResourceIds2.pendingIssuedChecks), sumPurchaseEtebari));

        if (sumGoodsPurchaseCash != 0L)
            rows.add(new NamedAmount(MyApplication.getAppContext()
                    .getString(ResourceIds2.paidPurchases), -sumGoodsPurchaseCash));

        if (sumEnqErja != 0)
            rows.add(new NamedAmount(MyApplication.getAppContext()
                    .getString(ResourceIds2.creditPurchases), -sumEnqErja));

        if (sumEnqCash != 0L)
            rows.add(new NamedAmount(MyApplication.getAppContext()
                    .getString(ResourceIds2.cashReceipts), -sumEnqCash));

        if (sumEnqPassed != 0L)
            rows.add(new NamedAmount(MyApplication.getAppContext()
                    .getString(ResourceIds2.pendingReceivedChecks), -sumEnqPassed));

        if (sumRefundFromCheck != 0L)
            rows.add(new NamedAmount(MyApplication.getAppContext()
                    .getString(ResourceIds2.paidPurchaseReturns), sumRefundFromCheck));

        if (sumRefundFromEtebari != 0L)
            rows.add(new NamedAmount(MyApplication.getAppContext()
                    .getString(ResourceIds2.creditPurchaseReturns), sumRefundFromEtebari));

        if (sumSaleCash != 0L)
            rows.add(new NamedAmount(MyApplication.getAppContext()
                    .getString(ResourceIds2.paidIncome), sumSaleCash));

        if (sumSaleEtebari != 0L)
            rows.add(new NamedAmount(MyApplication.getAppContext()
                    .getString(ResourceIds2.creditIncome), sumSaleEtebari));

        // A work row appears when either its money or its quantity is non-zero, and shows the
        // quantity in parentheses: hours as a duration, days and months in Persian digits.
        if (karkardHa != 0L || miniHour != 0L)
            rows.add(new NamedAmount(MyApplication.getAppContext()
                    .getString(ResourceIds2.hourlyWork) + " (" + PersianDateUtils
                    .formatDurationString(String.valueOf(miniHour)) + ")", -karkardHa));

        if (roozaneHa != 0L || miniDay != 0)
            rows.add(new NamedAmount(MyApplication.getAppContext()
                    .getString(ResourceIds2.dailyWork) + " (" + PersianNumbers
                    .toPersianDigits(miniDay) + ")", -roozaneHa));

        if (mahanehHa != 0L || miniMonth != 0)
            rows.add(new NamedAmount(MyApplication.getAppContext()
                    .getString(ResourceIds2.monthlyWork) + " (" + PersianNumbers
                    .toPersianDigits(miniMonth) + ")", -mahanehHa));

        if (paymanKaranha != 0L)
            rows.add(new NamedAmount(MyApplication.getAppContext()
                    .getString(ResourceIds2.contractorWork), -paymanKaranha));

        if (eteghalOut != 0L)
            rows.add(new NamedAmount(MyApplication.getAppContext()
                    .getString(ResourceIds2.transfers), eteghalOut));

        return rows;
    }

    public boolean isTotalApplied() {
        return this.totalApplied;
    }

    public boolean isBalanceApplied() {
        return this.balanceApplied;
    }

    /**
     * Resets the API client's prototypes, then reloads in dependency order: entries, sort, opening
     * balance, and finally the total, which is seeded from that balance.
     */
    public void refresh() {
        MyApplication.getApiClient().resetPrototypes();
        this.entries.clear();
        this.entries.addAll(this.loadEntries(this.filter));
        sortEntries(this.entries, this.filter);
        this.updateBalance(this.filter);
        this.updateTotalApplied(this.entries, this.filter);
    }

    /**
     * Returns the internal list itself rather than a copy, and refresh changes it in place.
     */
    public List<Transaction> getEntries() {
        return this.entries;
    }

    public long getTotal() {
        return this.total;
    }

    public long getBalance() {
        return this.balance;
    }

    /**
     * Leaves the filter null and the owner id zero; the public load*Work methods take their owner
     * id and filter as arguments instead.
     */
    public TransactionLedger() {}
}
