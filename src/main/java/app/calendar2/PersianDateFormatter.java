/*
 * Turns Jalali dates into and out of slash-separated strings, builds readable date and weekday
 * text through Android string resources and PersianNumbers, counts days between dates and formats
 * second counts as minutes and seconds. Day counting walks backwards one day at a time through
 * subtractDays, so its cost grows with the gap. The string comparisons in daysBetween and
 * compareDateStrings follow date order only for zero-padded year/MM/dd strings like those
 * formatDate produces.
 */
package app.calendar2;

import android.content.Context;

import java.sql.Timestamp;

import app.dates.CalendarDay;
import app.dates.JalaliDate;
import app.resources.ResourceIds2;
import app.util.PersianNumbers;

public abstract class PersianDateFormatter {
   public static int daysBetween(String startDate, String endDate) {
      try {
         JalaliDate startJalali = PersianCalendarUtils.parseDate(startDate);
         JalaliDate endJalali = PersianCalendarUtils.parseDate(endDate);
         // The order comes from the raw strings, while the count uses the parsed dates. Example:
         // start 1402/01/05 and end 1402/01/02 give 3, swapping them gives -3, and equal strings
         // give 1, not 0.
         int comparison = startDate.compareTo(endDate);
         return comparison > 0
            ? countDaysBetween(startJalali, endJalali)
            : (comparison == 0 ? 1 : countDaysBetween(endJalali, startJalali) * -1);
      } catch (Exception exception) {
         exception.printStackTrace();
         return 1;
      }
   }

   private static int countDaysBetween(JalaliDate startDate, JalaliDate endDate) {
      int days = 0;

      // Relies on JalaliDate ordering; returns 0 when startDate is not after endDate, otherwise
      // the number of single-day steps back to endDate.
      while(startDate.compareTo(endDate) > 0) {
         ++days;
         startDate = subtractDays(startDate, 1);
      }

      return days;
   }

   public static int compareDateStrings(String date1, String date2) {
      try {
         // A null or empty side makes the two count as equal (0); otherwise the result is the
         // plain lexicographic String comparison.
         if (date1 != null && !date1.isEmpty() && date2 != null && !date2.isEmpty()) {
            return date1.compareTo(date2);
         } else {
            return 0;
         }
      } catch (Exception exception) {
         exception.printStackTrace();
         return -1;
      }
   }

   private static String padTwoDigits(int num) {
      // Adds one leading zero below 10: 7 gives 07, while 12 stays 12.
      return num < 10 ? "0" + num : String.valueOf(num);
   }

   private static String padTwoDigitsAlt(int num) {
      return num < 10 ? "0" + num : String.valueOf(num);
   }

   public static String formatDate(JalaliDate jalaliDate) {
      int year = jalaliDate.getYear();
      int month = jalaliDate.getMonth();
      int day = jalaliDate.getDay();
      StringBuilder builder = new StringBuilder();
      // The year is not padded: (1402, 1, 5) becomes 1402/01/05.
      builder.append(year);
      builder.append("/");
      builder.append(padTwoDigitsAlt(month));
      builder.append("/");
      builder.append(padTwoDigits(day));
      return builder.toString();
   }

