/*
 * Shows the presenter's abzar list as a RecyclerView where position 0 is a header titled from a
 * string resource and every later position is an item row. The presenter decides the row count and
 * view types. Item text is not set here: binding a row first installs a callback wrapping that
 * row's holder into the presenter, then asks the presenter to bind the position, and the presenter
 * writes its values through that callback.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.kholase_tarakonesh;

import app.grid.model.RowType;

import resources.Ids;
import resources.Layouts;
import resources.Strings;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class KholaseAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private KholasePresenter presenter;

    KholaseAdapter(Activity activity, KholasePresenter presenter) {
        this.presenter = presenter;
        this.activity = activity;
    }

    /**
     * Replaces the presenter's single abzarView slot with one that writes into this holder, so
     * whatever the presenter binds next lands in this row until another bind replaces it.
     */
    private void bindItemView(ItemViewHolder holder) {
        presenter.setItemAbzarView(new KholasePardakhtDaryaftInterface.ItemAbzarView() {
            @Override
            public void hideDash() {
                holder.dashView.setVisibility(View.GONE);
            }

            @Override
            public void setTextAbzar(String str) {
                holder.abzarText.setText(str);
            }

            @Override
            public void setTextMablagh(String str) {
                holder.mablaghText.setText(str);
            }

            @Override
            public void setTextTedad(String str) {
                holder.tedadText.setText(str);
            }

            @Override
            public void showDash() {
                holder.dashView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero for an empty list, otherwise list size plus one header row, so 3 entries give 4
        // rows.
        return presenter.getAbzarCount();
    }

    @Override
    public int getItemViewType(int i) {
        return presenter.getViewType(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The type is computed again from the position rather than from the holder, so the cast
        // below matches the holder onCreateViewHolder built for the same type.
        if (RowType.HEADER.getValue() == presenter.getViewType(i)) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            headerViewHolder.titleText.setText(activity.getString(Strings.titleAbzar));
        } else if (RowType.ITEM.getValue() == presenter.getViewType(i)) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            // This must run before bindAbzarRow, because the presenter writes to whichever
            // callback was installed last; reversing the order would fill a different, recycled
            // row.
            bindItemView(itemViewHolder);
            presenter.bindAbzarRow(i);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any type other than the header value gets the item layout.
        if (i == RowType.HEADER.getValue()) {
            View headerView = LayoutInflater.from(activity).inflate(Layouts.itemKholaseHeader, viewGroup, false);
            return new HeaderViewHolder(headerView);
        } else {
            View itemView = LayoutInflater.from(activity).inflate(Layouts.itemKholaseAbzar, viewGroup, false);
            return new ItemViewHolder(itemView);
        }

    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        DCTextView titleText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleText = (DCTextView) itemView.findViewById(Ids.textHeaderTitle);
        }
    }

    /**
     * Views looked up once per holder so rebinding a recycled row only sets text and dash
     * visibility.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        DCTextView mablaghText, tedadText, abzarText;
        View dashView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mablaghText = (DCTextView) itemView.findViewById(Ids.textMablagh);
            tedadText = (DCTextView) itemView.findViewById(Ids.textTedad);
            abzarText = (DCTextView) itemView.findViewById(Ids.textAbzar);
            dashView = itemView.findViewById(Ids.viewDash);
        }
    }


}
