/*
 * Connects an activity to its layout: the constructor finds required views under the given root
 * and stores six of them in the activity's fields. It also attaches one text watcher and three
 * debounced click listeners that forward user actions to activity methods. unbind undoes all of
 * this in one pass and can succeed only once.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valvatec.safariar.valvatec.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatec.safariar.valvatec.custom_view.CustomTabLayout;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class HesabBankiSandoghActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the sign that bindings were already cleared.
   */
  private HesabBankiSandoghActivity target;

  /**
   * Views that carry listeners are held here, along with the watcher instance, so unbind can still
   * reach them after the activity's fields are nulled.
   */
  private View searchToolbarTextView;

  private TextWatcher searchToolbarTextTextWatcher;

  private View backButtonView;

  private View searchIconView;

  private View backSearchToolbarView;

  public HesabBankiSandoghActivity_ViewBinding(final HesabBankiSandoghActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, the lookup fails with an exception quoting the description string, so a
    // bad layout stops at binding.
    target.toolbarSearchLayout = Utils.findRequiredView(source, 2131232386, "field 'toolbarSearchLayout'");
    view = Utils.findRequiredView(source, 2131231964, "field 'searchToolbarText' and method 'onTextChangeSearch'");
    target.searchToolbarText = Utils.castView(view, 2131231964, "field 'searchToolbarText'", DCEditText.class);
    searchToolbarTextView = view;
    // Only afterTextChanged forwards, handing the activity the whole edited text after each
    // change; the other two callbacks do nothing.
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
    target.toolbarLayout = Utils.findRequiredView(source, 2131232383, "field 'toolbarLayout'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", DCTextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, 2131232085, "field 'tabLayout'", CustomTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, 2131232480, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, 2131231374, "method 'onBackButtonClick'");
    backButtonView = view;
    // The debouncing listener ignores further clicks until the main thread runs its queued
    // re-enable step, so a fast double tap reaches onBackButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, 2131231610, "method 'onSearchIconClick'");
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchIconClick();
      }
    });
    view = Utils.findRequiredView(source, 2131230874, "method 'onBackSearchToolbarClick'");
    backSearchToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackSearchToolbarClick();
      }
    });
  }

  @Override
  public void unbind() {
    HesabBankiSandoghActivity target = this.target;
    // A second unbind throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarSearchLayout = null;
    target.searchToolbarText = null;
    target.toolbarLayout = null;
    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;

    ((TextView) searchToolbarTextView).removeTextChangedListener(searchToolbarTextTextWatcher);
    searchToolbarTextTextWatcher = null;
    searchToolbarTextView = null;
    // Clearing the listener cuts the view's link to the anonymous listener, which captured the
    // activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    backSearchToolbarView.setOnClickListener(null);
    backSearchToolbarView = null;
  }
}
