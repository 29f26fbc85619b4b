/*
 * Lists projects for a bank account, each row with a checkbox and a default-name area. The row
 * count comes from the presenter, and taps on a row's areas go back to the presenter with that
 * row's position. On each bind the adapter gives the presenter a fresh item view that writes into
 * the current holder, then asks the presenter to fill it. The presenter owns the data; this
 * adapter only relays the display.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.setting.bank_account_setting;

import app.resources.IdRes;
import app.resources.ResourceIds;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCCheckBox;
import ir.valvatec.dcfontview.DCTextView;

public class BankAccountAdapter extends RecyclerView.Adapter {
    private final BankAccountSettingPresenter presenter;
    private final Activity context;

    BankAccountAdapter(Activity context, BankAccountSettingPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent gives
        // the row the parent's layout parameters.
        View itemView = LayoutInflater.from(context).inflate(ResourceIds.item_bank_setting_project, parent, false);
        return new BankAccountViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // bindViewHolder must run before presenter.bindItem: it registers the item view for this
        // holder, so the presenter's setName, setCheckValue and setDefaultName calls land on the
        // row being bound.
        bindViewHolder((BankAccountViewHolder) holder, position);
        presenter.bindItem(position);
    }

    private void bindViewHolder(BankAccountViewHolder holder, int position) {
        // The lambdas capture the position at bind time; this stays correct because the activity
        // refreshes rows through notifyItemChanged or notifyDataSetChanged, which rebinds them.
        holder.selectLayout.setOnClickListener(view -> onSelectClick(position, view));
        holder.defaultLayout.setOnClickListener(view -> onDefaultClick(position, view));
        // Anonymous view that writes into this holder: the checkbox text carries the project name,
        // and the checkbox state carries the selection.
        presenter.setItemView(new BankSettingInterface.ItemProjectView() {
            @Override
            public void setDefaultName(String name) {
                holder.defaultNameText.setText(name);
            }

            @Override
            public void setName(String name) {
                holder.checkBox.setText(name);
            }

            @Override
            public void setCheckValue(boolean value) {
                holder.checkBox.setChecked(value);
            }
        });
    }

    private void onSelectClick(int position, View v) {
        presenter.toggleProject(position);
    }

    private void onDefaultClick(int position, View v) {
        presenter.openDefaultScreen(position);
    }

    @Override
    public int getItemCount() {
        // Count comes from the presenter, so notifying the adapter after the presenter's data
        // changes is enough to resize the list.
        return presenter.getProjectCount();
    }

    /**
     * Holds the four row views that findViewById looks up once per created row.
     */
    public class BankAccountViewHolder extends RecyclerView.ViewHolder {
        LinearLayout selectLayout, defaultLayout;
        DCTextView defaultNameText;
        DCCheckBox checkBox;

        BankAccountViewHolder(View itemView) {
            super(itemView);
            selectLayout = itemView.findViewById(IdRes.layout_select);
            defaultLayout = itemView.findViewById(IdRes.layout_default);
            defaultNameText = itemView.findViewById(IdRes.text_default_name);
            checkBox = itemView.findViewById(IdRes.check_box);
        }
    }
}
