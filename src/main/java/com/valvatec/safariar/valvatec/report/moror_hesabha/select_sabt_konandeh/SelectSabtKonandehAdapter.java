/*
 * Adapts the presenter's user list to RecyclerView rows. For each bound row it wraps the row's
 * views in an ItemView, hands that to the presenter, and then asks the presenter to fill that
 * position through it. The presenter decides the name, initials and background, and the adapter
 * only writes them to views. Row taps go back to the presenter by position.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.select_sabt_konandeh;

import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class SelectSabtKonandehAdapter extends RecyclerView.Adapter {

    private AppCompatActivity context;
    private SelectSabtKonandehPresenter presenter;
    private Drawable[] drawables;

    SelectSabtKonandehAdapter(AppCompatActivity context, SelectSabtKonandehPresenter presenter) {
        this.context = context;
        this.presenter = presenter;

        // Six backgrounds are loaded once, and setBackground indexes this array, so callers must
        // pass 0 to 5. The presenter passes the group id modulo 6: for example, id 14 gives 14 % 6
        // = 2, which is card_size_2_color.
        drawables = new Drawable[6];
        drawables[0] = androidx.core.content.ContextCompat.getDrawable(context, DrawableRes.card_size_0_color);
        drawables[1] = androidx.core.content.ContextCompat.getDrawable(context, DrawableRes.card_size_1_color);
        drawables[2] = androidx.core.content.ContextCompat.getDrawable(context, DrawableRes.card_size_2_color);
        drawables[3] = androidx.core.content.ContextCompat.getDrawable(context, DrawableRes.card_size_3_color);
        drawables[4] = androidx.core.content.ContextCompat.getDrawable(context, DrawableRes.card_size_4_color);
        drawables[5] = androidx.core.content.ContextCompat.getDrawable(context, DrawableRes.card_size_5_color);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(ResourceIds.select_sabt_konandeh_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Sets the listener again each time a holder is reused, so the captured position i always
     * matches the row now shown.
     */
    private void bindItem(final ViewHolder holder, final int i) {

        holder.itemLayout.setOnClickListener((view) -> {
            onItemClick(i, view);
        });

        SelectSabtKonandehInterfase.ItemView itemView = new SelectSabtKonandehInterfase.ItemView() {

            @Override
            public void setNaamKarbar(String text) {
                holder.nameView.setText(text);
            }

            @Override
            public void setBackground(int background) {
                holder.backgroundLayout.setBackground(drawables[background]);
            }

            @Override
            public void setSummeryNaam(String summeryText) {
                holder.summaryView.setText(summeryText);
            }
        };

        // The presenter keeps only the most recent ItemView, so it must be set here before
        // presenter.bindItem writes through it.
        presenter.setItemView(itemView);

    }

    private void onItemClick(int i, View view) {
        presenter.onItemSelected(i);
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Order matters: bindItem points the presenter at this holder first, otherwise
        // presenter.bindItem would write into the previous row's views.
        bindItem((ViewHolder) holder, position);
        presenter.bindItem(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        RelativeLayout backgroundLayout;
        DCTextView summaryView;
        DCTextView nameView;

        ViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(IdRes.select_sabt_konandeh_item_linear);
            backgroundLayout = view.findViewById(IdRes.select_sabt_konandeh_item_background);
            summaryView = view.findViewById(IdRes.select_sabt_konandeh_item_summery);
            nameView = view.findViewById(IdRes.select_sabt_konandeh_item_naam);
        }
    }
}
