package app.dates;

/**
 * A Jalali year and month (1-12). Its key is the year alone, so all months of a year share one
 * key, as the year cache expects.
 */
public class JalaliYearMonth {

    private final int year;
    private final int month;
    private boolean current;

    public JalaliYearMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public String getKey() {
        return String.valueOf(year);
    }

    /**
     * The year key, read by the year cache from a month's date.
     */
    public String getDay() {
        return getKey();
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isSameMonth(JalaliYearMonth other) {
        return other != null && other.year == year && other.month == month;
    }

    /**
     * This month as seen from currentMonth: a copy that knows whether it is the current month.
     */
    public JalaliYearMonth dateFrom(JalaliYearMonth currentMonth) {
        JalaliYearMonth date = new JalaliYearMonth(year, month);
        date.current = isSameMonth(currentMonth);
        return date;
    }
}
