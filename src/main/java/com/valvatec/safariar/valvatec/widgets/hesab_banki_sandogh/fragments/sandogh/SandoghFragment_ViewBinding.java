/*
 * Binds SandoghFragment to its layout by storing four required views on the fragment. The add
 * button also gets a click listener that calls the fragment's onAddSandoghClick. That button is
 * kept in addElementView, so unbind can remove the listener after clearing the fragment's fields
 * and the target reference.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.sandogh;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatec.safariar.valvatec.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.valvatec.dcfontview.DCTextView;

public class SandoghFragment_ViewBinding implements Unbinder {
  private SandoghFragment target;

  private View addElementView;

  public SandoghFragment_ViewBinding(final SandoghFragment target, View source) {
    this.target = target;

    target.recyclerData = Utils.findRequiredViewAsType(source, R.id.recyclerData, "field 'recyclerData'", RecyclerView.class);
    View view;
    // The lookup and the cast are separate steps so the untyped view can take the listener and be
    // kept for unbind, while the typed copy goes to the field.
    view = Utils.findRequiredView(source, R.id.addElement, "field 'addElement' and method 'onAddSandoghClick'");
    target.addElement = Utils.castView(view, R.id.addElement, "field 'addElement'", FloatingActionButton.class);
    addElementView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap does not run
    // onAddSandoghClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddSandoghClick();
      }
    });
    target.layoutPishFarz = Utils.findRequiredViewAsType(source, R.id.layoutPishFarz, "field 'layoutPishFarz'", LinearLayout.class);
    target.textInfoPishFarz = Utils.findRequiredViewAsType(source, R.id.textInfoPishFarz, "field 'textInfoPishFarz'", DCTextView.class);
  }

  @Override
  public void unbind() {
    SandoghFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerData = null;
    target.addElement = null;
    target.layoutPishFarz = null;
    target.textInfoPishFarz = null;

    // Removing the listener drops the anonymous class's hold on the final target, so the button no
    // longer keeps the fragment reachable after unbinding.
    addElementView.setOnClickListener(null);
    addElementView = null;
  }
}
