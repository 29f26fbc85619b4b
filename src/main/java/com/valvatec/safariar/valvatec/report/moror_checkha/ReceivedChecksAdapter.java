/*
 * Lists check rows through MororCheckhaPresenter's Daryaft-suffixed methods, using the same
 * structure as PaymentChecksAdapter. The presenter decides the row count and view types, and
 * onCreateViewHolder inflates a filter, header or item layout. onBindViewHolder wires clicks to
 * presenter calls and registers a callback that writes into the bound holder, and only then asks
 * the presenter (updateFilterDaryaft or bindItemDaryaft) to push data through it. The status
 * filter here is a tappable row with a text label rather than a radio group, so this adapter holds
 * no typefaces or colors.
 */
package com.valvatec.safariar.valvatec.report.moror_checkha;

import app.resources.ResourceIds;
import resources.StringIds;
import resources.ViewIds;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ir.valvatec.dcfontview.DCTextView;

import app.filter.ListRowType;

public class ReceivedChecksAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    private Activity activity;
    /**
     * Filling the rows uses the Daryaft-suffixed presenter calls, while the count, view types and
     * item clicks use the same unsuffixed calls as the payment adapter.
     */
    private MororCheckhaPresenter presenter;

    ReceivedChecksAdapter(Activity activity, MororCheckhaPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }
    /**
     * Header rows match neither branch in onBindViewHolder, so they keep their inflated layout
     * unchanged.
     */
    public class ReceivedHeaderViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        ReceivedHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * resetLayout is bound to ViewIds.statusFilter, and a tap on it reaches
     * presenter.openSelectVaziat through onResetClick. Every view that bindFilterViewHolder uses
     * must exist in the filter layout, or the bind reaches a null view.
     */
    public class ReceivedFilterViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        LinearLayout resetLayout;
        DCTextView statusText;
        LinearLayout mokhatabLayout;
        DCTextView mokhatabText;
        LinearLayout azTarikhLayout;
        DCTextView azTarikhText;
        LinearLayout taTarikhLayout;
        DCTextView taTarikhText;
        LinearLayout statusLayout;
        LinearLayout clearMokhatabButton;
        LinearLayout clearAzTarikhButton;
        LinearLayout clearTaTarikhButton;

        ReceivedFilterViewHolder(View itemView) {
            super(itemView);
            resetLayout = itemView.findViewById(ViewIds.statusFilter);
            statusText = itemView.findViewById(ViewIds.statusFilterText);
            mokhatabLayout = itemView.findViewById(ViewIds.contactFilter);
            mokhatabText = itemView.findViewById(ViewIds.contactFilterText);
            azTarikhLayout = itemView.findViewById(ViewIds.fromDateFilter);
            azTarikhText = itemView.findViewById(ViewIds.fromDateText);
            taTarikhLayout = itemView.findViewById(ViewIds.toDateFilter);
            taTarikhText = itemView.findViewById(ViewIds.toDateText);
            statusLayout = itemView.findViewById(ViewIds.statusLayout);
            clearMokhatabButton = itemView.findViewById(ViewIds.clearContact);
            clearAzTarikhButton = itemView.findViewById(ViewIds.clearFromDate);
            clearTaTarikhButton = itemView.findViewById(ViewIds.clearToDate);
        }
    }

    /**
     * statusText shows each item's status as text, in the place where the payment item shows a
     * switch.
     */
    public class ReceivedItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        LinearLayout rowLayout;
        DCTextView checkNumberText;
        DCTextView dateText;
        DCTextView descriptionText;
        DCTextView statusText;
        DCTextView amountText;
        LinearLayout actionLayout;

        public ReceivedItemViewHolder(View itemView) {
            super(itemView);
            rowLayout = itemView.findViewById(ViewIds.itemRow);
            checkNumberText = itemView.findViewById(ViewIds.checkNumber);
            dateText = itemView.findViewById(ViewIds.dueDate);
            descriptionText = itemView.findViewById(ViewIds.description);
            statusText = itemView.findViewById(ViewIds.itemStatus);
            amountText = itemView.findViewById(ViewIds.amount);
            actionLayout = itemView.findViewById(ViewIds.itemMore);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItemViewType(position);
    }

    /**
     * A FILTER position registers the filter callback before updateFilterDaryaft, and an ITEM
     * position registers the item callback before bindItemDaryaft(position). A HEADER position is
     * left as inflated.
     */
    @Override
    public void onBindViewHolder(@NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder receivedViewHolder, int position) {
        if (presenter.getItemViewType(position) == ListRowType.FILTER.getViewType())
        {
            bindFilterViewHolder((ReceivedFilterViewHolder)receivedViewHolder);
            presenter.updateFilterDaryaft();
        }
        else if (presenter.getItemViewType(position) == ListRowType.ITEM.getViewType())
        {
            bindItemViewHolder((ReceivedItemViewHolder)receivedViewHolder, position);
            presenter.bindItemDaryaft(position);
        }
    }

    /**
     * Any view type other than ITEM or HEADER falls through to the filter layout, which is what
     * lets the FILTER cast in onBindViewHolder hold.
     */
    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ListRowType.ITEM.getViewType()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.receivedItemLayout, parent, false);
            return new ReceivedItemViewHolder(view);
        }
        if (viewType == ListRowType.HEADER.getViewType()){
            View view = LayoutInflater.from(activity).inflate(ResourceIds.headerLayout, parent, false);
            return new ReceivedHeaderViewHolder(view);
        }
        View view = LayoutInflater.from(activity).inflate(ResourceIds.receivedFilterLayout, parent, false);
        return new ReceivedFilterViewHolder(view);
    }

    /**
     * Replaces every click listener on each bind. The status row has no clear button here; its
     * label is set through setTextVaziat or setTextVaziatHame.
     */
    private void bindFilterViewHolder(ReceivedFilterViewHolder holder) {
        holder.resetLayout.setOnClickListener(this::onResetClick);
        holder.mokhatabLayout.setOnClickListener(this::onMokhatabClick);
        holder.azTarikhLayout.setOnClickListener(this::onAzTarikhClick);
        holder.taTarikhLayout.setOnClickListener(this::onTaTarikhClick);
        holder.clearMokhatabButton.setOnClickListener(this::onClearMokhatabClick);
        holder.clearAzTarikhButton.setOnClickListener(this::onClearAzTarikhClick);
        holder.clearTaTarikhButton.setOnClickListener(this::onClearTaTarikhClick);

        presenter.setFilterViewDaryaft(new MororCheckhaInterface.FilterViewDaryaft() {
            @Override
            public void setTextVaziat(String string) {
                holder.statusText.setText(string);
            }

            // Writes the fixed StringIds.allStatus text, so the presenter needs no string of its
            // own for the all-status case.
            @Override
            public void setTextVaziatHame() {
                holder.statusText.setText(StringIds.allStatus);
            }

            @Override
            public void setTextNaamMokhatab(String string) {
                holder.mokhatabText.setText(string);
            }

            @Override
            public void setAzTarikh(String string) {
                holder.azTarikhText.setText(string);
            }

            @Override
            public void setTaTarikh(String string) {
                holder.taTarikhText.setText(string);
            }

            // Show/hide switch between VISIBLE and GONE, so a hidden clear button takes no layout
            // space.
            @Override
            public void showClearMokhatab() {
                holder.clearMokhatabButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideClearMokhatab() {
                holder.clearMokhatabButton.setVisibility(View.GONE);
            }

            @Override
            public void showClearAzTarikh() {
                holder.clearAzTarikhButton.setVisibility(View.VISIBLE);

            }

            @Override
            public void hideClearAzTarikh() {
                holder.clearAzTarikhButton.setVisibility(View.GONE);
            }

            @Override
            public void showClearTaTarikh() {
                holder.clearTaTarikhButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideClearTaTarikh() {
                holder.clearTaTarikhButton.setVisibility(View.GONE);
            }

        });

    }

    /**
     * Despite the handler's name, this opens the presenter's status picker.
     */
    private void onResetClick(View view) {
        presenter.openSelectVaziat();
    }

    private void onMokhatabClick(View view) {
        presenter.openSelectMokhatab();
    }

    private void onAzTarikhClick(View view) {
        presenter.openSelectAzDate();
    }

    private void onTaTarikhClick(View view) {
        presenter.openSelectTaDate();
    }

    private void onClearMokhatabClick(View view) {
        presenter.clearHesab();
    }

    private void onClearAzTarikhClick(View view) {
        presenter.clearAzDate();
    }

    private void onClearTaTarikhClick(View view) {
        presenter.clearTaDate();
    }

    /**
     * Captures the position at bind time for both click handlers. The row tap opens the summary
     * and the action area calls presenter.onItemClick, as in the payment adapter.
     */
    private void bindItemViewHolder(ReceivedItemViewHolder holder, int position) {
        holder.rowLayout.setOnClickListener(view -> ReceivedChecksAdapter.this.onItemClick(position, view));
        holder.actionLayout.setOnClickListener(view -> ReceivedChecksAdapter.this.onItemMoreClick(position, view));
        presenter.setItemViewDaryaft(new MororCheckhaInterface.ItemViewDaryaft() {
            @Override
            public void setShomareCheck(String string) {
                holder.checkNumberText.setText(string);
            }

            @Override
            public void setTarikhSarresid(String string) {
                holder.dateText.setText(string);
            }

            @Override
            public void setSharh(String string) {
                holder.descriptionText.setText(string);
            }

            @Override
            public void setTextVaziat(String string) {
                holder.statusText.setText(string);
            }

            @Override
            public void setMablagh(String string) {
                holder.amountText.setText(string);
            }

        });
    }

    private void onItemClick(int position, View view) {
        presenter.openSummary(position);
    }

    private void onItemMoreClick(int position, View view) {
        presenter.onItemClick(position);
    }

    /**
     * The count comes from the same presenter as getItemViewType, so each position below it must
     * have a view type the presenter can answer.
     */
    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

}
