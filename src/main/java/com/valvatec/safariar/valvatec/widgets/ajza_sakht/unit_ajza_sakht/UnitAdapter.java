/*
 * Fills a RecyclerView of generic rows from the presenter's unit list. Each row shows a unit's
 * display name and reports a tap back to the presenter by its position.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.unit_ajza_sakht;

import app.list.ViewType;

import app.resources.ResourceIds;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class UnitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private         Activity    activity;
    private         UnitPresenter presenter;

    UnitAdapter(Activity activity, UnitPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;


    }
    /**
     * setItemView points the presenter's single item listener at this holder, so it must run
     * before bindName for the same position. Otherwise the name would go into whichever holder was
     * bound last.
     */
    private void bindItem(final UnitViewHolder holder, final int pos) {
        holder.itemLayout.setOnClickListener(v -> onItemClick(pos, v));
        presenter.setItemView(s -> setItemName(holder, s));
    }


    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the ITEM value, so the check in onBindViewHolder always passes
        // and onCreateViewHolder can ignore viewType.
        return presenter.getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (presenter.getViewType() == ViewType.ITEM.getValue()) {
            bindItem((UnitViewHolder) holder, position);
            presenter.bindName(position);
        }
    }

    @Override
    public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(activity).inflate(ResourceIds.item_generic, parent, false);
        return new UnitViewHolder(v);
    }

    private void onItemClick(int pos, View v) {
        presenter.onItemSelected(pos);
    }

    private static void setItemName(UnitViewHolder holder, String name) {
        holder.nameText.setText(name);
    }
}
