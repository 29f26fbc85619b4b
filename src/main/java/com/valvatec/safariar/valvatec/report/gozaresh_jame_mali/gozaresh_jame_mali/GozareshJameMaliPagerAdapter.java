/*
 * Supplies the two pages of the report ViewPager. Position 0 is a BedehiVaAvordeFragment and
 * position 1 a HazinehaVaDaraiihaFragment. Any other position gives null, but getCount keeps
 * positions to 0 and 1.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.gozaresh_jame_mali;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.bedehi_va_avordesarmaiegozaran.BedehiVaAvordeFragment;
import com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.hazineha_va_daraiha.HazinehaVaDaraiihaFragment;

public class GozareshJameMaliPagerAdapter extends FragmentPagerAdapter {
    private BedehiVaAvordeFragment bedehiFragment;
    private HazinehaVaDaraiihaFragment hazinehaFragment;

    GozareshJameMaliPagerAdapter(FragmentManager fm) {
        super(fm);
        hazinehaFragment = new HazinehaVaDaraiihaFragment();
        bedehiFragment = new BedehiVaAvordeFragment();
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) return hazinehaFragment;
        if (position == 0) return bedehiFragment;
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may hand back a fragment the fragment manager already holds instead of
        // calling getItem, so the held reference is swapped for it; the getters then return the
        // fragments actually attached, not the ones built in the constructor.
        Object item = super.instantiateItem(container, position);
        if (position == 0) bedehiFragment = (BedehiVaAvordeFragment) item;
        else if (position == 1) hazinehaFragment = (HazinehaVaDaraiihaFragment) item;
        return item;
    }

    @Override
    public int getCount() {
        return 2;
    }

    BedehiVaAvordeFragment getBedehiFragment() { return bedehiFragment; }

    HazinehaVaDaraiihaFragment getHazinehaFragment() { return hazinehaFragment; }
}
