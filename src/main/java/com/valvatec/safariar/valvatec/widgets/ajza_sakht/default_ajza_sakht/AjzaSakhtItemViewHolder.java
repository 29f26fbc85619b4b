/*
 * Holds the icon, name label, check box and clickable container of one list row. Each is looked up
 * once by id when the row view is created, so the adapter can fill and wire the row on every
 * rebind without searching the view tree again.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.default_ajza_sakht;

import app.resources.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCCheckBox;
import ir.valvatec.dcfontview.DCTextView;

public class AjzaSakhtItemViewHolder extends RecyclerView.ViewHolder{

    ImageView iconView;
    DCTextView nameView;
    DCCheckBox checkBox;
    LinearLayout container;

    public AjzaSakhtItemViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(IdRes.item_icon);
        nameView = itemView.findViewById(IdRes.item_name);
        checkBox = itemView.findViewById(IdRes.item_check_box);
        container = itemView.findViewById(IdRes.item_container);
    }
}
