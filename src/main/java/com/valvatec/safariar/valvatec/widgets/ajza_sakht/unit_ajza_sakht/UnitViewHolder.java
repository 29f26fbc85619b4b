/*
 * Keeps the row's clickable layout and name text view, looked up once when the row view is
 * created, so UnitAdapter can attach clicks and set names.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.unit_ajza_sakht;

import app.resources.IdRes;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class UnitViewHolder extends RecyclerView.ViewHolder {

    LinearLayout itemLayout;
    DCTextView nameText;
    public UnitViewHolder(View v) {
        super(v);
        itemLayout = v.findViewById(IdRes.layout_item);
        nameText = v.findViewById(IdRes.txt_name);
    }
}
