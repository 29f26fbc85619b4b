/*
 * Works out the balance of one account of the HESAB_BANKI kind for a ReferenceBundle filter and
 * turns the entries behind it into report rows. calculate() loads four lists through the data2
 * helpers, each keyed by accountId and filter.getFirstRef(), and keeps a signed total. buildRows
 * and hasEntries read those lists, so calculate() must run first or they throw
 * NullPointerException.
 */
package app.report;

import app.accounting.AccountKind;
import app.accounting.AccountOption;
import app.accounting.AccountType;
import app.accounting.PaymentChannel;
import app.accounting.PaymentDirection;
import app.accounting.PaymentOption;
import app.accounting.TransferType;
import app.data2.CheckRepository;
import app.data2.PaymentRepository;
import app.data2.ReceiptHelper;
import app.data2.TransferHelper;
import app.database.gen.ConnectionRecord;
import app.database.gen.ProjectRecord;
import app.database.gen.Member;
import app.database.gen.ReferenceBundle;
import app.database.gen.ScheduleEntry;

import app.rows.RowFactory;
import items.VahedDetail;

import java.util.ArrayList;
import java.util.List;

public class AccountBalance {
    private ReferenceBundle filter;
    private Long accountId;
    private List deposits;
    /**
     * Holds NAGHDI payments plus the CHECK payments whose cheque has passed; every entry here is
     * subtracted from total.
     */
    private List cheques;
    private List withdrawals;
    private List transfers;
    /**
     * Signed result of calculate(): receipts and getTransfersByBeModel transfers add, payments and
     * getTransfersByAzModel transfers subtract.
     */
    private long total;

    public AccountBalance(Long accountId, ReferenceBundle filter) {
        super();
        this.filter = filter;
        this.accountId = accountId;
    }

    public void calculate() {
        // Reset first so a second calculate() starts from zero instead of adding onto the last
        // result.
        total = 0;

        deposits = ReceiptHelper.getReceiptsByLocation(accountId, AccountOption.HESAB_BANKI, filter.getFirstRef());
        total += ReceiptHelper.sumAmounts(deposits);

        // This list is added to in place by the loop below, so passed cheque payments join the
        // same list that is summed and turned into rows.
        cheques = PaymentRepository.loadPaymentsByTypeMahal(accountId, PaymentChannel.NAGHDI, PaymentOption.HESAB_BANKI, filter.getFirstRef());

        // cheque payments count only once the cheque has passed
        for (ConnectionRecord handler : (List<ConnectionRecord>) PaymentRepository.loadPaymentsByTypeMahal(accountId, PaymentChannel.CHECK, PaymentOption.HESAB_BANKI, filter.getFirstRef())) {
            // Looks up the cheque behind a CHECK payment by its owner id; a payment with no cheque
            // found is left out, as is one whose rank is not PASS_SHODE.
            Member model = CheckRepository.findCheckByModel(PaymentDirection.PARDAKHT, handler.getOwnerId());

            if (model != null) {
                if (model.getRank() == TransferType.PASS_SHODE.getCode()) {
                    cheques.add(handler);
                }
            }
        }

        // Example: receipts 500, cash payments 100, a passed cheque 50 and an unpassed one 70 give
        // 500 - 150 = 350 here; withdrawals 30 and incoming transfers 20 then leave 340.
        total -= PaymentRepository.sumPaymentAmounts(cheques);

        withdrawals = TransferHelper.getTransfersByAzModel(accountId, AccountType.HESAB_BANKI, filter.getFirstRef());
        total -= TransferHelper.sumTransferAmounts(withdrawals);

        transfers = TransferHelper.getTransfersByBeModel(accountId, AccountKind.HESAB_BANKI, filter.getFirstRef());
        total += TransferHelper.sumTransferAmounts(transfers);
    }

    /**
     * Builds a new list on each call; the flag is true for entries that added to total and false
     * for those that subtracted, and showDate reaches only payment and receipt rows.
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

        // VahedDetail.sortRecords gets the list itself, and rows is returned as it stands after
        // that call.
        VahedDetail.sortRecords(rows);
        return rows;
    }

    public ReferenceBundle getFilter() {
        return filter;
    }

    public long getTotal() {
        return total;
    }

    /**
     * True when any of the four lists has an entry, even if their amounts cancel to a total of
     * zero.
     */
    boolean hasEntries() {
        return (cheques.size() + deposits.size() + withdrawals.size() + transfers.size()) > 0;
    }
}
