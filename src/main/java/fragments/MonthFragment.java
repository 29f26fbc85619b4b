package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.CalendarProvider;
import app.calendar.PersianDate;
import app.calendar.adapter.CalendarAdapter;
import app.dates.CalendarDay;
import app.util.PersianNumbers;

import com.valvatec.safariar.valvatec.R;

import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;

/**
 * One month page of the date picker (DayPagerFragment): the month's title, buttons to the next
 * and previous month and the grid of days (CalendarAdapter). The month is argument
 * "position_mounth", counted from the current month.
 */
public class MonthFragment extends Fragment {
    private ArrayList items;

    public MonthFragment() {
    }

    public MonthFragment(ArrayList items) {
        this.items = items;
    }

    /**
     * Hands the months to a page that the fragment manager restored through the empty constructor,
     * as the constructor above does for a new one.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_picker_month, container, false);
        int position = getArguments() != null ? getArguments().getInt("position_mounth", 0) : 0;
        PersianDate firstDay = ((CalendarDay) ((ArrayList) items.get(position + 240)).get(0)).getPersianDate();
        DCTextView title = rootView.findViewById(R.id.picker_month_title);
        title.setText(CalendarProvider.getInstance().getMonthTitle(firstDay) + " " + PersianNumbers.toPersianDigits(firstDay.getYear()));
        rootView.findViewById(R.id.picker_month_right).setOnClickListener(v -> CalendarAdapter.getChangeViewPagerListener().onIncrece());
        rootView.findViewById(R.id.picker_month_left).setOnClickListener(v -> CalendarAdapter.getChangeViewPagerListener().onDecrese());
        RecyclerView days = rootView.findViewById(R.id.picker_month_days);
        days.setLayoutManager(new GridLayoutManager(getContext(), 7));
        days.setAdapter(new CalendarAdapter(getContext(), position, items));
        return rootView;
    }
}
