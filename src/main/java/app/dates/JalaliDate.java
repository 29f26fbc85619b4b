package app.dates;

import app.calendar.PersianDate;

/**
 * A day of the Jalali calendar, as the calendar pages and the work-log screens use it: a
 * PersianDate that can be ordered and that gives an int key per day (yyyymmdd) and per month.
 */
public class JalaliDate extends PersianDate implements Comparable<PersianDate> {

    public JalaliDate(int year, int month, int day) {
        super(year, month, day);
    }

    public JalaliDate(int year, int month, int day, int weekDay) {
        super(year, month, day, weekDay);
    }

    /** year * 10000 + month * 100 + day, e.g. 1403/2/9 gives 14030209. */
    public int getKey() {
        return getYear() * 10000 + getMonth() * 100 + getDay();
    }

    /** The key of the first day of this date's month. */
    public int getMonthKey() {
        return getYear() * 10000 + getMonth() * 100 + 1;
    }

    public boolean isSameDay(PersianDate other) {
        return other != null && getYear() == other.getYear() && getMonth() == other.getMonth()
                && getDay() == other.getDay();
    }

    @Override
    public int compareTo(PersianDate other) {
        int a = getKey();
        int b = other.getYear() * 10000 + other.getMonth() * 100 + other.getDay();
        return Integer.compare(a, b);
    }
}
