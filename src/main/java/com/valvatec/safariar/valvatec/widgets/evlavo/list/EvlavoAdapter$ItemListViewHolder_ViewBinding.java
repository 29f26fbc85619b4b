/*
 * Fills one list row holder's fields, its layouts, icon and three text views, from the row view,
 * failing at bind time if any id is missing or has the wrong class. The holder gets no listeners,
 * so unbind only nulls those fields and throws if it is called a second time.
 */
package com.valvatec.safariar.valvatec.widgets.evlavo.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.valvatec.dcfontview.DCTextView;

public class EvlavoAdapter$ItemListViewHolder_ViewBinding implements Unbinder {
  private EvlavoAdapter.ItemListViewHolder target;

  public EvlavoAdapter$ItemListViewHolder_ViewBinding(EvlavoAdapter.ItemListViewHolder target,
      View source) {
    this.target = target;

    target.layoutData = Utils.findRequiredViewAsType(source, 2131231441, "field 'layoutData'", LinearLayout.class);
    target.layoutCoding = Utils.findRequiredViewAsType(source, 2131231406, "field 'layoutCoding'", LinearLayout.class);
    target.layoutMenu = Utils.findRequiredViewAsType(source, 2131231566, "field 'layoutMenu'", LinearLayout.class);
    target.icItem = Utils.findRequiredViewAsType(source, 2131231259, "field 'icItem'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, 2131232233, "field 'textName'", DCTextView.class);
    target.textTozihat = Utils.findRequiredViewAsType(source, 2131232300, "field 'textTozihat'", DCTextView.class);
    target.codeHesabdari = Utils.findRequiredViewAsType(source, 2131231007, "field 'codeHesabdari'", DCTextView.class);
  }

  @Override
  public void unbind() {
    EvlavoAdapter.ItemListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutData = null;
    target.layoutCoding = null;
    target.layoutMenu = null;
    target.icItem = null;
    target.textName = null;
    target.textTozihat = null;
    target.codeHesabdari = null;
  }
}
