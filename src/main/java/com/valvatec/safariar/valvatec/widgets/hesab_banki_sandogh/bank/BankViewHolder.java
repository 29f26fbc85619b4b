/*
 * Holds one bank row's views, looked up once per inflated row so that binding does not search the
 * layout again. The adapter sets the row's click listener on layoutItem and its text on nameText.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.bank;

import app.resources.ViewIds;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

// ─────────────────────────────── ViewHolder ─────────────────────────────
public class BankViewHolder extends RecyclerView.ViewHolder {

    LinearLayout layoutItem;
    DCTextView   nameText;

    public BankViewHolder(View itemView) {
        super(itemView);
        layoutItem = itemView.findViewById(ViewIds.layoutItem);
        nameText   = itemView.findViewById(ViewIds.textName);
    }
}
