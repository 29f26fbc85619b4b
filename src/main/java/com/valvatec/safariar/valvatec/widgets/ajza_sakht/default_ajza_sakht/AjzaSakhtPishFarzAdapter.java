/*
 * Adapter that holds no data of its own: the row count, view type and row contents all come from
 * the presenter. For each row it sets a placeholder icon and wires a click that toggles the item.
 * It then gives the presenter a one-off ItemView bound to that row's holder and asks it to fill
 * the row, so setItemView must happen before presenter.bindItem.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.default_ajza_sakht;

import app.enums.ItemKind;
import app.resources.DrawableRes;
import app.resources.ResourceIds;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class AjzaSakhtPishFarzAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private AjzaSakhtPishFarzPresenter presenter;
    private Drawable placeholderDrawable;

    AjzaSakhtPishFarzAdapter(final Activity activity, final AjzaSakhtPishFarzPresenter presenter){
        this.activity = activity;
        this.presenter = presenter;
        // Loaded once and shared by every row, since all rows show the same icon.
        placeholderDrawable = ContextCompat.getDrawable(activity, DrawableRes.ic_item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        final View view = LayoutInflater.from(activity).inflate(ResourceIds.item_ajza_sakht_pish_farz, parent, false);
        return new AjzaSakhtItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The presenter returns one kind for every position, so all rows share a single layout.
        return presenter.getItemViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This is always true while the presenter reports only the ITEM kind.
        if(presenter.getItemViewType() == ItemKind.ITEM.getCode()) {
            bindItem((AjzaSakhtItemViewHolder) holder, position);
            // This must follow bindItem, because the presenter writes through the ItemView that
            // was just set for this holder.
            presenter.bindItem(position);
        }
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    private void bindItem(final AjzaSakhtItemViewHolder holder, final int position){
        // The bind-time position is captured here. Every change the presenter reports rebinds the
        // affected rows, so a fresh listener replaces this one.
        holder.container.setOnClickListener(view -> onItemClick(position, view));

        holder.iconView.setImageDrawable(placeholderDrawable);

        // The presenter fills the row through this view right after it is set.
        presenter.setItemView(new AjzaSakhtPishFarzInterface.ItemView() {
            @Override
            public void setTextName(String text) {
                holder.nameView.setText(text);
            }

            @Override
            public void showCheckCheckBox() {
                holder.checkBox.setChecked(true);
            }

            @Override
            public void showUncheckCheckBox() {
                holder.checkBox.setChecked(false);
            }
        });
    }

    private void onItemClick(final int position, final View view) {
        presenter.toggleItem(position);
    }
}
