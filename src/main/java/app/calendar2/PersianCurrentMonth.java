/*
 * Returns the year and month of today's Jalali date as a JalaliYearMonth, taken from
 * PersianCalendarUtils.today.
 */
package app.calendar2;

import app.dates.JalaliDate;
import app.dates.JalaliYearMonth;

public abstract class PersianCurrentMonth {
   public static JalaliYearMonth currentMonth() {
      JalaliDate today = PersianCalendarUtils.today();
      return new JalaliYearMonth(today.getYear(), today.getMonth());
   }
}
