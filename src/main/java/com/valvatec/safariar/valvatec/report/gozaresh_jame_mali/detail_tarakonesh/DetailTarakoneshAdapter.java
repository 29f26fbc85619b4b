/*
 * Feeds the transaction list from the presenter, which supplies the item count and each position's
 * view type. Rows of type ITEM are filled by the presenter through a
 * DetailTarakoneshInterface.ItemView that writes into that row's holder. Every other view type is
 * inflated as a header and is not bound.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.detail_tarakonesh;

import app.resources.IdRes;
import app.resources.ResourceIds;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import items.ItemViewType;

import ir.valvatec.dcfontview.DCTextView;

public class DetailTarakoneshAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private DetailTarakoneshPresenter presenter;

    DetailTarakoneshAdapter(Activity activity, DetailTarakoneshPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ItemViewType.ITEM.getValue()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_detail_tarakonesh, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_detail_tarakonesh_header, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Header rows fall through with nothing bound.
        if (presenter.getItemViewType(position) == ItemViewType.ITEM.getValue()) {
            bindItem((ItemViewHolder) holder, position);
            // Must come after bindItem above, because the presenter fills the row through the
            // ItemView set there, and that ItemView must target this holder.
            presenter.bindItem(position);
        }
    }

    private void bindItem(ItemViewHolder holder, int position) {
        // The position is captured at bind time, and a tap reports that index to
        // presenter.onItemClick.
        holder.container.setOnClickListener(v -> onItemClicked(position, v));

        // The anonymous ItemView holds this holder, so the presenter's text calls go to this row's
        // three views.
        this.presenter.setItemView(new DetailTarakoneshInterface.ItemView() {
            @Override
            public void setSharh(String sharh) {
                holder.descriptionView.setText(sharh);
            }

            @Override
            public void setMablagh(String mablagh) {
                holder.amountView.setText(mablagh);
            }

            @Override
            public void setTarikh(String tarikh) {
                holder.dateView.setText(tarikh);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return this.presenter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return this.presenter.getItemCount();
    }

    private void onItemClicked(int position, View view) {
        this.presenter.onItemClick(position);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the row container, which takes the click listener, and the three text views that the
     * ItemView writes to.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        DCTextView descriptionView;
        DCTextView amountView;
        DCTextView dateView;


        ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(IdRes.item_container);
            descriptionView = itemView.findViewById(IdRes.item_sharh);
            amountView = itemView.findViewById(IdRes.item_mablagh);
            dateView = itemView.findViewById(IdRes.item_tarikh);
        }
    }
}
