/*
 * Shows the outer list of the purchase screen, one row per group with a title, a description and a
 * nested item list. The group count comes from presenter.getGroupCount. Each bind creates a
 * PurchaseItemAdapter for that group index, registers an ItemParentTimeView that wraps the holder,
 * and then calls presenter.bindGroupView so the presenter writes the header text through that
 * view.
 */
package com.valvatec.safariar.valvatec.purchase;

import app.resources.IdRes;
import app.resources.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class PurchaseParentAdapter extends RecyclerView.Adapter {
    private Context context;
    private PremiumPurchasePresenter presenter;

    PurchaseParentAdapter(Context context, PremiumPurchasePresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    private void bindParentViewHolder(final ParentViewHolder holder, int pos) {
        // A new inner adapter and layout manager are made on every bind, so a recycled holder
        // drops the previous group's items and lists group pos.
        PurchaseItemAdapter itemsAdapter = new PurchaseItemAdapter(context, presenter, pos);
        holder.itemsList.setLayoutManager(new LinearLayoutManager(context));
        holder.itemsList.setAdapter(itemsAdapter);
        // Registered before bindGroupView in onBindViewHolder, so the header text lands in this
        // holder.
        presenter.setParentView(new PurchaseInterface.ItemParentTimeView() {
            @Override
            public void setTitle(String title) {
                holder.titleView.setText(title);
            }

            @Override
            public void setDescription(String description) {
                holder.descriptionView.setText(description);
            }
        });
    }

    class ParentViewHolder extends RecyclerView.ViewHolder {
        DCTextView titleView;
        DCTextView descriptionView;
        RecyclerView itemsList;

        ParentViewHolder(View v) {
            super(v);
            titleView = v.findViewById(IdRes.parentTitle);
            descriptionView = v.findViewById(IdRes.parentDescription);
            itemsList = v.findViewById(IdRes.itemsList);
            // With nested scrolling off, the inner list scrolls together with the outer list
            // instead of on its own.
            itemsList.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return presenter.getGroupCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindParentViewHolder((ParentViewHolder) holder, pos);
        // Runs after bindParentViewHolder, which has just installed the header view for this
        // position.
        presenter.bindGroupView(pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(ResourceIds.itemParentTime, parent, false);
        return new ParentViewHolder(v);
    }
}
