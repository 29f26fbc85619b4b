/*
 * Displays one report as a RecyclerView list in which position 0 is a header row and every later
 * position is an item row. Row count, row type and row content all come from
 * ReportEntityPresenter. On each bind, the adapter first hands the presenter a callback view that
 * wraps the holder's widgets, then asks the presenter to fill it, so the presenter never touches
 * Android views directly. Item rows pass their adapter position to the presenter on click, and the
 * presenter maps it back to its filtered list.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.rize_entity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.accounting2.RowType;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;

import ir.valvatec.dcfontview.DCTextView;

import compat.ColorResolver;

public class ReportEntityAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ReportEntityPresenter presenter;
    private int blackColor;
    private int redColor;

    ReportEntityAdapter(Activity activity, ReportEntityPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;

        // Both text colours are resolved once from the activity, so each bind only applies a ready
        // int.
        blackColor = ColorResolver.getColor(activity, ColorRes.textBlack);
        redColor = ColorResolver.getColor(activity, ColorRes.textRed);
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Order matters here: the presenter writes through whichever view it was last given, so
        // the callback view must be installed before bindHeader or bindItem runs. Swapping the two
        // calls would paint the previously bound holder.
        if (presenter.getItemViewType(position) == RowType.HEADER.getIndex()) {
            bindHeaderHolder((HeaderViewHolder) holder);
            presenter.bindHeader();
        } else {
            bindItemHolder((ItemViewHolder) holder, position);
            presenter.bindItem(position);
        }
    }

    private void bindHeaderHolder(HeaderViewHolder holder) {
        presenter.setHeaderView(new RizeEntityInterface.HeaderView() {
            @Override
            public void setTitle(String title) {
                holder.titleText.setText(title);
            }

            @Override
            public void showColumnTedad() {
                holder.countLabel.setVisibility(View.VISIBLE);
                holder.countColumn.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideColumnTedad() {
                holder.countLabel.setVisibility(View.GONE);
                holder.countColumn.setVisibility(View.GONE);
            }
        });
    }

    private void bindItemHolder(ItemViewHolder holder, final int position) {

        // The listener captures this bind's position, and rebinding a recycled holder replaces the
        // listener, so a click reports the position from the latest bind.
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onItemClicked(position);
            }
        });

        // Each callback writes only to this holder. The presenter decides between the black and
        // red methods from the sign of the value.
        presenter.setItemView(new RizeEntityInterface.ItemView() {
            @Override
            public void setSharh(String sharh) {
                holder.descriptionText.setText(sharh);
            }

            @Override
            public void setMablagh(String formatSigned) {
                holder.amountText.setText(formatSigned);
            }

            @Override
            public void mablaghBlack() {
                holder.amountText.setTextColor(blackColor);
            }

            @Override
            public void mablaghRed() {
                holder.amountText.setTextColor(redColor);
            }

            @Override
            public void setTedad(String formatSigned) {
                holder.countText.setText(formatSigned);
            }

            @Override
            public void tedadBlack() {
                holder.countText.setTextColor(blackColor);
            }

            @Override
            public void tedadRed() {
                holder.countText.setTextColor(redColor);
            }

            // Visibility is set explicitly in both directions because a recycled holder keeps
            // whatever state the previous row left it in.
            @Override
            public void showColumnTedad() {
                holder.countText.setVisibility(View.VISIBLE);
                holder.countColumn.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideColumnTedad() {
                holder.countText.setVisibility(View.GONE);
                holder.countColumn.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Only ITEM gets the item layout; any other view type, HEADER included, falls through to
        // the header layout.
        if (viewType == RowType.ITEM.getIndex()) {

            View view = LayoutInflater.from(activity).inflate(ResourceIds.rowRizeEntityItem, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }
        View view = LayoutInflater.from(activity).inflate(ResourceIds.rowRizeEntityHeader, parent, false);
        HeaderViewHolder holder = new HeaderViewHolder(view);
        return holder;
    }

    /**
     * Looks up the row widgets once per created holder, so later binds reuse the references
     * instead of searching the view tree again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutRoot;
        DCTextView descriptionText;
        DCTextView amountText;
        DCTextView countText;
        View countColumn;

        ItemViewHolder(View itemView) {
            super(itemView);
            layoutRoot = (LinearLayout) itemView.findViewById(IdRes.layoutRoot);
            descriptionText = (DCTextView) itemView.findViewById(IdRes.textSharh);
            amountText = (DCTextView) itemView.findViewById(IdRes.textMablagh);
            countText = (DCTextView) itemView.findViewById(IdRes.textTedad);
            countColumn = itemView.findViewById(IdRes.viewTedad);
        }
    }

    /**
     * The header looks up the same textTedad and viewTedad ids as the item row, so its count
     * column is toggled by the same report-type check as the rows.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        DCTextView titleText;
        DCTextView countLabel;
        View countColumn;

        HeaderViewHolder(View itemView) {
            super(itemView);
            titleText = (DCTextView) itemView.findViewById(IdRes.textTitle);
            countLabel = (DCTextView) itemView.findViewById(IdRes.textTedad);
            countColumn = itemView.findViewById(IdRes.viewTedad);
        }
    }
}
