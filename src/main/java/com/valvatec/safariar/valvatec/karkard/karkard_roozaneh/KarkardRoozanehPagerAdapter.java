package com.valvatec.safariar.valvatec.karkard.karkard_roozaneh;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valvatec.safariar.valvatec.karkard.karkard_roozaneh.calender_fragment.CalendarFragment;

public class KarkardRoozanehPagerAdapter extends FragmentStatePagerAdapter {
    private KarkardRoozanehPresenter presenter;
    @Override
    public int getCount() {
        // The page count equals the number of months in the presenter's month cache.
        return presenter.getMonthCount();
    }

    // -2: no fixed position, so every page is recreated on refresh
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        // Every call builds a new fragment bound to the shared presenter and this page position.
        return new CalendarFragment(presenter, position);
    }
    KarkardRoozanehPagerAdapter(FragmentManager fm,KarkardRoozanehPresenter pre) {
        super(fm);
        this.presenter = pre;
        // Pages that the fragment manager restores skip getItem, so they are bound here, before
        // their views are created.
        for (Fragment page : fm.getFragments()) {
            if (page instanceof CalendarFragment)
                ((CalendarFragment) page).initPresenter(pre);
        }
    }
}
