/*
 * Connects an AddEvlavo object to the views found under a source view. The constructor looks up
 * each required view by its id and stores it in a field of the target. It adds text watchers to
 * name and sharh that pass the edited text to the target, and debounced click listeners that call
 * the target's submit, cancel and select-code handlers. The views that carry listeners are also
 * kept in this object's own fields so that unbind can detach them. unbind may run only once: it
 * sets target to null, and a second call throws.
 */
package com.valvatec.safariar.valvatec.widgets.evlavo.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvatec.safariar.valvatec.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

/**
 * Binds AddEvlavo's fields and handlers, and keeps each listener view so unbind can detach exactly
 * what this constructor attached.
 */
public class AddEvlavo_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the bindings as already cleared.
   */
  private AddEvlavo target;

  /**
   * nameView and nameTextWatcher are kept as a pair so unbind removes exactly the watcher that was
   * added to this view.
   */
  private View nameView;

  private TextWatcher nameTextWatcher;

  private View sharhView;

  private TextWatcher sharhTextWatcher;

  /**
   * Click-listener views have no field on the target; keeping them here is the only way unbind can
   * reach them to clear their listeners.
   */
  private View submitView;

  private View cancelView;

  private View layoutSelectCodeView;

  public AddEvlavo_ViewBinding(final AddEvlavo target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, with the quoted description in its message, when no
    // view with that id exists under source or the view is not of the given class. A layout that
    // lacks any of these views therefore fails while binding, not on later use.
    target.tedadSatheCodeHesabdari = Utils.findRequiredViewAsType(source, 2131232143, "field 'tedadSatheCodeHesabdari'", DCTextView.class);
    target.layoutDetailCoding = Utils.findRequiredViewAsType(source, 2131231487, "field 'layoutDetailCoding'", LinearLayout.class);
    target.coding3 = Utils.findRequiredViewAsType(source, 2131231017, "field 'coding3'", DCEditText.class);
    target.coding4 = Utils.findRequiredViewAsType(source, 2131231018, "field 'coding4'", DCEditText.class);
    target.layoutCoding2 = Utils.findRequiredViewAsType(source, 2131231408, "field 'layoutCoding2'", LinearLayout.class);
    target.coding2 = Utils.findRequiredViewAsType(source, 2131231016, "field 'coding2'", DCEditText.class);
    target.layoutCoding3 = Utils.findRequiredViewAsType(source, 2131231409, "field 'layoutCoding3'", LinearLayout.class);
    // name is both a field and a listener host, so the view is looked up once, cast for the field,
    // and also kept in nameView.
    view = Utils.findRequiredView(source, 2131231776, "field 'name' and method 'onTextChange_Name'");
    target.name = Utils.castView(view, 2131231776, "field 'name'", DCEditText.class);
    nameView = view;
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Only afterTextChanged forwards to the target and the other two callbacks are empty, so
      // onTextChange_Name receives the whole Editable once per edit.
      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChange_Name(s);
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    target.coding5 = Utils.findRequiredViewAsType(source, 2131231019, "field 'coding5'", DCEditText.class);
    target.coding6 = Utils.findRequiredViewAsType(source, 2131231020, "field 'coding6'", DCEditText.class);
    target.layoutCoding1 = Utils.findRequiredViewAsType(source, 2131231407, "field 'layoutCoding1'", LinearLayout.class);
    target.layoutCoding6 = Utils.findRequiredViewAsType(source, 2131231412, "field 'layoutCoding6'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131231989, "field 'sharh' and method 'onTextChange_Sharh'");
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
      public void afterTextChanged(Editable s) {
        target.onTextChange_Sharh(s);
      }
    };
    ((TextView) view).addTextChangedListener(sharhTextWatcher);
    // title is the one lookup that takes its id from R.id rather than from a numeric literal.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", DCTextView.class);
    target.layoutCode = Utils.findRequiredViewAsType(source, 2131231401, "field 'layoutCode'", LinearLayout.class);
    target.coding1 = Utils.findRequiredViewAsType(source, 2131231015, "field 'coding1'", DCEditText.class);
    target.layoutCoding4 = Utils.findRequiredViewAsType(source, 2131231410, "field 'layoutCoding4'", LinearLayout.class);
    target.layoutCoding5 = Utils.findRequiredViewAsType(source, 2131231411, "field 'layoutCoding5'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131232053, "method 'onSubmitClick'");
    submitView = view;
    // DebouncingOnClickListener ignores a click that arrives before its re-enabling post to the
    // main thread has run, so a quick double tap calls onSubmitClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, 2131230932, "method 'onCancelButtonClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
    view = Utils.findRequiredView(source, 2131231612, "method 'onLayoutSelectCodeClick'");
    layoutSelectCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutSelectCodeClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddEvlavo target = this.target;
    // Makes unbind single-use: the second call finds target already null and throws instead of
    // dereferencing the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the AddEvlavo object lives on.
    target.tedadSatheCodeHesabdari = null;
    target.layoutDetailCoding = null;
    target.coding3 = null;
    target.coding4 = null;
    target.layoutCoding2 = null;
    target.coding2 = null;
    target.layoutCoding3 = null;
    target.name = null;
    target.coding5 = null;
    target.coding6 = null;
    target.layoutCoding1 = null;
    target.layoutCoding6 = null;
    target.sharh = null;
    target.title = null;
    target.layoutCode = null;
    target.coding1 = null;
    target.layoutCoding4 = null;
    target.layoutCoding5 = null;

    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    nameView = null;
    ((TextView) sharhView).removeTextChangedListener(sharhTextWatcher);
    sharhTextWatcher = null;
    sharhView = null;

    // The anonymous listeners hold the target, so setting them to null stops these views from
    // keeping the AddEvlavo object reachable or calling into it.
    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    layoutSelectCodeView.setOnClickListener(null);
    layoutSelectCodeView = null;
  }
}
