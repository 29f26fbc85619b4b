/*
 * Shows a dialog with a paged calendar and, when it can, opens it on a preset day. onCreateView
 * binds the ViewPager and fills pages from the shared PersianDateUtils cache. populatePages then
 * parses the static date, marks the matching CalendarDay as selected and stores it through
 * CalendarPagerAdapter.setInstance. Each page is a list of CalendarDay objects. With no date, or
 * no matching day, the pager shows page 240 and no day is stored. setDate must be called before
 * the dialog is created, because only populatePages reads the date and every instance shares it.
 */
package calendar;

import app.calendar.PersianDate;
import app.calendar.PersianDateUtils;
import app.dates.CalendarDay;
import app.calendar3.CalendarPagerAdapter;
import app.resources.IdRes;
import app.resources.ResourceIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class DayPagerFragment extends DialogFragment {

    private ArrayList pages = new ArrayList();
    private static String date;
    private PersianDate selectedDay;
    private ViewPager viewPager;
    private View rootView;

    private void populatePages() {
        this.selectedDay = PersianDateUtils.parseDate(date);
        this.viewPager.setAdapter(new CalendarPagerAdapter(getChildFragmentManager(), this.viewPager, this.pages));
        this.viewPager.setOffscreenPageLimit(1);
        if (this.selectedDay == null) {
            // No parsable date: open page 240, the middle position for 480 pages, and clear any
            // day left stored by an earlier dialog.
            this.viewPager.setCurrentItem(240);
            CalendarPagerAdapter.setInstance(null);
            return;
        }
        boolean found = false;
        // Scans every page. After a match, each later page's inner loop stops at its first
        // non-matching day, so the outer loop finishes with little extra work.
        for (int i = 0; i < this.pages.size(); i++) {
            for (CalendarDay calendarDay : (ArrayList<CalendarDay>) this.pages.get(i)) {
                if (calendarDay.getDate().isSameDay(this.selectedDay)) {
                    found = true;
                    calendarDay.setSelected(true);
                    CalendarPagerAdapter.setInstance(calendarDay);
                    this.viewPager.setCurrentItem(i);
                    break;
                } else if (found) {
                    break;
                }
            }
        }
        if (found) {
            return;
        }
        this.viewPager.setCurrentItem(240);
        CalendarPagerAdapter.setInstance(null);
    }

    private void loadData() {
        // Only a cache holding exactly 480 pages is reused; anything else, including null, makes
        // createCache build the pages here.
        if (PersianDateUtils.getCache() != null && PersianDateUtils.getCache().size() == 480) {
            this.pages.addAll(PersianDateUtils.getCache());
        } else {
            this.pages.addAll(PersianDateUtils.createCache());
        }
        PersianDateUtils.clearCache();
        new Thread() { // from class: calendar.DayPagerFragment.1
            @Override // java.lang.Thread, java.lang.Runnable
            public void run() {
                try {
                    PersianDateUtils.preloadCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public static void setDate(String str) {
        date = str;
    }

    private void bindViews() {
        this.viewPager = (ViewPager) this.rootView.findViewById(IdRes.calendarPager);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(ResourceIds.dayPickerDialog, viewGroup, false);
        this.rootView = inflate;
        requireDialog().getWindow().requestFeature(1);
        requireDialog().getWindow().setDimAmount(0.2f);
        bindViews();
        loadData();
        populatePages();
        return this.rootView;
    }
}
