/*
 * Holds the clickable container of the bazkhord cover row, which the adapter wires to open the
 * bazkhord screen through the presenter.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.notification_mvp;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;

public class BazkhordCoverHolder extends RecyclerView.ViewHolder {

    LinearLayout container;

    public BazkhordCoverHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(IdRes.container);
    }
}
