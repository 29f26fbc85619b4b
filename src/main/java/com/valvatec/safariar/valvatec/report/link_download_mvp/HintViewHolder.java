/*
 * Holds the hint row at adapter position 0; it keeps no child views, so nothing is bound.
 */
package com.valvatec.safariar.valvatec.report.link_download_mvp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class HintViewHolder extends RecyclerView.ViewHolder{
    HintViewHolder(View view) {
        super(view);
    }
}
