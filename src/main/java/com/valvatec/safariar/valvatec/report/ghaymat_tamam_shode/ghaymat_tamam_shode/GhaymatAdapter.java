/*
 * RecyclerView adapter that lists ReportItem rows for GhaymatTamamshodeActivity, showing a title,
 * a signed amount coloured by sign, and an optional detail line. The activity supplies rows
 * through setData together with the ReportTab the rows belong to. A tap or the review option
 * builds a route one level deeper by copying the activity's route type and id arrays and appending
 * that tab's code and the row id. It then launches either another GhaymatTamamshodeActivity or
 * MororeGhaymatTamamShodeActivity for result. Mode 3 turns taps into direct review and disables
 * the long-press menu.
 */
package com.valvatec.safariar.valvatec.report.ghaymat_tamam_shode.ghaymat_tamam_shode;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import app.util.PersianNumbers;

import context.OptionItem;
import context.ReportItem;

import app.ui.choice.ChoiceDialog;

import report.ReportTab;

import compat.ColorResolver;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.report.ghaymat_tamam_shode.moror_ghaymat_tamam_shode.MororeGhaymatTamamShodeActivity;

import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.List;

public class GhaymatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Resolved once in the constructor so binding does not resolve colours per row.
     */
    private int positiveColor, negativeColor;
    /**
     * Value 3 makes taps open the review screen and suppresses the long-press menu.
     */
    private int mode;
    /**
     * Menu labels; a label's index is the option index, and only index 0 (review) has an action.
     */
    private ArrayList optionList = new ArrayList();
    /**
     * Tab of the current rows; its code becomes the appended route type when drilling down.
     */
    private ReportTab routeType = ReportTab.AJZA1;
    private boolean showDetail;
    private GhaymatTamamshodeActivity activity;
    /**
     * Owned copy: setData clears it and copies the given list in, so later changes to the caller's
     * list do not show.
     */
    private List items = new ArrayList();


    public class GhaymatViewHolder extends RecyclerView.ViewHolder {
        DCTextView textView_project_name;
        DCTextView textView_cost;
        LinearLayout linearLayout_project;
        LinearLayout linearLayout_detail;
        DCTextView textView_date;
        DCTextView textView_balance;

        public GhaymatViewHolder(View itemView) {
            super(itemView);
            this.linearLayout_project = (LinearLayout) itemView.findViewById(IdRes.linearLayout_project);
            this.textView_project_name = (DCTextView) itemView.findViewById(IdRes.textView_project_name);
            this.textView_cost = (DCTextView) itemView.findViewById(IdRes.textView_cost);
            this.linearLayout_detail = (LinearLayout) itemView.findViewById(IdRes.linearLayout_detail);
            this.textView_date = (DCTextView) itemView.findViewById(IdRes.textView_date);
            this.textView_balance = (DCTextView) itemView.findViewById(IdRes.textView_balance);
        }
    }

    /**
     * Returning true consumes the long press; false in mode 3 lets it pass on without a menu.
     */
    private boolean showActionMenu(final ReportItem item, View view) {
        if (this.mode != 3) {
            List<OptionItem> options = new ArrayList();
            for (int i = 0; i < this.optionList.size(); i++) {
                options.add(new OptionItem(Integer.valueOf(i), (String) this.optionList.get(i)));
            }
            ChoiceDialog dialog = new ChoiceDialog(this.activity, options, item.getTitle());
            // The dialog is passed along so the handler can dismiss it before acting.
            dialog.setOnOptionSelectedListener(option -> GhaymatAdapter.this.onOptionSelected(dialog, item, option));
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * Launches the review screen for a row with the route extended by one step. Example: route
     * types [2, 5] and ids [10, 40] become [2, 5, tab code] and [10, 40, row id]. If routeType is
     * none of the four tabs checked, the appended type slot keeps its default 0.
     */
    private void openMororeActivity(ReportItem selectedItem) {
        Intent intent = new Intent(this.activity, MororeGhaymatTamamShodeActivity.class);

        int lenRout=this.activity.getRouteTypes().length;
        int[] RouteTypes=new int[lenRout+1];
        for (int i=0;i<this.activity.getRouteTypes().length;i++) {
            RouteTypes[i]=this.activity.getRouteTypes()[i];
        }
        int lenIds=this.activity.getRouteIds().length;
        long[] RouteIds=new long[lenIds+1];
        for (int i=0;i<this.activity.getRouteIds().length;i++) {
            RouteIds[i]=this.activity.getRouteIds()[i];
        }

        if (this.routeType== ReportTab.AJZA1) {
            RouteTypes[lenRout]=ReportTab.AJZA1.getCode();
        } else {
            if (this.routeType == ReportTab.AJZA2) {
                RouteTypes[lenRout]=ReportTab.AJZA2.getCode();
            } else if (this.routeType == ReportTab.MARHALE1) {
                RouteTypes[lenRout]=ReportTab.MARHALE1.getCode();
            } else if (this.routeType == ReportTab.MARHALE2) {
                RouteTypes[lenRout]=ReportTab.MARHALE2.getCode();
            }
        }

        RouteIds[lenIds]=selectedItem.getId();
        intent.putExtra("call_type_route", RouteTypes);
        intent.putExtra("call_id_route", RouteIds);
        // Uses requestCodeDefault; a drill-down in openGhaymatActivity uses requestCodeTankhah
        // instead.
        this.activity.startActivityForResult(intent, GhaymatTamamshodeActivity.requestCodeDefault);
    }

    private void onOptionSelected(ChoiceDialog dialog, ReportItem item, OptionItem option) {
        dialog.dismiss();
        // Index 0 is the review entry added in the constructor.
        if (((Integer) option.getIndex()).intValue() == 0) {
            openMororeActivity(item);
        }
    }

    /**
     * Outside mode 3, opens a nested GhaymatTamamshodeActivity with the same extended route that
     * openMororeActivity builds; in mode 3 a tap opens the review screen instead.
     */
    private void openGhaymatActivity(ReportItem item, View view) {
        if (this.mode != 3) {
            Intent intent = new Intent(this.activity, GhaymatTamamshodeActivity.class);

            int lenRout=this.activity.getRouteTypes().length;
            int[] RouteTypes=new int[lenRout+1];
            for (int i=0;i<this.activity.getRouteTypes().length;i++) {
                RouteTypes[i]=this.activity.getRouteTypes()[i];
            }
            int lenIds=this.activity.getRouteIds().length;
            long[] RouteIds=new long[lenIds+1];
            for (int i=0;i<this.activity.getRouteIds().length;i++) {
                RouteIds[i]=this.activity.getRouteIds()[i];
            }
            if (this.routeType== ReportTab.AJZA1) {
                RouteTypes[lenRout]=ReportTab.AJZA1.getCode();
            } else {
                if (this.routeType == ReportTab.AJZA2) {
                    RouteTypes[lenRout]=ReportTab.AJZA2.getCode();
                } else if (this.routeType == ReportTab.MARHALE1) {
                    RouteTypes[lenRout]=ReportTab.MARHALE1.getCode();
                } else if (this.routeType == ReportTab.MARHALE2) {
                    RouteTypes[lenRout]=ReportTab.MARHALE2.getCode();
                }
            }

            RouteIds[lenIds]=item.getId();
            intent.putExtra("call_type_route", RouteTypes);
            intent.putExtra("call_id_route", RouteIds);
            this.activity.startActivityForResult(intent, GhaymatTamamshodeActivity.requestCodeTankhah);
        } else {
            openMororeActivity(item);
        }
    }

    /**
     * Package-private, so the activity creates it; optionList gets its single review label here.
     */
    GhaymatAdapter(GhaymatTamamshodeActivity activity, int mode, boolean showDetail) {
        this.activity = activity;
        this.mode = mode;
        this.showDetail = showDetail;
        this.optionList.clear();
        this.optionList.add(activity.getString(ResourceIds2.option_review));
        this.positiveColor = ColorResolver.resolveColor(activity, ColorRes.color_positive);
        this.negativeColor = ColorResolver.resolveColor(activity, ColorRes.color_negative);
    }

    /**
     * Replaces all rows and the tab in one step and redraws the whole list; routeType must match
     * the rows because taps read it.
     */
    void setData(List items, ReportTab types, boolean showDetail) {
        this.routeType = types;
        this.items.clear();
        this.items.addAll(items);
        this.showDetail = showDetail;
        notifyDataSetChanged();
    }

    /**
     * Only toggles the detail line; rows and tab stay as they are.
     */
    void setShowDetails(boolean showDetails) {
        this.showDetail = showDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so onCreateViewHolder ignores viewType.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows must be ReportItem instances; anything else fails this cast.
        final ReportItem item = (ReportItem) this.items.get(position);
        GhaymatViewHolder viewHolder = (GhaymatViewHolder) holder;
        // Listeners are reattached on each bind so a recycled holder acts on its current row.
        viewHolder.linearLayout_project.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GhaymatAdapter.this.openGhaymatActivity(item,v);
            }
        });
        viewHolder.linearLayout_project.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return GhaymatAdapter.this.showActionMenu(item, v);
            }
        });

        viewHolder.textView_project_name.setText(item.getTitle());
        viewHolder.textView_cost.setText(PersianNumbers.formatSigned(item.getAmount()));
        // Zero counts as positive and gets the positive colour.
        if (item.getAmount() >= 0) {
            viewHolder.textView_cost.setTextColor(this.positiveColor);
        } else {
            viewHolder.textView_cost.setTextColor(this.negativeColor);
        }

        try {
            // The detail line shows only when detail mode is on and the net amount is non-zero;
            // for example, a net amount of 0 hides it even with showDetail true.
            if (item.getNetAmount() != 0 && this.showDetail) {
                viewHolder.linearLayout_detail.setVisibility(View.VISIBLE);
                viewHolder.textView_date.setText(PersianNumbers.toPersianDigits( item.getNetAmount()));

                // The task's remark fills the second detail field; the surrounding catch keeps any
                // failure here from aborting the bind after title and amount are set.
                viewHolder.textView_balance.setText(item.getTask().getRemark());
            } else {
                // 8 is the value of View.GONE, so the hidden detail row takes no space.
                viewHolder.linearLayout_detail.setVisibility(8);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, as RecyclerView attaches the view itself.
        return new GhaymatViewHolder(LayoutInflater.from(this.activity).inflate(ResourceIds.item_ghaymat_tamam_shode, parent, false));
    }
}
