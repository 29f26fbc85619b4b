/*
 * Connects the AddSandoghActivity layout to its activity in the same way as
 * AddHesabBankiActivity_ViewBinding. Required views are looked up under source, stored in the
 * target's fields, and wired to its handlers. Two edit fields get TextWatchers that pass the
 * Editable to the target in afterTextChanged, and three views get debounced click listeners.
 * unbind clears the target's fields, detaches every listener through the references kept here, and
 * throws if it is called twice.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.add_sandogh;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.valvatec.safariar.valvatec.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class AddSandoghActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddSandoghActivity target;

  private View nameSandoghView;

  private TextWatcher nameSandoghTextWatcher;

  private View sharhView;

  private TextWatcher sharhTextWatcher;

  private View submitView;

  private View cancelView;

  private View layoutIsDefaultView;

  public AddSandoghActivity_ViewBinding(final AddSandoghActivity target, View source) {
    this.target = target;

    View view;
    // The title is bound by type only and gets no listener, so no view reference is kept for it.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", DCTextView.class);
    // This numeric id must match the layout's id for the view. castView uses the id only to name
    // the view in its error message if the cast fails.
    view = Utils.findRequiredView(source, 2131231794, "field 'nameSandogh' and method 'onTextChangeNameSandogh'");
    target.nameSandogh = Utils.castView(view, 2131231794, "field 'nameSandogh'", DCEditText.class);
    nameSandoghView = view;
    nameSandoghTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Both watchers pass the live Editable, so a handler that keeps a reference to it will
        // also see later edits.
        target.onTextChangeNameSandogh(s);
      }
    };
    ((TextView) view).addTextChangedListener(nameSandoghTextWatcher);
    view = Utils.findRequiredView(source, R.id.sharh, "field 'sharh' and method 'onTextChangeSharh'");
    target.sharh = Utils.castView(view, R.id.sharh, "field 'sharh'", DCEditText.class);
    sharhView = view;
    sharhTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChangeSharh(s);
      }
    };
    ((TextView) view).addTextChangedListener(sharhTextWatcher);
    target.switchIsDefault = Utils.findRequiredViewAsType(source, R.id.switchIsDefault, "field 'switchIsDefault'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onSubmitButtonClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelButtonClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutIsDefault, "method 'onLayoutIsDefaultClick'");
    layoutIsDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutIsDefaultClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared before anything else, so a repeated call throws instead of
    // detaching listeners twice.
    AddSandoghActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first, then each watcher and click listener is removed through the
    // reference kept here. The anonymous listeners capture target, so removing them stops later
    // edits or clicks from reaching the unbound activity.
    target.title = null;
    target.nameSandogh = null;
    target.sharh = null;
    target.switchIsDefault = null;

    ((TextView) nameSandoghView).removeTextChangedListener(nameSandoghTextWatcher);
    nameSandoghTextWatcher = null;
    nameSandoghView = null;
    ((TextView) sharhView).removeTextChangedListener(sharhTextWatcher);
    sharhTextWatcher = null;
    sharhView = null;

    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    layoutIsDefaultView.setOnClickListener(null);
    layoutIsDefaultView = null;
  }
}
