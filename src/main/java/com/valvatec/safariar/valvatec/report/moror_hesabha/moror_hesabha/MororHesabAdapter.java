/*
 * Fills the main report list, where the presenter decides how many rows there are and which
 * section each position is: ITEM, HEADER, FILTER or SUM. Every section has its own layout and
 * holder class. On bind the adapter first gives the presenter a view interface wired to that
 * holder's widgets, then calls the matching presenter bind method, which writes the row through
 * that interface. The filter row nests a FilterNoeHesabAdapter driven by the same presenter and
 * sends each of its taps to a presenter method. Taps on an item row go to openDetail with that
 * row's position.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.moror_hesabha;

import app.model4.ReportSection;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import compat.ColorResolver;
import app.calendar2.PersianDateFormatter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class MororHesabAdapter extends RecyclerView.Adapter {

    private Activity activity;

    private MororHesabPresenter presenter;

    private int normalColor;

    private int errorColor;

    MororHesabAdapter(Activity activity, MororHesabPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        // Both text colours are resolved once here and reused by every item bind, since
        // setErrorText and setNormalText only copy these ints onto the three text views.
        errorColor = ColorResolver.getColor(activity, ColorRes.error_text);
        normalColor = ColorResolver.getColor(activity, ColorRes.normal_text);
    }

    @Override
    public int getItemViewType(int position) {
        // The presenter's number is compared against ReportSection values both when a layout is
        // chosen and when a row is bound, so the two steps agree only if the presenter returns the
        // same value for a position each time.
        return presenter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The presenter owns the row count; this adapter keeps no list of its own.
        return presenter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Types are matched in the order ITEM, HEADER, FILTER; any other value, including SUM's,
        // falls to the last branch and gets the sum layout and a SumViewHolder.
        if (viewType == ReportSection.ITEM.getValue()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_moror_hesabha_item_report, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == ReportSection.HEADER.getValue()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_moror_hesabha_header_report, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == ReportSection.FILTER.getValue()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_moror_hesabha_filter_report, parent, false);
            return new FilterViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.item_moror_hesabha_sum_report, parent, false);
            return new SumViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // The type is read again from the presenter for each test. HEADER rows match no branch and
        // get no binding, as their holder keeps no widgets. In each branch the adapter's bind runs
        // before the presenter's, because the presenter fills the row through the view interface
        // that the adapter's bind has just handed over.
        if (presenter.getItemViewType(position) == ReportSection.ITEM.getValue()) {
            bindItem((ItemViewHolder) holder, position);
            presenter.bindItem(position);
        } else if (presenter.getItemViewType(position) == ReportSection.SUM.getValue()) {
            bindSum((SumViewHolder) holder);
            presenter.bindSum(position);
        } else if (presenter.getItemViewType(position) == ReportSection.FILTER.getValue()) {
            bindFilter((FilterViewHolder) holder);
            presenter.bindFilterView();
        }
    }

    /*Item*/
    private void bindItem(ItemViewHolder holder, final int position) {
        // The click listener is replaced on every bind, so a recycled container reports the
        // position of the row it now shows; the lambda keeps that position as it was at bind time.
        holder.container.setOnClickListener(view -> onItemClick(position, view));

        // A fresh ItemView is built per bind, closing over this holder; it exposes setters for the
        // date, description, amount, attachment icon and colours, which presenter.bindItem can
        // call right after.
        presenter.setItemView(new MororHesabInterface.ItemView() {
            @Override
            public void setTarikh(String tarikh) {
                holder.dateText.setText(tarikh);
            }

            @Override
            public void setSharh(String sharh) {
                holder.descriptionText.setText(sharh);
            }

            @Override
            public void showIconAttach() {
                holder.attachIcon.setVisibility(View.VISIBLE);
            }

            // GONE rather than INVISIBLE lets the row take back the icon's space while it is
            // hidden.
            @Override
            public void hideIconAttach() {
                holder.attachIcon.setVisibility(View.GONE);
            }

            @Override
            public void setMablagh(String mablagh) {
                holder.amountText.setText(mablagh);
            }

            // Error and normal styling each set all three text views, so a recycled holder does
            // not keep the colour of its previous row, provided one of the two is called on every
            // bind.
            @Override
            public void setErrorText() {
                holder.dateText.setTextColor(errorColor);
                holder.descriptionText.setTextColor(errorColor);
                holder.amountText.setTextColor(errorColor);
            }

            @Override
            public void setNormalText() {
                holder.dateText.setTextColor(normalColor);
                holder.descriptionText.setTextColor(normalColor);
                holder.amountText.setTextColor(normalColor);
            }
        });
    }

    /**
     * Looks up the item row's widgets once per holder, so each bind reuses them instead of
     * searching the view tree again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        DCTextView dateText;
        ImageView attachIcon;
        DCTextView descriptionText;
        DCTextView amountText;

        public ItemViewHolder(View itemView) {
            super(itemView);

            container = (LinearLayout) itemView.findViewById(IdRes.container);
            dateText = (DCTextView) itemView.findViewById(IdRes.date_text);
            attachIcon = (ImageView) itemView.findViewById(IdRes.attach_icon);
            descriptionText = (DCTextView) itemView.findViewById(IdRes.description_text);
            amountText = (DCTextView) itemView.findViewById(IdRes.amount_text);
        }
    }
    /*Item*/

    /*Sum*/
    private void bindSum(final SumViewHolder holder) {
        // The sum row has no click handling; its view interface only sets the title, amount and
        // amount-type texts, and presenter.bindSum receives the position it should fill them for.
        presenter.setSumView(new MororHesabInterface.SumView() {
            @Override
            public void setTitle(String title) {
                holder.titleText.setText(title);
            }

            @Override
            public void setMablagh(String mablagh) {
                holder.amountText.setText(mablagh);
            }

            @Override
            public void setTypeAmount(String typeAmount) {
                holder.typeAmountText.setText(typeAmount);
            }
        });
    }

    public class SumViewHolder extends RecyclerView.ViewHolder {
        DCTextView titleText;
        DCTextView amountText;
        DCTextView typeAmountText;

        SumViewHolder(View itemView) {
            super(itemView);

            titleText = (DCTextView) itemView.findViewById(IdRes.title_text);
            amountText = (DCTextView) itemView.findViewById(IdRes.sum_amount_text);
            typeAmountText = (DCTextView) itemView.findViewById(IdRes.type_amount_text);
        }
    }
    /*Sum*/

    /*Header*/
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * The header layout is shown just as it was inflated: the holder keeps no widget
         * references and onBindViewHolder binds nothing for header rows.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
    /*Header*/

    /*Filter*/
    private void bindFilter(final FilterViewHolder holder) {
        // A new nested FilterNoeHesabAdapter and LinearLayoutManager are created on every filter
        // bind, replacing whatever the list held. Both adapters share one presenter, so a tap in
        // the nested list reaches the same presenter state this row reads. The listener block that
        // follows wires each selection or clear layout to its own handler below.
        FilterNoeHesabAdapter filterNoeHesabAdapter = new FilterNoeHesabAdapter(activity, presenter);
        // Horizontal and not reversed, so the nested rows run side by side in adapter order.
        holder.list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        holder.list.setAdapter(filterNoeHesabAdapter);

        /*Listener*/
        holder.noeJozeHesabLayout.setOnClickListener(this::onNoeJozeHesabClick);
        holder.tarafHesabLayout.setOnClickListener(this::onTarafHesabClick);
        holder.clearContactLayout.setOnClickListener(this::onClearContactClick);
        holder.sabtKonandehLayout.setOnClickListener(this::onSabtKonandehClick);
        holder.clearSabtKonandehLayout.setOnClickListener(this::onClearSabtKonandehClick);
        holder.azTarikhLayout.setOnClickListener(this::onAzTarikhClick);
        holder.clearAzTarikhLayout.setOnClickListener(this::onClearAzTarikhClick);
        holder.taTarikhLayout.setOnClickListener(this::onTaTarikhClick);
        holder.clearTaTarikhLayout.setOnClickListener(this::onClearTaTarikhClick);
        holder.azMahalLayout.setOnClickListener(this::onAzMahalClick);
        holder.clearAzMahalLayout.setOnClickListener(this::onClearAzMahalClick);
        holder.beMahalLayout.setOnClickListener(this::onBeMahalClick);
        holder.clearBeMahalLayout.setOnClickListener(this::onClearBeMahalClick);

        /*Listener*/

        presenter.setFilterView(new MororHesabInterface.FilterView() {
            // Each FilterView method touches only this holder's widgets. The presenter decides
            // which are shown and what they say, and the adapter adds nothing but date formatting
            // and the shared string resource.
            @Override
            public void setTextNoeJoz(String text) {
                holder.noeJozText.setText(text);
            }

            @Override
            public void setTextNoeJozHame() {
                // The three Hame setters all show the same string resource, ResourceIds2.hame,
                // read through the activity instead of taking text from the presenter.
                holder.noeJozText.setText(activity.getString(ResourceIds2.hame));
            }

            @Override
            public void showNoeJozeHesab() {
                holder.noeJozeHesabLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideNoeJozeHesab() {
                holder.noeJozeHesabLayout.setVisibility(View.GONE);
            }

            @Override
            public void setTextNameContact(String contact) {
                holder.nameContactText.setText(contact);
            }

            @Override
            public void setTextNameContactHame() {
                holder.nameContactText.setText(activity.getString(ResourceIds2.hame));
            }

            @Override
            public void showTarafHesab() {
                holder.tarafHesabLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideTarafHesab() {
                holder.tarafHesabLayout.setVisibility(View.GONE);
            }

            // Clear layouts are shown and hidden apart from their group layouts, so a group can
            // stay visible while its clear control is gone.
            @Override
            public void showClearContact() {
                holder.clearContactLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideClearContact() {
                holder.clearContactLayout.setVisibility(View.GONE);
            }

            @Override
            public void setTextNameSabtKonandeh(String sabtKonandeh) {
                holder.nameSabtKonandehText.setText(sabtKonandeh);
            }

            @Override
            public void setTextNameSabtKonandehHame() {
                holder.nameSabtKonandehText.setText(activity.getString(ResourceIds2.hame));
            }

            @Override
            public void showSabtKonandeh() {
                holder.sabtKonandehLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideSabtKonandeh() {
                holder.sabtKonandehLayout.setVisibility(View.GONE);
            }

            @Override
            public void showClearSabtKonandeh() {
                holder.clearSabtKonandehLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideClearSabtKonandeh() {
                holder.clearSabtKonandehLayout.setVisibility(View.GONE);
            }

            @Override
            public void setTextAzTarikh(String azTarikh) {
                // Date texts go through PersianDateFormatter.formatDateWithStatus, with the
                // activity as context, before display, while the name and place setters show their
                // strings unchanged.
                holder.azTarikhText.setText(PersianDateFormatter.formatDateWithStatus(activity,azTarikh));
            }

            @Override
            public void showClearAzTarikh() {
                holder.clearAzTarikhLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideClearAzTarikh() {
                holder.clearAzTarikhLayout.setVisibility(View.GONE);
            }

            @Override
            public void setTextTaTarikh(String taTarikh) {
                holder.taTarikhText.setText(PersianDateFormatter.formatDateWithStatus(activity,taTarikh));
            }

            @Override
            public void showClearTaTarikh() {
                holder.clearTaTarikhLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideClearTaTarikh() {
                holder.clearTaTarikhLayout.setVisibility(View.GONE);
            }

            @Override
            public void setTextAzMahal(String azMahal) {
                holder.textAzMahal.setText(azMahal);
            }

            @Override
            public void showAzMahal() {
                holder.azMahalLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideAzMahal() {
                holder.azMahalLayout.setVisibility(View.GONE);
            }

            @Override
            public void showClearAzMahal() {
                holder.clearAzMahalLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideClearAzMahal() {
                holder.clearAzMahalLayout.setVisibility(View.GONE);
            }

            @Override
            public void setTextBeMahal(String beMahal) {
                holder.textBeMahal.setText(beMahal);
            }

            @Override
            public void showBeMahal() {
                holder.beMahalLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideBeMahal() {
                holder.beMahalLayout.setVisibility(View.GONE);
            }

            @Override
            public void showClearBeMahal() {
                holder.clearBeMahalLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideClearBeMahal() {
                holder.clearBeMahalLayout.setVisibility(View.GONE);
            }

            // The label and the nested list are hidden or shown together, so the label never
            // appears without its list or the list without its label.
            @Override
            public void hideNoeHesab() {
                holder.noeHesabText.setVisibility(View.GONE);
                holder.list.setVisibility(View.GONE);
            }

            @Override
            public void showNoeHesab() {
                holder.noeHesabText.setVisibility(View.VISIBLE);
                holder.list.setVisibility(View.VISIBLE);
            }

            @Override
            public void setScrollTo(int target) {
                // Scrolls only the nested list, by its adapter position, not the outer report
                // list.
                holder.list.scrollToPosition(target);
            }
        });
    }

    /**
     * Holds one set of widgets per filter group. Most groups have an outer layout whose click
     * starts a selection in the presenter, a text view and a separate clear layout. The noe joz
     * group has no clear layout, and the noe hesab group has a label plus the nested list instead.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {

        /*Noe joz hesab*/
        LinearLayout noeJozeHesabLayout;
        DCTextView noeJozText;
        /*Noe joz hesab*/

        /*Taraf hesab*/
        LinearLayout tarafHesabLayout;
        DCTextView nameContactText;
        LinearLayout clearContactLayout;
        /*Taraf hesab*/

        /*Sabt konandeh*/
        LinearLayout sabtKonandehLayout;
        DCTextView nameSabtKonandehText;
        LinearLayout clearSabtKonandehLayout;
        /*Sabt konandeh*/

        /*Az tarikh*/
        LinearLayout azTarikhLayout;
        DCTextView azTarikhText;
        LinearLayout clearAzTarikhLayout;
        /*Az tarikh*/

        /*Ta tarikh*/
        LinearLayout taTarikhLayout;
        DCTextView taTarikhText;
        LinearLayout clearTaTarikhLayout;
        /*Ta tarikh*/

        /*Az mahal*/
        LinearLayout azMahalLayout;
        DCTextView textAzMahal;
        LinearLayout clearAzMahalLayout;
        /*Az mahal*/

        /*Be mahal*/
        LinearLayout beMahalLayout;
        DCTextView textBeMahal;
        LinearLayout clearBeMahalLayout;
        /*Be mahal*/

        /*Noe hesab*/
        RecyclerView list;
        DCTextView noeHesabText;
        /*Noe hesab*/

        FilterViewHolder(View itemView) {
            super(itemView);

            // Each lookup casts to the widget class the layout is expected to hold; a different
            // view type under one of these ids fails here with a ClassCastException.
            noeJozeHesabLayout = (LinearLayout) itemView.findViewById(IdRes.noe_joze_hesab_layout);
            noeJozText = (DCTextView) itemView.findViewById(IdRes.noe_joze_text);
            tarafHesabLayout = (LinearLayout) itemView.findViewById(IdRes.taraf_hesab_layout);
            nameContactText = (DCTextView) itemView.findViewById(IdRes.name_contact_text);
            clearContactLayout = (LinearLayout) itemView.findViewById(IdRes.clear_contact_layout);
            sabtKonandehLayout = (LinearLayout) itemView.findViewById(IdRes.sabt_konandeh_layout);
            nameSabtKonandehText = (DCTextView) itemView.findViewById(IdRes.name_sabt_konandeh_text);
            clearSabtKonandehLayout = (LinearLayout) itemView.findViewById(IdRes.clear_sabt_konandeh_layout);
            azTarikhLayout = (LinearLayout) itemView.findViewById(IdRes.az_tarikh_layout);
            azTarikhText = (DCTextView) itemView.findViewById(IdRes.az_tarikh_text);
            clearAzTarikhLayout = (LinearLayout) itemView.findViewById(IdRes.clear_az_tarikh_layout);
            taTarikhLayout = (LinearLayout) itemView.findViewById(IdRes.ta_tarikh_layout);
            taTarikhText = (DCTextView) itemView.findViewById(IdRes.ta_tarikh_text);
            clearTaTarikhLayout = (LinearLayout) itemView.findViewById(IdRes.clear_ta_tarikh_layout);
            azMahalLayout = (LinearLayout) itemView.findViewById(IdRes.az_mahal_layout);
            textAzMahal = (DCTextView) itemView.findViewById(IdRes.text_az_mahal);
            clearAzMahalLayout = (LinearLayout) itemView.findViewById(IdRes.clear_az_mahal_layout);
            beMahalLayout = (LinearLayout) itemView.findViewById(IdRes.be_mahal_layout);
            textBeMahal = (DCTextView) itemView.findViewById(IdRes.text_be_mahal);
            clearBeMahalLayout = (LinearLayout) itemView.findViewById(IdRes.clear_be_mahal_layout);
            list = (RecyclerView) itemView.findViewById(IdRes.list);
            noeHesabText = (DCTextView) itemView.findViewById(IdRes.noe_hesab_text);
        }
    }

    /**
     * Each handler below ignores the clicked view and makes one presenter call, so what a tap does
     * is decided entirely by the presenter method named in it.
     */
    private void onNoeJozeHesabClick(View view) {
        presenter.selectNoeJoz();
    }

    private void onTarafHesabClick(View view) {
        presenter.selectMokhatab();
    }

    private void onClearContactClick(View view) {
        presenter.clearPerson();
    }

    private void onSabtKonandehClick(View view) {
        presenter.selectSabtKonandeh();
    }

    private void onClearSabtKonandehClick(View view) {
        presenter.clearDate();
    }

    private void onAzTarikhClick(View view) {
        presenter.selectStartDate();
    }

    private void onClearAzTarikhClick(View view) {
        presenter.clearFilterItem();
    }

    private void onTaTarikhClick(View view) {
        presenter.selectEndDate();
    }

    private void onClearTaTarikhClick(View view) {
        presenter.clearDateRange();
    }

    private void onAzMahalClick(View view) {
        presenter.selectSourceMahal();
    }

    private void onClearAzMahalClick(View view) {
        presenter.clearSelectedAccounts();
    }

    private void onBeMahalClick(View view) {
        presenter.selectDestMahal();
    }

    private void onClearBeMahalClick(View view) {
        presenter.clearBankFilters();
    }

    /*Filter*/

    /*Listener*/

    private void onItemClick(int position, View view) {
        // The position is the one captured when bindItem set this listener.
        presenter.openDetail(position);
    }

    /*Listener*/

}
