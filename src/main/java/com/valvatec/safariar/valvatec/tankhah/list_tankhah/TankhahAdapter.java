/*
 * Feeds the list screen's RecyclerView from TankhahPresenter: the item count comes from the
 * presenter, and each bound row gets a fresh ItemView that writes into that row's text views.
 * Binding depends on call order. bindItem first registers the row's ItemView with the presenter,
 * and bindItemView then has the presenter push that position's data into it. The presenter's
 * single itemView field therefore always refers to the row being bound.
 */
package com.valvatec.safariar.valvatec.tankhah.list_tankhah;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.PersianDateUtils;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import ir.valvatec.dcfontview.DCTextView;

public class TankhahAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private TankhahPresenter presenter;

    TankhahAdapter(Activity activity, TankhahPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Must run before bindItemView, because the presenter writes into whichever ItemView was
        // registered most recently.
        bindItem((ItemHolder) holder, position);
        presenter.bindItemView(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(activity)
                .inflate(ResourceIds.item_tankhah_list, parent, false);
        return new ItemHolder(view);
    }

    private void bindItem(ItemHolder holder, int position) {
        // The listener captures the position given at bind time, and the presenter looks up the
        // record at that index.
        holder.itemContainer.setOnClickListener(v -> onItemClick(position, v));
        presenter.setItemView(new TankhahInterface.ItemView() {
            @Override
            public void setShomareTankhah(String priority) {
                holder.shomareText.setText(activity.getString(ResourceIds2.shomare_tankhah) + " " + priority);
            }

            @Override
            public void setTatikh(String label, String note) {
                // Builds "<from_date> <formatted label> <to_date> <formatted note>", with both
                // dates converted by PersianDateUtils.
                holder.tatikhText.setText(activity.getString(ResourceIds2.from_date) + " "
                        + PersianDateUtils.formatDatePersian(activity, label) + " "
                        + activity.getString(ResourceIds2.to_date) + " "
                        + PersianDateUtils.formatDatePersian(activity, note));
            }
        });
    }

    private void onItemClick(int position, View view) {
        presenter.onItemClicked(position);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        DCTextView tatikhText;
        DCTextView shomareText;
        LinearLayout itemContainer;

        public ItemHolder(View itemView) {
            super(itemView);
            tatikhText    = itemView.findViewById(IdRes.txt_date);
            shomareText   = itemView.findViewById(IdRes.txt_number);
            itemContainer = itemView.findViewById(IdRes.lin_item);
        }
    }
}
