/*
 * Holds one shared set of financial-report figures for a reportId. Fourteen summary calculators
 * run in a fixed sequence, and each pass copies their totals into long fields. The figures are
 * read through plain getters, through derived totals that add and subtract those fields, and
 * through has* checks that test either a total or a calculator's list. start5 drives a run on a
 * background thread, repeating it until reportId stops changing, then clears started and posts the
 * listener's onFinish to the main thread.
 */
package app.report;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.utils_calculating.OnFinishCalculate;

import threading.ThreadUtils;

public class ReportManager {
    /**
     * Created on the first getInstance call and never cleared by this class, so every caller
     * shares the same fields.
     */
    private static ReportManager anInstance;
    /**
     * Read by every calculate* method when it builds its calculator; start5 sets it, possibly
     * while a pass is running.
     */
    private Long reportId;

    /**
     * Calculator references stay null until their calculate* method first runs, so their getters
     * return null before the first pass.
     */
    private ChequeSummary salesCalculator;
    private PurchaseSummary receiptCalculator;
    private MasalehSalesSummary debtCalculator;
    private ExpenseSummary depositCalculator;
    private ZaietSalesSummary transferCalculator;
    private UnitSalesSummary taxCalculator;
    private IncomeSummary loanCalculator;
    private PaymentSummary expenseCalculator;
    private PurchaseReturnSummary incomeCalculator;
    private ProfitStatusSummary cashCalculator;
    private AccountSummary2 inventoryCalculator;
    private AccountSummary accountCalculator;
    private PersonBalanceList fundCalculator;
    private ReceiptSummary openingCalculator;
    /**
     * True from start5 until the background pass finishes or fails; while it is true, start5 only
     * updates reportId and period.
     */
    private boolean started = false;
    private boolean finished = false;
    /**
     * Called on the main thread after a pass ends without an exception; a failed pass never calls
     * it.
     */
    private OnFinishCalculate listener;

    /**
     * Cached results copied out of the calculators so the getters need no further queries; all are
     * zeroed by resetTotals before each pass.
     */
    private long accountTotal = 0;
    private long inventoryAdjust = 0;
    private long depositTotal = 0;
    private long salesCash = 0;
    private long salesCredit = 0;
    private long salesCheque = 0;
    private long incomeTotal = 0;
    private long receiptTotal = 0;
    private long openingTotal = 0;
    private long inventorySales = 0;
    private long inventoryPurchase = 0;
    private long fundTotal = 0;
    private long debtTotal = 0;
    private long loanTotal = 0;
    private long transferTotal = 0;
    private long cashTotal = 0;
    private long taxTotal = 0;
    private long expenseTotal = 0;
    private long inventoryCost = 0;
    private long inventoryReturn = 0;

