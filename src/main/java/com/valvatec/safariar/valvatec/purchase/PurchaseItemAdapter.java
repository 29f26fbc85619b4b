/*
 * Lists the items of one group in the purchase screen as selectable cards. The row count and
 * contents come from PremiumPurchasePresenter, addressed by row position together with the group
 * index held in parent. Each bind registers a fresh ItemTimeView that wraps the holder, and then
 * presenter.bindItemView fills in the name, amount, discount and selection background through it.
 * Clicks go to presenter.selectItem. The two background drawables are loaded once per adapter and
 * reused for every row.
 */
package com.valvatec.safariar.valvatec.purchase;

import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class PurchaseItemAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Index of the group this adapter lists, set by PurchaseParentAdapter. Every presenter call
     * pairs it with the row position.
     */
    private int parent;
    /**
     * Loaded once in the constructor, so select and unselect only swap references instead of
     * reading resources on each bind.
     */
    private Drawable selectedBackground;
    private Drawable unselectedBackground;
    private PremiumPurchasePresenter presenter;

    PurchaseItemAdapter(Context context, PremiumPurchasePresenter presenter, int parent) {
        this.context = context;
        this.presenter = presenter;
        this.parent = parent;

        selectedBackground = ContextCompat.getDrawable(context, DrawableRes.selectedBackground);
        unselectedBackground = ContextCompat.getDrawable(context, DrawableRes.unselectedBackground);
    }

    private void onItemClicked(int pos, View v) {
        presenter.selectItem(pos, parent);
    }

    /**
     * onBindViewHolder calls this before presenter.bindItemView, so the view registered here is
     * the one installed when the presenter binds row pos.
     */
    private void bindItemViewHolder(final ItemViewHolder holder, final int pos) {
        // The listener captures pos at bind time. A rebind of the holder replaces it, so a
        // recycled card reports its new position.
        holder.cardView.setOnClickListener(view -> onItemClicked(pos, view));
        presenter.setItemView(new PurchaseInterface.ItemTimeView() {
            @Override
            public void setBackgroundSelect() {
                holder.backgroundLayout.setBackground(selectedBackground);
            }

            @Override
            public void setBackgroundUnselect() {
                holder.backgroundLayout.setBackground(unselectedBackground);
            }

            @Override
            public void setNaam(String value) {
                holder.titleView.setText(value);
            }

            @Override
            public void setMablagh(String value) {
                holder.amountView.setText(value);
            }

            @Override
            public void setDiscount(String percent, String temount) {
                // Example: percent "10" and temount "5,000" give "* " + prefix + " 10 " + middle +
                // " 5,000 " + suffix, where prefix, middle and suffix come from the three string
                // resources.
                String value = "* " + context.getString(ResourceIds2.discountPrefix) + " " + percent + " " + context.getString(ResourceIds2.discountMiddle) + " " + temount + " " + context.getString(ResourceIds2.discountSuffix);
                holder.discountView.setText(value);
            }

            @Override
            public void showDiscount() {
                holder.discountView.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideDiscount() {
                holder.discountView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Caches a row's views. The icon is hidden as soon as the holder is created, so no item row
     * shows it.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        DCTextView titleView, amountView, discountView;
        LinearLayout backgroundLayout;
        ImageView iconView;

        ItemViewHolder(View v) {
            super(v);
            cardView = v.findViewById(IdRes.itemCard);
            titleView = v.findViewById(IdRes.itemName);
            amountView = v.findViewById(IdRes.itemAmount);
            discountView = v.findViewById(IdRes.itemDiscount);
            backgroundLayout = v.findViewById(IdRes.itemBackground);
            iconView = v.findViewById(IdRes.itemIcon);
            iconView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the presenter for this group, so a change in the presenter's data
        // only shows up after the adapter is notified.
        return presenter.getItemCount(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindItemViewHolder((ItemViewHolder) holder, pos);
        presenter.bindItemView(pos, parent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View v = inflater.inflate(ResourceIds.itemTime, parent, false);
        return new ItemViewHolder(v);
    }
}
