/*
 * Defines the main menu entries, each holding a display label read from string resources when the
 * enum class first initializes.
 */
package app.menu;

import app.resources.ResourceIds2;

import com.valvatec.safariar.valvatec.base.MyApplication;

public enum MainMenuItem {
  /**
   * The application context must already be available here, because a null context would fail enum
   * initialization.
   */
  HOME(MyApplication.getAppContext().getString(ResourceIds2.resId_home)),
  CALENDER(MyApplication.getAppContext().getString(ResourceIds2.resId_calendar)),
  REPORT(MyApplication.getAppContext().getString(ResourceIds2.resId_report)),
  SETTING(MyApplication.getAppContext().getString(ResourceIds2.resId_setting));

  private String label;

  private MainMenuItem(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

}
