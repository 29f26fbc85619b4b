/*
 * Adapter that asks UnitMoneyPresenter for the row count and each row's name, and reports clicks
 * back to it by position.
 */
package com.valvatec.safariar.valvatec.project.unit_money;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

public class UnitMoneyAdapter extends RecyclerView.Adapter {

    private UnitMoneyPresenter presenter;
    private Activity context;


    UnitMoneyAdapter(Activity activity, UnitMoneyPresenter presenter) {
        this.context = activity;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return presenter.getUnitCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UnitItemHolder holder1 = (UnitItemHolder) holder;
        // The click handler captures the position bound now; selectUnit reads the unit at that
        // index.
        holder1.container.setOnClickListener(view -> onItemClicked(position, view));
        // The presenter keeps a single item view, so this callback is replaced on every bind and
        // must be set right before bindItem, which calls it with the name at this position.
        presenter.setItemView((name) -> setItemName(holder1, name));
        presenter.bindItem(position);
    }

    private void setItemName(UnitItemHolder holder1, String name) {
        holder1.nameText.setText(name);
    }

    private void onItemClicked(int position, View view) {
        presenter.selectUnit(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(ResourceIds.itemUnitMoney, parent, false);
        return new UnitItemHolder(rootView);
    }

}
