/*
 * Shows one year as a grid of twelve month cells with a year label and next and previous arrows,
 * and acts as the passive view for a MonthPresenter. The presenter is created with the parent
 * presenter and the year. onCreateView then attaches this fragment, finds the cells, loads the
 * background drawables and wires the clicks before it asks the presenter to draw. The presenter
 * calls back through the MainView methods with a cell position from 0 to 11, and taps on a cell or
 * an arrow go back to the presenter. The cell arrays below are indexed by that same position.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_mahaneh.calender_fragment;

import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import compat.ColorResolver;
import app.calendar.PersianDateUtils;
import app.util.PersianNumbers;
import com.valvatec.safariar.valvatec.karkard.karkard_mahaneh.KarkardMahanehPresenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import ir.valvatec.dcfontview.DCTextView;

public class MonthFragment extends Fragment implements MonthInterface.MainView {

    /**
     * Set by the second constructor or by initPresenter. It stays null for a fragment built only
     * through the empty constructor until initPresenter runs.
     */
    private MonthPresenter presenter;

    private View rootView;
    /**
     * Parallel arrays of twelve entries filled by findViews. Index i holds the label, the status
     * indicator and the clickable background of the same month cell.
     */
    private DCTextView[] dayTexts;
    private RelativeLayout[] dayLayouts;
    private RelativeLayout[] dayBackgrounds;
    private DCTextView yearText;

    private ImageButton nextButton;
    private ImageButton prevButton;

    /**
     * Loaded in loadDrawables before the presenter draws. The first three are month-cell
     * backgrounds and the last two fill the status indicator.
     */
    private Drawable currentMonthDrawable;
    private Drawable selectedMonthDrawable;
    private Drawable normalMonthDrawable;
    private Drawable saveDrawable;
    private Drawable changeDrawable;


    public MonthFragment() {
        // Required empty public constructor
    }

    /**
     * This constructor or initPresenter creates the presenter, which onCreateView dereferences.
     * Data is loaded at this point, before any view exists.
     */
    public MonthFragment(KarkardMahanehPresenter presenter, int year){
        this.presenter = new MonthPresenter();
        this.presenter.init(presenter,year);
        // The year is kept in the arguments so that a page recreated through the empty constructor
        // can rebuild its presenter in initPresenter from the same value.
        Bundle args = new Bundle();
        args.putInt("year", year);
        setArguments(args);
    }

    /**
     * Binds a page that the fragment manager restored through the empty constructor, as the
     * constructor above binds a new one.
     */
    public void initPresenter(KarkardMahanehPresenter presenter) {
        // Binds only when no presenter exists yet, so a fragment made with the full constructor
        // keeps its already loaded presenter. The arguments must hold the year that the
        // constructor put there.
        if (this.presenter == null) {
            this.presenter = new MonthPresenter();
            this.presenter.init(presenter, getArguments().getInt("year"));
        }
    }

    /**
     * The click listeners use this so that they read the presenter field when the tap happens, not
     * when the listener was created.
     */
    static MonthPresenter getPresenter(MonthFragment fragment){
        return fragment.presenter;
    }



    private void bindClickListeners() {

        for(int i = 0 ; i < dayBackgrounds.length ; i++){
            // Copied to a final local so that each listener keeps its own cell index. The
            // presenter treats position i as month number i + 1.
            final int position = i;
            dayBackgrounds[i].setOnClickListener (new android.view.View.OnClickListener() {
                @Override
                public void onClick (android.view.View view) {
                    getPresenter(MonthFragment.this).onMonthSelected(position);
                }
            });
        }

        nextButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick (android.view.View view) {
                getPresenter(MonthFragment.this).nextMonth();
            }
        });
        prevButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick (android.view.View view) {
                getPresenter(MonthFragment.this).previousMonth();
            }
        });
    }

    private void loadDrawables() {
        currentMonthDrawable = ColorResolver.getDrawable(getContext(), DrawableRes.bg_month_current);
        selectedMonthDrawable  = ColorResolver.getDrawable(getContext(), DrawableRes.bg_month_select);
        normalMonthDrawable = ColorResolver.getDrawable(getContext(), DrawableRes.bg_month_normal);
        saveDrawable = ColorResolver.getDrawable(getContext(), DrawableRes.bg_karkard_save);
        changeDrawable = ColorResolver.getDrawable(getContext(), DrawableRes.bg_karkard_change);
    }

    private void findViews() {
        View layout1 = rootView.findViewById(IdRes.month_1);
        View layout2 = rootView.findViewById(IdRes.month_2);
        View layout3 = rootView.findViewById(IdRes.month_3);
        View layout4 = rootView.findViewById(IdRes.month_4);
        View layout5 = rootView.findViewById(IdRes.month_5);
        View layout6 = rootView.findViewById(IdRes.month_6);
        View layout7 = rootView.findViewById(IdRes.month_7);
        View layout8 = rootView.findViewById(IdRes.month_8);
        View layout9 = rootView.findViewById(IdRes.month_9);
        View layout10 = rootView.findViewById(IdRes.month_10);
        View layout11 = rootView.findViewById(IdRes.month_11);
        View layout12 = rootView.findViewById(IdRes.month_12);

        // The order of this array fixes the mapping: month_1 becomes position 0 and month_12
        // becomes position 11.
        View[] days = new View[]{layout1, layout2, layout3, layout4, layout5, layout6,layout7, layout8, layout9, layout10, layout11, layout12};

        dayTexts = new DCTextView[12];
        dayLayouts = new RelativeLayout[12];
        dayBackgrounds = new RelativeLayout[12];
        
        // Each month_N view is a cell with its own month_text, karkard_state and month_background
        // children. The same child ids are therefore looked up inside each cell rather than in the
        // root.
        for (int i = 0; i < dayTexts.length; ++i) {
            dayTexts[i] = days[i].findViewById(IdRes.month_text);
            dayLayouts[i] = days[i].findViewById(IdRes.karkard_state);
            dayBackgrounds[i] = days[i].findViewById(IdRes.month_background);
        }

        yearText = rootView.findViewById(IdRes.year_text);
        nextButton = rootView.findViewById(IdRes.increase_month_button);
        prevButton = rootView.findViewById(IdRes.decrease_month_button);

        
    }
    
    @Override
    public void hideIsKarkard(int position) {
        // INVISIBLE rather than GONE keeps the indicator's space, so the cell layout does not
        // shift between states.
        dayLayouts[position].setVisibility(View.INVISIBLE);
    }

    @Override
    public void setBackgroundCurrentMonth(int position) {
        dayBackgrounds[position].setBackground(currentMonthDrawable);
    }

    @Override
    public void setBackgroundMonthNormal(int position) {
        dayBackgrounds[position].setBackground(normalMonthDrawable);
    }

    @Override
    public void setBackgroundMonthSelect(int position) {
        dayBackgrounds[position].setBackground(selectedMonthDrawable);
    }

    @Override
    public void setTextMonth(int position,int month ) {
        // The presenter passes position + 1 as month, so position 0 gets the name for month 1.
        dayTexts[position].setText(PersianDateUtils.getMonthName(month,getContext()));
    }

    @Override
    public void setYearName(int year) {
        // Renders the year number with Persian digits.
        yearText.setText(PersianNumbers.toPersianDigits(year));
    }

    @Override
    public void showIsChangeKarkard(int position) {
        // Made visible first because hideIsKarkard may have hidden it the last time the cell was
        // drawn.
        dayLayouts[position].setVisibility(View.VISIBLE);
        dayLayouts[position].setBackground(changeDrawable);
    }

    @Override
    public void showIsSaveKarkard(int position) {
        dayLayouts[position].setVisibility(View.VISIBLE);
        dayLayouts[position].setBackground(saveDrawable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(ResourceIds.fragment_month_mahaneh, container, false);
        // attachView, findViews and loadDrawables must all run before showCalendar, because
        // drawing calls back into the cell arrays and drawables set here. bindClickListeners needs
        // the views that findViews found.
        presenter.attachView(this);
        findViews();
        loadDrawables();
        bindClickListeners();
        presenter.showCalendar();
        return rootView;
    }
}
