package app.dates;

import java.util.List;

/**
 * One month of the day calendar: its pager position and its days (CalendarDay items).
 */
public class CalendarMonth {

    private int offset;
    private List days;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPosition() {
        return offset;
    }

    public int getIndex() {
        return offset;
    }

    public void setDays(List days) {
        this.days = days;
    }

    public List getDays() {
        return days;
    }
}
