/*
 * Holds one entry row's name text and clickable container, looked up once at creation, so binding
 * only sets the text and a click listener.
 */
package com.valvatec.safariar.valvatec.project.tanzimat_hesabdari.narmafzar_hesabdari_mvp;

import app.resources.IdRes;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class NarmAfzarItemViewHolder extends RecyclerView.ViewHolder {
    DCTextView nameText;
    LinearLayout container;

    public NarmAfzarItemViewHolder(@NonNull View itemView) {
        super(itemView);
        container = itemView.findViewById(IdRes.N7);
        nameText = itemView.findViewById(IdRes.bd);
    }
}
