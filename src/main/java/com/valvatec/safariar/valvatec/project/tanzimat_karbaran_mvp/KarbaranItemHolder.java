/*
 * Holds one list row's root, title, full-name text and actions strip, looked up once when the row
 * view is created. It matches the alternate holder except that the actions strip comes from
 * layoutActions.
 */
package com.valvatec.safariar.valvatec.project.tanzimat_karbaran_mvp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;

import ir.valvatec.dcfontview.DCTextView;

class KarbaranItemHolder extends RecyclerView.ViewHolder {

    RelativeLayout rootLayout;
    DCTextView titleText;
    DCTextView fullNameText;
    LinearLayout actionsLayout;

    KarbaranItemHolder(View itemView) {
        super(itemView);
        rootLayout = (RelativeLayout) itemView.findViewById(IdRes.itemRoot);
        titleText = (DCTextView) itemView.findViewById(IdRes.textTitle);
        fullNameText = (DCTextView) itemView.findViewById(IdRes.textFullName);
        actionsLayout = (LinearLayout) itemView.findViewById(IdRes.layoutActions);
    }
}
