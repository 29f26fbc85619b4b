/*
 * Holds the views of one list row, looking up the icon, name text, check box and container once
 * when the holder is created; the fields are package-private, so code in the same package reads
 * them directly on each bind without calling findViewById again.
 */
package com.valvatec.safariar.valvatec.widgets.marahel_sakht.default_marahel_sakht;

import app.resources.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCCheckBox;
import ir.valvatec.dcfontview.DCTextView;

public class DefaultMarahelSakhtViewHolder extends RecyclerView.ViewHolder {
    LinearLayout container;
    DCTextView title;
    ImageView icon;
    DCCheckBox checkBox;

    public DefaultMarahelSakhtViewHolder(View itemView) {
        super(itemView);

        icon = (ImageView) itemView.findViewById(IdRes.img_icon);
        title = (DCTextView) itemView.findViewById(IdRes.txt_name);
        checkBox = (DCCheckBox) itemView.findViewById(IdRes.check_box);
        container = (LinearLayout) itemView.findViewById(IdRes.layout_item);
    }
}
