/*
 * Converts between a Gregorian Calendar and PersianDate by counting days from 1 January 1600.
 * toPersian counts the Gregorian days, moves the origin to the start of Persian year 979 and
 * splits the rest into 33-year and 4-year cycles. toGregorian reverses this with 400-, 100- and
 * 4-year Gregorian cycles. Both month tables hold common-year lengths, and leap days are added
 * apart from them.
 */
package app.calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

public abstract class DateConverter {
    public static final int[] GREGORIAN_MONTH_DAYS = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    public static final int[] PERSIAN_MONTH_DAYS = new int[]{31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

    public static PersianDate toPersian(Calendar date) {
        // Calendar field 1 is YEAR, 2 is the zero-based MONTH, 5 is DAY_OF_MONTH and 7 is
        // DAY_OF_WEEK.
        int miladiYear = date.get(1);
        int year = miladiYear - 1600;
        int month = date.get(2);
        int day = date.get(5);
        // Days from 1 January 1600 to 1 January of the given year. For 1601 the three divisions
        // give 1 - 1 + 1 = 1, the leap day of 1600.
        int total = 365 * year + (miladiYear - 1597) / 4 - (miladiYear - 1501) / 100 + (miladiYear - 1201) / 400;

        for(int m = 0; m < month; ++m) {
            total += GREGORIAN_MONTH_DAYS[m];
        }

        // The year offset from 1600 shares the 4/100/400 pattern of the real year, because 1600 is
        // a multiple of 400. The extra day counts only after February.
        if (month > 1 && (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)) {
            ++total;
        }

        total += day - 1;
        // Day index 79 of 1600 is 20 March, which this count treats as the first day of Persian
        // year 979.
        total -= 79;
        // 12053 days make one 33-year cycle, 1461 days one 4-year cycle
        int cycles = total / 12053;
        total %= 12053;

        int year2 = 979 + cycles * 33 + total / 1461 * 4;
        total %= 1461;
        // Only the first year of each 4-year block has 366 days, so one day is taken off before
        // splitting the rest into 365-day years.
        if (total >= 366) {
            --total;
            year2 += total / 365;
            total %= 365;
        }

        // The loop stops at month index 11, so any days left over stay in the last month.
        for(month = 0; month < 11 && total >= PERSIAN_MONTH_DAYS[month]; total -= PERSIAN_MONTH_DAYS[month++]) {
        }

        int month3 = month + 1;
        int day3 = total + 1;
        PersianDate result = new PersianDate(year2, month3, day3);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so % 7 + 1 maps Saturday to 1,
        // Sunday to 2 and Friday to 7.
        result.setWeekDay(date.get(7) % 7 + 1);
        return result;
    }

    public static Calendar toGregorian(PersianDate date) {
        int pDay = date.getDay();
        int pMonth = date.getMonth();
        int pYear = date.getYear();
        int total = pYear - 979;
        int j = pMonth - 1;
        int k = pDay - 1;
        total = 365 * total + total / 33 * 8 + (total % 33 + 3) / 4;

        for(int i = 0; i < j; ++i) {
            total += PERSIAN_MONTH_DAYS[i];
        }

        total += k;
        total += 79;
        // 146097 days make one 400-year Gregorian cycle
        int year = 1600 + 400 * (total / 146097);
        int day = total % 146097;
        boolean leap = true;
        // The first century of a 400-year cycle has 36525 days and the other three have 36524.
        // Only a later century whose first year lies beyond day 365 keeps the leap flag.
        if (day >= 36525) {
            --day;
            year += 100 * (day / 36524);
            day %= 36524;
            if (day >= 365) {
                ++day;
            } else {
                leap = false;
            }
        }

        year += 4 * (day / 1461);
        day %= 1461;
        if (day >= 366) {
            leap = false;
            --day;
            year += day / 365;
            day %= 365;
        }

        int month;
        for(month = 0; day >= GREGORIAN_MONTH_DAYS[month] + (month == 1 && leap ? 1 : 0); ++month) {
            day -= GREGORIAN_MONTH_DAYS[month] + (month == 1 && leap ? 1 : 0);
        }

        // The month index from the loop is already zero-based, as GregorianCalendar expects.
        Calendar result = new GregorianCalendar(year, month, day + 1);
        return result;
    }

    public static PersianDate fillWeekDay(PersianDate date) {
        date.setWeekDay(toGregorian(date).get(7) % 7 + 1);
        return date;
    }
}
