/*
 * Attaches SelectSabtKonandehActivity's title and RecyclerView fields and a back-button handler to
 * views found under a source view. unbind reverses this and throws if it runs twice.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.select_sabt_konandeh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.valvatec.dcfontview.DCTextView;

public class SelectSabtKonandehActivity_ViewBinding implements Unbinder {
  private SelectSabtKonandehActivity target;

  private View view2131231374;

  public SelectSabtKonandehActivity_ViewBinding(final SelectSabtKonandehActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", DCTextView.class);
    // The RecyclerView is found by a numeric id rather than through R, but it is still required
    // and typed.
    target.recyclerData = Utils.findRequiredViewAsType(source, 2131231899, "field 'recyclerData'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131231374, "method 'onBackButtonClick'");
    view2131231374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectSabtKonandehActivity target = this.target;
    // Clearing target before the other fields makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerData = null;

    view2131231374.setOnClickListener(null);
    view2131231374 = null;
  }
}
