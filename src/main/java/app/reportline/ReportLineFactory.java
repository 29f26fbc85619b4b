/*
 * Static helpers that build VahedDetail rows through RecordMapper; the last two also replace the
 * row's amount with a value read from a NodeLink.
 */
package app.reportline;

import app.database.gen.ConnectionRecord;
import app.database.gen.NodeLink;
import app.database.gen.ProjectRecord;

import items.VahedDetail;

import records.RecordMapper;

/**
 * Builds report rows from payments and receipts, and from one item line (NodeLink: its amount)
 * of a payment or receipt.
 */
public class ReportLineFactory {

    public static VahedDetail fromConnection(ConnectionRecord payment, boolean code, boolean added) {
        return RecordMapper.fromConnection(payment, code, added);
    }

    public static VahedDetail fromProject(ProjectRecord receipt, boolean code, boolean added) {
        return RecordMapper.fromProject(receipt, code, added);
    }

    public static VahedDetail fromDetailAndRecord(NodeLink detail, ConnectionRecord payment) {
        // Payment rows get code false and added true, and the amount comes from the link's
        // getUpdatedAt.
        VahedDetail row = fromConnection(payment, false, true);
        row.setAmount(detail.getUpdatedAt());
        return row;
    }

    public static VahedDetail fromDetailAndItem(NodeLink detail, ProjectRecord item) {
        VahedDetail row = fromProject(item, false, false);
        // Negated, unlike the payment case: a link value of 500 gives an amount of -500.
        row.setAmount(-detail.getUpdatedAt());
        return row;
    }
}
