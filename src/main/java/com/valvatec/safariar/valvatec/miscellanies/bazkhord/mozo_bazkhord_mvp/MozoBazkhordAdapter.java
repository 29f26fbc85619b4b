/*
 * Shows the presenter's mozo items in a RecyclerView, asking the presenter for the item count and
 * view type and delegating each row's content to it. Binding has two steps: bindHolder wires the
 * row's click and registers an ItemView that writes into that holder. Then presenter.bindItem
 * pushes the title and icon through that ItemView.
 */
package com.valvatec.safariar.valvatec.miscellanies.bazkhord.mozo_bazkhord_mvp;

import app.model2.ItemType;
import app.resources.DrawableRes;
import app.resources.ResourceIds;
import compat.ColorResolver;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class MozoBazkhordAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private MozoBazkhordPresenter presenter;

    MozoBazkhordAdapter(Activity activity, MozoBazkhordPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemType always returns the ITEM code, so every row is bound. bindHolder must run
        // before bindItem because the presenter keeps a single ItemView that each bind overwrites.
        if (presenter.getItemType() == ItemType.ITEM.getCode()) {
            bindHolder((MozoBazkhordViewHolder) holder, position);
            presenter.bindItem(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ItemType.ITEM.getCode()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_mozo_bazkhord, parent, false);
            return new MozoBazkhordViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItemType();
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    private void bindHolder(MozoBazkhordViewHolder holder, int position) {
        // The click passes the position captured at bind time to the presenter.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onItemClicked(position);
            }
        });

        presenter.setItemView(new MozoBazkhordInterface.ItemView() {
            @Override
            public void setTitleMozo(String titleMozo) {
                holder.titleView.setText(titleMozo);
            }

            @Override
            public void setIcMozo(String idMozo) {
                // Loads the icon value with Glide into the row's image and shows ic_mozo_default
                // when the load fails.
                Glide.with(activity)
                        .load(idMozo)
                        .apply(new RequestOptions().error(ColorResolver.getDrawable(activity, DrawableRes.ic_mozo_default)))
                        .into(holder.iconView);
            }
        });
    }
}
