/*
 * Attaches SelectMororHesabhaActivity's title field and four click handlers to views found under a
 * source view, and removes them on unbind. The constructor finds each view with ButterKnife's
 * Utils, which throws when a required view is absent. It keeps the view in a field and attaches a
 * DebouncingOnClickListener that forwards the click to one activity method. unbind nulls the
 * activity reference first and then detaches every listener.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.first_page_moror_hesabha;

import android.view.View;

import com.valvatec.safariar.valvatec.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.valvatec.dcfontview.DCTextView;

public class SelectMororHesabhaActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private SelectMororHesabhaActivity target;

  /**
   * Each clickable view is kept so that unbind can detach its listener.
   */
  private View view2131230874;

  private View view2131231522;

  private View view2131231511;

  private View view2131231602;

  public SelectMororHesabhaActivity_ViewBinding(final SelectMororHesabhaActivity target,
      View source) {
    this.target = target;

    View view;
    // The string argument names the field only for the error message thrown when the view is
    // missing or of the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", DCTextView.class);
    view = Utils.findRequiredView(source, 2131230874, "method 'clickBack'");
    view2131230874 = view;
    // The debouncing listener ignores rapid repeat clicks before calling doClick, so a double tap
    // triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, 2131231522, "method 'clickGozareshNaghdinegi'");
    view2131231522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickGozareshNaghdinegi();
      }
    });
    view = Utils.findRequiredView(source, 2131231511, "method 'clickGardeshHesab'");
    view2131231511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickGardeshHesab();
      }
    });
    view = Utils.findRequiredView(source, 2131231602, "method 'clickRizeTarakonesh'");
    view2131231602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickRizeTarakonesh();
      }
    });
  }

  @Override
  public void unbind() {
    SelectMororHesabhaActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity, and nulling the
    // fields drops the views.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231522.setOnClickListener(null);
    view2131231522 = null;
    view2131231511.setOnClickListener(null);
    view2131231511 = null;
    view2131231602.setOnClickListener(null);
    view2131231602 = null;
  }
}
