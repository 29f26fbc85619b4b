/*
 * Lays out one Persian calendar month as a 50-cell grid for a RecyclerView. The grid holds seven
 * weekday labels, blank cells that push day 1 under its weekday, one cell per CalendarDay,
 * trailing blanks, and a month/year control cell at position 49. The constructor reads the month's
 * list from the shared dayItems and fixes the leading-blank count and the title. getItemViewType
 * and onBindViewHolder both use these to map a position to a cell kind. Clicks go through three
 * static listeners shared by every instance, and the selected day lives statically in
 * MonthPagerAdapter, so one selection carries across all month pages.
 */
package app.calendar4;

import app.dates.CalendarDay;

import app.calendar.CalendarProvider;
import app.calendar.PersianDate;
import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.util.PersianNumbers;

import compat.ColorResolver;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.file_old_version.interface_new_view.OnFinishTaskInterface;
import com.valvatec.safariar.valvatec.main.calender.ChangeViewPagerInterface;
import com.valvatec.safariar.valvatec.main.calender.ClickDayCalenderInterface;

import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;

public class DayGridAdapter extends RecyclerView.Adapter {
    private static final int ITEM_DAY = 0;
    private static final int ITEM_WEEKDAY = 1;
    private static final int ITEM_EMPTY = 2;
    private static final int ITEM_CONTROL = 3;

    /**
     * Page-relative month offset. MonthPagerAdapter passes its page index minus 240, so adding 240
     * back gives the index into dayItems.
     */
    private int monthPosition;
    private String mounthTitle;
    private Activity activity;
    /**
     * Number of blank cells between the weekday labels and day 1, taken from the month's first
     * day.
     */
    private int firstDayIndex;
    /**
     * One entry per month page, each itself an ArrayList of CalendarDay; only the entry at
     * monthPosition + 240 is read here.
     */
    private ArrayList dayItems;
    private ArrayList weekLabels;

    private int normalTextColor;
    private int textColorSelected;
    private int todayTextColor;

    private Drawable backgroundSelected;
    private Drawable item_with_note;
    private Drawable item_with_note_selected;
    private Drawable itemBackgroundColor;

    /**
     * These are static, so the listener set last serves every grid. Each must be set before its
     * button or day cell is clicked, because a call on a null field throws.
     */
    private static ClickDayCalenderInterface clickDayInterface;
    private static ChangeViewPagerInterface changeMounthInterface;
    private static OnFinishTaskInterface viewPagerChangeInterface;


    public DayGridAdapter(Activity activity, int positionSelectedMounth, ArrayList items) {
        this.weekLabels = new ArrayList();

        this.activity = activity;
        this.monthPosition = positionSelectedMounth;
        this.dayItems = items;

        // The month list must be non-empty, since its first day's weekday places the month.
        // Example: getWeekDay() of 3 gives firstDayIndex 2, so cells 7 and 8 are blank and day 1
        // sits in cell 9.
        int firstDayWeek = ((CalendarDay) ((ArrayList) this.dayItems.get(positionSelectedMounth + 240)).get(0)).getPersianDate().getWeekDay();
        this.firstDayIndex = firstDayWeek - 1;

        // Exactly seven labels are added, one per grid column. Their count is the offset used in
        // every later position check.
        this.weekLabels.add(activity.getString(ResourceIds2.sat));
        this.weekLabels.add(activity.getString(ResourceIds2.shanbe));
        this.weekLabels.add(activity.getString(ResourceIds2.yek_shanbe));
        this.weekLabels.add(activity.getString(ResourceIds2.do_shanbe));
        this.weekLabels.add(activity.getString(ResourceIds2.se_shanbe));
        this.weekLabels.add(activity.getString(ResourceIds2.chahar_shanbe));
        this.weekLabels.add(activity.getString(ResourceIds2.panj_shanbe));

        PersianDate today = ((CalendarDay) ((ArrayList) this.dayItems.get(positionSelectedMounth + 240)).get(0)).getPersianDate();
        String mounthTitle = CalendarProvider.getInstance().getMonthTitle(today);
        // The title is the provider's month title, a space, then the year in Persian digits.
        this.mounthTitle = mounthTitle + " " + PersianNumbers.toPersianDigits(today.getYear());

        normalTextColor = ColorResolver.resolveColor(activity, ColorRes.color_day_default);
        todayTextColor = ColorResolver.resolveColor(activity, ColorRes.color_day_today);
        textColorSelected = ColorResolver.resolveColor(activity, ColorRes.color_day_text_selected);
        backgroundSelected = ColorResolver.resolveDrawable(activity, DrawableRes.selected_day_widget);
        item_with_note = ColorResolver.resolveDrawable(activity, DrawableRes.item_with_note);
        item_with_note_selected = ColorResolver.resolveDrawable(activity, DrawableRes.item_with_note_selected);
        itemBackgroundColor = ColorResolver.resolveDrawable(activity, DrawableRes.item_background);
    }

