/*
 * Wires a list screen with a normal toolbar and a search toolbar to its activity. The constructor
 * resolves layouts, a title, a default-info panel, the search text field, a RecyclerView and a
 * floating add button. Text edits in the search field go to onTextChange_SearchToolbar, and clicks
 * on four views go to the matching target methods. unbind clears every target field, removes the
 * watcher and each click listener, and throws if called twice.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.saier_mozo_daryaft.list;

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

public class SaierMozoDaryaftActivity_ViewBinding implements Unbinder {
  private SaierMozoDaryaftActivity target;

  /**
   * Holds the search field itself so unbind can remove the watcher from the exact view it was
   * added to.
   */
  private View searchToolbarTextView;

  private TextWatcher searchToolbarTextWatcher;

  private View addButtonView;

  private View backButtonView;

  private View searchLayoutView;

  private View backToolbarLayoutView;

  public SaierMozoDaryaftActivity_ViewBinding(final SaierMozoDaryaftActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView checks only that the id exists, so toolbarLayout and toolbarSearchLayout
    // stay plain View references with no type check.
    target.toolbarLayout = Utils.findRequiredView(source, R.id.toolbarLayout, "field 'toolbarLayout'");
    target.toolbarSearchLayout = Utils.findRequiredView(source, R.id.toolbarSearchLayout, "field 'toolbarSearchLayout'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", DCTextView.class);
    // Throws unless the view at this id is a LinearLayout.
    target.LayoutPishFarz = Utils.findRequiredViewAsType(source, R.id.LayoutPishFarz, "field 'LayoutPishFarz'", LinearLayout.class);
    // The search field is looked up once and serves both as a target field and as the source of
    // text-change callbacks.
    view = Utils.findRequiredView(source, R.id.searchToolbarText, "field 'searchToolbarText' and method 'onTextChange_SearchToolbar'");
    target.searchToolbarText = Utils.castView(view, R.id.searchToolbarText, "field 'searchToolbarText'", DCEditText.class);
    searchToolbarTextView = view;
    searchToolbarTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Fires after every edit, including deletions, with the current Editable contents.
        target.onTextChange_SearchToolbar(editable);
      }
    };
    ((TextView) view).addTextChangedListener(searchToolbarTextWatcher);
    target.textInfoPishFarz = Utils.findRequiredViewAsType(source, R.id.textInfoPishFarz, "field 'textInfoPishFarz'", DCTextView.class);
    target.recyclerData = Utils.findRequiredViewAsType(source, R.id.recyclerData, "field 'recyclerData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addButton, "field 'addButton' and method 'onAddSaierClick'");
    // castView throws if the view is not a FloatingActionButton. The same view is also saved for
    // listener removal.
    target.addButton = Utils.castView(view, R.id.addButton, "field 'addButton'", FloatingActionButton.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddSaierClick();
      }
    });
    // The id backCashSales is bound to onBackButtonClick and stored as backButtonView. The field
    // name here does not match the id.
    view = Utils.findRequiredView(source, R.id.backCashSales, "method 'onBackButtonClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchLayout, "method 'onLayoutSearchClick'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutSearchClick();
      }
    });
    // This is a separate back target from the one above, bound to the backToolbarLayout id and to
    // onbackToolbarLayoutClick.
    view = Utils.findRequiredView(source, R.id.backToolbarLayout, "method 'onbackToolbarLayoutClick'");
    backToolbarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onbackToolbarLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    SaierMozoDaryaftActivity target = this.target;
    // Prevents a second unbind from reaching the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity holds no view
    // references after unbinding.
    target.toolbarLayout = null;
    target.toolbarSearchLayout = null;
    target.title = null;
    target.LayoutPishFarz = null;
    target.searchToolbarText = null;
    target.textInfoPishFarz = null;
    target.recyclerData = null;
    target.addButton = null;

    ((TextView) searchToolbarTextView).removeTextChangedListener(searchToolbarTextWatcher);
    // The watcher is dropped only after removeTextChangedListener has used it on the line above.
    searchToolbarTextWatcher = null;
    searchToolbarTextView = null;
    // The listener is cleared before the reference is dropped, because afterwards the view can no
    // longer be reached to detach it.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    backToolbarLayoutView.setOnClickListener(null);
    backToolbarLayoutView = null;
  }
}
