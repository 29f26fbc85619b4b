/*
 * Fills a RecyclerView grid with one month of days. The month's list is read from items at index
 * position + 240. Blank cells pad the grid before the first day so that day lines up with its
 * weekday. Each day cell takes its text color and background from the day's Friday, selected and
 * event flags. A click moves the selection from the day held by CalendarPagerAdapter to the
 * clicked day, then either redraws this grid or calls the finish-task listener, and in both cases
 * reports the click. The three listeners are static, so every adapter instance shares them and the
 * last one set wins.
 */
package app.calendar.adapter;

import app.calendar3.CalendarPagerAdapter;
import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;

import app.dates.CalendarDay;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ChangeViewPagerInterface;
import com.valvatec.safariar.valvatec.file_old_version.calender.interfaces.ClickDayCalenderInterface;
import com.valvatec.safariar.valvatec.file_old_version.interface_new_view.OnFinishTaskInterface;

import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;

public class CalendarAdapter extends RecyclerView.Adapter {


    private ArrayList items;
    /**
     * Added to 240 to pick this grid's month list from items. The onBindViewHolder parameter of
     * the same name is the cell index instead.
     */
    private int position;
    private Context context;
    /**
     * Blank cells before the first day: its weekday minus 1. A month starting on weekday 3 gets 2
     * blanks, and one starting on weekday 1 gets none.
     */
    private int emptyCount;

    private int textColor, selectedTextColor, todayTextColor;
    private Drawable dayBackground, selectedBackground, bothBackground, defaultBackground;

    private static ClickDayCalenderInterface clickDayListener;
    private static OnFinishTaskInterface finishTaskListener;
    private static ChangeViewPagerInterface changeViewPagerListener;

    public static void setChangeViewPagerListener(ChangeViewPagerInterface listener) {
        changeViewPagerListener = listener;
    }

    public static ChangeViewPagerInterface getChangeViewPagerListener() {
        return changeViewPagerListener;
    }

    public CalendarAdapter(Context context, int position, ArrayList items) {
        this.context = context;
        this.position = position;
        this.items = items;

        // Number of empty cells shown before the first day
        emptyCount = ((CalendarDay) ((ArrayList) items.get(position + 240)).get(0)).getDate().getWeekDay() - 1;

        textColor = ContextCompat.getColor(context, ColorRes.dayText);
        selectedTextColor = ContextCompat.getColor(context, ColorRes.selectedDayText);
        todayTextColor = ContextCompat.getColor(context, ColorRes.todayText);

        dayBackground = ContextCompat.getDrawable(context, DrawableRes.dayBackground);
        selectedBackground = ContextCompat.getDrawable(context, DrawableRes.selectedBackground);
        bothBackground = ContextCompat.getDrawable(context, DrawableRes.bothBackground);
        defaultBackground = ContextCompat.getDrawable(context, DrawableRes.defaultBackground);
    }

    public static void setClickDayListener(ClickDayCalenderInterface listener) {
        clickDayListener = listener;
    }

    public static void setFinishTaskListener(OnFinishTaskInterface listener) {
        finishTaskListener = listener;
    }

    @Override
    public int getItemCount() {
        // Days plus blanks, so a 30-day month with 2 blanks gives 32 cells.
        return ((ArrayList) items.get(position + 240)).size() + emptyCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 marks blank cells and type 0 day cells; onCreateViewHolder inflates the layout
        // that matches each type.
        if (position < emptyCount) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(LayoutRes.calendarDayItem, parent, false);
            return new DayViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(LayoutRes.calendarEmptyItem, parent, false);
            return new EmptyViewHolder(view);
        }

        return null;
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        DCTextView titleView;

        DayViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(IdRes.dayRoot);
            titleView = itemView.findViewById(IdRes.dayTitle);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Blank cells keep their empty layout and bind no data.
        if (position < emptyCount) {
            return;
        }

        DayViewHolder dayHolder = ((DayViewHolder) holder);
        // Cell index minus emptyCount gives the day index: cell 5 with 2 blanks binds day 3. The
        // month is read through this.position because the parameter hides the field.
        CalendarDay day = (CalendarDay) ((ArrayList) items.get(this.position + 240)).get(position - emptyCount);

        dayHolder.titleView.setText(day.getTitle());

        // The Friday check runs first, so a selected Friday still gets selectedTextColor rather
        // than todayTextColor.
        if (day.getDate().isFriday()) {
            dayHolder.titleView.setTextColor(selectedTextColor);
        } else if (day.isSelected()) {
            dayHolder.titleView.setTextColor(todayTextColor);
        } else {
            dayHolder.titleView.setTextColor(textColor);
        }

        // The combined case must be tested before either single flag, or a selected day with an
        // event would get only selectedBackground.
        if (day.isSelected() && day.hasEvent()) {
            dayHolder.titleView.setBackground(bothBackground);
        } else if (day.isSelected()) {
            dayHolder.titleView.setBackground(selectedBackground);
        } else if (day.hasEvent()) {
            dayHolder.titleView.setBackground(dayBackground);
        } else {
            dayHolder.titleView.setBackground(defaultBackground);
        }

        dayHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean same;
                try {
                    // same is true when this month's list holds the currently stored day. If
                    // reading or unselecting that day throws, same falls back to true and only
                    // this grid is redrawn.
                    same = ((ArrayList) items.get(CalendarAdapter.this.position + 240)).contains(CalendarPagerAdapter.getInstance());
                    CalendarPagerAdapter.getInstance().setSelected(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    same = true;
                }
                // The clicked day is marked and stored after the old one is cleared, so the next
                // click finds it through getInstance.
                day.setSelected(true);
                CalendarPagerAdapter.setInstance(day);
                // Same month: redraw this grid to show the moved selection; otherwise the
                // finish-task listener is told instead.
                if (same) {
                    notifyDataSetChanged();
                } else {
                    finishTaskListener.onFinish();
                }
                clickDayListener.onClick(day);
            }
        });
    }
}
