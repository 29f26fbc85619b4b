/*
 * Connects MainActivity to the views of its inflated layout. The constructor looks up each view by
 * resource id under the given root, stores most of them in fields of the activity, and attaches a
 * click listener that calls the matching activity method. Some views need only a handler; they are
 * looked up for the listener alone and never stored on the activity. Every view that gets a
 * listener is also kept in a field here so that unbind can detach it later. The constructor must
 * run after the layout exists under source, and unbind may run only once: it clears the activity's
 * view fields, detaches each listener and drops its own references.
 */
package com.valvatec.safariar.valvatec.main.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.valvatec.dcfontview.DCTextView;

/**
 * Implements Butter Knife's Unbinder so the activity can release all its view references with one
 * call. An instance holds state from construction until unbind and cannot be bound again after
 * that.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, which sets it to null
   * so that a second unbind can be detected and refused.
   */
  private MainActivity target;

  /**
   * Keeps the menu_hamberger view only so unbind can remove its click listener. Each View field
   * below follows the same pattern, one field per view that receives a listener.
   */
  private View menuHambergerView;

  private View yadavaryContainerView;

  private View layoutInfoView;

  private View layoutSyncView;

  private View layoutCalenderView;

  private View layoutAddView;

  private View layoutReportView;

  /**
   * Points at the same view object as the activity's addMenuView field, under a different name.
   */
  private View addMenuClickView;

  private View addTankhahView;

  private View erteghaEmkanatButtonView;

  private View tamdidTarhButtonView;

  private View erteghaBeProjectHerfeiButtonView;

  private View addProjectLayoutView;

  private View projectLayoutView;

  private View homeView;

  private View settingView;

  private View headerSideMenuView;

  private View helpView;

  private View stepByStepHelpView;

  private View bazkhordView;

  private View ertebatBaMaView;

  private View infoAddView;

  private View closeAddView;

  private View addPardakhtView;

  private View addDaryaftView;

  private View addKarkardView;

  private View addEnteghaliView;

  /**
   * source must already contain every id looked up below. An absent id, or a view of an unexpected
   * class, makes Butter Knife's Utils throw an IllegalStateException that quotes the description
   * string. Construction then stops partway, and any fields already assigned on the activity stay
   * set.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views that
    // need a field but no handler.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // view and the other local variables below are scratch references. Each must be copied into
    // its own field before it is reused, or unbind would lose track of a listener.
    View view;
    // The lookup is kept apart from castView because the same raw view is used three times: cast
    // for the activity field, stored for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.menu_hamberger, "field 'menuHamberger' and method 'onClickHamberger'");
    // If menu_hamberger is not a LinearLayout, castView throws, and the message names the expected
    // class.
    target.menuHamberger = Utils.castView(view, R.id.menu_hamberger, "field 'menuHamberger'", LinearLayout.class);
    menuHambergerView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // a re-enable posted to the main thread has run. A quick double tap therefore calls
    // onClickHamberger once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The call goes through the constructor's target parameter, not this.target. The listener
        // therefore keeps the activity reachable until unbind removes it from the view.
        target.onClickHamberger();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", DCTextView.class);
    target.nameProject = Utils.findRequiredViewAsType(source, R.id.name_project, "field 'nameProject'", DCTextView.class);
    View yadavaryView;
    yadavaryView = Utils.findRequiredView(source, R.id.yadavary_container, "field 'yadavaryContainer' and method 'onClickYadavari'");
    target.yadavaryContainer = Utils.castView(yadavaryView, R.id.yadavary_container, "field 'yadavaryContainer'", RelativeLayout.class);
    yadavaryContainerView = yadavaryView;
    yadavaryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickYadavari();
      }
    });
    target.textTedadYadavary = Utils.findRequiredViewAsType(source, R.id.text_tedad_yadavary, "field 'textTedadYadavary'", DCTextView.class);
    View infoView;
    infoView = Utils.findRequiredView(source, R.id.layoutInfo, "field 'layoutInfo' and method 'onClickInfo'");
    target.layoutInfo = Utils.castView(infoView, R.id.layoutInfo, "field 'layoutInfo'", RelativeLayout.class);
    layoutInfoView = infoView;
    infoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInfo();
      }
    });
    View syncView;
    syncView = Utils.findRequiredView(source, R.id.layout_sync, "field 'layoutSync' and method 'onClickSync'");
    target.layoutSync = Utils.castView(syncView, R.id.layout_sync, "field 'layoutSync'", RelativeLayout.class);
    layoutSyncView = syncView;
    syncView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSync();
      }
    });
    target.hintNotCompleteSync = Utils.findRequiredViewAsType(source, R.id.hint_not_complete_sync, "field 'hintNotCompleteSync'", DCTextView.class);
    target.imageHome = Utils.findRequiredViewAsType(source, R.id.image_home, "field 'imageHome'", ImageButton.class);
    target.textHome = Utils.findRequiredViewAsType(source, R.id.text_home, "field 'textHome'", DCTextView.class);
    View calenderView;
    calenderView = Utils.findRequiredView(source, R.id.layout_calender, "field 'layoutCalender' and method 'clickClander'");
    target.layoutCalender = Utils.castView(calenderView, R.id.layout_calender, "field 'layoutCalender'", LinearLayout.class);
    layoutCalenderView = calenderView;
    // The handler is clickClander, spelled unlike layoutCalender. Each name must match its own
    // declaration in MainActivity.
    calenderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClander();
      }
    });
    target.imageCalender = Utils.findRequiredViewAsType(source, R.id.image_calender, "field 'imageCalender'", ImageButton.class);
    target.textCalender = Utils.findRequiredViewAsType(source, R.id.text_calender, "field 'textCalender'", DCTextView.class);
    View addView;
    addView = Utils.findRequiredView(source, R.id.layout_add, "field 'layoutAdd' and method 'clickAdd'");
    // layout_add is expected to be a FloatingActionButton. Any other class in the layout makes
    // castView throw before the listener is attached.
    target.layoutAdd = Utils.castView(addView, R.id.layout_add, "field 'layoutAdd'", FloatingActionButton.class);
    layoutAddView = addView;
    addView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAdd();
      }
    });
    View reportView;
    reportView = Utils.findRequiredView(source, R.id.layout_report, "field 'layoutReport' and method 'clickReport'");
    target.layoutReport = Utils.castView(reportView, R.id.layout_report, "field 'layoutReport'", LinearLayout.class);
    layoutReportView = reportView;
    reportView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReport();
      }
    });
    target.imageReport = Utils.findRequiredViewAsType(source, R.id.image_report, "field 'imageReport'", ImageButton.class);
    target.textReport = Utils.findRequiredViewAsType(source, R.id.text_report, "field 'textReport'", DCTextView.class);
    target.imageSetting = Utils.findRequiredViewAsType(source, R.id.image_setting, "field 'imageSetting'", ImageButton.class);
    target.textSetting = Utils.findRequiredViewAsType(source, R.id.text_setting, "field 'textSetting'", DCTextView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.backgroundCurrentProject = Utils.findRequiredViewAsType(source, R.id.background_current_project, "field 'backgroundCurrentProject'", RelativeLayout.class);
    target.textNameUser = Utils.findRequiredViewAsType(source, R.id.text_name_user, "field 'textNameUser'", DCTextView.class);
    target.textNameProject = Utils.findRequiredViewAsType(source, R.id.text_name_project, "field 'textNameProject'", DCTextView.class);
    target.icPremium = Utils.findRequiredViewAsType(source, R.id.ic_premium, "field 'icPremium'", ImageView.class);
    // Only the reference is stored. Nothing here sets an adapter or layout manager, and a
    // RecyclerView without an adapter shows no items.
    target.recyclerListProject = Utils.findRequiredViewAsType(source, R.id.recyclerListProject, "field 'recyclerListProject'", RecyclerView.class);
    View addMenuView;
    addMenuView = Utils.findRequiredView(source, R.id.addMenuView, "field 'addMenuView' and method 'clickOutSideAddMenu'");
    target.addMenuView = Utils.castView(addMenuView, R.id.addMenuView, "field 'addMenuView'", RelativeLayout.class);
    // The local addMenuView is kept in addMenuClickView, which is the field unbind uses to detach
    // clickOutSideAddMenu.
    addMenuClickView = addMenuView;
    addMenuView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Android delivers a tap to the innermost clickable view under it. This handler runs only
        // for taps on addMenuView that no clickable child consumes.
        target.clickOutSideAddMenu();
      }
    });
    View tankhahView;
    tankhahView = Utils.findRequiredView(source, R.id.addTankhah, "field 'addTankhah' and method 'clickAddTankhah'");
    target.addTankhah = Utils.castView(tankhahView, R.id.addTankhah, "field 'addTankhah'", RelativeLayout.class);
    addTankhahView = tankhahView;
    tankhahView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddTankhah();
      }
    });
    target.textPardakht = Utils.findRequiredViewAsType(source, R.id.text_pardakht, "field 'textPardakht'", DCTextView.class);
    target.textDaryaft = Utils.findRequiredViewAsType(source, R.id.text_daryaft, "field 'textDaryaft'", DCTextView.class);
    target.textKarkard = Utils.findRequiredViewAsType(source, R.id.text_karkard, "field 'textKarkard'", DCTextView.class);
    target.textEnteghali = Utils.findRequiredViewAsType(source, R.id.text_enteghali, "field 'textEnteghali'", DCTextView.class);
    target.textTankhah = Utils.findRequiredViewAsType(source, R.id.text_tankhah, "field 'textTankhah'", DCTextView.class);
    target.icPremiumAddProject = Utils.findRequiredViewAsType(source, R.id.ic_premium_add_project, "field 'icPremiumAddProject'", ImageView.class);
    target.userWallet = Utils.findRequiredViewAsType(source, R.id.user_wallet, "field 'userWallet'", DCTextView.class);
    View erteghaEmkanatView;
    erteghaEmkanatView = Utils.findRequiredView(source, R.id.button_ertegha_emkanat, "field 'buttonErteghaEmkanat' and method 'clickErteghaEmkanat'");
    target.buttonErteghaEmkanat = Utils.castView(erteghaEmkanatView, R.id.button_ertegha_emkanat, "field 'buttonErteghaEmkanat'", DCTextView.class);
    erteghaEmkanatButtonView = erteghaEmkanatView;
    erteghaEmkanatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickErteghaEmkanat();
      }
    });
    View tamdidTarhView;
    tamdidTarhView = Utils.findRequiredView(source, R.id.button_tamdid_tarh, "field 'buttonTamdidTarh' and method 'clickTamdidProject'");
    target.buttonTamdidTarh = Utils.castView(tamdidTarhView, R.id.button_tamdid_tarh, "field 'buttonTamdidTarh'", DCTextView.class);
    tamdidTarhButtonView = tamdidTarhView;
    tamdidTarhView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTamdidProject();
      }
    });
    // clickView is declared once and reassigned for each remaining view. The store into a field on
    // the following lines must happen before every reassignment.
    View clickView;
    // The handler here is clickKharidProject, although the field is named
    // buttonErteghaBeProjectHerfei. Renaming either side means updating the description string and
    // the call below to match.
    clickView = Utils.findRequiredView(source, R.id.button_ertegha_be_project_herfei, "field 'buttonErteghaBeProjectHerfei' and method 'clickKharidProject'");
    target.buttonErteghaBeProjectHerfei = Utils.castView(clickView, R.id.button_ertegha_be_project_herfei, "field 'buttonErteghaBeProjectHerfei'", DCTextView.class);
    erteghaBeProjectHerfeiButtonView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickKharidProject();
      }
    });
    // From here on, views are bound for a handler only. No activity field is set for them, so
    // unbind only has to detach their listeners.
    clickView = Utils.findRequiredView(source, R.id.layout_add_project, "method 'clickLayoutAddProject'");
    addProjectLayoutView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLayoutAddProject();
      }
    });
    clickView = Utils.findRequiredView(source, R.id.layout_project, "method 'clickLayoutProject'");
    projectLayoutView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLayoutProject();
      }
    });
    clickView = Utils.findRequiredView(source, R.id.home, "method 'clickHome'");
    homeView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHome();
      }
    });
    clickView = Utils.findRequiredView(source, R.id.setting, "method 'clickSetting'");
    settingView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSetting();
      }
    });
    clickView = Utils.findRequiredView(source, R.id.header_side_menu, "method 'clickHeaderSideMenu'");
    headerSideMenuView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHeaderSideMenu();
      }
    });
    clickView = Utils.findRequiredView(source, R.id.help, "method 'clickHelp'");
    helpView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHelp();
      }
    });
    clickView = Utils.findRequiredView(source, R.id.stepByStepHelp, "method 'clickStepByStepHelp'");
    stepByStepHelpView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStepByStepHelp();
      }
    });
    clickView = Utils.findRequiredView(source, R.id.bazkhord, "method 'clickBazkhord'");
    bazkhordView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBazkhord();
      }
    });
    clickView = Utils.findRequiredView(source, R.id.ertebat_ba_ma, "method 'clickErtebatBaMa'");
    ertebatBaMaView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickErtebatBaMa();
      }
    });
    // layoutAddInfo is bound to clickInfoAdd, separate from layoutInfo and its onClickInfo handler
    // above.
    clickView = Utils.findRequiredView(source, R.id.layoutAddInfo, "method 'clickInfoAdd'");
    infoAddView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInfoAdd();
      }
    });
    // closeAdd and the addMenuView background both lead to the activity. Because the debouncer is
    // shared, a tap on one right after a tap on the other within the same frame is dropped.
    clickView = Utils.findRequiredView(source, R.id.closeAdd, "method 'clickCloseAdd'");
    closeAddView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCloseAdd();
      }
    });
    clickView = Utils.findRequiredView(source, R.id.addPardakht, "method 'clickAddPardakht'");
    addPardakhtView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddPardakht();
      }
    });
    clickView = Utils.findRequiredView(source, R.id.addDaryaft, "method 'clickAddDaryaft'");
    addDaryaftView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddDaryaft();
      }
    });
    clickView = Utils.findRequiredView(source, R.id.addKarkard, "method 'clickAddKarkard'");
    addKarkardView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddKarkard();
      }
    });
    clickView = Utils.findRequiredView(source, R.id.addEnteghali, "method 'clickAddEnteghali'");
    addEnteghaliView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddEnteghali();
      }
    });
  }

  /**
   * Call at most once per binding. Afterwards every bound field on the activity is null, so
   * activity code that still touches them will throw NullPointerException.
   */
  @Override
  public void unbind() {
    // Reads this.target into a local first so the field can be cleared before the activity's
    // fields are reset through the local.
    MainActivity target = this.target;
    // A second call finds target null and throws here. Without this check it would reach
    // setOnClickListener on the already-nulled view fields below and fail with a
    // NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor assigned. The handler-only views, from
    // layout_add_project onward, have no activity field and appear only in the listener section
    // below.
    target.drawerLayout = null;
    target.menuHamberger = null;
    target.title = null;
    target.nameProject = null;
    target.yadavaryContainer = null;
    target.textTedadYadavary = null;
    target.layoutInfo = null;
    target.layoutSync = null;
    target.hintNotCompleteSync = null;
    target.imageHome = null;
    target.textHome = null;
    target.layoutCalender = null;
    target.imageCalender = null;
    target.textCalender = null;
    target.layoutAdd = null;
    target.layoutReport = null;
    target.imageReport = null;
    target.textReport = null;
    target.imageSetting = null;
    target.textSetting = null;
    target.frame = null;
    target.backgroundCurrentProject = null;
    target.textNameUser = null;
    target.textNameProject = null;
    target.icPremium = null;
    target.recyclerListProject = null;
    target.addMenuView = null;
    target.addTankhah = null;
    target.textPardakht = null;
    target.textDaryaft = null;
    target.textKarkard = null;
    target.textEnteghali = null;
    target.textTankhah = null;
    target.icPremiumAddProject = null;
    target.userWallet = null;
    target.buttonErteghaEmkanat = null;
    target.buttonTamdidTarh = null;
    target.buttonErteghaBeProjectHerfei = null;

    // Detaching each listener breaks the link from the view back to the activity, since every
    // listener captured the constructor's target argument. Nulling the field afterwards lets this
    // binder drop the view as well.
    menuHambergerView.setOnClickListener(null);
    menuHambergerView = null;
    yadavaryContainerView.setOnClickListener(null);
    yadavaryContainerView = null;
    layoutInfoView.setOnClickListener(null);
    layoutInfoView = null;
    layoutSyncView.setOnClickListener(null);
    layoutSyncView = null;
    layoutCalenderView.setOnClickListener(null);
    layoutCalenderView = null;
    layoutAddView.setOnClickListener(null);
    layoutAddView = null;
    layoutReportView.setOnClickListener(null);
    layoutReportView = null;
    // addMenuClickView is the field for the addMenuView layout view. The listener removed here is
    // the one that calls clickOutSideAddMenu.
    addMenuClickView.setOnClickListener(null);
    addMenuClickView = null;
    addTankhahView.setOnClickListener(null);
    addTankhahView = null;
    erteghaEmkanatButtonView.setOnClickListener(null);
    erteghaEmkanatButtonView = null;
    tamdidTarhButtonView.setOnClickListener(null);
    tamdidTarhButtonView = null;
    erteghaBeProjectHerfeiButtonView.setOnClickListener(null);
    erteghaBeProjectHerfeiButtonView = null;
    // From here down, the removed listeners belong to the handler-only views, whose activity-side
    // references were never set.
    addProjectLayoutView.setOnClickListener(null);
    addProjectLayoutView = null;
    projectLayoutView.setOnClickListener(null);
    projectLayoutView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    headerSideMenuView.setOnClickListener(null);
    headerSideMenuView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    stepByStepHelpView.setOnClickListener(null);
    stepByStepHelpView = null;
    bazkhordView.setOnClickListener(null);
    bazkhordView = null;
    ertebatBaMaView.setOnClickListener(null);
    ertebatBaMaView = null;
    infoAddView.setOnClickListener(null);
    infoAddView = null;
    closeAddView.setOnClickListener(null);
    closeAddView = null;
    addPardakhtView.setOnClickListener(null);
    addPardakhtView = null;
    addDaryaftView.setOnClickListener(null);
    addDaryaftView = null;
    addKarkardView.setOnClickListener(null);
    addKarkardView = null;
    // After this last removal no bound handler can run again. Restoring clicks would need a new
    // instance built from a fresh constructor call.
    addEnteghaliView.setOnClickListener(null);
    addEnteghaliView = null;
  }
}
