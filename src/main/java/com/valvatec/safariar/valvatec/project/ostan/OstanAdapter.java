/*
 * Feeds OstanPresenter's rows into a RecyclerView. The item count and view type come from the
 * presenter. Each bind first wires the holder's click and text targets, then asks the presenter to
 * push that row's name into the holder.
 */
package com.valvatec.safariar.valvatec.project.ostan;

import enums.ViewType;
import app.resources.ResourceIds;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class OstanAdapter extends RecyclerView.Adapter {
    private Activity context;
    private OstanPresenter presenter;

    OstanAdapter(Activity context, OstanPresenter presenter) {
        this.context = context;
        this.presenter=presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder;
        // The presenter reports ITEM for every position, so rows from this adapter always take
        // this branch; any other type would give a null holder.
        if (i == ViewType.ITEM.getValue()) {
            View v = LayoutInflater.from(context).inflate(ResourceIds.item_ostan, viewGroup, false);
            holder= new OstanViewHolder(v);
        }else holder=null;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder o, int i) {
        if(presenter.getItemViewType()==ViewType.ITEM.getValue()){
            OstanViewHolder holder=(OstanViewHolder) o;
            // Order matters: bindItem registers this holder as the presenter's ItemView before
            // bindItemView writes into it. For example, binding position 2 sends the name of
            // items.get(2) to this holder's nameText.
            bindItem(holder,i);
            presenter.bindItemView(i);
        }
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItemViewType();
    }

    // The item view is registered with the presenter on every bind, so the presenter writes into this holder
    private void bindItem(final OstanViewHolder holder, final int position){
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onItemClick(position);
            }
        });

        presenter.setItemView(new OstanInterface.ItemView() {
            @Override
            public void setNaam(String naam) {
                holder.nameText.setText(naam);
            }
        });
    }
}
