/*
 * Holds the views of the davatname header row: the container, whose click opens the davatname
 * screen, and the text view that shows the count the presenter supplies in Persian digits.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.notification_mvp;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;

import ir.valvatec.dcfontview.DCTextView;

public class DavatnameViewHolder extends RecyclerView.ViewHolder {

    LinearLayout container;
    DCTextView titleText;

    public DavatnameViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(IdRes.container);
        titleText = itemView.findViewById(IdRes.txt_count);
    }
}
