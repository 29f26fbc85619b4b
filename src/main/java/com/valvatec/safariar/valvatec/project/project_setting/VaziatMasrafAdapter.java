/*
 * Shows the budget rows in a RecyclerView, with all row data coming from the presenter. Before
 * each bind it hands the presenter a callback that writes into the current holder, then asks the
 * presenter to fill that position. Title, amounts, background drawable and the weights of the two
 * inner layouts are all set through that callback.
 */
package com.valvatec.safariar.valvatec.project.project_setting;

import app.resources.IdRes;
import resources.LayoutRes;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class VaziatMasrafAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ProjectSettingPresenter presenter;

    VaziatMasrafAdapter(Activity activity, ProjectSettingPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Registers a callback that closes over this holder, so the presenter's next
     * bindVaziatMasrafItem call updates these views.
     */
    private void bindVaziatHolder(final VaziatMasrafViewHolder holder) {

        presenter.setItemVaziatMasraf(new ProjectSettingInterface.ItemVaziatMasrafView() {
            @Override
            public void setTitle(String textTitle) {

                holder.titleText.setText(textTitle);
            }

            @Override
            public void setTextMasrafi(String textMasrafi) {

                holder.masrafText.setText(textMasrafi);
            }

            @Override
            public void setTextMandeh(String textMandeh) {

                holder.mandehText.setText(textMandeh);
            }

            @Override
            public void setDrawable(Drawable drawable) {

                holder.iconLayout.setBackground(drawable);
            }

            // The two inner layouts get their weights from the item, for example 2 and 1 give the
            // first layout twice the weighted share of the second.
            @Override
            public void setWeight(float weightMasraf, float weightMandeh) {

                // A new LinearLayout.LayoutParams is built from the current params, given the
                // weight, and assigned back so the layout picks up the change.
                LinearLayout.LayoutParams paramsMasraf = new LinearLayout.LayoutParams(holder.iconLayout.getLayoutParams());
                paramsMasraf.weight = weightMasraf;
                holder.iconLayout.setLayoutParams(paramsMasraf);

                LinearLayout.LayoutParams paramsMandeh = new LinearLayout.LayoutParams(holder.amountLayout.getLayoutParams());
                paramsMandeh.weight = weightMandeh;
                holder.amountLayout.setLayoutParams(paramsMandeh);
            }

        });
    }

    @Override
    public int getItemCount() {
        return presenter.getVaziatMasrafCount();
    }

    /**
     * The callback must be set before binding, because the presenter keeps a single slot and
     * writes into the callback set last.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindVaziatHolder((VaziatMasrafViewHolder) holder);
        presenter.bindVaziatMasrafItem(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(LayoutRes.item_vaziat_masrafi, parent, false);
        return new VaziatMasrafViewHolder(view);
    }

    class VaziatMasrafViewHolder extends RecyclerView.ViewHolder {

        DCTextView titleText;
        DCTextView masrafText;
        DCTextView mandehText;

        LinearLayout iconLayout;
        LinearLayout amountLayout;

        VaziatMasrafViewHolder(View view) {
            super(view);

            titleText = (DCTextView) view.findViewById(IdRes.txt_title);
            iconLayout = (LinearLayout) view.findViewById(IdRes.layout_masrafi);
            amountLayout = (LinearLayout) view.findViewById(IdRes.layout_mandeh);
            masrafText = (DCTextView) view.findViewById(IdRes.txt_masrafi);
            mandehText = (DCTextView) view.findViewById(IdRes.txt_mandeh);
        }

    }

}
