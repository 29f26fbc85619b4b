/*
 * Helpers for Persian dates held as year/month/day strings or as PersianDate objects. They step a
 * day forward or back, compare and parse date strings, format dates and durations in Persian
 * digits with localized month and weekday names, convert to a Gregorian Calendar and apply a
 * 33-year leap rule. A static list of 480 preloaded months built through CalendarProvider is kept
 * here, with a flag set while it is being built. The string helpers split on a slash and expect
 * the year first.
 */
package app.calendar;

import android.content.Context;

import app.resources.ResourceIds2;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.dates.CalendarDay;

import app.util.PersianNumbers;

import java.util.ArrayList;
import java.util.Calendar;

public abstract class PersianDateUtils {
    /**
     * Each entry is one month's list of day cells. Entry i holds the month at offset i - 240, so
     * index 240 is the current month, lower indexes are later months and higher ones earlier
     * months.
     */
    private static final ArrayList cache = new ArrayList();
    private static boolean loading = false;

    public static String maxDate(String s1, String s2) {
        // When either string is null or empty, compareDates returns 0 and s1 is chosen; when
        // parsing fails it returns -1 and s2 is chosen.
        return compareDates(s1, s2) >= 0 ? s1 : s2;
    }

    public static PersianDate nextDay(PersianDate date) {
        if (date == null) {
            return null;
        } else {
            // Rolls over at the month's last day. For example, 1402 is not leap, so 1402/12/29 is
            // followed by 1403/1/1.
            return date.getDay() != daysInMonth(date.getMonth(), date.getYear()) ? new PersianDate(date.getYear(), date.getMonth(), date.getDay() + 1) : (date.getMonth() != 12 ? new PersianDate(date.getYear(), date.getMonth() + 1, 1) : new PersianDate(date.getYear() + 1, 1, 1));
        }
    }

    public static PersianDate previousDay(PersianDate date) {
        if (date == null) {
            return null;
        } else {
            // From day 1 it goes to the last day of the previous month, using that month's own
            // length; for example, 1403/1/1 steps back to 1402/12/29.
            return date.getDay() != 1 ? new PersianDate(date.getYear(), date.getMonth(), date.getDay() - 1) : (date.getMonth() != 1 ? new PersianDate(date.getYear(), date.getMonth() - 1, daysInMonth(date.getMonth() - 1, date.getYear())) : new PersianDate(date.getYear() - 1, 12, daysInMonth(12, date.getYear() - 1)));
        }
    }

    public static String getPreviousDate(String date) {
        if (date != null && !date.isEmpty()) {
            String[] dateArr = date.split("/");
            // There is no catch here, so a string with fewer than three parts or a non-number
            // throws to the caller. The result is zero-padded, so 1403/1/1 gives 1402/12/29.
            int day = Integer.parseInt(dateArr[2]);
            int month = Integer.parseInt(dateArr[1]);
            int year = Integer.parseInt(dateArr[0]);
            return day != 1 ? toDateString(new PersianDate(year, month, day - 1)) : (month != 1 ? toDateString(new PersianDate(year, month - 1, daysInMonth(month - 1, year))) : toDateString(new PersianDate(year - 1, 12, daysInMonth(12, year - 1))));
        } else {
            return null;
        }
    }

    public static String formatDuration(Long duration) {
        if (duration == null) {
            return "";
        } else {
            String time = "";
            // The value is split into value / 60 and value % 60, each padded to two digits; for
            // example, 125 gives 02:05 in Persian digits. A first part of 100 or more prints in
            // full.
            if (duration / 60L < 10L) {
                time = time + PersianNumbers.toPersianDigitsString("0" + duration / 60L);
            } else {
                time = time + PersianNumbers.toPersianDigits(duration / 60L);
            }

            time = time + ":";
            return duration % 60L < 10L ? time + PersianNumbers.toPersianDigitsString("0" + duration % 60L) : time + PersianNumbers.toPersianDigits(duration % 60L);
        }
    }

