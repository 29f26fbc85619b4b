/*
 * Connects the AddHesabBankiActivity layout to its activity. The constructor looks up each
 * required view under source, stores it in a field of the target, and attaches listeners that
 * forward events to the target's handler methods. Four edit fields get TextWatchers that act only
 * in afterTextChanged, and four other views get debounced click listeners. The views and watchers
 * are also kept in this object's own fields so that unbind can later detach exactly the listeners
 * it attached. Run the constructor once, after the layout exists, and call unbind at most once
 * afterwards.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.add_hesab_banki;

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

public class AddHesabBankiActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views and the callbacks; unbind sets this to null, which is how
   * a repeated unbind is detected.
   */
  private AddHesabBankiActivity target;

  /**
   * Kept with its watcher so that unbind removes that exact watcher instance; the other three edit
   * fields follow the same pairing.
   */
  private View nameShobeView;

  private TextWatcher nameShobeTextWatcher;

  private View shomareHesabView;

  private TextWatcher shomareHesabTextWatcher;

  private View shomareShabaView;

  private TextWatcher shomareShabaTextWatcher;

  private View shomareCartView;

  private TextWatcher shomareCartTextWatcher;

  private View submitView;

  private View cancelView;

  private View layoutIsDefaultView;

  private View bankLayoutView;

  /**
   * The ButterKnife helpers throw IllegalStateException if an id is missing from source or the
   * view has the wrong class, and the quoted description names the field or method in that
   * message.
   */
  public AddHesabBankiActivity_ViewBinding(final AddHesabBankiActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once as a plain View so the same reference serves the typed field, the
    // watcher and unbind. The field is assigned before the watcher is attached, so the handler
    // never runs while target.nameShobe is unset.
    view = Utils.findRequiredView(source, R.id.nameShobe, "field 'nameShobe' and method 'onTextChangedNameShobe'");
    target.nameShobe = Utils.castView(view, R.id.nameShobe, "field 'nameShobe'", DCEditText.class);
    nameShobeView = view;
    nameShobeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only this handler receives the Editable; the other three watchers call their handlers
        // with no argument, so those handlers must read the text from the target's fields. The
        // handlers also run on setText calls made in code, not only on typing.
        target.onTextChangedNameShobe(s);
      }
    };
    ((TextView) view).addTextChangedListener(nameShobeTextWatcher);
    view = Utils.findRequiredView(source, R.id.shomareHesab, "field 'shomareHesab' and method 'onTextChangedShomareHesab'");
    target.shomareHesab = Utils.castView(view, R.id.shomareHesab, "field 'shomareHesab'", DCEditText.class);
    shomareHesabView = view;
    shomareHesabTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChangedShomareHesab();
      }
    };
    ((TextView) view).addTextChangedListener(shomareHesabTextWatcher);
    view = Utils.findRequiredView(source, R.id.shomareShaba, "field 'shomareShaba' and method 'onTextChangedShomareShaba'");
    target.shomareShaba = Utils.castView(view, R.id.shomareShaba, "field 'shomareShaba'", DCEditText.class);
    shomareShabaView = view;
    shomareShabaTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChangedShomareShaba();
      }
    };
    ((TextView) view).addTextChangedListener(shomareShabaTextWatcher);
    view = Utils.findRequiredView(source, R.id.shomareCart, "field 'shomareCart' and method 'onTextChangedShomareCart'");
    target.shomareCart = Utils.castView(view, R.id.shomareCart, "field 'shomareCart'", DCEditText.class);
    shomareCartView = view;
    shomareCartTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChangedShomareCart();
      }
    };
    ((TextView) view).addTextChangedListener(shomareCartTextWatcher);
    // These three views are bound by type only and get no listener, so no reference to them is
    // kept here and unbind only nulls the target fields.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", DCTextView.class);
    target.nameBank = Utils.findRequiredViewAsType(source, R.id.nameBank, "field 'nameBank'", DCTextView.class);
    target.switchIsDefault = Utils.findRequiredViewAsType(source, R.id.switchIsDefault, "field 'switchIsDefault'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'setOnSubmitButtonClick'");
    submitView = view;
    // The debouncing listener ignores clicks that arrive before its re-enable, which is posted to
    // the main thread, has run, so a fast double tap reaches setOnSubmitButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnSubmitButtonClick();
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
    view = Utils.findRequiredView(source, R.id.bankLayout, "method 'onBankLayoutClick'");
    bankLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBankLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared first, so a second call fails at the null check and does not
    // touch the views again.
    AddHesabBankiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After the target's fields are cleared, each watcher and click listener is detached through
    // the references kept here. The anonymous listeners capture target, so if they stayed
    // attached, later edits or clicks would still reach the unbound activity.
    target.nameShobe = null;
    target.shomareHesab = null;
    target.shomareShaba = null;
    target.shomareCart = null;
    target.title = null;
    target.nameBank = null;
    target.switchIsDefault = null;

    ((TextView) nameShobeView).removeTextChangedListener(nameShobeTextWatcher);
    nameShobeTextWatcher = null;
    nameShobeView = null;
    ((TextView) shomareHesabView).removeTextChangedListener(shomareHesabTextWatcher);
    shomareHesabTextWatcher = null;
    shomareHesabView = null;
    ((TextView) shomareShabaView).removeTextChangedListener(shomareShabaTextWatcher);
    shomareShabaTextWatcher = null;
    shomareShabaView = null;
    ((TextView) shomareCartView).removeTextChangedListener(shomareCartTextWatcher);
    shomareCartTextWatcher = null;
    shomareCartView = null;

    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    layoutIsDefaultView.setOnClickListener(null);
    layoutIsDefaultView = null;
    bankLayoutView.setOnClickListener(null);
    bankLayoutView = null;
  }
}
