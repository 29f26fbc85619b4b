/*
 * Adapter that draws the report list without holding any data of its own. The row count and each
 * row's view type come from the presenter. On each bind it registers a small callback view with
 * the presenter, then asks the presenter to push that row's values into it. Item, sum and filter
 * rows are bound this way, while header rows are inflated but receive no data. The filter row also
 * hosts a horizontal GozareshNaghdinegiAdapter2 and forwards its date-picking and clearing taps to
 * the presenter.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_naghdinegi.gozaresh_naghdinegi;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.PersianDateFormatter;
import enums.ViewTypeEnum;
import app.resources.IdRes;
import resources.LayoutRes;

import ir.valvatec.dcfontview.DCTextView;

/**
 * Raw adapter type, so onBindViewHolder casts each holder by the type the presenter reports for
 * that position. If getViewType disagreed with the holder created for a position, the cast would
 * throw ClassCastException.
 */
public class GozareshNaghdinegiAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private GozareshNaghdinegiPresenter presenter;


    GozareshNaghdinegiAdapter(Activity activity, GozareshNaghdinegiPresenter presenter){
        this.activity = activity;
        this.presenter = presenter;
    }

    //region holder
    private void bindSumHolder(SumViewHolder holder) {
        // Registered before onBindViewHolder calls presenter.bindSum, so the title, type and
        // amount the presenter writes land in this holder.
        presenter.setSumView(new GozareshNaghdinegiInterface.SumView() {
            @Override
            public void setTitle(String title) {
                holder.titleText.setText(title);
            }

            @Override
            public void setTypeAmount(String typeAmount) {
                holder.typeAmountText.setText(typeAmount);
            }

            @Override
            public void setMablagh(String mablagh) {
                holder.amountText.setText(mablagh);
            }

        });
    }

    private void bindItemHolder(ItemViewHolder holder,int position) {
        // The lambda captures the position at bind time, so a tap reports the position this holder
        // was last bound at.
        holder.itemContainer.setOnClickListener(v -> onItemClick(position,v));
        // Must be registered before presenter.bindItem(position), so the presenter's writes for
        // this position go to this holder's views.
        presenter.setItemView(new GozareshNaghdinegiInterface.ItemView() {
            @Override
            public void setSharh(String sharh) {
                holder.descriptionText.setText(sharh);
            }

            @Override
            public void setTarikh(String tarikh) {
                holder.dateText.setText(tarikh);
            }

            @Override
            public void setMablagh(String mablagh) {
                holder.amountText.setText(mablagh);
            }

            // Both show and hide are needed because a recycled holder keeps the icon visibility of
            // the row it showed before.
            @Override
            public void showIconAttach() {
                holder.attachIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideIconAttach() {
                holder.attachIcon.setVisibility(View.GONE);
            }

        });
    }

    private void bindFilterHolder(FilterViewHolder holder) {
        // A new horizontal adapter is created on every bind of the filter row, and it shares this
        // adapter's presenter.
        GozareshNaghdinegiAdapter2 candidateAdapter = new GozareshNaghdinegiAdapter2(activity,presenter);
        holder.itemsRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        holder.itemsRecyclerView.setAdapter(candidateAdapter);
        holder.azDateLayout.setOnClickListener(this::onAzDateClick);
        holder.clearAzLayout.setOnClickListener(this::onClearAzDateClick);
        holder.taDateLayout.setOnClickListener(this::onTaDateClick);
        holder.clearTaLayout.setOnClickListener(this::onClearTaDateClick);
        presenter.setFilterView(new GozareshNaghdinegiInterface.FilterView() {
            @Override
            public void setTextAzTarikh(String tarikh) {
                // Raw date strings from the presenter pass through
                // PersianDateFormatter.formatDateWithStatus before display; the ta field below is
                // handled the same way.
                holder.azDateText.setText(PersianDateFormatter.formatDateWithStatus(activity, tarikh));
            }

            @Override
            public void setTextTaTarikh(String tarikh) {
                holder.taDateText.setText(PersianDateFormatter.formatDateWithStatus(activity, tarikh));
            }

            @Override
            public void setScrollTo(int position) {
                // Scrolls the nested horizontal filter list, not the main list.
                holder.itemsRecyclerView.scrollToPosition(position);
            }

            @Override
            public void showClearAzTarikh() {
                holder.clearAzLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void showClearTaTarikh() {
                holder.clearTaLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideClearAzTarikh() {
                holder.clearAzLayout.setVisibility(View.GONE);
            }

            @Override
            public void hideClearTaTarikh() {
                holder.clearTaLayout.setVisibility(View.GONE);
            }

        });
    }

    private void onAzDateClick(View view) {
        presenter.selectFromDate();
    }

    private void onClearAzDateClick(View view) {
        presenter.clearFromDate();
    }

    private void onTaDateClick(View view) {
        presenter.selectToDate();
    }

    private void onClearTaDateClick(View view) {
        presenter.clearToDate();
    }

    private void onItemClick(int position,View view) {
        presenter.openDetail(position);
    }

    //endregion holder

    // region methoed seted
    @Override
    public int getItemCount() {
        // The presenter alone decides how many rows of all types exist.
        return presenter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows match none of the branches and keep their inflated layout; getViewType is
        // asked again for each branch with the same position.
        if (presenter.getViewType(position) == ViewTypeEnum.ITEM.getValue()) {
            bindItemHolder((ItemViewHolder) holder, position);
            presenter.bindItem(position);
        } else if (presenter.getViewType(position) == ViewTypeEnum.SUM.getValue()) {
            bindSumHolder((SumViewHolder) holder);
            presenter.bindSum(position);
        } else if (presenter.getViewType(position) == ViewTypeEnum.FILTER.getValue()) {
            bindFilterHolder((FilterViewHolder) holder);
            // Called with no position, so the presenter fills the filter row regardless of where
            // it sits.
            presenter.updateFilterView();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than item, header or filter falls through to the sum layout. A new
        // row type from the presenter therefore gets a sum row unless a branch is added here.
        if (viewType == ViewTypeEnum.ITEM.getValue()) {
            View view = LayoutInflater.from(activity).inflate(LayoutRes.item_gozaresh_naghdinegi, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == ViewTypeEnum.HEADER.getValue()) {
            View view = LayoutInflater.from(activity).inflate(LayoutRes.item_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == ViewTypeEnum.FILTER.getValue()) {
            View view = LayoutInflater.from(activity).inflate(LayoutRes.item_filter, parent, false);
            return new FilterViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(LayoutRes.item_sum, parent, false);
            return new SumViewHolder(view);
        }
    }
    //endregion methoed seted

    //region viewHolder
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class SumViewHolder extends RecyclerView.ViewHolder {

        DCTextView titleText, amountText, typeAmountText;

        SumViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(IdRes.txt_sum_title);
            amountText = itemView.findViewById(IdRes.txt_sum_mablagh);
            typeAmountText = itemView.findViewById(IdRes.txt_sum_type_amount);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemContainer;

        DCTextView dateText, descriptionText, amountText;

        ImageView attachIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);

            itemContainer = itemView.findViewById(IdRes.layout_item);
            dateText = itemView.findViewById(IdRes.txt_tarikh);
            attachIcon = itemView.findViewById(IdRes.img_attach);
            descriptionText = itemView.findViewById(IdRes.txt_sharh);
            amountText = itemView.findViewById(IdRes.txt_mablagh);
        }
    }

    /**
     * Holds the nested list plus the az and ta date rows. Tapping az calls selectFromDate and
     * tapping ta calls selectToDate, and the presenter toggles each clear button through
     * FilterView.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {

        RecyclerView itemsRecyclerView;

        LinearLayout azDateLayout;
        LinearLayout taDateLayout;
        DCTextView azDateText;
        DCTextView taDateText;
        LinearLayout clearAzLayout;
        LinearLayout clearTaLayout;

        FilterViewHolder(View itemView) {
            super(itemView);

            itemsRecyclerView = itemView.findViewById(IdRes.recycler_filter);

            azDateLayout = itemView.findViewById(IdRes.layout_az_tarikh);
            taDateLayout = itemView.findViewById(IdRes.layout_ta_tarikh);
            azDateText = itemView.findViewById(IdRes.txt_az_tarikh);
            taDateText = itemView.findViewById(IdRes.txt_ta_tarikh);
            clearAzLayout = itemView.findViewById(IdRes.layout_clear_az_tarikh);
            clearTaLayout = itemView.findViewById(IdRes.layout_clear_ta_tarikh);
        }
    }
    //endregion viewHolder
}
