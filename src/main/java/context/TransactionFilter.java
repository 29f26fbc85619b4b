/*
 * Holds the choices of the cheque review screen with their starting values. The review reads each
 * field through its getter. The status list and the contact list are the two parts that callers
 * change.
 */
package context;

import app.database.gen.Property;
import app.database.gen.ReferenceBundle;
import app.domain.PaymentStatus;
import app.domain.ReportColumn;
import app.domain.SortOrder;
import app.domain.TransactionDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * What the cheque review lists: one direction, the chosen cheque statuses, at most one contact,
 * a due-date range, a bank account and the sort. A new filter lists the paid cheques, passed and
 * unpassed, by due date, with no contact, date or account restriction.
 */
public class TransactionFilter {

    /**
     * Defaults to PARDAKHT until setDirection is called.
     */
    private TransactionDirection direction = TransactionDirection.PARDAKHT;
    /**
     * Filled with PASS_SHODE and PASS_NASHODE by the constructor. setVaziatList replaces the whole
     * list with the caller's own instance, not a copy.
     */
    private List<PaymentStatus> vaziatList = new ArrayList<>();
    /**
     * There is no setter. Callers add or remove contacts in the list returned by getMokhatabList,
     * and nothing here limits its size.
     */
    private ArrayList<Property> mokhatabList = new ArrayList<>();
    /**
     * azTarikh and taTarikh both start null.
     */
    private String azTarikh;
    private String taTarikh;
    /**
     * Null until setHesabBanki is called.
     */
    private ReferenceBundle hesabBanki;
    /**
     * Defaults to TARIKH_SARRESID with order SOODI.
     */
    private ReportColumn sortColumn = ReportColumn.TARIKH_SARRESID;
    private SortOrder sortOrder = SortOrder.SOODI;

    /**
     * Only two statuses are preselected. A status not added here stays unselected until
     * setVaziatList replaces the list or a caller adds it.
     */
    public TransactionFilter() {
        vaziatList.add(PaymentStatus.PASS_SHODE);
        vaziatList.add(PaymentStatus.PASS_NASHODE);
    }

    public TransactionDirection getDirection() {
        return direction;
    }

    public void setDirection(TransactionDirection direction) {
        this.direction = direction;
    }

    public List<PaymentStatus> getVaziatList() {
        return vaziatList;
    }

    public void setVaziatList(List<PaymentStatus> vaziatList) {
        this.vaziatList = vaziatList;
    }

    public ArrayList<Property> getMokhatabList() {
        return mokhatabList;
    }

    public String getAzTarikh() {
        return azTarikh;
    }

    public void setAzTarikh(String azTarikh) {
        this.azTarikh = azTarikh;
    }

    public String getTaTarikh() {
        return taTarikh;
    }

    public void setTaTarikh(String taTarikh) {
        this.taTarikh = taTarikh;
    }

    public ReferenceBundle getHesabBanki() {
        return hesabBanki;
    }

    public void setHesabBanki(ReferenceBundle hesabBanki) {
        this.hesabBanki = hesabBanki;
    }

    public ReportColumn getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(ReportColumn sortColumn) {
        this.sortColumn = sortColumn;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }
}
