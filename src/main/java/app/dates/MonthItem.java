package app.dates;

/**
 * A month cell of the month calendar. date is the same month as seen from the current month, so
 * it knows whether this is the current month and which year key it belongs to.
 */
public class MonthItem {

    private JalaliYearMonth yearMonth;
    private JalaliYearMonth date;

    public JalaliYearMonth getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(JalaliYearMonth yearMonth) {
        this.yearMonth = yearMonth;
    }

    public JalaliYearMonth getDate() {
        return date;
    }

    public void setDate(JalaliYearMonth date) {
        this.date = date;
    }

    public boolean isCurrent() {
        return date != null && date.isCurrent();
    }
}