    public static void setPagerListener(ChangeViewPagerInterface changeMounthInterface2) {
        changeMounthInterface = changeMounthInterface2;
    }

    public static void setDayClickListener(ClickDayCalenderInterface clickDayInterface2) {
        clickDayInterface = clickDayInterface2;
    }

    public static void setFinishListener(OnFinishTaskInterface viewPagerChangeInterface2) {
        viewPagerChangeInterface = viewPagerChangeInterface2;
    }

    @Override
    public int getItemCount() {

        // Fixed at 50 cells. Position 49 is reserved for the control, and every cell after the
        // month's last day up to 48 becomes a blank.
        return 50;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order, so position 49 becomes the control before the day range is tested.
        // Example with firstDayIndex 2 and 30 days: cells 0-6 are labels, 7-8 blank, 9-38 days,
        // 39-48 blank, and 49 the control.
        if (position < weekLabels.size())
            return ITEM_WEEKDAY;
        if (position < weekLabels.size() + firstDayIndex)
            return ITEM_EMPTY;
        if (position == 49)
            return ITEM_CONTROL;

        if (position < weekLabels.size() + firstDayIndex + ((ArrayList) dayItems.get(monthPosition + 240)).size())
            return ITEM_DAY;

        return ITEM_EMPTY;
    }

