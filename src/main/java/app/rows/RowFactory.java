package app.rows;

import app.database.gen.ConnectionRecord;
import app.database.gen.ProjectRecord;
import app.database.gen.ScheduleEntry;

import app.reportline.ReportLineFactory;

import items.ItemKind;
import items.VahedDetail;

/**
 * Builds the rows of a fund or bank account turnover: payments out, receipts in and transfers
 * (added is true for money coming in).
 */
public class RowFactory {

    public static VahedDetail fromPayment(ConnectionRecord payment, boolean code, boolean added) {
        return ReportLineFactory.fromConnection(payment, code, added);
    }

    public static VahedDetail fromReceipt(ProjectRecord receipt, boolean code, boolean added) {
        return ReportLineFactory.fromProject(receipt, code, added);
    }

    public static VahedDetail fromTransfer(ScheduleEntry transfer, boolean added) {
        return new VahedDetail(transfer.getFirstId() == null ? 0L : transfer.getFirstId(), ItemKind.ENTEGHALI,
                transfer.getCodeText(), transfer.getCodeText(), transfer.getNameText(), transfer.getDurationMs(), false, added);
    }
}
