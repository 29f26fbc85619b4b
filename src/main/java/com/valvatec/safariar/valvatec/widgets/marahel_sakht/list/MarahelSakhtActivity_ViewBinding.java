/*
 * Connects the list activity to its layout: the constructor fills nine activity fields from
 * required views. It attaches a text watcher to the search input and five debounced click
 * listeners that forward to activity methods. unbind nulls those fields and removes each listener
 * through the view and watcher references held here, and it may succeed only once.
 */
package com.valvatec.safariar.valvatec.widgets.marahel_sakht.list;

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

public class MarahelSakhtActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes any later unbind throw.
   */
  private MarahelSakhtActivity target;

  /**
   * Views with listeners are also held here, so unbind can still reach them after the activity's
   * fields are nulled.
   */
  private View textClickPishFarzView;

  private View searchToolbarTextView;

  private TextWatcher searchToolbarTextTextWatcher;

  private View addButtonView;

  private View backButtonView;

  private View layoutSearchView;

  private View backSearchView;

  public MarahelSakhtActivity_ViewBinding(final MarahelSakhtActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarLayout = Utils.findRequiredView(source, 2131232383, "field 'toolbarLayout'");
    target.toolbarSearchLayout = Utils.findRequiredView(source, 2131232386, "field 'toolbarSearchLayout'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", DCTextView.class);
    target.textInfoPishFarz = Utils.findRequiredViewAsType(source, 2131232205, "field 'textInfoPishFarz'", DCTextView.class);
    // One lookup serves both the field and the click listener; if the id is missing, binding fails
    // with an error quoting this description.
    view = Utils.findRequiredView(source, 2131232171, "field 'textClickPishFarz' and method 'onTextClickPishFarzClick'");
    target.textClickPishFarz = Utils.castView(view, 2131232171, "field 'textClickPishFarz'", DCTextView.class);
    textClickPishFarzView = view;
    // Debounced: clicks that come before the main thread runs the queued re-enable step are
    // ignored, so one quick double tap gives one onTextClickPishFarzClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextClickPishFarzClick();
      }
    });
    target.layoutPishFarz = Utils.findRequiredViewAsType(source, 2131230728, "field 'layoutPishFarz'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131231964, "field 'searchToolbarText' and method 'onTextChangeSearch'");
    target.searchToolbarText = Utils.castView(view, 2131231964, "field 'searchToolbarText'", DCEditText.class);
    searchToolbarTextView = view;
    // Only afterTextChanged forwards, giving the activity the whole edited search text after each
    // change.
    searchToolbarTextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChangeSearch(editable);
      }
    };
    ((TextView) view).addTextChangedListener(searchToolbarTextTextWatcher);
    // The list view is bound as a field only; no adapter or listener is set on it here.
    target.recyclerData = Utils.findRequiredViewAsType(source, 2131231899, "field 'recyclerData'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131230806, "field 'addButton' and method 'onAddMarahelSakhtClick'");
    target.addButton = Utils.castView(view, 2131230806, "field 'addButton'", FloatingActionButton.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddMarahelSakhtClick();
      }
    });
    // The back, search-layout and search-back views are bound only for clicks and are not stored
    // on the activity.
    view = Utils.findRequiredView(source, 2131230872, "method 'onBackButtonClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, 2131231610, "method 'onLayoutSearchClick'");
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutSearchClick();
      }
    });
    view = Utils.findRequiredView(source, 2131230873, "method 'onBackSearchClick'");
    backSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    MarahelSakhtActivity target = this.target;
    // Throws on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLayout = null;
    target.toolbarSearchLayout = null;
    target.title = null;
    target.textInfoPishFarz = null;
    target.textClickPishFarz = null;
    target.layoutPishFarz = null;
    target.searchToolbarText = null;
    target.recyclerData = null;
    target.addButton = null;

    // Each listener is detached before its view reference is cleared, because the detach call
    // needs the view; in the other order it would hit a null reference.
    textClickPishFarzView.setOnClickListener(null);
    textClickPishFarzView = null;
    ((TextView) searchToolbarTextView).removeTextChangedListener(searchToolbarTextTextWatcher);
    searchToolbarTextTextWatcher = null;
    searchToolbarTextView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    backSearchView.setOnClickListener(null);
    backSearchView = null;
  }
}
