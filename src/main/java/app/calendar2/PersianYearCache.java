/*
 * Builds a map of 38 Jalali years around the current year, each a MonthInfo with twelve MonthItem
 * entries, plus a map from a position offset to each year's key. Both maps are static and cleared
 * at the start of every buildYearCache call. getYearKeys returns the live key map filled by the
 * last build.
 */
package app.calendar2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dates.JalaliYearMonth;
import app.dates.MonthInfo;
import app.dates.MonthItem;

public abstract class PersianYearCache {
   private static final Map yearCache = new HashMap();
   private static final Map yearKeys = new HashMap();

   private static int minOffset() {
      return -18;
   }

   private static int maxOffset() {
      return 19;
   }

   public static Map buildYearCache() {
      try {
         JalaliYearMonth currentMonth = PersianCurrentMonth.currentMonth();
         yearKeys.clear();
         yearCache.clear();
         int offset = maxOffset();
         int endOffset = minOffset();

         // Offsets 19 down to -18 give years from 19 before the current year to 18 after it.
         for(; offset >= endOffset; --offset) {
            addYear(offset, currentMonth);
         }

         return yearCache;
      } catch (Exception exception) {
         exception.printStackTrace();
         return new HashMap();
      }
   }

   public static Map getYearKeys() {
      return yearKeys;
   }

   private static void addYear(int offset, JalaliYearMonth currentMonth) {
      List monthList = new ArrayList();
      int year = currentMonth.getYear() - offset;

      try {
         for(int month = 0; month < 12; ++month) {
            JalaliYearMonth yearMonth = new JalaliYearMonth(year, month + 1);
            MonthItem monthItem = new MonthItem();
            monthItem.setYearMonth(yearMonth);
            monthItem.setDate(yearMonth.dateFrom(currentMonth));
            monthList.add(monthItem);
         }

         MonthInfo monthInfo = new MonthInfo();
         monthInfo.setMonths(monthList);
         // Subtracting minOffset shifts positions to 0..37: the oldest year gets 37 and the latest
         // gets 0.
         monthInfo.setOffset(offset - minOffset());
         yearCache.put(((MonthItem)monthList.get(0)).getDate().getDay(), monthInfo);
         yearKeys.put(offset - minOffset(), ((MonthItem)monthList.get(0)).getDate().getDay());
      } catch (Exception exception) {
         exception.printStackTrace();
      }

   }
}
