/*
 * Caches the four views of one status row so the adapter's ItemView can show, hide and recolor
 * them without repeated lookups.
 */
package com.valvatec.safariar.valvatec.dialog.send_data_and_images_to_server;

import app.resources.IdRes;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

import ir.valvatec.dcfontview.DCTextView;

public class SendStateViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private so the adapter in this package writes to them directly.
     */
    ImageView successImage,errorImage;
    SpinKitView spinner;
    DCTextView statusText;
    public SendStateViewHolder(View view) {
        super(view);
        this.successImage = view.findViewById(IdRes.success_image);
        this.errorImage = view.findViewById(IdRes.error_image);
        this.spinner = view.findViewById(IdRes.sending_spinner);
        this.statusText = view.findViewById(IdRes.status_text);
    }
}
