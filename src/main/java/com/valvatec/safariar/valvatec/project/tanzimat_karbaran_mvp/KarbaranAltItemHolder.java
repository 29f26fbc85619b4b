/*
 * Caches the child views of one list row so binding code can reach the root, title, full-name text
 * and alternate actions strip without repeated lookups.
 */
package com.valvatec.safariar.valvatec.project.tanzimat_karbaran_mvp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;

import ir.valvatec.dcfontview.DCTextView;

class KarbaranAltItemHolder extends RecyclerView.ViewHolder {

    RelativeLayout rootLayout;
    DCTextView titleText;
    DCTextView fullNameText;
    LinearLayout actionsLayout;

    KarbaranAltItemHolder(View itemView) {
        super(itemView);
        // Each cast requires the inflated row to hold that view type at this id; if the id is
        // absent, the field is left null.
        rootLayout = (RelativeLayout) itemView.findViewById(IdRes.itemRoot);
        titleText = (DCTextView) itemView.findViewById(IdRes.textTitle);
        fullNameText = (DCTextView) itemView.findViewById(IdRes.textFullName);
        actionsLayout = (LinearLayout) itemView.findViewById(IdRes.layoutAltActions);
    }
}
