/*
 * Caches 479 calendar months around today's Jalali month in two maps: one from each month's
 * first-day key to a CalendarMonth holding its CalendarDay list, and one from a position offset (0
 * to 478) to that key. The synchronized methods share the class lock and the building flag. While
 * building is set, getMonthCache fills and returns a separate alternate pair of maps, and
 * getMonthKeys returns the alternate keys. The maps handed out are the class's own static maps,
 * which rebuildCache clears and refills in place.
 */
package app.calendar2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dates.CalendarDay;
import app.dates.CalendarMonth;
import app.dates.JalaliDate;

public abstract class PersianMonthCache {
   private static final Map monthCache = new HashMap();
   private static final Map monthKeys = new HashMap();
   private static final Map altMonthCache = new HashMap();
   private static final Map altMonthKeys = new HashMap();
   private static boolean building = false;

   public static synchronized void rebuildCache() {
      // A rebuild already in progress makes this call do nothing.
      if (!building) {
         try {
            building = true;
            monthCache.clear();
            monthKeys.clear();
            JalaliDate todayDate = PersianCalendarUtils.today();

            // Indexes 240 down to -238 give 479 months, from 240 months before today's month to
            // 238 after it.
            for(int index = 240; index > -239; --index) {
               addMonth(index, todayDate);
            }
         } catch (Exception exception) {
            exception.printStackTrace();
            monthCache.clear();
            monthKeys.clear();
            building = false;
            return;
         }

         building = false;
      }

   }

   public static synchronized Map getMonthCache() {
      if (!building) {
         return monthCache;
      } else {
         try {
            JalaliDate todayDate = PersianCalendarUtils.today();
            altMonthKeys.clear();
            altMonthCache.clear();

            for(int index = 240; index > -239; --index) {
               addAltMonth(index, todayDate);
            }

            return altMonthCache;
         } catch (Exception exception) {
            exception.printStackTrace();
            return new HashMap();
         }
      }
   }

   private static void addMonth(int monthIndex, JalaliDate todayDate) {
      if (todayDate != null) {
         // Turns the index into a zero-based month count, then into a year and a month. Java's /
         // and % truncate toward zero, so a negative remainder is moved into 0..11 and a year is
         // borrowed. With today in month 5, index 0 gives month 5 of this year; index 240 gives
         // monthDiff -236, remainder -8, so the year drops by 20 and the month is 5.
         int monthDiff = todayDate.getMonth() - monthIndex - 1;
         int derivedYear = todayDate.getYear() + monthDiff / 12;
         int normalizedMonth = monthDiff % 12;
         if (normalizedMonth < 0) {
            --derivedYear;
            normalizedMonth += 12;
         }

         // The arithmetic nets to +1, which makes the month one-based.
         normalizedMonth = normalizedMonth + 1 - 1 + 1;
         List monthDays = buildMonthDays(derivedYear, normalizedMonth, todayDate);
         CalendarMonth monthInfo = new CalendarMonth();
         // The offset is index + 238, so today's month (index 0) sits at 238 and the oldest month
         // at 478.
         monthInfo.setOffset(monthIndex + 238 - 1 + 1);
         monthInfo.setDays(monthDays);
         // Keyed by the first day's key, so buildMonthDays must return at least one day; an empty
         // list makes get(0) throw, which rebuildCache catches.
         monthCache.put(((CalendarDay)monthDays.get(0)).getDate().getKey(), monthInfo);
         monthKeys.put(monthIndex + 238 - 1 + 1, ((CalendarDay)monthDays.get(0)).getDate().getKey());
      }

   }

   private static void addAltMonth(int monthIndex, JalaliDate todayDate) {
      if (todayDate != null) {
         int monthDiff = todayDate.getMonth() - monthIndex - 1 + 1 - 1;
         int derivedYear = todayDate.getYear() + monthDiff / 12;
         int normalizedMonth = monthDiff % 12;
         if (normalizedMonth < 0) {
            --derivedYear;
            normalizedMonth += 12;
         }

         normalizedMonth = normalizedMonth + 1 - 1 + 1;
         List monthDays = buildMonthDays(derivedYear, normalizedMonth, todayDate);
         CalendarMonth monthInfo = new CalendarMonth();
         monthInfo.setOffset(monthIndex + 238 - 1 + 1);
         monthInfo.setDays(monthDays);
         altMonthCache.put(((CalendarDay)monthDays.get(0)).getDate().getKey(), monthInfo);
         altMonthKeys.put(monthIndex + 238 - 1 + 1, ((CalendarDay)monthDays.get(0)).getDate().getKey());
      }

   }

   public static int monthLength(int monthNumber, int year) {
      if (monthNumber <= 6) {
         return 31;
      } else if (monthNumber <= 11) {
         return 30;
      } else {
         return PersianCalendarUtils.isLeapYear(year) ? 30 : 29;
      }
   }

   public static synchronized Map getMonthKeys() {
      return !building ? monthKeys : altMonthKeys;
   }

   public static List buildMonthDays(int year, int monthNumber, JalaliDate todayDate) {
      try {
         List daysList = new ArrayList();
         JalaliDate firstDay = new JalaliDate(year, monthNumber, 1);
         // Only the first day's weekday is read from JalaliDate; the weekdays of later days are
         // counted from it.
         int weekDayCounter = firstDay.getWeekDay();
         int daysInCurrentMonth = monthLength(monthNumber, year);

         for(int dayOfMonth = 1; dayOfMonth <= daysInCurrentMonth; ++dayOfMonth) {
            JalaliDate day = new JalaliDate(year, monthNumber, dayOfMonth, weekDayCounter);
            // week days run from 1 to 7 and wrap around
            ++weekDayCounter;
            // Example: a counter at 7 steps to 8 and wraps back to 1.
            if (weekDayCounter > 7) {
               weekDayCounter -= 7;
            }

            boolean isToday = day.isSameDay(todayDate);
            CalendarDay dayInfo = new CalendarDay();
            dayInfo.setDate(day);
            dayInfo.setToday(isToday);
            daysList.add(dayInfo);
         }

         return daysList;
      } catch (Exception exception) {
         exception.printStackTrace();
         return new ArrayList();
      }
   }
}