    public static String formatDurationString(String duration) {
        if (duration != null && !duration.isEmpty()) {
            // Long.parseLong throws NumberFormatException on non-numeric text; only null and empty
            // return an empty string.
            long dur = Long.parseLong(duration);
            String time = "";
            if (dur / 60L < 10L) {
                time = time + PersianNumbers.toPersianDigitsString("0" + dur / 60L);
            } else {
                time = time + PersianNumbers.toPersianDigits(dur / 60L);
            }

            time = time + ":";
            return dur % 60L < 10L ? time + PersianNumbers.toPersianDigitsString("0" + dur % 60L) : time + PersianNumbers.toPersianDigits(dur % 60L);
        } else {
            return "";
        }
    }

    public static String formatDate(CalendarDay item, Context context) {
        String date = "";
        // Day, month name and year, joined by spaces with no padding.
        date = date + PersianNumbers.toPersianDigits((long)item.getDate().getDay());
        date = date + " ";
        date = date + getMonthName(item.getDate().getMonth(), context);
        date = date + " ";
        date = date + PersianNumbers.toPersianDigits((long)item.getDate().getYear());
        return date;
    }

    public static String formatDatePersian(Context context, String date) {
        if (date != null && !date.isEmpty()) {
            String[] dateArr = date.split("/");
            // Needs all three parts; a date without two slashes throws
            // ArrayIndexOutOfBoundsException.
            return PersianNumbers.toPersianDigitsString(dateArr[0]) + context.getString(ResourceIds2.resId_dateSeparator) + PersianNumbers.toPersianDigitsString(dateArr[1]) + context.getString(ResourceIds2.resId_dateSeparator) + PersianNumbers.toPersianDigitsString(dateArr[2]);
        } else {
            return "";
        }
    }

    public static String formatFullDate(CalendarDay item, Context context) {
        String date = "";
        date = date + formatDate(item, context);
        date = date + context.getString(ResourceIds2.resId_labelSeparator);
        date = date + " ";
        // The subtitle is the today label for today's cell, and the weekday name for any other
        // day.
        date = date + getSubtitle(item, context);
        return date;
    }

    public static void preloadCache() {
        // While a build is running, a second call returns at once.
        if (loading) {
            return;
        }

        try {
            loading = true;
            // Cleared before refilling, and cleared again on any exception, so a finished run
            // leaves either all 480 months or none.
            cache.clear();

            // Preload 480 months, about 20 years on each side of the current month.
            for (int i = 0; i < 480; i++) {
                ArrayList monthDays = new ArrayList();
                monthDays.addAll(CalendarProvider.getInstance().getMonthDays(i - 240));
                cache.add(monthDays);
            }
        } catch (Exception e) {
            e.printStackTrace();
            cache.clear();
        }

        // Reset after the catch too, so a failed build can be retried.
        loading = false;

    }

    public static ArrayList createCache() {
        ArrayList preloadedCache = new ArrayList();

        preloadedCache.clear();

        // Preload 480 months, about 20 years on each side of the current month.
        for (int i = 0; i < 480; i++) {
            ArrayList monthDays = new ArrayList();
            monthDays.addAll(CalendarProvider.getInstance().getMonthDays(i - 240));
            preloadedCache.add(monthDays);
        }

        return preloadedCache;

    }

    public static String[] getMonthLabels(Context context) {
        String[] monthLabels = new String[]{context.getString(ResourceIds2.resId_monthLabel1), context.getString(ResourceIds2.resId_monthLabel2), context.getString(ResourceIds2.resId_monthLabel3), context.getString(ResourceIds2.resId_monthLabel4), context.getString(ResourceIds2.resId_monthLabel5), context.getString(ResourceIds2.resId_monthLabel6), context.getString(ResourceIds2.resId_monthLabel7), context.getString(ResourceIds2.resId_monthLabel8), context.getString(ResourceIds2.resId_monthLabel9), context.getString(ResourceIds2.resId_monthLabel10), context.getString(ResourceIds2.resId_monthLabel11), context.getString(ResourceIds2.resId_monthLabel12)};
        return monthLabels;
    }

