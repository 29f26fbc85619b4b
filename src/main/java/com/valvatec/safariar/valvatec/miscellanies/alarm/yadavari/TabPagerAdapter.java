package com.valvatec.safariar.valvatec.miscellanies.alarm.yadavari;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.ViewGroup;

public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Both fragments are created once, together with the adapter, and replaced by the instances the
     * fragment manager restores, so getFragment1 and getFragment2 return the same instances that the
     * pages show once they are instantiated. f1 holds the due items at position 1 and f2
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
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if(position ==1){f1 = (ItemsFragment) item;}
        if(position ==0){f2 = (ItemsFragment) item;}
        return item;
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
