/*
 * Supplies the bazkhord screen's pager with its pages. It asks the presenter how many pages there
 * are and which page type sits at each position, then builds the matching tab fragment.
 */
package com.valvatec.safariar.valvatec.miscellanies.bazkhord.bazkhord_mvp;

import app.result.ResultStatus;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valvatec.safariar.valvatec.miscellanies.bazkhord.pasokh_dade_nashode_mvp.PasokhDadeNashodeFragment;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.pasokh_dade_shode_mvp.PasokhDadeShodeFragment;

public class BazkhordPagerAdapter extends FragmentPagerAdapter {
    private BazkhordPresenter presenter;

    BazkhordPagerAdapter(BazkhordPresenter presenter, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.presenter = presenter;
    }

    @Override 
    public int getCount() {
        return presenter.getPageCount();
    }

    @Override 
    public Fragment getItem(int position) {
        // Positions map to page types through the presenter's ResultStatus codes, so the tab order
        // follows those codes and not a list here. A position whose type is neither of the two
        // yields null.
        ResultStatus pageType = this.presenter.getPageType(position);
        if (pageType == ResultStatus.PASOKH_DADE_SHODE) {
            return new PasokhDadeShodeFragment();
        }
        if (pageType == ResultStatus.PASOKH_DADE_NASHODE) {
            return new PasokhDadeNashodeFragment();
        }
        return null;
    }
}