    public static String[] getHourNames(Context context) {
        String[] hourNames = new String[]{context.getString(ResourceIds2.resId_eventName1), context.getString(ResourceIds2.resId_eventName2), context.getString(ResourceIds2.resId_eventName3), context.getString(ResourceIds2.resId_eventName4), context.getString(ResourceIds2.resId_eventName5), context.getString(ResourceIds2.resId_eventName6), context.getString(ResourceIds2.resId_eventName7), context.getString(ResourceIds2.resId_eventName8), context.getString(ResourceIds2.resId_eventName9), context.getString(ResourceIds2.resId_eventName10), context.getString(ResourceIds2.resId_eventName11), context.getString(ResourceIds2.resId_eventName12), context.getString(ResourceIds2.resId_eventName13), context.getString(ResourceIds2.resId_eventName14), context.getString(ResourceIds2.resId_eventName15), context.getString(ResourceIds2.resId_eventName16), context.getString(ResourceIds2.resId_eventName17), context.getString(ResourceIds2.resId_eventName18), context.getString(ResourceIds2.resId_eventName19), context.getString(ResourceIds2.resId_eventName20), context.getString(ResourceIds2.resId_eventName21), context.getString(ResourceIds2.resId_eventName22), context.getString(ResourceIds2.resId_eventName23), context.getString(ResourceIds2.resId_eventName24)};
        return hourNames;
    }

    /**
     * The time pickers' minute choices, every five minutes: "00" to "55" in Persian digits.
     */
    public static String[] getMinuteNames(Context context) {
        String[] minutes = new String[12];
        for (int i = 0; i < 12; i++) {
            // Only i of 0 and 1 give one-digit values (0 and 5), so only those get a leading zero:
            // 00, 05, then 10 up to 55.
            minutes[i] = PersianNumbers.toPersianDigitsString(i < 2 ? "0" + (i * 5) : String.valueOf(i * 5));
        }
        return minutes;
    }

    private static String formatDayOfMonth(PersianDate date) {
        // Pads to two digits, so toDateString always writes the month and day with two digits.
        return date.getDay() < 10 ? "0" + date.getDay() : String.valueOf(date.getDay());
    }

    private static String formatMonthOfYear(PersianDate date) {
        return date.getMonth() < 10 ? "0" + date.getMonth() : String.valueOf(date.getMonth());
    }

    public static void clearCache() {
        cache.clear();
    }

