/*
 * RecyclerView adapter that keeps no data of its own: the count, view type and row content all
 * come from the presenter. Binding a row points the presenter's single ItemView at that row's
 * holder and then asks the presenter to fill it, so those two calls must stay together and in that
 * order. Tapping a row toggles its selection in the presenter, which then refreshes that row.
 */
package com.valvatec.safariar.valvatec.widgets.marahel_sakht.default_marahel_sakht;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.enums.ItemKind;
import com.valvatec.safariar.valvatec.R;

public class MarahelSakhtPishFarzAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private MarahelSakhtPishFarzPresenter presenter;
    private Drawable iconDrawable;

    MarahelSakhtPishFarzAdapter(Activity activity,
                                MarahelSakhtPishFarzPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        // Loaded once in the constructor and reused for every row.
        this.iconDrawable = ContextCompat.getDrawable(
                activity, R.drawable.default_item_icon);
    }

    private void bindItem(DefaultMarahelSakhtViewHolder holder, int position) {

        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Uses the position from when the row was bound, so the row is rebound whenever
                // the presenter notifies a change.
                presenter.toggleSelection(position);
            }
        });
        holder.icon.setImageDrawable(iconDrawable);

        // Replaces the presenter's single ItemView with one aimed at this holder; updateItemView
        // then writes into this row.
        presenter.setItemView(new MarahelSakhtPishFarzInterface.ItemView() {

            @Override
            public void setTextName(String textName) {

                holder.title.setText(textName);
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

    @Override
    public int getItemCount() {

        return presenter.getCount();
    }

    @Override
    public int getItemViewType(int position) {

        // Every position has the same ITEM type, so only one row layout is used.
        return presenter.getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {

        if (presenter.getViewType() == ItemKind.ITEM.getCode()) {

            bindItem((DefaultMarahelSakhtViewHolder) vh, position);
            // Must follow bindItem, because the presenter writes into whichever ItemView was set
            // last.
            presenter.updateItemView(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the ITEM type is inflated, which matches the only type getItemViewType returns.
        if (viewType == ItemKind.ITEM.getCode()) {

            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.book_default_item,
                            parent,
                            false);

            return new DefaultMarahelSakhtViewHolder(view);
        }

        return null;
    }
}
