/*
 * Gathers one person's pay and debt records for a single period and turns them into totals and
 * sorted report rows. calculate() must run first. It fills the time-sheet entries and every record
 * list from ProjectLogStore, PaymentRepository and ReceiptHelper, and stores each sum in a
 * matching total field. The getters then combine those totals into net, debt, credit and salary
 * balances. The build methods map the stored lists through RecordMapper into VahedDetail rows
 * sorted by VahedDetail.sortRecords. Before calculate() runs, every list except entries is null,
 * so the build methods and hasDeductionsOrReturns would throw NullPointerException.
 */
package app.report;

import app.database.gen.ConnectionRecord;
import app.database.gen.LocationRecord;
import app.database.gen.Property;
import app.database.gen.ProjectRecord;

import app.accounting.PaymentChannel;
import app.accounting.PurchaseType;
import app.accounting.PaymentMethod;
import app.accounting.InventoryEntryType;
import app.accounting.PeriodUnit;

import app.data2.PaymentRepository;
import app.data2.ReceiptHelper;
import app.data2.ProjectLogStore;

import records.RecordMapper;
import items.VahedDetail;

import java.util.ArrayList;
import java.util.List;

public class EmployeeLedger {

    /**
     * Time-sheet rows built by loadTimeSheets, which clears and refills this list on each
     * calculate(). It is the only list created at construction.
     */
    private List<VahedDetail> entries = new ArrayList<>();
    private Long personId;
    private List<ConnectionRecord> purchaseList;
    private List<ConnectionRecord> wageList;
    private List<ConnectionRecord> creditSettlementList;
    private List<ConnectionRecord> loanSettlementList;
    private List<ConnectionRecord> contractorWorkList;
    private List<ConnectionRecord> contractorSettlementList;
    private List<ProjectRecord> creditList;
    private List<ProjectRecord> loanList;
    private List<ProjectRecord> salaryDeductionList;
    private List<ConnectionRecord> salaryReturnList;
    /**
     * Every total below is zero until calculate() runs. Each load method replaces its totals
     * rather than adding to them, except timeSheetTotal, which loadTimeSheets resets to zero and
     * then accumulates.
     */
    private long contractorWorkTotal;
    private long loanTotal;
    private List<ProjectRecord> settlementList;
    private long contractorSettlementTotal;
    private long timeSheetTotal;
    private long loanSettlementTotal;
    private long creditSettlementTotal;
    private long settlementTotal;
    private long purchaseTotal;
    private long salaryReturnTotal;
    private long salaryDeductionTotal;
    private long creditTotal;
    private long wageTotal;
    /**
     * Its id limits every query to one period, and the whole Property is also passed to
     * RecordMapper for time-sheet rows.
     */
    private Property period;

    public EmployeeLedger(Long personId, Property period) {
        this.personId = personId;
        this.period = period;
    }

    /**
     * Sorts the stored entries list in place and returns that same list, so the order seen through
     * getEntries changes too.
     */
    public List<VahedDetail> getSortedEntries() {
        VahedDetail.sortRecords(entries);
        return entries;
    }

    /**
     * A positive result means the five added totals outweigh the five subtracted ones. Example:
     * wages 1000 plus credits 200 minus time sheets 1500 gives -300. Salary deduction and return
     * totals play no part here; getSalaryBalance covers those.
     */
    public long getNetBalance() {
        long total = 0;
        total += wageTotal;
        total += contractorSettlementTotal;
        total += creditSettlementTotal;
        total += creditTotal;
        total += loanSettlementTotal;
        total -= (timeSheetTotal + contractorWorkTotal + purchaseTotal + settlementTotal + loanTotal);
        return total;
    }

    /**
     * Computes the same sum as getNetBalance term for term, so the two methods return the same
     * value for the same state.
     */
    public long getNetPayable() {
        long total = 0;
        total += wageTotal;
        total += contractorSettlementTotal;
        total += creditSettlementTotal;
        total += creditTotal;
        total += loanSettlementTotal;
        total -= (timeSheetTotal + contractorWorkTotal + purchaseTotal + settlementTotal + loanTotal);
        return total;
    }

