/*
 * Holds one list row and caches its text view, which the adapter's ViewItem callback writes into.
 */
package com.valvatec.safariar.valvatec.miscellanies.check_new_version;

import app.resources.IdRes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class CheckNewVersionViewHolder extends RecyclerView.ViewHolder {
    DCTextView titleView;

    CheckNewVersionViewHolder(View view) {
        super(view);
        titleView = view.findViewById(IdRes.itemText);
    }


}
