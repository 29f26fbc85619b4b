/*
 * Converts between Gregorian Calendar values and JalaliDate by counting days from the start of
 * Gregorian year 1600 and splitting that count into cycles, years and months. toPersian and
 * toGregorian are inverse paths over the same two month-length tables. setWeekDay runs a
 * JalaliDate through toGregorian only to read its weekday.
 */
package app.calendar2;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.dates.JalaliDate;

public abstract class PersianCalendarConverter {
   public static final int[] monthDays = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
   public static final int[] monthDaysLeap = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

   public static JalaliDate toPersian(Calendar calendar) {
      int gYear = calendar.get(1);
      int k = gYear - 1600;
      int gMonth = calendar.get(2);
      int gDay = calendar.get(5) - 1;
      // Days from the start of 1600 to the start of gYear, leap days included; k = 1 gives 365 + 1
      // - 1 + 1 = 366 because 1600 is a leap year.
      int day_no = 365 * k + (k + 3) / 4 - (k + 99) / 100 + (k + 399) / 400;
      int m = 0;

      for(; m < gMonth; ++m) {
         day_no += monthDays[m];
      }

      // k has the same leap status as gYear because 1600 is a multiple of 400, and the extra day
      // counts only once February is past.
      if (gMonth > 1 && (k % 4 == 0 && k % 100 != 0 || k % 400 == 0)) {
         ++day_no;
      }

      day_no += gDay;
      day_no -= 79;
      // 12053 days make one 33-year Jalali cycle
      int n = day_no / 12053;
      day_no %= 12053;
      int jYear = 979 + 33 * n + 4 * (day_no / 1461);
      day_no %= 1461;
      if (day_no >= 366) {
         day_no--;
         jYear += day_no / 365;
         day_no %= 365;
      }

      m = 0;

      for(; m < 11; ++m) {
         if (day_no < monthDaysLeap[m]) {
            break;
         }

         day_no -= monthDaysLeap[m];
      }

      JalaliDate jDay = new JalaliDate(jYear, m + 1, day_no + 1);
      // Calendar day-of-week runs from Sunday 1 to Saturday 7; % 7 + 1 turns Saturday into 1 and
      // Friday into 7.
      jDay.setWeekDay(calendar.get(7) % 7 + 1);
      return jDay;
   }

   public static Calendar toGregorian(JalaliDate jDay) {
      int jYear = jDay.getYear() - 979;
      int jMonth = jDay.getMonth() - 1;
      int jDay1 = jDay.getDay() - 1;
      // Eight leap years per 33-year cycle, plus those in the partial cycle; jYear = 1 gives 365 +
      // 0 + 1 = 366.
      int day_no = 365 * jYear + (jYear / 33) * 8 + (jYear % 33 + 3) / 4;
      int m = 0;

      for(; m < jMonth; ++m) {
         day_no += monthDaysLeap[m];
      }

      day_no += jDay1;
      day_no += 79;
      // 146097 days make 400 Gregorian years
      int gy = 1600 + 400 * (day_no / 146097);
      day_no %= 146097;
      int leap;
      // Only the first century of each 400-year block has 36525 days. In a later century the first
      // 365 days fall in a non-leap year, and any later day is shifted by one so the four-year
      // blocks again start with a leap year.
      if (day_no >= 36525) {
         day_no--;
         gy += 100 * (day_no / 36524);
         day_no %= 36524;
         if (day_no < 365) {
            leap = 0;
         } else {
            day_no++;
            leap = 1;
         }
      } else {
         leap = 1;
      }

      gy += 4 * (day_no / 1461);
      day_no %= 1461;
      if (day_no >= 366) {
         day_no--;
         gy += day_no / 365;
         day_no %= 365;
         leap = 0;
      }

      m = 0;

      while(true) {
         int leapDay = m == 1 && leap != 0 ? 1 : 0;
         if (day_no < monthDays[m] + leapDay) {
            return new GregorianCalendar(gy, m, day_no + 1);
         }

         day_no -= monthDays[m] + leapDay;
         ++m;
      }
   }

   public static JalaliDate setWeekDay(JalaliDate jc) {
      Calendar gd = toGregorian(jc);
      jc.setWeekDay(gd.get(7) % 7 + 1);
      return jc;
   }
}
