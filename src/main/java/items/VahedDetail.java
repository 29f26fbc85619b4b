package items;

import java.util.Collections;
import java.util.List;

/**
 * One row of a financial report detail list: the record it comes from (id and kind), its label,
 * note, date and signed amount. code is the caller's flag the row was built with; status is true
 * for rows on the added side of the balance.
 */
public class VahedDetail {
    private long id;
    private ItemKind kind;
    private String label = "";
    private String note = "";
    private String date = "";
    private long amount;
    private boolean code;
    private boolean status;

    public VahedDetail() {
    }

    public VahedDetail(long id, ItemKind kind, String label, String note, String date, long amount, boolean code, boolean status) {
        this.id = id;
        this.kind = kind;
        this.label = label == null ? "" : label;
        this.note = note == null ? "" : note;
        this.date = date == null ? "" : date;
        this.amount = status ? amount : -amount;
        this.code = code;
        this.status = status;
    }

    /** Newest date first; rows of one date keep their order. */
    public static void sortRecords(List rows) {
        Collections.sort((List<VahedDetail>) rows, (a, b) -> b.getDate().compareTo(a.getDate()));
    }

    public long getId() { return id; }
    public ItemKind getKind() { return kind; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public long getAmount() { return amount; }
    public void setAmount(long amount) { this.amount = amount; }
    public boolean getCode() { return code; }
    public void setCode(boolean code) { this.code = code; }
    public boolean getStatus() { return status; }
    public void setStatus(boolean status) { this.status = status; }
}
