/*
 * Plain mutable record of an id, a title, a date-time value and an amount, each read and written
 * through a getter and setter with no checks; the title starts null and the numbers start at zero.
 */
package app.accounting2;

public class AccountRecord {
    private long id;
    private String title;
    private long dateTime;
    private long amount;

    public long getId() {
        return id;
    }

    public long getAmount() {
        return amount;
    }

    public long getDateTime() {
        return dateTime;
    }

    public String getTitle() {
        return title;
    }

    public void setId(long id) {
        this.id=id;
    }

    public void setAmount(long amount) {
        this.amount=amount;
    }

    public void setDateTime(long dateTime) {
        this.dateTime=dateTime;

    }

    public void setTitle(String title) {
        this.title=title;
    }
}
