/*
 * Lays out a chart of up to four bars, with a four-step positive axis and an optional negative
 * axis row. The constructor looks up a fixed set of label and container views and reads three
 * pixel dimensions. setItems then stores the list, computes the axis range and labels in
 * setupAxis, and positions each bar's labels in bindBars. Vertical positions come from splitting
 * chartHeight into barUnit-tall rows separated by equal gaps: five rows without the negative row,
 * six with it. setupAxis writes minValue and axisStep, and the margin methods read them, so it
 * must run before any bar is bound.
 */
package com.valvatec.safariar.valvatec.main.home;

import resources.DimenRes;
import app.resources.IdRes;

import app.util.PersianNumbers;

import chart.ChartItem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ir.valvatec.dcfontview.DCTextView;

import java.util.List;

class BarChartHelper {

    private DCTextView[] axisLabels;
    private DCTextView negativeLabel;
    private RelativeLayout[] barContainers;
    private DCTextView[] barValueLabels;
    private DCTextView[] barNameLabels;

    private View rootView;
    private Context context;
    /**
     * Elements are cast to ChartItem, so any other element type throws ClassCastException, and
     * only the first four are drawn because every view array has four slots.
     */
    private List items;
    private int chartHeight;
    private int barUnit;
    private int labelOffset;
    /**
     * After setupAxis, minValue is zero or a negative multiple of 1000, maxValue is a positive
     * multiple of 1000, and axisStep is exactly maxValue / 4.
     */
    private long axisStep;
    private long minValue;
    private long maxValue;
    private LinearLayout negativeLabelContainer;

    BarChartHelper(Context context, View view) {
        this.context = context;
        rootView = view;
        findViews();
        loadDimensions();
    }

