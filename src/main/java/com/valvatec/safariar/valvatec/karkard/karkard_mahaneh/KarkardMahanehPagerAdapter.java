package com.valvatec.safariar.valvatec.karkard.karkard_mahaneh;

import androidx.fragment.app.E_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.w_2;

import com.valvatec.safariar.valvatec.karkard.karkard_mahaneh.calender_fragment.MonthFragment;

public class KarkardMahanehPagerAdapter extends E_2 {
    private KarkardMahanehPresenter presenter;

    KarkardMahanehPagerAdapter(w_2 fm, KarkardMahanehPresenter presenter) {
        super(fm);
        this.presenter = presenter;
    }


    @Override
    public int c() {
        // Page count is the presenter's month count, so the presenter must be initialised first.
        return presenter.getMonthCount();
    }

    @Override
    public Fragment q(int position) {
        // Every page shares the one presenter, so all months read the same pending changes.
        return new MonthFragment(presenter,position);
    }


    // POSITION_NONE: pages are always recreated
    @Override
    public int d(Object object) {
        return -2;
    }
}
