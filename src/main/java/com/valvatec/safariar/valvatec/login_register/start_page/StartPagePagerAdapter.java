package com.valvatec.safariar.valvatec.login_register.start_page;

import androidx.fragment.app.B_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.fragments.ImageSliderFragment;

public class StartPagePagerAdapter extends B_2 {
    private StartPagePresenter presenter;

    StartPagePagerAdapter(FragmentManager fm, StartPagePresenter presenter) {
        super(fm, 1);
        this.presenter = presenter;
    }

    @Override
    public int c() {
        return presenter.getPageCount();
    }

    @Override
    public Fragment q(int position) {
        // Each page gets its own fragment built from its position, one for each of the presenter's
        // 7 pages.
        return new ImageSliderFragment(position);
    }
}
