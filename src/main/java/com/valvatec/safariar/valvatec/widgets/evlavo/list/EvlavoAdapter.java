/*
 * Shows the presenter's filtered list in a RecyclerView without holding any data itself: the item
 * count and every row's contents come from EvlavoPresenter. Binding a row takes two steps in a
 * fixed order. bindItem sets the row's click listeners and attaches an ItemView that wraps that
 * holder, then presenter.bindItem writes the item's values through it. Clicks, long clicks and
 * menu taps go to the presenter with the position the row had when it was bound.
 */
package com.valvatec.safariar.valvatec.widgets.evlavo.list;

import androidx.core.content.ContextCompat;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

/**
 * Raw adapter: every holder is an EvlavoViewHolder and is cast on bind.
 */
public class EvlavoAdapter extends RecyclerView.Adapter {
    // region FIELDS
    private AppCompatActivity context;
    private EvlavoPresenter presenter;
    /**
     * Loaded once in the constructor and set on every row, so all rows share this one drawable
     * instance.
     */
    private Drawable defaultDrawable;
    // endregion FIELDS

    // region CONSTRUCTOR
    EvlavoAdapter(AppCompatActivity pContext, EvlavoPresenter pPresenter) {
        this.context = pContext;
        this.presenter = pPresenter;
        this.defaultDrawable = ContextCompat.getDrawable(context, DrawableRes.evlavo_icon);
    }
    // endregion CONSTRUCTOR

    // region OVERRIDE METHODS
    @Override
    public int getItemCount() {
        // Counts the filtered list, so a search change shows up once the presenter calls
        // notifyAdapter.
        return presenter.getFilteredCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(ResourceIds.item_evlavo, parent, false);
        return new EvlavoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // If presenter.bindItem ran first, it would write this position's data into the ItemView
        // of the previously bound holder.
        bindItem((EvlavoViewHolder) holder, position);
        presenter.bindItem(position);
    }
    // endregion OVERRIDE METHODS

    // region METHODS
    private void bindItem(EvlavoViewHolder holder, int position) {
        // Listeners are replaced on every bind, so a recycled holder does not keep the old row's
        // position.
        holder.itemRoot.setOnClickListener(item -> { onItemClick(position, item); });
        holder.itemRoot.setOnLongClickListener(item -> onItemLongClick(position, item));
        holder.menuLayout.setOnClickListener(item -> onMenuClick(position, item));

        // A fresh ItemView is made on every bind and only writes into this holder's views. The
        // presenter keeps just the latest one.
        presenter.attachView(new EvlavoInterface.ItemView() {
            @Override
            public void setName(String name) {
                holder.nameText.setText(name);
            }

            @Override
            public void setSharh(String sharh) {
                holder.sharhText.setText(sharh);
            }

            @Override
            public void showLayoutSharh() {
                holder.sharhText.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideLayoutSharh() {
                holder.sharhText.setVisibility(View.GONE);
            }

            @Override
            public void showLayoutMenu() {
                holder.menuLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideLayoutMenu() {
                holder.menuLayout.setVisibility(View.GONE);
            }

            @Override
            public void hideLayoutCoding() {
                holder.codingLayout.setVisibility(View.GONE);
            }

            @Override
            public void showLayoutCoding() {
                holder.codingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void setTextCodeHesabdari(String codesFormated) {
                holder.codeText.setText(codesFormated);
            }

            @Override
            public void setDefaultSharh() {
                // Used when the item's note is null or empty, so the row never shows a blank
                // description.
                holder.sharhText.setText(context.getString(ResourceIds2.default_sharh));
            }

            @Override
            public void setDrawableEvlavo() {
                holder.evlavoImage.setImageDrawable(defaultDrawable);
            }

        });
    }

    private void onItemClick(int position, View view) {
        presenter.onItemSelected(position);
    }

    private boolean onItemLongClick(int position, View view) {
        presenter.openMenu(position);
        // Returning true consumes the long press, so the plain click listener does not also fire.
        return true;
    }

    private void onMenuClick(int position, View view) {
        presenter.openMenu(position);
    }
    // endregion METHODS

    public class EvlavoViewHolder extends RecyclerView.ViewHolder {
        // region FIELDS
        LinearLayout itemRoot, codingLayout, menuLayout;
        /**
         * Looked up once in the constructor, so each bind only sets values and visibility.
         */
        ImageView evlavoImage;
        DCTextView nameText, sharhText, codeText;
        // endregion FIELDS

        public EvlavoViewHolder(View view) {
            super(view);

            itemRoot = view.findViewById(IdRes.item_root);
            codingLayout = view.findViewById(IdRes.coding_layout);
            menuLayout = view.findViewById(IdRes.menu_layout);
            evlavoImage = view.findViewById(IdRes.evlavo_image);
            nameText = view.findViewById(IdRes.name_text);
            sharhText = view.findViewById(IdRes.sharh_text);
            codeText = view.findViewById(IdRes.code_text);
        }
    }

}
