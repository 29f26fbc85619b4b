/*
 * Feeds the month calendar pager with one CalendarFragment per month page. The page count comes
 * from the presenter, so the presenter's init must have loaded its months before the pager asks
 * for getCount.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_saati;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valvatec.safariar.valvatec.karkard.karkard_saati.calender_fragment.CalendarFragment;

public class KarkardSaatiPagerAdapter extends FragmentStatePagerAdapter {

    private KarkardSaatiPresenter presenter;

    KarkardSaatiPagerAdapter(FragmentManager fm, KarkardSaatiPresenter presenter) {
        super(fm);
        this.presenter = presenter;
        // Pages that the fragment manager restores skip getItem, so they are bound here, before
        // their views are created.
        for (Fragment page : fm.getFragments()) {
            if (page instanceof CalendarFragment)
                ((CalendarFragment) page).initPresenter(presenter);
        }
    }

    @Override
    public int getCount() {
        return presenter.getPageCount();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as stale on
        // notifyDataSetChanged, so all month pages are recreated.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets the shared presenter and its pager index, the same index getMonthDays
        // maps to a month.
        return new CalendarFragment(presenter, position);
    }
}
