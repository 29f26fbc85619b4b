/*
 * Collects the rows of one person's ledger and keeps a running balance and paid total. The rows
 * come either from a header memo or, when none is given, from a default view. The constructor
 * creates a default header with id -1 when none is given. load() uses that id to choose between
 * the default rows and the header-linked rows, and buildDisplayRows() uses the same test to choose
 * how each row becomes a display line.
 */
package app.report;

import app.accounting.BankPaymentDirection;

import app.data2.PaymentRepository;
import app.data2.ReceiptHelper;
import app.data2.TarakoneshEvlavoRepository;

import app.database.gen.ConnectionRecord;
import app.database.gen.Memo;
import app.database.gen.NodeLink;
import app.database.gen.ProjectRecord;

import app.resources.ResourceIds2;

import com.valvatec.safariar.valvatec.base.MyApplication;

import items.VahedDetail;
import app.reportline.ReportLineFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransactionLedger {

    private List rows;

    private long balance;

    private long totalPaid;

    private Memo header;

    private long personId;

    /**
     * A null evlavo is replaced by a new Memo with id -1, the person id as its project id, and a
     * title read from the app's resources. That id marks the default view in the rest of the
     * class.
     */
    public TransactionLedger(long personId, Memo evlavo) {
        this.rows = new ArrayList();
        this.personId = personId;
        if (evlavo == null) {
        	header = new Memo();
        	header.setProjectId(personId);
        	header.setTitle(MyApplication.getAppContext().getString(
        			ResourceIds2.resId_defaultHeaderTitle));
        	header.setId(-1L);
        }
        else
        	this.header = evlavo;
    }

    public void load() {
        // A header with id -1 loads the default rows; any other id loads the rows linked to that
        // header.
        if (header == null || header.getId().equals(-1L)) {
            loadReturns();
        }
        else
            loadPayments();
    }

    private void loadPayments() {
        rows.clear();
        List lst = TarakoneshEvlavoRepository.findByProjectAndEvlavo(personId, header);
        for (Object o : lst) {
            NodeLink ur = (NodeLink) o;
            ReportRow rr = new ReportRow();
            rr.setDetail(ur);
            // Rows with the PARDAKHT code are matched to a payment and add their getCreatedAt()
            // and getUpdatedAt() values to totalPaid and balance. Every other row is matched to a
            // receipt and subtracts them. A payment row with 100 and a receipt row with 40 leave
            // 60.
            if (ur.getLevel() == BankPaymentDirection.PARDAKHT.getCode()) {
                rr.setRecord(PaymentRepository.findPaymentByServerId(personId, ur.getParentId()));
                totalPaid += ur.getCreatedAt();
                balance += ur.getUpdatedAt();
            }
            else {
                rr.setItem(ReceiptHelper.getReceiptByServerId(personId, ur.getParentId()));
                totalPaid -= ur.getCreatedAt();
                balance -= ur.getUpdatedAt();
            }
            rows.add(rr);
        }
    }

    private void loadReturns() {
        rows.clear();
        // Payments add their getStamp() to balance and receipts subtract their getTimestamp().
        // totalPaid is not changed in this view, and the rows get no detail.
        List lst1 = PaymentRepository.loadTabagheBandiAbzarPayments(personId);
        List lst2 = ReceiptHelper.getUnsettledToolReceipts(personId);
        for (Object o : lst1) {
            ConnectionRecord payment = (ConnectionRecord) o;
            ReportRow rr = new ReportRow();
            rr.setDetail(null);
            rr.setRecord(payment);
            balance += payment.getStamp();
            rows.add(rr);
        }
        for (Object o : lst2) {
            ProjectRecord item = (ProjectRecord) o;
            ReportRow rr = new ReportRow();
            rr.setDetail(null);
            rr.setItem(item);
            balance -= item.getTimestamp();
            rows.add(rr);
        }
    }

    public Memo getHeader() {
        return header;
    }

    public List buildDisplayRows() {
        List lst = new ArrayList();
        for (Object o : rows) {
            ReportRow rr = (ReportRow) o;

            // Default-view rows are built from the record or item alone, with useGuarantee false.
            // Header-linked rows combine the detail with the record or item. A row with no record
            // is treated as holding an item.
            if (header.getId().equals(-1L)) {
                if (rr.getRecord() != null)
                    lst.add(ReportLineFactory.fromConnection(rr.getRecord(), false, true));
                else
                    lst.add(ReportLineFactory.fromProject(rr.getItem(), false, false));
            }
            else {
                if (rr.getRecord() != null)
                    lst.add(ReportLineFactory.fromDetailAndRecord(rr.getDetail(), rr.getRecord()));
                else
                    lst.add(ReportLineFactory.fromDetailAndItem(rr.getDetail(), rr.getItem()));
            }
        }
        // Lines are sorted by amount, largest first, then by label, whatever order the rows were
        // loaded in.
        Collections.sort(lst,
                (o1,o2) -> compareRows((VahedDetail) o1, (VahedDetail) o2));
        return lst;
    }

    /** Largest amount first, equal amounts ordered by label. */
    private static int compareRows(VahedDetail o1, VahedDetail o2) {
        if (o1.getAmount() > o2.getAmount())
            return -1;
        else if (o1.getAmount() == o2.getAmount())
            return o1.getLabel().compareTo(o2.getLabel());
        else
            return 1;
    }

    public long getBalance() {
        return balance;
    }

    public long getTotalPaid() {
        return totalPaid;
    }

    /**
     * True once load() has added at least one row.
     */
    boolean hasRows() {
        return rows.size() > 0;
    }

}
