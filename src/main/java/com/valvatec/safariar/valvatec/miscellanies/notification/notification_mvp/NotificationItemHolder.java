/*
 * Caches the views of one notification row so binding does no lookups: the container and read area
 * are the two click targets, the action button shows the read, unread or sending icon, and four
 * text views show title, description, date and expiry date.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.notification_mvp;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;

import ir.valvatec.dcfontview.DCTextView;

public class NotificationItemHolder extends RecyclerView.ViewHolder {

    LinearLayout container, footer, readArea;
    DCTextView titleView, bodyView, dateView, expireView;
    ImageButton actionButton;

    public NotificationItemHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(IdRes.container);
        actionButton = itemView.findViewById(IdRes.btn_read_state);
        titleView = itemView.findViewById(IdRes.txt_title);
        bodyView = itemView.findViewById(IdRes.txt_sharh);
        dateView = itemView.findViewById(IdRes.txt_tarikh);
        expireView = itemView.findViewById(IdRes.txt_tarikh_expire);
        footer = itemView.findViewById(IdRes.footer);
        readArea = itemView.findViewById(IdRes.read_area);
    }
}
