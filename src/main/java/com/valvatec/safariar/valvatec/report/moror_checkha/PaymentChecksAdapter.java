/*
 * Shows a scrollable list whose rows, row kinds and count all come from MororCheckhaPresenter: a
 * filter row, header rows and payment item rows. onCreateViewHolder inflates one layout per view
 * type. onBindViewHolder then wires the row's clicks to presenter calls, hands the presenter a
 * callback object that writes into that row's views, and asks the presenter to push its data
 * through that callback. The order is register first, then update, because the presenter's update
 * call writes through the callback it was just given. Typefaces and colors are resolved once in
 * the constructor and reused on every filter row bind.
 */
package com.valvatec.safariar.valvatec.report.moror_checkha;

import app.resources.ResourceIds;
import resources.ViewIds;
import resources.ColorIds;
import compat.ColorResolver;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import ir.valvatec.dcfontview.DCRadioButton;
import ir.valvatec.dcfontview.DCRadioGroup;
import ir.valvatec.dcfontview.DCTextView;

import app.filter.ListRowType;

public class PaymentChecksAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    /**
     * Serves as the inflation context, and in the constructor it is used to load font assets and
     * resolve colors.
     */
    private Activity activity;
    /**
     * Supplies the row count, the view types and the row content, and every click handler in this
     * adapter forwards to it.
     */
    private MororCheckhaPresenter presenter;
    private Typeface mediumTypeface;
    private Typeface regularTypeface;
    /**
     * activeColor pairs with mediumTypeface and inactiveColor with regularTypeface in the status
     * radio callbacks.
     */
    private int activeColor;
    private int inactiveColor;

    /**
     * Loads both typefaces from the app assets and resolves both colors once, so each filter row
     * bind reuses them instead of repeating the lookups.
     */
    PaymentChecksAdapter(Activity activity, MororCheckhaPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        mediumTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile_Medium.ttf");
        regularTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/IRANSansMobile.ttf");
        activeColor = ColorResolver.resolve(activity, ColorIds.activeColor);
        inactiveColor = ColorResolver.resolve(activity, ColorIds.inactiveColor);
    }

    /**
     * Header rows have no bound fields, and onBindViewHolder takes neither of its branches for
     * them, so they show their inflated layout unchanged.
     */
    public class PaymentHeaderViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        PaymentHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up each filter view once, when the holder is created. bindFilterViewHolder reads these
     * fields on every bind, so each id it uses must exist in the filter layout or the bind reaches
     * a null view.
     */
    public class PaymentFilterViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        LinearLayout mokhatabLayout;
        DCTextView hesabText;
        LinearLayout hesabLayout;
        DCTextView azTarikhText;
        LinearLayout azTarikhLayout;
        DCTextView mokhatabText;
        LinearLayout taTarikhLayout;
        DCTextView taTarikhText;
        DCRadioGroup statusRadioGroup;
        DCRadioButton allRadio;
        DCRadioButton passShodeRadio;
        DCRadioButton passNashodeRadio;
        LinearLayout statusLayout;
        LinearLayout clearHesabButton;
        LinearLayout clearMokhatabButton;
        LinearLayout clearAzTarikhButton;
        LinearLayout clearTaTarikhButton;

        PaymentFilterViewHolder(View itemView) {
            super(itemView);
            mokhatabLayout = itemView.findViewById(ViewIds.contactFilter);
            mokhatabText = itemView.findViewById(ViewIds.contactFilterText);
            hesabLayout = itemView.findViewById(ViewIds.accountFilter);
            hesabText = itemView.findViewById(ViewIds.accountFilterText);
            azTarikhLayout = itemView.findViewById(ViewIds.fromDateFilter);
            azTarikhText = itemView.findViewById(ViewIds.fromDateText);
            taTarikhLayout = itemView.findViewById(ViewIds.toDateFilter);
            taTarikhText = itemView.findViewById(ViewIds.toDateText);
            statusRadioGroup = itemView.findViewById(ViewIds.passStatusGroup);
            allRadio = itemView.findViewById(ViewIds.passStatusAll);
            passShodeRadio = itemView.findViewById(ViewIds.passStatusPassed);
            passNashodeRadio = itemView.findViewById(ViewIds.passStatusUnpassed);
            statusLayout = itemView.findViewById(ViewIds.statusLayout);
            clearMokhatabButton = itemView.findViewById(ViewIds.clearContact);
            clearAzTarikhButton = itemView.findViewById(ViewIds.clearFromDate);
            clearTaTarikhButton = itemView.findViewById(ViewIds.clearToDate);
            clearHesabButton = itemView.findViewById(ViewIds.clearAccount);
        }
    }

    /**
     * Holds the item row views. The row itself and actionLayout are the two click targets, and
     * valueSwitch only reflects the value the presenter pushes, since no change listener is
     * attached to it.
     */
    public class PaymentItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        LinearLayout rowLayout;
        DCTextView checkNumberText;
        DCTextView dateText;
        DCTextView descriptionText;
        DCTextView amountText;
        LinearLayout actionLayout;
        SwitchCompat valueSwitch;

        public PaymentItemViewHolder(View itemView) {
            super(itemView);
            rowLayout = itemView.findViewById(ViewIds.itemRow);
            checkNumberText = itemView.findViewById(ViewIds.checkNumber);
            dateText = itemView.findViewById(ViewIds.dueDate);
            descriptionText = itemView.findViewById(ViewIds.description);
            amountText = itemView.findViewById(ViewIds.amount);
            actionLayout = itemView.findViewById(ViewIds.itemMore);
            valueSwitch = itemView.findViewById(ViewIds.valueSwitch);
        }
    }

    /**
     * Delegates to the presenter, so onCreateViewHolder and onBindViewHolder both see the row kind
     * the presenter reports for each position.
     */
    @Override
    public int getItemViewType(int position) {
        return presenter.getItemViewType(position);
    }

    /**
     * Dispatches on the presenter's view type for the position. Example: a FILTER position is cast
     * to PaymentFilterViewHolder, gets the filter callback registered, and then
     * updateFilterPardakht fills it; a HEADER position matches neither branch and is left unbound.
     * The casts hold because onCreateViewHolder built the matching holder for the same view type.
     */
    @Override
    public void onBindViewHolder(@NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder paymentViewHolder, int position) {
        if (presenter.getItemViewType(position) == ListRowType.FILTER.getViewType())
        {
            // Has to run before updateFilterPardakht, because that call writes through the
            // callback this bind registers.
            bindFilterViewHolder((PaymentFilterViewHolder)paymentViewHolder);
            presenter.updateFilterPardakht();
        }
        else if (presenter.getItemViewType(position) == ListRowType.ITEM.getViewType())
        {
            // Registers the item callback first, so bindItemPardakht(position) has this holder's
            // views to write into.
            bindItemViewHolder((PaymentItemViewHolder)paymentViewHolder, position);
            presenter.bindItemPardakht(position);
        }
    }

    /**
     * ITEM and HEADER each get their own layout, and every other view type, FILTER included, falls
     * through to the filter layout. Inflating with the parent and attachToRoot false takes layout
     * params from the RecyclerView while leaving the attaching to it.
     */
    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == ListRowType.ITEM.getViewType()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.paymentItemLayout, parent, false);
            return new PaymentItemViewHolder(view);
        }
        if (viewType == ListRowType.HEADER.getViewType()){
            View view = LayoutInflater.from(activity).inflate(ResourceIds.headerLayout, parent, false);
            return new PaymentHeaderViewHolder(view);
        }
        View view = LayoutInflater.from(activity).inflate(ResourceIds.paymentFilterLayout, parent, false);
        return new PaymentFilterViewHolder(view);
    }

    /**
     * Reattaches every listener on each bind, which replaces any listener left from an earlier
     * bind of the same holder. It then gives the presenter a new FilterViewPardakht whose methods
     * write only into this holder's views.
     */
    private void bindFilterViewHolder(PaymentFilterViewHolder holder) {
        holder.statusRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> PaymentChecksAdapter.this.onStatusChecked(holder, radioGroup, i));
        holder.mokhatabLayout.setOnClickListener(this::onMokhatabClick);
        holder.azTarikhLayout.setOnClickListener(this::onAzTarikhClick);
        holder.taTarikhLayout.setOnClickListener(this::onTaTarikhClick);
        holder.hesabLayout.setOnClickListener(this::onHesabClick);
        holder.clearMokhatabButton.setOnClickListener(this::onClearMokhatabClick);
        holder.clearAzTarikhButton.setOnClickListener(this::onClearAzTarikhClick);
        holder.clearTaTarikhButton.setOnClickListener(this::onClearTaTarikhClick);
        holder.clearHesabButton.setOnClickListener(this::onClearHesabClick);

        // Each show/hide pair switches a clear button between VISIBLE and GONE, so a hidden button
        // also gives up its layout space.
        presenter.setFilterViewPardakht(new MororCheckhaInterface.FilterViewPardakht() {
            @Override
            public void setNaamHesab(String string) {
                holder.hesabText.setText(string);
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

            @Override
            public void showClearHesabBanki() {
                holder.clearHesabButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideClearHesabBanki() {
                holder.clearHesabButton.setVisibility(View.GONE);
            }

            @Override
            public void activePassShode() {
                holder.passShodeRadio.setTextColor(activeColor);
                holder.passShodeRadio.setTypeface(mediumTypeface);
            }

            @Override
            public void activePassNashode() {
                holder.passNashodeRadio.setTextColor(activeColor);
                holder.passNashodeRadio.setTypeface(mediumTypeface);
            }

            @Override
            public void activeAll() {
                holder.allRadio.setTextColor(activeColor);
                holder.allRadio.setTypeface(mediumTypeface);
            }

            @Override
            public void inactivePassShode() {

                holder.passShodeRadio.setTextColor(inactiveColor);
                holder.passShodeRadio.setTypeface(regularTypeface);
            }

            @Override
            public void inactivePassNashode() {
                holder.passNashodeRadio.setTextColor(inactiveColor);
                holder.passNashodeRadio.setTypeface(regularTypeface);
            }

            @Override
            public void inactiveAll() {
                holder.allRadio.setTextColor(inactiveColor);
                holder.allRadio.setTypeface(regularTypeface);
            }

            // Calling setChecked(true) on a child of the RadioGroup unchecks its siblings. When
            // the checked radio actually changes, it also fires the group listener attached above,
            // which routes to onStatusChecked and the matching presenter filter call.
            @Override
            public void setCheckPassShode() {
                holder.passShodeRadio.setChecked(true);
            }

            @Override
            public void setCheckPassNashode() {
                holder.passNashodeRadio.setChecked(true);
            }

            @Override
            public void setCheckAll() {
                holder.allRadio.setChecked(true);
            }

        });

    }

    private void onClearHesabClick(View view) {
        presenter.clearPardakht();
    }

    /**
     * Maps the checked radio id to a presenter filter. An id that matches no radio, such as -1
     * after the group is cleared, triggers no call.
     */
    private void onStatusChecked(PaymentFilterViewHolder holder, RadioGroup group, int checkedId) {
        if (checkedId == holder.allRadio.getId())
        {
            presenter.filterPassedAndUnpassed();
        }
        else if (checkedId == holder.passShodeRadio.getId())
        {
            presenter.filterPassed();
        }
        else if (checkedId == holder.passNashodeRadio.getId())
        {
            presenter.filterUnpassed();
        }
    }

    /**
     * Like the other picker openers below, this only forwards to the presenter and does not use
     * the clicked view.
     */
    private void onMokhatabClick(View view) {
        presenter.openSelectMokhatab();
    }

    private void onAzTarikhClick(View view) {
        presenter.openSelectAzDate();
    }

    private void onTaTarikhClick(View view) {
        presenter.openSelectTaDate();
    }

    private void onHesabClick(View view) {
        presenter.openSelectMahalFilter();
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
     * The position is captured when the row is bound, so both click handlers report that bound
     * position, and the callback methods write only into this holder's views.
     */
    private void bindItemViewHolder(PaymentItemViewHolder holder, int position) {
        holder.rowLayout.setOnClickListener(view -> PaymentChecksAdapter.this.onItemClick(position, view));
        holder.actionLayout.setOnClickListener(view -> PaymentChecksAdapter.this.onItemMoreClick(position, view));
        presenter.setItemViewPardakht(new MororCheckhaInterface.ItemViewPardakht() {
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
            public void setValueSwitch(boolean value) {
                holder.valueSwitch.setChecked(value);
            }

            @Override
            public void setMablagh(String string) {
                holder.amountText.setText(string);
            }

        });
    }

    /**
     * A tap anywhere on the row opens the summary for that position.
     */
    private void onItemClick(int position, View view) {
        presenter.openSummary(position);
    }

    /**
     * The action area calls presenter.onItemClick, which is a separate call from the row tap's
     * openSummary.
     */
    private void onItemMoreClick(int position, View view) {
        presenter.onItemClick(position);
    }

    /**
     * The count comes from the same presenter as getItemViewType, so every position below it must
     * have a view type the presenter can answer.
     */
    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

}
