/*
 * Caches the child views of a list row for a file that is not yet downloadable, so that callers
 * can set its icon, texts and spinner without looking them up again.
 */
package com.valvatec.safariar.valvatec.report.link_download_mvp;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

import app.resources.IdRes;
import ir.valvatec.dcfontview.DCTextView;

class CreatingViewHolder extends RecyclerView.ViewHolder {

    ImageView icon;
    DCTextView titleView;
    DCTextView dateView;
    DCTextView statusView;
    DCTextView hintView;

    SpinKitView loadingSpinner;

    /**
     * Each field is looked up once here by its IdRes id; findViewById gives null for any id that
     * the inflated layout lacks.
     */
    CreatingViewHolder(View view) {
        super(view);
        icon = view.findViewById(IdRes.icon_type);
        titleView = view.findViewById(IdRes.text_title);
        dateView = view.findViewById(IdRes.text_date);
        statusView = view.findViewById(IdRes.text_status);
        hintView = view.findViewById(IdRes.text_hint);
        loadingSpinner = view.findViewById(IdRes.spinner);
    }
}
