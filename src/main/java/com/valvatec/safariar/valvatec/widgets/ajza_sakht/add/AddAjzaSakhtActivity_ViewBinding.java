/*
 * Connects an AddAjzaSakhtActivity to its layout. The constructor looks up each required view in
 * source by id and stores it in the activity's fields. It also attaches debounced click listeners
 * and text watchers that forward events to the activity's handler methods. Every view that gets a
 * listener is also kept in a field here, so unbind can detach exactly those listeners later.
 * unbind may run only once: it clears the activity's fields, removes every listener and drops the
 * stored views.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvatec.safariar.valvatec.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

public class AddAjzaSakhtActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private AddAjzaSakhtActivity target;

  /**
   * View references below are kept only so unbind can take their listeners off again.
   */
  private View unitLayoutView;

  private View noeLayoutView;

  /**
   * The watcher object is kept because removeTextChangedListener needs the same instance that was
   * added.
   */
  private TextWatcher nameWatcher;

  private View nameView;

  private TextWatcher sharhWatcher;

  private View sharhView;

  private TextWatcher codeWatcher;

  private View codeView;

  private View submitButtonView;

  private View cancelButtonView;

  public AddAjzaSakhtActivity_ViewBinding(final AddAjzaSakhtActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // A mismatched layout therefore fails here, with the quoted field named in the message, rather
    // than later through a null field.
    target.layoutCode = Utils.findRequiredViewAsType(source, 2131231401, "field 'layoutCode'", LinearLayout.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, 2131232416, "field 'unitLayout' and method 'onUnitLayoutClick'");
    target.unitLayout = Utils.castView(view, 2131232416, "field 'unitLayout'", RelativeLayout.class);
    unitLayoutView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // onUnitLayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnitLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, 2131231825, "field 'noeLayout' and method 'onNoeLayout'");
    target.noeLayout = Utils.castView(view, 2131231825, "field 'noeLayout'", RelativeLayout.class);
    noeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoeLayout();
      }
    });
    // title has no handler, so it is assigned to the field and not kept in this class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", DCTextView.class);
    view = Utils.findRequiredView(source, 2131231776, "field 'name' and method 'onTextChangeName'");
    target.name = Utils.castView(view, 2131231776, "field 'name'", DCEditText.class);
    nameView = view;
    // Only afterTextChanged forwards anything: the activity receives the whole Editable after each
    // edit, and the other two callbacks stay empty.
    nameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChangeName(p0);
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
    // sharh follows the same pattern as name: a field, a stored view and a watcher forwarding to
    // onTextChangeSharh.
    view = Utils.findRequiredView(source, 2131231989, "field 'sharh' and method 'onTextChangeSharh'");
    target.sharh = Utils.castView(view, 2131231989, "field 'sharh'", DCEditText.class);
    sharhView = view;
    sharhWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChangeSharh(p0);
      }
    };
    ((TextView) view).addTextChangedListener(sharhWatcher);
    // code repeats the pattern, with its watcher forwarding to onTextChangeCode.
    view = Utils.findRequiredView(source, 2131230998, "field 'code' and method 'onTextChangeCode'");
    target.code = Utils.castView(view, 2131230998, "field 'code'", DCEditText.class);
    codeView = view;
    codeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChangeCode(p0);
      }
    };
    ((TextView) view).addTextChangedListener(codeWatcher);
    // The next three views are display-only: they are bound to fields with no listener, so nothing
    // for them is kept here.
    target.nameVahed = Utils.findRequiredViewAsType(source, 2131231802, "field 'nameVahed'", DCTextView.class);
    target.nameNoe = Utils.findRequiredViewAsType(source, 2131231788, "field 'nameNoe'", DCTextView.class);
    target.viewDash = Utils.findRequiredView(source, 2131232453, "field 'viewDash'");
    // The description names only a method, so the submit view gets no activity field; it is stored
    // here solely for unbind.
    view = Utils.findRequiredView(source, 2131232053, "method 'onSubmitButtonClick'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick();
      }
    });
    // The cancel view is bound the same way, for its click only.
    view = Utils.findRequiredView(source, 2131230932, "method 'onCancelButtonClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddAjzaSakhtActivity target = this.target;
    // A second call throws IllegalStateException, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding stops referencing the activity even if a later step throws.
    this.target = null;

    // Drops the activity's references to every view the constructor assigned.
    target.layoutCode = null;
    target.unitLayout = null;
    target.noeLayout = null;
    target.title = null;
    target.name = null;
    target.sharh = null;
    target.code = null;
    target.nameVahed = null;
    target.nameNoe = null;
    target.viewDash = null;

    // Listeners are detached so these views no longer call into the activity after unbind.
    unitLayoutView.setOnClickListener(null);
    unitLayoutView = null;
    noeLayoutView.setOnClickListener(null);
    noeLayoutView = null;
    ((TextView) nameView).removeTextChangedListener(nameWatcher);
    // The watcher has just been removed from its view using this same instance, so the reference
    // can be dropped.
    nameWatcher = null;
    nameView = null;
    ((TextView) sharhView).removeTextChangedListener(sharhWatcher);
    sharhWatcher = null;
    sharhView = null;
    ((TextView) codeView).removeTextChangedListener(codeWatcher);
    codeWatcher = null;
    codeView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