    public static int compareDates(String date1, String date2) {
        // A null or empty date on either side counts as equal. Any parse failure returns -1, the
        // same as "earlier".
        if (date1 != null && !date1.isEmpty() && date2 != null && !date2.isEmpty()) {
            try {
                String[] dateArr1 = date1.split("/");
                String[] dateArr2 = date2.split("/");
                // The parts are compared as numbers, so 1403/1/5 and 1403/01/05 compare equal.
                if (Integer.parseInt(dateArr1[0]) < Integer.parseInt(dateArr2[0])) {
                    return -1;
                }

                if (Integer.parseInt(dateArr1[0]) > Integer.parseInt(dateArr2[0])) {
                    return 1;
                }

                if (Integer.parseInt(dateArr1[1]) < Integer.parseInt(dateArr2[1])) {
                    return -1;
                }

                if (Integer.parseInt(dateArr1[1]) > Integer.parseInt(dateArr2[1])) {
                    return 1;
                }

                if (Integer.parseInt(dateArr1[2]) < Integer.parseInt(dateArr2[2])) {
                    return -1;
                }

                return Integer.parseInt(dateArr1[2]) > Integer.parseInt(dateArr2[2]) ? 1 : 0;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        } else {
            return 0;
        }
    }

    public static int compareTimes(String time1, String time2) {
        // There is no null or format check; a bad string throws NumberFormatException.
        long t1 = Long.parseLong(time1);
        long t2 = Long.parseLong(time2);
        return t1 > t2 ? 1 : (t1 == t2 ? 0 : -1);
    }

    public static PersianDate parseDate(String date) {
        if (date != null && !date.isEmpty()) {
            String[] dateArr = date.split("/");
            // Values go through PersianDate's clamping, so 1403/13/40 becomes 1403/1/1 instead of
            // failing.
            return new PersianDate(Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]), Integer.parseInt(dateArr[2]));
        } else {
            return null;
        }
    }

    public static String formatDateString(Context context, String date) {
        if (date != null && !date.isEmpty()) {
            String[] dateArr = date.split("/");
            String dateString = "";
            dateString = dateString + PersianNumbers.toPersianDigitsString(dateArr[0]);
            dateString = dateString + context.getString(ResourceIds2.resId_dateSeparator);
            dateString = dateString + PersianNumbers.toPersianDigitsString(dateArr[1]);
            dateString = dateString + context.getString(ResourceIds2.resId_dateSeparator);
            dateString = dateString + PersianNumbers.toPersianDigitsString(dateArr[2]);
            return dateString;
        } else {
            return "";
        }
    }

    public static Calendar toCalendar(String date, String minutesOfDay) {
        // minutesOfDay counts minutes from midnight; for example, 570 gives hour 9 and minute 30.
        int minutes = Integer.parseInt(minutesOfDay);
        int hour = minutes / 60;
        int minute = minutes % 60;
        String[] d = date.split("/");
        Calendar calendar = DateConverter.toGregorian(new PersianDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2])));
        // Field 11 is HOUR_OF_DAY and 12 is MINUTE. The three-argument GregorianCalendar starts at
        // midnight, so seconds stay zero.
        calendar.set(11, hour);
        calendar.set(12, minute);
        return calendar;
    }

    public static String toDateString(PersianDate value) {
        // The year is not padded and the month and day are; for example, 1403/01/05.
        return value.getYear() + "/" + formatMonthOfYear(value) + "/" + formatDayOfMonth(value);
    }

    public static CalendarDay parseDayItem(String day) {
        if (day != null && !day.isEmpty()) {
            try {
                CalendarDay item = new CalendarDay();
                PersianDate pd = parseDate(day);
                item.setDate(pd);
                // When today cannot be worked out, getToday returns null and matches returns
                // false, so the cell is simply not today. A malformed string is caught below and
                // gives null.
                if (pd.matches(CalendarProvider.getInstance().getToday())) {
                    item.setToday(true);
                } else {
                    item.setToday(false);
                }

                return item;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    public static CalendarDay getToday() {
        CalendarDay result = new CalendarDay();
        PersianDate persianDate = CalendarProvider.getInstance().getToday();
        // The weekday is worked out again through a Gregorian round trip, with the same formula as
        // DateConverter.fillWeekDay.
        int dow = DateConverter.toGregorian(persianDate).get(7) % 7 + 1;
        result.setDate(persianDate);
        result.getDate().setWeekDay(dow);
        result.setToday(true);
        return result;
    }

    public static int countDaysInRange(String start, String end) {
        try {
            String[] startArr = start.split("/");
            String[] endArr = end.split("/");
            // Counts only when both dates share year and month, as start day minus end day plus 1.
            // For example, 1403/02/10 and 1403/02/03 give 8, the reverse order gives -6, and
            // different months give 0.
            return startArr[0].equals(endArr[0]) && startArr[1].equals(endArr[1]) ? Integer.parseInt(startArr[2]) - Integer.parseInt(endArr[2]) + 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static ArrayList getCache() {
        // Returns the shared list itself, so callers see later clears and rebuilds.
        return cache;
    }

    public static String currentMinutes() {
        Calendar calender;
        calender = Calendar.getInstance();
        // Minutes since midnight from HOUR_OF_DAY and MINUTE; for example, 14:05 gives 845.
        return String.valueOf((long)(calender.get(11) * 60 + calender.get(12)));
    }

    private static String getSubtitle(CalendarDay item, Context context) {
        if (item.isToday()) {
            return context.getString(ResourceIds2.resId_today);
        } else {
            return getWeekdayName(context, item.getDate());
        }
    }

    public static int daysInMonth(int month, int year) {
        // The same rule as CalendarProvider.daysInMonth. Any month up to 6, including 0 or a
        // negative number, gets 31, and any month above 11 follows the leap rule.
        return month <= 6 ? 31 : (month <= 11 ? 30 : (isLeapYear(year) ? 30 : 29));
    }

    public static int daysInMonthOf(String date) {
        try {
            String[] dateArr = date.split("/");
            return daysInMonth(Integer.parseInt(dateArr[1]), Integer.parseInt(dateArr[0]));
        } catch (Exception e) {
            e.printStackTrace();
            // A malformed date falls back to 29, the shortest month length.
            return 29;
        }
    }

    public static String getMonthName(int monthOfYear) {
        // Reads the names through the application context from MyApplication.
        return getMonthName(monthOfYear, MyApplication.getAppContext());
    }

    public static String getMonthName(int monthOfYear, Context context) {
        String month;
        switch(monthOfYear) {
            case 1:
                month = context.getString(ResourceIds2.resId_monthName1);
                break;
            case 2:
                month = context.getString(ResourceIds2.resId_monthName2);
                break;
            case 3:
                month = context.getString(ResourceIds2.resId_monthName3);
                break;
            case 4:
                month = context.getString(ResourceIds2.resId_monthName4);
                break;
            case 5:
                month = context.getString(ResourceIds2.resId_monthName5);
                break;
            case 6:
                month = context.getString(ResourceIds2.resId_monthName6);
                break;
            case 7:
                month = context.getString(ResourceIds2.resId_monthName7);
                break;
            case 8:
                month = context.getString(ResourceIds2.resId_monthName8);
                break;
            case 9:
                month = context.getString(ResourceIds2.resId_monthName9);
                break;
            case 10:
                month = context.getString(ResourceIds2.resId_monthName10);
                break;
            case 11:
                month = context.getString(ResourceIds2.resId_monthName11);
                break;
            case 12:
                month = context.getString(ResourceIds2.resId_monthName12);
                break;
            default:
                // A month outside 1 to 12 gets the name of month 1.
                month = context.getString(ResourceIds2.resId_monthName1);
        }

        return month;
    }

    public static String getWeekdayName(Context context, PersianDate dayOfWeek) {
        try {
            int dayOfWeekNumber = dayOfWeek.getWeekDay();
            String day;
            // The numbers follow DateConverter's weekday numbering, 1 for Saturday through 7 for
            // Friday, and any other value gets the first name.
            switch(dayOfWeekNumber) {
                case 1:
                    day = context.getString(ResourceIds2.resId_weekdayName1);
                    break;
                case 2:
                    day = context.getString(ResourceIds2.resId_weekdayName2);
                    break;
                case 3:
                    day = context.getString(ResourceIds2.resId_weekdayName3);
                    break;
                case 4:
                    day = context.getString(ResourceIds2.resId_weekdayName4);
                    break;
                case 5:
                    day = context.getString(ResourceIds2.resId_weekdayName5);
                    break;
                case 6:
                    day = context.getString(ResourceIds2.resId_weekdayName6);
                    break;
                case 7:
                    day = context.getString(ResourceIds2.resId_weekdayName7);
                    break;
                default:
                    day = context.getString(ResourceIds2.resId_weekdayName1);
            }

            return day;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getTodayString() {
        CalendarDay day = getToday();
        return toDateString(day.getDate());
    }

    public static boolean isLeapYear(int year) {
        // A year is leap when its remainder modulo 33 is one of these eight values. For example,
        // 1403 - 42 * 33 = 17, which is listed, so 1403 is leap, while 1402 leaves 16 and is not.
        // Integer division truncates toward zero, so a negative year leaves a negative remainder
        // and is never leap.
        final int[] leapYears = new int[]{1, 5, 9, 13, 17, 22, 26, 30};
        int subtractor = year / 33 * 33;
        int year_ = year - subtractor;

        for(int i = 0; i < 8; ++i) {
            if (leapYears[i] == year_) {
                return true;
            }
        }

        return false;
    }

}
