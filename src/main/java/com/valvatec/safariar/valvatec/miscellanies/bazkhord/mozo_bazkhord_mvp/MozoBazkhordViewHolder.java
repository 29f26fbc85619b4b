/*
 * Holds the views of one mozo row, found once by id in the constructor: the clickable container,
 * the icon image and the title text. The adapter fills them through its ItemView.
 */
package com.valvatec.safariar.valvatec.miscellanies.bazkhord.mozo_bazkhord_mvp;

import app.resources.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

public class MozoBazkhordViewHolder extends RecyclerView.ViewHolder {
    LinearLayout container;
    ImageView iconView;
    DCTextView titleView;

    public MozoBazkhordViewHolder(View itemView) {
        super(itemView);
        this.container = (LinearLayout) itemView.findViewById(IdRes.layout_item);
        this.iconView = (ImageView) itemView.findViewById(IdRes.img_icon);
        this.titleView = (DCTextView) itemView.findViewById(IdRes.txt_item_title);
    }
}
