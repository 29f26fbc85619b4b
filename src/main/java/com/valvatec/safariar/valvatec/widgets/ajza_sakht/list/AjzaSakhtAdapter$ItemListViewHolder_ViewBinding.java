/*
 * Connects one AjzaSakhtAdapter.ItemListViewHolder row to its views. The constructor finds seven
 * required views inside source by id and stores them in the holder's fields. No listeners are
 * attached, so unbind only nulls those fields.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.valvatec.dcfontview.DCTextView;

public class AjzaSakhtAdapter$ItemListViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws IllegalStateException.
   */
  private AjzaSakhtAdapter.ItemListViewHolder target;

  /**
   * source is the row's view. Each lookup throws if the id is absent or the view has the wrong
   * type, and the message names the field.
   */
  public AjzaSakhtAdapter$ItemListViewHolder_ViewBinding(AjzaSakhtAdapter.ItemListViewHolder target,
      View source) {
    this.target = target;

    target.layoutData = Utils.findRequiredViewAsType(source, 2131231441, "field 'layoutData'", LinearLayout.class);
    target.layoutCoding = Utils.findRequiredViewAsType(source, 2131231406, "field 'layoutCoding'", LinearLayout.class);
    target.icItem = Utils.findRequiredViewAsType(source, 2131231259, "field 'icItem'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, 2131232233, "field 'textName'", DCTextView.class);
    target.textTozihat = Utils.findRequiredViewAsType(source, 2131232300, "field 'textTozihat'", DCTextView.class);
    target.codeHesabdari = Utils.findRequiredViewAsType(source, 2131231007, "field 'codeHesabdari'", DCTextView.class);
    target.layoutMenu = Utils.findRequiredViewAsType(source, 2131231566, "field 'layoutMenu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AjzaSakhtAdapter.ItemListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutData = null;
    target.layoutCoding = null;
    target.icItem = null;
    target.textName = null;
    target.textTozihat = null;
    target.codeHesabdari = null;
    target.layoutMenu = null;
  }
}
