/*
 * Lists the presenter's plans in a RecyclerView, one card per item, each showing a name, a price
 * and an optional discount line. The adapter holds no item data itself. The row count comes from
 * the presenter. Each bind first installs an ItemView wrapping the current holder's views, then
 * asks the presenter to fill it for that position. A card click goes back to the presenter as a
 * buy request for that row.
 */
package com.valvatec.safariar.valvatec.dialog.use_feature_advance;

import com.valvatec.safariar.valvatec.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class UseAdvanceFeatureAdapter extends RecyclerView.Adapter {
    private UseAdvanceFeaturePresenter presenter;
    private Context context;

    /**
     * The dialog creates this with the same presenter it drives, so list rows and dialog buttons
     * share one item list.
     */
    UseAdvanceFeatureAdapter(Context context, UseAdvanceFeaturePresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    private void bindItem(final ItemViewHolder holder, final int position) {
        // The listener captures the position at bind time, and each rebind replaces it with the
        // new position.
        holder.cardView.setOnClickListener(v -> onItemClick(position, v));

        // The presenter keeps only one ItemView. It is replaced on every bind, so it must point at
        // this holder before presenter.bindItem writes into it.
        presenter.setItemView(new UseAdvanceFeatureInterface.ItemView() {
            @Override
            public void setNaam(String naam) {
                holder.nameView.setText(naam);
            }

            @Override
            public void setMablagh(String mablagh) {
                holder.priceView.setText(mablagh);
            }

            @Override
            public void hideDiscount() {
                holder.discountView.setVisibility(View.GONE);
            }

            @Override
            public void showDiscount() {
                holder.discountView.setVisibility(View.VISIBLE);
            }

            @Override
            public void setDiscount(final String discount, String tarikhEngheza) {
                // Builds "* prefix discount middle tarikhEngheza suffix": the three fixed parts
                // come from string resources, with single spaces between all pieces.
                holder.discountView.setText("* " + getContext().getString(R.string.discount_prefix) + " " + discount + " " + getContext().getString(R.string.discount_middle) + " " + tarikhEngheza + " " + getContext().getString(R.string.discount_suffix));
            }
        });
    }

    private void onItemClick(int position, View v) {
        presenter.onItemBuyClick(position);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The order matters. bindItem installs the ItemView for this holder, and only then does
        // the presenter write into it. If the two calls were swapped, the texts would land in the
        // previously bound row.
        bindItem((ItemViewHolder) holder, position);
        presenter.bindItem(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_use_advance_feature, parent, false);
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        DCTextView discountView;
        DCTextView priceView;
        DCTextView nameView;

        ItemViewHolder(@NonNull View view) {
            super(view);

            cardView = view.findViewById(R.id.item_click);
            nameView = view.findViewById(R.id.txt_title);
            priceView = view.findViewById(R.id.txt_price);
            discountView = view.findViewById(R.id.txt_discount);
        }
    }
}
