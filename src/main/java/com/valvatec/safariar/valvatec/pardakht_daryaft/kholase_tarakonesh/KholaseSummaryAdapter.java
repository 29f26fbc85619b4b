/*
 * Shows a read-only summary list for a transaction, made of a header row with a fixed title and
 * item rows whose texts come from KholasePresenter. The presenter owns the data: it decides the
 * row count and each row's type. The adapter only inflates layouts and routes presenter output
 * into views. For an item row, bindItem first hands the presenter a
 * KholasePardakhtDaryaftInterface.ItemRizView wired to that row's holder, and then
 * bindMarhaleRow(position) asks the presenter to fill the row, so those two calls must stay in
 * that order. The presenter also shows or hides the second stage, second part and dash lines
 * through the same view.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.kholase_tarakonesh;

import app.grid.model.RowType;

import app.resources.IdRes;
import app.resources.ResourceIds;
import resources.StringIds;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class KholaseSummaryAdapter extends RecyclerView.Adapter {

    /**
     * The presenter supplies the count, the view types and all row text. The activity is used to
     * inflate layouts and to read the header title string.
     */
    private KholasePresenter presenter;
    private Activity activity;

    KholaseSummaryAdapter(Activity activity, KholasePresenter presenter) {
        this.presenter = presenter;
        this.activity = activity;
    }

    /**
     * Holder for a summary line. Its views are looked up once here, so bindItem can write to them
     * on every bind without searching the layout again.
     */
    public class KholaseItemHolder extends RecyclerView.ViewHolder {

        DCTextView amountText;
        DCTextView descriptionText;
        DCTextView stage1Text;
        DCTextView stage2Text;
        DCTextView part1Text;
        DCTextView part2Text;
        LinearLayout stage2Layout;
        LinearLayout part2Layout;
        DCTextView quantityText;
        View dashView;

        public KholaseItemHolder(View itemView) {
            super(itemView);
            amountText = itemView.findViewById(IdRes.kholaseMablagh);
            descriptionText = itemView.findViewById(IdRes.kholaseSharh);
            stage1Text = itemView.findViewById(IdRes.kholaseMarhale1);
            stage2Text = itemView.findViewById(IdRes.kholaseMarhale2);
            part1Text = itemView.findViewById(IdRes.kholaseJoze1);
            part2Text = itemView.findViewById(IdRes.kholaseJoze2);
            stage2Layout = itemView.findViewById(IdRes.layoutKholaseMarhale2);
            part2Layout = itemView.findViewById(IdRes.layoutKholaseJoze2);
            quantityText = itemView.findViewById(IdRes.meghdar);
            dashView = itemView.findViewById(IdRes.kholaseDash);
        }

    }

    /**
     * Holder for the header row. Only its title is ever set, in onBindViewHolder.
     */
    public class KholaseHeaderHolder extends RecyclerView.ViewHolder {

        DCTextView titleText;

        KholaseHeaderHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(IdRes.kholaseHeaderTitle);
        }

    }

    /**
     * Types come straight from the presenter. onCreateViewHolder and onBindViewHolder both compare
     * them against RowType values, so the presenter must report the same type for a position at
     * creation and at binding.
     */
    @Override
    public int getItemViewType(int position) {
        return presenter.getDetailViewType(position);
    }

    @Override
    public int getItemCount() {
        // Every position below this count, the header included, is typed by getDetailViewType, so
        // the count covers header and item rows together.
        return presenter.getMarhaleCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only HEADER gets the header layout. Every other type, ITEM or not, is inflated as an
        // item row.
        if (viewType == RowType.HEADER.getValue()) {
            View view = LayoutInflater.from(activity).inflate(ResourceIds.itemKholaseHeader, parent, false);
            return new KholaseSummaryAdapter.KholaseHeaderHolder(view);
        }
        View view = LayoutInflater.from(activity).inflate(ResourceIds.itemKholaseRiz, parent, false);
        return new KholaseSummaryAdapter.KholaseItemHolder(view);
    }

    private void bindItem(KholaseItemHolder itemHolder) {
        // Anonymous ItemRizView bound to this one holder. Each setter writes straight into a view,
        // and each show/hide pair switches between VISIBLE and GONE, so a hidden line takes no
        // space.
        presenter.setItemRizView(new KholasePardakhtDaryaftInterface.ItemRizView() {
            @Override
            public void setSharh(String string) {
                itemHolder.descriptionText.setText(string);
            }

            @Override
            public void setMeghdar(String string) {
                itemHolder.quantityText.setText(string);
            }

            @Override
            public void setMablagh(String string) {
                itemHolder.amountText.setText(string);
            }

            @Override
            public void setMarhale1Text(String value) {
                itemHolder.stage1Text.setText(value);
            }

            @Override
            public void setMarhale2Text(String value) {
                itemHolder.stage2Text.setText(value);
            }

            @Override
            public void setJoze1Text(String value) {
                itemHolder.part1Text.setText(value);
            }

            @Override
            public void setJoze2Text(String value) {
                itemHolder.part2Text.setText(value);
            }

            @Override
            public void showLayoutMarhale2() {
                itemHolder.stage2Layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideLayoutMarhale2() {
                itemHolder.stage2Layout.setVisibility(View.GONE);
            }

            @Override
            public void showLayoutJoze2() {
                itemHolder.part2Layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideLayoutJoze2() {
                itemHolder.part2Layout.setVisibility(View.GONE);
            }

            @Override
            public void showDash() {
                itemHolder.dashView.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideDash() {
                itemHolder.dashView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is asked for again here rather than read from the holder. The cast holds only
        // while it matches the value getItemViewType gave when the holder was created. A type that
        // is neither HEADER nor ITEM is left unbound.
        if (RowType.HEADER.getValue() == presenter.getDetailViewType(position)) {
            KholaseHeaderHolder headerHolder = (KholaseHeaderHolder) holder;
            // The header title is a fixed string resource, not presenter data.
            headerHolder.titleText.setText(activity.getString(StringIds.kholaseItemsTitle));
        } else if (RowType.ITEM.getValue() == presenter.getDetailViewType(position)) {
            KholaseItemHolder itemHolder = (KholaseItemHolder) holder;
            bindItem(itemHolder);
            // Runs after bindItem, so the presenter fills this position through the view just
            // registered.
            presenter.bindMarhaleRow(position);
        }
    }
}
