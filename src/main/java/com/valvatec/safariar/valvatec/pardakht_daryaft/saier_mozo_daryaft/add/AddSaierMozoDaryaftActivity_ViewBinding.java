/*
 * Binds the add-item form of an activity: a title, a name field, a two-option radio group, and
 * submit and cancel layouts. The constructor resolves each view by id from source. It forwards
 * every finished text edit of the name field to onTextChangeSearchToolbar, and clicks to the
 * matching target methods. Both radio buttons share one handler, which receives the clicked button
 * as a RadioButton. unbind nulls the target's fields, removes the text watcher and the click
 * listeners, and throws on a second call.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.saier_mozo_daryaft.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valvatec.safariar.valvatec.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class AddSaierMozoDaryaftActivity_ViewBinding implements Unbinder {
  private AddSaierMozoDaryaftActivity target;

  private View nameView;

  /**
   * Stored so unbind can pass the same instance to removeTextChangedListener. A different watcher
   * object would leave this one attached.
   */
  private TextWatcher nameTextWatcher;

  private View daramadiRadioView;

  private View kahandeRadioView;

  private View submitView;

  private View cancelLayoutView;

  public AddSaierMozoDaryaftActivity_ViewBinding(final AddSaierMozoDaryaftActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", DCTextView.class);
    // A view that is both a field and a handler source is looked up once. It is then cast for the
    // field and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onTextChangeSearchToolbar'");
    // castView throws if the name view is not a DCEditText.
    target.name = Utils.castView(view, R.id.name, "field 'name'",DCEditText.class);
    nameView = view;
    nameTextWatcher = new TextWatcher() {
      // Only afterTextChanged forwards anything. The other two callbacks are required by
      // TextWatcher but left empty.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Receives the whole Editable after each change, so typing three characters calls the
        // target three times.
        target.onTextChangeSearchToolbar(editable);
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    // The radio group is bound only as a field. Selection is reported through the per-button click
    // listeners below, not through a group listener.
    target.noeMozoRadioGroup = Utils.findRequiredViewAsType(source, R.id.noeMozoRadioGroup, "field 'noeMozoRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.daramadiRadio, "field 'daramadiRadio' and method 'onGenderSelected'");
    target.daramadiRadio = Utils.castView(view, R.id.daramadiRadio, "field 'daramadiRadio'", RadioButton.class);
    daramadiRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam casts the clicked view to RadioButton for onGenderSelected. Both buttons route
        // here, so the target must tell them apart by the argument.
        target.onGenderSelected(Utils.castParam(clicked, "doClick", 0, "onGenderSelected", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.kahandeRadio, "field 'kahandeRadio' and method 'onGenderSelected'");
    target.kahandeRadio = Utils.castView(view, R.id.kahandeRadio, "field 'kahandeRadio'", RadioButton.class);
    kahandeRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGenderSelected(Utils.castParam(clicked, "doClick", 0, "onGenderSelected", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClickSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelLayout, "method 'onCancelLayout'");
    cancelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelLayout();
      }
    });
  }

  @Override
  public void unbind() {
    AddSaierMozoDaryaftActivity target = this.target;
    // Guards against double unbinding, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.name = null;
    target.noeMozoRadioGroup = null;
    target.daramadiRadio = null;
    target.kahandeRadio = null;

    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    // Nulled only after it has been removed from the view on the previous line.
    nameTextWatcher = null;
    nameView = null;
    // Each listener is cleared so the views stop referencing target through the anonymous classes.
    daramadiRadioView.setOnClickListener(null);
    daramadiRadioView = null;
    kahandeRadioView.setOnClickListener(null);
    kahandeRadioView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    cancelLayoutView.setOnClickListener(null);
    cancelLayoutView = null;
  }
}
