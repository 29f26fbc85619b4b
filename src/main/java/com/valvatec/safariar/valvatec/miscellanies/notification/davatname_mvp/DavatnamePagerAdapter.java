/*
 * Supplies the Davatname pager's fragments. It asks the presenter for the page count and for the
 * page at each position, then creates a fresh fragment for whichever page that is.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.davatname_mvp;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valvatec.safariar.valvatec.miscellanies.notification.accept_reject_fragment_mvp.AcceptRejectFragment;
import com.valvatec.safariar.valvatec.miscellanies.notification.davatname_fragment_mvp.DavatnameFragment;

import pages.DavatnamePage;

public class DavatnamePagerAdapter extends FragmentPagerAdapter {

    private DavatnamePresenter presenter;

    DavatnamePagerAdapter(DavatnamePresenter presenter,
                                  FragmentManager fm) {
        super(fm);
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return presenter.getPageCount();
    }

    @Override
    public Fragment getItem(int position) {


        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet. The
        // position is mapped to a page through DavatnamePage.fromPosition.
        DavatnamePage page =
                presenter.getPageByPosition(position);

        if (page == DavatnamePage.DAVTNAME) {
            return new DavatnameFragment();

        } else if (page == DavatnamePage.ACCEPT_REJECT) {
            return new AcceptRejectFragment();
        }

        return null;
    }
}
