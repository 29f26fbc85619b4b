/*
 * RecyclerView adapter for the KarkardMahanehActivity rows that keeps no list of its own: the
 * count and the view type of each position come from KarkardMahanehPresenter. Binding a data row
 * wires its click targets to presenter calls and registers an ItemView for that holder, then asks
 * the presenter to push the row's values through it. Header rows are inflated but never bound.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_mahaneh;

import compat.ColorResolver;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import items.ItemViewType;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class KarkardMahanehAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private KarkardMahanehPresenter presenter;

    /**
     * State icons are loaded once here and shared by every row, so binding never reloads them.
     */
    private Drawable greenStateDrawable;
    private Drawable blueStateDrawable;
    private Drawable redStateDrawable;
    private Drawable noStateDrawable;

    KarkardMahanehAdapter(Activity activity, KarkardMahanehPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;

        this.greenStateDrawable = ColorResolver.getDrawable(activity, DrawableRes.ic_state_green);
        this.blueStateDrawable = ColorResolver.getDrawable(activity, DrawableRes.ic_state_blue);
        this.redStateDrawable = ColorResolver.getDrawable(activity, DrawableRes.ic_state_red);
        this.noStateDrawable = ColorResolver.getDrawable(activity, DrawableRes.ic_state_none);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (ItemViewType.HEADER.getValue() == viewType) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (ItemViewType.ITEM.getValue() == viewType) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_karkard_mahaneh, parent, false);
            return new ItemViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is asked from the presenter again rather than read from the holder, and only
        // data rows get bound.
        int itemType = presenter.getItemViewType(position);

        if (itemType == ItemViewType.ITEM.getValue()) {
            bindItem((ItemViewHolder) holder, position);
            // Must follow bindItem, because bindItem registers this holder's ItemView and
            // bindItemView writes the row's values into whichever ItemView the presenter holds at
            // that moment.
            presenter.bindItemView(position);
        }
    }

    private void bindItem(final ItemViewHolder holder, final int position) {
        // Each listener keeps the position from this bind, so a click reports the row index the
        // holder was last bound at.
        holder.itemLayout.setOnClickListener(view -> onItemLayoutClicked(position, view));
        holder.nameText.setOnClickListener(view -> onNameClicked(position, view));
        holder.marhaleNameText.setOnClickListener(view -> onMarhaleClicked(position, view));
        holder.clearMarhaleLayout.setOnClickListener(view -> onClearMarhaleClicked(position, view));
        holder.azTarikhText.setOnClickListener(view -> onAzTarikhClicked(position, view));
        holder.taTarikhText.setOnClickListener(view -> onTaTarikhClicked(position, view));

        // A new ItemView replaces the previous one on each bind, tying later presenter pushes to
        // this holder.
        presenter.setItemView(new KarkardRoozanehInterface.ItemView() {
            @Override
            public void setAzTarikh(String str) {
                holder.azTarikhText.setText(str);
            }

            @Override
            public void setTaTarikh(String str) {
                holder.taTarikhText.setText(str);
            }

            @Override
            public void setNameMokhatab(String str) {
                holder.nameText.setText(str);
            }

            @Override
            public void setNaamMarhaleSakht(String string) {
                holder.marhaleNameText.setText(string);
            }

            @Override
            public void visibleClearMarhaleSakht() {
                holder.clearMarhaleLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void invisibleClearMarhaleSakht() {
                // The clear control goes INVISIBLE rather than GONE, so it keeps its space and the
                // row layout does not shift.
                holder.clearMarhaleLayout.setVisibility(View.INVISIBLE);
            }

            // Each state call swaps in one of the preloaded icons; invisibleState shows the none
            // icon instead of hiding the image.
            @Override
            public void showStateBlue() {
                holder.stateImage.setImageDrawable(blueStateDrawable);
            }

            @Override
            public void showStateRed() {
                holder.stateImage.setImageDrawable(redStateDrawable);
            }

            @Override
            public void showStateGreen() {
                holder.stateImage.setImageDrawable(greenStateDrawable);
            }

            @Override
            public void invisibleState() {
                holder.stateImage.setImageDrawable(noStateDrawable);
            }
        });
    }

    /**
     * Tapping the row or the name both call revertItem for that position.
     */
    private void onItemLayoutClicked(int position, View v) {
        presenter.revertItem(position);
    }

    private void onNameClicked(int position, View v) {
        presenter.revertItem(position);
    }

    /**
     * The marhale, clear and date taps each pass the row position to their own presenter handler.
     */
    private void onMarhaleClicked(int position, View v) {
        presenter.onTargetClick(position);
    }

    private void onClearMarhaleClicked(int position, View v) {
        presenter.clearTarget(position);
    }

    private void onAzTarikhClicked(int position, View v) {
        presenter.onStartDateClick(position);
    }

    private void onTaTarikhClicked(int position, View v) {
        presenter.onEndDateClick(position);
    }

    @Override
    public int getItemCount() {
        // Count and type both come from the presenter, so its list must be ready before the first
        // layout.
        return presenter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItemViewType(position);
    }

    /**
     * Header holder with no bound views; its layout is shown as inflated.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the row's text, state icon and container views, looked up once when the holder is
     * created.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        DCTextView azTarikhText, taTarikhText, nameText, marhaleNameText;
        ImageView stateImage;
        LinearLayout itemLayout;
        RelativeLayout clearMarhaleLayout;

        ItemViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(IdRes.txt_name_mokhatab);
            clearMarhaleLayout = itemView.findViewById(IdRes.layout_clear_marhale);
            marhaleNameText = itemView.findViewById(IdRes.txt_marhale_sakht);
            azTarikhText = itemView.findViewById(IdRes.txt_az_tarikh);
            taTarikhText = itemView.findViewById(IdRes.txt_ta_tarikh);
            itemLayout = itemView.findViewById(IdRes.layout_item);
            stateImage = itemView.findViewById(IdRes.img_state);
        }
    }
}
