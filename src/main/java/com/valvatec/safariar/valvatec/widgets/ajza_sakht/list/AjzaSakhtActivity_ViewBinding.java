/*
 * Connects an AjzaSakhtActivity to its layout. The constructor finds each required view by id,
 * assigns it to the activity's fields, and attaches debounced click listeners and one search text
 * watcher that call the activity's handlers. Views holding listeners are also kept here so unbind
 * can detach them. The back, search layout and back-search views are bound only for their clicks
 * and get no field on the activity.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.list;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class AjzaSakhtActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; used to reject a second call.
   */
  private AjzaSakhtActivity target;

  private View pishFarzView;

  /**
   * The same watcher instance must be passed to removeTextChangedListener in unbind.
   */
  private TextWatcher searchWatcher;

  private View searchView;

  private View addButtonView;

  private View backButtonView;

  private View searchLayoutView;

  private View backSearchView;

  public AjzaSakhtActivity_ViewBinding(final AjzaSakhtActivity target, View source) {
    this.target = target;

    View view;
    // toolbarSearchLayout and toolbarLayout are bound as plain View with no cast, so any view type
    // under those ids is accepted.
    target.toolbarSearchLayout = Utils.findRequiredView(source, 2131232386, "field 'toolbarSearchLayout'");
    // textClickPishFarz fills a field and also forwards its clicks to onTextClickPishFarzClick.
    view = Utils.findRequiredView(source, 2131232171, "field 'textClickPishFarz' and method 'onTextClickPishFarzClick'");
    target.textClickPishFarz = Utils.castView(view, 2131232171, "field 'textClickPishFarz'", DCTextView.class);
    pishFarzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClickPishFarzClick();
      }
    });
    target.textInfoPishFarz = Utils.findRequiredViewAsType(source, 2131232205, "field 'textInfoPishFarz'", DCTextView.class);
    target.layoutPishFarz = Utils.findRequiredViewAsType(source, 2131230728, "field 'layoutPishFarz'", LinearLayout.class);
    target.toolbarLayout = Utils.findRequiredView(source, 2131232383, "field 'toolbarLayout'");
    // Every edit to the search box reaches onTextChangeSearch through afterTextChanged, carrying
    // the whole current text as an Editable.
    view = Utils.findRequiredView(source, 2131231964, "field 'searchToolbarText' and method 'onTextChangeSearch'");
    target.searchToolbarText = Utils.castView(view, 2131231964, "field 'searchToolbarText'", DCEditText.class);
    searchView = view;
    searchWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChangeSearch(p0);
      }
    };
    ((TextView) view).addTextChangedListener(searchWatcher);
    // The view is cast to RecyclerView; a different view type under this id makes binding throw
    // with the field named.
    target.recyclerData = Utils.findRequiredViewAsType(source, 2131231899, "field 'recyclerData'", RecyclerView.class);
    // The view is cast to FloatingActionButton and its debounced clicks go to onAddAjzaSakhtClick.
    view = Utils.findRequiredView(source, 2131230806, "field 'addButton' and method 'onAddAjzaSakhtClick'");
    target.addButton = Utils.castView(view, 2131230806, "field 'addButton'", FloatingActionButton.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAjzaSakhtClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", DCTextView.class);
    // Bound for its click only; the activity has no field for this view.
    view = Utils.findRequiredView(source, 2131230872, "method 'onBackButtonClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, 2131231610, "method 'onLayoutSearchClick'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutSearchClick();
      }
    });
    view = Utils.findRequiredView(source, 2131230873, "method 'onBackSearchClick'");
    backSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    AjzaSakhtActivity target = this.target;
    // Throws IllegalStateException on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all nine activity fields the constructor assigned.
    target.toolbarSearchLayout = null;
    target.textClickPishFarz = null;
    target.textInfoPishFarz = null;
    target.layoutPishFarz = null;
    target.toolbarLayout = null;
    target.searchToolbarText = null;
    target.recyclerData = null;
    target.addButton = null;
    target.title = null;

    // Then removes the five click listeners and the search watcher, dropping each stored view.
    pishFarzView.setOnClickListener(null);
    pishFarzView = null;
    ((TextView) searchView).removeTextChangedListener(searchWatcher);
    searchWatcher = null;
    searchView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    backSearchView.setOnClickListener(null);
    backSearchView = null;
  }
}
