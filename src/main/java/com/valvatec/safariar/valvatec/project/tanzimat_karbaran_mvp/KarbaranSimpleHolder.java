/*
 * Row holder with title, full-name text and an actions strip read from layoutItemActions; unlike
 * the other two holders it keeps no root layout reference.
 */
package com.valvatec.safariar.valvatec.project.tanzimat_karbaran_mvp;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;

import ir.valvatec.dcfontview.DCTextView;

class KarbaranSimpleHolder extends RecyclerView.ViewHolder {

    DCTextView titleText;
    DCTextView fullNameText;
    LinearLayout actionsLayout;

    KarbaranSimpleHolder(View itemView) {
        super(itemView);
        // The casts assume these ids resolve to a DCTextView and a LinearLayout in the row layout.
        titleText = (DCTextView) itemView.findViewById(IdRes.textTitle);
        fullNameText = (DCTextView) itemView.findViewById(IdRes.textFullName);
        actionsLayout = (LinearLayout) itemView.findViewById(IdRes.layoutItemActions);
    }
}
