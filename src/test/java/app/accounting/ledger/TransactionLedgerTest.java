/*
 * Tests, under Robolectric so that string resources resolve, how
 * TransactionLedger.buildSummaryRows groups cheque receipts by cheque status. The test builds four
 * receipts with known amounts and checks both the labels and the summed amounts of the two rows.
 */
package app.accounting.ledger;

import static org.junit.Assert.assertEquals;

import app.accounting.InventoryEntryType;
import app.accounting.PaymentMethod;
import app.accounting.TransferType;
import app.database.gen.Member;
import app.database.gen.ProjectRecord;
import app.resources.ResourceIds2;

import com.valvatec.safariar.valvatec.base.MyApplication;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account review's summary rows (MororHesabPresenter): a cheque receipt counts as cash or as
 * pending by the status of its cheque.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionLedgerTest {

    /**
     * Builds a VAM receipt paid by cheque, with the amount set in the timestamp field and the
     * cheque's status in its rank.
     */
    private static Transaction chequeReceipt(long amount, TransferType status) {
        ProjectRecord receipt = new ProjectRecord();
        receipt.setTypeCode(PaymentMethod.CHECK.getCode());
        receipt.setLevelNumber(InventoryEntryType.VAM.getCode());
        receipt.setTimestamp(amount);
        Member cheque = new Member();
        cheque.setRank(status.getCode());
        return new Transaction(1L, EntryType.DARYAFT, null, receipt, null, null, null, cheque,
                "", "", "", amount, false, false, 0L);
    }

    @Test
    public void chequeReceiptsAreCashWhenPassedOrSpentAndPendingOtherwise() {
        List<NamedAmount> rows = TransactionLedger.buildSummaryRows(Arrays.asList(
                chequeReceipt(100, TransferType.PASS_SHODE),
                chequeReceipt(20, TransferType.KHARJ_SHODE),
                chequeReceipt(7, TransferType.PASS_NASHODE),
                chequeReceipt(3, TransferType.BARGASHT_DADE_SHODE)));

        // Four receipts fold into just two rows.
        assertEquals(2, rows.size());
        // Labels come from app resources, so the test follows any change to their text.
        assertEquals(MyApplication.getAppContext().getString(ResourceIds2.cashReceipts),
                rows.get(0).getLabel());
        // Example: passed 100 + spent 20 = 120, reported as -120 for receipts.
        assertEquals(-120L, rows.get(0).getAmount());
        assertEquals(MyApplication.getAppContext().getString(ResourceIds2.pendingReceivedChecks),
                rows.get(1).getLabel());
        // Example: not yet passed 7 + returned 3 = 10, so a returned cheque is also counted as
        // pending.
        assertEquals(-10L, rows.get(1).getAmount());
    }
}
