/*
 * Supplies the tab pages, one per tab type value in the host presenter's list, in that list's
 * order. Each value maps to one fragment class. The adapter keeps the latest instance of each
 * fragment, whether newly created or restored, and hands every instance the shared host presenter.
 * The activity reaches each page's own presenter through the three getters. Each getter returns
 * null until its fragment exists.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list;

import app.resources.ResourceIds2;

import types.TabType;

import android.content.Context;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class HesabBankiPagerAdapter extends FragmentPagerAdapter {

    /**
     * Used only to resolve page titles.
     */
    private final Context context;
    /**
     * These three fields stay null until getItem creates the fragment or the constructor finds it
     * restored.
     */
    private com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.hesab_banki.HesabBankiFragment hesabFragment;
    private com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.sandogh.SandoghFragment sandoghFragment;
    private com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.kharj_check.KharjCheckFragment kharjCheckFragment;
    private final HesabBankiSandoghPresenter presenter;

    HesabBankiPagerAdapter(Context context, FragmentManager fm, HesabBankiSandoghPresenter presenter) {
        super(fm);
        this.context = context;
        this.presenter = presenter;
        // Fragments restored by the fragment manager skip getItem, so bind them to the presenter
        // here, before their views are created.
        for (Fragment item : fm.getFragments()) {
            if (item instanceof com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.hesab_banki.HesabBankiFragment) {
                hesabFragment = (com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.hesab_banki.HesabBankiFragment) item;
                hesabFragment.initPresenter(presenter);
            } else if (item instanceof com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.sandogh.SandoghFragment) {
                sandoghFragment = (com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.sandogh.SandoghFragment) item;
                sandoghFragment.initPresenter(presenter);
            } else if (item instanceof com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.kharj_check.KharjCheckFragment) {
                kharjCheckFragment = (com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.kharj_check.KharjCheckFragment) item;
                kharjCheckFragment.initPresenter(presenter);
            }
        }
    }

    @Override
    public int getCount() {
        // Equals the number of tabs enabled in the host presenter's init.
        return presenter.getTabCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is chosen by tab type value. The activity matches these same strings in
        // onTabSelected to know which tab is active.
        if (presenter.getTabType(position) == TabType.HESABBANKI.getValue())
            return context.getString(ResourceIds2.hesab_banki_title_tabLayout);
        else if (presenter.getTabType(position) == TabType.SANDOGH.getValue())
            return context.getString(ResourceIds2.Sandogh_title_tabLayout);
        else if (presenter.getTabType(position) == TabType.KHARJCHECK.getValue())
            return context.getString(ResourceIds2.kharj_check_title);
        // An unrecognised tab type value yields no title.
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment manager calls this only when it has no fragment for the position. The new
        // instance receives the call type code and is bound to the host presenter before it is
        // returned.
        if (presenter.getTabType(position) == TabType.HESABBANKI.getValue()) {
            hesabFragment =com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.hesab_banki.HesabBankiFragment.newInstance(presenter.getCallTypeCode());
            hesabFragment.initPresenter(presenter);
            return hesabFragment;
        } else if (presenter.getTabType(position) == TabType.SANDOGH.getValue()) {
            sandoghFragment =com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.sandogh.SandoghFragment.newInstance(presenter.getCallTypeCode());
            sandoghFragment.initPresenter(presenter);
            return sandoghFragment;
        } else if (presenter.getTabType(position) == TabType.KHARJCHECK.getValue()) {
            kharjCheckFragment =com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.kharj_check.KharjCheckFragment.newInstance(presenter.getCallTypeCode());
            kharjCheckFragment.initPresenter(presenter);
            return kharjCheckFragment;
        }
        // An unrecognised tab type value yields no fragment.
        return null;
    }

    public com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.hesab_banki.HesabBankiPresenter getHesabBankiPresenter() {
        // Returns null when the fragment does not exist yet or when getPresenter throws (the stack
        // trace is printed). Callers must handle null.
        try {
            if (hesabFragment != null)
                return hesabFragment.getPresenter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.kharj_check.KharjCheckPresenter getKharjCheckPresenter() {
        try {
            if (kharjCheckFragment != null)
                return kharjCheckFragment.getPresenter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.sandogh.SandoghPresenter getSandoghPresenter() {
        try {
            if (sandoghFragment != null)
                return sandoghFragment.getPresenter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
