/*
 * Feeds the bank list to a RecyclerView by delegating the count, the view type and the row
 * contents to the shared presenter. Each bind first points the presenter's single item view at the
 * row being bound and then has the presenter fill it, so the two calls must stay in that order.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.bank;

import app.resources.ResourceIds;

import app.model.type.ItemType;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

// ─────────────────────────────── Adapter ────────────────────────────────
public class BankAdapter extends RecyclerView.Adapter {

    private Activity        activity;
    private BankPresenter presenter;

    BankAdapter(Activity activity, BankPresenter presenter) {
        this.activity  = activity;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() { return presenter.getItemCount(); }

    @Override
    public int getItemViewType(int position) { return presenter.getItemType(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(ResourceIds.itemBank, parent, false);
        return new BankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemType always returns the ITEM code, so this check passes for every position.
        if (presenter.getItemType() == ItemType.ITEM.getCode()) {
            bindHolder((BankViewHolder) holder, position);
            presenter.bindItem(position);
        }
    }

    private void bindHolder(BankViewHolder holder, int position) {
        // The position is captured at bind time; a tap reports it to the presenter, which returns
        // that bank and closes the screen.
        holder.layoutItem.setOnClickListener(v -> onItemClick(position, v));

        presenter.setItemView(name -> setItemName(holder, name));
    }

    private void onItemClick(int position, View view) {
        presenter.onItemSelected(position);
    }

    private static void setItemName(BankViewHolder holder, String name) {
        holder.nameText.setText(name);
    }
}
