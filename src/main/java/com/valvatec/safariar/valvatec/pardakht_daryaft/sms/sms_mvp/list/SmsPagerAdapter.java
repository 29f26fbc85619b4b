/*
 * Builds one details fragment per list position, taking the count and each record's arguments from
 * the list presenter and sharing that presenter with every page. Returning POSITION_NONE makes
 * each data change rebuild all pages, so a deletion never leaves a stale fragment showing an old
 * record.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.sms_mvp.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valvatec.safariar.valvatec.pardakht_daryaft.sms.sms_mvp.fragment.SmsDetailsFragment;

public class SmsPagerAdapter extends FragmentStatePagerAdapter {

    private final SmsListPresenter presenter;

    SmsPagerAdapter(FragmentManager fm, SmsListPresenter presenter) {
        super(fm);
        this.presenter = presenter;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new SmsDetailsFragment(presenter);
        fragment.setArguments(presenter.buildDetailsArgs(position));
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Read from the presenter, so it follows the list after every reload.
        return presenter.getCount();
    }
}
