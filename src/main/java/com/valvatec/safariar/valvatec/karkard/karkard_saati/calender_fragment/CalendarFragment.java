/*
 * Shows one month as a grid of 42 day cells with a month title and previous and next buttons,
 * acting as the passive view that a CalendarPresenter drives through MonthInterface.MainView. The
 * presenter is created and loaded in the constructor, or later in initPresenter for a page rebuilt
 * by the fragment manager, and the month index is kept in the arguments for that case.
 * onCreateView inflates the layout, hands itself to the presenter, caches the cell views and
 * drawables, wires clicks back to the presenter and then asks it to render. Each view method
 * addresses a cell by its grid index, from 0 to 41.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_saati.calender_fragment;

import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.calendar2.PersianDateFormatter;
import app.util.PersianNumbers;
import compat.ColorResolver;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.valvatec.safariar.valvatec.karkard.karkard_saati.KarkardSaatiPresenter;

import ir.valvatec.dcfontview.DCTextView;

public class CalendarFragment extends Fragment implements MonthInterface.MainView {

    /**
     * These drawables and colours are read in loadDrawables each time the view is created and
     * shared by all cells, so they must be loaded before render runs.
     */
    private Drawable todayBackground;
    private Drawable selectedBackground;
    private Drawable normalBackground;
    private Drawable changeBackground;

    /**
     * Holds the month data and selection; it stays null on a page built by the empty constructor
     * until initPresenter runs.
     */
    private CalendarPresenter presenter;
    private View rootView;
    /**
     * The cell arrays are parallel: index i in each refers to the same grid cell, with dayLayouts
     * holding the cell roots and the other three holding children found inside them.
     */
    private DCTextView[] dayTexts;
    private RelativeLayout[] dayRelativeLayouts;
    private LinearLayout[] dayLinearLayouts;
    private View[] dayLayouts;
    /**
     * dashView and row6Layout belong to the sixth grid row, which the presenter hides when the
     * month fits in five rows.
     */
    private View dashView;
    private LinearLayout row6Layout;
    private ImageButton previousButton;
    private ImageButton nextButton;
    private DCTextView monthNameText;
    private int normalTextColor;
    private int holidayTextColor;
    private Drawable saveBackground;

    /**
     * Used when the fragment manager rebuilds the page; such an instance has no presenter until
     * initPresenter is called.
     */
    public CalendarFragment() {
    }

    /**
     * Runs the presenter's init at once, which pulls this month's days, statuses and selection
     * from the controller, so that data is taken here rather than when the view is drawn. The
     * month index also goes into the arguments so initPresenter can rebuild the presenter after a
     * restore.
     */
    public CalendarFragment(KarkardSaatiPresenter karkardController, int monthIndex) {
        presenter = new CalendarPresenter();
        presenter.init(karkardController,monthIndex);
        Bundle args = new Bundle();
        args.putInt("month_index", monthIndex);
        setArguments(args);
    }

    /**
     * Binds a page that the fragment manager restored through the empty constructor, as the
     * constructor above binds a new one.
     */
    public void initPresenter(KarkardSaatiPresenter karkardController) {
        // The null check leaves a presenter made by the other constructor untouched, so calling
        // this on a page that already has one changes nothing.
        if (presenter == null) {
            presenter = new CalendarPresenter();
            presenter.init(karkardController, getArguments().getInt("month_index"));
        }
    }

    private void setListeners() {

        for (int i = 0; i < dayLinearLayouts.length; i++) {
            // A per-iteration copy the anonymous listener can capture, so each cell reports its
            // own grid index to selectDay.
            int j = i;
            dayLinearLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.selectDay(j);
                }
            });
        }

        // Month stepping is not done here: the presenter forwards the request to its shared
        // listener, which must already be set.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.requestNextMonth();
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.requestPreviousMonth();
            }
        });

    }

    private void loadDrawables() {

        // Resolved through the fragment's context, so this needs the fragment attached, as it is
        // inside onCreateView.
        todayBackground = ColorResolver.getDrawable(getContext(), DrawableRes.bgDayToday);
        selectedBackground = ColorResolver.getDrawable(getContext(), DrawableRes.bgDaySelect);
        normalBackground = ColorResolver.getDrawable(getContext(),DrawableRes.bgDayNormal);
        normalTextColor= ColorResolver.getColor(getContext(), ColorRes.textNormal);
        holidayTextColor= ColorResolver.getColor(getContext(), ColorRes.textHoliday);
        saveBackground = ColorResolver.getDrawable(getContext(), DrawableRes.bgKarkardSave);
        changeBackground = ColorResolver.getDrawable(getContext(),DrawableRes.bgPrileTor);

    }

    private void findViews() {
        // The fixed size of 42 is six rows of seven, the range of every position the presenter
        // passes.
        dayLayouts = new View[42];
        dayLayouts[0] = rootView.findViewById(IdRes.dayCell0);
        dayLayouts[1] = rootView.findViewById(IdRes.dayCell1);
        dayLayouts[2] = rootView.findViewById(IdRes.dayCell2);
        dayLayouts[3] = rootView.findViewById(IdRes.dayCell3);
        dayLayouts[4] = rootView.findViewById(IdRes.dayCell4);
        dayLayouts[5] = rootView.findViewById(IdRes.dayCell5);
        dayLayouts[6] = rootView.findViewById(IdRes.dayCell6);
        dayLayouts[7] = rootView.findViewById(IdRes.dayCell7);
        dayLayouts[8] = rootView.findViewById(IdRes.dayCell8);
        dayLayouts[9] = rootView.findViewById(IdRes.dayCell9);
        dayLayouts[10] = rootView.findViewById(IdRes.dayCell10);
        dayLayouts[11] = rootView.findViewById(IdRes.dayCell11);
        dayLayouts[12] = rootView.findViewById(IdRes.dayCell12);
        dayLayouts[13] = rootView.findViewById(IdRes.dayCell13);
        dayLayouts[14] = rootView.findViewById(IdRes.dayCell14);
        dayLayouts[15] = rootView.findViewById(IdRes.dayCell15);
        dayLayouts[16] = rootView.findViewById(IdRes.dayCell16);
        dayLayouts[17] = rootView.findViewById(IdRes.dayCell17);
        dayLayouts[18] = rootView.findViewById(IdRes.dayCell18);
        dayLayouts[19] = rootView.findViewById(IdRes.dayCell19);
        dayLayouts[20] = rootView.findViewById(IdRes.dayCell20);
        dayLayouts[21] = rootView.findViewById(IdRes.dayCell21);
        dayLayouts[22] = rootView.findViewById(IdRes.dayCell22);
        dayLayouts[23] = rootView.findViewById(IdRes.dayCell23);
        dayLayouts[24] = rootView.findViewById(IdRes.dayCell24);
        dayLayouts[25] = rootView.findViewById(IdRes.dayCell25);
        dayLayouts[26] = rootView.findViewById(IdRes.dayCell26);
        dayLayouts[27] = rootView.findViewById(IdRes.dayCell27);
        dayLayouts[28] = rootView.findViewById(IdRes.dayCell28);
        dayLayouts[29] = rootView.findViewById(IdRes.dayCell29);
        dayLayouts[30] = rootView.findViewById(IdRes.dayCell30);
        dayLayouts[31] = rootView.findViewById(IdRes.dayCell31);
        dayLayouts[32] = rootView.findViewById(IdRes.dayCell32);
        dayLayouts[33] = rootView.findViewById(IdRes.dayCell33);
        dayLayouts[34] = rootView.findViewById(IdRes.dayCell34);
        dayLayouts[35] = rootView.findViewById(IdRes.dayCell35);
        dayLayouts[36] = rootView.findViewById(IdRes.dayCell36);
        dayLayouts[37] = rootView.findViewById(IdRes.dayCell37);
        dayLayouts[38] = rootView.findViewById(IdRes.dayCell38);
        dayLayouts[39] = rootView.findViewById(IdRes.dayCell39);
        dayLayouts[40] = rootView.findViewById(IdRes.dayCell40);
        dayLayouts[41] = rootView.findViewById(IdRes.dayCell41);

        dayTexts = new DCTextView[42];
        dayRelativeLayouts = new RelativeLayout[42];
        dayLinearLayouts = new LinearLayout[42];

        // The sub-views share the ids dayText, karkardMark and dayLayout in every cell, so they
        // are looked up within each cell root rather than in rootView.
        for (int i = 0; i < dayTexts.length; i++) {
            dayTexts[i] = (DCTextView) dayLayouts[i].findViewById(IdRes.dayText);
            dayRelativeLayouts[i] = (RelativeLayout) dayLayouts[i].findViewById(IdRes.karkardMark);
            dayLinearLayouts[i] = (LinearLayout) dayLayouts[i].findViewById(IdRes.dayLayout);
        }

        row6Layout = (LinearLayout) rootView.findViewById(IdRes.row6);
        dashView = rootView.findViewById(IdRes.dash6);
        monthNameText = (DCTextView) rootView.findViewById(IdRes.monthName);
        nextButton = (ImageButton) rootView.findViewById(IdRes.nextMonth);
        previousButton = (ImageButton) rootView.findViewById(IdRes.previousMonth);

    }

    @Override
    public void setTextHoliday(int position, String text) {
        // The colour is set along with the text on every call, so a cell never keeps the colour
        // from an earlier render.
        dayTexts[position].setTextColor(holidayTextColor);
        dayTexts[position].setText(text);
    }

    @Override
    public void setTextNormal(int position, String text) {
        dayTexts[position].setTextColor(normalTextColor);
        dayTexts[position].setText(text);
    }

    @Override
    public void hideDash6() {
        dashView.setVisibility(View.GONE);
    }

    @Override
    public void showDash6() {
        dashView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRow6() {
        row6Layout.setVisibility(View.GONE);
    }

    @Override
    public void showRow6() {
        row6Layout.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideIsKarkard(int position) {
        // INVISIBLE rather than GONE keeps the mark's space in the cell layout.
        dayRelativeLayouts[position].setVisibility(View.INVISIBLE);
    }

    @Override
    public void showIsSaveKarkard(int position) {
        dayRelativeLayouts[position].setVisibility(View.VISIBLE);
        dayRelativeLayouts[position].setBackground(saveBackground);
    }

    @Override
    public void showIsChangeKarkard(int position) {
        dayRelativeLayouts[position].setVisibility(View.VISIBLE);
        dayRelativeLayouts[position].setBackground(changeBackground);
    }

    @Override
    public void invisibleLayout(int position) {
        // Out-of-month cells are made INVISIBLE, not GONE, so they keep their space in the grid.
        dayLayouts[position].setVisibility(View.INVISIBLE);
    }

    @Override
    public void visibleLayout(int position) {
        dayLayouts[position].setVisibility(View.VISIBLE);
    }

    @Override
    public void setBackgroundDayNormal(int position) {
        // Backgrounds go on the inner layout, the same view that receives clicks in setListeners.
        dayLinearLayouts[position].setBackground(normalBackground);
    }

    @Override
    public void setBackgroundDaySelect(int position) {
        dayLinearLayouts[position].setBackground(selectedBackground);
    }

    @Override
    public void setBackgroundDayToday(int position) {
        dayLinearLayouts[position].setBackground(todayBackground);
    }

    @Override
    public void setMonthName(int year, int month) {
        // The month name comes from the formatter, and the year is converted to Persian digits,
        // joined by one space.
        monthNameText.setText(PersianDateFormatter.getMonthName(getContext(), month) + " " + PersianNumbers.toPersianDigits(year));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(ResourceIds.fragmentMonth, container, false);
        // Order matters: findViews and loadDrawables fill the arrays and drawables that the view
        // methods use, and render runs last, since calling it earlier would touch unset arrays. A
        // restored page needs initPresenter before this point, because presenter is used here.
        presenter.attachView(this);
        findViews();
        loadDrawables();
        setListeners();
        presenter.render();
        return rootView;
    }

}
