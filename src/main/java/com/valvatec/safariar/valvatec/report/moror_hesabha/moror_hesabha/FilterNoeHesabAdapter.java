/*
 * Shows a list of radio buttons whose count, text and checked state all come from the presenter.
 * Each bind hands the presenter a FilterNoeHesabView wired to that row's button and then calls
 * bindNoeHesabItem, which can set the text and switch the row between active and inactive styling.
 * A tap on a button sends its row position to selectNoeHesab.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.moror_hesabha;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import compat.ColorResolver;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCRadioButton;

public class FilterNoeHesabAdapter extends RecyclerView.Adapter {

    private Activity activity;

    private MororHesabPresenter presenter;

    private int activeColor;

    private int inactiveColor;

    private Typeface activeTypeface;

    private Typeface inactiveTypeface;

    FilterNoeHesabAdapter(Activity activity, MororHesabPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        // Colours and typefaces are loaded once per adapter, because Typeface.createFromAsset
        // reads a font file each time it is called.
        activeColor = ColorResolver.getColor(activity, ColorRes.active_text);
        inactiveColor = ColorResolver.getColor(activity, ColorRes.normal_text);
        activeTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile_Medium.ttf");
        inactiveTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile.ttf");
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same value, so one layout serves every row;
        // onCreateViewHolder ignores viewType anyway.
        return presenter.getColumnCount();
    }

    @Override
    public int getItemCount() {
        return presenter.getViewTypeCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(ResourceIds.item_filter_noe_hesab, parent, false);
        return new NoeHesabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Order matters: bindNoeHesab registers this row's view interface before bindNoeHesabItem
        // runs, so the presenter has this holder, not an earlier one, to write to.
        bindNoeHesab((NoeHesabViewHolder) holder, position);
        presenter.bindNoeHesabItem(position);
    }

    private void bindNoeHesab(final NoeHesabViewHolder holder, final int position) {

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectNoeHesab(position);
            }
        });

        presenter.setFilterNoeHesabView(new MororHesabInterface.FilterNoeHesabView() {
            @Override
            public void setText(String text) {
                holder.radioButton.setText(text);
            }

            // Active and inactive styling both set the checked state, colour and typeface, so a
            // recycled holder never keeps the styling of the row it showed before.
            @Override
            public void setActiveText() {
                holder.radioButton.setChecked(true);
                holder.radioButton.setTextColor(activeColor);
                holder.radioButton.setTypeface(activeTypeface);
            }

            @Override
            public void setInactiveText() {
                holder.radioButton.setChecked(false);
                holder.radioButton.setTextColor(inactiveColor);
                holder.radioButton.setTypeface(inactiveTypeface);
            }
        });
    }

    class NoeHesabViewHolder extends RecyclerView.ViewHolder {
        DCRadioButton radioButton;

        NoeHesabViewHolder(View itemView) {
            super(itemView);

            radioButton = (DCRadioButton) itemView.findViewById(IdRes.radio_button);
        }
    }
}
