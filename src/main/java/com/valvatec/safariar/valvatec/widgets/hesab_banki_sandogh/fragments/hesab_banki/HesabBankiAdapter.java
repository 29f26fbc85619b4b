/*
 * Displays the bank account list by asking the shared presenter for the count and for each row's
 * contents. On every bind it attaches click, long-click and menu listeners that carry the row
 * position. It then registers an anonymous ItemView that writes into that row's holder, and only
 * after that calls presenter.bindItem, which fills whichever ItemView was registered last.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.hesab_banki;

import app.resources.ViewIds;
import app.resources.ResourceIds;

import app.util.PersianNumbers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

// ─────────────────────────────── Adapter ────────────────────────────────
public class HesabBankiAdapter extends RecyclerView.Adapter {

    private Context                 context;
    private HesabBankiPresenter     presenter;

    HesabBankiAdapter(Context context, HesabBankiPresenter presenter) {
        this.context   = context;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() { return presenter.getItemCount(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.itemHesabBanki, parent, false);
        return new HesabBankiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Order matters: bindItem below writes through the ItemView set here, so swapping the two
        // calls would fill the previously bound row.
        bindItem((HesabBankiViewHolder) holder, position);
        presenter.bindItem(position);
    }

    private void bindItem(HesabBankiViewHolder holder, int position) {
        holder.layoutItem.setOnClickListener(v ->
                onItemClick(position, v));

        // Returning true from onItemLongClick marks the long press as handled, so no ordinary
        // click follows it.
        holder.layoutItem.setOnLongClickListener(v ->
                onItemLongClick(position, v));

        // The menu icon takes the same path as a long press, so in both cases the presenter opens
        // the menu only in normal mode.
        holder.layoutMenu.setOnClickListener(v ->
                onMenuClick(position, v));

        presenter.setItemView(new HesabBankiInterface.ItemView() {
            @Override public void setNaamBank(String text) { holder.nameText.setText(text); }
            // The presenter passes the raw second label, and it goes through
            // PersianNumbers.toPersianDigitsString before display.
            @Override public void setShomareHesab(String text) { holder.numberText.setText(PersianNumbers.toPersianDigitsString(text)); }
            @Override public void setNaamShobe(String text) { holder.branchText.setText(text); }
            // The "Sharh" show and hide calls toggle the branch text view; the presenter hides it
            // when the third label is null or empty.
            @Override public void hideLayoutSharh() { holder.branchText.setVisibility(View.GONE); }
            @Override public void showLayoutSharh() { holder.branchText.setVisibility(View.VISIBLE); }
            @Override public void hideLayoutMenu() { holder.layoutMenu.setVisibility(View.GONE); }
            @Override public void showLayoutMenu() { holder.layoutMenu.setVisibility(View.VISIBLE); }
        });
    }

    private void onItemClick(int position, View view) {
        presenter.onItemSelected(position);
    }

    private boolean onItemLongClick(int position, View view) {
        presenter.onItemLongClick(position);
        return true;
    }

    private void onMenuClick(int position, View view) {
        presenter.onItemLongClick(position);
    }



    /**
     * The view lookups happen once per inflated row, and each bind reuses these references.
     */
    public class HesabBankiViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutItem, layoutMenu;
        DCTextView   nameText, numberText, branchText;

        public HesabBankiViewHolder(View itemView) {
            super(itemView);
            layoutItem = itemView.findViewById(ViewIds.layoutItem);
            nameText   = itemView.findViewById(ViewIds.textNaamBank);
            numberText = itemView.findViewById(ViewIds.textShomareHesab);
            branchText = itemView.findViewById(ViewIds.textNaamShobe);
            layoutMenu = itemView.findViewById(ViewIds.layoutMenu);
        }
    }
}
