/*
 * Jalali calendar helpers: a 33-year-cycle leap test that feeds the month-length rules, today's
 * date via PersianCalendarConverter, a CalendarDay wrapper and a slash-separated date parser. When
 * today or parseDate fails, it prints the stack trace and returns a fixed fallback date instead of
 * throwing.
 */
package app.calendar2;

import java.util.Calendar;

import app.dates.CalendarDay;
import app.dates.JalaliDate;

public abstract class PersianCalendarUtils {
   public static boolean isLeapYear(int year) {
      int[] leapYears = new int[]{1, 5, 9, 13, 17, 22, 26, 30};
      // Remainder of year modulo 33; for example 1387 leaves 1, which is in the table, so it is a
      // leap year.
      int year33 = year - year / 33 * 33;

      for(int index = 0; index < 8; ++index) {
         if (leapYears[index] == year33) {
            return true;
         }
      }

      return false;
   }

   public static int daysInMonth(int month, int year) {
      if (month <= 6) {
         return 31;
      } else if (month <= 11) {
         return 30;
      } else {
         // Any month above 11 counts as the last month, which has 30 days only in leap years.
         return isLeapYear(year) ? 30 : 29;
      }
   }

   public static int daysInMonthOfYear(int month, int year) {
      if (month <= 6) {
         return 31;
      } else if (month <= 11) {
         return 30;
      } else {
         return isLeapYear(year) ? 30 : 29;
      }
   }

   public static JalaliDate today() {
      try {
         return PersianCalendarConverter.toPersian(Calendar.getInstance());
      } catch (Exception exception) {
         exception.printStackTrace();
         return new JalaliDate(1403, 12, 3);
      }
   }

   public static CalendarDay createDayInfo(JalaliDate dateValue) {
      try {
         CalendarDay dayInfo = new CalendarDay();
         dayInfo.setToday(false);
         dayInfo.setDate(dateValue);
         return dayInfo;
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   public static JalaliDate parseDate(String dateValue) {
      try {
         // Expects year/month/day; parts after the third are ignored and no range is checked.
         String[] parts = dateValue.split("/");
         return new JalaliDate(
            Integer.parseInt(parts[0]),
            Integer.parseInt(parts[1]),
            Integer.parseInt(parts[2])
         );
      } catch (Exception exception) {
         exception.printStackTrace();
         return new JalaliDate(1403, 12, 3);
      }
   }
}
