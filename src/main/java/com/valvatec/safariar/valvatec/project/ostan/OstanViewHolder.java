/*
 * Caches the row's clickable container and name text view, looked up once per inflated item_ostan
 * view so that binding reuses them.
 */
package com.valvatec.safariar.valvatec.project.ostan;

import app.resources.IdRes;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class OstanViewHolder extends RecyclerView.ViewHolder {
    LinearLayout container;
    DCTextView nameText;

    public OstanViewHolder(View itemView) {
        super(itemView);
        container=itemView.findViewById(IdRes.item_container);
        nameText=itemView.findViewById(IdRes.item_name);
    }
}
