/*
 * Renders the source list as one header row at position 0 followed by source rows, taking counts
 * and view types from SourceListPresenter. For each bound row it first gives the presenter a view
 * object that writes into that row's holder, then asks the presenter to fill it. The presenter
 * therefore always writes into the row currently being bound. Clicks on a source row go back to
 * the presenter's selectItem.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.setting.set_default_manba;

import com.valvatec.safariar.valvatec.R;
import app.util.PersianNumbers;

import ui.ViewType;

import compat.ColorResolver;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

@SuppressWarnings("unchecked")
public class SourceListAdapter extends RecyclerView.Adapter {
    private final Activity activity;
    private final SourceListPresenter presenter;

    /**
     * Both icons are resolved once in the constructor and shared by all rows.
     */
    private final Drawable sandoghIcon;
    private final Drawable bankIcon;

    SourceListAdapter(Activity activity, SourceListPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        sandoghIcon = ColorResolver.getDrawable(activity, R.drawable.ic_sandogh);
        bankIcon = ColorResolver.getDrawable(activity, R.drawable.ic_hesab_banki);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        DCTextView nameText;
        ImageView icon;
        ImageView defaultIcon;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.layout_item);
            nameText = itemView.findViewById(R.id.txt_name);
            icon = itemView.findViewById(R.id.img_icon);
            defaultIcon = itemView.findViewById(R.id.img_default);
        }
    }

    private void bindItemView(ItemViewHolder h, int position) {
        // The handler captures the position at bind time, so a click selects whatever source held
        // that position when the row was bound.
        h.itemLayout.setOnClickListener(arg -> onItemClick(position, arg));
        // Replaces the presenter's single item view; this must happen before presenter.bindItem,
        // which writes through it.
        presenter.setItemView(new SelectSandoghHesabBankiInterface.ItemView() {
            @Override
            public void setIcHesabBanki() {
                h.icon.setImageDrawable(bankIcon);
            }

            @Override
            public void setIcSandogh() {
                h.icon.setImageDrawable(sandoghIcon);
            }

            @Override
            public void setNaam(String name) {
                h.nameText.setText(name);
            }

            @Override
            public void hideIcDefault() {
                h.defaultIcon.setVisibility(View.GONE);
            }

            @Override
            public void showIcDefault() {
                h.defaultIcon.setVisibility(View.VISIBLE);
            }
        });
    }

    private void onItemClick(int position, View view) {
        presenter.selectItem(position);
    }

    public static class InfoViewHolder extends RecyclerView.ViewHolder {
        DCTextView titleText;

        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txt_name);
        }
    }

    private void bindInfoView(InfoViewHolder h) {
        presenter.setInfoView(new SelectSandoghHesabBankiInterface.InfoView() {
            @Override
            public void setNaam(String projectUser, String accountNumber, String accountName) {
                // Builds the header sentence from string resources around the project user name,
                // the account number in Persian digits and the bank name; no space is inserted
                // before the suffix.
                h.titleText.setText(
                        activity.getString(R.string.info_prefix) + " " +
                                projectUser + " " +
                                activity.getString(R.string.info_middle) + " " +
                                PersianNumbers.toPersianDigitsString(accountNumber) + " " +
                                accountName +
                                activity.getString(R.string.info_suffix)
                );
            }
        });
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding mirrors creation: the header gets the info view and then showSourceInfo, while
        // source rows get the item view and then bindItem.
        if (presenter.getItemViewType(position) == ViewType.INFO.getValue()) {
            bindInfoView((InfoViewHolder) holder);
            presenter.showSourceInfo();
        } else if (presenter.getItemViewType(position) == ViewType.ITEM.getValue()) {
            bindItemView((ItemViewHolder) holder, position);
            presenter.bindItem(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than INFO gets the source row layout.
        if (viewType == ViewType.INFO.getValue()) {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_select_sandogh_hesab_banki_info, parent, false);
            return new InfoViewHolder(v);
        }
        View v = LayoutInflater.from(activity).inflate(R.layout.item_select_sandogh_hesab_banki, parent, false);
        return new ItemViewHolder(v);
    }
}
