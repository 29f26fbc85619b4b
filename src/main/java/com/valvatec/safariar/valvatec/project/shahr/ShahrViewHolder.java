/*
 * Holds the two views of one item_shahr row: the container that takes row clicks and the text view
 * that ShahrAdapter fills with the entity name.
 */
package com.valvatec.safariar.valvatec.project.shahr;

import app.resources.IdRes;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class ShahrViewHolder extends RecyclerView.ViewHolder {

    LinearLayout container;
    DCTextView nameView;

    public ShahrViewHolder(@NonNull View itemView) {
        super(itemView);
        container = itemView.findViewById(IdRes.item_container);
        nameView = itemView.findViewById(IdRes.txt_name);
    }
}
