/*
 * Binds one row of HesabBankiAdapter's list. The constructor looks up five required views under
 * the row's root by numeric id and stores them on the ItemListViewHolder, and unbind sets them
 * back to null. No listeners are attached, so unbind only clears fields, and a second unbind
 * throws because target is cleared first.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.hesab_banki;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.valvatec.dcfontview.DCTextView;

public class HesabBankiAdapter$ItemListViewHolder_ViewBinding implements Unbinder {
  private HesabBankiAdapter.ItemListViewHolder target;

  public HesabBankiAdapter$ItemListViewHolder_ViewBinding(HesabBankiAdapter.ItemListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the row layout lacks that id or
    // the view is not of the stated class.
    target.layoutData = Utils.findRequiredViewAsType(source, 2131231441, "field 'layoutData'", LinearLayout.class);
    target.textNameBank = Utils.findRequiredViewAsType(source, 2131232234, "field 'textNameBank'", DCTextView.class);
    target.textShomareHesab = Utils.findRequiredViewAsType(source, 2131232269, "field 'textShomareHesab'", DCTextView.class);
    target.textSharh = Utils.findRequiredViewAsType(source, 2131232265, "field 'textSharh'", DCTextView.class);
    target.layoutMenu = Utils.findRequiredViewAsType(source, 2131231566, "field 'layoutMenu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HesabBankiAdapter.ItemListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutData = null;
    target.textNameBank = null;
    target.textShomareHesab = null;
    target.textSharh = null;
    target.layoutMenu = null;
  }
}
