/*
 * Shows the check list in a RecyclerView: one header row at adapter position 0, then one row per
 * visible check, with all data coming from KharjCheckPresenter. Row count, binding and clicks go
 * to the presenter using data indexes shifted down by one to skip the header. For each bound row
 * the adapter first points the presenter at that row's holder through an ItemView, then asks the
 * presenter to bind, so the presenter writes text straight into the holder's views.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.kharj_check;

import app.resources.IdRes;
import app.resources.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class KharjCheckAdapter extends RecyclerView.Adapter {

    private Context context;


    private KharjCheckPresenter presenter;


    KharjCheckAdapter(Context context, KharjCheckPresenter presenter) {
        this.context = context;
        this.presenter = presenter;

    }

    /**
     * The position received is already the data index, so the presenter can look it up in its
     * visible list without further adjustment.
     */
    private void onItemClick(int position, View view) {

        presenter.onItemSelected(position);

    }


    private void bindItemView(final KharjCheckItemHolder holder, final int position) {

        // The lambda captures the data index at bind time; a row re-bound at another position gets
        // a new listener.
        holder.rootLayout.setOnClickListener((view) -> onItemClick(position, view));
        // Replaces the presenter's single item target with this holder; it must come before
        // bindItem, or the text would land in whichever holder was attached last.
        presenter.attachItemView(new KharjCheckInterface.ItemView() {

            @Override
            public void setSharhCkeck(String text) {
                holder.descriptionView.setText(text);
            }

            @Override
            public void setTarikhCheck(String text) {
                holder.dateView.setText(text);
            }

            @Override
            public void setShomareChek(String text) {
                holder.numberView.setText(text);
            }

            @Override
            public void setMablaghCheck(String text) {
                holder.amountView.setText(text);
            }
        });

    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    // type 1 is the header row, type 2 a check row
    @Override
    public int getItemViewType(int position) {
        // Only the first adapter position is the header, so with three checks, positions 1 to 3
        // become check rows.
        if (position == 0)
            return 1;
        else
            return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header has no data to bind, and position minus one maps position 1 to the first
        // visible check.
        if (position == 0)
            return;
        bindItemView(((KharjCheckItemHolder) holder), position - 1);
        presenter.bindItem(position - 1);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View v = LayoutInflater.from(context).inflate(ResourceIds.item_kharj_check, parent, false);
            return new KharjCheckItemHolder(v);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(ResourceIds.item_kharj_check_header, parent, false);
            return new KharjCheckHeaderHolder(view);
        }
        return null;
    }

    public class KharjCheckHeaderHolder extends RecyclerView.ViewHolder {
        KharjCheckHeaderHolder(View itemView) {
            super(itemView);
        }

    }

    public class KharjCheckItemHolder extends RecyclerView.ViewHolder {
        DCTextView numberView, dateView, descriptionView, amountView;

        LinearLayout rootLayout;

        public KharjCheckItemHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(IdRes.layout_item_root);
            numberView = itemView.findViewById(IdRes.text_check_number);
            dateView = itemView.findViewById(IdRes.text_check_date);
            descriptionView = itemView.findViewById(IdRes.text_check_description);
            amountView = itemView.findViewById(IdRes.text_check_amount);

        }

    }

}