    /**
     * The name label is positioned for every value, but a zero value hides the value label, so its
     * margins are computed only for nonzero values.
     */
    private void bindBar(int index) {
        ChartItem item = (ChartItem) items.get(index);
        barNameLabels[index].setText(item.getLabel());
        placeValueLabel(index, item.getValue());
        if (item.getValue() == 0) {
            barValueLabels[index].setVisibility(View.GONE);
        } else {
            barValueLabels[index].setVisibility(View.VISIBLE);
            int bottomMargin = computeBottomMargin(item.getValue());
            int topMargin = computeTopMargin(item.getValue());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) barValueLabels[index].getLayoutParams();
            params.setMargins(0, topMargin, 0, bottomMargin);
            barValueLabels[index].setLayoutParams(params);
        }
    }

    /**
     * With chartHeight 600 and barUnit 60, a positive value gives 60 + 48 + 30 = 138 when the
     * negative row is shown and 60 + 30 = 90 otherwise.
     */
    private int computeBottomMargin(long value) {
        if (value > 0) {
            if (minValue != 0) {
                int minTopMargin = barUnit + (chartHeight - (barUnit * 6)) / 5;
                return (barUnit / 2) + minTopMargin;
            } else {
                int minTopMargin = (chartHeight - (barUnit * 5)) / 5;
                return (barUnit / 2) + minTopMargin;
            }
        } else {
            // Only negative values arrive here, so minValue is negative and the ratio lies in (0,
            // 1]. For example, a band of 90 with value -500 and minValue -1000 gives 45 + 30 = 75.
            int minTopMargin = (chartHeight - (barUnit * 5)) / 5;
            minTopMargin += (barUnit / 2);
            double division = (double) ((value * -1)) / (double) (minValue * -1);
            return (int) ((1.0d - division) * minTopMargin) + (barUnit / 2);
        }
    }

    /**
     * Moves the bar's name label, not its value label. It removes the opposite alignment rule
     * before adding the new one, so top and bottom alignment are never both active. A value of
     * exactly zero takes the top-aligned branch.
     */
    private void placeValueLabel(int index, long value) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) barNameLabels[index].getLayoutParams();
        if (value >= 0) {
            if (minValue != 0) {
                try {
                    // Here the gap reserves a sixth barUnit. For chartHeight 600 and barUnit 60
                    // the margin is 300 + 4 * 48 = 492, minus labelOffset.
                    int topMargin = (chartHeight - (barUnit * 6)) / 5;
                    params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.setMargins(0, ((barUnit * 5) + topMargin * 4) - labelOffset, 0, 0);
                    barNameLabels[index].setLayoutParams(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // For the same sizes the gap without the negative row is (600 - 300) / 5 = 60,
                    // giving 540 minus labelOffset.
                    int topMargin = (chartHeight - (barUnit * 5)) / 5;
                    params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.setMargins(0, ((barUnit * 5) + topMargin * 4) - labelOffset, 0, 0);
                    barNameLabels[index].setLayoutParams(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                int bottomMargin = (chartHeight - (barUnit * 6)) / 5;
                params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.setMargins(0, 0, 0, ((barUnit * 2) + bottomMargin) - labelOffset);
                barNameLabels[index].setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int computeTopMargin(long value) {
        if (value > 0) {
            if (minValue != 0) {
                int barSpace = (chartHeight - (barUnit * 6)) / 5;
                // find the first axis step that covers the value
                for (int i = 1; i <= 4; i++) {
                    if (axisStep * i >= value) {
                        // For chartHeight 600, barUnit 60, no negative row, axisStep 1000 and
                        // value 1500: i = 2, minTopMargin = 2 * 120 + 30 = 270, maxTopMargin = 120
                        // + 60 + 30 = 210, and the unfilled fraction 0.25 adds 52, giving 322.
                        int minTopMargin = (4 - i) * (barSpace + barUnit) + (barUnit / 2);
                        int maxTopMargin = (barSpace * i) + ((i - 1) * barUnit) + (barUnit / 2);
                        double division = (double) value / (double) (axisStep * i);
                        return minTopMargin + ((int) ((1.0d - division) * maxTopMargin));
                    }
                }
                // This is reached only if value exceeds 4 * axisStep, which cannot happen for list
                // values because maxValue is rounded up from the largest one.
                return 0;
            } else {
                int barSpace = (chartHeight - (barUnit * 5)) / 5;
                for (int i = 1; i <= 4; i++) {
                    if (axisStep * i >= value) {
                        int minTopMargin = (4 - i) * (barSpace + barUnit) + (barUnit / 2);
                        int maxTopMargin = (barSpace * i) + ((i - 1) * barUnit) + (barUnit / 2);
                        double division = (double) value / (double) (axisStep * i);
                        return minTopMargin + ((int) ((1.0d - division) * maxTopMargin));
                    }
                }
                return 0;
            }
        } else {
            // Negative values get a fixed margin, for example 600 - 48 - 60 - 30 = 462 for
            // chartHeight 600 and barUnit 60.
            int value1 = (chartHeight - (barUnit * 6)) / 5;
            return chartHeight - value1 - barUnit - (barUnit / 2);
        }
    }

    private void setupAxis() {
        // Starting at zero keeps zero inside the range: an all-positive list leaves minValue at 0,
        // and an all-negative list leaves maxValue at 0.
        minValue = 0L;
        maxValue = 0L;
        axisStep = 0L;
        for (ChartItem data : (List<ChartItem>) items) {
            minValue = Math.min(minValue, data.getValue());
            maxValue = Math.max(maxValue, data.getValue());
        }
        // round the range outwards to whole thousands
        if (minValue % 1000 != 0) {
            // Integer division truncates toward zero, so -1500 becomes -2000 and -500 becomes
            // -1000, while 3200 becomes 4000 on the positive side.
            minValue = (minValue / 1000 * 1000) - 1000;
        }
        if (maxValue % 1000 != 0) {
            maxValue = (maxValue / 1000 * 1000) + 1000;
        }
        // A list with no positive value still gets a 0 to 1000 positive axis with step 250.
        if (maxValue == 0) {
            maxValue = 1000;
        }
        // Every multiple of 1000 divides by 4 exactly, so maxValue 4000 gives step 1000 and labels
        // 4000, 3000, 2000 and 1000 from axisLabels[0] down.
        axisStep = maxValue / 4;
        for (int i = 0; i < axisLabels.length; i++) {
            axisLabels[i].setText(PersianNumbers.formatWithSeparators((4 - i) * axisStep));
        }

        if (minValue != 0) {
            negativeLabelContainer.setVisibility(View.VISIBLE);
            // The negative row shows the rounded minimum, formatted from its absolute value with a
            // minus sign prefixed.
            negativeLabel.setText("-" + PersianNumbers.formatWithSeparators(minValue * -1));
        } else {
            negativeLabelContainer.setVisibility(View.GONE);
        }
    }

    /**
     * An empty list hides all four containers, and elements past the fourth are never shown.
     */
    private void bindBars() {
        for (int i = 0; i < barContainers.length; i++) {
            if (i < items.size()) {
                barContainers[i].setVisibility(View.VISIBLE);
                bindBar(i);
            } else {
                barContainers[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * getDimension returns pixels as a float, and each value is truncated to whole pixels for the
     * integer layout arithmetic.
     */
    private void loadDimensions() {
        chartHeight = (int) context.getResources().getDimension(DimenRes.chartHeight);
        barUnit = (int) context.getResources().getDimension(DimenRes.barUnit);
        labelOffset = (int) context.getResources().getDimension(DimenRes.labelOffset);
    }

    private void findViews() {
        negativeLabelContainer = (LinearLayout) rootView.findViewById(IdRes.negativeAxisLayout);
        // Filled from the highest label down, so index 0 receives the largest value, 4 * axisStep.
        axisLabels = new DCTextView[4];
        axisLabels[0] = (DCTextView) rootView.findViewById(IdRes.axisLabel4);
        axisLabels[1] = (DCTextView) rootView.findViewById(IdRes.axisLabel3);
        axisLabels[2] = (DCTextView) rootView.findViewById(IdRes.axisLabel2);
        axisLabels[3] = (DCTextView) rootView.findViewById(IdRes.axisLabel1);

        negativeLabel = (DCTextView) rootView.findViewById(IdRes.axisLabelNegative);

        barContainers = new RelativeLayout[4];
        barContainers[0] = (RelativeLayout) rootView.findViewById(IdRes.barContainer1);
        barContainers[1] = (RelativeLayout) rootView.findViewById(IdRes.barContainer2);
        barContainers[2] = (RelativeLayout) rootView.findViewById(IdRes.barContainer3);
        barContainers[3] = (RelativeLayout) rootView.findViewById(IdRes.barContainer4);

        barValueLabels = new DCTextView[4];
        barValueLabels[0] = (DCTextView) rootView.findViewById(IdRes.barValue1);
        barValueLabels[1] = (DCTextView) rootView.findViewById(IdRes.barValue2);
        barValueLabels[2] = (DCTextView) rootView.findViewById(IdRes.barValue3);
        barValueLabels[3] = (DCTextView) rootView.findViewById(IdRes.barValue4);

        barNameLabels = new DCTextView[4];
        barNameLabels[0] = (DCTextView) rootView.findViewById(IdRes.barName1);
        barNameLabels[1] = (DCTextView) rootView.findViewById(IdRes.barName2);
        barNameLabels[2] = (DCTextView) rootView.findViewById(IdRes.barName3);
        barNameLabels[3] = (DCTextView) rootView.findViewById(IdRes.barName4);
    }

    /**
     * Each call rebuilds the axis and bars on the same views, overwriting the previous rules and
     * margins.
     */
    void setItems(List data) {
        items = data;
        setupAxis();
        bindBars();
    }
}
