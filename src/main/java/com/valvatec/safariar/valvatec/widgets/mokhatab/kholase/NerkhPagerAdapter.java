/*
 * Pager with two pages for one summary id: page 0 is the pay-rate list and page 1 is the detail
 * page. Both are created with the static finish listener as it stands at that moment, so
 * setFinishListener should be called before the pages are created. The same static field is what
 * NerkhListFragment uses after it is restored.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.kholase;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valvatec.safariar.valvatec.file_old_version.interface_new_view.OnFinishTaskInterface;

public class NerkhPagerAdapter extends FragmentPagerAdapter {

    static OnFinishTaskInterface finishListener;
    private long summaryId;

    public static void setFinishListener(OnFinishTaskInterface listener) {
        finishListener = listener;
    }

    NerkhPagerAdapter(long summaryId, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.summaryId = summaryId;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount is 2, so only positions 0 and 1 are requested. Any other position would return
        // null.
        if (position == 1) {
            return new KholaseDetailFragment(summaryId, finishListener);
        } else if (position == 0) {
            return new NerkhListFragment(summaryId, finishListener);
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE. It reports every page as no longer present, so
        // notifyDataSetChanged makes the ViewPager drop and re-add its pages.
        return -2;
    }

}
