/*
 * Supplies the help slider's pages: a pricing fragment at position 0 and a banner fragment at
 * every other position, with the page count (2) taken from the presenter.
 */
package com.valvatec.safariar.valvatec.login_register.slider_help_new_user;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.fragment.BannerFragment;
import app.ui.fragment.PricingFragment;

public class SlideHelpPagerAdapter extends FragmentPagerAdapter {
    private final SlideHelpNewUserPresenter presenter;

    SlideHelpPagerAdapter(FragmentManager fm, SlideHelpNewUserPresenter presenter) {
        // Flag 1 selects the androidx pager behavior in which only the current page's fragment is
        // resumed.
        super(fm, 1);
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return presenter.getPageCount();
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new PricingFragment();
        } else  {
            return new BannerFragment();
        }
    }
}
