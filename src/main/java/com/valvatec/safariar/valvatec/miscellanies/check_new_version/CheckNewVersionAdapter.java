/*
 * Feeds the text lines held by CheckNewVersionPresenter into a RecyclerView, one single-text row
 * per entry, taking count and view type from the presenter. On each bind the adapter first
 * registers a callback that writes into that row's title view, then asks the presenter to push the
 * entry at that position through it.
 */
package com.valvatec.safariar.valvatec.miscellanies.check_new_version;

import app.resources.ResourceIds;

import items.ItemViewType;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CheckNewVersionAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private CheckNewVersionPresenter presenter;

    CheckNewVersionAdapter(Activity activity, CheckNewVersionPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Replaces the presenter's single ViewItem with one aimed at this holder; it must run before
     * bindViewItem, or the text lands in whichever row was bound last.
     */
    private void bindViewHolder(CheckNewVersionViewHolder holder) {
        presenter.setViewItem(new CheckNewVersionInterface.ViewItem() {
            @Override
            public void setText(String Text) {
                holder.titleView.setText(Text);
            }
        });
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so onCreateViewHolder only ever sees ITEM.
        return presenter.getItemViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (presenter.getItemViewType() == ItemViewType.ITEM.getValue()) {
            bindViewHolder((CheckNewVersionViewHolder) holder);
            presenter.bindViewItem(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ItemViewType.ITEM.getValue()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.itemCheckNewVersion, parent, false);
            return new CheckNewVersionViewHolder(view);
        }
        return null;
    }

}
