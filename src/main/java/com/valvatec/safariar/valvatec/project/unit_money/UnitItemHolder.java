/*
 * Row holder for the money-unit list, caching the clickable container and the name text so
 * UnitMoneyAdapter can bind a click handler and a name for each position.
 */
package com.valvatec.safariar.valvatec.project.unit_money;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;

import ir.valvatec.dcfontview.DCTextView;

public class UnitItemHolder extends RecyclerView.ViewHolder {

    LinearLayout container;
    DCTextView nameText;

    public UnitItemHolder(View itemView) {
        super(itemView);
        container = (LinearLayout) itemView.findViewById(IdRes.layoutUnitItem);
        nameText = (DCTextView) itemView.findViewById(IdRes.textUnitName);
    }
}
