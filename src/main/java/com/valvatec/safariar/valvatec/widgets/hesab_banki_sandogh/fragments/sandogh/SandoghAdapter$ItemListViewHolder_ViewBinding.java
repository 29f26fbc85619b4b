/*
 * Wires one SandoghAdapter row by finding four required views inside the row's source view and
 * assigning them to the holder's fields. unbind reverses this by nulling each field and the stored
 * holder, so the binding can be undone only once.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.sandogh;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatec.safariar.valvatec.R;

import ir.valvatec.dcfontview.DCTextView;

public class SandoghAdapter$ItemListViewHolder_ViewBinding implements Unbinder {
  private SandoghAdapter.ItemListViewHolder target;

  public SandoghAdapter$ItemListViewHolder_ViewBinding(SandoghAdapter.ItemListViewHolder target,
      View source) {
    this.target = target;

    // Lookups start from source, the row view, so every id here must exist in the row layout
    // itself rather than in the fragment's layout.
    target.layoutData = Utils.findRequiredViewAsType(source, R.id.layoutData, "field 'layoutData'", LinearLayout.class);
    target.textNameSandogh = Utils.findRequiredViewAsType(source, R.id.textNameSandogh, "field 'textNameSandogh'", DCTextView.class);
    target.textSharh = Utils.findRequiredViewAsType(source, R.id.textSharh, "field 'textSharh'", DCTextView.class);
    target.layoutMenu = Utils.findRequiredViewAsType(source, R.id.layoutMenu, "field 'layoutMenu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SandoghAdapter.ItemListViewHolder target = this.target;
    // Reading target into a local and then clearing the field makes a repeated unbind throw here
    // rather than act on a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutData = null;
    target.textNameSandogh = null;
    target.textSharh = null;
    target.layoutMenu = null;
  }
}
