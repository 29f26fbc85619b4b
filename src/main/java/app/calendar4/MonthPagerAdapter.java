package app.calendar4;

import app.dates.CalendarDay;

import android.os.Bundle;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.valvatec.safariar.valvatec.file_old_version.interface_new_view.OnFinishTaskInterface;
import com.valvatec.safariar.valvatec.main.calender.ChangeViewPagerInterface;

import java.util.ArrayList;

/**
 * 480 pages. Page p shows dayItems index p, because the fragment receives p - 240 and
 * DayGridAdapter adds 240 back.
 */
public class MonthPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList dayItems;
    /**
     * Shared by all pages, so a selection made in one month can be cleared from another. It is
     * null until the first tap.
     */
    private static CalendarDay selectedDay;

    /**
     * این Adapter داخل ViewPager استفاده شده
     * <p>
     * در این adapter دو interface مورد استفاده قرار گرفتند
     * <ol>
     * <li> {@link ChangeViewPagerInterface} که مسول جابجایی بین صفحات عملکرد دکمه های "ماه قبل ، ماه بعد" هستند
     * <li> {@link OnFinishTaskInterface} که مسول بروز رسانی صفحات ViewPager است
     * </ol>
     */
    public MonthPagerAdapter(FragmentManager fm, final ViewPager viewPager, final ArrayList dayItems) {
        super(fm);
        this.dayItems = dayItems;

        // These listeners are static on DayGridAdapter, so constructing another MonthPagerAdapter
        // replaces them for every grid.
        DayGridAdapter.setPagerListener(new ChangeViewPagerInterface() {
            public void onDecrese() {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }

            public void onIncrece() {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });
        DayGridAdapter.setFinishListener(new OnFinishTaskInterface() {
            public void onFinish() {
                MonthPagerAdapter.this.notifyDataSetChanged();
            }
        });
        // Pages that the fragment manager restores skip getItem, so they get the months here,
        // before their views are created.
        for (Fragment page : fm.getFragments()) {
            ((MonthFragment) page).dayItems = dayItems;
        }
    }

    public static CalendarDay getSelectedDay() {
        return selectedDay;
    }

    public static void setSelectedDay(CalendarDay selectedDay2) {
        selectedDay = selectedDay2;
    }

    @Override
    public int getCount() {
        return 480;
    }

    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        MonthFragment mounth = new MonthFragment(this.dayItems);
        Bundle args = new Bundle();
        // Offsets range from -240 to 239.
        args.putInt("position_mounth", position - 240);
        mounth.setArguments(args);
        return mounth;
    }
}
