/*
 * Connects the add-form activity to its layout: the constructor looks up seven required views into
 * the activity's fields. It wires debounced click listeners on the submit and cancel buttons. It
 * also attaches text watchers to the name, sharh and code inputs, which call the activity after
 * each edit. unbind clears the fields and removes each listener through the view and watcher
 * references held here, and it can run only once.
 */
package com.valvatec.safariar.valvatec.widgets.marahel_sakht.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvatec.safariar.valvatec.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class AddMarahelSakhtActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a repeated unbind throw.
   */
  private AddMarahelSakhtActivity target;

  private View submitButtonView;

  private View cancelButtonView;

  /**
   * Each input has both a view field and a watcher field, so unbind can remove the same watcher
   * object that was added.
   */
  private TextWatcher nameTextWatcher;

  private View nameView;

  private View sharhView;

  private TextWatcher sharhTextWatcher;

  private View codeView;

  private TextWatcher codeTextWatcher;

  public AddMarahelSakhtActivity_ViewBinding(final AddMarahelSakhtActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", DCTextView.class);
    // One lookup serves both the stored field and the click listener, and the description names
    // both uses for the missing-view error.
    view = Utils.findRequiredView(source, 2131232053, "field 'submitButton' and method 'onSubmitButtonClick'");
    target.submitButton = Utils.castView(view, 2131232053, "field 'submitButton'", ImageButton.class);
    submitButtonView = view;
    // Debounced: a click that arrives before the main thread runs the queued re-enable step is
    // dropped, so a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitButtonClick();
      }
    });
    view = Utils.findRequiredView(source, 2131230932, "field 'cancelButton' and method 'onCancelButtonClick'");
    target.cancelButton = Utils.castView(view, 2131230932, "field 'cancelButton'", ImageButton.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelButtonClick();
      }
    });
    view = Utils.findRequiredView(source, 2131231776, "field 'name' and method 'onTextChangeName'");
    target.name = Utils.castView(view, 2131231776, "field 'name'", DCEditText.class);
    nameView = view;
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Only afterTextChanged forwards, passing the full edited text after every change, including
      // deletions.
      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChangeName(editable);
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    view = Utils.findRequiredView(source, 2131231989, "field 'sharh' and method 'onTextChangeSharh'");
    target.sharh = Utils.castView(view, 2131231989, "field 'sharh'", DCEditText.class);
    sharhView = view;
    sharhTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChangeSharh(editable);
      }
    };
    ((TextView) view).addTextChangedListener(sharhTextWatcher);
    view = Utils.findRequiredView(source, 2131230998, "field 'code' and method 'onTextChangeCode'");
    target.code = Utils.castView(view, 2131230998, "field 'code'", DCEditText.class);
    codeView = view;
    codeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Unlike name and sharh, this callback passes no text, so the activity receives nothing
        // from it beyond the notice of a change.
        target.onTextChangeCode();
      }
    };
    ((TextView) view).addTextChangedListener(codeTextWatcher);
    // layoutCode is bound as a plain field with no listener.
    target.layoutCode = Utils.findRequiredViewAsType(source, 2131231401, "field 'layoutCode'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddMarahelSakhtActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.submitButton = null;
    target.cancelButton = null;
    target.name = null;
    target.sharh = null;
    target.code = null;
    target.layoutCode = null;

    // Listeners are detached before their references are dropped, since detaching needs the views;
    // afterwards no view holds a listener that captured the activity.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    nameView = null;
    ((TextView) sharhView).removeTextChangedListener(sharhTextWatcher);
    sharhTextWatcher = null;
    sharhView = null;
    ((TextView) codeView).removeTextChangedListener(codeTextWatcher);
    codeTextWatcher = null;
    codeView = null;
  }
}
