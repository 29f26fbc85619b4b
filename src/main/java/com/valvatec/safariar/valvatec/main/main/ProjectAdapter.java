/*
 * Shows the project list in a RecyclerView and leaves row content to MainPresenter. The row count
 * comes from the presenter. Binding a row first attaches a click listener and gives the presenter
 * an ItemView tied to that row's holder, then calls onBindItemProject, so calls the presenter
 * makes on that ItemView during the bind change this row. Clicks forward the row position to the
 * presenter.
 */
package com.valvatec.safariar.valvatec.main.main;

import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;
import compat.ColorResolver;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;

public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ViewHolder> {

    private Activity activity;
    private MainPresenter presenter;
    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;
    private int selectedTextColor;
    private int unselectedTextColor;
    /**
     * Raw list read only by setBackground, which casts the entry it reads to Integer and uses it
     * as a drawable resource ID; a non-Integer entry there throws ClassCastException.
     */
    private ArrayList items;

    ProjectAdapter(Activity activity, MainPresenter presenter, ArrayList items) {
        this.activity = activity;
        this.presenter = presenter;
        this.items = items;
        // Resolved once here; each row's label gets its own copy instead of a lookup per bind.
        selectedDrawable = ColorResolver.getDrawable(activity, DrawableRes.selectedProjectBackground);
        unselectedDrawable = ColorResolver.getDrawable(activity, DrawableRes.unselectedProjectBackground);
        selectedTextColor = ColorResolver.getColor(activity, ColorRes.selectedProjectText);
        unselectedTextColor = ColorResolver.getColor(activity, ColorRes.unselectedProjectText);
    }

    @Override
    public int getItemCount() {
        // The count comes from the presenter, not items.size(), so the row count and the list
        // length can differ.
        return presenter.getCountProject();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
        // Runs after bindItem, so the ItemView already handed to the presenter is the one wrapping
        // this holder.
        presenter.onBindItemProject(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewListItem = LayoutInflater.from(activity)
                .inflate(LayoutRes.layoutProjectItem, parent, false);

        return new ViewHolder(viewListItem);
    }

    // The presenter fills the row through this item view callback.
    private void bindItem(final ViewHolder holder, final int position) {
        // The lambda captures the position from this bind; the listener is replaced each time the
        // holder is rebound.
        holder.container.setOnClickListener(v -> onItemClick(position, v));
        // A new anonymous ItemView is created on every bind; each one holds only this holder and
        // reads the shared drawables and colours from the adapter.
        presenter.setItemView(new MainInterface.ItemView() {
            @Override
            public void setBackground(int position) {
                holder.backgroundLayout
                        .setBackground(ColorResolver.getDrawable(activity, (Integer) items.get(position)));
            }

            @Override
            public void setTextName(String name) {
                holder.nameView.setText(name);
            }

            @Override
            public void setViewProjectHerfei() {
                // newDrawable builds a separate instance from the shared constant state, because
                // one Drawable object tracks a single view as its callback and keeps a single set
                // of bounds; setting the same instance on several rows would couple them.
                holder.labelView.setBackground(selectedDrawable.getConstantState().newDrawable());
                holder.labelView.setTextColor(selectedTextColor);
                holder.labelView.setText(activity.getString(StringRes.projectHerfeiLabel));
            }

            @Override
            public void setViewProjectHerfeiGhaireFaal() {
                // Same copy rule as the selected style, using the unselected drawable, colour and
                // string.
                holder.labelView.setBackground(unselectedDrawable.getConstantState().newDrawable());
                holder.labelView.setTextColor(unselectedTextColor);
                holder.labelView.setText(activity.getString(StringRes.projectHerfeiInactiveLabel));
            }

            @Override
            public void showLabel() {
                holder.labelView.setVisibility(View.VISIBLE);
            }

            @Override
            public void showLabelShare() {
                holder.labelShareView.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideLabel() {
                holder.labelView.setVisibility(View.GONE);
            }

            @Override
            public void hideLabelShare() {
                holder.labelShareView.setVisibility(View.GONE);
            }
        });
    }

    private void onItemClick(int position, View v) {
        presenter.onClickItemProject(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        DCTextView nameView;
        DCTextView labelView;
        LinearLayout extraLayout;
        LinearLayout labelShareView;
        RelativeLayout backgroundLayout;

        /**
         * Finds each child view once per inflated row, so later binds reuse these references
         * instead of searching the layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(IdRes.containerLayout);
            nameView = itemView.findViewById(IdRes.nameText);
            labelView = itemView.findViewById(IdRes.labelText);
            extraLayout = itemView.findViewById(IdRes.extraLayout);
            labelShareView = itemView.findViewById(IdRes.labelShareLayout);
            backgroundLayout = itemView.findViewById(IdRes.backgroundLayout);
        }
    }
}
