/*
 * Presents the sandogh list in a RecyclerView where every adapter position maps directly to a
 * presenter item, with no header row. Each bind registers click, long-click and menu-icon
 * listeners that report the position to SandoghPresenter. It then hands the presenter an ItemView
 * over the holder, so bindItem can set the name and description and the visibility of the
 * description and menu areas.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.sandogh;

import app.resources.IdRes;
import app.resources.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class SandoghAdapter extends RecyclerView.Adapter {

    private Context context;


    private SandoghPresenter presenter;

    SandoghAdapter(Context context, SandoghPresenter presenter) {
        this.context = context;
        this.presenter = presenter;

    }

    /**
     * Returning true consumes the long press, so the row's click listener does not also fire after
     * it.
     */
    private boolean onItemLongClick(int position, View view) {
        presenter.onItemLongClick(position);
        return true;

    }

    private void onItemClick(int position, View view) {

        presenter.onItemClick(position);

    }

    // the menu icon opens the same menu as a long click
    private void onMenuClick(int position, View view) {

        presenter.onItemLongClick(position);

    }


    private void bindItemView(final SandoghItemHolder holder, final int position) {

        // The listeners capture the position as bound; when a row is re-bound elsewhere they are
        // replaced.
        holder.rootLayout.setOnClickListener((view) -> onItemClick(position, view));
        holder.rootLayout.setOnLongClickListener((view) -> onItemLongClick(position, view));
        holder.menuLayout.setOnClickListener((view) -> onMenuClick(position, view));
        // Must precede bindItem, because the presenter holds one ItemView at a time and writes
        // into whichever holder was set last.
        presenter.setItemView(new SandoghInterface.ItemView() {
            @Override
            public void setNameSandogh(String text) {
                holder.nameView.setText(text);

            }

            @Override
            public void setSharh(String text) {
                holder.descriptionView.setText(text);

            }

            @Override
            public void showLayoutSharh() {
                holder.descriptionView.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideLayoutSharh() {
                holder.descriptionView.setVisibility(View.GONE);
            }

            @Override
            public void showLayoutMenu() {
                holder.menuLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideLayoutMenu() {
                holder.menuLayout.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The position is passed unchanged, since there is no header row to skip.
        bindItemView(((SandoghItemHolder) holder), position);
        presenter.bindItem(position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // A single row layout serves every position, so viewType is ignored.
        View v = LayoutInflater.from(context).inflate(ResourceIds.item_sandogh, parent, false);
        return new SandoghItemHolder(v);
    }

    public class SandoghItemHolder extends RecyclerView.ViewHolder {
        DCTextView nameView, descriptionView;

        LinearLayout rootLayout, menuLayout;

        public SandoghItemHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(IdRes.layout_item_root);
            nameView = itemView.findViewById(IdRes.text_sandogh_name);
            descriptionView = itemView.findViewById(IdRes.text_sandogh_description);
            menuLayout = itemView.findViewById(IdRes.layout_item_menu);

        }

    }

}
