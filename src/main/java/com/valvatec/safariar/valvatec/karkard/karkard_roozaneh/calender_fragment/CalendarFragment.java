/*
 * Shows one month as a grid of 42 day cells and passes taps to a CalendarPresenter, which decides
 * each cell's text, colour, background and marker through the MonthInterface.MainView callbacks
 * implemented here. A page is made either with a presenter and month offset, or empty by the
 * fragment manager and then bound through initPresenter. onCreateView inflates the layout, finds
 * the cells, loads colours and drawables and wires the listeners. Only then does it ask the
 * presenter to bind the month, because every callback writes into the arrays and fields those
 * steps fill.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_roozaneh.calender_fragment;

import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.calendar2.PersianDateFormatter;
import app.util.PersianNumbers;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.valvatec.safariar.valvatec.karkard.karkard_roozaneh.KarkardRoozanehPresenter;

import ir.valvatec.dcfontview.DCTextView;

import compat.ColorResolver;

public class CalendarFragment extends Fragment implements MonthInterface.MainView {

    private View rootView;
    private CalendarPresenter presenter;
    /**
     * Indexed by cell 0 to 41, taken from IdRes.day_0 to day_41; the three arrays below share this
     * index, and so do the pos arguments the presenter passes.
     */
    private View[] dayViews;
    private DCTextView[] dayTexts;
    /**
     * Per-cell marker whose visibility and background show the day's karkard state, either save or
     * change.
     */
    private RelativeLayout[] dayKarkardLayouts;
    /**
     * Per-cell clickable area: its background shows normal, today or selected, and it carries that
     * cell's click and long-click listeners.
     */
    private RelativeLayout[] dayBackgroundLayouts;
    private LinearLayout row6Layout;
    private DCTextView monthNameText;
    private ImageButton nextMonthButton;
    private ImageButton previousMonthButton;
    private View dashView;
    /**
     * Loaded once per view creation and set on each cell that needs them.
     */
    private Drawable todayBackground;
    private Drawable selectBackground;

    private Drawable normalBackground;
    private Drawable saveKarkardBackground;
    private Drawable changeKarkardBackground;
    /**
     * Resolved colour values, not resource ids, so they go straight into setTextColor.
     */
    private int holidayTextColor;
    private int normalTextColor;

    /**
     * Used when the fragment manager re-creates the page; the presenter stays null until
     * initPresenter runs, and onCreateView needs it.
     */
    public CalendarFragment(){}

    /**
     * Builds the presenter at once, which loads the month's data right away, and stores the month
     * offset in the arguments so a re-created page can rebuild the presenter in initPresenter.
     */
    public CalendarFragment(KarkardRoozanehPresenter karkardSingletonPresenter,int month) {
        presenter = new CalendarPresenter();
        presenter.init(karkardSingletonPresenter,month);
        Bundle args = new Bundle();
        args.putInt("month", month);
        setArguments(args);
    }

    /**
     * Binds a page that the fragment manager restored through the empty constructor, as the
     * constructor above binds a new one.
     */
    public void initPresenter(KarkardRoozanehPresenter karkardSingletonPresenter) {
        // Does nothing if a presenter already exists, so a page built by the other constructor
        // keeps its own.
        if (presenter == null) {
            presenter = new CalendarPresenter();
            presenter.init(karkardSingletonPresenter, getArguments().getInt("month"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIds.fragment_month, container, false);
        // The view must be attached before bindMonth, which draws entirely through it.
        presenter.setView(this);

        findViews();
        loadColorsAndBackgrounds();
        setClickListeners();
        // Runs last, since its callbacks write into the cell arrays and drawables filled by the
        // calls above.
        presenter.bindMonth();

        return rootView;
    }

    private void setClickListeners() {
        for (int i = 0; i < dayBackgroundLayouts.length; i++) {
            // Copied into a final local so each listener keeps its own cell index.
            final int position = i;
            dayBackgroundLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The presenter turns the cell index into a day of the month.
                    presenter.selectDay(position);
                }
            });
            dayBackgroundLayouts[i].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    presenter.onDayLongClick(position);
                    // Returning false leaves the press unconsumed, so Android also delivers a
                    // click on release and the day gets selected as well.
                    return false;
                }
            });
        }
        // Both buttons only notify the presenter; this page does not rebind its grid here.
        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.nextMonth();
            }
        });

        previousMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.previousMonth();
            }
        });
    }

    private void loadColorsAndBackgrounds() {
        // Resolved against the current context, so this must run while the fragment is attached,
        // as it does inside onCreateView.
        todayBackground = ColorResolver.getDrawable(getContext(), DrawableRes.bg_day_today);
        selectBackground = ColorResolver.getDrawable(getContext(), DrawableRes.bg_day_select);
        normalBackground = ColorResolver.getDrawable(getContext(), DrawableRes.bg_day_normal);
        normalTextColor = ColorResolver.getColor(getContext(), ColorRes.text_day_normal);
        holidayTextColor = ColorResolver.getColor(getContext(), ColorRes.text_day_holiday);
        saveKarkardBackground = ColorResolver.getDrawable(getContext(), DrawableRes.bg_karkard_save);
        changeKarkardBackground = ColorResolver.getDrawable(getContext(), DrawableRes.bg_karkard_change);
    }

    private void findViews() {

        // Initialize arrays
        dayViews = new View[42];
        // All 42 cells must be found, because the presenter's bindDays loop touches every index
        // from 0 to 41.
        dayViews[0] = rootView.findViewById(IdRes.day_0);
        dayViews[1] = rootView.findViewById(IdRes.day_1);
        dayViews[2] = rootView.findViewById(IdRes.day_2);
        dayViews[3] = rootView.findViewById(IdRes.day_3);
        dayViews[4] = rootView.findViewById(IdRes.day_4);
        dayViews[5] = rootView.findViewById(IdRes.day_5);
        dayViews[6] = rootView.findViewById(IdRes.day_6);
        dayViews[7] = rootView.findViewById(IdRes.day_7);
        dayViews[8] = rootView.findViewById(IdRes.day_8);
        dayViews[9] = rootView.findViewById(IdRes.day_9);
        dayViews[10] = rootView.findViewById(IdRes.day_10);
        dayViews[11] = rootView.findViewById(IdRes.day_11);
        dayViews[12] = rootView.findViewById(IdRes.day_12);
        dayViews[13] = rootView.findViewById(IdRes.day_13);
        dayViews[14] = rootView.findViewById(IdRes.day_14);
        dayViews[15] = rootView.findViewById(IdRes.day_15);
        dayViews[16] = rootView.findViewById(IdRes.day_16);
        dayViews[17] = rootView.findViewById(IdRes.day_17);
        dayViews[18] = rootView.findViewById(IdRes.day_18);
        dayViews[19] = rootView.findViewById(IdRes.day_19);
        dayViews[20] = rootView.findViewById(IdRes.day_20);
        dayViews[21] = rootView.findViewById(IdRes.day_21);
        dayViews[22] = rootView.findViewById(IdRes.day_22);
        dayViews[23] = rootView.findViewById(IdRes.day_23);
        dayViews[24] = rootView.findViewById(IdRes.day_24);
        dayViews[25] = rootView.findViewById(IdRes.day_25);
        dayViews[26] = rootView.findViewById(IdRes.day_26);
        dayViews[27] = rootView.findViewById(IdRes.day_27);
        dayViews[28] = rootView.findViewById(IdRes.day_28);
        dayViews[29] = rootView.findViewById(IdRes.day_29);
        dayViews[30] = rootView.findViewById(IdRes.day_30);
        dayViews[31] = rootView.findViewById(IdRes.day_31);
        dayViews[32] = rootView.findViewById(IdRes.day_32);
        dayViews[33] = rootView.findViewById(IdRes.day_33);
        dayViews[34] = rootView.findViewById(IdRes.day_34);
        dayViews[35] = rootView.findViewById(IdRes.day_35);
        dayViews[36] = rootView.findViewById(IdRes.day_36);
        dayViews[37] = rootView.findViewById(IdRes.day_37);
        dayViews[38] = rootView.findViewById(IdRes.day_38);
        dayViews[39] = rootView.findViewById(IdRes.day_39);
        dayViews[40] = rootView.findViewById(IdRes.day_40);
        dayViews[41] = rootView.findViewById(IdRes.day_41);

        dayTexts = new DCTextView[42];
        dayKarkardLayouts = new RelativeLayout[42];
        dayBackgroundLayouts = new RelativeLayout[42];

        // Every cell layout holds the same child ids, so the children are looked up inside that
        // cell rather than in rootView.
        for (int i = 0; i < dayTexts.length; i++) {
            dayTexts[i] = dayViews[i].findViewById(IdRes.day_text);
            dayKarkardLayouts[i] = dayViews[i].findViewById(IdRes.day_karkard_indicator);
            dayBackgroundLayouts[i] = dayViews[i].findViewById(IdRes.day_background);
        }

        // The sixth row and its separator are shown or hidden by the presenter, depending on
        // whether the month reaches cell 35.
        row6Layout = rootView.findViewById(IdRes.row_6);
        dashView = rootView.findViewById(IdRes.dash_6);
        monthNameText = rootView.findViewById(IdRes.month_name);
        nextMonthButton = rootView.findViewById(IdRes.next_month_button);
        previousMonthButton = rootView.findViewById(IdRes.previous_month_button);
    }

    @Override
    public void setMonthName(int year, int month) {
        // The month number is the one the presenter reads from the first day's date; the year is
        // turned into Persian digits before it is joined after the name.
        monthNameText.setText(PersianDateFormatter.getMonthName(getContext(),month) + " " + PersianNumbers.toPersianDigits(year));
    }

    @Override
    public void setTextNormal(int pos, String text) {
        // Colour and text are set together, so a cell moving between normal and holiday never
        // keeps the other colour.
        dayTexts[pos].setTextColor(normalTextColor);
        dayTexts[pos].setText(text);
    }

    @Override
    public void setTextHoliday(int pos, String text) {
        dayTexts[pos].setTextColor(holidayTextColor);
        dayTexts[pos].setText(text);
    }

    @Override
    public void setBackgroundDayNormal(int pos) {
        // The presenter calls exactly one of the three background setters for each shown day, so
        // each call replaces whatever background the cell had.
        dayBackgroundLayouts[pos].setBackground(normalBackground);
    }

    @Override
    public void setBackgroundDaySelect(int pos) {
        dayBackgroundLayouts[pos].setBackground(selectBackground);
    }

    @Override
    public void setBackgroundDayToday(int pos) {
        dayBackgroundLayouts[pos].setBackground(todayBackground);
    }

    @Override
    public void hideIsKarkard(int pos) {
        // INVISIBLE, not GONE, keeps the marker's space so the day's layout does not shift.
        dayKarkardLayouts[pos].setVisibility(View.INVISIBLE);
    }

    @Override
    public void showIsChangeKarkard(int pos) {
        // Made visible first, since hideIsKarkard may have hidden it earlier.
        dayKarkardLayouts[pos].setVisibility(View.VISIBLE);
        dayKarkardLayouts[pos].setBackground(changeKarkardBackground);
    }

    @Override
    public void showIsSaveKarkard(int pos) {
        dayKarkardLayouts[pos].setVisibility(View.VISIBLE);
        dayKarkardLayouts[pos].setBackground(saveKarkardBackground);
    }

    @Override
    public void visibleLayout(int pos) {
        // Cells outside the month are INVISIBLE rather than GONE, so they keep their slot and the
        // days stay in their weekday columns.
        dayViews[pos].setVisibility(View.VISIBLE);
    }

    @Override
    public void invisibleLayout(int pos) {
        dayViews[pos].setVisibility(View.INVISIBLE);
    }

    @Override
    public void showRow6() {
        row6Layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRow6() {
        // GONE removes the sixth row from layout, so a month that fits in five rows takes less
        // height.
        row6Layout.setVisibility(View.GONE);
    }

    @Override
    public void showDash6() {
        dashView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDash6() {
        // The separator before row six is hidden together with the row.
        dashView.setVisibility(View.GONE);
    }
}