   public static JalaliDate parseDateOrNull(String dateStr) {
      try {
         String[] parts = dateStr.split("/");
         int year = Integer.parseInt(parts[0]);
         int month = Integer.parseInt(parts[1]);
         int day = Integer.parseInt(parts[2]);
         // two-digit years: above 90 means 13xx, below 20 means 14xx
         if (year < 100) {
            // Worked: 95 becomes 1395 and 5 becomes 1405; 20 to 90 become -1, which the range
            // check below rejects.
            year = year > 90 ? year + 1300 : (year < 20 ? year + 1400 : -1);
         }

         // Accepts only years 1390 to 1420 and real month lengths, so 99/12/30 passes because 1399
         // is a leap year (1399 mod 33 = 13), while 1400/12/30 returns null.
         return year >= 1390 && year <= 1420 && month >= 1 && month <= 12 && day >= 1 && day <= PersianCalendarUtils.daysInMonth(month, year)
            ? new JalaliDate(year, month, day)
            : null;
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   public static long currentTimeMillis() {
      try {
         // Timestamp.getTime gives back the same milliseconds; 0 is returned only if something
         // throws.
         return new Timestamp(System.currentTimeMillis()).getTime();
      } catch (Exception exception) {
         exception.printStackTrace();
         return 0L;
      }
   }

   public static String currentTimeString() {
      try {
         return String.valueOf(currentTimeMillis());
      } catch (Exception exception) {
         exception.printStackTrace();
         return "";
      }
   }

   public static String getDayTypeLabel(Context context, CalendarDay dayInfo) {
      JalaliDate todayDate = PersianCalendarUtils.today();
      String label;
      // A date equal to today gets the today label instead of its weekday.
      if (dayInfo.getDate().isSameDay(todayDate)) {
         label = context.getString(ResourceIds2.today);
      } else {
         // Weekday numbers follow PersianCalendarConverter, with 1 for Saturday through 7 for
         // Friday; any other value falls back to the Saturday label.
         switch(dayInfo.getDate().getWeekDay()) {
            case 1:
               label = context.getString(ResourceIds2.saturday);
               return label;
            case 2:
               label = context.getString(ResourceIds2.sunday);
               return label;
            case 3:
               label = context.getString(ResourceIds2.monday);
               return label;
            case 4:
               label = context.getString(ResourceIds2.tuesday);
               return label;
            case 5:
               label = context.getString(ResourceIds2.wednesday);
               return label;
            case 6:
               label = context.getString(ResourceIds2.thursday);
               return label;
            case 7:
               label = context.getString(ResourceIds2.friday);
               return label;
            default:
               label = context.getString(ResourceIds2.saturday);
         }
      }

      return label;
   }

   public static String getMonthName(Context context, int monthNumber) {
      String label;
      // Months 1 to 12 map to their names; any other number gets the first month's name.
      switch(monthNumber) {
         case 1:
            label = context.getString(ResourceIds2.farvardin);
            break;
         case 2:
            label = context.getString(ResourceIds2.ordibehesht);
            break;
         case 3:
            label = context.getString(ResourceIds2.khordad);
            break;
         case 4:
            label = context.getString(ResourceIds2.tir);
            break;
         case 5:
            label = context.getString(ResourceIds2.mordad);
            break;
         case 6:
            label = context.getString(ResourceIds2.shahrivar);
            break;
         case 7:
            label = context.getString(ResourceIds2.mehr);
            break;
         case 8:
            label = context.getString(ResourceIds2.aban);
            break;
         case 9:
            label = context.getString(ResourceIds2.azar);
            break;
         case 10:
            label = context.getString(ResourceIds2.dey);
            break;
         case 11:
            label = context.getString(ResourceIds2.bahman);
            break;
         case 12:
            label = context.getString(ResourceIds2.esfand);
            break;
         default:
            label = context.getString(ResourceIds2.farvardin);
      }

      return label;
   }

   /**
    * Subtracts daysToSubtract from the date; null gives null. It borrows from at most one earlier
    * month, so daysToSubtract must not exceed the day plus the previous month's length. Example: month
    * 7, day 1 minus 1 gives month 6, day 31.
    */
   public static JalaliDate subtractDays(JalaliDate jalaliDate, int daysToSubtract) {
      if (jalaliDate == null) {
         return null;
      } else if (jalaliDate.getDay() - daysToSubtract > 0) {
         // Same month while the day stays above 0: day 10 minus 3 gives day 7.
         return new JalaliDate(jalaliDate.getYear(), jalaliDate.getMonth(), jalaliDate.getDay() - daysToSubtract);
      } else if (jalaliDate.getMonth() != 1) {
         int previousMonth = jalaliDate.getMonth() - 1;
         int daysInPreviousMonth = PersianCalendarUtils.daysInMonthOfYear(previousMonth, jalaliDate.getYear());
         return new JalaliDate(jalaliDate.getYear(), previousMonth, daysInPreviousMonth + jalaliDate.getDay() - daysToSubtract);
      } else {
         // Crossing a year boundary uses the previous year's leap status: day 1 of month 1 minus 1
         // gives day 30 of month 12 if that year is a leap year, otherwise day 29.
         int previousYear = jalaliDate.getYear() - 1;
         int daysInLastMonth = PersianCalendarUtils.daysInMonthOfYear(12, previousYear);
         return new JalaliDate(previousYear, 12, daysInLastMonth + jalaliDate.getDay() - daysToSubtract);
      }
   }

   public static String formatDateText(Context context, String dateStr) {
      try {
         // Input like 1402/01/05 becomes day, month name and year, with leading zeros dropped by
         // parseInt and the numbers turned into Persian digits; any parse failure gives an empty
         // string.
         String[] parts = dateStr.split("/");
         int year = Integer.parseInt(parts[0]);
         int monthNumber = Integer.parseInt(parts[1]);
         String text = PersianNumbers.toPersianDigits(Integer.parseInt(parts[2]));
         text = text + " " + getMonthName(context, monthNumber) + " " + PersianNumbers.toPersianDigits(year);
         return text;
      } catch (Exception exception) {
         exception.printStackTrace();
         return "";
      }
   }

   public static String formatDateWithStatus(Context context, String dateStr) {
      try {
         String[] parts = dateStr.split("/");
         int year = Integer.parseInt(parts[0]);
         int monthNumber = Integer.parseInt(parts[1]);
         String text = PersianNumbers.toPersianDigits(Integer.parseInt(parts[2]));
         text = text
            + " "
            + getMonthName(context, monthNumber)
            + " "
            + PersianNumbers.toPersianDigits(year);
         // Appends the separator resource and the today or weekday label, which comes from parsing
         // the same string again into a CalendarDay.
         text = text
            + context.getString(ResourceIds2.weekdaySeparator)
            + " "
            + getDayTypeLabel(context, PersianCalendarUtils.createDayInfo(PersianCalendarUtils.parseDate(dateStr)));
         return text;
      } catch (Exception exception) {
         exception.printStackTrace();
         return "";
      }
   }

   public static String formatDuration(long durationSeconds) {
      String text = "";
      // Minutes are not wrapped into hours: 125 gives 02:05 and 3725 gives 62:05, both in Persian
      // digits.
      long minutes = durationSeconds / 60L;
      // Values below 10 get a 0 prefixed to the text before the digits are converted.
      text = text + (minutes < 10L ? PersianNumbers.toPersianDigitsString("0" + minutes) : PersianNumbers.toPersianDigits(minutes)) + ":";
      durationSeconds %= 60L;
      return durationSeconds < 10L ? text + PersianNumbers.toPersianDigitsString("0" + durationSeconds) : text + PersianNumbers.toPersianDigits(durationSeconds);
   }

   public static String formatDurationString(String durationSeconds) {
      // Null or empty input gives an empty string; non-numeric input makes Long.parseLong throw,
      // and nothing here catches it.
      if (durationSeconds == null || durationSeconds.isEmpty()) {
         return "";
      }

      String text = "";
      long seconds = Long.parseLong(durationSeconds);
      long minutes = seconds / 60L;
      text = text + (minutes < 10L ? PersianNumbers.toPersianDigitsString("0" + minutes) : PersianNumbers.toPersianDigits(minutes)) + ":";
      seconds %= 60L;
      return seconds < 10L ? text + PersianNumbers.toPersianDigitsString("0" + seconds) : text + PersianNumbers.toPersianDigits(seconds);
   }
}
