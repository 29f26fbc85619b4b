/*
 * Shows the presenter's rows in a RecyclerView: position 0 becomes a header row with no bound
 * data, and every other position becomes an item row. The adapter keeps no list of its own, so the
 * count, view type and row content all come from the presenter. To bind an item row, it first
 * hands the presenter an ItemView that writes into that row's views, then calls
 * presenter.bindItem, which pushes the date, description, amount and text color through it. Taps
 * on a row's container go back to the presenter with that row's position.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.moror_karkardha;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.grid.model.RowType;

import compat.ColorResolver;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class MororKarkardAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private MororKarkardPresenter presenter;

    private int headerColor;
    private int itemColor;

    /**
     * Both colors are resolved once per adapter rather than on every bind. headerColor holds the
     * error text color and is applied to zero-amount rows through showErrorText.
     */
    MororKarkardAdapter(Activity activity, MororKarkardPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        this.headerColor = ColorResolver.getColor(activity, ColorRes.errorText);
        this.itemColor = ColorResolver.getColor(activity, ColorRes.normalText);
    }

    /**
     * Points the presenter's single ItemView at this holder. presenter.bindItem writes through
     * whichever ItemView was set last, so this must run right before bindItem for the same row.
     */
    private void bindItemView(ItemViewHolder holder, int position) {

        // The lambda keeps the position given at bind time. The presenter's list changes reach the
        // adapter through notifyDataSetChanged, which rebinds rows with their current positions.
        holder.container.setOnClickListener(view -> onItemClick(position, view));

        presenter.setItemView(new MororKarkardInterface.ItemView() {
            @Override
            public void setTarikh(String value) {
                holder.dateText.setText(value);
            }

            @Override
            public void hideIcAttach() {
                holder.attachIcon.setVisibility(View.GONE);
            }

            @Override
            public void setSharh(String title) {
                holder.descriptionText.setText(title);
            }

            @Override
            public void setMablagh(String price) {
                holder.amountText.setText(price);
            }

            // Rows are recycled, so every bind sets one of the two colors. Otherwise a reused row
            // would keep the color of the line it showed before.
            @Override
            public void showErrorText() {
                holder.dateText.setTextColor(headerColor);
                holder.descriptionText.setTextColor(headerColor);
                holder.amountText.setTextColor(headerColor);
            }

            @Override
            public void showNormalText() {
                holder.dateText.setTextColor(itemColor);
                holder.descriptionText.setTextColor(itemColor);
                holder.amountText.setTextColor(itemColor);
            }


        });

    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItemType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header, which has no data to bind.
        if (presenter.getItemType(position) == RowType.ITEM.getValue()) {

            bindItemView((ItemViewHolder) holder, position);
            presenter.bindItem(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Any view type other than ITEM gets the header layout.
        if (viewType == RowType.ITEM.getValue()) {
            View view = LayoutInflater.from(this.activity).inflate(ResourceIds.itemMororKarkard, parent, false);
            return new ItemViewHolder(view);
        }

        View view = LayoutInflater.from(this.activity).inflate(ResourceIds.headerMororKarkard, parent, false);
        return new HeaderViewHolder(view);
    }

    private void onItemClick(int position, View v) {

        presenter.openKholaseKarkard(position);

    }





    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Looks up the row's child views once, when the row is inflated, so binding only has to set
     * text, color and visibility.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        DCTextView dateText;
        ImageView attachIcon;
        DCTextView descriptionText;
        DCTextView amountText;

        ItemViewHolder(View view) {
            super(view);

            container = view.findViewById(IdRes.itemContainer);
            dateText = view.findViewById(IdRes.txtDate);
            attachIcon = view.findViewById(IdRes.icAttach);
            descriptionText = view.findViewById(IdRes.txtDescription);
            amountText = view.findViewById(IdRes.txtAmount);
        }
    }
}
