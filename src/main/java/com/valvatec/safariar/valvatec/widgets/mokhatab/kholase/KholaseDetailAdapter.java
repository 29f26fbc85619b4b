/*
 * Shows a list of title and value rows built from three parallel lists that are read at the same
 * index: titles, values and Boolean flags. Each flag picks the colour of its row's value text.
 * Tapping a row calls the listener's onFinish. Tapping a value also calls onFinish and then opens
 * the value as a tel: URI.
 */
package com.valvatec.safariar.valvatec.widgets.mokhatab.kholase;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ColorRes;
import compat.ColorResolver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.file_old_version.interface_new_view.OnFinishTaskInterface;

import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;

public class KholaseDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnFinishTaskInterface listener;
    private ArrayList titles;
    private ArrayList values;
    private ArrayList flags;

    /**
     * Both colours are resolved once in the constructor. The flag chooses between them per row at
     * bind time.
     */
    private int titleColor;
    private int valueColor;

    KholaseDetailAdapter(Context context, OnFinishTaskInterface listener, ArrayList titles,
                         ArrayList values, ArrayList flags) {
        this.context = context;
        this.titles = titles;
        this.values = values;
        this.flags = flags;
        this.listener = listener;

        this.titleColor = ColorResolver.getColor(context, ColorRes.accent);
        this.valueColor = ColorResolver.getColor(context, ColorRes.text_primary);
    }

    @Override
    public int getItemCount() {
        // The row count comes from titles alone. Values and flags need at least as many entries,
        // or binding a row throws IndexOutOfBoundsException.
        return titles.size();
    }

    private void onCloseClick(View v) {
        listener.onFinish();
    }

    private void callPhone(int position, View view){
        listener.onFinish();
        // The listener is told to finish before the dial intent starts. The tel: URI is built from
        // whatever text this row shows, for every row.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("tel:" + (String) values.get(position)));
        context.startActivity(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(ResourceIds.item_kholase_detail, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder __holder, final int position) {
        ViewHolder holder = (ViewHolder) __holder;
        holder.titleText.setText((CharSequence) titles.get(position));
        holder.valueText.setText((CharSequence) values.get(position));
        // A true flag gives the accent colour and a false one the primary text colour. The cast
        // unboxes, so a null flag would throw NullPointerException.
        if ((Boolean) flags.get(position))
            holder.valueText.setTextColor(titleColor);
        else
            holder.valueText.setTextColor(valueColor);
        // Listeners are set again on every bind because holders are recycled. The lambda keeps the
        // position the row had when it was bound.
        holder.rowLayout.setOnClickListener(v -> onCloseClick(v));
        holder.valueText.setOnClickListener(v -> callPhone(position, v));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rowLayout;
        DCTextView titleText;
        DCTextView valueText;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(IdRes.title);
            valueText = itemView.findViewById(IdRes.value);
            rowLayout = itemView.findViewById(IdRes.row);

        }
    }
}
