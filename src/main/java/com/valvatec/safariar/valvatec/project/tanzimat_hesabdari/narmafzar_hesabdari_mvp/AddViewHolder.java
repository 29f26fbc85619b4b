/*
 * The trailing row of the list; it looks up its clickable container once, and the adapter routes
 * that container's click to the presenter's add action.
 */
package com.valvatec.safariar.valvatec.project.tanzimat_hesabdari.narmafzar_hesabdari_mvp;

import app.resources.IdRes;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class AddViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout container;

    AddViewHolder(@NonNull View itemView) {
        super(itemView);
        container = itemView.findViewById(IdRes.N7);
    }
}