    /**
     * Combines the negated time-sheet entries with eight of the loaded lists into one sorted list;
     * salary deductions and returns are left out and go through buildReturnRecords instead. The
     * boolean passed to RecordMapper is true for wages, credit settlements, contractor
     * settlements, credits and loan settlements, the totals getNetBalance adds. It is false for
     * contractor work, purchases, settlements and loans, the totals it subtracts.
     */
    public List<VahedDetail> buildLedgerRecords(boolean includeCode) {
        List<VahedDetail> records = new ArrayList<>();
        // time sheet entries are copied with their amounts negated
        for (VahedDetail entry : entries) {
            VahedDetail negated = new VahedDetail();
            negated.setLabel(entry.getLabel());
            negated.setNote(entry.getNote());
            negated.setDate(entry.getDate());
            // A new VahedDetail is built instead of changing the entry, so entries keeps its
            // original amounts. Example: an amount of 500 becomes -500 in the copy only.
            negated.setAmount(-1 * entry.getAmount());
            negated.setCode(entry.getCode());
            negated.setStatus(entry.getStatus());
            records.add(negated);
        }
        for (ConnectionRecord wr : contractorWorkList) {
            records.add(RecordMapper.fromConnection(wr, includeCode, false));
        }
        for (ConnectionRecord wr : wageList) {
            records.add(RecordMapper.fromConnection(wr, includeCode, true));
        }
        for (ConnectionRecord pr : purchaseList) {
            records.add(RecordMapper.fromConnection(pr, includeCode, false));
        }
        for (ConnectionRecord cs : creditSettlementList) {
            records.add(RecordMapper.fromConnection(cs, includeCode, true));
        }
        for (ConnectionRecord cs : contractorSettlementList) {
            records.add(RecordMapper.fromConnection(cs, includeCode, true));
        }
        for (ProjectRecord er : creditList) {
            records.add(RecordMapper.fromProject(er, includeCode, true));
        }
        for (ProjectRecord er : settlementList) {
            records.add(RecordMapper.fromProject(er, includeCode, false));
        }
        for (ConnectionRecord cs : loanSettlementList) {
            records.add(RecordMapper.fromConnection(cs, includeCode, true));
        }
        for (ProjectRecord er : loanList) {
            records.add(RecordMapper.fromProject(er, includeCode, false));
        }
        VahedDetail.sortRecords(records);
        return records;
    }

    /**
     * The load steps write separate fields, so their order does not change the results. Each step
     * replaces its own list and total, so calling calculate() again refreshes the ledger instead
     * of adding to it.
     */
    public void calculate() {
        loadTimeSheets();
        loadContractorWork();
        loadAll();
        loadDeductionsAndReturns();
    }

    private void loadDeductionsAndReturns() {
        loadSalaryDeductions();
        loadSalaryReturns();
    }

    private void loadCredits() {
        // Credits are receipts of PaymentMethod.ETEBARI for this person and period. Their sum
        // becomes creditTotal, which the net and credit balances add.
        creditList = ReceiptHelper.getReceiptsByKindAndContact(
                personId,
                PaymentMethod.ETEBARI,
                period.getId());
        creditTotal = ReceiptHelper.sumAmounts(creditList);
    }

    private void loadSalaryDeductions() {
        // Salary deductions feed only getSalaryBalance, buildReturnRecords and
        // hasDeductionsOrReturns, never the net, debt or credit balances.
        salaryDeductionList = ReceiptHelper.getReceiptsByContactAndType(
                personId, InventoryEntryType.SHARJE_TANKHAH, period.getId());
        salaryDeductionTotal = ReceiptHelper.sumAmounts(salaryDeductionList);
    }

