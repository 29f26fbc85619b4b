package app.dates;

import java.util.List;

/**
 * One year of the month calendar: its pager position and its twelve MonthItem entries.
 */
public class MonthInfo {

    private int offset;
    private List months;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getIndex() {
        return offset;
    }

    public void setMonths(List months) {
        this.months = months;
    }

    public List getDays() {
        return months;
    }
}
