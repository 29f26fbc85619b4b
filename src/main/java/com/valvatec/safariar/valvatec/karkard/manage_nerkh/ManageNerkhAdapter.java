/*
 * Shows one PeriodUnit's rates as a list: a header at position 0 and then one row per record. Item
 * count and row type come from the presenter. Binding works by callback: the adapter first
 * registers an ItemView or HeaderView that writes into the holder, then asks the presenter to
 * bind, and the presenter fills the row through that callback. A long click on a row stores the
 * selection in the presenter, which then opens the edit/delete menu.
 */
package com.valvatec.safariar.valvatec.karkard.manage_nerkh;

import app.accounting.PeriodUnit;

import app.resources.IdRes;
import resources.LedgerText;
import app.resources.ResourceIds;

import ledger.rows.RowType;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class ManageNerkhAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private ManageNerkhPresenter presenter;
    /**
     * This is the rate period this adapter shows. It is separate from RecyclerView's integer view
     * type, which comes from getItemViewType.
     */
    private PeriodUnit viewType;

    ManageNerkhAdapter(Activity activity, ManageNerkhPresenter presenter, PeriodUnit viewType) {
        this.activity = activity;
        this.presenter = presenter;
        this.viewType = viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTypeValue) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewTypeValue == RowType.ITEM.getCode()) {
            view = LayoutInflater.from(activity)
                    .inflate(ResourceIds.item_manage_nerkh, parent, false);
            holder = new ItemHolder(view);
        } else {
            view = LayoutInflater.from(activity)
                    .inflate(ResourceIds.header_manage_nerkh, parent, false);
            holder = new HeaderHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (presenter.getItemViewType(position) == RowType.HEADER.getCode()) {
            bindHeader((HeaderHolder) holder);
            // The presenter keeps only one header callback at a time, so bindHeader must register
            // this holder's callback just before setTitleFor uses it.
            presenter.setTitleFor(viewType);
        } else if (presenter.getItemViewType(position) == RowType.ITEM.getCode()) {
            bindItem((ItemHolder) holder, position);
            // Positions 1..n map to list indexes 0..n-1 inside the presenter. The ItemView
            // registered just above is what the presenter writes into.
            presenter.bindItem(position, viewType);

        }
    }

    @Override
    public int getItemCount() {
        // This returns list size plus one for the header, or 0 when the list is empty, so an empty
        // period shows no header at all.
        return presenter.getCount(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItemViewType(position);
    }

    private void bindItem(final ItemHolder holder, final int index) {
        // The index is captured when the row is bound, and a rebind replaces the listener with the
        // new position.
        holder.rowLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return onItemLongClick(index, view);
            }
        });
        presenter.setItemView(new ManageNerkhInterface.ItemView() {
            @Override
            public void setNerkh(String nerkh) {
                holder.nerkhText.setText(nerkh);
            }

            @Override
            public void setTarikh(String startDate, String endDate) {
                // The date line reads as "from" start "to" end. For the newest row, the end is the
                // "....." placeholder.
                holder.dateText.setText(activity.getString(LedgerText.from) + " "
                        + startDate + " " + activity.getString(LedgerText.to) + " " + endDate);

            }

            @Override
            public void hideDashView() {
                holder.dashView.setVisibility(View.GONE);
            }

            @Override
            public void showDashView() {
                holder.dashView.setVisibility(View.VISIBLE);
            }

        });
    }

    private void bindHeader(final HeaderHolder holder) {
        // The lambda closes over this holder, so the presenter's next setTitle call writes into
        // this header.
        presenter.setHeaderView(title -> setHeaderText(holder, title));
    }

    private boolean onItemLongClick(int pos, View view) {
        presenter.selectItem(pos, viewType);
        // Returning false reports the long click as not consumed.
        return false;
    }

    private void setHeaderText(HeaderHolder holder, String title) {
        // This uses the same prefix text as the activity title, followed by the unit label the
        // presenter passes.
        holder.titleText.setText(activity.getString(LedgerText.title_nerkh_dastmozd) + " " + title);
    }


    public class HeaderHolder extends RecyclerView.ViewHolder {
        DCTextView titleText;
        RelativeLayout headerLayout;

        public HeaderHolder(View view) {
            super(view);
            titleText = view.findViewById(IdRes.text_title);
            headerLayout = view.findViewById(IdRes.layout_header);
        }
    }

    /**
     * The dash view is hidden on the last row of a list and shown on all other rows.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        DCTextView dateText, nerkhText;
        LinearLayout rowLayout;
        View dashView;

        public ItemHolder(View view) {
            super(view);
            dateText = view.findViewById(IdRes.text_date);
            nerkhText = view.findViewById(IdRes.text_nerkh);
            rowLayout = view.findViewById(IdRes.layout_row);
            dashView = view.findViewById(IdRes.view_dash);
        }
    }
}
