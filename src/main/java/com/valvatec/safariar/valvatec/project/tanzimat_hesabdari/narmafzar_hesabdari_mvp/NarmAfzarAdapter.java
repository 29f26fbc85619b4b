/*
 * Feeds the list from the presenter. The row count and types come from the presenter, filtered
 * entries render as name rows, and one trailing row renders as the add row. Clicks are passed back
 * to the presenter by row position.
 */
package com.valvatec.safariar.valvatec.project.tanzimat_hesabdari.narmafzar_hesabdari_mvp;

import app.list.ViewType;

import app.resources.ResourceIds;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class NarmAfzarAdapter extends RecyclerView.Adapter {

    private Activity context;
    private NarmAfzarPresenter presenter;

    NarmAfzarAdapter(Activity context, NarmAfzarPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Any type other than ITEM gets the add layout and AddViewHolder.
        if (viewType == ViewType.ITEM.getValue()) {
            View v = LayoutInflater.from(context).inflate(ResourceIds.G1, parent, false);
            return new NarmAfzarItemViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(ResourceIds.n, parent, false);
            return new AddViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is asked from the presenter again rather than read from the holder, and it must
        // agree with getItemViewType for the casts below to hold.
        int viewType = presenter.getItemType(position);

        if (viewType == ViewType.ITEM.getValue()) {
            bindItemHolder((NarmAfzarItemViewHolder) holder, position);
            // Order matters. bindItemHolder first points the presenter's single shared ItemView at
            // this holder, and bindItem then pushes the name through it. In the other order, the
            // name would land on the row bound before.
            presenter.bindItem(position);
        } else if (viewType == ViewType.ADD.getValue()) {
            bindAddHolder((AddViewHolder) holder);
        }
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItemType(position);
    }

    // ================= HOLDERS =================

    private void bindAddHolder(@NonNull AddViewHolder holder) {
        holder.container.setOnClickListener(this::onAddClicked);
    }

    private void onAddClicked(View v) {
        presenter.onAddClicked();
    }

    private void bindItemHolder(@NonNull NarmAfzarItemViewHolder holder, int position) {
        // The lambda keeps the position from this bind. That stays correct because the list is
        // refreshed with notifyDataSetChanged, which rebinds every row.
        holder.container.setOnClickListener(v -> onItemClicked(position, v));
        presenter.setItemView(name -> setItemName(holder, name));
    }

    private void onItemClicked(int position, View v) {
        presenter.onItemSelected(position);
    }

    private static void setItemName(@NonNull NarmAfzarItemViewHolder holder, String name) {
        holder.nameText.setText(name);
    }

}
