/*
 * Caches the views of a list row for a file that is ready to download: the type icon, title, date,
 * two status texts and the share and download buttons.
 */
package com.valvatec.safariar.valvatec.report.link_download_mvp;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import ir.valvatec.dcfontview.DCTextView;

public class ReadyDownloadViewHolder extends RecyclerView.ViewHolder{

    ImageView typeIcon;
    DCTextView titleView;
    DCTextView dateView;
    DCTextView statusView;
    ImageView shareButton;
    DCTextView actionText;
    ImageView downloadButton;

    ReadyDownloadViewHolder(View view) {
        super(view);
        typeIcon = view.findViewById(IdRes.icon_type);
        titleView = view.findViewById(IdRes.text_title);
        dateView = view.findViewById(IdRes.text_date);
        // statusView reads text_ready_info, while actionText reads text_status, the id that
        // CreatingViewHolder binds to its own statusView.
        statusView = view.findViewById(IdRes.text_ready_info);
        shareButton = view.findViewById(IdRes.button_share);
        actionText = view.findViewById(IdRes.text_status);
        downloadButton = view.findViewById(IdRes.button_download);
    }
}
