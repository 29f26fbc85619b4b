/*
 * Computes the balance of one SANDOGH account for an ItemRecord filter, each query keyed by
 * accountId and filter.getOwnerId(), then turns the entries into report rows. Unlike the
 * bank-account balance there is no cheque step: only NAGHDI payments are loaded and they count in
 * full. calculate() must run before buildRows or hasEntries, which read the lists it loads.
 */
package app.report;

import app.accounting.AccountKind;
import app.accounting.AccountOption;
import app.accounting.AccountType;
import app.accounting.PaymentChannel;
import app.accounting.PaymentOption;
import app.data2.PaymentRepository;
import app.data2.ReceiptHelper;
import app.data2.TransferHelper;
import app.database.gen.ConnectionRecord;
import app.database.gen.ProjectRecord;
import app.database.gen.ItemRecord;
import app.database.gen.ScheduleEntry;

import app.rows.RowFactory;
import items.VahedDetail;

import java.util.ArrayList;
import java.util.List;

public class BoxBalance {
    private ItemRecord filter;
    private Long accountId;
    private List deposits;
    /**
     * Only NAGHDI payments; CHECK payments are never loaded for this account kind.
     */
    private List cheques;
    private List withdrawals;
    private List transfers;
    private long total;

    public BoxBalance(Long accountId, ItemRecord filter) {
        super();
        this.filter = filter;
        this.accountId = accountId;
    }

    public void calculate() {
        // Reset so repeated calls don't add onto an earlier result.
        total = 0;

        deposits = ReceiptHelper.getReceiptsByLocation(accountId, AccountOption.SANDOGH, filter.getOwnerId());
        total += ReceiptHelper.sumAmounts(deposits);

        cheques = PaymentRepository.loadPaymentsByTypeMahal(accountId, PaymentChannel.NAGHDI, PaymentOption.SANDOGH, filter.getOwnerId());
        // Example: receipts 800, payments 200, withdrawals 100 and incoming transfers 50 give 800
        // - 200 - 100 + 50 = 550.
        total -= PaymentRepository.sumPaymentAmounts(cheques);

        withdrawals = TransferHelper.getTransfersByAzModel(accountId, AccountType.SANDOGH, filter.getOwnerId());
        total -= TransferHelper.sumTransferAmounts(withdrawals);

        transfers = TransferHelper.getTransfersByBeModel(accountId, AccountKind.SANDOGH, filter.getOwnerId());
        total += TransferHelper.sumTransferAmounts(transfers);
    }

    /**
     * Flags follow the sign: true for receipts and incoming transfers, false for payments and
     * withdrawals; showDate only reaches payment and receipt rows.
     */
    public List buildRows(boolean showDate) {
        List rows = new ArrayList();
        for (ConnectionRecord handler : (List<ConnectionRecord>) cheques) {
            rows.add(RowFactory.fromPayment(handler, showDate, false));
        }
        for (ProjectRecord deposit : (List<ProjectRecord>) deposits) {
            rows.add(RowFactory.fromReceipt(deposit, showDate, true));
        }
        for (ScheduleEntry withdrawal : (List<ScheduleEntry>) withdrawals) {
            rows.add(RowFactory.fromTransfer(withdrawal, false));
        }
        for (ScheduleEntry transfer : (List<ScheduleEntry>) transfers) {
            rows.add(RowFactory.fromTransfer(transfer, true));
        }

        VahedDetail.sortRecords(rows);
        return rows;
    }

    public ItemRecord getFilter() {
        return filter;
    }

    public long getTotal() {
        return total;
    }

    /**
     * Throws NullPointerException if calculate() has not run, since the lists are still null.
     */
    boolean hasEntries() {
        return (cheques.size() + deposits.size() + withdrawals.size() + transfers.size()) > 0;
    }
}
