/*
 * Carries one transaction, with its id, account id, amount, type, date and body, between Android
 * components as a Parcelable.
 */
package sms.parser;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionRecord implements Parcelable {

    /**
     * Android calls this to rebuild records from a parcel and to allocate arrays of them.
     */
    public static final Creator<TransactionRecord> CREATOR = new Creator<TransactionRecord>() {
        @Override
        public TransactionRecord createFromParcel(Parcel in) {
            return new TransactionRecord(in);
        }

        @Override
        public TransactionRecord[] newArray(int size) {
            return new TransactionRecord[size];
        }
    };

    private Long id;
    private Long accountId;
    private String date;
    private String body;

    private long amount;
    private int type;


    public TransactionRecord(Long id, long amount, int type, Long accountId, String date, String body) {
        this.id = id;
        this.amount = amount;
        this.type = type;
        this.accountId = accountId;
        this.date = date;
        this.body = body;
    }


    public long getAmount() {
        return amount;
    }

    public Long getAccountId() {
        return accountId;
    }

    public String getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        // Zero, since no field holds a file descriptor.
        return 0;
    }

    /**
     * Fields are written in a fixed order, with each nullable Long preceded by a flag byte: 0 for
     * null, or 1 followed by the value. The Parcel constructor must read in exactly this order, or
     * every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeLong(this.amount);
        dest.writeInt(this.type);
        if (accountId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(accountId);
        }
        dest.writeString(this.date);
        dest.writeString(this.body);
    }

    /**
     * Mirrors writeToParcel: a flag byte of 0 restores a null id or account id, and any other
     * value reads the following long.
     */
    protected TransactionRecord(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        this.amount = in.readLong();
        this.type = in.readInt();
        if (in.readByte() == 0) {
            accountId = null;
        } else {
            accountId = in.readLong();
        }
        this.date = in.readString();
        this.body = in.readString();
    }
}
