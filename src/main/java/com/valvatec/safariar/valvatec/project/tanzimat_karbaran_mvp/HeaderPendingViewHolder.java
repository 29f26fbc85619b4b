/*
 * Plain ViewHolder for the header row that the adapter shows just before the pending users;
 * nothing is bound to it.
 */
package com.valvatec.safariar.valvatec.project.tanzimat_karbaran_mvp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder هدر لیست کاربران در انتظار
 */
class HeaderPendingViewHolder extends RecyclerView.ViewHolder {

    HeaderPendingViewHolder(View itemView) {
        super(itemView);
    }
}
