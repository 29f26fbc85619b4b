/*
 * Shows the monthly rate breakdown of one work record as a list: a month header at position 0,
 * then one row per rate period. The adapter holds no data. Item count and view types come from
 * KholasePresenter. To bind a row, it registers a callback on the presenter that writes into that
 * row's holder, then asks the presenter to push the values through it. The presenter keeps only
 * the last header and item callbacks, so registering and the presenter's bind call must happen
 * together, in that order.
 */
package com.valvatec.safariar.valvatec.karkard.kholase_karkard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.PersianDateFormatter;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import ir.valvatec.dcfontview.DCTextView;

import adapters.ItemType;

public class KholaseAdapter extends RecyclerView.Adapter {

    //region viewholders
    public class MarahelSakhtPishFarzViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled once in the constructor from the inflated row layout and reused each time
         * RecyclerView rebinds this holder.
         */
        DCTextView dateText;
        DCTextView nerkhText;

        public MarahelSakhtPishFarzViewHolder(View itemView) {
            super(itemView);

            dateText = itemView.findViewById(IdRes.textViewTarikhNerkh);
            nerkhText = itemView.findViewById(IdRes.textViewNerkh);

        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        DCTextView monthText;

        HeaderViewHolder(View view) {
            super(view);

            monthText = view.findViewById(IdRes.textViewMonth);
        }
    }



    //endregion

    //region

    private KholasePresenter presenter;
    private Activity activity;

    KholaseAdapter(Activity activity, KholasePresenter presenter){
        this.presenter = presenter;
        this.activity = activity;
    }

    //endregion

    //region register views in presenter

    private void bindItem(MarahelSakhtPishFarzViewHolder holder) {

        // Captures this holder, so values the presenter pushes land in the row now being bound.
        // The date text reads as the from-label, start, to-label and end, joined by spaces.
        KholaseKarkardInterface.ItemNerkhView itemNerkhView = new KholaseKarkardInterface.ItemNerkhView() {
            @Override
            public void setNerkh(String s) {
                holder.nerkhText.setText(s);
            }

            @Override
            public void setTarikhNerkh(String start, String end) {
                holder.dateText.setText(activity.getString(ResourceIds2.textFromDate)
                        +" "+start+" "+activity.getString(ResourceIds2.textToDate)+" "+end);
            }
        };
        // Replaces the presenter's single item callback. onBindViewHolder must call this before
        // presenter.bindItem, or the values would go to the previously bound row.
        presenter.setItemNerkhView(itemNerkhView);
    }

    private void bindHeader(HeaderViewHolder holder) {
        // The lambda forwards the month number pushed by presenter.bindHeaderMonth to
        // setHeaderMonth for this holder.
        presenter.setHeaderView(integer -> setHeaderMonth(holder, integer));
    }

    private void setHeaderMonth(HeaderViewHolder holder, Integer integer) {
        // Joins the prefix, the localized name of the month number parsed by the presenter, and
        // the suffix, separated by spaces.
        holder.monthText.setText(activity.getString(ResourceIds2.textMonthPrefix)
                +" "
                +PersianDateFormatter.getMonthName(activity,integer)+" "
                +activity.getString(ResourceIds2.textMonthSuffix));
    }

    //endregion

    //region recyclerview methods

    @Override
    public int getItemCount() {
        // Zero when there are no monthly rates, otherwise one header plus one row per rate.
        return presenter.getNerkhCount();
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItemType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read again from the presenter, which makes position 0 the header and every
        // other position a rate row.
        if (ItemType.HEADER.getViewType() == presenter.getItemType(position)) {

            bindHeader(((HeaderViewHolder) holder));

            presenter.bindHeaderMonth();

        }else if (ItemType.ITEM.getViewType() == presenter.getItemType(position)){

            bindItem((MarahelSakhtPishFarzViewHolder) holder);

            presenter.bindItem(position);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the header inflates a rate row.
        if (viewType == ItemType.HEADER.getViewType()){
            View view = LayoutInflater.from(activity).inflate(ResourceIds.itemHeaderNerkhMahaneh, parent, false);
            return new HeaderViewHolder(view);
        }else{
            View view = LayoutInflater.from(activity).inflate(ResourceIds.itemNerkhMahaneh, parent, false);
            return new MarahelSakhtPishFarzViewHolder(view);
        }
    }

    //endregion
}
