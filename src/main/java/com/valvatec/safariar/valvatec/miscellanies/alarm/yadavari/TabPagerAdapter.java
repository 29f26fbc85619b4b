package com.valvatec.safariar.valvatec.miscellanies.alarm.yadavari;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Both fragments are created once, together with the adapter, so getFragment1 and getFragment2
     * return the same instances that the pages show. f1 holds the due items at position 1 and f2
     * the paid items at position 0.
     */
    private ItemsFragment f1 = new ItemsFragment(1);
    private ItemsFragment f2 = new ItemsFragment(0);

    public TabPagerAdapter(FragmentManager fm){
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        if(position ==1){return f1;}
        if(position ==0){return f2;}
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
    public ItemsFragment getFragment1(){
        return  f1;
    }

    public ItemsFragment getFragment2(){
        return  f2;
    }
}
