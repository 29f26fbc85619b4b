/*
 * Builds the day cells of one Persian-calendar month, chosen by how many months it lies back from
 * today. Each cell gets its day number in Persian digits and a today flag, and is swapped for the
 * EventStore's cell when the store finds one. One instance is held through a weak reference, so
 * getInstance makes a new one after the old one has been collected.
 */
package app.calendar;

import app.util.PersianNumbers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.dates.CalendarDay;
import events.EventStore;

public class CalendarProvider {
    private static WeakReference instance;
    private final EventStore eventStore = EventStore.getInstance();

    public static CalendarProvider getInstance() {
        CalendarProvider provider = instance == null ? null : (CalendarProvider)instance.get();
        if (provider == null) {
            provider = new CalendarProvider();
            instance = new WeakReference(provider);
        }

        return provider;
    }

    public static int daysInMonth(int month, int year) {
        // Months 1 to 6 have 31 days and 7 to 11 have 30; month 12 has 30 in a leap year and 29
        // otherwise.
        return month <= 6 ? 31 : (month <= 11 ? 30 : (PersianDateUtils.isLeapYear(year) ? 30 : 29));
    }

    public String formatNumber(int day) {
        return PersianNumbers.toPersianDigitsString(String.valueOf(day));
    }

    public List getMonthDays(int monthOffset) {
        PersianDate today = this.getToday();
        // Positive offsets go back in time. For example, today in month 3 with offset 5 gives
        // total_months -3; division leaves the year as is and the remainder is -3. The fix below
        // makes that 9 in the year before, and adding 1 gives month 10 of the previous year.
        int total_months = today.getMonth() - monthOffset - 1;
        int year = today.getYear() + total_months / 12;
        int month = total_months % 12;
        // Java's % keeps the sign of a negative total, so a negative remainder is moved into range
        // by borrowing one year.
        if (month < 0) {
            month += 12;
            --year;
        }

        month = month + 1;
        return this.buildMonthDays(year, month, this.getToday());
    }

    public List buildMonthDays(int year, int month, PersianDate today) {
        try {
            List dates = new ArrayList();
            int firstDayWeekDay = (new PersianDate(year, month, 1)).getWeekDay();
            int days = daysInMonth(month, year);

            for(int i = 1; i <= days; ++i) {
                // The weekday is passed in and advanced by hand, so only day 1 needs a Gregorian
                // conversion to find its weekday; after 7 it wraps back to 1.
                PersianDate d = new PersianDate(year, month, i, firstDayWeekDay);
                firstDayWeekDay = firstDayWeekDay + 1;
                if (firstDayWeekDay > 7) {
                    firstDayWeekDay -= 7;
                }

                CalendarDay item = new CalendarDay();
                item.setDayNumber(this.formatNumber(d.getDay()));
                item.setDate(d);
                item.setToday(d.matches(today));
                // When the store knows this day, its stored cell, with its event data, replaces
                // the freshly built one.
                if (this.eventStore.find(item) != null) {
                    item = this.eventStore.find(item);
                }

                dates.add(item);
            }

            return dates;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public String getMonthTitle(PersianDate date) {
        return PersianDateUtils.getMonthName(date.getMonth());
    }

    public PersianDate getToday() {
        try {
            return DateConverter.toPersian(Calendar.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
