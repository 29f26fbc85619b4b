/*
 * Fills the activity's list from the presenter with two kinds of row, header and item, chosen by
 * the code the presenter returns for each position. The row count and each row's type are read
 * from the presenter, so the list changes only after the presenter's data changes and a notify
 * call follows. Binding an item row attaches click handlers that report the row's position to the
 * presenter. It then registers an ItemView over that row's holder and asks the presenter to
 * bindItem, and the presenter fills the row by calling that ItemView.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_saati;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.PersianDateUtils;
import compat.ColorResolver;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import priletor.RowType;

import ir.valvatec.dcfontview.DCTextView;

public class KarkardSaatiAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private KarkardSaatiPresenter presenter;

    /**
     * Loaded once in the constructor, and the same instances go to every row's state indicator.
     */
    private Drawable greenDrawable, redDrawable, blueDrawable;


    KarkardSaatiAdapter(Activity activity, KarkardSaatiPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;


        greenDrawable = ColorResolver.getDrawable(activity, DrawableRes.state_green);
        blueDrawable = ColorResolver.getDrawable(activity, DrawableRes.state_blue);
        redDrawable = ColorResolver.getDrawable(activity, DrawableRes.state_red);

    }

    @Override
    public int getItemCount() {
        return presenter.getChangeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Header rows get no binding. For item rows, setItemView inside bindItem must run before
        // presenter.bindItem, so the presenter writes into this holder rather than the one
        // registered for an earlier row.
        if (presenter.getItemViewType(position) == RowType.ITEM.getCode()) {

            bindItem((ItemViewHolder) holder, position);
            presenter.bindItem(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any other view type falls through to null, so getItemViewType must only return the
        // HEADER or ITEM code.
        if (viewType == RowType.HEADER.getCode()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_karkard_saati_header, parent, false);
            return new HeaderViewHolder(view);

        } else if (viewType == RowType.ITEM.getCode()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_karkard_saati, parent, false);
            return new ItemViewHolder(view);

        }


        return null;
    }

    /**
     * Each listener captures the position given at bind time, so a click reports that position
     * until the row is bound again. The time text calls chooseTime, the clear-time button calls
     * undoChange, the stage name calls chooseStage and the clear-stage button calls clearTime.
     */
    private void bindItem(ItemViewHolder holder, int position) {
        holder.timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.chooseTime(position);
            }
        });

        holder.clearTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.undoChange(position);
            }
        });

        holder.marhaleNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.chooseStage(position);
            }
        });


        holder.clearMarhaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.clearTime(position);
            }
        });

        // Each bind hands the presenter a new ItemView tied only to this holder's views, through
        // which it toggles the clear buttons and state dot and sets the texts.
        presenter.setItemView(new KarkardSaatiInterface.ItemView() {
            @Override
            public void visibleClearMarhaleSakht() {
                holder.clearMarhaleButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void visibleClearTime() {
                holder.clearTimeButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void invisibleClearMarhaleSakht() {
                holder.clearMarhaleButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void invisibleClearTime() {
                holder.clearTimeButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void setNaamMarhaleSakht(String naamMarhale) {
                holder.marhaleNameView.setText(naamMarhale);
            }

            @Override
            public void setTime(long time) {
                // The stored long is shown through PersianDateUtils.formatDuration, not printed as
                // a raw number.
                holder.timeView.setText(PersianDateUtils.formatDuration(time));
            }

            @Override
            public void showStateGreen() {
                // Each colour state both shows the indicator and swaps its background, so one call
                // fully restores it after invisibleState.
                holder.stateIndicator.setVisibility(View.VISIBLE);
                holder.stateIndicator.setBackground(greenDrawable);
            }

            @Override
            public void showStateRed() {
                holder.stateIndicator.setVisibility(View.VISIBLE);
                holder.stateIndicator.setBackground(redDrawable);

            }

            @Override
            public void showStateBlue() {
                holder.stateIndicator.setVisibility(View.VISIBLE);
                holder.stateIndicator.setBackground(blueDrawable);
            }

            @Override
            public void invisibleState() {
                holder.stateIndicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void setNameMokhatab(String name) {
                holder.contactName.setText(name);
            }
        });

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Looks up its child views once, when the row is created, so binding only sets text,
     * listeners, visibility and backgrounds.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        DCTextView marhaleNameView, timeView, contactName;
        RelativeLayout clearMarhaleButton, clearTimeButton, stateIndicator;

        ItemViewHolder(View itemView) {
            super(itemView);


            contactName = itemView.findViewById(IdRes.contact_name);
            timeView = itemView.findViewById(IdRes.time_text);
            clearTimeButton = itemView.findViewById(IdRes.clear_time);
            clearMarhaleButton = itemView.findViewById(IdRes.clear_marhale);
            stateIndicator = itemView.findViewById(IdRes.state_indicator);
            marhaleNameView = itemView.findViewById(IdRes.marhale_name);
        }

    }
}
