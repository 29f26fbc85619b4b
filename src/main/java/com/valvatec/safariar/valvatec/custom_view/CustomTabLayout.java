/*
 * Tab layout that rebuilds its tabs after being linked to a ViewPager, so that each tab label uses
 * a font loaded from the app assets. The tabs are recreated from the adapter's page titles, and
 * the text view inside each tab view is given that typeface.
 */
package com.valvatec.safariar.valvatec.custom_view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSansMobile_Medium.ttf");

        if (tf != null) {
            // The tabs that super created are removed and rebuilt from the adapter's page titles,
            // one tab for each page.
            this.removeAllTabs();

            // Assumes the layout's first child is the strip that holds one view per tab, in tab
            // order.
            ViewGroup slidingTabStrip = (ViewGroup) getChildAt(0);

            PagerAdapter adapter = viewPager.getAdapter();
            for (int i = 0, count = adapter.getCount(); i < count; i++) {
                Tab tab = this.newTab().setText(adapter.getPageTitle(i));
                this.addTab(tab);
                ViewGroup tabView = (ViewGroup) slidingTabStrip.getChildAt(i);

                // Assumes the tab's text view is the child at index 1. Another child at that index
                // would fail the cast.
                AppCompatTextView appCompatTextView = (AppCompatTextView) tabView.getChildAt(1);

                // Style 0 is Typeface.NORMAL, so the font is applied without bold or italic.
                appCompatTextView.setTypeface(tf, 0);
            }
        }
    }
}