    /**
     * Inflates a different layout for each of the four view types; any other type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == ITEM_DAY) {
            View view = (LayoutInflater.from(activity)).inflate(ResourceIds.item_calndar_day, parent, false);
            viewHolder = new DayViewHolder(view);
        } else if (viewType == ITEM_WEEKDAY) {

            View view = LayoutInflater.from(activity).inflate(ResourceIds.grid_check_list_card, parent, false);
            viewHolder = new WeekdayViewHolder(view);

        } else if (viewType == ITEM_EMPTY) {

            View view = LayoutInflater.from(activity).inflate(ResourceIds.grid_card_empty, parent, false);
            viewHolder = new EmptyViewHolder(view);

        } else if (viewType == ITEM_CONTROL) {

            View view = (LayoutInflater.from(activity)).inflate(ResourceIds.grid_calender_control, parent, false);
            viewHolder = new ControlViewHolder(view);

        }

        return viewHolder;
    }

    /**
     * Branch order mirrors getItemViewType. Blank cells match no branch and are left as inflated.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder oException, int position) {
        if (position < weekLabels.size()) {

            WeekdayViewHolder views = (WeekdayViewHolder) oException;
            views.weekdayLabel.setText((String) weekLabels.get(position));

        } else if (position == 49) {

            ControlViewHolder views = (ControlViewHolder) oException;

            views.titleText.setText(mounthTitle);

            // The button in previousButton calls onIncrece and the one in nextButton calls
            // onDecrese. With the listener MonthPagerAdapter installs, these move the ViewPager to
            // the next and the previous page respectively.
            views.previousButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    changeMounthInterface.onIncrece();

                }
            });

            views.nextButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    changeMounthInterface.onDecrese();
                }
            });

        } else if (position < weekLabels.size() + firstDayIndex + ((ArrayList) this.dayItems.get(monthPosition + 240)).size() && position >= weekLabels.size() + firstDayIndex) {

            final DayViewHolder dayViewHolder = (DayViewHolder) oException;

            // Subtracting the labels and leading blanks from the cell position gives the day's
            // index in the month; in the example above, cell 9 maps to index 0.
            final CalendarDay day = (CalendarDay) ((ArrayList) dayItems.get(monthPosition + 240)).get(position - weekLabels.size() - firstDayIndex);

            dayViewHolder.dayLabel.setText(day.getLabel());

            boolean isFriday = day.getPersianDate().isFriday();

            // Friday takes the color resolved from color_day_today and wins over the event color.
            // Other days with an event get the selected-text color.
            if (isFriday) {
                dayViewHolder.dayLabel.setTextColor(todayTextColor);
            } else if (day.hasEvent()) {
                dayViewHolder.dayLabel.setTextColor(textColorSelected);
            } else {
                dayViewHolder.dayLabel.setTextColor(normalTextColor);
            }

            // The background depends on both flags, and an event plus a selection has its own
            // drawable. Every case sets a background, so a recycled cell never keeps an old one.
            if (day.hasEvent() && day.isSelected()) {
                dayViewHolder.dayLabel.setBackground(item_with_note_selected);
            } else if (day.hasEvent()) {
                dayViewHolder.dayLabel.setBackground(item_with_note);
            } else if (day.isSelected()) {
                dayViewHolder.dayLabel.setBackground(backgroundSelected);
            } else {
                dayViewHolder.dayLabel.setBackground(itemBackgroundColor);
            }

            dayViewHolder.containerLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // This flag decides whether only this grid or the whole pager must redraw.
                    boolean changePagerPosition = true;
                    try {

                        ArrayList temp = (ArrayList) dayItems.get(monthPosition + 240);
                        // True when the previously selected day belongs to this month. If no day
                        // was selected yet, contains gives false and the next line throws on null.
                        // The catch then sets the flag to true, so a first selection redraws only
                        // this grid.
                        changePagerPosition = temp.contains(MonthPagerAdapter.getSelectedDay());
                        MonthPagerAdapter.getSelectedDay().setSelected(false);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        changePagerPosition = true;
                    }
                    // The selection moves before any redraw so the new state is what gets bound.
                    day.setSelected(true);
                    MonthPagerAdapter.setSelectedDay(day);

                    // When the old selection sat in another month, onFinish makes the pager call
                    // notifyDataSetChanged, and its getItemPosition forces pages to be rebuilt,
                    // clearing the old mark on that page. Otherwise redrawing this grid is enough.
                    if (!changePagerPosition) {
                        viewPagerChangeInterface.onFinish();
                    } else {
                        notifyDataSetChanged();
                    }
                    // The click listener is told last, after selection and redraw are settled.
                    clickDayInterface.onClick(day);
                }
            });
        }
    }

    /**
     * Holds one day cell: the label shows the day text, color and background, and the container
     * takes the click.
     */
    public class DayViewHolder extends RecyclerView.ViewHolder {

        DCTextView dayLabel;
        RelativeLayout containerLayout;

        public DayViewHolder(View itemView) {
            super(itemView);
            containerLayout = (RelativeLayout) itemView.findViewById(IdRes.rl_day_conatainer);
            dayLabel = (DCTextView) itemView.findViewById(IdRes.tv_day_title);
        }
    }

    public class WeekdayViewHolder extends RecyclerView.ViewHolder {

        DCTextView weekdayLabel;

        public WeekdayViewHolder(View itemView) {
            super(itemView);
            weekdayLabel = (DCTextView) itemView.findViewById(IdRes.cali_card_week_day);
        }
    }

    /**
     * Control row with a title and two paging buttons. previousButton is bound to the view id
     * ib_calendar_right and nextButton to ib_calendar_left.
     */
    public class ControlViewHolder extends RecyclerView.ViewHolder {

        DCTextView titleText;
        ImageButton previousButton;
        ImageButton nextButton;

        public ControlViewHolder(View itemView) {
            super(itemView);
            titleText = (DCTextView) itemView.findViewById(IdRes.tv_calendar_month_year);
            previousButton = (ImageButton) itemView.findViewById(IdRes.ib_calendar_right);
            nextButton = (ImageButton) itemView.findViewById(IdRes.ib_calendar_left);
        }
    }

    /**
     * Blank cell with nothing to bind.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
