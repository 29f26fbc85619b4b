/*
 * Mutable record of one financial document: its entry kind, linked records, an untyped list of
 * lines, text fields, a long amount, deleted and locked flags, and a timestamp. The full
 * constructor sets every field from its arguments, while the empty constructor keeps the field
 * defaults and leaves the rest to the setters. Nothing here validates or derives values; each
 * accessor reads or writes a single field.
 */
package app.accounting.ledger;

import app.database.gen.ConnectionRecord;
import app.database.gen.Member;
import app.database.gen.ProjectRecord;
import app.database.gen.Property;
import app.database.gen.ScheduleEntry;

import java.util.ArrayList;
import java.util.List;

public class Transaction {

    /**
     * Boxed, so a transaction built with the empty constructor has a null id until setRecordId is
     * called.
     */
    private Long recordId;
    private EntryType kind; // انواع اسناد مالی : پرداخت ، دریافت ، کارکرد و انتقالی
    private ConnectionRecord status;
    private ProjectRecord account; // نام پروژه
    private ScheduleEntry party; //  نام طرف حساب
    /**
     * Raw List, so element types are not checked; the empty ArrayList default survives only with
     * the empty constructor, since the full constructor stores whatever list it is passed, null
     * included.
     */
    private List lines = new ArrayList<>();
    private Property mode;
    private Member category;   // کدنگاری
    private String description;  // شرح
    private String reference; // ارجاع
    private String note; // توضیحات
    /**
     * The zero amount and the false deleted and locked defaults apply only to the empty
     * constructor; the full constructor overwrites them.
     */
    private long amount = 0L;
    private boolean deleted ;  // وضعیت (حذف شده)
    private boolean locked = false;
    private long timestamp; //  تاریخ درج سطر

public Transaction(Long recordId, EntryType kind, ConnectionRecord status, ProjectRecord account,
                   ScheduleEntry party, List lines, Property mode, Member category, String description,
                   String reference, String note, long amount, boolean deleted, boolean locked, long timestamp) {
    this.recordId = recordId;
    this.kind = kind;
    this.status = status;
    this.account = account;
    this.party = party;
    this.lines = lines;
    this.mode = mode;
    this.category = category;
    this.description = description;
    this.reference = reference;
    this.note = note;
    this.amount = amount;
    this.deleted = deleted;
    this.locked = locked;
    this.timestamp = timestamp;

}


    public void setStatus(ConnectionRecord status) {
        this.status = status;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKind(EntryType kind) {
        this.kind = kind;
    }

    public Transaction() {
}

    public Member getCategory() {
        return category;
    }

    public Property getMode() {
        return mode;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public String getReference() {
        return reference;
    }

    public ProjectRecord getAccount() {
        return account;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this transaction.
     */
    public List getLines() {
        return lines;
    }

    public ScheduleEntry getParty() {
        return party;
    }

    public Long getRecordId() {
        return recordId;
    }

    public long getAmount() {
        return amount;
    }

    public ConnectionRecord getStatus() {
        return status;
    }

    public String getNote() {
        return note;
    }

    public String getDescription() {
        return description;
    }

    public EntryType getKind() {
        return kind;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setCategory(Member category) {
        this.category = category;
    }

    public void setMode(Property mode) {
        this.mode = mode;
    }



    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setAccount(ProjectRecord account) {
        this.account = account;
    }

    public void setLines(List lines) {
        this.lines = lines;
    }

    public void setParty(ScheduleEntry party) {
        this.party = party;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Takes a primitive long that is autoboxed into the Long field, so this setter cannot put the
     * id back to null.
     */
    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
