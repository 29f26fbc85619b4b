/*
 * Feeds the start-screen pager one image slider fragment per position, seven in all as reported by
 * the presenter; each position is passed to its fragment's constructor.
 */
package com.valvatec.safariar.valvatec.login_register.start_page;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.fragments.ImageSliderFragment;

public class StartPagePagerAdapter extends FragmentPagerAdapter {
    private StartPagePresenter presenter;

    StartPagePagerAdapter(FragmentManager fm, StartPagePresenter presenter) {
        super(fm, 1);
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return presenter.getPageCount();
    }

    @Override
    public Fragment getItem(int position) {
        return new ImageSliderFragment(position);
    }
}