    private void loadSalaryReturns() {
        // Salary returns come from PaymentRepository as payments, while the deductions they are
        // paired with come from ReceiptHelper as receipts.
        salaryReturnList = PaymentRepository.loadPaymentsByKindAndContact(
                personId, PurchaseType.BARGASHT_TANKHAH, period.getId());
        salaryReturnTotal = PaymentRepository.sumPaymentAmounts(salaryReturnList);
    }

    private void loadSettlements() {
        settlementList = ReceiptHelper.getReceiptsByContactAndType(
                personId, InventoryEntryType.TASVIE, period.getId());
        settlementTotal = ReceiptHelper.sumAmounts(settlementList);
    }

    private void loadLoans() {
        loanList = ReceiptHelper.getReceiptsByContactAndType(
                personId, InventoryEntryType.VAM, period.getId());
        loanTotal = ReceiptHelper.sumAmounts(loanList);
    }

    private void loadTimeSheets() {
        // Resetting the total and clearing entries first keeps a second calculate() from adding
        // the same logs twice.
        timeSheetTotal = 0;
        entries.clear();
        List<LocationRecord> spots;
        long price;

        // Logs are fetched once per PeriodUnit (SAATI, ROOZANE, MAHANE), and each group is priced
        // by calculateHourlyPay, calculateDailyPay or calculateMonthlyPay respectively. All three
        // groups add into the same total and list. Example: one SAATI log priced 300 and one
        // ROOZANE log priced 700 give timeSheetTotal 1000 and two entries.
        spots = ProjectLogStore.findLogs(personId, PeriodUnit.SAATI, period.getId());
        for (LocationRecord spot : spots) {
            price = ProjectLogStore.calculateHourlyPay(spot);
            timeSheetTotal += price;
            entries.add(RecordMapper.fromLocation(spot, price, period));
        }

        spots = ProjectLogStore.findLogs(personId, PeriodUnit.ROOZANE, period.getId());
        for (LocationRecord spot : spots) {
            price = ProjectLogStore.calculateDailyPay(spot);
            timeSheetTotal += price;
            entries.add(RecordMapper.fromLocation(spot, price, period));
        }

        spots = ProjectLogStore.findLogs(personId, PeriodUnit.MAHANE, period.getId());
        for (LocationRecord spot : spots) {
            price = ProjectLogStore.calculateMonthlyPay(spot);
            timeSheetTotal += price;
            entries.add(RecordMapper.fromLocation(spot, price, period));
        }
    }

    private void loadContractorWork() {
        contractorWorkList = PaymentRepository.loadPaymentsByKindAndContact(
                personId, PurchaseType.KARKARD_PAYMAN_KARAN, period.getId());
        contractorWorkTotal = PaymentRepository.sumPaymentAmounts(contractorWorkList);
    }

    private void loadAll() {
        loadWages();
        loadContractorSettlements();
        loadPurchases();
        loadCreditSettlements();
        loadCredits();
        loadSettlements();
        loadLoans();
        loadLoanSettlements();
    }

    private void loadPurchases() {
        PaymentChannel channel = PaymentChannel.ETEBARI;

        // Purchases combine the KHARID_MASALEH and KHARID_ABZAR kinds, both limited to
        // PaymentChannel.ETEBARI. The second result is appended onto the first returned list, so
        // that list must accept addAll, and purchaseTotal sums both kinds.
        purchaseList = PaymentRepository.loadPaymentsByTypeKindContact(
                personId,
                channel,
                PurchaseType.KHARID_MASALEH,
                period.getId());

        List<ConnectionRecord> paymentRecords = PaymentRepository.loadPaymentsByTypeKindContact(
                personId, channel, PurchaseType.KHARID_ABZAR, period.getId());

        purchaseList.addAll(paymentRecords);
        purchaseTotal = PaymentRepository.sumPaymentAmounts(purchaseList);
    }

    private void loadWages() {
        wageList = PaymentRepository.loadPaymentsByKindAndContact(
                personId, PurchaseType.HOGHOGH_VA_DASTMOZD, period.getId());
        wageTotal = PaymentRepository.sumPaymentAmounts(wageList);
    }

