/*
 * Binds HesabBankiFragment's views. The constructor stores the RecyclerView, the floating add
 * button and two other views on the fragment by numeric id, and gives the add button a debounced
 * click listener that calls onAddHesabBankiClick. unbind clears those fields, removes the listener
 * through the kept addElementView reference, and throws if it is called a second time.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.hesab_banki;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.valvatec.dcfontview.DCTextView;

public class HesabBankiFragment_ViewBinding implements Unbinder {
  private HesabBankiFragment target;

  private View addElementView;

  public HesabBankiFragment_ViewBinding(final HesabBankiFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerData = Utils.findRequiredViewAsType(source, 2131231899, "field 'recyclerData'", RecyclerView.class);
    // The view is looked up once as a plain View so the same reference is cast into the field and
    // kept for unbind. The click listener captures target, so unbind must remove it.
    view = Utils.findRequiredView(source, 2131230806, "field 'addElement' and method 'onAddHesabBankiClick'");
    target.addElement = Utils.castView(view, 2131230806, "field 'addElement'", FloatingActionButton.class);
    addElementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddHesabBankiClick();
      }
    });
    target.layoutPishFarz = Utils.findRequiredViewAsType(source, 2131230728, "field 'layoutPishFarz'", LinearLayout.class);
    target.textInfoPishFarz = Utils.findRequiredViewAsType(source, 2131232205, "field 'textInfoPishFarz'", DCTextView.class);
  }

  @Override
  public void unbind() {
    HesabBankiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerData = null;
    target.addElement = null;
    target.layoutPishFarz = null;
    target.textInfoPishFarz = null;

    addElementView.setOnClickListener(null);
    addElementView = null;
  }
}
