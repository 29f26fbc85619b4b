/*
 * Connects the views of a notification screen to an activity and sends taps on five layouts to the
 * activity's click methods, using ButterKnife helpers. The constructor looks up every view by id
 * in the given source view: five DCTextView fields are assigned on the target, and five layouts
 * get debounced click listeners. The constructor must run before the activity touches those
 * fields. unbind undoes the work: it clears the target's fields, detaches each listener and drops
 * the stored layouts. It may be called only once.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.first_page_notification;

import android.view.View;

import com.valvatec.safariar.valvatec.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.valvatec.dcfontview.DCTextView;

public class FirstPageNotificationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value is how unbind detects that bindings
   * were already cleared.
   */
  private FirstPageNotificationActivity target;

  /**
   * The clickable layouts are kept here rather than on the target, because unbind needs them to
   * remove their listeners.
   */
  private View notifCheckLayoutView;

  private View notifLayoutView;

  private View firebaseLayoutView;

  private View bazkhordLayoutView;

  private View backToolbarLayoutView;

  public FirstPageNotificationActivity_ViewBinding(final FirstPageNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a
    // DCTextView. The quoted text names the field in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", DCTextView.class);
    target.tedadNotifCheck = Utils.findRequiredViewAsType(source, R.id.tedad_notif_check, "field 'tedadNotifCheck'", DCTextView.class);
    target.tedadNotif = Utils.findRequiredViewAsType(source, R.id.tedad_notif, "field 'tedadNotif'", DCTextView.class);
    target.tedadBazkhord = Utils.findRequiredViewAsType(source, R.id.tedad_bazkhord, "field 'tedadBazkhord'", DCTextView.class);
    target.tedadFirebase = Utils.findRequiredViewAsType(source, R.id.tedad_firebase, "field 'tedadFirebase'", DCTextView.class);
    // The local view variable is reused for each clickable layout, so each result is stored in its
    // own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.backToolbarLayout, "method 'clickBack'");
    backToolbarLayoutView = view;
    // DebouncingOnClickListener drops a second tap that arrives while an earlier debounced click
    // is still pending, so a quick double tap calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.notifCheckLayout, "method 'clickLayoutNotifCheck'");
    notifCheckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickLayoutNotifCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.notifLayout, "method 'clickNotif'");
    notifLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickNotif();
      }
    });
    view = Utils.findRequiredView(source, R.id.bazkhordLayout, "method 'clickBazkhord'");
    bazkhordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBazkhord();
      }
    });
    view = Utils.findRequiredView(source, R.id.firebaseLayout, "method 'clickFirebase'");
    firebaseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickFirebase();
      }
    });
  }

  @Override
  public void unbind() {
    FirstPageNotificationActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-nulled layout fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.title = null;
    target.tedadNotifCheck = null;
    target.tedadNotif = null;
    target.tedadBazkhord = null;
    target.tedadFirebase = null;

    // Removing the listener breaks the reference from the view to the anonymous listener that
    // captures target, then the view reference itself is dropped.
    backToolbarLayoutView.setOnClickListener(null);
    backToolbarLayoutView = null;
    notifCheckLayoutView.setOnClickListener(null);
    notifCheckLayoutView = null;
    notifLayoutView.setOnClickListener(null);
    notifLayoutView = null;
    bazkhordLayoutView.setOnClickListener(null);
    bazkhordLayoutView = null;
    firebaseLayoutView.setOnClickListener(null);
    firebaseLayoutView = null;
  }
}