    /**
     * Only passed to ChequeSummary, in calculateSales.
     */
    private String period;

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        if (anInstance == null) {
            anInstance = new ReportManager();
        }
        return anInstance;
    }

    /**
     * Zeroes all twenty totals before a pass; if a calculator then throws, the totals for that
     * step and later ones stay zero while earlier ones already hold the new values.
     */
    private void resetTotals() {
        accountTotal = 0;
        inventoryAdjust = 0;
        depositTotal = 0;
        salesCheque = 0;
        salesCredit = 0;
        salesCash = 0;
        incomeTotal = 0;
        receiptTotal = 0;
        openingTotal = 0;
        inventorySales = 0;

        inventoryPurchase = 0;
        fundTotal = 0;
        debtTotal = 0;
        loanTotal = 0;

        transferTotal = 0;
        cashTotal = 0;
        taxTotal = 0;
        expenseTotal = 0;
        inventoryCost = 0;
        inventoryReturn = 0;
    }

    /**
     * Five calculators (ReceiptSummary, PersonBalanceList, ExpenseSummary, AccountSummary,
     * IncomeSummary) get no load() call and are read right after construction; AccountSummary does
     * its loading in its constructor.
     */
    private void calculateOpening() {
        openingCalculator = new ReceiptSummary(reportId);
        openingTotal = openingCalculator.getTotal();
    }

    private void calculateFunds() {
        fundCalculator = new PersonBalanceList(reportId);
        fundTotal = fundCalculator.getTotal();
    }

    private void calculateReceipts() {
        receiptCalculator = new PurchaseSummary(reportId);
        receiptCalculator.load();
        receiptTotal = receiptCalculator.getTotal();
    }

    private void calculateIncome() {
        incomeCalculator = new PurchaseReturnSummary(reportId);
        incomeCalculator.load();
        incomeTotal = incomeCalculator.getTotal();
    }

    private void calculateDebts() {
        debtCalculator = new MasalehSalesSummary(reportId);
        debtCalculator.load();
        debtTotal = debtCalculator.getTotal();
    }

    private void calculateDeposits() {
        depositCalculator = new ExpenseSummary(reportId);
        depositTotal = depositCalculator.getTotal();
    }

    private void calculateAccounts() {
        accountCalculator = new AccountSummary(reportId);
        accountTotal = accountCalculator.getTotal();
    }

    private void calculateSales() {
        salesCalculator = new ChequeSummary(reportId, period);
        salesCalculator.load();
        // ChequeSummary's three totals map as returned to salesCheque, passed to salesCash and
        // pending to salesCredit; getSalesTotal adds them back together.
        salesCheque = salesCalculator.getReturnedTotal();
        salesCash = salesCalculator.getPassedTotal();
        salesCredit = salesCalculator.getPendingTotal();
    }

    private void calculateInventory() {
        inventoryCalculator = new AccountSummary2(reportId);
        inventoryCalculator.load();
        // One AccountSummary2 pass yields five totals: paid, debt, credit, return and cleared.
        inventoryPurchase = inventoryCalculator.getPaidTotal();
        inventorySales = inventoryCalculator.getDebtTotal();
        inventoryAdjust = inventoryCalculator.getCreditTotal();
        inventoryReturn = inventoryCalculator.getReturnTotal();
        inventoryCost = inventoryCalculator.getClearedTotal();
    }

    private void calculateExpenses() {
        expenseCalculator = new PaymentSummary(reportId);
        expenseCalculator.load();
        expenseTotal = expenseCalculator.getTotal();
    }

    private void calculateTax() {
        taxCalculator = new UnitSalesSummary(reportId);
        taxCalculator.load();
        taxTotal = taxCalculator.getTotal();
    }

    private void calculateCash() {
        cashCalculator = new ProfitStatusSummary(reportId);
        cashCalculator.load();
        cashTotal = cashCalculator.getTotal();
    }

    private void calculateTransfers() {
        transferCalculator = new ZaietSalesSummary(reportId);
        transferCalculator.load();
        transferTotal = transferCalculator.getTotal();
    }

    private void calculateLoans() {
        loanCalculator = new IncomeSummary(reportId);
        loanTotal = loanCalculator.getTotal();
    }

    public long getDepositTotal() {
        return depositTotal;
    }

    public ProfitStatusSummary getCashCalculator() {
        return cashCalculator;
    }

    public AccountSummary2 getInventoryCalculator() {
        return inventoryCalculator;
    }

    public AccountSummary getAccountCalculator() {
        return accountCalculator;
    }

    public PersonBalanceList getFundCalculator() {
        return fundCalculator;
    }

    public ReceiptSummary getOpeningCalculator() {
        return openingCalculator;
    }

    public ExpenseSummary getDepositCalculator() {
        return depositCalculator;
    }

    public IncomeSummary getLoanCalculator() {
        return loanCalculator;
    }

    public PaymentSummary getExpenseCalculator() {
        return expenseCalculator;
    }

    public UnitSalesSummary getTaxCalculator() {
        return taxCalculator;
    }

    public ZaietSalesSummary getTransferCalculator() {
        return transferCalculator;
    }

    public MasalehSalesSummary getDebtCalculator() {
        return debtCalculator;
    }

    public ChequeSummary getSalesCalculator() {
        return salesCalculator;
    }

    public PurchaseReturnSummary getIncomeCalculator() {
        return incomeCalculator;
    }

    public PurchaseSummary getReceiptCalculator() {
        return receiptCalculator;
    }

    /**
     * Reports started, which is true while a pass is pending or running.
     */
    public boolean isRunning() {
        return started;
    }

    /**
     * Returns what setFinished last stored, or the false the background thread writes just before
     * the listener runs.
     */
    public boolean isFinished() {
        return finished;
    }

    public void setListener(OnFinishCalculate listener) {
        this.listener = listener;
    }

    /**
     * The total-based checks use > 0, so a negative total reads the same as no data.
     */
    public boolean hasCash() {
        return cashTotal > 0;
    }

    public boolean hasExpenses() {
        return expenseTotal > 0;
    }

    /**
     * Tests the work-log list (buildPaidList) that the KARKARD_CONTACT screen shows.
     */
    public boolean hasOperatingRows() {
        return inventoryCalculator.getPaidEntries().size() > 0;
    }

    /**
     * This and the other list-based checks look at item lists, not totals, so a section whose
     * entries sum to zero still counts; they throw NullPointerException if no pass has created the
     * calculator yet.
     */
    public boolean hasIncomeRows() {
        return incomeCalculator.getItems().size() > 0;
    }

    public boolean hasLoans() {
        return loanTotal > 0;
    }

    public boolean hasInventoryGoods() {
        return inventoryCalculator.getClearedEntries().size() > 0;
    }

    public boolean hasSalesRows() {
        return salesCalculator.getReturnedItems().size() > 0;
    }

    public boolean hasAccountSummaries() {
        return accountCalculator.getEntries().size() > 0;
    }

    public boolean hasSalesDiscounts() {
        return salesCalculator.getPassedItems().size() > 0;
    }

    public boolean hasInventoryStock() {
        return inventoryCalculator.getCreditEntries().size() > 0;
    }

    public boolean hasInventoryReturns() {
        return inventoryCalculator.getReturnEntries().size() > 0;
    }

    public boolean hasTransfers() {
        return transferTotal > 0;
    }

    public boolean hasTax() {
        return taxTotal > 0;
    }

    public boolean hasSalesCredits() {
        return salesCalculator.getPendingItems().size() > 0;
    }

    public boolean hasDebtRows() {
        return debtCalculator.getEntries().size() > 0;
    }

    public boolean hasDeposits() {
        return depositTotal > 0;
    }

    public boolean hasInventoryTransfers() {
        return inventoryCalculator.getDebtEntries().size() > 0;
    }

    public boolean hasFunds() {
        return fundCalculator.getEntries().size() > 0;
    }

    public boolean hasReceipts() {
        return receiptCalculator.getEntries().size() > 0;
    }

    public boolean hasOpeningRows() {
        return openingCalculator.getEntries().size() > 0;
    }

    public long getIncomeTotal() {
        return incomeTotal;
    }

    public long getLoanTotal() {
        return loanTotal;
    }

    public long getCapitalTotal() {
        return getOpeningTotal() + getFundTotal();
    }

    /**
     * Example: receipt 100, inventory purchase 40, inventory sales 10, income 20, debt 5 and
     * deposit 15 give 100 + 40 + 10 - 20 - 5 - 15 = 110.
     */
    public long getNetIncome() {
        return getReceiptTotal() + getInventoryPurchase() + getInventorySales() - getIncomeTotal() - getDebtTotal() - getDepositTotal();
    }

    public long getFinancingTotal() {
        return getTaxTotal() + getCashTotal() + getTransferTotal() + getLoanTotal();
    }

    /**
     * Operating differs from financing only by adding inventoryCost; with cost 6 and financing 10
     * it is 16.
     */
    public long getOperatingTotal() {
        return getInventoryCost() + getTaxTotal() + getCashTotal() + getTransferTotal() + getLoanTotal();
    }

    public long getGrandTotal() {
        return getCapitalTotal() + getNetIncome() + getSalesTotal() + getInventoryAdjust() + getAccountTotal();
    }

    /**
     * Example: inventory return 2, expense 8 and operating 16 give 26.
     */
    public long getNetTotal() {
        return getInventoryReturn() + getExpenseTotal() + getOperatingTotal();
    }

    public long getTransferTotal() {
        return transferTotal;
    }

    public long getCashTotal() {
        return cashTotal;
    }

    public long getTaxTotal() {
        return taxTotal;
    }

    public long getExpenseTotal() {
        return expenseTotal;
    }

    public long getAccountTotal() {
        return accountTotal;
    }

    public long getReceiptTotal() {
        return receiptTotal;
    }

    public long getDebtTotal() {
        return debtTotal;
    }

    public long getInventorySales() {
        return inventorySales;
    }

    public long getInventoryAdjust() {
        return inventoryAdjust;
    }

    public long getInventoryPurchase() {
        return inventoryPurchase;
    }

    public long getOpeningTotal() {
        return openingTotal;
    }

    public long getInventoryCost() {
        return inventoryCost;
    }

    public long getFundTotal() {
        return fundTotal;
    }

    public long getInventoryReturn() {
        return inventoryReturn;
    }

    public long getSalesTotal() {
        return getSalesCash() + getSalesCredit() + getSalesCheque();
    }

    public long getSalesCheque() {
        return salesCheque;
    }

    public long getSalesCredit() {
        return salesCredit;
    }

    public long getSalesCash() {
        return salesCash;
    }

    /**
     * Continuing the examples, net income 110 and financing 10 (tax 3, cash 4, transfer 2, loan 1)
     * give -110 + 10 = -100.
     */
    public long getProfit() {
        return -getNetIncome() + getFinancingTotal();
    }


    /**
     * Each step assigns its totals rather than adding, so two runs over unchanged data give the
     * same figures as one. Being public, it can also be called directly, outside start5's thread
     * and the started flag.
     */
    public void calculateAll() {
        // Runs before any calculator reads data.
        MyApplication.getApiClient().resetPrototypes();
        calculateOpening();
        calculateFunds();
        calculateReceipts();
        calculateIncome();
        calculateDebts();
        calculateDeposits();
        calculateSales();
        calculateAccounts();
        calculateInventory();
        calculateExpenses();
        calculateTax();
        calculateCash();
        calculateTransfers();
        calculateLoans();
    }

    /**
     * reportId and period are overwritten even while a run is in progress. In that case no new
     * thread starts; the running thread runs again when reportId has changed, so the totals it
     * reports are all for the last reportId asked for.
     */
    public void start5(Long reportId, String period) {
        this.reportId = reportId;
        this.period = period;
        if (!started) {
            started = true;
            Thread routine = new Thread() {
                private void finishWithListener() {
                    // Clears finished on the main thread before the listener runs, so the listener
                    // sees false until something calls setFinished(true).
                    finished = false;
                    if (listener != null) {
                        listener.onFinish();
                    }
                }

                @Override
                public void run() {
                    try {
                        Long runId;
                        // The loop condition looks only at reportId: a period change during a pass
                        // is used only if calculateSales has not yet read it.
                        do {
                            // Snapshot taken before the pass. Example: start5(7) begins a pass,
                            // start5(9) arrives mid-pass, the check sees 7 differs from 9 and the
                            // loop runs again for 9. A null reportId makes runId.equals throw,
                            // which the outer catch handles.
                            runId = ReportManager.this.reportId;
                            resetTotals();
                            calculateAll();
                        } while (!runId.equals(ReportManager.this.reportId));
                        // notify the listener on the main thread
                        try {
                            // started is cleared before the hand-off, so the listener never sees
                            // the run as still going; a new start5 may begin before it has run.
                            started = false;
                            // finishWithListener reads listener when it runs on the main thread,
                            // so a listener set in between is the one called.
                            ThreadUtils.runOnMainThread(() -> finishWithListener());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        // Any exception from a calculator ends the run here: started is cleared so
                        // start5 can start a new thread, and the listener is not called.
                        started = false;
                        e.printStackTrace();
                    }
                }
            };
            routine.start();
        }
    }

    /**
     * Nothing in this class sets finished to true; only this method can.
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
