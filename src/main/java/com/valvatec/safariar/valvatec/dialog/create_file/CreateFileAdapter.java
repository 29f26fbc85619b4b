/*
 * Lists export options in the create-file dialog. The controller holds the data and the current
 * selection, and this adapter only turns its calls into view changes. On each bind the adapter
 * hands the controller an ItemView wrapping that row's holder, then asks the controller to bind
 * the position. The controller then calls back into that ItemView to set colors, the radio state,
 * the text, the premium icon and the date row. This order matters, because the controller draws
 * into whichever ItemView it received last.
 */
package com.valvatec.safariar.valvatec.dialog.create_file;

import compat.ColorResolver;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCRadioButton;
import ir.valvatec.dcfontview.DCTextView;

public class CreateFileAdapter extends RecyclerView.Adapter {
    private Context context;
    private CreateFileController createFileController;
    /**
     * Both colors are resolved once here and reused on every bind.
     */
    private int activeColor, inactiveColor;

    CreateFileAdapter(Context context, CreateFileController controller) {
        this.context = context;
        createFileController = controller;
        activeColor = ColorResolver.getColor(context, ColorRes.textActive);
        inactiveColor = ColorResolver.getColor(context, ColorRes.textInactive);
    }

    /**
     * Only the index reaches the controller. The clicked view is not used.
     */
    private void onItemClick(int index, View v) {
        createFileController.onSelectItem(index);
    }

    private void onDateClick(View v) {
        createFileController.onSelectDate();
    }

    /**
     * The click listeners capture the index they were bound with. Stale indexes do not linger,
     * because each selection change makes the controller refresh the list, which rebinds every
     * visible row.
     */
    private void bindItem(final ItemViewHolder holder, final int index) {

        holder.itemLayout.setOnClickListener(v -> onItemClick(index, v));
        holder.dateLayout.setOnClickListener(v -> onDateClick(v));
        // The controller keeps only this latest ItemView. It therefore addresses the correct
        // holder only during the bindItem call that follows in onBindViewHolder.
        createFileController.setItemView(new CreateFileInterface.ItemView() {
            @Override
            public void setTextColorActive() {
                holder.titleText.setTextColor(activeColor);
            }

            @Override
            public void setTextColorInactive() {
                holder.titleText.setTextColor(inactiveColor);
            }

            @Override
            public void setValueRadio(boolean isChecked) {
                holder.radioButton.setChecked(isChecked);
            }

            @Override
            public void setText(String text) {
                holder.titleText.setText(text);
            }

            @Override
            public void showIcPremium() {
                holder.premiumIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideIcPremium() {
                holder.premiumIcon.setVisibility(View.GONE);
            }

            @Override
            public void setTextTarikh(String s) {
                holder.dateText.setText(s);
            }

            @Override
            public void showLayoutTarikh() {
                holder.dateLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideLayoutTarikh() {
                holder.dateLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return createFileController.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row's ItemView must be installed before the controller binds the position, otherwise
        // the controller would draw into the previously bound row.
        bindItem((ItemViewHolder) holder, position);
        createFileController.bindItem(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so the layout params apply, but not attached, because
        // RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(context).inflate(ResourceIds.itemCreateFile, parent, false);
        return new ItemViewHolder(view);
    }


    /**
     * Looks up each row's child views once, so binds can reuse them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        DCRadioButton radioButton;
        DCTextView titleText;
        ImageView premiumIcon;
        DCTextView dateText;
        LinearLayout dateLayout;

        ItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(IdRes.layoutItem);
            radioButton = itemView.findViewById(IdRes.radioButton);
            titleText = itemView.findViewById(IdRes.textTitle);
            dateLayout = itemView.findViewById(IdRes.layoutDate);
            dateText = itemView.findViewById(IdRes.textDate);
            premiumIcon = itemView.findViewById(IdRes.iconPremium);
        }
    }
}
