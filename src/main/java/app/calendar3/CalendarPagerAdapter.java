/*
 * Supplies a ViewPager with 480 month pages, each a MonthFragment holding the shared items list
 * and an offset from the middle page. The constructor registers two callbacks through
 * CalendarAdapter: one moves the pager a page forward or back, the other calls
 * notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, every such refresh rebuilds
 * the visible pages. A static CalendarDay slot lets other code store and read a day.
 */
package app.calendar3;

import android.os.Bundle;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.calendar.adapter.CalendarAdapter;
import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ChangeViewPagerInterface;
import com.valvatec.safariar.valvatec.file_old_version.interface_new_view.OnFinishTaskInterface;

import app.dates.CalendarDay;
import fragments.MonthFragment;

import java.util.ArrayList;

public class CalendarPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The same list object goes to every page, both new ones built in getItem and restored ones in
     * the constructor.
     */
    private ArrayList items;

    /**
     * Static, so it is shared across adapter instances; it stays null until setInstance is called.
     */
    private static CalendarDay instance;

    public CalendarPagerAdapter(FragmentManager fm, final ViewPager viewPager, ArrayList items) {
        super(fm);
        this.items = items;
        // Registered through static CalendarAdapter methods; the callbacks capture this viewPager
        // and this adapter.
        CalendarAdapter.setChangeViewPagerListener(new ChangeViewPagerInterface() {
            @Override
            public void onIncrece() {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }

            @Override
            public void onDecrese() {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });
        CalendarAdapter.setFinishTaskListener(new OnFinishTaskInterface() {
            @Override
            public void onFinish() {
                CalendarPagerAdapter.this.notifyDataSetChanged();
            }
        });
        // Pages that the fragment manager restores skip getItem, so they get the months here,
        // before their views are created.
        for (Fragment page : fm.getFragments()) {
            ((MonthFragment) page).setItems(items);
        }
    }

    public static CalendarDay getInstance() {
        return instance;
    }

    public static void setInstance(CalendarDay instance) {
        CalendarPagerAdapter.instance = instance;
    }

    // Page count; the middle page (240) is the current month
    @Override
    public int getCount() {
        return 480;
    }

    // POSITION_NONE: pages are always recreated on refresh
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new MonthFragment(items);
        Bundle bundle = new Bundle();
        // The stored value is an offset from the current month: position 240 gives 0, 239 gives
        // -1, 0 gives -240 and 479 gives 239.
        bundle.putInt("position_mounth", position - 240);
        fragment.setArguments(bundle);
        return fragment;
    }
}
