package com.valvatec.safariar.valvatec.karkard.karkard_mahaneh;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valvatec.safariar.valvatec.karkard.karkard_mahaneh.calender_fragment.MonthFragment;

public class KarkardMahanehPagerAdapter extends FragmentStatePagerAdapter {
    private KarkardMahanehPresenter presenter;

    KarkardMahanehPagerAdapter(FragmentManager fm, KarkardMahanehPresenter presenter) {
        super(fm);
        this.presenter = presenter;
        // Pages that the fragment manager restores skip getItem, so they are bound here, before
        // their views are created.
        for (Fragment page : fm.getFragments()) {
            if (page instanceof MonthFragment)
                ((MonthFragment) page).initPresenter(presenter);
        }
    }


    @Override
    public int getCount() {
        // Page count is the presenter's month count, so the presenter must be initialised first.
        return presenter.getMonthCount();
    }

    @Override
    public Fragment getItem(int position) {
        // Every page shares the one presenter, so all months read the same pending changes.
        return new MonthFragment(presenter,position);
    }


    // POSITION_NONE: pages are always recreated
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }
}
