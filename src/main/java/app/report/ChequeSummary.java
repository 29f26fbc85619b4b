/*
 * Sorts one person's cheques into returned, pending and passed groups and builds display lines for
 * each group. load() asks CheckRepository for two status groups, looks up the matching receipt for
 * every cheque with ReceiptHelper, and keeps only those that are found. The second group is split
 * in two by comparing a string from the cheque with the cutoff given to the constructor. The build
 * methods turn a group into lines through ReportLineFactory and sort them with
 * VahedDetail.sortRecords().
 */
package app.report;

import app.accounting.PaymentDirection;
import app.accounting.TransferType;

import app.data2.CheckRepository;
import app.data2.ReceiptHelper;

import app.database.gen.Member;
import app.database.gen.ProjectRecord;

import items.VahedDetail;
import app.reportline.ReportLineFactory;

import java.util.ArrayList;
import java.util.List;

public class ChequeSummary {

    private long passedTotal;

    private List passedItems;

    private long pendingTotal;

    private List pendingItems;

    private long returnedTotal;

    private List returnedItems;

    private long personId;

    /**
     * Compared as a plain String with compareTo, so the order is lexicographic and the value is
     * never parsed.
     */
    private String cutoffDate;

    public ChequeSummary(long personId, String cutoff) {
        this.passedItems = new ArrayList();
        this.pendingItems = new ArrayList();
        this.returnedItems = new ArrayList();
        this.personId = personId;
        this.cutoffDate = cutoff;
    }

    /**
     * Only cheques whose receipt lookup returns non-null are kept; a cheque without a receipt adds
     * nothing to any list or total.
     */
    public void load() {
        returnedItems.clear();
        pendingItems.clear();
        passedItems.clear();
        List lst2 = CheckRepository.getChecksByModelAndStatus(
                personId, PaymentDirection.DARYAFT, TransferType.BARGASHT_DADE_SHODE);
        for (Object o2 : lst2) {
            Member md = (Member) o2;
            // The cheque's getAmount() value is passed as the server id for the receipt lookup,
            // and the receipt's getTimestamp() value is what gets added to the total.
            ProjectRecord item = ReceiptHelper.getReceiptByServerId(personId, md.getAmount());
            if (item != null) {
                returnedItems.add(item);
                returnedTotal += item.getTimestamp();
            }
        }
        List lst3 = CheckRepository.getChecksByModelAndStatus(
                personId, PaymentDirection.DARYAFT, TransferType.PASS_NASHODE);
        for (Object o3 : lst3) {
            Member md = (Member) o3;
            ProjectRecord item = ReceiptHelper.getReceiptByServerId(personId, md.getAmount());
            if (item != null) {
                // Strings equal to or after cutoffDate go to passed and earlier ones go to
                // pending. With cutoff "m", "m" and "n" are passed and "l" is pending.
                if (md.getFirstName().compareTo(cutoffDate) >= 0) {
                    passedItems.add(item);
                    passedTotal += item.getTimestamp();
                }
                else {
                    pendingItems.add(item);
                    pendingTotal += item.getTimestamp();
                }
            }
        }
    }

    List getReturnedItems() {
        return returnedItems;
    }

    List getPendingItems() {
        return pendingItems;
    }

    List getPassedItems() {
        return passedItems;
    }

    /**
     * useGuarantee is passed straight to the factory, and the third argument is always true. Lines
     * are rebuilt on every call.
     */
    public List buildReturnedList(boolean useGuarantee) {
        List lst2 = new ArrayList();
        for (Object o2 : returnedItems) {
            ProjectRecord item = (ProjectRecord) o2;
            lst2.add(ReportLineFactory.fromProject(item, useGuarantee, true));
        }
        VahedDetail.sortRecords(lst2);
        return lst2;
    }

    public List buildPendingList(boolean useGuarantee) {
        List lst2 = new ArrayList();
        for (Object o2 : pendingItems) {
            ProjectRecord item = (ProjectRecord) o2;
            lst2.add(ReportLineFactory.fromProject(item, useGuarantee, true));
        }
        VahedDetail.sortRecords(lst2);
        return lst2;
    }

    public List buildPassedList(boolean useGuarantee) {
        List lst2 = new ArrayList();
        for (Object o2 : passedItems) {
            ProjectRecord item = (ProjectRecord) o2;
            lst2.add(ReportLineFactory.fromProject(item, useGuarantee, true));
        }
        VahedDetail.sortRecords(lst2);
        return lst2;
    }

    long getReturnedTotal() {
        return returnedTotal;
    }

    long getPendingTotal() {
        return pendingTotal;
    }

    long getPassedTotal() {
        return passedTotal;
    }

}
