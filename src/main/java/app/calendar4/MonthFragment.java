/*
 * Shows one month page: it reads its month offset from the arguments, builds a seven-column grid,
 * and hands it a DayGridAdapter over the shared month lists. dayItems must be set before
 * onCreateView, either by the list constructor or, for pages restored by the fragment manager, by
 * MonthPagerAdapter.
 */
package app.calendar4;

import app.resources.IdRes;
import app.resources.ResourceIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

///////////////////////////////////
////////// تقویم ها
//////////////
public class MonthFragment extends Fragment {

    private View rootView;
    private int position;
    ArrayList dayItems;
    private RecyclerView recyclerView;


    public MonthFragment(ArrayList dayItems) {

        this.dayItems = dayItems;
    }

    public MonthFragment() {
    }


    /**
     * Missing arguments fall back to offset 0, which is the month at pager page 240.
     */
    private void readArguments(){

        Bundle args = getArguments();
        if (args != null) {
            this.position = args.getInt("position_mounth", 0);

        } else {
            this.position = 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIds.fragment_calendar, container, false);

        // Order matters here: the adapter needs position and the grid setup needs recyclerView, so
        // both are read first.
        readArguments();
        findViews();
        setupGrid();

        return rootView;
    }

    private void setupGrid() {
        DayGridAdapter adapter = new DayGridAdapter(getActivity(), this.position, this.dayItems);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MonthFragment.this.getContext(), 7);
        // the month/year control row (position 49) spans the whole week
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public int getSpanSize(int position) {
                return position == 49 ? 7 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void findViews() {
        recyclerView = (RecyclerView) rootView.findViewById(IdRes.calender_rv_days);
        recyclerView.setHasFixedSize(true);
    }


    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter when the view is destroyed, so the grid no longer references it.
        recyclerView.setAdapter(null);
    }
}
