/*
 * Connects an EvlavoActivity to its toolbar, search field, list and buttons. The constructor
 * stores each required view in a field of the activity. It sends every edit of the search field to
 * onTextChange_SearchToolbar and routes four clickable views to their handlers through debounced
 * listeners. The views that carry listeners are kept here so unbind can detach them after clearing
 * the activity's fields; unbind throws if it is called a second time.
 */
package com.valvatec.safariar.valvatec.widgets.evlavo.list;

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

/**
 * Binds EvlavoActivity's views and handlers. unbind detaches the same set of listeners.
 */
public class EvlavoActivity_ViewBinding implements Unbinder {
  private EvlavoActivity target;

  private View searchToolbarTextView;

  private TextWatcher searchToolbarTextWatcher;

  private View addButtonView;

  private View backButtonView;

  private View layoutSearchView;

  private View backToolbarLayoutView;

  public EvlavoActivity_ViewBinding(final EvlavoActivity target, View source) {
    this.target = target;

    View view;
    // toolbarLayout and toolbarSearchLayout are bound as plain View with no class check, so any
    // view with these ids is accepted.
    target.toolbarLayout = Utils.findRequiredView(source, 2131232383, "field 'toolbarLayout'");
    target.toolbarSearchLayout = Utils.findRequiredView(source, 2131232386, "field 'toolbarSearchLayout'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", DCTextView.class);
    target.LayoutPishFarz = Utils.findRequiredViewAsType(source, 2131230728, "field 'LayoutPishFarz'", LinearLayout.class);
    // The search field is looked up once, then cast for the field and kept in
    // searchToolbarTextView so its watcher can be removed later.
    view = Utils.findRequiredView(source, 2131231964, "field 'searchToolbarText' and method 'onTextChange_SearchToolbar'");
    target.searchToolbarText = Utils.castView(view, 2131231964, "field 'searchToolbarText'", DCEditText.class);
    searchToolbarTextView = view;
    searchToolbarTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Only afterTextChanged calls the target, so each edit delivers the complete current search
      // text rather than a change range.
      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChange_SearchToolbar(s);
      }
    };
    ((TextView) view).addTextChangedListener(searchToolbarTextWatcher);
    target.textInfoPishFarz = Utils.findRequiredViewAsType(source, 2131232205, "field 'textInfoPishFarz'", DCTextView.class);
    target.recyclerData = Utils.findRequiredViewAsType(source, 2131231899, "field 'recyclerData'", RecyclerView.class);
    // addButton is both a field of the activity and a click source; a view with this id that is
    // not a FloatingActionButton makes castView throw.
    view = Utils.findRequiredView(source, 2131230806, "field 'addButton' and method 'onAddEvlavoClick'");
    target.addButton = Utils.castView(view, 2131230806, "field 'addButton'", FloatingActionButton.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddEvlavoClick();
      }
    });
    // The back, search-icon and back-toolbar views exist only as click sources here, with no
    // matching fields on the activity.
    view = Utils.findRequiredView(source, 2131230872, "method 'onBackButtonClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, 2131231610, "method 'onLayoutSearchClick'");
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutSearchClick();
      }
    });
    view = Utils.findRequiredView(source, 2131230874, "method 'onbackToolbarLayoutClick'");
    backToolbarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbackToolbarLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    EvlavoActivity target = this.target;
    // A second unbind finds target already null and throws, which signals a double teardown
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLayout = null;
    target.toolbarSearchLayout = null;
    target.title = null;
    target.LayoutPishFarz = null;
    target.searchToolbarText = null;
    target.textInfoPishFarz = null;
    target.recyclerData = null;
    target.addButton = null;

    ((TextView) searchToolbarTextView).removeTextChangedListener(searchToolbarTextWatcher);
    searchToolbarTextWatcher = null;
    searchToolbarTextView = null;

    // Setting each click listener to null releases the anonymous listeners, and through them the
    // activity, from these views.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    backToolbarLayoutView.setOnClickListener(null);
    backToolbarLayoutView = null;
  }
}
