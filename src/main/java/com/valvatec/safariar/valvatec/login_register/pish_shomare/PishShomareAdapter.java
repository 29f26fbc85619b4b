/*
 * RecyclerView adapter that draws the presenter's filtered country list and takes its row count
 * from the presenter. Each bind first registers an ItemView that writes into that row's holder,
 * then asks the presenter to push the row's code and label into it. Row clicks pass the bound
 * position to selectCountry.
 */
package com.valvatec.safariar.valvatec.login_register.pish_shomare;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.util.PersianNumbers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class PishShomareAdapter extends RecyclerView.Adapter {

    private Activity context;
    private PishShomarePresenter presenter;

    PishShomareAdapter(Activity context,PishShomarePresenter presenter)
    {
        this.context = context;
        this.presenter=presenter;
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindCountry((CountryViewHolder) holder, position);
        // Must come after bindCountry, because bindItem writes through the ItemView just
        // registered. In the other order the text would go to the previous row's holder.
        presenter.bindItem(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        LayoutInflater layoutInflater =LayoutInflater.from(context);
        View view = layoutInflater.inflate(ResourceIds.item_country_code, viewGroup, false);
        return new CountryViewHolder(view);
    }

    private void bindCountry(CountryViewHolder holder,final int pos) {
        // pos is an index into the filtered list as it was at bind time. The listener is replaced
        // each time the holder is bound again.
        holder.container.setOnClickListener(v -> onItemClick(pos, v));

        presenter.setItemView(new PishShomareInterface.ItemView() {
            @Override
            public void setCountryCode(String code, String label) {
                // A row reads as the code followed by the label in parentheses; code X and label
                // 12 give X (12) before digit conversion.
                holder.countryText.setText(code + " (" + PersianNumbers.toPersianDigitsString(label) + ")");
            }
        });
    }

    private void onItemClick(int pos, View view) {

        presenter.selectCountry(pos);
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout container;
        DCTextView countryText;

        public CountryViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(IdRes.layout_item_country);
            countryText = itemView.findViewById(IdRes.text_country);
        }
    }
}
