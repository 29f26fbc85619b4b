/*
 * Connects a KharjCheckFragment to its inflated layout by storing three required views on the
 * fragment's fields. unbind later nulls those fields and drops this object's own reference to the
 * fragment.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.kharj_check;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatec.safariar.valvatec.R;

import ir.valvatec.dcfontview.DCTextView;

public class KharjCheckFragment_ViewBinding implements Unbinder {
  private KharjCheckFragment target;

  public KharjCheckFragment_ViewBinding(KharjCheckFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately, quoting the field name, if source lacks the id or the view is
    // not of the given class.
    target.recyclerData = Utils.findRequiredViewAsType(source, R.id.recyclerData, "field 'recyclerData'", RecyclerView.class);
    target.layoutPishFarz = Utils.findRequiredViewAsType(source, R.id.layoutPishFarz, "field 'layoutPishFarz'", LinearLayout.class);
    target.textInfoPishFarz = Utils.findRequiredViewAsType(source, R.id.textInfoPishFarz, "field 'textInfoPishFarz'", DCTextView.class);
  }

  @Override
  public void unbind() {
    KharjCheckFragment target = this.target;
    // Because target is nulled just below, a second unbind call lands here and throws instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerData = null;
    target.layoutPishFarz = null;
    target.textInfoPishFarz = null;
  }
}
