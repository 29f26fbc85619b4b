/*
 * Backs a RecyclerView list of DaryaftRecord rows, with one header row at the top followed by one
 * row per record. The adapter keeps its own copy of the records, which setItems replaces before
 * redrawing everything. Binding fills in the date, description and signed amount, colors the
 * amount by its sign, and shows an icon for marked records. Tapping a payment or receipt row opens
 * KholasePardakhtDaryaftActivity for a result, so the hosting activity can reload when that screen
 * reports a change.
 */
package com.valvatec.safariar.valvatec.report.ghaymat_tamam_shode.moror_ghaymat_tamam_shode;

import app.model.KholaseType;

import app.domain.TransactionKind;
import app.resources.ColorRes;
import app.resources.IdRes;
import resources.LayoutRes;
import app.util.PersianNumbers;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.pardakht_daryaft.kholase_tarakonesh.KholasePardakhtDaryaftActivity;

import context.DaryaftRecord;

import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;

import compat.ColorResolver;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter-owned copy: the constructor and setItems clear it and refill it from the caller's
     * list, so later changes to that list only show after setItems is called again.
     */
    private ArrayList<DaryaftRecord> items = new ArrayList<>();
    private Activity activity;
    /**
     * Resolved once in the constructor; amounts of zero or more use incomeColor and negative
     * amounts use expenseColor.
     */
    private int incomeColor;
    private int expenseColor;

    ItemAdapter(Activity act, ArrayList<DaryaftRecord> list) {
        this.activity = act;
        this.items.clear();
        this.items.addAll(list);

        incomeColor = ColorResolver.getColor(activity, ColorRes.positiveAmount);
        expenseColor = ColorResolver.getColor(activity, ColorRes.negativeAmount);
    }

    // Position 0 is a header row, so items are shifted by one
    @Override
    public int getItemCount() {
        // For example, 3 records give 4 rows. An empty list gives 0 rows, so the header is hidden
        // as well.
        if (items.size() > 0) return (items.size() + 1);
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header and type 0 is a record row; onCreateViewHolder depends on these
        // exact values.
        if (position == 0) return 1;
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The header row has nothing to bind.
        if (position > 0) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Row 1 maps to items[0], row 2 to items[1], and so on.
            final DaryaftRecord currentItem = items.get(position - 1);

            // The listener captures this row's record; when a recycled holder is rebound, its
            // listener is replaced.
            itemHolder.itemLayout.setOnClickListener((v) -> {
                onItemClick(currentItem, v);
            });

            // Visibility is set in both branches because holders are reused and would otherwise
            // keep the previous row's state.
            if (currentItem.isMarked()) {
                itemHolder.statusIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.statusIcon.setVisibility(View.GONE);
            }

            itemHolder.dateText.setText(PersianNumbers.trimToEightDigits(currentItem.getDate()));
            itemHolder.descriptionText.setText(currentItem.getDescription());
            itemHolder.amountText.setText(PersianNumbers.formatSigned(currentItem.getAmount()));

            // Zero counts as income, so an amount of 0 is drawn in incomeColor.
            if (currentItem.getAmount() >= 0) {
                itemHolder.amountText.setTextColor(incomeColor);
            } else {
                itemHolder.amountText.setTextColor(expenseColor);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 gets the header layout.
        if (viewType == 0) {
            View v = LayoutInflater.from(activity).inflate(LayoutRes.itemMororeGhaymatTamamShode, parent, false);
            return new ItemViewHolder(v);
        } else {
            View v = LayoutInflater.from(activity).inflate(LayoutRes.headerMororeGhaymatTamamShode, parent, false);
            return new HeaderViewHolder(v);
        }
    }

    /**
     * Only PARDAKHT and DARYAFT rows open the summary. Other kinds, such as the KARKARD summary
     * row, do nothing on tap. "type_show" tells the summary which kind it is receiving, and "id"
     * carries the payment's owner id or the receipt's project id. Request code 1074 matches the
     * one checked in MororeGhaymatTamamShodeActivity.onActivityResult.
     */
    private void onItemClick(DaryaftRecord item, View v) {
        if (item.getKind() == TransactionKind.PARDAKHT) {
            Intent I = new Intent(activity, KholasePardakhtDaryaftActivity.class);
            I.putExtra("type_show", KholaseType.PARDAKHT.getCode());
            // PARDAKHT rows must have a non-null payment, and DARYAFT rows a non-null receipt; the
            // activity sets them that way.
            I.putExtra("id", item.getPayment().getOwnerId());
            activity.startActivityForResult(I, 1074);
        }

        if (item.getKind() == TransactionKind.DARYAFT) {
            Intent I = new Intent(activity, KholasePardakhtDaryaftActivity.class);
            I.putExtra("type_show", KholaseType.DARYAFT.getCode());
            I.putExtra("id", item.getReceipt().getProjectId());
            activity.startActivityForResult(I, 1074);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        DCTextView dateText;
        ImageView statusIcon;
        DCTextView descriptionText;
        DCTextView amountText;

        ItemViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(IdRes.itemLayout);
            dateText = view.findViewById(IdRes.dateText);
            statusIcon = view.findViewById(IdRes.statusIcon);
            descriptionText = view.findViewById(IdRes.descriptionText);
            amountText = view.findViewById(IdRes.amountText);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View view) {
            super(view);
        }
    }

    public void setItems(ArrayList<DaryaftRecord> newList) {
        this.items.clear();
        this.items.addAll(newList);
        // Redraws every row; the count becomes the new size plus 1, or 0 if the list is empty.
        notifyDataSetChanged();
    }
}