    private void loadCreditSettlements() {
        creditSettlementList = PaymentRepository.loadPaymentsByKindAndContact(
                personId, PurchaseType.TASVIE_BEDEHI_NESYE, period.getId());
        creditSettlementTotal = PaymentRepository.sumPaymentAmounts(creditSettlementList);
    }

    private void loadLoanSettlements() {
        loanSettlementList = PaymentRepository.loadPaymentsByKindAndContact(
                personId, PurchaseType.TASVIE_BEDEHI_VAM, period.getId());
        loanSettlementTotal = PaymentRepository.sumPaymentAmounts(loanSettlementList);
    }

    private void loadContractorSettlements() {
        contractorSettlementList = PaymentRepository.loadPaymentsByKindAndContact(
                personId, PurchaseType.TASVIE_BEDEHI_PAYMANKARAN, period.getId());
        contractorSettlementTotal = PaymentRepository.sumPaymentAmounts(contractorSettlementList);
    }

    public List<VahedDetail> getEntries() {
        return entries;
    }

    long getContractorWorkTotal() {
        return contractorWorkTotal;
    }

    long getTimeSheetTotal() {
        return timeSheetTotal;
    }

    /**
     * Deductions minus returns, with no floor, so the result can be negative. Example: deductions
     * 800 and returns 1000 give -200.
     */
    public long getSalaryBalance() {
        return salaryDeductionTotal - salaryReturnTotal;
    }

    /**
     * Mirrors getNetBalance with every sign flipped, then floors the result at zero. Example:
     * wages 1000 and time sheets 1500 give 500 here and 0 from getCreditBalance.
     */
    long getDebtBalance() {
        long value = 0;
        value -= loanSettlementTotal;
        value -= wageTotal;
        value -= creditSettlementTotal;
        value -= contractorSettlementTotal;
        value -= creditTotal;
        value += loanTotal;
        value += timeSheetTotal;
        value += purchaseTotal;
        value += contractorWorkTotal;
        value += settlementTotal;
        return value > 0 ? value : 0;
    }

    /**
     * Computes the same sum as getNetBalance and floors it at zero, so for any state at most one
     * of getDebtBalance and getCreditBalance is non-zero.
     */
    long getCreditBalance() {
        long value = 0;
        value += loanSettlementTotal;
        value += wageTotal;
        value += creditSettlementTotal;
        value += contractorSettlementTotal;
        value += creditTotal;
        value -= loanTotal;
        value -= timeSheetTotal;
        value -= purchaseTotal;
        value -= contractorWorkTotal;
        value -= settlementTotal;
        return value > 0 ? value : 0;
    }

    /**
     * Returns are mapped with false and deductions with true, matching getSalaryBalance, which
     * subtracts returns from deductions.
     */
    public List<VahedDetail> buildReturnRecords(boolean includeCode) {
        List<VahedDetail> records = new ArrayList<>();
        for (ConnectionRecord rec : salaryReturnList) {
            records.add(RecordMapper.fromConnection(rec, includeCode, false));
        }
        for (ProjectRecord rec : salaryDeductionList) {
            records.add(RecordMapper.fromProject(rec, includeCode, true));
        }
        VahedDetail.sortRecords(records);
        return records;
    }

    /**
     * Maps contractor work with true, whereas buildLedgerRecords passes false for the same list.
     */
    public List<VahedDetail> buildContractorWorkRecords(boolean includeCode) {
        List<VahedDetail> records = new ArrayList<>();
        for (ConnectionRecord wr : contractorWorkList) {
            records.add(RecordMapper.fromConnection(wr, includeCode, true));
        }
        VahedDetail.sortRecords(records);
        return records;
    }

    /**
     * True when salary returns or salary deductions hold at least one record after calculate().
     */
    boolean hasDeductionsOrReturns() {
        return (salaryReturnList.size() + salaryDeductionList.size()) > 0;
    }

    public Property getPeriod() {
        return period;
    }
}
