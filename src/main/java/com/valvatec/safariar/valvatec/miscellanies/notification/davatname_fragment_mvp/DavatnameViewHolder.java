/*
 * Looks up one invitation row's child views by id once, when the holder is created, so a later
 * bind only sets text, visibility and backgrounds.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.davatname_fragment_mvp;

import app.resources.IdRes;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class DavatnameViewHolder extends RecyclerView.ViewHolder{

    /**
     * Package-private so the adapter in the same package can write to these fields directly.
     */
    DCTextView titleView;
    DCTextView descriptionView;
    DCTextView dateView;
    DCTextView expireView;

    LinearLayout dotLayout;
    LinearLayout contentLayout;
    LinearLayout footerLayout;

    ImageButton statusButton;

    public DavatnameViewHolder(View itemView) {
        super(itemView);

        // Each cast assumes item_davatname has a view of that type under that id; a type mismatch
        // throws ClassCastException when the holder is created.
        contentLayout = (LinearLayout) itemView.findViewById(IdRes.content_layout);
        statusButton = (ImageButton) itemView.findViewById(IdRes.status_button);
        titleView = (DCTextView) itemView.findViewById(IdRes.title);
        descriptionView = (DCTextView) itemView.findViewById(IdRes.description);
        dateView = (DCTextView) itemView.findViewById(IdRes.date);
        expireView = (DCTextView) itemView.findViewById(IdRes.expire_date);
        dotLayout = (LinearLayout) itemView.findViewById(IdRes.dot_layout);
        footerLayout = (LinearLayout) itemView.findViewById(IdRes.footer_layout);
    }
}
